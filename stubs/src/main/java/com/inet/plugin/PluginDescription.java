package com.inet.plugin;

import com.inet.plugin.fs.ArchiveFile;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in of the host's description of a loaded plug-in (the host server can't be had): where
 * its archive lies.
 */
public class PluginDescription
{
    private final Location location;

    /**
     * @param archivePath the path of the plug-in's zip or jar archive, or null if it has none
     */
    PluginDescription( String archivePath )
    {
        this.location = new Location( archivePath );
    }

    /**
     * @return the location of the plug-in's archive
     */
    public Location getLocation()
    {
        return location;
    }

    /**
     * The location of a plug-in's archive.
     */
    public static class Location
    {
        private final String archivePath;

        private Location( String archivePath )
        {
            this.archivePath = archivePath;
        }

        /**
         * @return the archive, opened for reading its entries; empty if the plug-in has none
         * @throws IOException if the archive can't be opened
         */
        public ArchiveFile createArchiveFile() throws IOException
        {
            return new ArchiveFile( archivePath == null ? null : new File( archivePath ) );
        }
    }
}
