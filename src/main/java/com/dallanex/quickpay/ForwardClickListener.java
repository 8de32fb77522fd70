/*
 * Click handler that finishes the owning page's activity with result code "0000" and a
 * payment-success message.
 */
package com.dallanex.quickpay;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener{
	
	final BindResultPage owner;
	
	ForwardClickListener(BindResultPage owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.activity.finishWithResult("0000", " 支付成功");
	}
}
