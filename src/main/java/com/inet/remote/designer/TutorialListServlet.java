/*
 * Serves tutorial data from the remotedesigner plugin at a fixed path. With no path info, or only
 * "/", it scans the plugin's archive and returns the names of all entries ending in ".tut" as
 * UTF-8 plain text, one per line. Any other path info names a single plugin file, which is
 * streamed as static content or answered with a file-not-exist response.
 */
package com.inet.remote.designer;

import com.inet.http.PluginServlet;
import com.inet.plugin.ServerPluginManager;
import com.inet.plugin.fs.ArchiveFile;
import com.inet.plugin.fs.ResourceFile;
import com.inet.shared.servlet.ServletUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;

import javax.annotation.Nonnull;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Delivers the list of tutorials
 */
public class TutorialListServlet implements PluginServlet
{
    @Nonnull
    @Override
    public String getPathSpec()
    {
        return "/jnlp/designer/tutorials";
    }

    @Override
    public void init( ServletConfig config ) throws ServletException
    {
    }

    @Override
    public void destroy()
    {
    }

    @Override
    public void service( HttpServletRequest request, HttpServletResponse response )
    throws ServletException, IOException
    {
        String pathInfo = request.getPathInfo();
        ServerPluginManager pluginmanager = ServerPluginManager.getInstance();
        // A lone "/" counts as empty, so the path with a trailing slash also returns the list.
        if( pathInfo == null || pathInfo.length() <= 1 )
        {
            ArchiveFile file = pluginmanager.getPluginDescription( "remotedesigner" ).getLocation().createArchiveFile();
            ZipEntry entry;
            StringBuilder sb = new StringBuilder();
            try
            {
                while( (entry = file.getNextEntry()) != null )
                {
                    String name = entry.getName();
                    if( name.endsWith( ".tut" ) )
                    {
                        // The newline goes only between names, never at the end: entries "a.tut",
                        // "b.txt", "c.tut" give "a.tut\nc.tut".
                        if( sb.length() > 0 )
                        {
                            sb.append( "\n" );
                        }
                        sb.append( name );
                    }
                }
            }
            finally
            {
                // The finally block closes the archive even when reading an entry throws.
                file.close();
            }

            response.setContentType( "text/plain" );
            byte[] bytes = sb.toString().getBytes( StandardCharsets.UTF_8 );
            // The length is the byte count of the UTF-8 text, which is more than the character
            // count when names hold non-ASCII characters.
            response.setContentLength( bytes.length );
            response.getOutputStream().write( bytes );
        }
        else
        {
            // send the file
            ResourceFile file = pluginmanager.getPluginFile( "remotedesigner", pathInfo.substring( 1 ) );
            // The path info minus its leading slash is the file name inside the plugin; a null
            // result gets the not-exist response instead of content.
            if( file != null )
            {
                ServletUtils.sendStaticContent( file, request, response );
            }
            else
            {
                ServletUtils.sendFileNotExist( request, response );
            }
        }

    }
}
