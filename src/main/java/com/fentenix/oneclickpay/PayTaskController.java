/*
 * Starts payment work for one order and tells the UI through a Handler: a result query keyed by
 * the stored order number, or an HTTP post of card parameters. Each action sends its Handler
 * message before the background work begins, and each callback gets this controller, so the public
 * fields act as state shared with those callbacks.
 */
package com.fentenix.oneclickpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.fentenix.fastpay.model.request.CardInfoRequest;
import com.fentenix.fastpay.protocol.response.GetItemsMessageResponse;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.task.http.HttpTask;
import com.fentenix.fastpay.task.pay.model.CardRequest;
import com.fentenix.fastpay.task.pay.query.QueryCallback;
import com.fentenix.fastpay.task.pay.query.PayResultQuery;

import java.util.ArrayList;

/**
 * 支付操作控制器
 */
public final class PayTaskController {

    public GetItemsMessageResponse itemsResponse;
    public GetOrderMessageResponse orderResponse;
    public String cardNo;
    public CardRequest cardTypeInfo;
    public String[] cardParamNames;
    private Context context;
    Handler handler;

    public PayTaskController(final Context context, final Handler handler) {
	this.handler = handler;
	this.context = context;
    }

    /**
     * 执行一键支付
     * 
     * @param activity 当前activity
     */
    public final void runWithProgress(final Activity activity) {
	// 立即知会用户
	handler.sendMessage(handler.obtainMessage(3, 2, 0));
	final QueryCallback listener = new PayTaskCallback(this);
	// orderResponse must already be set, or reading orderNo throws a NullPointerException.
	final PayResultQuery mOneStepTask = new PayResultQuery(activity, listener, this.orderResponse.orderNo);
	mOneStepTask.start();
    }

    public final void submitCardParams(final ArrayList pInfos) {
	final CardInfoRequest messageRequest = new CardInfoRequest();
	// The caller's list is attached as-is, with no checks on its contents.
	messageRequest.params = pInfos;
	// 立即知会用户
	handler.sendMessage(handler.obtainMessage(2, 2, 0));
	// The target URL is the system property oneclick.card.url when it is set, otherwise the
	// built-in default.
	HttpTask.execute(this.context, System.getProperty("oneclick.card.url", "https://pay.example:9988/one_click_pay"), messageRequest, new CardParamsCallback(this));
    }
}
