package com.inet.helpdesk.core.servlets.rpc;

import java.util.Map;

/**
 * Stand-in of the host's handler of a desktop client request (the host server can't be had): the
 * host answers the request "/rpc/&lt;name&gt;" with it, one line for each element of an answer that
 * is a list.
 */
public interface PacketHandler
{
    /**
     * @return the name that the client sends
     */
    String getName();

    /**
     * Answers a request.
     * @param parameters the request's parameters
     * @return the answer
     * @throws Exception if the request fails
     */
    Object handle( Map<String, String> parameters ) throws Exception;
}
