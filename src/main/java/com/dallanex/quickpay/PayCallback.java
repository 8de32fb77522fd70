/*
 * Callback with two outcomes: cancellation, and an error carrying a message.
 */
package com.dallanex.quickpay;

public abstract interface PayCallback
{
  public abstract void onCancel();

  public abstract void onError(String message);
}
