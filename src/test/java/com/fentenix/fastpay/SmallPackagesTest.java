package com.fentenix.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alipay.sdk.protocol.ElementAction;
import com.elnovex.payment.ElnovexSign;
import com.fentenix.fastpay.task.plugin.zenbevio.Md5Signer;
import com.fentenix.fastpay.task.plugin.zenbevio.ParamSigner;
import com.fentenix.fastpay.task.plugin.zenbevio.RsaSigner;
import com.zenbevio.pay.sdk.model.PayOrder;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The public calls of the packages nothing in the game calls, and the card SDK's order signers. */
@RunWith(RobolectricTestRunner.class)
public class SmallPackagesTest {
	private static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	@Test
	public void elnovexSignsTheSortedParamsButSignWithTheBillNo() throws Exception {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("b", 2);
		params.put("sign", "old");
		params.put("a", "x");
		assertEquals(md5("a=x&b=2bill7"), ElnovexSign.sign(params, "bill7"));
		assertNull(ElnovexSign.sign(params, null));
	}

	@Test
	public void anActionIsMadeFromJsonWithItsDefaultsOrCopiedUnderANewName() throws Exception {
		ElementAction action = ElementAction.fromJson(new JSONObject("{\"name\":\"pay\",\"params\":\"{}\",\"https\":false}"));
		assertEquals("pay", action.getName());
		assertFalse(action.isHttps());
		assertTrue(action.isValidate() && action.isFormSubmit());
		assertEquals("", action.getNamespace());
		assertEquals("https://mclient.alipay.com/gateway.do", action.getHost());
		ElementAction copy = ElementAction.create("query", action);
		assertEquals("query", copy.getName());
		assertEquals("{}", copy.getParams());
		assertFalse(copy.isHttps());
		assertNull(ElementAction.create("", action));
		assertNull(ElementAction.fromJson(null));
	}

	@Test
	public void anOrderIsSignedOverItsSortedValuesButTheUserWithMd5OrRsa() throws Exception {
		PayOrder order = new PayOrder();
		order.setOid_partner("P1");
		order.setUser_id("U1");
		order.setSign_type("MD5");
		order.setNo_order("OC1");
		order.setName_goods("");
		order.setMoney_order("6.00");
		String text = ParamSigner.buildSignString(order);
		assertEquals("money_order=6.00&no_order=OC1&oid_partner=P1&sign_type=MD5", text);
		assertEquals(md5(text + "&key=k1"), Md5Signer.md5Sign(text, "k1"));

		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		String sign = RsaSigner.sign(text, Base64.encodeToString(keys.getPrivate().getEncoded(), 0));
		Signature check = Signature.getInstance("MD5withRSA");
		check.initVerify(keys.getPublic());
		check.update(text.getBytes(StandardCharsets.UTF_8));
		assertTrue(check.verify(Base64.decode(sign, 0)));
		assertNull(RsaSigner.sign(text, "not a key"));
	}
}
