package com.inet.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in of the host's plug-in description (the host server can't be had): the attributes the
 * plug-ins set. Dependencies are separated by ';'.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface PluginInfo
{
    /** @return the plug-in's id */
    String id();

    /** @return the ids of the plug-ins it needs */
    String dependencies() default "";

    /** @return the ids of the plug-ins it uses when they are loaded */
    String optionalDependencies() default "";

    /** @return the flags */
    String flags() default "";

    /** @return the version */
    String version() default "";

    /** @return the group */
    String group() default "";

    /** @return the description */
    String description() default "";

    /** @return the German description */
    String description_de() default "";

    /** @return the resource path of the icon */
    String icon() default "";
}
