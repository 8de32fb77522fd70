/*
 * Wraps the platform's default X509 trust manager and forwards client checks, server checks and
 * issuer queries to it unchanged. All lookup happens once in the constructor, so a failure shows
 * up when the object is built rather than during a handshake.
 */
package com.selrovan.usersdk;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager {
    private final X509TrustManager defaultManager;

    // Delegates certificate checks to the platform's default trust store
    SystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // The first X509TrustManager the factory returns is used, and any others are ignored.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        // Without an X509 manager there is nothing to delegate to, so construction fails with a
        // KeyStoreException.
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        this.defaultManager = found;
    }
    
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.defaultManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.defaultManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return this.defaultManager.getAcceptedIssuers();
    }
}
