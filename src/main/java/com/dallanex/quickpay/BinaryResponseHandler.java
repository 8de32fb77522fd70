/*
 * Handles image download responses. handleResponse accepts only a single Content-Type header whose
 * value is exactly image/jpeg or image/png. It reads the body as bytes and posts a success or
 * failure message through the inherited postMessage. dispatchMessage then hands the bytes to the
 * listener. For failures it also calls onResponse, not onError, passing the stored body, which may
 * be null. Start and finish messages fall through to the base class.
 */
package com.dallanex.quickpay;

import android.os.Message;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

/**
 *
 * 处理返回二进制类型(图片)的请求
 */
public final class BinaryResponseHandler extends NetworkResponseHandler {

    private static String[] allowedContentTypes;

    static {
        allowedContentTypes = new String[]{"image/jpeg", "image/png"};
    }

    protected BinaryResponseHandler() {
        // No listener is passed in, so the inherited listener field must be set before any success
        // or failure is dispatched, because dispatchMessage calls it directly.
        super(null);
    }

    /**
     * 以字节数组的类型发送失败消息
     */
    @Override
    protected final void sendFailure(int currentRequestId, Throwable e, byte[] responseBody) {
        // Overrides the base byte[] overload so that failures carry raw bytes. RequestTask picks
        // this overload for binary requests whose retries are exhausted.
        postMessage(createMessage(currentRequestId, RESPONSE_FAILED, new Object[] {e, responseBody}));
    }


    @Override
    protected final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case RESPONSE_SUCCESS :
                byte[] responseBody = (byte[])msg.obj;
                int id = msg.arg1;
                listener.onResponse(id,responseBody);
                break;
            case RESPONSE_FAILED :
                Object[] errors = (Object[])msg.obj;
                int currentRequestId = msg.arg1;
                byte[] responseByteArray = (byte[])errors[1];
                listener.onResponse(currentRequestId,responseByteArray);
                break;
            default:
                super.dispatchMessage(msg);
                break;
        }
    }

    @Override
    final void handleResponse(HttpResponse response, int id) {
        StatusLine status = response.getStatusLine();
        Header contentTypeHeader[] = response.getHeaders("Content-Type");
        // Zero headers and several headers both fail here, with a null body.
        if(contentTypeHeader.length != 1) {
            sendFailure(id, new HttpResponseException(status.getStatusCode(), "None, or more than one, Content-Type Header found!"), (byte[])null);
        } else {
            Header contentTypeHdr = contentTypeHeader[0];
            boolean foundAllowedContentType = false;
            for(String allowedContentType : allowedContentTypes) {
                // The match is exact and case-sensitive, so a value such as image/png with
                // parameters appended is rejected.
                if(allowedContentType.equals(contentTypeHdr.getValue())) {
                    foundAllowedContentType = true;
                }
            }

            if(!foundAllowedContentType) {
                sendFailure(id, new HttpResponseException(status.getStatusCode(), "Content-Type not allowed!"), (byte[])null);
            } else {
                byte[] responseBody = null;
                try {
                    HttpEntity ex = response.getEntity();
                    HttpEntity temp = null;
                    if(ex != null) {
                        temp = new BufferedHttpEntity(ex);
                    }
                    responseBody = EntityUtils.toByteArray(temp);
                } catch (IOException e) {
                    sendFailure(id, e, (byte[]) null);
                    return;
                }
                // The body is read before the status is checked, so error responses still carry
                // their bytes. For example, a 404 that returns an image body delivers those bytes
                // in the failure message.
                if(status.getStatusCode() >= 300) {
                    sendFailure(id, new HttpResponseException(status.getStatusCode(),
                                                              status.getReasonPhrase())
                               ,responseBody);
                } else {
                    postMessage(createMessage(id, RESPONSE_SUCCESS,responseBody));
                }
            }
        }
    }
}
