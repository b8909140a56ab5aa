/*
 * Supplies an SSLSocketFactory and a HostnameVerifier for setting up an HTTPS client. Both use the
 * platform's default certificate trust store and its default hostname check.
 */
package com.cyratro.library.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SslUtils {

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // A null key manager array means no client certificate is offered. Any failure is
            // rethrown unchecked, so callers never get null back.
            sc.init(null, createTrustManagers(), new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return ssfFactory;
    }

    // 使用系统默认的证书校验
    private static TrustManager[] createTrustManagers() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The cast selects the KeyStore overload of init; passing null loads the system's default
        // trusted certificates.
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }


}
