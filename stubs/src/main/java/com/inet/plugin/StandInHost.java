package com.inet.plugin;

import com.inet.file.CombinedFileDescription;
import com.inet.helpdesk.core.data.ConnectionFactory;
import com.inet.helpdesk.core.servlets.rpc.PacketHandler;
import com.inet.helpdesk.plugins.swingclient.SwingClientServerPlugin;
import com.inet.http.PluginServlet;
import com.inet.notification.NotificationManager;
import com.inet.plugin.help.HelpProviderImpl;
import com.inet.remote.designer.RemoteDesignerServerPlugin;
import com.inet.remote.gui.IModule;
import com.inet.shared.servlet.ServletUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Stand-in of the host server (which can't be had): loads the plug-ins "swingclient" and
 * "remotedesigner" beside the host's own ones, lets them register their extensions and serves
 * them over HTTP with Jetty. Settings (system properties): "host.port" (default 8080),
 * "host.optional" (the optional host plug-ins loaded, default "remotegui,notification,help") and
 * "host.notifications" (messages separated by '|' that the user has unread at the start).
 */
public class StandInHost
{
    /**
     * Starts the host and waits until it stops.
     * @param args not used
     * @throws Exception if the host can't start
     */
    public static void main( String[] args ) throws Exception
    {
        Server server = start( Integer.getInteger( "host.port", 8080 ) );
        System.out.println( "serving at http://localhost:" + getPort( server ) + "/" );
        server.join();
    }

    /**
     * Loads the plug-ins and starts serving them.
     * @param port the HTTP port, 0 for a free one
     * @return the started server
     * @throws Exception if the host can't start
     */
    public static Server start( int port ) throws Exception
    {
        Set<String> loaded = new HashSet<>( Arrays.asList( "helpdesk", "reporting", "adhoc", SwingClientServerPlugin.APP_KEY, "remotedesigner" ) );
        for( String id : System.getProperty( "host.optional", "remotegui,notification,help" ).split( "," ) )
        {
            if( !id.isBlank() )
            {
                loaded.add( id.trim() );
            }
        }
        ServerPluginManager spm = new ServerPluginManager( loaded );
        ServerPluginManager.setInstance( spm );
        spm.register( ConnectionFactory.class, new ConnectionFactory() );
        for( String message : System.getProperty( "host.notifications", "" ).split( "\\|" ) )
        {
            if( !message.isBlank() )
            {
                NotificationManager.getInstance().add( message );
            }
        }

        List<ServerPlugin> plugins = Arrays.asList( new SwingClientServerPlugin(), new RemoteDesignerServerPlugin() );
        HelpProviderContainer help = new HelpProviderContainer();
        spm.register( HelpProviderContainer.class, help );
        for( ServerPlugin plugin : plugins )
        {
            plugin.init( spm );
        }
        for( ServerPlugin plugin : plugins )
        {
            plugin.registerExtension( spm );
            if( spm.isPluginLoaded( "help" ) )
            {
                plugin.registerHelp( help );
            }
        }
        for( IModule module : spm.get( IModule.class ) )
        {
            System.out.println( "module " + module.getName() + " at " + module.getPath() + ": " + module.getDescription()
                            + (module.isInternal() ? " (internal)" : "") );
        }
        for( HelpProviderImpl topic : help.getProviders() )
        {
            System.out.println( "help topic " + topic.getName() + " (" + topic.getNumber() + ")" );
        }

        ServletContextHandler context = new ServletContextHandler( ServletContextHandler.SESSIONS );
        context.setContextPath( "/" );
        for( PluginServlet servlet : spm.get( PluginServlet.class ) )
        {
            context.addServlet( new ServletHolder( new PluginServletAdapter( servlet ) ), servlet.getPathSpec() + "/*" );
        }
        for( CombinedFileDescription file : spm.get( CombinedFileDescription.class ) )
        {
            context.addServlet( new ServletHolder( new HttpServlet()
            {
                @Override
                protected void doGet( HttpServletRequest req, HttpServletResponse res ) throws IOException
                {
                    res.setContentType( file.getFile().getContentType() );
                    res.getOutputStream().write( file.getFile().getContent().getBytes( StandardCharsets.UTF_8 ) );
                }
            } ), "/" + file.getPluginId() + "/" + file.getName() );
        }
        for( PacketHandler handler : spm.get( PacketHandler.class ) )
        {
            context.addServlet( new ServletHolder( new HttpServlet()
            {
                @Override
                protected void service( HttpServletRequest req, HttpServletResponse res ) throws IOException, ServletException
                {
                    Map<String, String> parameters = new HashMap<>();
                    ServletUtils.getAllParameters( req ).forEach( ( key, value ) -> parameters.put( (String)key, (String)value ) );
                    Object answer;
                    try
                    {
                        answer = handler.handle( parameters );
                    }
                    catch( Exception ex )
                    {
                        throw new ServletException( ex );
                    }
                    StringBuilder text = new StringBuilder();
                    for( Object line : answer instanceof Iterable ? (Iterable<?>)answer : Arrays.asList( answer ) )
                    {
                        text.append( line ).append( '\n' );
                    }
                    res.setContentType( "text/plain; charset=utf-8" );
                    res.getOutputStream().write( text.toString().getBytes( StandardCharsets.UTF_8 ) );
                }
            } ), "/rpc/" + handler.getName() );
        }
        Server server = new Server( port );
        server.setHandler( context );
        server.start();
        return server;
    }

    /**
     * @param server a started server
     * @return the port it listens on
     */
    public static int getPort( Server server )
    {
        return ((ServerConnector)server.getConnectors()[0]).getLocalPort();
    }

    /**
     * Serves a plug-in's servlet: the path spec is the servlet path and the rest the path info.
     */
    private static class PluginServletAdapter extends HttpServlet
    {
        private final PluginServlet servlet;

        private PluginServletAdapter( PluginServlet servlet )
        {
            this.servlet = servlet;
        }

        @Override
        public void init( ServletConfig config ) throws ServletException
        {
            super.init( config );
            servlet.init( config );
        }

        @Override
        protected void service( HttpServletRequest req, HttpServletResponse res ) throws ServletException, IOException
        {
            servlet.service( req, res );
        }

        @Override
        public void destroy()
        {
            servlet.destroy();
        }
    }
}
