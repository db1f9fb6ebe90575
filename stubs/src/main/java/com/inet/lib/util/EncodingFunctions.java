package com.inet.lib.util;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in of the host's encoding helpers (the host server can't be had).
 */
public class EncodingFunctions
{
    /**
     * @param text a URL encoded parameter name or value
     * @return the text decoded as UTF-8, or the text itself if it is not URL encoded
     */
    public static String decodeUrlParameter( String text )
    {
        try
        {
            return URLDecoder.decode( text, StandardCharsets.UTF_8 );
        }
        catch( IllegalArgumentException ex )
        {
            return text;
        }
    }
}
