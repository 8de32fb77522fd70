/*
 * Apache HttpClient socket factory whose sockets come from its own TLS SSLContext, set up with a
 * SystemTrustManager; the null key managers and random source are left for SSLContext to fill with
 * defaults.
 */
package com.selrovan.usersdk;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TlsSocketFactory extends SSLSocketFactory {
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(KeyStore truststore) throws KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // The truststore passed here goes only to the superclass, because both createSocket
        // overrides below use sslContext instead.
        super(truststore);
        this.sslContext.init(null,
                new TrustManager[] { new SystemTrustManager() }, null);
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port,
            boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket for the given host and port.
        return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public final Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }
}
