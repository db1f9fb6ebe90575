package com.inet.report.util;

import com.inet.shared.servlet.ProxyHttpServletRequest;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in of the host's reporting servlet helpers (the host server can't be had): the files of
 * the web root folder, the setting "host.webroot" (default "webroot").
 */
public class ServletUtils
{
    /**
     * Reads the servlet's settings from the web.xml; there is none in the stand-in.
     * @param config the servlet's configuration
     */
    public static void loadConfigurationFromWebXml( ServletConfig config )
    {
    }

    /**
     * Adds the server address as "http_server_port" and the context path as "application_context".
     * @param req the request
     * @param properties the properties of the request
     */
    public static void setContextProperties( HttpServletRequest req, Properties properties )
    {
        properties.setProperty( "http_server_port", ProxyHttpServletRequest.getHttpServerPort( req ) );
        properties.setProperty( "application_context", req.getContextPath() );
    }

    /**
     * @param path a path relative to the web root folder
     * @return the file or folder at that path, or null if there is none
     * @throws MalformedURLException if the path makes no URL
     */
    public static URL getServletResource( String path ) throws MalformedURLException
    {
        File file = new File( System.getProperty( "host.webroot", "webroot" ), path );
        return file.exists() ? file.toURI().toURL() : null;
    }
}
