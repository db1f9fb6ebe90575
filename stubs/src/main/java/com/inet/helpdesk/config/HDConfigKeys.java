package com.inet.helpdesk.config;

import com.inet.config.ConfigKey;

/**
 * Stand-in of the host's configuration keys (the host server can't be had); each is a system
 * property.
 */
public class HDConfigKeys
{
    /** the splash screen file of the desktop client, unset by default */
    public static final ConfigKey<String> SPLASH_FILE = new ConfigKey<>( "helpdesk.splashfile", null, text -> text );

    /** the theme of the desktop client, unset by default */
    public static final ConfigKey<String> THEME = new ConfigKey<>( "helpdesk.theme", null, text -> text );

    /** the maximum heap size of the desktop client in megabytes */
    public static final ConfigKey<Integer> CLIENT_MAX_HEAP_SIZE = new ConfigKey<>( "helpdesk.client.maxheapsize", "512", Integer::valueOf );
}
