package com.inet.file;

import com.inet.classloader.I18nMessages;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in of the host's file combiner (the host server can't be had).
 */
public class FileCombiner
{
    /**
     * Several files served as one: the text of the added URLs in order, then the messages as the
     * script object "MESSAGES".
     */
    public static class CombinedFile
    {
        private final String contentType;
        private final List<URL> urls;
        private final List<I18nMessages> messages = new ArrayList<>();

        /**
         * @param contentType the content type of the combined file
         * @param urls the first files
         */
        public CombinedFile( String contentType, URL[] urls )
        {
            this.contentType = contentType;
            this.urls = new ArrayList<>( Arrays.asList( urls ) );
        }

        /**
         * Adds a file.
         * @param url the file
         */
        public void add( URL url )
        {
            urls.add( url );
        }

        /**
         * Adds the messages of a resource bundle.
         * @param msg the messages
         */
        public void addMessages( I18nMessages msg )
        {
            messages.add( msg );
        }

        /** @return the content type of the combined file */
        public String getContentType()
        {
            return contentType;
        }

        /**
         * @return the combined text
         * @throws IOException if a file can't be read
         */
        public String getContent() throws IOException
        {
            StringBuilder content = new StringBuilder();
            for( URL url : urls )
            {
                try( InputStream in = url.openStream() )
                {
                    content.append( new String( in.readAllBytes(), StandardCharsets.UTF_8 ) ).append( '\n' );
                }
            }
            content.append( "var MESSAGES = {" );
            String separator = "";
            for( I18nMessages msg : messages )
            {
                for( String key : msg.getKeys() )
                {
                    content.append( separator ).append( quote( key ) ).append( ':' ).append( quote( msg.getMsg( key ) ) );
                    separator = ",";
                }
            }
            return content.append( "};\n" ).toString();
        }

        private static String quote( String text )
        {
            return '"' + text.replace( "\\", "\\\\" ).replace( "\"", "\\\"" ).replace( "\n", "\\n" ).replace( "<", "\\u003c" ) + '"';
        }
    }
}
