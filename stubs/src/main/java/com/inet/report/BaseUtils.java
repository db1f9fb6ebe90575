package com.inet.report;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in of the host's reporting helpers (the host server can't be had); debug output is on
 * with the setting "host.debug".
 */
public class BaseUtils
{
    /** @return true if debug output is on */
    public static boolean isDebug()
    {
        return Boolean.getBoolean( "host.debug" );
    }

    /**
     * Writes a debug message.
     * @param message the message
     */
    public static void debug( String message )
    {
        System.out.println( message );
    }

    /**
     * @param text a text
     * @return its UTF-8 bytes
     */
    public static byte[] getBytes( String text )
    {
        return text.getBytes( StandardCharsets.UTF_8 );
    }
}
