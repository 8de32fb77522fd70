/*
 * Runs one HTTP request on whichever thread calls run. It posts a start message, executes the
 * request with the given client and context, hands the response to the NetworkResponseHandler, and
 * ends with a finish message. A failed attempt is retried only while the client's retry handler
 * agrees. When the handler refuses, the last error is wrapped in a ConnectException and reported
 * through the handler's String or byte[] failure overload.
 */
package com.dallanex.quickpay;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * 请求任务
 */
final class RequestTask implements Runnable {
    private final AbstractHttpClient client;
    private final HttpContext context;
    private final HttpUriRequest request;
    private final NetworkResponseHandler handler;
    private int executionCount;
    private boolean isBinaryRequest;
    private int requestId;

    public RequestTask(AbstractHttpClient client, HttpContext context, HttpUriRequest request, NetworkResponseHandler handler, int id) {
        this.client = client;
        this.context = context;
        this.request = request;
        this.handler = handler;
        this.requestId = id;
        // Decides which sendFailure overload is used once retries are exhausted, so binary
        // handlers receive a byte[] body.
        if(this.handler instanceof BinaryResponseHandler) {
            this.isBinaryRequest = true;
        }

    }

    @Override
    public final void run() {
        try {
            if(this.handler != null) {
                this.handler.sendStart(requestId);
            }

            IOException lastException = null;
            HttpRequestRetryHandler retryHandler = this.client.getHttpRequestRetryHandler();

            boolean retry = true;
            while(retry) {
                try {
                    // An interrupted thread skips execution, and also skips handling a response
                    // that arrives after the interrupt. The loop still exits through the success
                    // path.
                    if(!Thread.currentThread().isInterrupted()) {
                        HttpResponse response = this.client.execute(this.request, this.context);
                        if(!Thread.currentThread().isInterrupted() && this.handler != null) {
                            this.handler.handleResponse(response, requestId);
                        }
                    }
                    break;
                } catch (UnknownHostException e) {
                    // A host resolution failure is reported once and never retried, whatever the
                    // retry handler would decide.
                    if(this.handler != null) {
                        this.handler.sendFailure(requestId, e, "can\'t resolve host");
                    }
                    break;
                } catch (IOException e) {
                    lastException = e;
                    // executionCount is incremented before the call, so the first failure asks the
                    // retry handler about attempt 1.
                    retry = retryHandler.retryRequest(lastException, ++this.executionCount, this.context);
                } catch (NullPointerException e) {
                    // A NullPointerException from inside execute is treated as an I/O failure, so
                    // it goes through the same retry decision.
                    IOException wrapped = new IOException("NPE in HttpClient" + e.getMessage());
                    retry = retryHandler.retryRequest(wrapped, ++this.executionCount, this.context);
                    lastException = wrapped;
                } catch (Exception e) {
                    if(this.handler != null) {
                        this.handler.sendFailure(requestId, e, (String) null);
                    }
                    break;
                }
            }
            // retry is still true after every break, so this point is reached only when the retry
            // handler refused. The ConnectException lands in the outer catch below.
            if(!retry) {
                ConnectException connectException = new ConnectException();
                connectException.initCause(lastException);
                throw connectException;
            }
            if(this.handler != null) {
                this.handler.sendFinish(requestId);
            }

        } catch (IOException e) {
            if(this.handler != null) {
                this.handler.sendFinish(requestId);
                if(this.isBinaryRequest) {
                    // The cast selects the byte[] overload, since a bare null would be ambiguous
                    // between the two overloads. On this path, finish is posted before failure.
                    this.handler.sendFailure(requestId, e, (byte[])null);
                } else {
                    this.handler.sendFailure(requestId, e, (String) null);
                }
            }
        }
    }
}
