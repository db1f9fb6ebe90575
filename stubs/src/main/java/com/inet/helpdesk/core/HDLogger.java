package com.inet.helpdesk.core;

import com.inet.logging.LogManager;
import com.inet.logging.Logger;

/**
 * Stand-in of the host's logger of the help desk (the host server can't be had).
 */
public class HDLogger
{
    private static final Logger LOGGER = LogManager.getLogger( "HelpDesk" );

    /**
     * Logs an error.
     * @param error the error
     */
    public static void error( Throwable error )
    {
        LOGGER.error( error );
    }
}
