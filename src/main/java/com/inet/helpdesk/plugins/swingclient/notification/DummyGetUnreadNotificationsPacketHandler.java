package com.inet.helpdesk.plugins.swingclient.notification;

import com.inet.helpdesk.core.servlets.rpc.PacketHandler;

import java.util.Collections;
import java.util.Map;

/**
 * Answers the desktop client's request for the latest unread notifications with none, when the
 * notification plugin is not loaded.
 */
public class DummyGetUnreadNotificationsPacketHandler implements PacketHandler
{
    @Override
    public String getName()
    {
        return GetUnreadNotificationsPacketHandler.NAME;
    }

    @Override
    public Object handle( Map<String, String> parameters )
    {
        return Collections.emptyList();
    }
}
