/*
 * Sends requests to /jnlp/designer to check three things. Request parameters become JNLP
 * properties or arguments. Values from one request do not carry over into the next. Concurrent
 * requests each get only their own arguments, even though the servlet fills one shared document.
 */
package com.inet.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

/**
 * The JNLP library's rules (com.inet.jnlp) through the designer's descriptor, whose servlet
 * handles no parameter of its own.
 */
class JnlpLibraryTest extends HostTestBase
{
    @Test
    void requestParametersBecomePropertiesAndArguments() throws Exception
    {
        // The query mixes encoded jnlp.* properties, parameters that must not appear (http_server,
        // context, timestamp), a plain argument, a value-less flag, and instance, which comes out
        // as the Cookie argument. For example, foo=%3Cb%3E decodes to <b> and must be XML-escaped.
        String xml = get( "/jnlp/designer?jnlp.a=x%26y&http_server=h&context=c&timestamp=1&foo=%3Cb%3E&flag&instance=abc&jnlp.b=1%2B1" ).body();
        assertTrue( xml.contains( "<property name=\"jnlp.a\" value=\"x&amp;y\"/>" ), xml );
        assertTrue( xml.contains( "<property name=\"jnlp.b\" value=\"1+1\"/>" ), xml );
        assertTrue( xml.contains( "<argument>foo=&lt;b&gt;</argument>" ), xml );
        assertTrue( xml.contains( "<argument>flag</argument>" ), xml );
        assertTrue( xml.contains( "<argument>Cookie=abc</argument>" ), xml );
        assertFalse( xml.contains( "http_server" ) || xml.contains( "context=" ) || xml.contains( "timestamp" ) || xml.contains( "instance" ), xml );
    }

    @Test
    void argumentsAndPropertiesAreClearedAndTheSessionIsTheCookie() throws Exception
    {
        get( "/jnlp/designer?jnlp.a=1&foo=bar" );
        Response second = get( "/jnlp/designer" );
        assertFalse( second.body().contains( "jnlp.a" ) || second.body().contains( "foo=bar" ), second.body() );
        // The regex keeps only the JSESSIONID value, up to the first '.' or ';', so it can be
        // compared with the Cookie argument.
        String session = second.connection().getHeaderField( "Set-Cookie" ).replaceAll( "JSESSIONID=([^.;]*).*", "$1" );
        // Splitting on "<argument>" gives one more piece than there are arguments, so 1 means the
        // Cookie argument is the only one.
        assertEquals( 1, second.body().split( "<argument>" ).length - 1, second.body() );
        assertTrue( second.body().contains( "<argument>Cookie=" + session + "</argument>" ), second.body() );
    }

    @Test
    void concurrentRequestsKeepTheirOwnArguments() throws Exception
    {
        // 64 requests on 16 threads overlap on the synchronized service method, and each answer is
        // matched by index to its own instance value.
        ExecutorService pool = Executors.newFixedThreadPool( 16 );
        try
        {
            List<Future<String>> answers = new ArrayList<>();
            for( int i = 0; i < 64; i++ )
            {
                String path = "/jnlp/designer?instance=u" + i;
                answers.add( pool.submit( () -> get( path ).body() ) );
            }
            for( int i = 0; i < answers.size(); i++ )
            {
                String xml = answers.get( i ).get();
                assertEquals( 1, xml.split( "<argument>" ).length - 1, xml );
                assertTrue( xml.contains( "<argument>Cookie=u" + i + "</argument>" ), xml );
            }
        }
        finally
        {
            pool.shutdown();
        }
    }
}
