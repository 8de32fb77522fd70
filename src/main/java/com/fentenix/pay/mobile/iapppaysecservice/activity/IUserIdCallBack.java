/*
 * Declares a one-method callback through which implementers are handed a single string value.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

public interface IUserIdCallBack {
    public void onCallBack(String value);
}
