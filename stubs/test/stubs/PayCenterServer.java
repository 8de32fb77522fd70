/*
 * Stand-in for the pay centre's pay server (a billing service) at /payapi/ (setting
 * pay.center.url). Bodies are JSON both ways with a Body-Sign header: the MD5 of the body in the
 * usedes cipher under the request's Key-Seq; a request with a bad sign is refused.
 * pricing: checks the order string's RSA signature with the app's registered key (the modulus of
 * the manifest's SELROVAN_PAYKEY, public exponent 65537) and prices it: goods, order id, fee
 * point, the pay types with their fee rates, the coin rate and the phone's pay account.
 * pay: takes a payment of a priced order at its price and answers it unpaid, always.
 * query: unpaid until a test's own call paid() sets the newest payment paid; from then on the
 * answer carries the result for the game, its exorderno signed with the public exponent.
 * For the wallet (types 1, 16) pay also names the merchant, for WeChat (29) gives a prepay id, for
 * operator SMS (4, 5) gives each operator's two SMS channels (number, order text, reply pattern).
 * login: a pay account (account()) by its password or its last token; bind: binds a mobile number.
 * balance(n) gives the phone's pay account n coins, active(true) activates it (the pay centre's
 * ifactive); tamper changes each answer after signing. paid(orderId) settles an order's payment, as
 * a pay channel's billing does when its own payment is paid.
 */
package stubs;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import usedes.UseDes;

public class PayCenterServer {
	/** The pay types offered: type, name, fee rate in percent. */
	public static final Object[][] TYPES = { { 7, "应用豆", 0 }, { 2, "话费卡", 0 }, { 8, "游戏点卡", 0 }, { 18, "充值卡", 0 }, { 16, "钱包", 2 },
			{ 1, "安全支付", 0 }, { 4, "短信支付", 0 }, { 5, "话费短信", 0 }, { 9, "运营商计费", 0 }, { 13, "商店支付", 0 }, { 21, "一键支付", 0 },
			{ 25, "快捷支付", 0 }, { 26, "聚合支付", 0 }, { 29, "微信支付", 0 } };
	/** The operators whose SMS channels pay answers for types 4 and 5 (numbers 10658<operator><channel>). */
	static final String[] OPERATORS = { "cmcc", "unicom", "telecom" };
	public static final int RATE = 10;
	/** The pay requests' bodies, oldest first. */
	public static final List<JSONObject> payments = new ArrayList<JSONObject>();
	public static volatile int coins;
	public static volatile boolean tamper;
	private static volatile boolean active;

	private static final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
	private static final Map<String, BigInteger> appKeys = new HashMap<String, BigInteger>();
	private static final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
	private static String newestOrder;

	static void install(StubServer server) {
		try {
			Bundle meta = RuntimeEnvironment.getApplication().getPackageManager()
					.getApplicationInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA).metaData;
			String key = new String(android.util.Base64.decode(meta.getString("SELROVAN_PAYKEY"), 0), StandardCharsets.UTF_8);
			appKeys.put(String.valueOf(meta.get("SELROVAN_PAYID")), new BigInteger(key.split("\\+")[1]));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.point("pay.center.url", "/payapi/");
		server.handle("/payapi/", ex -> {
			try {
				handle(ex);
			} catch (Exception e) {
				StubServer.reply(ex, 500, e.toString());
			}
		});
	}

	public static void balance(int n) {
		coins = n;
	}

	public static void active(boolean value) {
		active = value;
	}

	/** A pay account, as if set up before: its name, password and bound mobile ("" for none). */
	public static synchronized void account(String name, String password, String mobile) throws Exception {
		accounts.put(name, new JSONObject().put("password", password).put("mobile", mobile).put("uid", 20000 + accounts.size()));
	}

	/** The billing side takes the newest payment in: its order is paid from now on. */
	public static synchronized void paid() throws Exception {
		paid(newestOrder);
	}

	public static synchronized void paid(String orderId) throws Exception {
		JSONObject order = orders.get(orderId);
		JSONObject payment = order.optJSONObject("payment");
		if (payment == null || order.optBoolean("paid")) {
			return;
		}
		order.put("paid", true);
		if (payment.getInt("payType") == 7) {
			coins -= payment.getInt("coins");
		}
		if (payment.optInt("payPrice") > 0) {
			// a card worth more than the price: the rest goes to the account as coins
			coins += (payment.optInt("payPrice") - payment.getInt("price")) * RATE / 100;
		}
	}

	private static synchronized void handle(HttpExchange ex) throws Exception {
		String body = StubServer.body(ex);
		String seqText = ex.getRequestHeaders().getFirst("Key-Seq");
		int seq = seqText == null ? -1 : Integer.parseInt(seqText);
		JSONObject answer;
		if (!md5(body).equals(UseDes.decLocParam(String.valueOf(ex.getRequestHeaders().getFirst("Body-Sign")), seq))) {
			answer = error(9, "签名错误");
		} else {
			String command = ex.getRequestURI().getPath().substring("/payapi/".length());
			JSONObject request = new JSONObject(body);
			answer = command.equals("pricing") ? pricing(request) : command.equals("pay") ? pay(request)
					: command.equals("login") ? login(request) : command.equals("bind") ? bind(request) : query(request);
		}
		String text = answer.toString();
		ex.getResponseHeaders().set("Body-Sign", UseDes.encLocParam(md5(text), seq));
		StubServer.reply(ex, 200, tamper ? text.replace("}", ",\"x\":1}") : text);
	}

