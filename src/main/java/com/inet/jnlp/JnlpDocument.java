package com.inet.jnlp;

import com.inet.lib.util.EncodingFunctions;
import com.inet.lib.util.StringFunctions;
import com.inet.shared.servlet.ServletUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <code>JnlpDocument</code>
 *
 */
public class JnlpDocument {
    private String vendor = "Example Software";
    private final String title;
    private String codebase;
    private List<JnlpElement> resources = new ArrayList<>();
    private List<JnlpProperty> properties = new ArrayList<>();
    private List<String> securityEntries = new ArrayList<>();
    private ApplicationDescriptor applicationDesc;
    private Map<String, String> iconsByOs = new HashMap<>();
    private String urlSuffix;
    private String description;
    private String shortDescription;

    private static final String[] reservedParams = {"http_server_port", "http_server", "application_context", "context"};

    private static final String[] internalParams = {"instance", "timestamp"};
    private boolean offlineAllowed;
    private String servletUrl;
    private String queryString;
    private boolean hasHref = false;

    /**
     * Constructor
     * @param title the title of the document
     */
    public JnlpDocument( String title ) {
        this.title = title;
    }

    /**
     * Sets the codebase to the given path and ensures it ends with a '/'.
     * @param codebase The http codebase, e.g. http://host:8888/server/lib
     */
    public void setCodebase( String codebase ) {
        if( !codebase.endsWith( "/" ) ) {
            codebase += "/";
        }
        this.codebase = codebase;
    }

    /**
     * Sets the suffix to add to all urls generated. The suffix should start with a ';'.
     * @param urlSuffix the suffix to add to all urls.
     */
    public void setUrlSuffix(String urlSuffix) {
        this.urlSuffix = urlSuffix;
    }

    /**
     * Sets the description of the application.
     * @param description the description
     */
    public void setDescription( String description ) {
        this.description = description;
    }

    /**
     * Sets the short description of the application.
     * @param shortDescription the short description
     */
    public void setDescriptionShort( String shortDescription ) {
        this.shortDescription = shortDescription;
    }

    /**
     * Sets whether the application may be started offline.
     * @param offlineAllowed true, if the application may be started offline
     */
    public void setOfflineAllowed( boolean offlineAllowed ) {
        this.offlineAllowed = offlineAllowed;
    }

    /**
     * Returns the request URL that {@link #initFromRequest} stored, ending with a '/'.
     * @return the request URL, or null before the first request
     */
    public String getRequestUrl() {
        return servletUrl;
    }

    /**
     * Adds an icon to show during the loading phase.
     * @param os the optional operation system
     * @param hrefImgFile the gif/png file href
     * @throws MalformedURLException in case of an error creating the url from the given parameter
     */
    public void addIcon(String os, String hrefImgFile) throws MalformedURLException {
        iconsByOs.put(os, new URL(codebase + hrefImgFile).toString());
    }

    /**
     * Adds a security element, such as "&lt;all-permissions />".
     * @param securityEntry the security element
     */
    public void addSecurityEntry(String securityEntry) {
        securityEntries.add(securityEntry);
    }

    /**
     * Adds a resource entry, such as a jar file.
     * @param element a jnlp element
     */
    protected void addResource(JnlpElement element) {
        resources.add( element );
    }

    /**
     * Adds a property entry.
     * @param property the property
     */
    public void addProperty( JnlpProperty property ) {
        properties.add( property );
    }

    /**
     * Sets an instance of {@link ApplicationDescriptor}
     * 
     * @param applicationDesc the application descriptor to set
     */
    public void setApplicationDesc(ApplicationDescriptor applicationDesc) {
        this.applicationDesc = applicationDesc;
    }

    /**
     * @return the Application Descriptor
     */
    public ApplicationDescriptor getApplicationDesc() {
        return applicationDesc;
    }

    /**
     * Produces the xml representation as a String.
     * @return The xml document
     */
    public String toXml() {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        xml.append("<jnlp codebase=\"");
        if (codebase != null) {
            xml.append(codebase);
        }
        if (hasHref) {
            xml.append("\" href=\"");
            if (servletUrl != null) {
                xml.append(servletUrl);
                if( queryString != null && queryString.length() > 0 ) {
                    xml.append( "?" ).append( queryString );
                }
            }
        }
        xml.append("\">\n");
        if( iconsByOs == null || iconsByOs.size() == 0 ) {
            xml.append("\t<information>\n");
            appendInformation(xml);
            xml.append("\t</information>\n");
        } else {
            for( Map.Entry<String, String> e : iconsByOs.entrySet() ) {
                xml.append("\t<information");
                if (e.getKey() != null) {
                    xml.append(" os=\"").append(e.getKey()).append("\"");
                }
                xml.append( ">\n" );
                appendInformation(xml);
                if (e.getValue() != null) {
                    xml.append("\t\t<icon ").append("href=\"").append(e.getValue()).append("\" ")
                       .append("/>\n");
                }
                xml.append( "\t</information>\n" );
            }
        }
        if (securityEntries.size() > 0) {
            xml.append("\t<security>\n");
            for( String s : securityEntries ) {
                xml.append( "\t\t" ).append( s ).append( "\n" );
            }
            xml.append("\t</security>\n");
        }
        if ( resources.size() > 0 || (properties != null && properties.size() >0) ) {
            xml.append("\t<resources>\n");
            if (resources.size() > 0) {
                for( JnlpElement el : resources ) {
                    xml.append("\t\t").append(el.toXml(urlSuffix)).append("\n");
                }
            }
            if (properties != null && properties.size() >0) {
                for( JnlpElement el : properties ) {
                    xml.append("\t\t").append(el.toXml(urlSuffix)).append("\n");
                }
            }
            xml.append("\t</resources>\n");
        }
        if (applicationDesc != null) {
            xml.append("\t<application-desc main-class=\"").append(applicationDesc.getMainClass()).append("\">\n");
            List<String> arguments = applicationDesc.getArguments();
            if( arguments.size() > 0 ) {
                for( String arg : arguments ) {
                    if( arg.trim().length() > 0 ) {
                        xml.append("\t\t<argument>").append(arg).append("</argument>\n");
                    }
                }
            }
            applicationDesc.getArguments().clear();
            xml.append("\t</application-desc>\n");
        } else {
            xml.append("\t<component-desc/>\n");
        }
        xml.append("</jnlp>\n");
        properties.clear();
        return xml.toString();
    }

