/*
 * Stand-in for the game's push server (register.php, getPushMessage.php) and a plain web service
 * for ToolUtil.ToWebService. A message queued with queue(account, text) is handed out on that
 * account's next poll, with the "[privirix]" mark the poller looks for.
 */
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PushServer {
	/** Each registration's form, oldest first. */
	public static final List<Map<String, String>> registered = new ArrayList<Map<String, String>>();
	/** Each poll's form, oldest first. */
	public static final List<Map<String, String>> polls = new ArrayList<Map<String, String>>();
	private static final Map<String, LinkedList<String>> pending = new HashMap<String, LinkedList<String>>();

	public static synchronized void queue(String account, String text) {
		if (!pending.containsKey(account)) {
			pending.put(account, new LinkedList<String>());
		}
		pending.get(account).add(text);
	}

	static void install(StubServer server) {
		server.handle("/lib/register.php", ex -> {
			Map<String, String> form = StubServer.form(StubServer.body(ex));
			synchronized (PushServer.class) {
				registered.add(form);
			}
			StubServer.reply(ex, 200, "ok");
		});
		server.handle("/getPushMessage.php", ex -> {
			Map<String, String> form = StubServer.form(StubServer.body(ex));
			String text = "";
			synchronized (PushServer.class) {
				polls.add(form);
				LinkedList<String> list = pending.get(form.get("account"));
				if (list != null && !list.isEmpty()) {
					text = list.removeFirst() + "[privirix]";
				}
			}
			StubServer.reply(ex, 200, text);
		});
		server.handle("/ws", ex -> {
			String params = "POST".equals(ex.getRequestMethod()) ? StubServer.body(ex) : ex.getRequestURI().getRawQuery();
			StubServer.reply(ex, 200, ex.getRequestMethod() + " " + StubServer.form(params));
		});
	}
}
