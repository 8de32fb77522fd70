/*
 * Stand-in for the account SDK's user server (…/usersdk, setting selrovan.user.url) and the
 * Weibo sign-in page (setting selrovan.weibo.url). It keeps accounts, tickets and sent codes in
 * memory, checks passwords as the client sends them (encoded by the client; the server never
 * decodes them), and answers {"status", "message", "data"} as the SDK parses it. Codes "sent" by
 * SMS or mail are printed ("sms <receiver>: <code>") and kept for code(receiver). The Weibo page
 * signs the phone's user in at once and sends the browser back to the redirect_uri with a token.
 * It also keeps the game's gift-code activities (activity(...); each user gets one code, while
 * codes last), the store's boutique app list (app(...)), the game's notice (notice(...)) and the
 * user's private letter (letter(...)), and serves the vendor's service page (setting
 * selrovan.about.url).
 */
package stubs;

import com.selrovan.usersdk.Utility;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountServer {
	private static final SecureRandom random = new SecureRandom();
	private static final List<User> users = new ArrayList<User>();
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static int nextId = 10001;
	private static final List<Activity> activities = new ArrayList<Activity>();
	private static final List<JSONObject> apps = new ArrayList<JSONObject>();
	private static JSONObject notice = new JSONObject(), letter = new JSONObject();
	private static long nextNoticeId = 1;
	private static final Map<String, Integer> keepAlives = new HashMap<String, Integer>();

	/** A gift-code activity: codes left to give, and the code each user got. */
	static final class Activity {
		long id, start = System.currentTimeMillis(), end;
		String title, content;
		int codes;
		final Map<Integer, String> granted = new HashMap<Integer, String>();

		int status() {
			long now = System.currentTimeMillis();
			return now < start ? -1 : now < end ? 0 : 1;
		}

		JSONObject json(User u) throws JSONException {
			String code = granted.get(u.id);
			return new JSONObject().put("id", id).put("status", status()).put("packageName", "").put("icon", "")
					.put("title", title).put("content", content).put("startTime", start).put("endTime", end)
					.put("actType", 1).put("leftCount", codes - granted.size()).put("code", code == null ? "" : code)
					.put("grantUserId", code == null ? 0 : u.id);
		}
	}

	static final class User {
		int id;
		String name, password, phone = "", email = "", qq = "", type = "YYH_ACCOUNT", token, ticket = newTicket();
		User owner;
		long lastLogin;

		JSONObject json() throws JSONException {
			return new JSONObject().put("user_id", id).put("user_name", name).put("nick_name", name)
					.put("ticket", ticket).put("phone", phone).put("email", email).put("qq", qq).put("avatar_url", "")
					.put("state", "").put("actived", phone.length() > 0).put("account_type", type);
		}
	}

	/** An account as if registered earlier: name, password as typed, and its phone and email ("" for none). */
	public static synchronized void account(String name, String password, String phone, String email) {
		User u = add(name, Utility.encodeBase62(password.getBytes(StandardCharsets.UTF_8)));
		u.phone = phone;
		u.email = email;
	}

	/** A gift-code activity of the game, running for the given hours from now, with that many codes. */
	public static synchronized void activity(String title, String content, int codes, int hours) {
		Activity a = new Activity();
		a.id = activities.size() + 1;
		a.title = title;
		a.content = content;
		a.codes = codes;
		a.end = a.start + hours * 3600000L;
		activities.add(a);
	}

	/** An app in the store's boutique list. */
	public static synchronized void app(String name, String packageName, long size) throws JSONException {
		apps.add(new JSONObject().put("id", apps.size() + 1).put("name", name).put("shorDesc", name + " from the store")
				.put("iconUrl", "").put("apkUrl", StubServer.get().base() + "/apk/" + packageName + ".apk")
				.put("packageName", packageName).put("size", size).put("pubkeyHash", ""));
	}

	/** The game's latest notice (HTML). */
	public static synchronized void notice(String title, String html) throws JSONException {
		notice = new JSONObject().put("nid", nextNoticeId++).put("title", title).put("content", html);
	}

	/** The user's latest private letter (HTML), with the text and link of its "more". */
	public static synchronized void letter(String html, String subtitle, String sublink) throws JSONException {
		letter = new JSONObject().put("mid", nextNoticeId++).put("content", html).put("subtitle", subtitle).put("sublink", sublink);
	}

	/** How often the user's client told that it is still logged in. */
	public static synchronized int keepAlives(String name) {
		return keepAlives.containsKey(name) ? keepAlives.get(name) : 0;
	}

	/** The last code sent to a phone or mail box, or null. */
	public static synchronized String code(String receiver) {
		return codes.get(receiver);
	}

	private static User add(String name, String password) {
		User u = new User();
		u.id = nextId++;
		u.name = name;
		u.password = password;
		users.add(u);
		return u;
	}

	private static String newTicket() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
	}

	private static User find(String login) {
		for (User u : users) {
			if (login != null && login.length() > 0 && (login.equals(u.name) || login.equals(u.phone) || login.equals(u.email))) {
				return u;
			}
		}
		return null;
	}

	private static User byTicket(String ticket) {
		for (User u : users) {
			if (u.ticket.equals(ticket)) {
				return u;
			}
		}
		return null;
	}

	private static boolean codeOk(String receiver, String code) {
		return code != null && code.length() > 0 && code.equals(codes.get(receiver));
	}

	static void install(StubServer server) {
		server.point("selrovan.user.url", "/usersdk");
		server.point("selrovan.weibo.url", "/oauth2/authorize");
		server.handle("/usersdk/", ex -> {
			Map<String, String> f = StubServer.form(StubServer.body(ex));
			String path = ex.getRequestURI().getPath().substring("/usersdk".length());
			String answer;
			try {
				synchronized (AccountServer.class) {
					answer = answer(path, f).toString();
				}
			} catch (JSONException e) {
				throw new IOException(e);
			}
			StubServer.reply(ex, 200, answer);
		});
		server.handle("/oauth2/authorize", AccountServer::weibo);
		server.point("selrovan.about.url", "/usersdk/waiter/");
		server.handle("/usersdk/waiter/", ex -> StubServer.reply(ex, 200, "<html><body>客服：service@vendor.example</body></html>"));
	}

	private static JSONObject ok(Object data) throws JSONException {
		return new JSONObject().put("status", 0).put("message", "").put("data", data == null ? new JSONObject() : data);
	}

	private static JSONObject fail(int status, String message) throws JSONException {
		return new JSONObject().put("status", status).put("message", message);
	}

	private static JSONObject login(User u) throws JSONException {
		u.lastLogin = System.currentTimeMillis();
		return ok(u.json());
	}

	private static JSONObject answer(String path, Map<String, String> f) throws JSONException {
		if (!"10086".equals(f.get("app_id")) || !"acct-app-key".equals(f.get("app_key"))) {
			return fail(1001, "应用未授权");
		}
		String login = f.get("login");
		User u = login == null ? null : find(login);
		if (path.equals("/user/login.json")) {
			if (f.containsKey("ticket")) {
				User t = byTicket(f.get("ticket"));
				return t == null ? fail(2001, "登录已过期，请重新登录") : login(t);
			}
			return u == null || !u.password.equals(f.get("password")) ? fail(2002, "账号或密码错误") : login(u);
		} else if (path.equals("/user/quick_register.json")) {
			String name = "yyh" + (100000 + random.nextInt(900000));
			User q = add(name, Utility.encodeBase62(name.getBytes(StandardCharsets.UTF_8)));
			return ok(q.json().put("password", name));
		} else if (path.equals("/user/register.json")) {
			if (u != null) {
				return fail(2003, "该账号已被注册");
			}
			User r = add(login, f.get("password"));
			if (login.matches("1\\d{10}")) {
				r.phone = login;
			}
			return ok(r.json());
		} else if (path.equals("/user/phone_register.json")) {
			String phone = f.get("phone");
			if (find(phone) != null) {
				return fail(4020, "该手机号已注册");
			}
			String password = String.valueOf(100000 + random.nextInt(900000));
			User p = add(phone, Utility.encodeBase62(password.getBytes(StandardCharsets.UTF_8)));
			p.phone = phone;
			return ok(p.json().put("password", p.password));
		} else if (path.equals("/captcha/send.json")) {
			String receiver = f.get("receiver");
			String code = String.valueOf(100000 + random.nextInt(900000));
			codes.put(receiver, code);
			System.out.println((receiver.contains("@") ? "mail " : "sms ") + receiver + ": " + code);
			return ok(null);
		} else if (path.equals("/captcha/verify.json")) {
			return codeOk(f.get("receiver"), f.get("code")) ? ok(null) : fail(3001, "验证码错误");
		} else if (path.equals("/user/getuid.json")) {
			return u == null ? fail(2004, "账号不存在") : ok(new JSONObject().put("user_id", u.id));
		} else if (path.equals("/user/changepassword.json")) {
			if (u == null || !u.password.equals(f.get("password"))) {
				return fail(2002, "原密码错误");
			}
			u.password = f.get("new_password");
			return ok(u.json());
		} else if (path.equals("/apps/best.json")) {
			int start = Integer.parseInt(f.get("indexStart")), end = Math.min(apps.size(), start + Integer.parseInt(f.get("size")));
			JSONArray list = new JSONArray();
			for (JSONObject app : apps.subList(Math.min(start, end), end)) {
				list.put(new JSONObject().put("showProps", new JSONObject().put("appinfo", app)));
			}
			return ok(new JSONObject().put("start", start).put("totalSize", apps.size()).put("size", list.length()).put("nextStart", end).put("list", list));
		} else if (path.equals("/user/forgotpassword.json")) {
			return u == null ? fail(2004, "账号不存在") : ok(new JSONObject().put("phone", u.phone).put("email", u.email));
		} else if (path.equals("/user/resetpassword.json")) {
			if (u == null || !codeOk(u.phone, f.get("code"))) {
				return fail(3001, "验证码错误");
			}
			u.password = f.get("password");
			return ok(null);
		} else if (path.matches("/user/(weibo|qq|renren)_login.json")) {
			String token = f.get("access_token");
			for (User t : users) {
				if (token != null && token.equals(t.token)) {
					return login(t);
				}
			}
			String kind = path.substring(6, path.indexOf('_'));
			User t = add(kind + (100000 + random.nextInt(900000)), "");
			t.token = token;
			t.type = kind.equals("weibo") ? "WEIBO_SINA_ACCOUNT" : kind.equals("qq") ? "QQ_OPEN_ACCOUNT" : "SNS_RENREN_ACCOUNT";
			return login(t);
		}
		User t = byTicket(f.get("ticket"));
		if (t == null) {
			return fail(2001, "登录已过期，请重新登录");
		} else if (path.equals("/user/phonebinding.json")) {
			if (!codeOk(f.get("phone"), f.get("code"))) {
				return fail(3001, "验证码错误");
			}
			t.phone = f.get("phone");
			return ok(t.json());
		} else if (path.equals("/user/login_time_update.json") || path.equals("/user/get.json")) {
			if (path.startsWith("/user/login_time")) {
				keepAlives.put(t.name, keepAlives.containsKey(t.name) ? keepAlives.get(t.name) + 1 : 1);
				System.out.println("user server: " + t.name + " still logged in");
			}
			return ok(t.json());
		} else if (path.equals("/user/vice_account_get.json")) {
			User main = t.owner == null ? t : t.owner;
			JSONArray list = new JSONArray();
			for (User s : users) {
				if (s == main || s.owner == main) {
					list.put(s.json().put("last_login_time", s.lastLogin == 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(s.lastLogin)))
							.put("last_login_time_origin", s.lastLogin));
				}
			}
			return ok(new JSONObject().put("accounts", list));
		} else if (path.equals("/user/vice_account_create.json")) {
			User s = add(f.get("nick_name"), "");
			s.owner = t.owner == null ? t : t.owner;
			return ok(s.json());
		} else if (path.equals("/user/qqbinding.json")) {
			t.qq = f.get("qq");
			return ok(t.json());
		} else if (path.equals("/activity/list.json")) {
			int start = Integer.parseInt(f.get("start")), end = Math.min(activities.size(), start + Integer.parseInt(f.get("size")));
			JSONArray list = new JSONArray();
			int ongoing = 0;
			for (Activity a : activities) {
				ongoing += a.status() == 0 ? 1 : 0;
			}
			List<Activity> newest = new ArrayList<Activity>(activities);
			java.util.Collections.reverse(newest);
			for (Activity a : newest.subList(Math.min(start, end), end)) {
				list.put(a.json(t));
			}
			return ok(new JSONObject().put("size", activities.size()).put("start", start).put("end", end - 1).put("ongoingCount", ongoing).put("list", list));
		} else if (path.equals("/activity/getcode.json")) {
			long id = Long.parseLong(f.get("activity_id"));
			Activity a = id < 1 || id > activities.size() ? null : activities.get((int) id - 1);
			JSONObject data = new JSONObject().put("activityId", id).put("grantUserId", t.id);
			if (a == null || a.status() != 0) {
				return ok(data.put("resultid", 1).put("message", "活动未在进行中"));
			} else if (a.granted.containsKey(t.id)) {
				return ok(data.put("resultid", 2).put("message", "您已领取过"));
			} else if (a.granted.size() >= a.codes) {
				return ok(data.put("resultid", 3).put("message", "激活码已领完"));
			}
			String code = String.valueOf(10000000 + random.nextInt(90000000));
			a.granted.put(t.id, code);
			return ok(data.put("resultid", 0).put("code", code).put("codeId", a.granted.size()).put("grantTime", System.currentTimeMillis()).put("grantchannel", "usersdk"));
		} else if (path.equals("/cpapp/notice/latest.json")) {
			return ok(notice);
		} else if (path.equals("/sdkuser/message/latest.json")) {
			return ok(letter);
		}
		return fail(404, "no such service: " + path);
	}

	/** The Weibo page: the phone's Weibo user is signed in and grants at once. */
	private static void weibo(HttpExchange ex) throws IOException {
		Map<String, String> q = StubServer.form(ex.getRequestURI().getRawQuery());
		String redirect = q.get("redirect_uri");
		ex.getResponseHeaders().add("Location", redirect + "#access_token=weibo-" + q.get("client_id") + "&expires_in=157679999");
		StubServer.reply(ex, 302, "");
	}
}
