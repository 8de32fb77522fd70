/*
 * Part of the stand-in for the card-payment SDK com.zenbevio.pay.sdk (see SingedPayment): pay with
 * a bound card (its agreement number in the CardInfo).
 */
package com.zenbevio.pay.sdk;

import android.app.Activity;

import com.zenbevio.pay.sdk.model.PayOrder;

public class OneKeyPayment extends SingedPayment {
	public OneKeyPayment(Activity activity, PayOrder order) {
		super(activity, order);
	}
}
