package com.inet.file;

/**
 * Stand-in of the host's registration of a combined file (the host server can't be had): the host
 * serves it at "/&lt;plug-in id&gt;/&lt;name&gt;".
 */
public class CombinedFileDescription
{
    private final String pluginId;
    private final String name;
    private final FileCombiner.CombinedFile file;

    /**
     * @param pluginId the id of the plug-in whose pages load the file
     * @param name the file's name
     * @param file the file
     */
    public CombinedFileDescription( String pluginId, String name, FileCombiner.CombinedFile file )
    {
        this( pluginId, 0, name, file );
    }

    /**
     * @param pluginId the id of the plug-in whose pages load the file
     * @param order the order among the plug-in's files, not used by the stand-in
     * @param name the file's name
     * @param file the file
     */
    public CombinedFileDescription( String pluginId, int order, String name, FileCombiner.CombinedFile file )
    {
        this.pluginId = pluginId;
        this.name = name;
        this.file = file;
    }

    /** @return the id of the plug-in whose pages load the file */
    public String getPluginId()
    {
        return pluginId;
    }

    /** @return the file's name */
    public String getName()
    {
        return name;
    }

    /** @return the file */
    public FileCombiner.CombinedFile getFile()
    {
        return file;
    }
}
