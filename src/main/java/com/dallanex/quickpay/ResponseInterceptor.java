package com.dallanex.quickpay;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Unzips gzip replies as they are read.
 */
final class ResponseInterceptor implements HttpResponseInterceptor {
    final AsyncHttpClient client;

    ResponseInterceptor(AsyncHttpClient client) {
        this.client = client;
    }

    @Override
    public final void process(HttpResponse response, HttpContext context) {
        HttpEntity entity = response.getEntity();
        Header encoding = entity == null ? null : entity.getContentEncoding();
        if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
            response.setEntity(new GzipDecodingEntity(entity));
        }
    }
}
