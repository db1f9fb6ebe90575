package com.inet.classloader;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Stand-in of the host's message resources (the host server can't be had): the messages of a
 * resource bundle beside a class.
 */
public class I18nMessages
{
    private final ResourceBundle bundle;

    /**
     * @param bundleName the bundle's name, e.g. "com.example.i18n.LanguageResources"
     * @param owner the class whose class loader holds the bundle
     */
    public I18nMessages( String bundleName, Class<?> owner )
    {
        this.bundle = ResourceBundle.getBundle( bundleName, Locale.ROOT, owner.getClassLoader() );
    }

    /**
     * @param key the message's key
     * @return the message
     */
    public String getMsg( String key )
    {
        return bundle.getString( key );
    }

    /** @return the keys of all messages */
    public List<String> getKeys()
    {
        return Collections.list( bundle.getKeys() );
    }
}
