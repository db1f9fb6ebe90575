package com.inet.jnlp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <code>JnlpRegistry</code>
 *
 */
public class JnlpRegistry {

    private static JnlpRegistry instance = null;
    private Map<String, JnlpDocument> descriptors = new ConcurrentHashMap<>();

    /**
     * Constructor
     */
    private JnlpRegistry() {
    }

    /**
     * Returns the JnlpRegistry and registers a document with an "all-permissions" policy and a Java SE resource 1.8.*, 9.* and 10.*
     * if no document with the given title exists yet.
     * @param title The title of the Jnlp Document
     * @param mainJar The main jar
     * @param mainClass The main class
     * @return the jnlp registry instance
     */
    public static synchronized JnlpRegistry getInstance(String title, String mainJar, String mainClass) {
        return getInstanceWithResources( title, mainJar, mainClass, null, null, "--add-opens=java.base/java.net=ALL-UNNAMED --add-opens=java.base/java.security=ALL-UNNAMED --add-exports=java.base/sun.net.www.protocol.jar=ALL-UNNAMED --add-opens=java.desktop/sun.awt.shell=ALL-UNNAMED --add-exports=java.desktop/sun.print=ALL-UNNAMED ", null);
    }

    /**
     * Returns the JnlpRegistry and registers a document with an "all-permissions" policy plus the passed resources
     * if no document with the given title exists yet.
     * @param title The title of the Jnlp Document
     * @param mainJar The main jar
     * @param mainClass The main class
     * @param initialHeapSize the initial heap size to use
     * @param maxHeapSize the max heap size to use
     * @param javaVmArgs the jvm arguments
     * @param resources the list of additional jnlp resources
     * @return the jnlp registry instance
     */
    public static synchronized JnlpRegistry getInstanceWithResources(String title, String mainJar, String mainClass, String initialHeapSize, String maxHeapSize, String javaVmArgs, List<JnlpElement> resources) {
        if (instance == null) {
            instance = new JnlpRegistry();
        }
        JnlpDocument document = instance.getDescriptor(title);
        if (document == null) {
            instance.registerDescriptor(title, mainJar, mainClass, initialHeapSize, maxHeapSize, javaVmArgs, resources);
        }
        return instance;
    }

    private void registerDescriptor(String title, String mainJar, String mainClass, String initialHeapSize, String maxHeapSize, String javaVmArgs, List<JnlpElement> resources) {
        JnlpDocument doc = new JnlpDocument(title);
        doc.addSecurityEntry("<all-permissions/>");
        doc.addResource(new J2seResource("1.8.*", initialHeapSize, maxHeapSize, null));
        doc.addResource(new J2seResource("9.*", initialHeapSize, maxHeapSize, javaVmArgs));
        doc.addResource(new J2seResource("10.*", initialHeapSize, maxHeapSize, javaVmArgs));
        doc.addResource(new JarResource(mainJar, true, false));
        if (resources != null) {
            for (JnlpElement resource : resources) {
                doc.addResource(resource);
            }
        }
        doc.setApplicationDesc(new ApplicationDescriptor(mainClass));
        descriptors.put(title, doc);
    }

    /**
     * Return a Jnlp Document by its title
     * 
     * @param title the title to look for
     * @return the Jnlp document or null if the title does not exists
     */
    public JnlpDocument getDescriptor(String title) {
        return descriptors.get(title);
    }

}
