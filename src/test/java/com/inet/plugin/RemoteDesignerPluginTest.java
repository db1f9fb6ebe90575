/*
 * Checks the remote designer plug-in end to end against the shared server. The tests cover the
 * JNLP descriptor, tutorial listing and serving from the configured zip, which static client files
 * are served or refused, and the module page. They also cover the registered module with its
 * icons, permission and help topic, and the order of parts in the combined script.
 */
package com.inet.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inet.permissions.SystemPermissionChecker;
import com.inet.remote.designer.RemoteDesignerServerPlugin;
import com.inet.remote.gui.IModule;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The remote designer plug-in as the host serves it.
 */
class RemoteDesignerPluginTest extends HostTestBase
{
    @Test
    void jnlpOfTheDesigner() throws Exception
    {
        // instance=abc is expected back as Cookie=abc, and the codebase is expected to be
        // base(SERVER) followed by "/".
        Response res = get( "/jnlp/designer?instance=abc" );
        assertEquals( "application/x-java-jnlp-file", res.type() );
        assertEquals( "attachment; filename=\"designer.jnlp\"", res.connection().getHeaderField( "content-disposition" ) );
        for( String expected : new String[] { "<jnlp codebase=\"" + base( SERVER ) + "/\"", "<title>Example Designer</title>",
                        "<jar href=\"core/designer.jar\" main=\"true\"", "main-class=\"com.inet.designer.Designer\"", "<argument>Cookie=abc</argument>" } )
        {
            assertTrue( res.body().contains( expected ), expected + " in " + res.body() );
        }
        assertEquals( 404, get( "/jnlp/designer/other" ).status() );
    }

    @Test
    void tutorials() throws Exception
    {
        // Only the .tut entries are listed, one per line in archive order, so readme.txt is left
        // out.
        assertEquals( "a.tut\ndir/b.tut", get( "/jnlp/designer/tutorials" ).body() );
        File zip = new File( System.getProperty( "plugin.remotedesigner.archive" ) ).getCanonicalFile();
        // Scans this JVM's open file descriptors under /proc/self/fd, which exists only on Linux,
        // to check that listing the tutorials closed the zip; the Jetty server runs in the same
        // process.
        for( File handle : new File( "/proc/self/fd" ).listFiles() )
        {
            assertNotEquals( zip, handle.getCanonicalFile(), "the archive stays open" );
        }
        assertEquals( "dir/b.tut", get( "/jnlp/designer/tutorials/dir/b.tut" ).body() );
        assertEquals( 404, get( "/jnlp/designer/tutorials/missing.tut" ).status() );
        String archive = System.getProperty( "plugin.remotedesigner.archive" );
        // For this block, the archive setting points to a zip with no .tut entry, and finally
        // restores it for later tests; the listing then answers 200 with an empty body.
        System.setProperty( "plugin.remotedesigner.archive", zip( "empty.zip", "readme.txt" ) );
        try
        {
            Response empty = get( "/jnlp/designer/tutorials/" );
            assertEquals( 200, empty.status() );
            assertEquals( "", empty.body() );
        }
        finally
        {
            System.setProperty( "plugin.remotedesigner.archive", archive );
        }
    }

    @Test
    void staticFilesOfTheClient() throws Exception
    {
        Response js = get( "/core/x.js" );
        assertEquals( "content of core/x.js", js.body() );
        assertTrue( js.type().contains( "javascript" ), js.type() );
        assertEquals( "text/css", get( "/lib/l.css" ).type() );
        // Each of these answers 404 with an error page naming the path without its leading slash:
        // .RPT, .xml and .jsp files, a directory and an absent file.
        for( String refused : new String[] { "/core/r.RPT", "/core/c.xml", "/core/p.jsp", "/core/folder", "/core/missing.js" } )
        {
            Response res = get( refused );
            assertEquals( 404, res.status(), refused );
            assertTrue( res.body().contains( "404 File not found:" + refused.substring( 1 ) ), res.body() );
        }
        // The requested name is echoed HTML-escaped, so %3Cb%3E, decoded to <b>, appears as
        // &lt;b&gt;.
        assertTrue( get( "/core/%3Cb%3E.js" ).body().contains( "core/&lt;b&gt;.js" ) );
    }

    @Test
    void modulePage() throws Exception
    {
        String page = get( "/remotedesigner?a=1" ).body();
        // The download link copies the query and appends '&'; an instance value is added once
        // more, so instance=x becomes instance=x&instance=x.
        assertTrue( page.contains( "href=\"/jnlp/designer?a=1&\"" ) && page.contains( "<script src=\"/remotegui/remotedesigner.app.js\">" ), page );
        assertTrue( get( "/remotedesigner?instance=x" ).body().contains( "href=\"/jnlp/designer?instance=x&instance=x\"" ) );
        assertEquals( "image/png", get( "/remotedesigner/remoteDesignerDownload.png" ).type() );
        Response other = get( "/remotedesigner/other.png" );
        assertEquals( 404, other.status() );
        assertTrue( other.body().contains( "AccessDeniedOrFileNotExists" ), other.body() );
    }

    @Test
    void moduleEntryPermissionAndHelp()
    {
        IModule module = ServerPluginManager.getInstance().get( IModule.class ).stream().filter( m -> m.getPath().equals( "/remotedesigner" ) ).findAny().get();
        assertEquals( "Remote Designer", module.getName() );
        assertTrue( module.getDescription().startsWith( "Starts the designer" ) );
        // Requested sizes map to icon files: 32 gives the 32 icon, 40 the 48 icon and 64 the 128
        // icon.
        assertTrue( module.getBigIconUrl( 32 ).getPath().endsWith( "designer_32.png" ) );
        assertTrue( module.getBigIconUrl( 40 ).getPath().endsWith( "designer_48.png" ) );
        assertTrue( module.getBigIconUrl( 64 ).getPath().endsWith( "designer_128.png" ) );
        assertTrue( module.isInternal() );
        assertSame( RemoteDesignerServerPlugin.PERMISSION_REMOTEDESIGNER, module.getRequiredPermission() );
        assertEquals( "interface_remotedesigner", module.getRequiredPermission().getKey() );
        // assertSame requires the adhoc and repository permissions to be the very same object as
        // the module's permission.
        assertSame( module.getRequiredPermission(), SystemPermissionChecker.getSharedPermission( "interface_adhoc" ) );
        assertSame( module.getRequiredPermission(), SystemPermissionChecker.getSharedPermission( "interface_repository" ) );
        assertTrue( ServerPluginManager.getInstance().getSingleInstance( HelpProviderContainer.class ).getProviders().stream()
                                       .anyMatch( topic -> topic.getName().equals( "designer" ) && topic.getPermission() == module.getRequiredPermission() ) );
    }

    @Test
    void combinedScript() throws Exception
    {
        String js = get( "/remotegui/remotedesigner.app.js" ).body();
        int app = js.indexOf( "var remoteDesigner" );
        // The parts must appear in this order: app code, protocol check, controllers, then the
        // MESSAGES object, which must hold the module name.
        int check = js.indexOf( "g.protocolCheck = f()" );
        int controllers = js.indexOf( "a.remotedesigner-start" );
        int messages = js.indexOf( "var MESSAGES = {" );
        assertTrue( app >= 0 && app < check && check < controllers && controllers < messages && js.contains( "\"module.remotedesigner.name\":\"Remote Designer\"" ), js );
    }
}
