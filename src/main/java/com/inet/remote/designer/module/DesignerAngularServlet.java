/*
 * Serves the remote designer Angular application under "/remotedesigner". An empty or "/" app path
 * renders the page template with the app script, filling its PARAMETERS placeholder with the
 * incoming query string and an instance id. One fixed image name is served from class resources,
 * and any other path gets the access-denied-or-file-not-exists error.
 */
package com.inet.remote.designer.module;

import com.inet.error.BaseErrorCode;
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
 * Angular application servlet of the remote designer module.
 */
public class DesignerAngularServlet extends AngularApplicationServlet
{

    /**
     * Create the servlet for the path "/remotedesigner".
     */
    public DesignerAngularServlet()
    {
        super( "/remotedesigner" );
    }

    @Override
    public void handleGet( HttpServletRequest req, HttpServletResponse resp, String appPath,
                              HashMap<String, String> contextRelativeFileAlias ) throws IOException
    {
        // Trimming lets blank or padded paths such as " / " count as the application root.
        if( appPath == null || appPath.trim().isEmpty() || appPath.trim().equals( "/" ) ) // if only servlet mapping path
        {
            ModuleMetaData metaData = new ModuleMetaData( getPath(),
                                                          this.getClass().getResource( "remotedesignerpage.html" ) );

            metaData.addJsPath( "remotedesigner.app.js" );
            Map<String, String> map = new HashMap<>();
            String qs = req.getQueryString();
            String instance = req.getParameter( "instance" );
            // An empty instance parameter falls back to the session's client cookie.
            if( StringFunctions.isEmpty( instance ) )
            {
                instance = ServletUtils.getSessionClientCookie( req );
            }
            // The instance id is URL-encoded; without one the added part is empty.
            String queryString = instance == null ? "" : "instance=" + URLEncoder.encode( instance, "UTF-8" );
            // Query "a=1" with instance "x y" gives "a=1&instance=x+y"; with no instance it gives
            // "a=1&", and with no query just "instance=x+y".
            queryString = qs != null ? qs + "&" + queryString : queryString;
            map.put( "PARAMETERS", queryString );
            AngularContentService.serveTemplate( req, resp, map, metaData );
        }
        else if( appPath.equals( "remoteDesignerDownload.png" ) )
        {
            AngularContentService.serveStaticContent( req, resp, this.getClass().getResource( "images/remoteDesignerDownload.png" ), getPath(), true );
        }
        else
        {
            AngularContentService.handleError( req, resp, appPath, "/remotedesigner", BaseErrorCode.AccessDeniedOrFileNotExists, null );
        }
    }
}
