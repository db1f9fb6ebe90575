/*
 * Registers the remote designer as a server plugin. A designer permission is created when the
 * class loads and is then registered as shared under the keys interface_adhoc and
 * interface_repository. registerHelp adds a help provider bound to that permission.
 * registerExtension always adds four servlets, and adds a GUI module, an Angular servlet and a
 * combined JavaScript bundle only when the optional "remotegui" plugin is loaded. init, reset and
 * restart do nothing.
 */
package com.inet.remote.designer;

import com.inet.file.CombinedFileDescription;
import com.inet.file.FileCombiner;
import com.inet.http.PluginServlet;
import com.inet.permissions.Permission;
import com.inet.permissions.SystemPermissionChecker;
import com.inet.permissions.SystemPermissionManager;
import com.inet.plugin.HelpProviderContainer;
import com.inet.plugin.PluginInfo;
import com.inet.plugin.ServerPlugin;
import com.inet.plugin.ServerPluginManager;
import com.inet.plugin.help.HelpProviderImpl;
import com.inet.remote.designer.module.DesignerAngularServlet;
import com.inet.remote.designer.module.RemoteDesignerModule;
import com.inet.remote.gui.IModule;

import java.net.URL;

/**
 * <code>RemoteDesignerServerPlugin</code>
 *
 */
@PluginInfo( id="remotedesigner", dependencies = "reporting;adhoc", optionalDependencies = "remotegui;help", description = "The Example Designer is an advanced tool to create professional reports. The Remote Designer does not need to be installed when a Java VM is already available at the users computer.", description_de = "Mit Example Designer k\u00f6nnen professionelle Berichte erstellt werden. Der Remote-Designer muss nicht installiert werden, wenn bereits eine Java-VM auf dem Computer des Benutzers verf\u00fcgbar ist.", group = "applications", version = "19.0", icon = "com/inet/remote/designer/module/images/designer_48.png" )
public class RemoteDesignerServerPlugin implements ServerPlugin
{
    /**
     * The permission for the remote designer.
     */
    public static final Permission PERMISSION_REMOTEDESIGNER = SystemPermissionManager.add( "interface_remotedesigner", "reports", null, 5500, true, RemoteDesignerServerPlugin.class );

    /**
     * Static initializers run in textual order, so this block sees the already created permission;
     * moved above the field declaration, it would pass null.
     */
    static
    {
        SystemPermissionChecker.registerSharedPermission( "interface_adhoc", PERMISSION_REMOTEDESIGNER );
        SystemPermissionChecker.registerSharedPermission( "interface_repository", PERMISSION_REMOTEDESIGNER );

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerHelp( HelpProviderContainer hpc )
    {
        // An empty anonymous subclass of HelpProviderImpl is registered with the designer
        // permission and an empty string array.
        hpc.add( new HelpProviderImpl("designer", 4101, PERMISSION_REMOTEDESIGNER){}, new String[0] );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerExtension( ServerPluginManager spm )
    {
        spm.register( PluginServlet.class, new TutorialListServlet() );
        spm.register( PluginServlet.class, new DesignerClientServlet() );
        // The same servlet class is registered twice, once for the "/core" path and once for
        // "/lib".
        spm.register( PluginServlet.class, new DesignerServlet( "/core" ) );
        spm.register( PluginServlet.class, new DesignerServlet( "/lib" ) );

        // "remotegui" is only an optional dependency, so everything that builds on its module and
        // bundle types is registered only when that plugin is present.
        if( spm.isPluginLoaded( "remotegui" ) )
        {
            spm.register( IModule.class, new RemoteDesignerModule() );
            spm.register( PluginServlet.class, new DesignerAngularServlet() );

            FileCombiner.CombinedFile file = new FileCombiner.CombinedFile( "application/x-javascript; charset=utf-8", new URL[0] );
            // getResource resolves these relative paths against this class's package,
            // com/inet/remote/designer, so the scripts lie under its module/js folder.
            file.add( getClass().getResource( "module/js/app.js" ) );
            file.add( getClass().getResource( "module/js/protocolcheck.js" ) );
            file.add( getClass().getResource( "module/js/controllers.js" ) );

            // The module's message texts are added to the same bundle as the scripts.
            file.addMessages( RemoteDesignerModule.MESSAGES );

            // The bundle is registered for "remotegui" under the name remotedesigner.app.js.
            spm.register(CombinedFileDescription.class,
                    new CombinedFileDescription( "remotegui", "remotedesigner.app.js", file ));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init( ServerPluginManager spm )
    {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void restart()
    {
    }
}
