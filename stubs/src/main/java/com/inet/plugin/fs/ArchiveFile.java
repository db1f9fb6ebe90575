package com.inet.plugin.fs;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in of the host's plug-in archive reader (the host server can't be had): the entries of a
 * zip or jar file, one after the other.
 */
public class ArchiveFile implements Closeable
{
    private final ZipInputStream zip;

    /**
     * @param file the zip or jar file, or null for an archive without entries
     * @throws IOException if the file can't be opened
     */
    public ArchiveFile( File file ) throws IOException
    {
        this.zip = file == null ? null : new ZipInputStream( new FileInputStream( file ) );
    }

    /**
     * @return the next entry, or null after the last one
     * @throws IOException if reading fails
     */
    public ZipEntry getNextEntry() throws IOException
    {
        return zip == null ? null : zip.getNextEntry();
    }

    /**
     * @return the content of the current entry
     * @throws IOException if reading fails
     */
    public byte[] readEntry() throws IOException
    {
        return zip.readAllBytes();
    }

    @Override
    public void close() throws IOException
    {
        if( zip != null )
        {
            zip.close();
        }
    }
}
