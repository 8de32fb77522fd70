/*
 * Callback pair: a code with a result on success, or a code alone on error.
 */
package com.dallanex.quickpay;

public abstract interface ResponseListener {
  public abstract void onResponse(int code, Object result);
  public abstract void onError(int code);
}
