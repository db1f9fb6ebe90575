/*
 * Describes the desktop-client module to the remote UI: its path, color, icons, Angular type, and
 * a name and description taken from the plugin's message bundle. It requires no permission, is not
 * internal and returns no content object. The page itself comes from
 * SwingClientAngularApplicationServlet, which is built with the same PATH.
 */
package com.inet.helpdesk.plugins.swingclient.module;

import com.inet.helpdesk.plugins.swingclient.SwingClientServerPlugin;
import com.inet.permissions.Permission;
import com.inet.remote.gui.IModule;
import com.inet.remote.gui.ModuleManager;

import java.net.URL;

/**
 * A module to serve the jnlp and show information in the remote ui. Remember to add the resources to the FileCombiner
 * in the ServerPlugin.
 *
 */
public class SwingClientModule implements IModule
{
    /**
     * Package-private so the download servlet can pass it to its superclass; changing it moves the
     * module and its servlet together.
     */
    static final String PATH = "/swingclient";

    @Override
    public String getColor()
    {
        return "#9C3177";
    }

    @Override
    public URL getBigIconUrl( int size )
    {
        // Sizes up to 32 get the _32 image, and every larger size gets the _128 image.
        if( size <= 32 )
        {
            return getClass().getResource( "resources/images/swingclient_32.png" );
        }
        else
        {
            return getClass().getResource( "resources/images/swingclient_128.png" );
        }
    }

    @Override
    public String getIconUrl()
    {
        return null;
    }

    @Override
    public Permission getRequiredPermission()
    {
        return null;
    }

    @Override
    public TYPE getType()
    {
        return TYPE.ANGULAR;
    }

    @Override
    public boolean isInternal()
    {
        return false;
    }

    @Override
    public String getName()
    {
        return SwingClientServerPlugin.MSG.getMsg( "moduleName" );
    }

    @Override
    public String getPath()
    {
        return PATH;
    }

    @Override
    public String getDescription()
    {
        return SwingClientServerPlugin.MSG.getMsg( "moduleDescription" );
    }

    @Override
    public Object getContent( ModuleManager manager )
    {
        return null;
    }

}
