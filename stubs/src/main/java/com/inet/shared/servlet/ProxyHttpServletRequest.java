package com.inet.shared.servlet;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in of the host's request helper behind a proxy (the host server can't be had).
 */
public class ProxyHttpServletRequest
{
    /**
     * @param req the request
     * @return the server's address as the client sees it, "scheme://host:port"
     */
    public static String getHttpServerPort( HttpServletRequest req )
    {
        return req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort();
    }
}
