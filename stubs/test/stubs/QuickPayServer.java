/*
 * Stand-in for the quick-pay SDK's payment gateway (/wirelessbusi/commenurl) and its log server
 * (/ums/...). The gateway holds an RSA key pair and hands its public half to the SDK through the
 * setting dallanex.gateway.key; it opens each request (RSA secretKey, AES secretData) and answers
 * in JSON with retCode/retMsg: the init request (the one with the phone's resolution) gets an
 * order of 123.45 and its banks; the agreement and bank-prompt requests get their texts; any
 * other request (SMS, card-BIN, pay, sign) is refused as unpaid unless a test's own call
 * paid(true) sets it. The log server keeps each upload's path and content. Both print what
 * they get.
 */
package stubs;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuickPayServer {
	/** Each gateway request's opened parameters, oldest first. */
	public static final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
	/** Each log upload as "path content", oldest first. */
	public static final List<String> logs = new ArrayList<String>();
	private static boolean paid;
	private static KeyPair keys;

	public static synchronized void paid(boolean value) {
		paid = value;
	}

	static void install(StubServer server) {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			keys = generator.generateKeyPair();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : keys.getPublic().getEncoded()) {
			hex.append(String.format("%02X", b & 0xff));
		}
		System.setProperty("dallanex.gateway.key", hex.toString());
		server.point("dallanex.gateway.url", "/wirelessbusi/commenurl");
		server.point("dallanex.log.server", "");
		server.handle("/wirelessbusi/commenurl", ex -> {
			try {
				Map<String, String> params = open(StubServer.form(StubServer.body(ex)));
				synchronized (QuickPayServer.class) {
					requests.add(params);
				}
				String reply = answer(params).toString();
				System.out.println("gateway " + params + " -> " + reply);
				StubServer.reply(ex, 200, reply);
			} catch (Exception e) {
				StubServer.reply(ex, 400, e.toString());
			}
		});
		server.handle("/ums/", ex -> {
			String content = StubServer.form(StubServer.body(ex)).get("content");
			synchronized (QuickPayServer.class) {
				logs.add(ex.getRequestURI().getPath() + " " + content);
			}
			System.out.println("log " + ex.getRequestURI().getPath() + " " + content);
			StubServer.reply(ex, 200, "ok");
		});
	}

	/** The request's parameters: secretKey (RSA, hex) opens secretData (AES, Base64, GBK text k=v&k=v). */
	private static Map<String, String> open(Map<String, String> form) throws Exception {
		String hex = form.get("secretKey");
		byte[] sealed = new byte[hex.length() / 2];
		for (int i = 0; i < sealed.length; i++) {
			sealed[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsa.doFinal(sealed), "AES"));
		String text = new String(aes.doFinal(Base64.getDecoder().decode(form.get("secretData"))), "GBK");
		Map<String, String> params = new java.util.LinkedHashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq >= 0) {
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		params.put("funCode", form.get("funCode"));
		return params;
	}

	private static synchronized JSONObject answer(Map<String, String> params) throws Exception {
		JSONObject reply = new JSONObject().put("retCode", "0000").put("retMsg", "成功");
		if (params.containsKey("resolution")) {
			String bank = params.containsKey("bankCode") ? params.get("bankCode") : "CMB";
			reply.put("orderId", "Q" + params.get("tradeNo")).put("merId", "M1001").put("amount", "12345")
					.put("goodsName", "金币礼包").put("orderDesc", "600金币").put("orderTime", "20240101120000")
					.put("tradeNo", params.get("tradeNo")).put("merCustId", params.get("merCustId"))
					.put("bankName", "招商银行").put("binBankId", bank).put("terminalId", "T20240001").put("encryptKey", "K7e3a")
					.put("banks", new JSONArray()
							.put(new JSONObject().put("key", "1").put("items", new JSONArray()
									.put(bank("1", "招商银行", "CMB", "2")).put(bank("2", "工商银行", "ICBC", "1"))))
							.put(new JSONObject().put("key", "0").put("items", new JSONArray()
									.put(bank("3", "建设银行", "CCB", "1")))));
		} else if (params.containsKey("P400001_protocol")) {
			reply.put("protocol", "快捷支付服务协议：用户使用本服务即同意本协议。");
		} else if (params.containsKey("P400001_notify_default")) {
			for (String key : params.keySet()) {
				if (key.startsWith("P400001_notify_")) {
					reply.put(key, "#bankName#快捷支付，单笔限额以发卡行为准");
				}
			}
		} else if (!paid) {
			reply.put("retCode", "9001").put("retMsg", "未支付");
		}
		return reply;
	}

	private static JSONObject bank(String id, String name, String binBankId, String payElements) throws Exception {
		return new JSONObject().put("bankId", id).put("bankName", name).put("binBankId", binBankId).put("payElements", payElements);
	}
}
