package com.inet.jnlp;

/**
 * <code>JarResource</code>
 *
 */
public class JarResource implements JnlpElement {

    private final String href;
    private final boolean mainJar;
    private final boolean lazy;

    /**
     * Constructor
     * 
     * @param href the relative URL of the jar resource
     * @param mainJar true, if this resource is the starting jar
     * @param lazy true, if this jar will be lazily loaded - false if the jar should always be present
     */
    public JarResource(String href, boolean mainJar, boolean lazy) {
        this.href = href;
        this.mainJar = mainJar;
        this.lazy = lazy;
    }

    /* (non-Javadoc)
     * @see com.inet.jnlp.JnlpElement#toXml(java.lang.String)
     */
    @Override
    public String toXml( String urlSuffix ) {
        return "<jar href=\"" + href + "\" main=\"" + mainJar + "\" download=\"" + ( lazy ? "lazy" : "eager" ) + "\"/>";
    }
}
