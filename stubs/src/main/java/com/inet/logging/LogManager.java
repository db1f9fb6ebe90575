package com.inet.logging;

/**
 * Stand-in of the host's log manager (the host server can't be had).
 */
public class LogManager
{
    /**
     * @param name the logger's name
     * @return a logger of that name
     */
    public static Logger getLogger( String name )
    {
        return new Logger( name );
    }
}
