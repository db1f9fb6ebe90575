package com.inet.config;

/**
 * Stand-in of the host's configuration value (the host server can't be had): the current value of
 * a setting.
 * @param <T> the type of the value
 */
public class ConfigValue<T>
{
    private final ConfigKey<T> key;

    /**
     * @param key the setting
     */
    public ConfigValue( ConfigKey<T> key )
    {
        this.key = key;
    }

    /**
     * @return the setting's current value, or null
     */
    public T get()
    {
        return key.read();
    }
}
