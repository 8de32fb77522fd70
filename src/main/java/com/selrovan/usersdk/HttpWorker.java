package com.selrovan.usersdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.os.Message;

import java.security.KeyStore;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * One of HttpManager's six request threads: sends a queued request (form POST or GET) and hands
 * the answer, or the failure once the retries are spent, to the request's handler as what 1 / 0.
 */
final class HttpWorker extends HandlerThread {
	private static HttpClient client;

	final HttpManager manager;
	final int id;

	HttpWorker(HttpManager manager, int id) {
		super("http" + id);
		this.manager = manager;
		this.id = id;
	}

	void init() {
		manager.handlers[id] = new ResultHandler(this, getLooper());
	}

	/** https goes through TlsSocketFactory, which checks the server against the platform's CAs. */
	private static synchronized HttpClient client() throws Exception {
		if (client == null) {
			KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
			store.load(null, null);
			SchemeRegistry schemes = new SchemeRegistry();
			schemes.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
			schemes.register(new Scheme("https", new TlsSocketFactory(store), 443));
			PoolingClientConnectionManager connections = new PoolingClientConnectionManager(schemes);
			connections.setDefaultMaxPerRoute(6);
			client = new DefaultHttpClient(connections);
		}
		return client;
	}

	static void processRequest(HttpWorker worker, HttpManager.QueuedRequest task) {
		Message msg = Message.obtain(task.handler);
		msg.obj = task;
		try {
			HttpUriRequest request;
			if (task.requestType == HttpManager.QueuedRequest.requestTypeApi) {
				HttpPost post = new HttpPost(task.url);
				post.setEntity(new UrlEncodedFormEntity(task.nameValuePairs, "UTF-8"));
				request = post;
			} else {
				request = new HttpGet(task.url);
			}
			HttpResponse response = client().execute(request);
			task.responseHttpCode = response.getStatusLine().getStatusCode();
			task.result = EntityUtils.toString(response.getEntity(), "UTF-8");
			msg.what = 1;
		} catch (Exception e) {
			Log.d("http_worker", task.url + ": " + e);
			if (--task.retry > 0 && (!task.checkAvailable || online(worker.manager.mContext))) {
				HttpManager.enqueueDelayed(worker.manager, task);
				return;
			}
			msg.what = 0;
		}
		msg.sendToTarget();
	}

	private static boolean online(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
