package com.inet.permissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the host's permission registry (the host server can't be had): records the
 * permissions that the plug-ins add.
 */
public class SystemPermissionManager
{
    private static final List<Permission> PERMISSIONS = new ArrayList<>();

    /**
     * Adds a permission.
     * @param key the permission's key
     * @param group the group it is shown in
     * @param parent the permission it belongs to, or null; not used by the stand-in
     * @param sortOrder the order in its group; not used by the stand-in
     * @param grantedByDefault whether it is granted by default; not used by the stand-in
     * @param owner the class that adds it
     * @return the permission
     */
    public static synchronized Permission add( String key, String group, Permission parent, int sortOrder, boolean grantedByDefault,
                                               Class<?> owner )
    {
        Permission permission = new Permission( key, group );
        PERMISSIONS.add( permission );
        return permission;
    }

    /** @return the added permissions */
    public static synchronized List<Permission> getPermissions()
    {
        return new ArrayList<>( PERMISSIONS );
    }
}
