/*
 * Checks the desktop client plug-in end to end against the shared server. The tests cover how
 * query parameters and settings shape the /jnlp/helpdesk descriptor and a ticket number looked up
 * in the H2 database. They also cover the module page, images, registration and combined script.
 * The unread-notification RPC is tested with the notification plug-in and on a second server
 * started without it.
 */
package com.inet.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inet.helpdesk.core.data.ConnectionFactory;
import com.inet.notification.NotificationManager;
import com.inet.remote.gui.IModule;

import java.sql.Connection;
import java.sql.Statement;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.Test;

/**
 * The desktop client plug-in as the host serves it.
 */
class SwingClientPluginTest extends HostTestBase
{
    /**
     * Neither name nor value is escaped here, so callers pass only text without XML special
     * characters.
     */
    private static String property( String name, String value )
    {
        return "<property name=\"" + name + "\" value=\"" + value + "\"/>";
    }

    @Test
    void jnlpOfTheDesktopClient() throws Exception
    {
        // fs=2 becomes the font scale, the value-less debug becomes jnlp.debug=true, and foo=bar
        // becomes an argument. The heap size, dbauth, windowslogin and request URL come from
        // defaults, and the codebase ends in /content/.
        Response res = get( "/jnlp/helpdesk?fs=2&debug&foo=bar" );
        assertEquals( "application/x-java-jnlp-file", res.type() );
        assertEquals( "attachment; filename=\"helpdesk.jnlp\"", res.connection().getHeaderField( "content-disposition" ) );
        String xml = res.body();
        for( String expected : new String[] { property( "jnlp.hds.fontscale", "2" ), property( "jnlp.debug", "true" ), "<argument>foo=bar</argument>",
                        "max-heap-size=\"512M\"", "<jar href=\"Dialog.jar\"", property( "jnlp.hds.dbauth", "1" ), property( "jnlp.hds.windowslogin", "false" ),
                        "codebase=\"" + base( SERVER ) + "/content/\"", property( "jnlp.hds.requesturl", base( SERVER ) + "/jnlp/helpdesk/" ) } )
        {
            assertTrue( xml.contains( expected ), expected + " in " + xml );
        }
    }

    @Test
    void parametersOfTheDescriptor() throws Exception
    {
        // A non-numeric font scale such as "big" adds no fontscale property.
        assertFalse( get( "/jnlp/helpdesk?fs=big" ).body().contains( "jnlp.hds.fontscale" ) );
        String windows = get( "/jnlp/helpdesk?login=windows" ).body();
        // login=windows sets both the login property and windowslogin=true, while login=form
        // leaves windowslogin false.
        assertTrue( windows.contains( property( "jnlp.hds.windowslogin", "true" ) ) && windows.contains( property( "jnlp.hds.login", "windows" ) ), windows );
        assertTrue( get( "/jnlp/helpdesk?login=form" ).body().contains( property( "jnlp.hds.windowslogin", "false" ) ) );
        assertEquals( 404, get( "/jnlp/helpdesk/other" ).status() );
    }

    @Test
    void ticketIdIsReadFromTheDatabase() throws Exception
    {
        try( Connection con = new ConnectionFactory().getConnection(); Statement st = con.createStatement() )
        {
            // The table is created in the same named in-memory database the server connects to, so
            // the server sees this row.
            st.execute( "CREATE TABLE tblAuftraege (AufID INT, BunID INT)" );
            st.execute( "INSERT INTO tblAuftraege VALUES (42, 7)" );
        }
        // %2342 decodes to #42, and the row with AufID 42 gives BunID 7 as the property value; 43
        // matches no row and adds no property.
        assertTrue( get( "/jnlp/helpdesk?ticketid=%2342" ).body().contains( property( "jnlp.ticketid", "7" ) ) );
        assertFalse( get( "/jnlp/helpdesk?ticketid=43" ).body().contains( "jnlp.ticketid" ) );
    }

    @Test
    void modulePageAndImages() throws Exception
    {
        String page = get( "/swingclient?a=1" ).body();
        assertTrue( page.contains( "href=\"/jnlp/helpdesk?a=1&\"" ) && page.contains( "<script src=\"/remotegui/swingclientmodule.js\">" ), page );
        // "i 1" is written back form-encoded as i+1, twice, as on the designer's page.
        assertTrue( get( "/swingclient?instance=i%201" ).body().contains( "instance=i+1&instance=i+1\"" ) );
        Response image = get( "/swingclient/swingclient_32.png" );
        assertEquals( "image/png", image.type() );
        assertEquals( 404, get( "/swingclient/missing.png" ).status() );
    }

    @Test
    void moduleEntryAndHelp()
    {
        IModule module = ServerPluginManager.getInstance().get( IModule.class ).stream().filter( m -> m.getPath().equals( "/swingclient" ) ).findAny().get();
        assertEquals( "Desktop Client", module.getName() );
        assertTrue( module.getDescription().startsWith( "Starts the desktop application" ) );
        assertTrue( module.getBigIconUrl( 32 ).getPath().endsWith( "swingclient_32.png" ) );
        // A size of 33 already picks the 128-pixel icon.
        assertTrue( module.getBigIconUrl( 33 ).getPath().endsWith( "swingclient_128.png" ) );
        assertEquals( IModule.TYPE.ANGULAR, module.getType() );
        assertFalse( module.isInternal() );
        assertTrue( ServerPluginManager.getInstance().getSingleInstance( HelpProviderContainer.class ).getProviders().stream()
                                       .anyMatch( topic -> topic.getName().equals( "helpdeskclient" ) ) );
    }

    @Test
    void combinedScript() throws Exception
    {
        String js = get( "/remotegui/swingclientmodule.js" ).body();
        int check = js.indexOf( "g.protocolCheck = f()" );
        int module = js.indexOf( "a.remotemodule-start" );
        int messages = js.indexOf( "var MESSAGES = {" );
        assertTrue( check >= 0 && check < module && module < messages && js.contains( "\"moduleName\":\"Desktop Client\"" ), js );
    }

    @Test
    void unreadNotificationsNewestFirst() throws Exception
    {
        NotificationManager notifications = NotificationManager.getInstance();
        // Three notifications are added, with the middle one marked read. The answer lists only
        // the unread ones, newest first, as "id: text" lines, so third comes before first.
        long first = notifications.add( "first" ).getId();
        notifications.add( "read" ).setRead( true );
        long third = notifications.add( "third" ).getId();
        assertEquals( third + ": third\n" + first + ": first\n", get( "/rpc/getunreadnotifications" ).body() );

        // The shared ServerPluginManager instance is saved and put back in finally, along with
        // stopping the second server and clearing host.optional, so later tests run against the
        // first server's plug-ins.
        ServerPluginManager running = ServerPluginManager.getInstance();
        // The optional plug-ins named here leave out notifications, yet the RPC still answers 200,
        // with an empty body for the empty list.
        System.setProperty( "host.optional", "remotegui,help" );
        Server withoutNotifications = StandInHost.start( 0 );
        try
        {
            Response res = get( withoutNotifications, "/rpc/getunreadnotifications" );
            assertEquals( 200, res.status() );
            assertEquals( "", res.body() );
        }
        finally
        {
            withoutNotifications.stop();
            System.clearProperty( "host.optional" );
            ServerPluginManager.setInstance( running );
        }
    }
}
