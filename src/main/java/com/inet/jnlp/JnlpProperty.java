package com.inet.jnlp;

/**
 * <code>JnlpProperty</code>
 * A system property that the JNLP client sets for the application.
 */
public class JnlpProperty implements JnlpElement {

    private final String name;
    private final String value;

    /**
     * Constructor
     * @param name the name of the property
     * @param value the value of the property, null for an empty value
     */
    public JnlpProperty( String name, String value ) {
        this.name = name;
        this.value = value;
    }

    /* (non-Javadoc)
     * @see com.inet.jnlp.JnlpElement#toXml(java.lang.String)
     */
    @Override
    public String toXml( String urlSuffix ) {
        return "<property name=\"" + JnlpDocument.escapeAttribute( name ) + "\" value=\"" + JnlpDocument.escapeAttribute( value == null ? "" : value ) + "\"/>";
    }
}
