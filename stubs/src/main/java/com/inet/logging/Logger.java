package com.inet.logging;

/**
 * Stand-in of the host's logger (the host server can't be had): writes to the standard error.
 */
public class Logger
{
    private final String name;

    Logger( String name )
    {
        this.name = name;
    }

    /**
     * Logs an error.
     * @param error the error
     */
    public void error( Throwable error )
    {
        System.err.println( "[" + name + "] " + error );
    }
}
