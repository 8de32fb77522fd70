/*
 * Stand-in for the analytics SDK's collector (setting tdga.upload.url). It keeps each upload's
 * JSON body and answers 200, or 503 while refuse is set, so the SDK keeps its queue.
 * `call stubs.AnalyticsServer.events <type|all>` shows what it got.
 */
package stubs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsServer {
	/** Each upload's body, oldest first. */
	public static final List<JSONObject> uploads = new ArrayList<JSONObject>();
	public static volatile boolean refuse;

	/** `call stubs.AnalyticsServer.refuse true` answers 503 until `refuse false`. */
	public static void refuse(boolean on) {
		refuse = on;
	}

	/** The events received of one type ("all" for every one), oldest first. */
	public static synchronized List<JSONObject> events(String type) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject upload : uploads) {
			JSONArray events = upload.getJSONArray("events");
			for (int i = 0; i < events.length(); i++) {
				if ("all".equals(type) || type.equals(events.getJSONObject(i).optString("type"))) {
					list.add(events.getJSONObject(i));
				}
			}
		}
		return list;
	}

	static void install(StubServer server) {
		server.point("tdga.upload.url", "/tdga");
		server.handle("/tdga", ex -> {
			String body = StubServer.body(ex);
			if (refuse) {
				StubServer.reply(ex, 503, "");
				return;
			}
			try {
				JSONObject upload = new JSONObject(body);
				synchronized (AnalyticsServer.class) {
					uploads.add(upload);
				}
				StubServer.reply(ex, 200, "");
			} catch (Exception e) {
				StubServer.reply(ex, 400, String.valueOf(e));
			}
		});
	}
}
