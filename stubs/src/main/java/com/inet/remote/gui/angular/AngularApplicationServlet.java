package com.inet.remote.gui.angular;

import com.inet.http.PluginServlet;

import java.io.IOException;
import java.util.HashMap;

import javax.annotation.Nonnull;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in of the host's servlet of a module page (the host server can't be had): a GET hands the
 * path below the module's path, without its leading "/", to handleGet.
 */
public abstract class AngularApplicationServlet extends HttpServlet implements PluginServlet
{
    private final String path;

    /**
     * @param path the module's path, e.g. "/swingclient"
     */
    public AngularApplicationServlet( String path )
    {
        this.path = path;
    }

    /** @return the module's path */
    public String getPath()
    {
        return path;
    }

    @Override
    @Nonnull
    public String getPathSpec()
    {
        return path;
    }

    @Override
    public void service( HttpServletRequest req, HttpServletResponse res ) throws ServletException, IOException
    {
        super.service( req, res );
    }

    @Override
    protected void doGet( HttpServletRequest req, HttpServletResponse res ) throws IOException
    {
        String subPath = req.getPathInfo();
        handleGet( req, res, subPath == null ? null : subPath.substring( 1 ), new HashMap<>() );
    }

    /**
     * Answers a GET request.
     * @param request the request
     * @param response the response
     * @param subPath the path below the module's path without its leading "/", or null
     * @param replace file aliases, empty here
     * @throws IOException if writing fails
     */
    public abstract void handleGet( HttpServletRequest request, HttpServletResponse response, String subPath,
                                    HashMap<String, String> replace ) throws IOException;
}
