package com.inet.error;

/**
 * Stand-in of the host's error codes (the host server can't be had), each with its HTTP status.
 */
public enum BaseErrorCode
{
    /** the file does not exist or the user may not see it */
    AccessDeniedOrFileNotExists( 404 );

    private final int status;

    BaseErrorCode( int status )
    {
        this.status = status;
    }

    /** @return the HTTP status of the error */
    public int getStatus()
    {
        return status;
    }
}
