/*
 * Starts one server for all test classes that extend this base. The static initializer builds a
 * temporary directory, points system properties at its web root, a zip archive and an in-memory H2
 * database, and then starts the server before any test runs. The get helpers read status, content
 * type and body into a Response.
 */
package com.inet.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.jetty.server.Server;

/**
 * Starts the stand-in host once, on a free port, with a web root, a plug-in archive and a database
 * made for the tests, and sends it requests.
 */
public abstract class HostTestBase
{
    /**
     * Created once per JVM and not deleted here; it holds the web root and every zip that zip()
     * writes.
     */
    static final Path DATA;
    static final Server SERVER;

    static
    {
        try
        {
            DATA = Files.createTempDirectory( "host-test" );
            Files.createDirectories( DATA.resolve( "webroot/core/folder" ) );
            Files.createDirectories( DATA.resolve( "webroot/lib" ) );
            // Each file's body names its own path, so a test can tell which file came back.
            for( String file : new String[] { "core/x.js", "core/r.RPT", "core/c.xml", "core/p.jsp", "lib/l.css" } )
            {
                Files.writeString( DATA.resolve( "webroot/" + file ), "content of " + file );
            }
            // These properties are set before start(0), so they are already in place when the
            // server starts.
            System.setProperty( "host.webroot", DATA.resolve( "webroot" ).toString() );
            System.setProperty( "plugin.remotedesigner.archive", zip( "designer.zip", "a.tut", "dir/b.tut", "readme.txt" ) );
            // DB_CLOSE_DELAY=-1 keeps the named in-memory H2 database alive after its last
            // connection closes, so tables a test creates stay visible to the server.
            System.setProperty( "db.url", "jdbc:h2:mem:hosttest;DB_CLOSE_DELAY=-1" );
            SERVER = StandInHost.start( 0 );
        }
        catch( Exception ex )
        {
            // A setup failure is wrapped, so the class fails to load and every test that extends
            // it errors.
            throw new ExceptionInInitializerError( ex );
        }
    }

    /**
     * Writes a zip whose entries hold their own names.
     */
    static String zip( String name, String... entries ) throws IOException
    {
        // Entries are written into DATA, so this only works after DATA is assigned.
        Path zip = DATA.resolve( name );
        try( ZipOutputStream out = new ZipOutputStream( Files.newOutputStream( zip ) ) )
        {
            for( String entry : entries )
            {
                out.putNextEntry( new ZipEntry( entry ) );
                out.write( entry.getBytes( StandardCharsets.UTF_8 ) );
            }
        }
        return zip.toString();
    }

    /**
     * An answer of the host.
     */
    record Response( int status, String type, String body, HttpURLConnection connection )
    {
    }

    static Response get( String path ) throws IOException
    {
        return get( SERVER, path );
    }

    static Response get( Server server, String path ) throws IOException
    {
        HttpURLConnection con = (HttpURLConnection)new URL( base( server ) + path ).openConnection();
        int status = con.getResponseCode();
        // At 400 or above, getInputStream throws, so the error stream is read instead; it may be
        // null when no body was sent, and that gives an empty string.
        try( InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream() )
        {
            String body = in == null ? "" : new String( in.readAllBytes(), StandardCharsets.UTF_8 );
            // The connection is kept so that tests can read headers such as Set-Cookie or
            // content-disposition.
            return new Response( status, con.getContentType(), body, con );
        }
    }

    static String base( Server server )
    {
        return "http://localhost:" + StandInHost.getPort( server );
    }
}
