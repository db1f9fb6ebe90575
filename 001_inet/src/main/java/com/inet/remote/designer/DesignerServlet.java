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
 * Plugin servlet that handles the requests below its path spec with the request path as "report" parameter.
 */
public class DesignerServlet extends HttpServlet implements PluginServlet
{
    @Nonnull
    private final String pathSpec;

    /**
     * @param pathSpec the path that this servlet is parsing
     */
    public DesignerServlet( @Nonnull String pathSpec )
    {
        this.pathSpec = pathSpec;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nonnull
    public String getPathSpec()
    {
        return pathSpec;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init( ServletConfig config ) throws ServletException
    {
        super.init( config );
        ServletUtils.loadConfigurationFromWebXml( config );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void service( HttpServletRequest req, HttpServletResponse res ) throws ServletException, IOException
    {
        Properties params = com.inet.shared.servlet.ServletUtils.getAllParameters( req );
        ServletUtils.setContextProperties( req, params );

        String path = req.getPathInfo();
        if( path == null )
        {
            path = "/";
        }
        params.put( "report", (req.getServletPath() + path).substring( 1 ) );
        PluginRequestHandler.handleRequest( this, req, res, params );
    }
}
