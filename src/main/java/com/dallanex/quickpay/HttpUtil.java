/*
 * Sends form-encoded POST requests with the Apache HttpClient bundled on Android. Both public post
 * overloads route through postAsync. Without a callback, the request runs on the calling thread
 * and its HttpResult is returned. With one, an AsyncPostTask runs it on a new thread and null is
 * returned at once. postSync performs the request and catches exceptions from it, turning them
 * into an unsuccessful result.
 */
package com.dallanex.quickpay;

import android.util.Log;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求工具类
 */
public final class HttpUtil {
    public static String charset = " HTTP.UTF_8";

    public static long bufferSize = 256;

    /**
     * 同步POST请求
     *
     * @param urlString 接口地址
     * @param content   接口参数
     * @return HttpResult
     */
    public static HttpResult post(String urlString, String content) {
        // Blocks until the response arrives or a 60-second timeout ends it, so it must not be
        // called on the main thread.
        return postAsync(urlString, content, null);
    }

    /**
     * 异步POST请求
     *
     * @param urlString       接口地址
     * @param content         接口参数
     * @param responseHandler ResponseCallback
     * @return HttpResult
     */
    public static HttpResult post(String urlString, String content, ResponseCallback responseHandler) {
        // Returns null immediately; the result reaches only the callback, on a background thread.
        return postAsync(urlString, content, responseHandler);
    }

    /**
     * 发送post请求 如果 responseHandler 不为空则采用异步方式
     *
     * @param urlString       接口地址
     * @param content         接口参数
     * @param responseHandler ResponseCallback
     * @return HttpResult
     */
    private static HttpResult postAsync(String urlString, String content, ResponseCallback responseHandler) {
        HttpResult http = null;
        if (responseHandler == null) {
            http = postSync(urlString, content);
        } else {
            AsyncPostTask postTask = new AsyncPostTask(urlString, content, responseHandler);
            new Thread(postTask).start();
        }
        return http;

    }

    /**
     * 向指定 URL 发送POST方法的请求
     *
     * @param url   发送请求的 URL
     * @param param 请求内容，编码后作为 content 参数发送
     * @return HttpResult
     */
    static HttpResult postSync(String url, String param) {
        HttpResult httpResult = new HttpResult();
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        // 设置连接超时和 Socket 超时
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60 * 1000);
        // Connection and socket timeouts are both 60 000 ms, so a stalled server can block for up
        // to a minute at each stage.
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60 * 1000);

        try {
            // The body is rpid=A followed by the current millis, then content= and the URL-encoded
            // param; for example, param {"a":1} becomes content=%7B%22a%22%3A1%7D.
            StringEntity entity =
                    new StringEntity("rpid=A" + System.currentTimeMillis() + "&content=" + URLEncoder.encode(param, HTTP.UTF_8));
            new StringBuilder("内容：rpid=").append(System.currentTimeMillis()).append("&content=")
                    .append(URLEncoder.encode(param, HTTP.UTF_8));
            entity.setContentType(URLEncodedUtils.CONTENT_TYPE);
            httpPost.setEntity(entity);
            HttpResponse resp = httpClient.execute(httpPost);
            int responseCode = resp.getStatusLine().getStatusCode();
            // The response body is URL-decoded before use, whatever the status.
            String body = URLDecoder.decode(EntityUtils.toString(resp.getEntity()));
            // Only status 200 counts as success; every other status keeps the decoded body but
            // sets success false.
            switch (responseCode) {
                case HttpStatus.SC_OK:
                    httpResult.success = true;
                    httpResult.body = body;
                    break;
                default:
                    Log.e("error", responseCode + body);
                    httpResult.success = false;
                    httpResult.body = body;
                    break;
            }

        } catch (Exception e) {
            // Any exception, such as a timeout, leaves a JSON body holding the exception text
            // under "err".
            JSONObject obj = new JSONObject();
            try {
                obj.put("err", e.toString());
                String err = obj.toString();
                httpResult.success = false;
                httpResult.body = err;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return httpResult;
    }


}
