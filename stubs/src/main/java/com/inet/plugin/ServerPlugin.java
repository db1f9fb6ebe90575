package com.inet.plugin;

/**
 * Stand-in of the host's plug-in interface (the host server can't be had): the calls the host
 * makes on a plug-in while it starts it.
 */
public interface ServerPlugin
{
    /**
     * Called first, after all plug-ins are loaded.
     * @param spm the plug-in manager
     */
    void init( ServerPluginManager spm );

    /**
     * Registers the plug-in's extensions.
     * @param spm the plug-in manager to register with
     */
    void registerExtension( ServerPluginManager spm );

    /**
     * Registers the plug-in's help topics.
     * @param container the container of the help topics
     */
    void registerHelp( HelpProviderContainer container );

    /**
     * Resets the plug-in's state.
     */
    void reset();

    /**
     * Restarts the plug-in.
     */
    void restart();
}
