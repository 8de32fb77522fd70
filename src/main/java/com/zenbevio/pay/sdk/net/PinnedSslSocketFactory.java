/*
 * Adapts Apache HttpClient's SSLSocketFactory so that every socket comes from a separate TLS
 * context whose only trust manager is a PinningTrustManager over the same truststore. The
 * superclass still receives the truststore, but both createSocket overrides go through this
 * class's own context instead.
 */
package com.zenbevio.pay.sdk.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 直连SSL安全检测
 */
public class PinnedSslSocketFactory extends SSLSocketFactory {
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public PinnedSslSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		TrustManager tm = new PinningTrustManager(truststore);
		// Passing null key managers and a null random source leaves the client keys and randomness
		// at their defaults.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return (SSLSocket) sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket,
				host, port, autoClose);
	}

}