	private static JSONObject pricing(JSONObject request) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : request.getString("order").split("&")) {
			int eq = pair.indexOf('=');
			p.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		BigInteger modulus = appKeys.get(p.get("appid"));
		String info = p.get("cpprivateinfo") == null || p.get("cpprivateinfo").equals("null") ? "" : p.get("cpprivateinfo");
		String signed = p.get("waresid") + info + p.get("exorderno") + p.get("price") + p.get("quantity") + p.get("appid");
		String clear;
		try {
			clear = new String(new BigInteger(p.get("signvalue"), 16).modPow(BigInteger.valueOf(65537), modulus).toByteArray(), StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			clear = "";
		}
		if (!md5(signed).equals(clear)) {
			return error(2, "订单签名校验失败");
		}
		String orderId = String.format("PC%06d", orders.size() + 1);
		JSONArray types = new JSONArray();
		for (Object[] t : TYPES) {
			types.put(new JSONObject().put("payType", t[0]).put("name", t[1]).put("feeRate", t[2]));
		}
		JSONObject order = new JSONObject().put("RetCode", 0).put("orderId", orderId).put("waresName", "金币").put("waresDesc", info)
				.put("price", Integer.parseInt(p.get("price")) * Integer.parseInt(p.get("quantity")))
				.put("feeinfo", new JSONObject().put("feeId", "F" + p.get("waresid"))).put("paytypes", types).put("rate", RATE)
				.put("user_account", "").put("user_amount", coins).put("ifactive", active ? 1 : 0);
		orders.put(orderId, new JSONObject().put("params", new JSONObject(p)).put("priced", order));
		newestOrder = orderId;
		return order;
	}

	private static JSONObject pay(JSONObject request) throws Exception {
		JSONObject order = orders.get(request.optString("orderId"));
		if (order == null || !request.optString("feeId").equals(order.getJSONObject("priced").getJSONObject("feeinfo").getString("feeId"))) {
			return error(3, "订单不存在");
		}
		int price = order.getJSONObject("priced").getInt("price");
		Integer rate = null;
		for (Object[] t : TYPES) {
			if (t[0].equals(request.optInt("payType"))) {
				rate = (Integer) t[2];
			}
		}
		if (rate == null || request.optInt("price") != price + (price * rate + 50) / 100 || order.optBoolean("paid")) {
			return error(4, "支付金额不符");
		}
		if (request.optInt("payType") == 7 && request.optInt("coins") != (request.optInt("price") * RATE + 99) / 100) {
			return error(4, "支付金额不符");
		}
		payments.add(request);
		order.put("payment", request);
		JSONObject answer = new JSONObject().put("RetCode", 0).put("status", "unpaid");
		int type = request.optInt("payType");
		String orderId = request.getString("orderId");
		if (type == 1 || type == 16) {
			answer.put("partner", "2088000000000001").put("notify_url", StubServer.get().base() + "/payapi/notify");
		} else if (type == 29) {
			answer.put("prepayId", "WX" + orderId);
		} else if (type == 4 || type == 5) {
			JSONObject sms = new JSONObject();
			for (int i = 0; i < OPERATORS.length; i++) {
				JSONArray channels = new JSONArray();
				for (int n = 1; n <= 2; n++) {
					channels.put(new JSONObject().put("address", "10658" + i + n).put("message", "PAY" + orderId).put("reply", "已受理.*PAY" + orderId));
				}
				sms.put(OPERATORS[i], channels);
			}
			answer.put("sms", sms);
		}
		return answer;
	}

	/** By name and password, or name and the token of an earlier login: a new token. */
	private static JSONObject login(JSONObject request) throws Exception {
		JSONObject account = accounts.get(request.optString("user"));
		if (account == null || !(request.optString("password").equals(account.getString("password"))
				|| request.optString("tokenid").equals(account.optString("tokenid", null)))) {
			return error(6, "账户名称或密码错误");
		}
		account.put("tokenid", String.format("%032x", new BigInteger(128, new java.security.SecureRandom())));
		return new JSONObject().put("RetCode", 0).put("user_account", request.getString("user")).put("uid", account.getInt("uid"))
				.put("tokenid", account.getString("tokenid")).put("mobile", account.getString("mobile"));
	}

	private static JSONObject bind(JSONObject request) throws Exception {
		for (JSONObject account : accounts.values()) {
			if (request.optString("tokenid").equals(account.optString("tokenid", null)) && request.optString("mobile").matches("1\\d{10}")) {
				account.put("mobile", request.getString("mobile"));
				return new JSONObject().put("RetCode", 0);
			}
		}
		return error(7, "绑定失败");
	}

	private static JSONObject query(JSONObject request) throws Exception {
		JSONObject order = orders.get(request.optString("orderId"));
		if (order == null) {
			return error(3, "订单不存在");
		}
		JSONObject answer = new JSONObject().put("RetCode", 0).put("paid", order.optBoolean("paid")).put("user_amount", coins);
		if (order.optBoolean("paid")) {
			JSONObject p = order.getJSONObject("params");
			BigInteger modulus = appKeys.get(p.getString("appid"));
			String exorderno = p.getString("exorderno");
			answer.put("signvalue", new BigInteger(1, exorderno.getBytes(StandardCharsets.UTF_8)).modPow(BigInteger.valueOf(65537), modulus).toString(16));
			answer.put("result", new JSONObject().put("exorderno", exorderno).put("transid", request.getString("orderId"))
					.put("appid", p.getString("appid")).put("price", order.getJSONObject("payment").getInt("price"))
					.put("paytype", order.getJSONObject("payment").getInt("payType")).put("result", 0).toString());
		}
		return answer;
	}

	private static JSONObject error(int code, String message) throws Exception {
		return new JSONObject().put("RetCode", code).put("ErrorMsg", message);
	}

	static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
