package com.inet.jnlp;

/**
 * <code>RequestParameterHandler</code>
 * Handles the request parameters of a JNLP request that are not "jnlp." properties.
 */
public interface RequestParameterHandler {

    /**
     * Handles a request parameter.
     * @param key the parameter name
     * @param value the parameter value, empty if it has none
     * @return true if the parameter was handled and is no application argument
     */
    boolean handleRequestParameter( String key, String value );
}
