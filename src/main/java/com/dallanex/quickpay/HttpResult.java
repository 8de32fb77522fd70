/*
 * Plain result holder: success flag plus response body or error JSON.
 */
package com.dallanex.quickpay;

/**
 * Http httpResult.
 */
public final class HttpResult {
    public boolean success;
    public String body;
}
