package com.inet.permissions;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the host's permission checker (the host server can't be had): records which
 * permission grants a shared one.
 */
public class SystemPermissionChecker
{
    private static final Map<String, Permission> SHARED = new HashMap<>();

    /**
     * Lets a permission grant the shared permission of that key too.
     * @param sharedKey the key of the shared permission
     * @param permission the permission that grants it
     */
    public static synchronized void registerSharedPermission( String sharedKey, Permission permission )
    {
        SHARED.put( sharedKey, permission );
    }

    /**
     * @param sharedKey the key of a shared permission
     * @return the permission that grants it, or null
     */
    public static synchronized Permission getSharedPermission( String sharedKey )
    {
        return SHARED.get( sharedKey );
    }
}
