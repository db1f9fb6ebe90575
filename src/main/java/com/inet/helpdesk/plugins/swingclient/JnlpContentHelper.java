/*
 * Supplies shared helpers for servlets that build a JNLP launch descriptor: reading the splash and
 * theme settings from configuration, deriving the server base URL and a Windows-login flag from
 * the request, and turning accepted request parameters into jnlp.-prefixed descriptor properties.
 * handleParameter is meant to be called once per request parameter while a descriptor is being
 * filled. For a ticket ID it queries the database, so the descriptor carries that ticket's BunID
 * instead. The class keeps no per-request state; its only fields are static configuration handles.
 */
package com.inet.helpdesk.plugins.swingclient;

import com.inet.config.ConfigValue;
import com.inet.helpdesk.config.HDConfigKeys;
import com.inet.helpdesk.core.HDLogger;
import com.inet.helpdesk.core.data.ConnectionFactory;
import com.inet.jnlp.JnlpDocument;
import com.inet.jnlp.JnlpProperty;
import com.inet.plugin.ServerPluginManager;
import com.inet.shared.servlet.ProxyHttpServletRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

public abstract class JnlpContentHelper extends HttpServlet {

    private static final ConfigValue<String> SPLASHSCREEN = new ConfigValue<String>(HDConfigKeys.SPLASH_FILE);

    protected static final ConfigValue<String> THEME = new ConfigValue<String>(HDConfigKeys.THEME);

    /**
     * Determines the splash screen path for the client.
     * 
     * @return "splash/" if a splash file is configured, otherwise the configured value
     */
    protected String getSplashScreenFileName() {
        String splash = SPLASHSCREEN.get();
        // Blank or whitespace-only values fall through and are returned unchanged, so an empty
        // string stays empty and null stays null.
        if (splash != null && splash.trim().length() > 0) {
            // Verzeichnis splash ermitteln
            return "splash/";
        }
        return splash;
    }

    protected String getBaseUrl( HttpServletRequest req )
    {
        // The result is whatever getHttpServerPort yields, then the context path and a slash; for
        // context /hd the tail is "/hd/", so callers can append "content" directly.
        return ProxyHttpServletRequest.getHttpServerPort(req) + req.getContextPath()+"/";
    }

    protected String windowsLoginForced( HttpServletRequest req )
    {
        // An explicit login parameter wins over the URL: login=windows gives "true", and any other
        // value, even an empty one, gives "false".
        String loginParameter = req.getParameter( "login" );
        if( loginParameter != null )
        {
            return Boolean.toString( "windows".equals( loginParameter ) );
        }
        // Lowercasing makes the suffix check case-insensitive, so a URL ending in /WindowsLogin/
        // also yields "true"; the query string is not part of getRequestURL.
        String url = req.getRequestURL().toString().toLowerCase();
        return Boolean.toString( url.endsWith( "/windowslogin" ) || url.endsWith( "/windowslogin/" ) );
    }

    /**
     * Adds a supported request parameter as property to the JNLP description. A ticket ID is replaced by the BunID
     * of the ticket.
     * 
     * @param description the JNLP description that is to be completed
     * @param key the parameter name
     * @param value the parameter value
     * @return true if the parameter was added to the description
     */
    public boolean handleParameter( JnlpDocument description, String key, String value )
    {
        // Keys are compared in lower case, so FS and fs are treated alike; an empty value becomes
        // "true", so a bare flag such as ?debug is still added.
        key = key.toLowerCase();

        if( value.length() == 0 )
        {
            value = "true";
        }
        if( key.equals( "login" ) )
        {
            key = "hds.login";
        }
        if( key.equals( "fs" ) )
        {
            try
            {
                // Only a whole-number font scale is renamed to hds.fontscale; a value like 1.5
                // fails parsing, is logged, keeps the key fs and is then rejected by the check
                // below.
                Integer.parseInt( value );
                key = "hds.fontscale";
            }
            catch( Exception ex )
            {
                HDLogger.error( ex );
            }
        }
        // Only these five keys are accepted; any other key returns false and leaves the descriptor
        // unchanged.
        if( "hds.login".equals( key ) || "hds.fontscale".equals( key ) || "ticketid".equals( key ) || "kb".equals( key )
                        || "debug".equals( key ) )
        {
            if( "ticketid".equals( key ) )
            {
                StringBuilder buf = new StringBuilder();
                // Keeps only the digits, so "T-1234" becomes 1234 before it goes into the query.
                for( int i = 0; i < value.length(); i++ )
                {
                    if( value.charAt( i ) >= '0' && value.charAt( i ) <= '9' )
                    {
                        buf.append( value.charAt( i ) );
                    }
                }

                String keyValue = null;

                ConnectionFactory connFactory = ServerPluginManager.getInstance().getSingleInstance( ConnectionFactory.class );

                Connection con = null;
                Statement st = null;
                ResultSet rs = null;
                try
                {
                    con = connFactory.getConnection();
                    st = con.createStatement();
                    rs = st.executeQuery( "SELECT BunID FROM tblAuftraege WHERE AufID = " + buf.toString() );
                    rs.next();
                    // If the query throws SQLException, keyValue stays null and the parameter is
                    // dropped below.
                    keyValue = String.valueOf( rs.getInt( "BunID" ) );
                }
                catch( SQLException ex )
                {
                    HDLogger.error( ex );
                }
                finally
                {
                    try
                    {
                        st.close();
                    }
                    catch( Exception ignore )
                    {
                        // Do nothing
                    }
                    try
                    {
                        con.close();
                    }
                    catch( Exception ignore )
                    {
                        // Do nothing
                    }
                }

                if( keyValue == null )
                {
                    return false;
                }

                value = keyValue;
            }

            // Property names gain the jnlp. prefix, so fs=2 ends up as jnlp.hds.fontscale=2 and
            // ticketid=17 as jnlp.ticketid set to the BunID of ticket 17.
            description.addProperty( new JnlpProperty( "jnlp." + key, value ) );
            return true;
        }
        return false;
    }

}
