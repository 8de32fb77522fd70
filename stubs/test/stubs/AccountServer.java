/*
 * Stand-in for the account SDK's user server (…/usersdk, setting selrovan.user.url) and the
 * Weibo sign-in page (setting selrovan.weibo.url). It keeps accounts, tickets and sent codes in
 * memory, checks passwords as the client sends them (encoded by the client; the server never
 * decodes them), and answers {"status", "message", "data"} as the SDK parses it. Codes "sent" by
 * SMS or mail are printed ("sms <receiver>: <code>") and kept for code(receiver). The Weibo page
 * signs the phone's user in at once and sends the browser back to the redirect_uri with a token.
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
			return ok(t.json());
		} else if (path.equals("/user/vice_account_get.json")) {
			User main = t.owner == null ? t : t.owner;
			JSONArray list = new JSONArray();
			for (User s : users) {
				if (s == main || s.owner == main) {
					list.put(s.json().put("last_login_time", s.lastLogin == 0 ? "" : new java.util.Date(s.lastLogin).toString())
							.put("last_login_time_origin", s.lastLogin));
				}
			}
			return ok(new JSONObject().put("accounts", list));
		} else if (path.equals("/user/vice_account_create.json")) {
			User s = add(f.get("nick_name"), "");
			s.owner = t.owner == null ? t : t.owner;
			return ok(s.json());
		} else if (path.equals("/activity/list.json")) {
			return ok(new JSONObject().put("size", 0).put("start", 0).put("end", -1).put("ongoingCount", 0).put("list", new JSONArray()));
		} else if (path.equals("/cpapp/notice/latest.json") || path.equals("/sdkuser/message/latest.json")) {
			return ok(null);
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
