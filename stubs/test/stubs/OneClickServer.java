/*
 * Stand-in for one-click card pay's server (a billing service) at /one_click_pay, which the code
 * reaches under three host names (settings oneclick.pay.url, oneclick.gateway.url,
 * oneclick.card.url), and for the card-payment SDK's host at /zenbevio (setting zenbevio.pay.url).
 * JSON both ways; the one-click requests carry CommandID and the session's TokenID, the answers
 * RetCode/ErrorMsg; the SDK's carry action, its answers ret_code/ret_msg.
 * Session: the pay data (the pay centre's order id, fee point, price, title) opens an order.
 * GetOrder: the order, with the phone's bound card if it has one (bind(...)): its bind id, card and
 * channel (1 YP: the server pays; 2 LL: the SDK pays, with the merchant's MD5 key).
 * QueryCard: the channel of a new card by its number: 4... credit YP, 5... credit LL, 62... debit
 * LL (15 to 19 digits), others refused. StartPay / CardItems: the server takes the payment with
 * the bound card (YP) or the new card's phone, CVV2 and expiry. The SDK checks the order's
 * signature and amount, sends an SMS code (printed "sms <phone>: <code>", kept for code(phone)) and
 * takes the payment with the card (a new one's number, id number and phone; a bound one's
 * agreement). QueryResult answers every payment unpaid unless a test's own call paid(true) sets
 * it; a paid one settles the pay centre's order (PayCenterServer.paid) and binds a new card.
 * NotifyResult closes the session.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneClickServer {
	static final String PARTNER = "201408071000001539", KEY = "oneclick-md5-key";
	/** Each order the SDK was handed, oldest first. */
	public static final List<JSONObject> sdkOrders = new ArrayList<JSONObject>();
	private static boolean paid;
	private static JSONObject bound;
	private static final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	private static final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static int count;

	static void install(StubServer server) {
		for (String setting : new String[] { "oneclick.pay.url", "oneclick.gateway.url", "oneclick.card.url" }) {
			server.point(setting, "/one_click_pay");
		}
		server.point("zenbevio.pay.url", "/zenbevio");
		server.handle("/one_click_pay", ex -> serve(ex, false));
		server.handle("/zenbevio", ex -> serve(ex, true));
	}

	public static synchronized void paid(boolean value) {
		paid = value;
	}

	/** The phone's bound card from now on: its channel (YP or LL), number and phone. */
	public static synchronized void bind(String channel, String cardNo, String mobile, boolean needConfirm) throws Exception {
		bound = card(cardNo).put("channel", channel).put("bindMobile", mobile).put("needConfirm", needConfirm)
				.put("bindId", "B" + (++count)).put("agreementNo", "A" + count);
	}

	/** The phone has no bound card from now on. */
	public static synchronized void unbind() {
		bound = null;
	}

	/** The newest SMS code sent to a phone. */
	public static synchronized String code(String mobile) {
		return codes.get(mobile);
	}

	private static void serve(HttpExchange ex, boolean sdk) {
		try {
			JSONObject request = new JSONObject(StubServer.body(ex));
			JSONObject answer;
			synchronized (OneClickServer.class) {
				answer = sdk ? sdk(request) : oneClick(request);
			}
			StubServer.reply(ex, 200, answer.toString());
		} catch (Exception e) {
			e.printStackTrace();
			try {
				StubServer.reply(ex, 500, e.toString());
			} catch (Exception ignored) {
			}
		}
	}

	private static JSONObject oneClick(JSONObject r) throws Exception {
		String command = r.getString("CommandID");
		if (command.equals("Session")) {
			JSONObject data = new JSONObject(r.optString("payData", "{}"));
			if (data.optInt("price") <= 0) {
				return error(1, "订单信息有误");
			}
			JSONObject order = new JSONObject().put("orderNo", String.format("OC%06d", ++count)).put("amount", data.getInt("price"))
					.put("goodsName", data.optString("title")).put("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
					.put("merchantNo", "M000001").put("userNo", "U000001").put("payCentreOrder", data.optString("orderId"));
			orders.put(order.getString("orderNo"), order);
			String token = "T" + count;
			sessions.put(token, new JSONObject().put("order", order.getString("orderNo")));
			return ok().put("TokenID", token);
		}
		JSONObject session = sessions.get(r.optString("TokenID"));
		if (session == null) {
			return error(9, "会话已失效");
		}
		JSONObject order = orders.get(session.getString("order"));
		if (command.equals("GetOrder")) {
			JSONObject answer = ok();
			for (String name : new String[] { "orderNo", "amount", "goodsName", "orderTime", "merchantNo", "userNo" }) {
				answer.put(name, order.get(name));
			}
			if (bound != null) {
				boolean ll = bound.getString("channel").equals("LL");
				answer.put("bindId", bound.getString("bindId")).put("payType", ll ? 2 : 1).put("cardData", bound.toString());
				if (ll) {
					answer.put("orderData", payParams().put("agreementNo", bound.getString("agreementNo")).toString());
				}
			}
			return answer;
		}
		if (command.equals("QueryCard")) {
			JSONObject card = card(r.optString("cardNo"));
			if (card == null) {
				return error(5, "暂不支持该银行卡，请换卡重试");
			}
			session.put("card", card);
			return ok().put("payType", card.getInt("payType")).put("cardInfo", card.toString()).put("payParams", payParams().toString());
		}
		if (command.equals("StartPay")) {
			if (bound == null || !bound.getString("bindId").equals(r.optString("bindId")) || !bound.getString("channel").equals("YP")) {
				return error(6, "绑卡信息有误");
			}
			order.put("payment", new JSONObject().put("card", bound));
			return ok();
		}
		if (command.equals("CardItems")) {
			JSONObject card = session.optJSONObject("card");
			Map<String, String> items = new HashMap<String, String>();
			JSONArray params = r.optJSONArray("params");
			for (int i = 0; params != null && i < params.length(); i++) {
				items.put(params.getJSONObject(i).getString("name"), params.getJSONObject(i).getString("value"));
			}
			if (card == null || card.getInt("payType") != 1) {
				return error(7, "请先查询银行卡");
			}
			if (!String.valueOf(items.get("PhoneNum")).matches("1\\d{10}")) {
				return error(101, "手机号码有误");
			}
			if (!String.valueOf(items.get("CVN2")).matches("\\d{3}")) {
				return error(102, "安全码有误");
			}
			if (!valid(items.get("TimeAvailable"))) {
				return error(103, "信用卡有效期有误");
			}
			order.put("payment", new JSONObject().put("card", new JSONObject(card.toString()).put("bindMobile", items.get("PhoneNum")).put("channel", "YP")));
			return ok();
		}
		if (command.equals("QueryResult")) {
			JSONObject queried = orders.get(r.optString("orderNo"));
			if (queried == null || !queried.has("payment")) {
				return error(3, "未查到支付记录");
			}
			if (!paid && !queried.optBoolean("paid")) {
				return error(4, "银行未确认扣款，支付未成功");
			}
			if (!queried.optBoolean("paid")) {
				queried.put("paid", true);
				JSONObject card = queried.getJSONObject("payment").getJSONObject("card");
				if (!card.has("bindId")) {
					bound = new JSONObject(card.toString()).put("needConfirm", false).put("bindId", "B" + (++count)).put("agreementNo", "A" + count);
				}
				PayCenterServer.paid(queried.getString("payCentreOrder"));
			}
			return ok();
		}
		if (command.equals("NotifyResult")) {
			sessions.remove(r.getString("TokenID"));
			return ok();
		}
		return error(8, "未知命令");
	}

	private static JSONObject sdk(JSONObject r) throws Exception {
		String action = r.getString("action");
		if (action.equals("init")) {
			JSONObject o = r.getJSONObject("order");
			sdkOrders.add(o);
			JSONObject order = orders.get(o.optString("no_order"));
			System.out.println("zenbevio order " + o.optString("no_order") + " " + o.optString("name_goods") + " " + o.optString("money_order"));
			if (!PARTNER.equals(o.optString("oid_partner")) || !"MD5".equals(o.optString("sign_type"))
					|| !md5(signText(o) + "&key=" + KEY).equals(o.optString("sign"))) {
				return sdkError("1001", "签名验证失败");
			}
			if (order == null || !String.format("%2.2f", order.getInt("amount") / 100.0).equals(o.optString("money_order"))) {
				return sdkError("1002", "订单金额不符");
			}
			String token = "Z" + (++count);
			sessions.put(token, new JSONObject().put("order", order.getString("orderNo")));
			return sdkOk().put("token", token).put("sms_needed", true);
		}
		JSONObject payment = sessions.get(r.optString("token"));
		if (payment == null) {
			return sdkError("1000", "支付未初始化");
		}
		if (action.equals("sms")) {
			String mobile = r.optString("mobile");
			if (!mobile.matches("1\\d{10}")) {
				return sdkError("1003", "手机号码有误");
			}
			String code = String.format("%06d", new Random().nextInt(1000000));
			codes.put(mobile, code);
			payment.put("mobile", mobile).put("code", code);
			System.out.println("sms " + mobile + ": " + code);
			return sdkOk();
		}
		JSONObject card = r.getJSONObject("card");
		if (!payment.has("code") || !payment.getString("code").equals(r.optString("sms_code"))) {
			return sdkError("700106", "短信验证码错误");
		}
		JSONObject order = orders.get(payment.getString("order"));
		JSONObject paidWith;
		if (card.has("agreementno")) {
			if (bound == null || !bound.getString("agreementNo").equals(card.getString("agreementno"))) {
				return sdkError("1004", "协议号无效");
			}
			paidWith = bound;
		} else {
			JSONObject queried = null;
			for (JSONObject s : sessions.values()) {
				if (order.getString("orderNo").equals(s.optString("order")) && s.has("card")) {
					queried = s.getJSONObject("card");
				}
			}
			boolean credit = queried != null && queried.getString("cardType").equals("2");
			if (queried == null || !queried.getString("cardNo").equals(card.optString("card_no")) || !card.optString("id_no").matches("\\d{17}[\\dX]")
					|| !payment.getString("mobile").equals(card.optString("bind_mob"))
					|| credit && (!valid(card.optString("vali_date")) || !card.optString("cvv2").matches("\\d{3}"))) {
				return sdkError("1008", "卡信息有误");
			}
			paidWith = new JSONObject(queried.toString()).put("bindMobile", card.getString("bind_mob")).put("channel", "LL");
		}
		order.put("payment", new JSONObject().put("card", paidWith));
		return sdkOk().put("ret_msg", "交易已受理").put("no_order", order.getString("orderNo"));
	}

	/** A card by its number: bank, type (1 debit, 2 credit) and channel (payType 1 YP, 2 LL); null if refused. */
	private static JSONObject card(String cardNo) throws Exception {
		if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
			return null;
		}
		Object[] kind = cardNo.startsWith("4") ? new Object[] { "招商银行", "2", 1 } : cardNo.startsWith("5") ? new Object[] { "建设银行", "2", 2 }
				: cardNo.startsWith("62") ? new Object[] { "工商银行", "1", 2 } : null;
		return kind == null ? null : new JSONObject().put("cardNo", cardNo).put("bankName", kind[0]).put("cardType", kind[1]).put("payType", kind[2]);
	}

	/** A card expiry YYMM that is not past. */
	private static boolean valid(String yymm) {
		return yymm != null && yymm.matches("\\d{2}(0[1-9]|1[0-2])") && yymm.compareTo(new SimpleDateFormat("yyMM").format(new Date())) >= 0;
	}

	private static JSONObject payParams() throws Exception {
		return new JSONObject().put("oidPartner", PARTNER).put("userId", "U000001").put("signType", "MD5").put("signKey", KEY)
				.put("notifyUrl", "http://payserver.example:9988/one_click_pay/notify");
	}

	/** The signed text: the order's non-empty fields but user_id and sign, sorted by name, as k=v&... */
	private static String signText(JSONObject o) {
		List<String> names = new ArrayList<String>();
		for (Iterator<String> i = o.keys(); i.hasNext();) {
			names.add(i.next());
		}
		Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			if (!name.equals("user_id") && !name.equals("sign") && o.optString(name).length() > 0) {
				sb.append(sb.length() == 0 ? "" : "&").append(name).append('=').append(o.optString(name));
			}
		}
		return sb.toString();
	}

	private static String md5(String text) throws Exception {
		return PayCenterServer.md5(text);
	}

	private static JSONObject ok() throws Exception {
		return new JSONObject().put("RetCode", 0).put("ErrorMsg", "");
	}

	private static JSONObject error(int code, String message) throws Exception {
		return new JSONObject().put("RetCode", code).put("ErrorMsg", message);
	}

	private static JSONObject sdkOk() throws Exception {
		return new JSONObject().put("ret_code", "0000").put("ret_msg", "");
	}

	private static JSONObject sdkError(String code, String message) throws Exception {
		return new JSONObject().put("ret_code", code).put("ret_msg", message);
	}
}
