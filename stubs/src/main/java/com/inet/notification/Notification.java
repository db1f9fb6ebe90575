package com.inet.notification;

/**
 * Stand-in of a notification of the host's notification plug-in (which can't be had): a message
 * for the user with the time it was sent and a read flag.
 */
public class Notification
{
    private final long id;
    private final long time;
    private final String message;
    private volatile boolean read;

    Notification( long id, long time, String message )
    {
        this.id = id;
        this.time = time;
        this.message = message;
    }

    /** @return the number of the notification, growing with each new one */
    public long getId()
    {
        return id;
    }

    /** @return the time it was sent in milliseconds */
    public long getTime()
    {
        return time;
    }

    /** @return true if the user has read it */
    public boolean isRead()
    {
        return read;
    }

    /**
     * @param read true if the user has read it
     */
    public void setRead( boolean read )
    {
        this.read = read;
    }

    @Override
    public String toString()
    {
        return id + ": " + message;
    }
}
