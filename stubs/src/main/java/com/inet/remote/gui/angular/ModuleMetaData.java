package com.inet.remote.gui.angular;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the host's description of a module page (the host server can't be had): its
 * template and the scripts it loads.
 */
public class ModuleMetaData
{
    private final String path;
    private final URL template;
    private final List<String> jsPaths = new ArrayList<>();

    /**
     * @param path the module's path
     * @param template the page's HTML template
     */
    public ModuleMetaData( String path, URL template )
    {
        this.path = path;
        this.template = template;
    }

    /**
     * Adds a script that the page loads.
     * @param jsPath the name of a combined file registered for "remotegui"
     */
    public void addJsPath( String jsPath )
    {
        jsPaths.add( jsPath );
    }

    /** @return the module's path */
    public String getPath()
    {
        return path;
    }

    /** @return the page's HTML template */
    public URL getTemplate()
    {
        return template;
    }

    /** @return the scripts that the page loads */
    public List<String> getJsPaths()
    {
        return jsPaths;
    }
}
