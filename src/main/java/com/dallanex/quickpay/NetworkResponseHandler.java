/*
 * Turns an HttpResponse into messages for a ResponseListener. handleResponse reads the body as
 * UTF-8 text and posts a success or failure message, each carrying the request id in arg1. If the
 * constructing thread had a Looper, postMessage queues messages to that thread through
 * HandlerMessenger. Otherwise dispatchMessage runs immediately on the calling thread. Subclasses
 * such as BinaryResponseHandler override dispatchMessage to change how payloads reach the
 * listener.
 */
package com.dallanex.quickpay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求回调处理类
 */
public class NetworkResponseHandler {

    protected static final int RESPONSE_SUCCESS = 0;
    protected static final int RESPONSE_FAILED = 1;
    protected static final int RESPONSE_START = 2;
    protected static final int RESPONSE_FINISH = 3;

    /**
     * Null when the handler is constructed on a thread without a Looper, which sends createMessage
     * and postMessage down their direct paths.
     */
    private Handler handler;
    protected ResponseListener listener;

    public NetworkResponseHandler(ResponseListener l) {
        if(Looper.myLooper() != null) {
            handler = new HandlerMessenger(this);
        }
        listener = l;
    }

    protected final Message createMessage(int requestId, int responseMessage, Object response) {
        Message msg = null;
        if(handler != null) {
            // obtainMessage takes a pooled Message with what and obj already set. The request id
            // is put in arg1 on both branches.
            msg = handler.obtainMessage(responseMessage,response);
            msg.arg1 = requestId;
        } else {
            msg = new Message();
            msg.what = responseMessage;
            msg.arg1 = requestId;
            msg.obj = response;
        }
        return msg;
    }

    /**
     * 发送失败消息
     */
    protected final void sendFailure(int currentRequestId, Throwable e, String responseBody) {
        // The payload pairs the throwable with the body text, for example
        // {HttpResponseException(500), the error page text}.
        postMessage(createMessage(currentRequestId, RESPONSE_FAILED, new Object[] {e,responseBody}));
    }

    /**
     * 发送失败消息
     */
    protected void sendFailure(int currentRequestId, Throwable e, byte[] responseBody) {
        postMessage(createMessage(currentRequestId, RESPONSE_FAILED, new Object[] {e, responseBody}));
    }

    /**
     * 发送开始请求消息
     */
    protected final void sendStart(int currentRequestId) {
        postMessage(createMessage(currentRequestId, RESPONSE_START, null));
    }

    /**
     * 发送请求完毕消息
     */
    protected final void sendFinish(int currentRequestId) {
        postMessage(createMessage(currentRequestId, RESPONSE_FINISH,null));
    }

    protected final void postMessage(Message msg) {
        if(handler != null) {
            handler.sendMessage(msg);
        } else {
            dispatchMessage(msg);
        }
    }

    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            // The success payload must be a String. It is null when the response had no entity.
            case RESPONSE_SUCCESS :
                String responseBody = (String)msg.obj;
                int id = msg.arg1;
                listener.onResponse(id,responseBody);
                break;
            // Failures reach onError with only the request id; the throwable and body in the
            // payload are not passed on.
            case RESPONSE_FAILED :
                Object errors = msg.obj;
                int currentRequestId = msg.arg1;
                listener.onError(currentRequestId);
                break;
            // Start and finish messages are received here but trigger nothing.
            case RESPONSE_START :
                int requesting = msg.arg1;
                break;
            case RESPONSE_FINISH :
                int finished = msg.arg1;
                break;
            default:
                break;
        }
    }
    /**
     * 请求已返回
     */
    void handleResponse(HttpResponse response, int id) {
        String res = null;
        StatusLine status = response.getStatusLine();

        //获取服务器返回的内容体
        try{
            HttpEntity entity = response.getEntity();
            if(entity != null) {
                HttpEntity temp = new BufferedHttpEntity(entity);
                res = EntityUtils.toString(temp, "UTF-8");
            }
        }catch(IOException e){
            sendFailure(id, e, res);
            return;
        }

        // The body is read before the status check, so a 500 response still delivers its text in
        // the failure payload. Any status of 300 or above counts as a failure, redirects included.
        if(status.getStatusCode() >= 300) {
            sendFailure(id, new HttpResponseException(status.getStatusCode(),
                                                      status.getReasonPhrase())
                       ,res);
        } else {
            postMessage(createMessage(id, RESPONSE_SUCCESS,res));
        }
    }

}
