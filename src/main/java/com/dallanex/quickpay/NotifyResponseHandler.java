/*
 * Handles the reply to a notify request sent by ProtocolLoader.sendNotify. A "0000" reply sets the
 * prompt text on the BankInfoView from the bank-specific key, or else from the default key; the
 * loader names both keys. An error, an unparsable reply or any other code sends the request again
 * through the loader. All retries share the loader's retryCount and stop once it passes
 * ProtocolLoader.maxRetries.
 */
package com.dallanex.quickpay;

import android.text.TextUtils;

import com.dallanex.quickpay.util.ResponseParser;

import java.util.Map;

final class NotifyResponseHandler implements
		ResponseListener {
	NotifyResponseHandler(ProtocolLoader owner, BankInfoView payBean,
			String bankCode, String bankName) {
		this.owner = owner;
		this.payBean = payBean;
		this.bankCode = bankCode;
		this.bankName = bankName;
	}

	// Sends the notify request again while the page is shown, up to the retry limit
	private void retryNotify(BankInfoView banksel, String bankcode,
			String bankname) {
		// No retry happens once the activity is finishing or the current page lacks the view with
		// id 0x324587.
		if (owner.activity.isFinishing()
				|| owner.activity.getPageManager().getCurrentView()
						.findViewById(0x324587) == null)
			return;
		owner.retryCount = owner.retryCount + 1;
		// retryCount starts at 0 and is never reset here. With maxRetries 3, the counts 1, 2 and 3
		// resend and 4 stops.
		if (owner.retryCount <= ProtocolLoader.maxRetries)
			owner.sendNotify(banksel, bankcode, bankname);
	}

	@Override
	public final void onResponse(int i, Object obj) {
		Map map;
		if (!owner.activity.isFinishing()
				&& !owner.activity.isFinishing()
				&& owner.activity.getPageManager().getCurrentView()
						.findViewById(0x324587) != null) {
			// Newlines are swapped for three spaces before parsing.
			String s = ((String) obj).replaceAll("\n", "   ");
			map = ResponseParser.parse(s);
			if (map == null)
				retryNotify(payBean, bankCode, bankName);
			else {
				String rcode = (String) map.get("");
				map.get("");
				if ("0000".equals(rcode)) {
					// sendNotify set both keys on the loader just before it created this handler.
					String s3 = (String) map.get(owner.notifyKey);
					String s4 = (String) map.get(owner.defaultKey);
					if (TextUtils.isEmpty(s3))
						s3 = "";
					if (TextUtils.isEmpty(s4))
						s4 = "";
					if (owner.activity.isFinishing()
							|| owner.activity.getPageManager().getCurrentView()
									.findViewById(0x324587) == null)
						return;
					// "#bankName#" in the bank-specific text is replaced by the bank name.
					if (!TextUtils.isEmpty(s3))
						payBean.setPromptText(s3.replace("#bankName#", bankName));
					else
						payBean.setPromptText(s4.replace("",
										owner.activity
												.orderInfo.getTradeNo()));
				} else {
					retryNotify(payBean, bankCode, bankName);
					return;
				}
			}
		}
	}

	@Override
	public final void onError(int i) {
		// Errors retry unless the activity is finishing; retryNotify then checks the page as well.
		if (!owner.activity.isFinishing())
			retryNotify(payBean, bankCode, bankName);
	}

	final BankInfoView payBean;
	final ProtocolLoader owner;
	final String bankCode;
	final String bankName;
}
