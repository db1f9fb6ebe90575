package com.inet.plugin.help;

import com.inet.permissions.Permission;

/**
 * Stand-in of the host's help topic (the host server can't be had): a name, a number and the
 * permission needed to see it.
 */
public abstract class HelpProviderImpl
{
    private final String name;
    private final int number;
    private final Permission permission;

    /**
     * @param name the topic's name
     * @param number the topic's number
     * @param permission the permission needed, or null
     */
    public HelpProviderImpl( String name, int number, Permission permission )
    {
        this.name = name;
        this.number = number;
        this.permission = permission;
    }

    /** @return the topic's name */
    public String getName()
    {
        return name;
    }

    /** @return the topic's number */
    public int getNumber()
    {
        return number;
    }

    /** @return the permission needed, or null */
    public Permission getPermission()
    {
        return permission;
    }
}
