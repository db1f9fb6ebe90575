/*
 * Binds a servlet to the path given at construction and hands each request to ContentServer.serve.
 * init loads web.xml configuration once before any request arrives. service gathers all request
 * parameters and the context properties into one Properties object. It then adds the requested
 * path under "report", built from the servlet path plus the path info, without its leading slash.
 */
package com.inet.remote.designer;

import com.inet.http.PluginServlet;
import com.inet.report.util.ServletUtils;

import java.io.IOException;
import java.util.Properties;

import javax.annotation.Nonnull;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for the web based design tool.
 */
public class DesignerServlet extends HttpServlet implements PluginServlet
{

    @Nonnull
    private final String pathSpec;

    /**
     * Create new servlet.
     *
     * @param pathSpec path to bind the servlet to
     */
    public DesignerServlet( @Nonnull String pathSpec )
    {
        this.pathSpec = pathSpec;
    }

    @Nonnull
    @Override
    public String getPathSpec()
    {
        return pathSpec;
    }

    @Override
    public void init( ServletConfig config ) throws ServletException
    {
        super.init( config );
        // Runs after super.init, so the base servlet already holds the config when the web.xml
        // settings are read from it.
        ServletUtils.loadConfigurationFromWebXml( config );
    }

    /**
     * Main request handler for incoming requests.
     */
    @Override
    public void service( HttpServletRequest req, HttpServletResponse res ) throws ServletException, IOException
    {
        Properties properties = com.inet.shared.servlet.ServletUtils.getAllParameters( req );
        ServletUtils.setContextProperties( req, properties );
        String report = req.getPathInfo();
        if( report == null )
        {
            report = "/";
        }
        // A missing path info becomes "/", so "/designer" with path info "/app.css" gives
        // "designer/app.css", and with no path info it gives "designer/".
        properties.put( "report", ( req.getServletPath() + report ).substring( 1 ) );
        ContentServer.serve( this, req, res, properties );
    }

}
