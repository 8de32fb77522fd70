/*
 * Stand-in for the quick-pay SDK's payment gateway (/wirelessbusi/commenurl) and its log server
 * (/ums/...). The gateway holds an RSA key pair and hands its public half to the SDK through the
 * setting dallanex.gateway.key; it opens each request (RSA secretKey, AES secretData) and answers
 * in JSON with retCode/retMsg: the init request (the one with the phone's resolution) gets the
 * order its trade number names (added by order(...); an unknown one is refused), the request's
 * merchant, the requested bank and the banks; the agreement and bank-prompt requests get their
 * texts; any other request (SMS, card-BIN, pay, sign) is refused as unpaid unless a test's own call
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
	/** trade number -> amount in fen, goods, order time. */
	private static final Map<String, String[]> orders = new java.util.HashMap<String, String[]>();
	private static boolean paid;
	private static KeyPair keys;

	public static synchronized void paid(boolean value) {
		paid = value;
	}

	/** The merchant's order for a trade number: its amount in yuan and its goods. */
	public static synchronized void order(String tradeNo, String amount, String goods) {
		orders.put(tradeNo, new String[] {new java.math.BigDecimal(amount).movePointRight(2).toBigIntegerExact().toString(), goods,
				new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())});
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
		String[] order = orders.get(params.get("tradeNo"));
		if (params.containsKey("resolution") && params.containsKey("tradeNo") && order == null) {
			reply.put("retCode", "1101").put("retMsg", "交易号不存在");
		} else if (params.containsKey("resolution")) {
			JSONArray banks = new JSONArray()
					.put(new JSONObject().put("key", "1").put("items", new JSONArray()
							.put(bank("1", "招商银行", "CMB", "2")).put(bank("2", "工商银行", "ICBC", "1"))))
					.put(new JSONObject().put("key", "0").put("items", new JSONArray()
							.put(bank("3", "建设银行", "CCB", "1"))));
			for (int i = 0; i < banks.length(); i++) {
				JSONArray items = banks.getJSONObject(i).getJSONArray("items");
				for (int j = 0; j < items.length(); j++) {
					if (items.getJSONObject(j).getString("binBankId").equals(params.get("bankCode"))) {
						reply.put("bankName", items.getJSONObject(j).getString("bankName"));
					}
				}
			}
			if (order != null) {
				reply.put("orderId", "Q" + params.get("tradeNo")).put("amount", order[0]).put("goodsName", order[1])
						.put("orderTime", order[2]).put("tradeNo", params.get("tradeNo"));
			}
			reply.put("merId", params.get("merId")).put("merCustId", params.get("merCustId")).put("binBankId", params.get("bankCode"))
					.put("terminalId", "T20240001").put("encryptKey", "K7e3a").put("banks", banks);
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
