package com.inet.helpdesk.plugins.swingclient.notification;

import com.inet.helpdesk.core.servlets.rpc.PacketHandler;
import com.inet.notification.Notification;
import com.inet.notification.NotificationManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Answers the desktop client's request for the latest unread notifications of the current user,
 * newest first, from the notification plugin.
 */
public class GetUnreadNotificationsPacketHandler implements PacketHandler
{
    /**
     * The name of the request that the desktop client sends.
     */
    public static final String NAME = "getunreadnotifications";

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public Object handle( Map<String, String> parameters )
    {
        List<Notification> unread = new ArrayList<>();
        for( Notification notification : NotificationManager.getInstance().getNotifications() )
        {
            if( !notification.isRead() )
            {
                unread.add( notification );
            }
        }
        unread.sort( Comparator.comparingLong( Notification::getTime ).thenComparingLong( Notification::getId ).reversed() );
        return unread;
    }
}
