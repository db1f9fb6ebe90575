/*
 * Serves the remote-UI download page for the desktop client under the module path. The root
 * renders an HTML template whose PARAMETERS placeholder holds the request's re-encoded query
 * string plus an instance value. Any other sub-path is served as a static file from the module's
 * images resources. encodeQueryString rebuilds the query from the parsed parameter map rather than
 * copying the raw string.
 */
package com.inet.helpdesk.plugins.swingclient.module;

import com.inet.lib.util.StringFunctions;
import com.inet.remote.gui.angular.AngularApplicationServlet;
import com.inet.remote.gui.angular.AngularContentService;
import com.inet.remote.gui.angular.ModuleMetaData;
import com.inet.shared.servlet.ServletUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet to download the application
 */
public class SwingClientAngularApplicationServlet extends AngularApplicationServlet
{
    /**
     * The constructor
     */
    public SwingClientAngularApplicationServlet()
    {
        super( SwingClientModule.PATH );
    }

    @Override
    public void handleGet( HttpServletRequest request, HttpServletResponse response, String subPath,
            HashMap<String, String> replace ) throws IOException
    {
        // Null, blank and "/" (after trimming) all count as the page root.
        if( subPath == null || subPath.trim().isEmpty() || subPath.trim().equals( "/" ) )
        {
            ModuleMetaData moduleMetaData = new ModuleMetaData( getPath(),
                    getClass().getResource( "resources/swingclient.html" ) );
            moduleMetaData.addJsPath( "swingclientmodule.js" );

            Map<String, String> replaceMap = new HashMap<>();

            // The raw query string only decides whether a query exists; the text placed in the
            // page is rebuilt from the parameter map.
            String queryString = request.getQueryString() != null ? encodeQueryString( request ) : null;
            String queryParameter = request.getParameter( "instance" );
            // With no instance parameter, the session client cookie is used as the instance value.
            if( StringFunctions.isEmpty( queryParameter ) )
            {
                queryParameter = ServletUtils.getSessionClientCookie( request );
            }
            
            String params = queryParameter != null ? "instance=" + URLEncoder.encode( queryParameter, "UTF-8" ) : "";
            // Query a=1 with instance x gives "a=1&instance=x". An instance sent as a parameter
            // therefore appears both inside the query and appended. With neither a query nor an
            // instance, PARAMETERS is empty.
            params = queryString != null ? queryString + "&" + params : params;
            replaceMap.put( "PARAMETERS", params );

            AngularContentService.serveTemplate( request, response, replaceMap, moduleMetaData );
        }
        else
        {
            // Any other sub-path is looked up relative to resources/images/ next to this class and
            // served without the template step.
            AngularContentService.serveStaticContent( request, response,
                    getClass().getResource( "resources/images/" + subPath ), getPath(), false );
        }
    }

    /**
     * Builds the query string of the request from its parameters with URL encoded names and values.
     * @param request the current request
     * @return the encoded query string
     * @throws IOException if the encoding is not supported
     */
    private static String encodeQueryString( HttpServletRequest request ) throws IOException
    {
        StringBuilder builder = new StringBuilder();
        // Each parameter yields one name=value pair per value, so a parameter sent twice gives
        // a=1&a=2; pairs follow the map's iteration order.
        for( Map.Entry<String, String[]> entry : request.getParameterMap().entrySet() )
        {
            for( String value : entry.getValue() )
            {
                if( builder.length() > 0 )
                {
                    builder.append( '&' );
                }
                builder.append( URLEncoder.encode( entry.getKey(), "UTF-8" ) ).append( '=' )
                        .append( URLEncoder.encode( value, "UTF-8" ) );
            }
        }
        return builder.toString();
    }

}
