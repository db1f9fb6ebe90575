package com.inet.jnlp;

/**
 * <code>J2seResource</code>
 *
 */
public class J2seResource implements JnlpElement {

    private final String version;
    private final String initialHeapSize;
    private final String maxHeapSize;
    private final String vmArgs;

    /**
     * Constructor
     * @param version The Java version
     * @param initialHeapSize the initial heap size
     * @param maxHeapSize the max heap size
     * @param vmArgs the arguments to pass to the JVM
     */
    public J2seResource( String version, String initialHeapSize, String maxHeapSize, String vmArgs ) {
        this.version = version;
        this.initialHeapSize = initialHeapSize;
        this.maxHeapSize = maxHeapSize;
        this.vmArgs = vmArgs;
    }

    /* (non-Javadoc)
     * @see com.inet.jnlp.JnlpElement#toXml(java.lang.String)
     */
    @Override
    public String toXml( String urlSuffix ) {
        String retval = "<j2se version=\"" + version + "\"";
        if (initialHeapSize != null) {
            retval += " initial-heap-size=\"" + initialHeapSize + "\"";
        }
        if (maxHeapSize != null) {
            retval += " max-heap-size=\"" + maxHeapSize + "\"";
        }
        if (vmArgs != null) {
            retval += " java-vm-args=\"" + vmArgs + "\"";
        }
        retval += "/>";
        return retval;
    }
}
