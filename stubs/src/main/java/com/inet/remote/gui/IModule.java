package com.inet.remote.gui;

import com.inet.permissions.Permission;

import java.net.URL;

/**
 * Stand-in of the host's web GUI module entry (the host server can't be had): what the GUI shows
 * of a module.
 */
public interface IModule
{
    /**
     * The kinds of module.
     */
    enum TYPE
    {
        /** a page served by an AngularApplicationServlet at the module's path */
        ANGULAR
    }

    /** @return the module's name */
    String getName();

    /** @return the module's path */
    String getPath();

    /** @return the module's description */
    String getDescription();

    /** @return the URL of the small icon, or null */
    String getIconUrl();

    /**
     * @param size the icon's size in pixels
     * @return the icon for that size
     */
    URL getBigIconUrl( int size );

    /** @return true if the module is hidden in the GUI */
    boolean isInternal();

    /** @return the permission needed to see the module, or null */
    Permission getRequiredPermission();

    /**
     * @param manager the module manager
     * @return the content of the module, or null if a servlet serves it
     */
    Object getContent( ModuleManager manager );

    /** @return the module's kind */
    TYPE getType();

    /** @return the module's colour */
    String getColor();
}
