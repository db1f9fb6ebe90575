package com.inet.permissions;

/**
 * Stand-in of the host's permission (the host server can't be had): a key in a group.
 */
public class Permission
{
    private final String key;
    private final String group;

    /**
     * @param key the permission's key
     * @param group the group it is shown in
     */
    Permission( String key, String group )
    {
        this.key = key;
        this.group = group;
    }

    /** @return the permission's key */
    public String getKey()
    {
        return key;
    }

    @Override
    public String toString()
    {
        return group + "/" + key;
    }
}
