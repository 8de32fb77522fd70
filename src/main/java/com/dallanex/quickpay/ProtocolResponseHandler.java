/*
 * Handles the reply to ProtocolLoader.loadProtocol. While the page is still shown, it dismisses
 * the progress dialog and parses the reply. For result "0000" it stores the protocol text on the
 * activity and shows it on an InfoPage whose confirm goes to ProtocolConfirmClickListener. Other
 * result codes show an alert with the returned message, and a failed request shows an alert chosen
 * by network availability; each alert is logged to analytics.
 */
package com.dallanex.quickpay;

import android.text.TextUtils;

import com.dallanex.quickpay.util.DialogUtil;

import java.util.Map;

final class ProtocolResponseHandler implements ResponseListener {
	ProtocolResponseHandler(ProtocolLoader owner, ProgressHelper dialog) {
		loader = owner;
        this.dialog = dialog;
	}

	@Override
	public final void onResponse(int requestType, Object response) {
        // Only handle the response while the page is still shown
        if(!loader.activity.isFinishing() && !loader.activity.isFinishing()
                && loader.activity.getPageManager().getCurrentView().findViewById(0x324587) != null) {
            // Progress is dismissed before parsing, so it closes whatever the reply holds.
            dialog.dismissProgress();
            Map map = com.dallanex.quickpay.util.ResponseParser.parse(((String)response).replaceAll("\n", "   "));
            // For an unparsable reply, nothing more is shown.
            if(map != null) {
                String retCode = (String)map.get("");
                String retMsg = (String)map.get("");
                if("0000".equals(retCode)) {
                    String protocol = (String)map.get("");
                    // A missing protocol text becomes an empty string, so the replace below never
                    // runs on null.
                    if(TextUtils.isEmpty(protocol))
                        protocol = "";
                    protocol = protocol.replace("", "\n");
                    // The text is stored on the activity before the page is built, so it is kept
                    // even if building the page throws.
                    loader.activity.defaultText = protocol;
                    // Any exception while building or showing the page is printed, and the
                    // response is otherwise dropped.
                    try {
                        InfoPage infops = new InfoPage(loader.activity, protocol);
                        BasePage infops_1 = infops.getView();
                        ProtocolConfirmClickListener protocolconfirmclicklistener = new ProtocolConfirmClickListener(this);
                        loader.activity.getPageManager().showPage(infops_1, protocolconfirmclicklistener);
                    } catch(Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    DialogUtil.showAlert(loader.activity, "", retMsg);
                    DallanexActivity umpayactivity = loader.activity;
                    Class class1 = QuickPayCardView.class;
                    String page_title = PageTitles.getPageTitle(class1);
                    Analytics.logPage(umpayactivity, page_title, "", retMsg, true);
                }
            }
        }
	}

	@Override
	public final void onError(int requestType) {
        DallanexActivity umpayactivity;
        Class class1;
        String page_title;
        // Errors that arrive after the activity starts finishing are ignored, and the progress
        // dialog is not dismissed for them either.
        if(!loader.activity.isFinishing()) {
            dialog.dismissProgress();
            // The network check picks the branch, and each branch shows an alert and logs the
            // page.
            if(!com.dallanex.quickpay.util.DialogUtil.isNetworkAvailable(loader.activity)) {
                DialogUtil.showAlert(loader.activity, "", "");
                umpayactivity = loader.activity;
                class1 = QuickPayCardView.class;
                page_title = PageTitles.getPageTitle(class1);
                Analytics.logPage(umpayactivity, page_title, "", "", true);
            } else {
                DialogUtil.showAlert(loader.activity, "", "");
                umpayactivity = loader.activity;
                class1 = QuickPayCardView.class;
                page_title = PageTitles.getPageTitle(class1);
                Analytics.logPage(umpayactivity, page_title, "", "", true);
            }
        }
    }

	final ProtocolLoader loader;
	final ProgressHelper dialog;
}
