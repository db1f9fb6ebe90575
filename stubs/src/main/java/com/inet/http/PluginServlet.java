package com.inet.http;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in of the host's servlet extension (the host server can't be had): the host serves it at
 * its path spec, which becomes the servlet path, with the rest of the URL as path info.
 */
public interface PluginServlet
{
    /**
     * @return the path that this servlet serves, e.g. "/jnlp/helpdesk"
     */
    @Nonnull
    String getPathSpec();

    /**
     * Called once before the first request.
     * @param config the servlet's configuration
     * @throws ServletException if the servlet can't start
     */
    void init( ServletConfig config ) throws ServletException;

    /**
     * Answers a request.
     * @param req the request
     * @param res the response
     * @throws ServletException if the request fails
     * @throws IOException if writing fails
     */
    void service( HttpServletRequest req, HttpServletResponse res ) throws ServletException, IOException;

    /**
     * Called once when the host stops.
     */
    void destroy();
}
