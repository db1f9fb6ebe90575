/*
 * Serves the JNLP descriptor that launches the standalone desktop client. For the servlet root it
 * gets a descriptor from JnlpRegistry, built from the jar, the main class, JVM module arguments
 * and the configured heap limit. The request parameters then flow through the inherited
 * handleParameter. After that come the codebase, description, icon and hds.* properties taken from
 * configuration, login settings and the request, and the result is written as a UTF-8 download.
 */
package com.inet.helpdesk.plugins.swingclient;

import com.inet.authentication.base.LoginManager;
import com.inet.config.ConfigValue;
import com.inet.helpdesk.config.HDConfigKeys;
import com.inet.http.PluginServlet;
import com.inet.jnlp.J2seResource;
import com.inet.jnlp.JnlpDocument;
import com.inet.jnlp.JnlpElement;
import com.inet.jnlp.JnlpProperty;
import com.inet.jnlp.JnlpRegistry;
import com.inet.shared.servlet.ServletUtils;

import java.io.IOException;
import java.util.Arrays;

import javax.annotation.Nonnull;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This Servlet provides a jnlp descriptor file which describes the standalone client. Further settings are made via
 * the request parameters of this servlet.
 */
public class JnlpServlet extends JnlpContentHelper implements PluginServlet {

    /**
     * The maximum amount of memory used for the client.
     */
    private static final ConfigValue<Integer> MAX_HEAP_SIZE = new ConfigValue<>(HDConfigKeys.CLIENT_MAX_HEAP_SIZE);

    /* (non-Javadoc)
     * @see com.inet.http.PluginServlet#getPathSpec()
     */
    @Override
    @Nonnull
    public String getPathSpec() {
        // This is the registered path; the descriptor is produced only at its root, with or
        // without a trailing slash.
        return "/jnlp/helpdesk";
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public synchronized void service( HttpServletRequest req, HttpServletResponse res ) throws ServletException, IOException {

        // Synchronized: the registry hands every request the same document to fill.
        // Any other sub-path, or a missing descriptor, ends in the file-not-found response at the
        // end.
        String pathInfo = req.getPathInfo();
        if( pathInfo == null || "/".equals( pathInfo ) )
        {
            // These module opens and exports are passed to the client JVM so the client can reach
            // JDK-internal packages under the module system; each entry ends with a space so they
            // join into one argument string.
            String vmArgs = "--add-opens=java.base/java.security=ALL-UNNAMED "
                    + "--add-exports=java.base/sun.net.www.protocol.jar=ALL-UNNAMED "
                    + "--add-exports=java.base/sun.net.www.protocol.http=ALL-UNNAMED "
                    + "--add-exports=java.desktop/com.sun.awt=ALL-UNNAMED "
                    + "--add-exports=java.desktop/sun.swing=ALL-UNNAMED "
                    + "--add-exports=java.desktop/sun.awt=ALL-UNNAMED "
                    + "--add-exports=java.desktop/sun.print=ALL-UNNAMED ";

            Integer maxHeap = MAX_HEAP_SIZE.get();
            // The configured value is in megabytes: 512 becomes "512M". With no setting, null is
            // passed on both as the heap size and to the J2SE resource.
            String maxHeapSize = maxHeap != null ? maxHeap + "M" : null;
            
            // The same title names the registry entry and the descriptor read back from it.
            JnlpDocument descriptor = JnlpRegistry.getInstanceWithResources( "i-net HelpDesk Anwendung", "Dialog.jar",
                    "inet.HelpDeskAlone", null, maxHeapSize, vmArgs,
                    Arrays.asList( new JnlpElement[] { new J2seResource( "1.7.*", null, maxHeapSize, null ) } ) ).getDescriptor( "i-net HelpDesk Anwendung" );
            if( descriptor != null )
            {
                // Parameters are applied first, through handleParameter, and the fixed properties
                // are added after them; a rejected or failed parameter simply adds nothing.
                descriptor.initFromRequest( req, ( key, value ) -> handleParameter( descriptor, key, value ) );
                String baseUrl = getBaseUrl( req );
                // For a base URL ending in /hd/, the codebase ends in /hd/content, while
                // jnlp.hds.codebase below gets the same value with a trailing slash.
                String codebase = baseUrl + "content";
                descriptor.setCodebase( codebase );
                descriptor.addProperty( new JnlpProperty( "jnlp.codebase", codebase ) );
                descriptor.setDescription( "Standalone-Client fuer den i-net HelpDesk Server" );
                descriptor.setDescriptionShort( "i-net HelpDesk Standalone Client" );
                descriptor.addIcon( null, "../images/icon_128.png" );
                descriptor.setOfflineAllowed( true );
                descriptor.addProperty( new JnlpProperty( "jnlp.hds.splashscreen", getSplashScreenFileName() ) );
                descriptor.addProperty( new JnlpProperty( "jnlp.hds.theme", THEME.get() ) );
                // Encodes the login options as a level: "0" when users cannot change passwords,
                // "1" when they can but cannot register, and "2" when they can do both.
                // Registration is only checked when password change is allowed.
                String dbAuth = LoginManager.isUserCanChangePassword() ? LoginManager.isUserCanRegister() ? "2" : "1" : "0";
                descriptor.addProperty( new JnlpProperty( "jnlp.hds.dbauth", dbAuth ) );
                descriptor.addProperty( new JnlpProperty( "jnlp.hds.windowslogin", windowsLoginForced( req ) ) );
                descriptor.addProperty( new JnlpProperty( "jnlp.hds.codebase", baseUrl + "content/" ) );
                descriptor.addProperty( new JnlpProperty( "jnlp.hds.requesturl", descriptor.getRequestUrl() ) );
                descriptor.addProperty( new JnlpProperty( "sun.java2d.noddraw", "true" ) );

                String content = descriptor.toXml();
                if( content != null )
                {
                    // The length comes from the encoded bytes, not the string, so non-ASCII
                    // characters still give a correct Content-Length.
                    byte[] bytes = content.getBytes( "UTF-8" );
                    // The attachment disposition and JNLP content type make the response a
                    // download named helpdesk.jnlp of the JNLP file type.
                    res.setHeader( "content-disposition", "attachment; filename=\"helpdesk.jnlp\"" );
                    res.setContentType( "application/x-java-jnlp-file" );
                    res.setContentLength( bytes.length );
                    res.getOutputStream().write( bytes );
                }
                // Returns even when toXml gave null, so such a request gets an empty response
                // rather than a not-found page.
                return;
            }
            // end pathInfo == null || "/".equals( pathInfo )
        }
        ServletUtils.sendFileNotExist( req, res );
    }

}
