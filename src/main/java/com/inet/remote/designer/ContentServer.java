package com.inet.remote.designer;

import com.inet.lib.util.StringFunctions;
import com.inet.report.BaseUtils;
import com.inet.report.util.ServletUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves static data like html pages, plugin resources, css files.
 */
public class ContentServer
{

    /**
     * Serve html pages, reports or report viewer elements like css files.
     *
     * @param servlet the base servlet
     * @param request request
     * @param response response
     * @param properties the request parameters including the "report" path
     * @throws IOException if writing the response fails
     */
    public static void serve( HttpServlet servlet, HttpServletRequest request, HttpServletResponse response,
            Properties properties ) throws IOException
    {

        ServletOutputStream out = response.getOutputStream();
        ServletContext servletContext = servlet.getServletContext();
        String report = properties.getProperty( "report" );
        URL reportURL = ServletUtils.getServletResource( report );
        if( reportURL == null )
        {
            sendNotFound( report, response, out );
            return;
        }
        // we don't allow IO to all files
        String fileName = reportURL.getPath();
        String lowerCaseFileName = reportURL.getPath().toLowerCase();
        // Only "file" URLs are checked for directories; resources reached through any other
        // protocol never count as one.
        boolean isDir = "file".equals( reportURL.getProtocol() ) && new File( fileName ).isDirectory();
        // The check uses the lower-cased path, so ".RPT" is refused as well. Report, JSP and XML
        // files and directories get the same 404 as a missing resource.
        if( !lowerCaseFileName.endsWith( ".rpt" ) && !lowerCaseFileName.endsWith( ".jsp" ) && !lowerCaseFileName.endsWith( ".xml" ) && !isDir )
        {
            String mimeType = servletContext.getMimeType( reportURL.getFile() );
            if( mimeType != null )
            {
                if( mimeType.equals( "text/html" ) )
                {
                    // HTML always goes out with an explicit UTF-8 charset; other types are sent as
                    // the container reports them.
                    mimeType = "text/html; charset=utf-8";
                }
                response.setContentType( mimeType );
            }
            else if( BaseUtils.isDebug() )
            {
                BaseUtils.debug( "Unknown mime type for: " + reportURL.getFile() );
            }
            com.inet.shared.servlet.ServletUtils.sendStaticContent( reportURL.openConnection(), request, response );
        }
        else
        {
            sendNotFound( report, response, out );
        }
    }

    private static void sendNotFound( String report, HttpServletResponse response, OutputStream out ) throws IOException
    {
        // The requested path comes from the request, so it is XML-encoded before it is placed into
        // the page.
        report = StringFunctions.encodeXML( report );
        String text = "<html><head><title>File not found:" + report + "</title></head>\n"
                + "<body><h1>404 File not found:" + report + "</h1></body></html>";
        try
        {
            // setStatus can throw once the response is committed; the page body is still written
            // then.
            response.setStatus( HttpServletResponse.SC_NOT_FOUND );
        }
        catch( IllegalStateException ex )
        {
            // ignored, the content is still written
        }
        out.write( BaseUtils.getBytes( text ) );
    }

}
