package com.inet.remote.designer;

import com.inet.http.PluginServlet;
import com.inet.jnlp.JnlpDocument;
import com.inet.jnlp.JnlpRegistry;
import com.inet.shared.servlet.ProxyHttpServletRequest;
import com.inet.shared.servlet.ServletUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nonnull;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This Servlet provides the jnlp descriptor file of the designer client.
 */
public class DesignerClientServlet extends HttpServlet implements PluginServlet
{
    private static final String TITLE = "Example Designer";

    /**
     * {@inheritDoc}
     */
    @Override
    @Nonnull
    public String getPathSpec()
    {
        return "/jnlp/designer";
    }

    /**
     * Sends the descriptor for the bare path or "/"; any other sub-path is not found. One request at a
     * time, as the registry hands every request the same document to fill.
     */
    @Override
    public synchronized void service( HttpServletRequest req, HttpServletResponse res ) throws ServletException, IOException
    {
        String pathInfo = req.getPathInfo();
        if( pathInfo == null || "/".equals( pathInfo ) )
        {
            JnlpDocument descriptor = JnlpRegistry.getInstance( TITLE, "core/designer.jar", "com.inet.designer.Designer" ).getDescriptor( TITLE );
            // the designer handles no request parameter of its own
            descriptor.initFromRequest( req, ( key, value ) -> false );
            descriptor.setCodebase( ProxyHttpServletRequest.getHttpServerPort( req ) + req.getContextPath() + "/" );
            byte[] bytes = descriptor.toXml().getBytes( StandardCharsets.UTF_8 );
            res.setHeader( "content-disposition", "attachment; filename=\"designer.jnlp\"" );
            res.setContentType( "application/x-java-jnlp-file" );
            res.setContentLength( bytes.length );
            res.getOutputStream().write( bytes );
            return;
        }
        ServletUtils.sendFileNotExist( req, res );
    }
}
