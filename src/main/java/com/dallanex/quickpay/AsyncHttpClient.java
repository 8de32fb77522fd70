/*
 * Provides one shared Apache HttpClient-based client that runs POST requests on background
 * threads. The constructor sets up a thread-safe pooled connection manager, timeouts, HTTP and
 * HTTPS schemes, request and response interceptors and a retry handler. It also picks a gateway
 * proxy once, from the network state at that moment. sendRequest turns the request parameters into
 * an entity, wraps a POST in a RequestTask, submits it to a cached thread pool and records a weak
 * reference to the returned Future under the calling Context. All requests share the same client,
 * connection pool and synchronized HttpContext.
 */
package com.dallanex.quickpay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

import com.dallanex.quickpay.util.DialogUtil;
import com.dallanex.quickpay.util.StringBuilderUtil;

public final class AsyncHttpClient {
    private final DefaultHttpClient httpClient;
    private final HttpContext httpContext;
    private ThreadPoolExecutor executor;
    private final Map requestHandles;
    /**
     * Per-route limit. The total limit set in the constructor is also 10, so a single host can
     * occupy the whole pool.
     */
    private static int maxConnectionsPerRoute = 10;
    /**
     * 60000 ms, that is 60 seconds. The same value serves as the wait for a pooled connection, the
     * connect timeout and the socket read timeout.
     */
    private static int timeoutMillis = 60000;
    private static AsyncHttpClient instance = null;
    final Map pendingRequests;

    /**
     * Synchronized so that concurrent first calls create only one instance. Only the first
     * caller's Context is used for proxy detection; Contexts passed on later calls are ignored.
     */
    public static synchronized AsyncHttpClient getInstance(Context context) {
        if ((instance == null)) {
            instance = new AsyncHttpClient(context);
        }
        return instance;
    }

    private AsyncHttpClient(Context ctx) {
        BasicHttpParams httpParams = new BasicHttpParams();
        ConnManagerParams.setTimeout(httpParams, timeoutMillis);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(maxConnectionsPerRoute));
        ConnManagerParams.setMaxTotalConnections(httpParams, 10);
        HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
        HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8 * 1024);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setUserAgent(httpParams, String.format("android-async-http/%s (http://loopj.com/android-async-http)", new Object[]{"1.4.1"}));
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
        // Proxy selection runs only at construction, so a network change after the singleton
        // exists does not alter the route.
        if (!DialogUtil.isProxyDisabled(ctx)) {
            NetworkInfo checkWifi = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean isWifi = false;
            // A null or disconnected active network counts as not Wi-Fi, so the mobile
            // access-point check below still runs.
            if ((checkWifi != null) && (checkWifi.isConnected()))
                isWifi = (checkWifi.getType() == ConnectivityManager.TYPE_WIFI) ? true : false;
            if(!isWifi) {
                NetworkInfo networkInfo = ((ConnectivityManager) ctx.getSystemService("connectivity")).getActiveNetworkInfo();
                String extraInfo = null;
                if (networkInfo != null) {
                    // Trims ordinary whitespace and several Unicode space characters from both
                    // ends so the access-point name compares exactly. A null network leaves
                    // extraInfo null, which skips the proxy.
                    extraInfo = StringBuilderUtil.strip(networkInfo.getExtraInfo(), " \r\n\t\u3000\u00a0\u2007\u202f");
                }
                // WAP access points need the carrier's gateway proxy
                if (!TextUtils.isEmpty(extraInfo)) {
                    // Names are compared in lower case. Any other name leaves the default route
                    // without a proxy.
                    if((extraInfo.toLowerCase().equals("cmwap")) || (extraInfo.toLowerCase().equals("uniwap")) || (extraInfo.toLowerCase().equals("3gwap")))
                        httpParams.setParameter("http.route.default-proxy", new HttpHost("10.0.0.172", 80, "http"));
                    else if (extraInfo.toLowerCase().equals("ctwap:cdma"))
                        httpParams.setParameter("http.route.default-proxy", new HttpHost("10.0.0.200", 80, "http"));
                }
            }
        }
        // One synchronized context is shared by every request, so any attribute stored in it is
        // visible to all of them.
        httpContext = new SyncBasicHttpContext(new BasicHttpContext());
        httpClient = new DefaultHttpClient(connManager, httpParams);
        // Both interceptors receive this client instance.
        httpClient.addRequestInterceptor(new RequestInterceptor(this));
        httpClient.addResponseInterceptor(new ResponseInterceptor(this));
        httpClient.setHttpRequestRetryHandler(new RetryHandler());
        // A cached pool starts a new thread whenever none is idle, so the number of concurrent
        // tasks is not capped here. The connection limits above still apply.
        executor = ((ThreadPoolExecutor) Executors.newCachedThreadPool());
        // Keyed weakly by Context, so an entry disappears once its Context is no longer referenced
        // elsewhere.
        requestHandles = new WeakHashMap();
        pendingRequests = new HashMap();
    }

    /**
     * Always sends POST. When the parameters produce no entity, the request goes out without a
     * body. The method returns at once, and the result reaches handler through the RequestTask on
     * a pool thread.
     */
    public final void sendRequest(Context ctx, String url, HttpRequest params, NetworkResponseHandler handler) {
        HttpEntity entity = null;
        if(params != null) {
            entity = params.toHttpEntity();
        }
        // The value from params.getTimeout() becomes this request's key in the per-context map.
        int requestId = params.getTimeout();
        DefaultHttpClient httpClient1 = this.httpClient;
        HttpContext httpContext1 = this.httpContext;
        HttpEntityEnclosingRequestBase requestBase = new HttpPost(url);
        if(entity != null) {
            requestBase.setEntity(entity);
        }
        RequestTask task = new RequestTask(httpClient1,httpContext1,requestBase,handler,requestId);
        Future future = this.executor.submit(task);
        // keep a weak handle per context so the requests can be looked up later
        if (ctx != null) {
            Map contextRequests = (Map) this.requestHandles.get(ctx);
            if (contextRequests == null) {
                contextRequests = new WeakHashMap();
                this.requestHandles.put(ctx, contextRequests);
            }
            // The Future is held only weakly, so this map does not keep a finished task alive. A
            // second request with the same key replaces the earlier entry.
            contextRequests.put(requestId, new WeakReference(future));
        }
    }
}
