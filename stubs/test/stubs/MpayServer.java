/*
 * Stand-ins for the pay loader's servers. The update server (/dyproxy): checks the request's
 * Body-Sign, answers the SDK query with the newest published plug-in zip (fields and Body-Sign in
 * the litedes cipher under the request's seq + 1) or "no update". The zip host (/mpay/zip/<file>,
 * offered at its https address, as the loader takes only those): serves a published zip, honouring
 * Range. The log-upload server (/stabilityTool/sdkErrorLog.jsp): keeps each upload.
 * publish(version, type) offers a newer plug-in build.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import litedes.LiteDes;

import org.json.JSONObject;

public class MpayServer {
	/** The SDK queries' Body objects, oldest first. */
	public static final List<JSONObject> queries = new ArrayList<JSONObject>();
	/** Bodies of the log uploads, oldest first. */
	public static final List<String> logs = new ArrayList<String>();
	/** Range headers of the zip downloads, oldest first. */
	public static final List<String> ranges = new ArrayList<String>();
	/** The next zip answer stops after this many bytes, as a dropped connection does; -1: none. */
	public static volatile int dropNextAfter = -1;
	/** Offers the zip at its plain http address instead. */
	public static volatile boolean plain;
	/** Changes each SDK-query answer after signing it, as a meddler on the way would. */
	public static volatile boolean tamper;

	private static String platformId, version, file;
	private static int type;
	private static byte[] zip;

	/** Publishes a newer plug-in build: fentenix_<version>_<type>.zip holding its main.jar. */
	public static synchronized void publish(String newVersion, int newType) throws IOException {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		manifest.getMainAttributes().putValue("Implementation-Version", newVersion);
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		new JarOutputStream(jar, manifest).close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(out);
		z.putNextEntry(new ZipEntry("main.jar"));
		z.write(jar.toByteArray());
		z.close();
		platformId = "fentenix";
		version = newVersion;
		type = newType;
		file = platformId + "_" + version + "_" + type + ".zip";
		zip = out.toByteArray();
	}

	static void install(StubServer server) {
		server.point("mpay.server.url", "/");
		server.point("mpay.log.url", "/stabilityTool/sdkErrorLog.jsp");
		server.handle("/dyproxy", ex -> {
			try {
				query(server, ex);
			} catch (Exception e) {
				StubServer.reply(ex, 500, e.toString());
			}
		});
		server.handle("/mpay/zip/", MpayServer::download);
		server.handle("/stabilityTool/sdkErrorLog.jsp", ex -> {
			String body = StubServer.body(ex);
			synchronized (MpayServer.class) {
				logs.add(body);
			}
			System.out.println("mpay log server: " + body.length() + " chars uploaded");
			StubServer.reply(ex, 200, "ok");
		});
	}

	private static synchronized void query(StubServer server, HttpExchange ex) throws Exception {
		String body = StubServer.body(ex);
		JSONObject req = new JSONObject(body);
		JSONObject in = req.optJSONObject("Body");
		int seq = in == null ? 0 : in.optInt("seq");
		String sign = ex.getRequestHeaders().getFirst("Body-Sign");
		if (in != null) {
			queries.add(in);
		}
		JSONObject rsp = new JSONObject();
		if (in == null || sign == null || !md5(body).equals(LiteDes.decLocParam(sign, seq + 1))) {
			rsp.put("CommandID", 0x8000).put("MsgID", req.optInt("MsgID")).put("RetCode", 1).put("ErrorMsg", "bad Body-Sign");
			StubServer.reply(ex, 200, rsp.toString());
			return;
		}
		JSONObject out = new JSONObject().put("seq", seq);
		if (zip != null && platformId.equals(in.optString("platformid")) && type == in.optInt("type")
				&& newer(version, in.optString("version"))) {
			String url = (plain ? server.base() : server.secureBase()) + "/mpay/zip/" + file;
			out.put("version", LiteDes.encLocParam(version, seq + 1));
			out.put("Md5", LiteDes.encLocParam(md5(zip), seq + 1));
			out.put("filesize", LiteDes.encLocParam(String.valueOf(zip.length), seq + 1));
			out.put("gprsurl", LiteDes.encLocParam(url, seq + 1));
			out.put("wifiurl", LiteDes.encLocParam(url, seq + 1));
		}
		System.out.println("mpay update server: " + in.optString("version") + " asks, " + (out.has("version") ? version + " offered" : "no update"));
		rsp.put("CommandID", 0x8401).put("MsgID", req.optInt("MsgID")).put("RetCode", 0).put("Body", out);
		String text = rsp.toString();
		ex.getResponseHeaders().set("Body-Sign", LiteDes.encLocParam(md5(text), seq + 1));
		StubServer.reply(ex, 200, tamper ? text.replace("\"seq\"", " \"seq\"") : text);
	}

	private static void download(HttpExchange ex) throws IOException {
		byte[] data;
		synchronized (MpayServer.class) {
			data = ex.getRequestURI().getPath().endsWith("/" + file) ? zip : null;
			ranges.add(ex.getRequestHeaders().getFirst("Range"));
		}
		if (data == null) {
			StubServer.reply(ex, 404, "");
			return;
		}
		int from = 0, to = data.length - 1;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			String[] r = range.substring(6).split("-", -1);
			from = Integer.parseInt(r[0]);
			to = r[1].isEmpty() ? to : Math.min(to, Integer.parseInt(r[1]));
		}
		int length = to - from + 1;
		System.out.println("mpay zip host: " + file + " " + range);
		int drop = dropNextAfter;
		dropNextAfter = -1;
		ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
		// a cut answer goes chunked, so that the client sees its end where it stops
		ex.sendResponseHeaders(range == null ? 200 : 206, drop >= 0 ? 0 : length);
		OutputStream out = ex.getResponseBody();
		out.write(data, from, drop >= 0 ? Math.min(drop, length) : length);
		out.close();
	}

	private static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
		for (int i = 0; i < Math.min(x.length, y.length); i++) {
			int c = Integer.compare(Integer.parseInt(x[i]), Integer.parseInt(y[i]));
			if (c != 0) {
				return c > 0;
			}
		}
		return x.length > y.length;
	}

	private static String md5(String text) {
		return md5(text.getBytes(StandardCharsets.UTF_8));
	}

	private static String md5(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
