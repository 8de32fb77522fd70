/*
 * Wraps the platform's default X509 trust manager for a given truststore and adds one more server
 * check. After the normal chain validation passes, the leaf certificate's issuer and subject names
 * are joined and their String hashCode must appear in a fixed list. Client checks and accepted
 * issuers go straight to the wrapped manager.
 */
package com.zenbevio.pay.sdk.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

final class PinningTrustManager implements X509TrustManager {
	
	// hash codes of issuer name + subject name of the accepted server certificates
	private static final int[] knownHashes = { 1373588620 };

	private X509TrustManager delegate = null;

	public PinningTrustManager(KeyStore truststore)
			throws KeyStoreException, NoSuchAlgorithmException {
		// The first manager from the default-algorithm factory becomes the delegate. An empty
		// result is raised as NoSuchAlgorithmException, so construction fails instead of leaving
		// the delegate null.
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(truststore);
		TrustManager truseManager[] = trustManagerFactory.getTrustManagers();
		if (truseManager.length == 0) {
			throw new NoSuchAlgorithmException("no trust manager found");
		}
		this.delegate = (X509TrustManager) truseManager[0];
	}

	@Override
	public final void checkClientTrusted(X509Certificate cert[], String s) throws CertificateException {
		delegate.checkClientTrusted(cert, s);
	}

	@Override
	public final void checkServerTrusted(X509Certificate cert[], String s) throws CertificateException {
		boolean trueCA = false;
		// A null or empty chain is rejected before anything is delegated, because cert[0] is read
		// afterwards.
		if(cert==null||cert.length<=0)
			throw new CertificateException();
		delegate.checkServerTrusted(cert, s);
		X500Principal x500IP = cert[0].getIssuerX500Principal();
		X500Principal x500SP = cert[0].getSubjectX500Principal();
		int hashcode =(x500IP.getName()+x500SP.getName()).hashCode();
		for (int ik : knownHashes) {
			trueCA = ik == hashcode || trueCA;
		}
		if(!trueCA){
			throw new CertificateException();
		}
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}
}
