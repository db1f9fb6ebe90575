/*
 * Registers the desktop-client plugin with the server plugin manager. The JNLP servlet is always
 * registered. A remote-UI module, its download page and a combined script bundle are added only
 * when remotegui is loaded. An unread-notifications packet handler is added too: the real one when
 * the notification plugin is present, a dummy otherwise. The class also provides the shared logger
 * and message bundle that the module classes use, plus a help entry. Its init, reset and restart
 * hooks are empty, so all its work happens in registerExtension.
 */
package com.inet.helpdesk.plugins.swingclient;

import com.inet.classloader.I18nMessages;
import com.inet.file.CombinedFileDescription;
import com.inet.file.FileCombiner;
import com.inet.helpdesk.core.servlets.rpc.PacketHandler;
import com.inet.helpdesk.plugins.swingclient.module.SwingClientAngularApplicationServlet;
import com.inet.helpdesk.plugins.swingclient.module.SwingClientModule;
import com.inet.helpdesk.plugins.swingclient.notification.DummyGetUnreadNotificationsPacketHandler;
import com.inet.helpdesk.plugins.swingclient.notification.GetUnreadNotificationsPacketHandler;
import com.inet.http.PluginServlet;
import com.inet.logging.LogManager;
import com.inet.logging.Logger;
import com.inet.plugin.HelpProviderContainer;
import com.inet.plugin.PluginInfo;
import com.inet.plugin.ServerPlugin;
import com.inet.plugin.ServerPluginManager;
import com.inet.plugin.help.HelpProviderImpl;
import com.inet.remote.gui.IModule;

import java.net.URL;

@PluginInfo(id = SwingClientServerPlugin.APP_KEY, dependencies = "helpdesk", optionalDependencies = "remotegui;notification", flags = "core", version = "8.3", group = "helpdesk", description = "i-net HelpDesk Desktop Application for ticket management.", description_de = "i-net HelpDesk Desktop Anwendung zur Verwaltung von Tickets")
public class SwingClientServerPlugin implements ServerPlugin
{

    /**
     * Plugin-ID for the HelpDesk Swing-Client
     */
    public static final String APP_KEY = "swingclient";

    /**
     * Default logger
     */
    public final static Logger LOGGER = LogManager.getLogger( "Desktop Starter" );

    /**
     * Message resources
     */
    public static final I18nMessages MSG = new I18nMessages(
            "com.inet.helpdesk.plugins.swingclient.i18n.LanguageResources", SwingClientServerPlugin.class );

    @Override
    public void init( ServerPluginManager spm )
    {
    }

    @Override
    public void registerHelp( HelpProviderContainer container )
    {
        // Registers help under the key helpdeskclient with 1350 and a null third argument; the
        // empty braces create an anonymous subclass.
        container.add( new HelpProviderImpl( "helpdeskclient", 1350, null )
        {
        } );
    }

    @Override
    public void registerExtension( ServerPluginManager spm )
    {
        spm.register( PluginServlet.class, new JnlpServlet() );
        // remotegui is only an optional dependency, so its module and servlet classes are
        // registered only inside this check.
        if( spm.isPluginLoaded( "remotegui" ) )
        {
            // register module to serve the Jnlp and all content
            spm.register( IModule.class, new SwingClientModule() );
            spm.register( PluginServlet.class, new SwingClientAngularApplicationServlet() );

            // register js file for the ui
            FileCombiner.CombinedFile combinedFile = new FileCombiner.CombinedFile( "application/x-javascript; charset=utf-8",
                    new URL[] {} );
            // The two scripts and the message texts are joined into one file, registered for
            // remotegui as swingclientmodule.js; the download page adds that same name as its
            // script path.
            combinedFile.add( SwingClientModule.class.getResource( "resources/js/protocolcheck.js" ) );
            combinedFile.add( SwingClientModule.class.getResource( "resources/js/remotemodule.js" ) );
            combinedFile.addMessages( MSG );
            spm.register( CombinedFileDescription.class,
                    new CombinedFileDescription( "remotegui", 1, "swingclientmodule.js", combinedFile ) );
        }

        // add service for getting latest unread notifications
        if( spm.isPluginLoaded( "notification" ) )
        {
            // One handler of this kind is registered in each branch, so the handler is present
            // whether or not the notification plugin is loaded.
            spm.register( PacketHandler.class, new GetUnreadNotificationsPacketHandler() );
        }
        else
        {
            spm.register( PacketHandler.class, new DummyGetUnreadNotificationsPacketHandler() );
        }
    }

    @Override
    public void reset()
    {
    }

    @Override
    public void restart()
    {
    }
}
