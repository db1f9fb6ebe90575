package com.inet.plugin.fs;

/**
 * Stand-in of the host's file of a plug-in (the host server can't be had): its name and content.
 */
public class ResourceFile
{
    private final String name;
    private final byte[] content;

    /**
     * @param name the file's path in the plug-in
     * @param content the file's content
     */
    public ResourceFile( String name, byte[] content )
    {
        this.name = name;
        this.content = content;
    }

    /** @return the file's path in the plug-in */
    public String getName()
    {
        return name;
    }

    /** @return the file's content */
    public byte[] getContent()
    {
        return content;
    }
}
