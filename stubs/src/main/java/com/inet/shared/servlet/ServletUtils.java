package com.inet.shared.servlet;

import com.inet.plugin.fs.ResourceFile;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Stand-in of the host's servlet helpers (the host server can't be had).
 */
public class ServletUtils
{
    /**
     * @param req the request
     * @return the first value of each of the request's parameters
     */
    public static Properties getAllParameters( HttpServletRequest req )
    {
        Properties properties = new Properties();
        for( Map.Entry<String, String[]> entry : req.getParameterMap().entrySet() )
        {
            properties.setProperty( entry.getKey(), entry.getValue()[0] );
        }
        return properties;
    }

    /**
     * @param req the request
     * @return the id of the request's existing session, or null if it has none
     */
    public static String getSessionClientCookie( HttpServletRequest req )
    {
        HttpSession session = req.getSession( false );
        return session == null ? null : session.getId();
    }

    /**
     * Sends the content of a URL with its length; the type is set by the caller.
     * @param connection the opened URL
     * @param req the request
     * @param res the response
     * @throws IOException if reading or writing fails
     */
    public static void sendStaticContent( URLConnection connection, HttpServletRequest req, HttpServletResponse res ) throws IOException
    {
        try( InputStream in = connection.getInputStream() )
        {
            send( in.readAllBytes(), res );
        }
    }

    /**
     * Sends a file of a plug-in with its type and length.
     * @param file the file
     * @param req the request
     * @param res the response
     * @throws IOException if writing fails
     */
    public static void sendStaticContent( ResourceFile file, HttpServletRequest req, HttpServletResponse res ) throws IOException
    {
        String type = req.getServletContext().getMimeType( file.getName() );
        res.setContentType( type != null ? type : "application/octet-stream" );
        send( file.getContent(), res );
    }

    private static void send( byte[] bytes, HttpServletResponse res ) throws IOException
    {
        res.setContentLength( bytes.length );
        res.getOutputStream().write( bytes );
    }

    /**
     * Answers that the requested file does not exist.
     * @param req the request
     * @param res the response
     * @throws IOException if writing fails
     */
    public static void sendFileNotExist( HttpServletRequest req, HttpServletResponse res ) throws IOException
    {
        res.sendError( HttpServletResponse.SC_NOT_FOUND, "File not found: " + req.getRequestURI() );
    }
}
