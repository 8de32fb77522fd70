package com.fentenix.pay.mobile.iapppaysecservice.pay;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.KeyConfig;
import com.fentenix.pay.mobile.iapppaysecservice.utils.KeySeqValidator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay server's client: a JSON body POSTed to <pay.center.url><command>. Each way the body
 * carries a Body-Sign header, its MD5 in DesProxy's local cipher under the device's key seq (sent
 * as Key-Seq); an answer whose sign does not match is refused as tampered.
 */
public final class PayCenterClient {
	static final String SERVER_URL = "http://paycenter.fentenix.example/payapi/";

	/** The answer; on failure RetCode -1 (no connection) or -2 (tampered) with ErrorMsg. */
	public static JSONObject post(Context context, String command, JSONObject body) {
		int keySeq = keySeq(context);
		try {
			String text = body.toString();
			HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("pay.center.url", SERVER_URL) + command).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			conn.setRequestProperty("Key-Seq", String.valueOf(keySeq));
			conn.setRequestProperty("Body-Sign", DesProxy.encLocParam(DesProxy.md5Hex(text), keySeq));
			OutputStream out = conn.getOutputStream();
			out.write(text.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				answer.write(buf, 0, n);
			}
			in.close();
			String sign = conn.getHeaderField("Body-Sign");
			String answerText = answer.toString("UTF-8");
			if (sign == null || !DesProxy.md5Hex(answerText).equals(DesProxy.decLocParam(sign, keySeq))) {
				return json("RetCode", -2, "ErrorMsg", String_List.pay_check_sign_failed);
			}
			return new JSONObject(answerText);
		} catch (Exception e) {
			return json("RetCode", -1, "ErrorMsg", String_List.pay_network_unconnent);
		}
	}

	/** The device's key seq: the stored one while it lies in the key range, else a new one. */
	static int keySeq(Context context) {
		KeyConfig config = KeyConfig.getInstance();
		config.load(context);
		if (!KeySeqValidator.isLegalKeySeq()) {
			config.setKeySeq(DesProxy.getEncIndex());
			config.save2(context);
		}
		return config.getKeySeq();
	}

	/** A JSON object of the given names and values. */
	public static JSONObject json(Object... namesAndValues) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < namesAndValues.length; i += 2) {
				json.put((String) namesAndValues[i], namesAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return json;
	}
}
