package com.inet.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the host's notification plug-in (which can't be had): the notifications of the one
 * user that the stand-in knows (sign-in is not rebuilt), in memory.
 */
public class NotificationManager
{
    private static final NotificationManager INSTANCE = new NotificationManager();

    private final List<Notification> notifications = new ArrayList<>();

    /** @return the notifications of the running host */
    public static NotificationManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Sends the user a new, unread notification.
     * @param message the message
     * @return the notification
     */
    public synchronized Notification add( String message )
    {
        Notification notification = new Notification( notifications.size() + 1, System.currentTimeMillis(), message );
        notifications.add( notification );
        return notification;
    }

    /** @return the user's notifications in the order they were sent */
    public synchronized List<Notification> getNotifications()
    {
        return new ArrayList<>( notifications );
    }
}
