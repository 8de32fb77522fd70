/*
 * Decides whether RequestTask retries a failed attempt. The checks run in order: the attempt
 * limit, then exception classes that are never retried, then classes that are always retried, then
 * whether the request was already sent. Returning true first sleeps 1.5 seconds on the calling
 * thread.
 */
package com.dallanex.quickpay;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * 请求中断处理类
 */
final class RetryHandler
        implements HttpRequestRetryHandler {
    private final int maxRetries = 0;

    private static HashSet retriableExceptions = new HashSet();
    private static HashSet nonRetriableExceptions;

    static {
        retriableExceptions.add(NoHttpResponseException.class);
        retriableExceptions.add(UnknownHostException.class);
        retriableExceptions.add(SocketException.class);
        nonRetriableExceptions = new HashSet();
        nonRetriableExceptions.add(InterruptedIOException.class);
        nonRetriableExceptions.add(SSLHandshakeException.class);
    }

    public RetryHandler() {
    }

    @Override
    public final boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        boolean retry = true;
        Boolean requestSentAttr = (Boolean)context.getAttribute("http.request_sent");
        boolean requestSent = requestSentAttr != null && requestSentAttr.booleanValue();
        // With maxRetries at 0, any executionCount of 1 or more stops here, and RequestTask always
        // passes at least 1.
        if(executionCount > this.maxRetries) {
            retry = false;
        } else if(nonRetriableExceptions.contains(exception.getClass())) {
            retry = false;
        } else if(retriableExceptions.contains(exception.getClass())) {
            retry = true;
        } else if(!requestSent) {
            retry = true;
        }

        if(retry) {
            SystemClock.sleep(1500L);
        } else {
            exception.printStackTrace();
        }
        return retry;
    }
}
