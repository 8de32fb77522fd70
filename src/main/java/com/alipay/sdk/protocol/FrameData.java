/*
 * Carries one request/response exchange together with the numeric result code and JSON payload
 * taken from it. The fields are set independently through the setters or the two-argument
 * constructor. clear releases the request, response and payload objects so the instance can be
 * dropped or reused.
 */
package com.alipay.sdk.protocol;

import com.alipay.sdk.data.Request;
import com.alipay.sdk.data.Response;

import org.json.JSONObject;

public class FrameData {
    private Request request;
    private Response response;
    /**
     * Starts at 0, the same value an unparsable code produces.
     */
    private int resultCode;
    private JSONObject jsonData;

    public FrameData() {
    }

    public FrameData(Request request, Response response) {
        this.request = request;
        this.response = response;
    }

    public Request getRequest() {
        return this.request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Parses the code as a decimal integer: "4000" sets 4000, while null or non-numeric input such
     * as "abc" sets 0.
     */
    public void setResultCode(String resultCode) {
        try {
            this.resultCode = Integer.valueOf(resultCode).intValue();
        } catch (Exception e) {
            this.resultCode = 0;
        }
    }

    public void setJsonData(JSONObject jsonData) {
        this.jsonData = jsonData;
    }

    public Response getResponse() {
        return this.response;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public JSONObject getJsonData() {
        return this.jsonData;
    }

    /**
     * resultCode is not reset, so getResultCode still returns the last parsed value after
     * clearing.
     */
    public void clear() {
        this.request = null;
        this.response = null;
        this.jsonData = null;
    }
}
