/*
 * Posts a JSON request body and wraps the reply in an HttpPkg. httpPost chooses the transport
 * through isWap: on Wi-Fi it uses HttpURLConnection through getConnection and getHttpContent,
 * otherwise Apache HttpClient through postByHttpClient. It then parses the reply header with
 * BaseResponse. A NACK reply is returned without a signature; any other reply is packaged with the
 * Body-Sign header taken from whichever transport was used. The connection, stream, response and
 * result are shared instance fields, so one instance must not serve overlapping calls.
 */
package com.fentenix.mpay.message;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.tools.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpConnectWrapper {
	public static final int HTTP_CONNECT_TIMEOUT = 20 * 1000;
	public static final int HTTP_READ_TIMEOUT = 20 * 1000;
	public static final String TAG = "HTTP_CONNECT_WRAPPER";

	private HttpURLConnection httpConn = null;
	private InputStream is = null;
	private HttpPkg mHttpPkg = null;
	/**
	 * Static, and reassigned by every httpPost, so getConnection builds its address from the
	 * latest call's base.
	 */
	private static String URL;
	private HttpClient httpClient = null;
	private HttpPost httpPost = null;
	private HttpResponse httpResponse = null;

	/**
	 * Opens a POST to URL + cgi, or to the first overlock argument when one is given. It goes
	 * through the system default proxy when isWap is true and writes buffer as the body with its
	 * Content-Length. Errors are only logged, so the caller gets the connection as far as it was
	 * set up, or null if opening failed. The output stream is always closed in finally.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
	private HttpURLConnection getConnection(final String cgi,
			final Hashtable headers, byte[] buffer, String... overlock) {
		URL ur = null;
		String url = URL + cgi;
		if (overlock != null && overlock.length > 0) {
			url = overlock[0];
		}
		OutputStream os = null;
		HttpURLConnection conn = null;

		try {
			if (isWap()) {
				// WAP环境的处理
				Proxy proxy = null;
				proxy = new Proxy(
						Proxy.Type.HTTP,
						new InetSocketAddress(android.net.Proxy.getDefaultHost(),
								android.net.Proxy.getDefaultPort()));
				ur = new URL(url);
				conn = (HttpURLConnection) ur.openConnection(proxy);
			} else {
				// NET环境的处理
				ur = new URL(url);
				conn = (HttpURLConnection) ur.openConnection();
			}
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			conn.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
			conn.setReadTimeout(HTTP_READ_TIMEOUT);
			// 读取body-sign
			if (headers != null) {
				// 设置标记位
				for (final Enumeration e = headers.keys(); e.hasMoreElements();) {
					String key = (String) e.nextElement();
					String value = (String) headers.get(key);
					// Values are sent under the PROPERTYKEY header name, which is also the key
					// YeepayManager puts in the table.
					conn.setRequestProperty(YeepayManager.PROPERTYKEY, value);
				}
			}
			if (buffer != null) {
				conn.setRequestProperty("Content-Length",
						Integer.toString(buffer.length));
				os = conn.getOutputStream();
				os.write(buffer, 0, buffer.length);
			}
		} catch (Exception e) {
			LogUtil.e(e.toString(), e.toString());
			ur = null;
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					LogUtil.e(e.toString(), e.toString());
				}
			}
		}
		return conn;
	}

	/**
	 * Reads the stream as UTF-8 line by line and joins the lines with no separator, so line breaks
	 * are dropped. Returns null for a null stream or on any read error.
	 */
	public static String getStreamString(InputStream is) {
		String s = null;
		if (is != null) {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						is, "UTF-8"));
				StringBuffer sb = new StringBuffer();
				String line = "";
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				s = sb.toString();
			} catch (final Exception e) {
				LogUtil.e(e.toString(), e.toString());
				s = null;
			}
		}
		return s;
	}

	public static void isLegalHttpUrl(final String url) {
		// Throws IllegalArgumentException when "://" is missing or the text does not start with
		// "http"; nothing else is checked.
		LogUtil.d(TAG, "url===>" + url);
		int index = url.indexOf("://");
		if (index == -1)
			throw new IllegalArgumentException(url
					+ " is not an right http url,no '://'");
		if (!url.startsWith("http"))
			throw new IllegalArgumentException(url
					+ " is not an right http url,no \"http\"");
	}

	// 判断客户端
	private boolean isWap() {
		// 获取当前的网络类型
		Context context = SdkMain.getInstance().appContext;
		// Only an active Wi-Fi network counts as non-WAP. Any other network type, or no active
		// network at all, takes the proxy and HttpClient path. The SdkMain singleton's appContext
		// must be set before sending.
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();
		if (info != null) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Posts the body as UTF-8 JSON with HttpClient. Returns the entity text on status 200 and null
	 * on any other status; failures are rethrown as RuntimeException. httpResponse stays in its
	 * field so httpPost can read Body-Sign afterwards.
	 */
	private String postByHttpClient(String url, String body, Hashtable headers) {
		// 设置请求参数
		LogUtil.d(TAG, "url===>" + url);

		httpPost = new HttpPost(url);
		HttpParams hp = new BasicHttpParams();
		hp.setParameter("charset", "UTF-8");
		HttpConnectionParams.setConnectionTimeout(hp, HTTP_CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(hp, HTTP_READ_TIMEOUT);
		httpClient = new DefaultHttpClient(hp);
		String sResult = null;
		try {
			httpPost.addHeader("Content-Type", "application/json");
			httpPost.addHeader("charset", "UTF-8");
			httpPost.setEntity(new StringEntity(body.toString(), "UTF-8"));
			// 添加签名
			if (headers != null) {
				for (final Enumeration e = headers.keys(); e.hasMoreElements();) {
					String key = (String) e.nextElement();
					String value = (String) headers.get(key);
					httpPost.setHeader(YeepayManager.PROPERTYKEY, value);
				}
			}
			// 执行HTTP POST请求
			httpResponse = httpClient.execute(httpPost);
			// 判断是否请求成功
			final int StatusCode = httpResponse.getStatusLine()
					.getStatusCode();
			if (StatusCode == HttpStatus.SC_OK) {
				// 获得响应信息
				sResult = EntityUtils.toString(httpResponse.getEntity());
			} else {

				sResult = null;
			}
		} catch (Exception e) {
			LogUtil.e(e.toString(), e.toString());
			throw new RuntimeException(e);
		}
		return sResult;
	}

	// 得到访问后台后返回的是数据
	public InputStream getHttpContent(HttpURLConnection conn) throws IOException {
		try {
			// Only 200 and 302 count as success. Any other code throws IOException after the
			// stream field is closed and cleared.
			final int code = conn.getResponseCode();
			if (code == 200 || code == 302) {
				is = conn.getInputStream();
			} else
				throw new IOException(
						"connecting to the server error occurs,response code = "
								+ code);
		} catch (IOException e) {
			LogUtil.e(e.toString(), e.toString());
			try {
				if (is != null)
					is.close();
				is = null;
			} catch (Exception e1) {
				LogUtil.e(e.toString(), e.toString());
			}
			throw e;
		}
		return is;
	}

	/*
	 * 该函数进行数据的发送，返回后台传输的内容: 读取返回的内容然后判断CommandID,
	 * 如果不是错误回复，再读取返回的body-sign
	 */
	@SuppressWarnings("deprecation")
	public HttpPkg httpPost(String cgi, String cgiarg, Hashtable hash,
			int commandID) throws IOException {
		// Any exception below is logged, the connection is disconnected and its field is nulled,
		// and the method falls through to return mHttpPkg.
		String sResult = null;
		boolean wap = isWap();
		// The base is read again on every call from the mpay.server.url system property and joined
		// to cgi with no separator.
		URL = System.getProperty("mpay.server.url", "http://payserver.example:8084/");
		isLegalHttpUrl(URL + cgi);
		try {
			if (wap) {
				sResult = postByHttpClient(URL + cgi, cgiarg, hash); // WAP的情况
			} else {
				httpConn = getConnection(cgi, hash,
						cgiarg.getBytes("UTF-8"));
				is = getHttpContent(httpConn);
				if (httpConn == null) {
					return null;
				}
				sResult = getStreamString(is);
			}
			final BaseResponse baseRsp = new BaseResponse();
			baseRsp.parseJson(sResult);

			// A NACK reply has no signature header, so it is wrapped with only its body and tagged
			// NACK_RESP, which makes checkBodySign return false.
			if (baseRsp.CommandID == CommandID.NACK_RESP) {
				// 错误回复不带body-sign
				HttpPkg nackPkg = new HttpPkg(sResult);
				nackPkg.setCommandID(CommandID.NACK_RESP);
				return nackPkg;

			} else {
				String sign = null;
				// 获取bodySign
				if (wap) {
					// A reply lacking Body-Sign makes this index throw, and the exception is
					// handled by the catch below.
					sign = httpResponse.getHeaders(YeepayManager.PROPERTYKEY)[0].getValue();
				} else {
					sign = httpConn.getHeaderField(YeepayManager.PROPERTYKEY);
				}
				mHttpPkg = new HttpPkg(sign, sResult);
			}

		} catch (Exception e) {
			LogUtil.e(e.toString(), e.toString());
			try {
				if (httpConn != null)
					httpConn.disconnect();
			} catch (Exception e1) {
				LogUtil.e(e.toString(), e.toString());
			} finally {
				if (httpConn != null)
					httpConn.disconnect();
				httpConn = null;
			}
		}
		return mHttpPkg;
	}

}
