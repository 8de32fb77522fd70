/*
 * Stand-in for the account SDK's pay-record server (setting selrovan.pay.url): a user's balance
 * and pay records, newest first, paged by start and limit. balance(...) and record(...) put them
 * in, as the user's purchases would.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayRecordServer {
	private static final Map<String, Double> balances = new HashMap<String, Double>();
	private static final Map<String, List<JSONObject>> records = new HashMap<String, List<JSONObject>>();
	private static int nextTrans = 1;

	/** The user's balance in yuan. */
	public static synchronized void balance(String user, double yuan) {
		balances.put(user, yuan);
	}

	/** A paid purchase of the user: amount in yuan, the goods, how it was paid. */
	public static synchronized void record(String user, double amount, String wares, String payType) throws JSONException {
		if (!records.containsKey(user)) {
			records.put(user, new ArrayList<JSONObject>());
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		records.get(user).add(0, new JSONObject().put("transid", String.format("T%08d", nextTrans++)).put("amount", amount).put("status", 0)
				.put("paytype", 7).put("paytypename", payType).put("chargetime", time).put("errmsg", "").put("waresname", wares)
				.put("count", 1).put("paytypeinfo", "").put("paytime", time));
	}

	static void install(StubServer server) {
		server.point("selrovan.pay.url", "/ipay");
		server.handle("/ipay/", PayRecordServer::serve);
	}

	private static void serve(HttpExchange ex) throws IOException {
		Map<String, String> q = StubServer.form(ex.getRequestURI().getRawQuery());
		String user = q.get("username");
		try {
			JSONObject answer = new JSONObject().put("success", 1).put("msg", "");
			synchronized (PayRecordServer.class) {
				if (ex.getRequestURI().getPath().equals("/ipay/balance")) {
					Double yuan = balances.get(user);
					answer.put("data", new JSONObject().put("balance", yuan == null ? 0 : yuan));
				} else {
					List<JSONObject> all = records.containsKey(user) ? records.get(user) : new ArrayList<JSONObject>();
					int start = Integer.parseInt(q.get("start")), limit = Integer.parseInt(q.get("limit"));
					List<JSONObject> page = all.subList(Math.min(start, all.size()), Math.min(all.size(), start + limit));
					answer.put("data", new JSONObject().put("total", all.size()).put("limit", limit).put("list", new JSONArray(page)));
				}
			}
			StubServer.reply(ex, 200, answer.toString());
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}
}
