package com.inet.plugin;

import com.inet.plugin.help.HelpProviderImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the host's help registry (the host server can't be had): records the help topics
 * that the plug-ins add.
 */
public class HelpProviderContainer
{
    private final List<HelpProviderImpl> providers = new ArrayList<>();

    /**
     * Adds a help topic.
     * @param provider the topic
     */
    public void add( HelpProviderImpl provider )
    {
        providers.add( provider );
    }

    /**
     * Adds a help topic with the names of its sub topics.
     * @param provider the topic
     * @param subTopics the sub topics, not kept by the stand-in
     */
    public void add( HelpProviderImpl provider, String[] subTopics )
    {
        add( provider );
    }

    /**
     * @return the added help topics
     */
    public List<HelpProviderImpl> getProviders()
    {
        return providers;
    }
}
