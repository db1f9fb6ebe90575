package com.inet.remote.gui.angular;

import com.inet.error.BaseErrorCode;
import com.inet.lib.util.StringFunctions;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in of the host's module page service (the host server can't be had): fills a page
 * template, sends static files and error pages.
 */
public class AngularContentService
{
    /**
     * Sends the page template with each placeholder "${KEY}" of the map replaced by its value and
     * a script tag for each script of the page before "&lt;/head&gt;". The scripts are the combined
     * files registered for "remotegui".
     * @param request the request
     * @param response the response
     * @param replace the values of the placeholders
     * @param metaData the page's template and scripts
     * @throws IOException if reading or writing fails
     */
    public static void serveTemplate( HttpServletRequest request, HttpServletResponse response, Map<String, String> replace,
                                      ModuleMetaData metaData ) throws IOException
    {
        String page;
        try( InputStream in = metaData.getTemplate().openStream() )
        {
            page = new String( in.readAllBytes(), StandardCharsets.UTF_8 );
        }
        for( Map.Entry<String, String> entry : replace.entrySet() )
        {
            page = page.replace( "${" + entry.getKey() + "}", entry.getValue() );
        }
        StringBuilder scripts = new StringBuilder();
        for( String jsPath : metaData.getJsPaths() )
        {
            scripts.append( "<script src=\"" ).append( request.getContextPath() ).append( "/remotegui/" ).append( jsPath ).append( "\"></script>\n" );
        }
        page = page.replace( "</head>", scripts + "</head>" );
        send( response, "text/html; charset=utf-8", page.getBytes( StandardCharsets.UTF_8 ) );
    }

    /**
     * Sends a file with the type that its name gives, or 404 if there is none.
     * @param request the request
     * @param response the response
     * @param url the file, or null
     * @param path the module's path
     * @param cache whether the client may cache the file, not used by the stand-in
     * @throws IOException if reading or writing fails
     */
    public static void serveStaticContent( HttpServletRequest request, HttpServletResponse response, URL url, String path,
                                           boolean cache ) throws IOException
    {
        if( url == null )
        {
            response.sendError( HttpServletResponse.SC_NOT_FOUND );
            return;
        }
        try( InputStream in = url.openStream() )
        {
            send( response, request.getServletContext().getMimeType( url.getPath() ), in.readAllBytes() );
        }
    }

    /**
     * Sends the error's status and a short page that names the error and the path.
     * @param request the request
     * @param response the response
     * @param subPath the requested path
     * @param modulePath the module's path
     * @param error the error
     * @param cause the cause, or null
     * @throws IOException if writing fails
     */
    public static void handleError( HttpServletRequest request, HttpServletResponse response, String subPath, String modulePath,
                                    BaseErrorCode error, Throwable cause ) throws IOException
    {
        response.setStatus( error.getStatus() );
        String text = "<html><body><h1>" + error.getStatus() + " " + error + ": " + StringFunctions.encodeXML( modulePath + "/" + subPath ) + "</h1></body></html>";
        send( response, "text/html; charset=utf-8", text.getBytes( StandardCharsets.UTF_8 ) );
    }

    private static void send( HttpServletResponse response, String contentType, byte[] bytes ) throws IOException
    {
        response.setContentType( contentType );
        response.setContentLength( bytes.length );
        response.getOutputStream().write( bytes );
    }
}
