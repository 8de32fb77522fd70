/*
 * The stand-in servers' host: one HTTP server on loopback. Each stand-in adds its paths here and
 * names the settings (system properties) that point the code's hosts at it.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {
	private static StubServer running;

	private final HttpServer server;

	private StubServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
				Integer.getInteger("stubs.port", 0)), 50);
		server.start();
	}

	/** The one server of this process, started on first use with every stand-in on it. */
	public static synchronized StubServer get() {
		if (running == null) {
			try {
				running = new StubServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			PushServer.install(running);
			AccountServer.install(running);
			MpayServer.install(running);
			AnalyticsServer.install(running);
			QuickPayServer.install(running);
			PayCenterServer.install(running);
			OneClickServer.install(running);
			WalletApp.install(running);
			WeChatApp.install(running);
			OperatorSms.install(running);
			GuideServer.install(running);
			PayRecordServer.install(running);
		}
		return running;
	}

	/** http://127.0.0.1:port */
	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void handle(String path, HttpHandler handler) {
		server.createContext(path, handler);
	}

	/** Points a setting of the code at this server: base() + path. */
	public void point(String setting, String path) {
		System.setProperty(setting, base() + path);
	}

	public static String body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	/** The form fields of a urlencoded body or query. */
	public static Map<String, String> form(String s) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (s == null || s.isEmpty()) {
			return map;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return map;
	}

	public static void reply(HttpExchange ex, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
