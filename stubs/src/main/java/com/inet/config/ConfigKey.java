package com.inet.config;

import java.util.function.Function;

/**
 * Stand-in of the host's configuration key (the host server can't be had): the name of a setting
 * (a system property), its default and how its text becomes a value.
 * @param <T> the type of the value
 */
public class ConfigKey<T>
{
    private final String name;
    private final String defaultValue;
    private final Function<String, T> parser;

    /**
     * @param name the setting's name
     * @param defaultValue the text used when the setting is not set, or null
     * @param parser makes the value from the text
     */
    public ConfigKey( String name, String defaultValue, Function<String, T> parser )
    {
        this.name = name;
        this.defaultValue = defaultValue;
        this.parser = parser;
    }

    /**
     * @return the setting's value, or null if it is not set and has no default
     */
    T read()
    {
        String text = System.getProperty( name, defaultValue );
        return text == null ? null : parser.apply( text );
    }
}
