package com.fentenix.mpay.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.os.Bundle;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayRequestTest {
	private static final BigInteger E = BigInteger.valueOf(65537);

	private static String meta(String key) throws Exception {
		Bundle b = RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(
				RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA).metaData;
		return b.get(key).toString();
	}

	/** The order the store launcher's charge(order, amount, gold) builds. */
	private static PayRequest order(String orderNo) throws Exception {
		PayRequest pr = new PayRequest();
		pr.addParam("notifyurl", meta("SELROVAN_NOTIFYURL"));
		pr.addParam("quantity", 1);
		pr.addParam("price", 6 * 100);
		pr.addParam("exorderno", orderNo);
		pr.addParam("cpprivateinfo", "60gold");
		pr.addParam("appid", meta("SELROVAN_PAYID"));
		pr.addParam("waresid", 1);
		return pr;
	}

	/** The app's modulus, as the pay platform has it from the app's registration. */
	private static BigInteger modulus() throws Exception {
		return new BigInteger(Base64.decode(meta("SELROVAN_PAYKEY")).split("\\+")[1]);
	}

	/** A result signature as the pay server makes it: the text under the public exponent. */
	private static String serverSign(String text) throws Exception {
		return new BigInteger(1, text.getBytes(StandardCharsets.UTF_8)).modPow(E, modulus()).toString(16);
	}

	@Test
	public void theOrderIsSignedWithTheManifestKeyAndOnlyTheLastOrdersResultSignIsLegal() throws Exception {
		String key = meta("SELROVAN_PAYKEY");
		String url = order("20240101-0007").genSignedUrlParamString(key);
		String head = "appid=300000001&cpprivateinfo=60gold&exorderno=20240101-0007&notifyurl=http://gameserver.example/pay/notify"
				+ "&price=600&quantity=1&waresid=1&signvalue=";
		assertTrue(url, url.startsWith(head));
		BigInteger sign = new BigInteger(url.substring(head.length()), 16);
		String md5 = com.fentenix.mpay.secmgr.DesProxy.md5Digest("160gold20240101-00076001300000001");
		assertEquals(new BigInteger(1, md5.getBytes(StandardCharsets.UTF_8)), sign.modPow(E, modulus()));

		assertTrue(PayRequest.isLegalSign(serverSign("20240101-0007#1001"), key));
		assertFalse(PayRequest.isLegalSign(serverSign("20240101-0008#1001"), key));
		assertFalse(PayRequest.isLegalSign("12ab", key));
	}

	@Test
	public void badOrderNumbersAndKeysAreRefused() throws Exception {
		String key = meta("SELROVAN_PAYKEY");
		assertNull(order("x".repeat(51)).genSignedUrlParamString(key));
		assertNull(order("a=b").genSignedUrlParamString(key));
		assertNull(order("a&b").genSignedUrlParamString(key));
		assertNull(order("").genSignedUrlParamString(key));
		assertNull(order("20240101-0007").genSignedUrlParamString(""));
		String url = order("x".repeat(50)).genSignedUrlParamString(key);
		assertFalse(url.endsWith("signvalue="));
		assertTrue(order("20240101-0007").genSignedUrlParamString("bm90LWEta2V5").endsWith("&signvalue="));
	}
}
