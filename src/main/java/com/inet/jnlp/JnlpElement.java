package com.inet.jnlp;

/**
 * <code>JnlpElement</code>
 * An element of a JNLP document, written as XML.
 */
public interface JnlpElement {

    /**
     * Produces the xml representation of this element.
     * @param urlSuffix the suffix to add to all urls, or null
     * @return the xml element
     */
    String toXml( String urlSuffix );
}
