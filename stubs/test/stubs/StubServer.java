/*
 * The stand-in servers' host: one HTTP server on loopback, and an HTTPS one for what the code only
 * takes over TLS. Each stand-in adds its paths here and names the settings (system properties) that
 * point the code's hosts at it.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StubServer {
	private static StubServer running;

	private final HttpServer server;
	private HttpsServer secure;
	private final Map<String, HttpHandler> handlers = new LinkedHashMap<String, HttpHandler>();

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
		handlers.put(path, handler);
	}

	/**
	 * https://127.0.0.1:port, the same paths over TLS on a second port. At first use it makes a key
	 * for 127.0.0.1 with the JDK's keytool, and this process trusts its certificate, as a phone
	 * trusts its CAs.
	 */
	public synchronized String secureBase() throws Exception {
		if (secure == null) {
			File store = File.createTempFile("stubs", ".p12");
			store.delete();
			store.deleteOnExit();
			String pass = "stubs-key";
			new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stubs",
					"-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "3650",
					"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", pass)
					.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream(store)) {
				keys.load(in, pass.toCharArray());
			}
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, pass.toCharArray());
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(keys);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
			HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
			secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
			secure.setHttpsConfigurator(new HttpsConfigurator(tls));
			for (Map.Entry<String, HttpHandler> context : handlers.entrySet()) {
				secure.createContext(context.getKey(), context.getValue());
			}
			secure.start();
		}
		return "https://127.0.0.1:" + secure.getAddress().getPort();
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
