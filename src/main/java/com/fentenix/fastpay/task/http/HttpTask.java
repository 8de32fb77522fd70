package com.fentenix.fastpay.task.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fentenix.fastpay.model.request.CardInfoRequest;
import com.fentenix.fastpay.protocol.request.QueryCardMessageRequest;
import com.fentenix.fastpay.protocol.response.GetItemsMessageResponse;
import com.fentenix.fastpay.task.callback.RequestCallback;
import com.fentenix.fastpay.task.callback.TaskCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 一键支付的网络请求：请求对象的公有字段连同命令（CommandID）与会话令牌（TokenID）以 JSON 提交，
 * 应答的 RetCode 为 0 时以应答对象回调 onSuccess，否则回调 onError(RetCode, ErrorMsg)；回调都在主线程。
 */
public final class HttpTask {
	/** 会话令牌：建立会话时由服务端给出，随之后的每个请求发送 */
	static String token = "";

	/** 查询银行卡信息，成功时回调 GetItemsMessageResponse */
	public static void execute(Context context, String url, QueryCardMessageRequest request, RequestCallback callback) {
		send(url, "QueryCard", request, GetItemsMessageResponse.class, callback);
	}

	/** 提交卡信息 */
	public static void execute(Context context, String url, CardInfoRequest request, RequestCallback callback) {
		send(url, "CardItems", request, null, callback);
	}

	/** answerType 为空时回调应答的 JSONObject */
	public static void send(final String url, final String command, final Object request, final Class<?> answerType, final TaskCallback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				int code = -1;
				String message = "网络连接失败，请检查网络";
				Object result = null;
				try {
					JSONObject body = toJson(request).put("CommandID", command).put("TokenID", token);
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					c.setConnectTimeout(15000);
					c.setReadTimeout(30000);
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = c.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					JSONObject answer = new JSONObject(read(c.getInputStream()));
					code = answer.optInt("RetCode", -1);
					message = answer.optString("ErrorMsg");
					if (answer.has("TokenID")) {
						token = answer.getString("TokenID");
					}
					result = answerType == null ? answer : fromJson(answer, answerType);
				} catch (Exception e) {
					code = -1;
				}
				final int retCode = code;
				final String retMsg = message;
				final Object answer = result;
				main.post(new Runnable() {
					public void run() {
						if (retCode == 0) {
							callback.onSuccess(answer);
						} else {
							callback.onError(retCode, retMsg);
						}
					}
				});
			}
		}.start();
	}

	static JSONObject toJson(Object o) throws Exception {
		if (o instanceof JSONObject) {
			return (JSONObject) o;
		}
		JSONObject json = new JSONObject();
		for (Field f : o == null ? new Field[0] : o.getClass().getFields()) {
			Object v = Modifier.isStatic(f.getModifiers()) ? null : f.get(o);
			if (v instanceof List) {
				JSONArray items = new JSONArray();
				for (Object item : (List<?>) v) {
					items.put(toJson(item));
				}
				v = items;
			}
			json.putOpt(f.getName(), v);
		}
		return json;
	}

	/** A new T with its public fields (String, Integer, boolean, String[]) taken from json. */
	public static <T> T fromJson(JSONObject json, Class<T> type) throws Exception {
		T o = type.newInstance();
		for (Field f : type.getFields()) {
			if (!json.has(f.getName()) || json.isNull(f.getName())) {
				continue;
			}
			Class<?> t = f.getType();
			if (t == String.class) {
				f.set(o, json.getString(f.getName()));
			} else if (t == Integer.class) {
				f.set(o, json.getInt(f.getName()));
			} else if (t == boolean.class) {
				f.set(o, json.getBoolean(f.getName()));
			} else if (t == String[].class) {
				JSONArray a = json.getJSONArray(f.getName());
				String[] s = new String[a.length()];
				for (int i = 0; i < s.length; i++) {
					s[i] = a.getString(i);
				}
				f.set(o, s);
			}
		}
		return o;
	}

	/** fromJson of a JSON text; an empty or broken text gives a T without values. */
	public static <T> T parse(String text, Class<T> type) {
		try {
			return fromJson(new JSONObject(text), type);
		} catch (Exception e) {
			try {
				return type.newInstance();
			} catch (Exception e1) {
				throw new IllegalStateException(e1);
			}
		}
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
