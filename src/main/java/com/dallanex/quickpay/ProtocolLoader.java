/*
 * Sends two kinds of requests to the payment gateway. loadProtocol fetches protocol text behind a
 * progress dialog, and sendNotify asks for notify prompt texts. Each request goes out through
 * AsyncHttpClient, with its own listener wrapped in a NetworkResponseHandler. The listeners read
 * back the loader's activity, keys and retry counter.
 */
package com.dallanex.quickpay;

public final class ProtocolLoader {
	public ProtocolLoader(DallanexActivity activity) {
		retryCount = 0;
		this.activity = activity;
	}

	public final void loadProtocol() {
		ProgressHelper dialog = new ProgressHelper(activity);
        // The progress dialog is handed to the listener, which dismisses it.
        dialog.showProgress("\u6B63\u5728\u52A0\u8F7D\u534F\u8BAE...");
        ResponseListener listener = new ProtocolResponseHandler(this, dialog);
        // The "dallanex.gateway.url" system property can override the gateway URL; otherwise the
        // built-in default is used.
        String url = System.getProperty("dallanex.gateway.url", "https://m.pay-gateway.example:8080/wirelessbusi/commenurl");
        String requestType = "";
        HttpRequest request = new HttpRequest(requestType, 3, new String[][] {
            {
                "P400001_protocol", "1"
            }
        }, activity);
        NetworkResponseHandler handler = new NetworkResponseHandler(listener);
        AsyncHttpClient client = AsyncHttpClient.getInstance(activity);
        client.sendRequest(activity, url, request, handler);
	}

	public final void sendNotify(BankInfoView payBean, String bankCode,
			String bankName) {
		// Both keys are stored in fields before the handler is made, because NotifyResponseHandler
		// looks them up in the reply map. For example, merchant customer id "M1", short bank name
		// "ABC" and bank code "01" give "P400001_notify_M1_ABC_01".
		defaultKey = "P400001_notify_default";
		String shortName = activity.shortBankName;
		notifyKey = "P400001_notify_"
				+ activity.orderInfo.getMerCustId() + "_"
				+ shortName + "_" + bankCode;
		ResponseListener listener = new NotifyResponseHandler(this,
				payBean, bankCode, bankName);
		String url = System.getProperty("dallanex.gateway.url", "https://m.pay-gateway.example:8080/wirelessbusi/commenurl");
        String requestType = "";
		HttpRequest request = new HttpRequest(requestType, 3, new String[][] {
            {
                defaultKey, "1"
            }, {
                notifyKey, "1"
            }
        }, activity);
		NetworkResponseHandler handler = new NetworkResponseHandler(listener);
		AsyncHttpClient client = AsyncHttpClient.getInstance(activity);
		client.sendRequest(activity, url, request, handler);
	}

	String defaultKey;
	DallanexActivity activity;
	/**
	 * Every notify retry from this loader shares this counter, and only the constructor sets it to
	 * 0.
	 */
	int retryCount;
	String notifyKey;
    /**
     * Not final, so a change applies to all loaders.
     */
    static int maxRetries = 3;
}
