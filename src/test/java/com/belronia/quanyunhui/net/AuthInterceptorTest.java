/*
 * Sends one request to a local TestHttpServer through an OkHttp client that has only
 * RetrofitManager.AuthInterceptor, then returns the headers that arrived. Each test saves a
 * different mix of client_data, login_data and VENUES_DATA in SpHelper and checks which headers
 * follow from it. setUp starts a fresh server for each test and tearDown stops it.
 */
package com.belronia.quanyunhui.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.belronia.quanyunhui.AppContext;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.util.SpHelper;
import com.sun.net.httpserver.Headers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The headers that RetrofitManager's interceptor adds from the stored client, login and venue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AuthInterceptorTest {
    private TestHttpServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestHttpServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Headers send() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RetrofitManager.AuthInterceptor()).build();
        client.newCall(new Request.Builder().url(server.url() + "mobile/user/profile").build()).execute().close();
        // execute() has returned by this point, so lastHeaders holds this request's headers.
        Headers headers = server.lastHeaders;
        // Every request carries a nonce and a timestamp, whatever is stored.
        assertFalse(headers.getFirst("NonceStr").isEmpty());
        assertFalse(headers.getFirst("TimeStamp").isEmpty());
        return headers;
    }

    @Test
    public void withoutClientDataOnlyNonceAndTime() throws Exception {
        Headers headers = send();
        assertNull(headers.getFirst("Ac"));
        assertNull(headers.getFirst("Authorization"));
    }

    @Test
    public void clientDataWithoutTokenAddsAc() throws Exception {
        ClientData client = new ClientData();
        client.setAc("ac1");
        SpHelper.saveObject("client_data", client);
        Headers headers = send();
        assertEquals("ac1", headers.getFirst("Ac"));
        assertNull(headers.getFirst("Authorization"));
        // With an Ac but no token, neither Authorization nor Venue is sent.
        assertNull(headers.getFirst("Venue"));
    }

    @Test
    public void tokenAddsAuthorizationAndVenue() throws Exception {
        ClientData client = new ClientData();
        client.setAc("ac1");
        SpHelper.saveObject("client_data", client);
        LoginData login = new LoginData();
        login.setToken("tok");
        SpHelper.saveObject("login_data", login);
        VenueDetailData venue = new VenueDetailData();
        venue.setId("v7");
        SpHelper.saveObject("VENUES_DATA", venue);
        Headers headers = send();
        assertEquals("ac1", headers.getFirst("Ac"));
        // The token is sent with a Bearer prefix, and the venue id is sent as Venue.
        assertEquals("Bearer tok", headers.getFirst("Authorization"));
        assertEquals("v7", headers.getFirst("Venue"));
    }
}
