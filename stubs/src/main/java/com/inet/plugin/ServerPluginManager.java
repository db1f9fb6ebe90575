package com.inet.plugin;

import com.inet.plugin.fs.ArchiveFile;
import com.inet.plugin.fs.ResourceFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;

/**
 * Stand-in of the host's plug-in manager (the host server can't be had): knows which plug-ins the
 * host loaded, keeps the extensions that they register by type and reads a plug-in's archive,
 * whose path is the setting "plugin.&lt;id&gt;.archive".
 */
public class ServerPluginManager
{
    private static ServerPluginManager instance = new ServerPluginManager( Collections.emptySet() );

    private final Set<String> loadedPlugins;

    private final Map<Class<?>, List<Object>> extensions = new LinkedHashMap<>();

    /**
     * @param loadedPlugins the ids of the plug-ins that the host loaded
     */
    ServerPluginManager( Set<String> loadedPlugins )
    {
        this.loadedPlugins = loadedPlugins;
    }

    /**
     * @return the manager of the running host
     */
    public static ServerPluginManager getInstance()
    {
        return instance;
    }

    /**
     * Makes the given manager the one of the running host.
     * @param manager the new manager
     */
    static void setInstance( ServerPluginManager manager )
    {
        instance = manager;
    }

    /**
     * Registers an extension.
     * @param type the type under which it is registered
     * @param extension the extension
     * @param <T> the type
     */
    public <T> void register( Class<T> type, T extension )
    {
        extensions.computeIfAbsent( type, key -> new ArrayList<>() ).add( extension );
    }

    /**
     * @param type the type of the extensions
     * @param <T> the type
     * @return the extensions registered for that type, in the order of their registration
     */
    public <T> List<T> get( Class<T> type )
    {
        List<T> list = new ArrayList<>();
        for( Object extension : extensions.getOrDefault( type, Collections.emptyList() ) )
        {
            list.add( type.cast( extension ) );
        }
        return list;
    }

    /**
     * @param type the type of the extension
     * @param <T> the type
     * @return the first extension registered for that type, or null
     */
    public <T> T getSingleInstance( Class<T> type )
    {
        List<T> list = get( type );
        return list.isEmpty() ? null : list.get( 0 );
    }

    /**
     * @param id the id of a plug-in
     * @return true if the host loaded that plug-in
     */
    public boolean isPluginLoaded( String id )
    {
        return loadedPlugins.contains( id );
    }

    /**
     * @param id the id of a plug-in
     * @return the description of that plug-in
     */
    public PluginDescription getPluginDescription( String id )
    {
        return new PluginDescription( System.getProperty( "plugin." + id + ".archive" ) );
    }

    /**
     * Reads a file of a plug-in's archive.
     * @param id the id of the plug-in
     * @param path the path of the entry in the archive
     * @return the file, or null if the archive has no such file
     * @throws IOException if reading the archive fails
     */
    public ResourceFile getPluginFile( String id, String path ) throws IOException
    {
        try( ArchiveFile archive = getPluginDescription( id ).getLocation().createArchiveFile() )
        {
            ZipEntry entry;
            while( (entry = archive.getNextEntry()) != null )
            {
                if( !entry.isDirectory() && entry.getName().equals( path ) )
                {
                    return new ResourceFile( path, archive.readEntry() );
                }
            }
        }
        return null;
    }
}