    private void appendInformation(StringBuilder xml) {
        if (title != null) {
            xml.append("\t\t<title>").append(title).append("</title>\n");
        }
        if (vendor != null) {
            xml.append("\t\t<vendor>").append(vendor).append("</vendor>\n");
        }
        if (description != null) {
            xml.append("\t\t<description>").append(description).append("</description>\n");
        }
        if (shortDescription != null) {
            xml.append("\t\t<description kind=\"short\">").append(shortDescription).append("</description>\n");
        }
        if (offlineAllowed) {
            xml.append("\t\t<offline-allowed/>\n");
        }
    }

    /**
     * Initializes this document from the given request.
     * 
     * @param request the request
     * @param jnlpHandler a handler for jnlp properties in the request
     */
    public void initFromRequest( HttpServletRequest request, RequestParameterHandler jnlpHandler ) {

        HttpSession session = request.getSession();
        if( session != null ) {
            this.setUrlSuffix( ";jsessionid=" + session.getId() );
        }

        servletUrl = getRequestBase( request );

        queryString = getEscapedQuery( request );
        String query = request.getQueryString();
        if( query != null ) {
            String[] args = query.split( "&" );
            for( String param : args ) {
                String[] pair = param.split( "=", 2 );
                String key = pair.length >= 1 ? EncodingFunctions.decodeUrlParameter( pair[0] ) : "";
                String value = pair.length > 1 ? EncodingFunctions.decodeUrlParameter( pair[1] ) : "";
                if( key.startsWith( "jnlp." ) ) {
                    addProperty( new JnlpProperty( key, value ) );
                } else {
                    // check, if request parameter should be handled
                    if( !jnlpHandler.handleRequestParameter( key, value ) ) {
                        boolean isReserved = false;
                        for (String reserved : reservedParams) {
                            if (key.equals(reserved)) {
                                isReserved = true;
                                break;
                            }
                        }
                        boolean isInternal = false;
                        for (String internal : internalParams) {
                            if (key.equals(internal)) {
                                isInternal = true;
                                break;
                            }
                        }
                        String entry = key + (value.length() > 0 ? "=" : "") + value;
                        if (!isReserved && !isInternal && entry.trim().length() > 0) {
                            applicationDesc.addArgument(escapeXml(entry));
                        }
                    }
                }
            }
        }
        String clientCookie = request.getParameter( "instance" );
        if( StringFunctions.isEmpty( clientCookie ) ) {
            clientCookie = ServletUtils.getSessionClientCookie( request );
        }
        if( clientCookie != null && !clientCookie.isEmpty() ) {
            applicationDesc.addArgument( escapeXml( "Cookie=" + clientCookie ) );
        }
    }

    /**
     * Escapes the characters that would break the xml text content of an argument element.
     * @param text the text to escape
     * @return the escaped text
     */
    private static String escapeXml( String text ) {
        return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
    }

    /**
     * Escapes the characters that are special in an xml attribute value.
     * @param text the text to escape
     * @return the escaped text
     */
    static String escapeAttribute( String text ) {
        return escapeXml( text ).replace( "\"", "&quot;" ).replace( "'", "&apos;" );
    }

    private String getRequestBase( HttpServletRequest request ) {
        String requestPath = request.getRequestURL().toString();
        if (requestPath.indexOf('?') > 0) {
            requestPath = requestPath.substring(0, requestPath.indexOf('?'));
        }
        if (!requestPath.endsWith("/")) {
            requestPath += '/';
        }
        return requestPath;
    }

    private String getEscapedQuery( HttpServletRequest request ) {
        String query = request.getQueryString();
        if( query != null ) {
            if( query.startsWith( "&" ) ) {
                query = query.substring( 1 );
            }
            // escape characters that are special in an xml attribute value
            query = escapeAttribute( query );
        }
        return query != null ? query : "";
    }
}
