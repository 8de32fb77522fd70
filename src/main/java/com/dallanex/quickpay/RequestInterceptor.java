package com.dallanex.quickpay;

import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Asks for gzip and adds the client's extra headers to every request.
 */
final class RequestInterceptor implements HttpRequestInterceptor {
    final AsyncHttpClient client;

    RequestInterceptor(AsyncHttpClient client) {
        this.client = client;
    }

    @Override
    public final void process(org.apache.http.HttpRequest request, HttpContext context) {
        if (!request.containsHeader("Accept-Encoding")) {
            request.addHeader("Accept-Encoding", "gzip");
        }
        for (Iterator it = client.pendingRequests.entrySet().iterator(); it.hasNext();) {
            Map.Entry header = (Map.Entry) it.next();
            request.addHeader((String) header.getKey(), (String) header.getValue());
        }
    }
}
