package com.inet.lib.util;

/**
 * Stand-in of the host's string helpers (the host server can't be had).
 */
public class StringFunctions
{
    /**
     * @param text a text or null
     * @return true if the text is null or empty
     */
    public static boolean isEmpty( String text )
    {
        return text == null || text.isEmpty();
    }

    /**
     * @param text a text
     * @return the text with the characters that XML gives a meaning escaped
     */
    public static String encodeXML( String text )
    {
        return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" ).replace( "'", "&apos;" );
    }
}
