/*
 * Stand-in for WeChat (its package WeixinPayHandler.WX_PACKAGE): a pay request (ACTION_PAY) is
 * answered by starting the caller's <package>.wxapi.WXPayEntryActivity with code 0 and a message:
 * the order was submitted. Its payment reaches the pay server (PayCenterServer.paid), never here;
 * cancel(true) answers -2 (the user left), a request without a prepay id -1.
 */
package stubs;

import android.content.Intent;

import com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin.WeixinPayHandler;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

public class WeChatApp {
	/** The pay requests it got, oldest first. */
	public static final List<Intent> requests = new ArrayList<Intent>();
	static volatile boolean cancel;

	public static void cancel(boolean on) {
		cancel = on;
	}

	static void install(StubServer server) {
		Phone.apps.put(WeixinPayHandler.WX_PACKAGE, intent -> {
			if (!WeixinPayHandler.ACTION_PAY.equals(intent.getAction())) {
				return;
			}
			requests.add(intent);
			String caller = intent.getStringExtra("package");
			boolean order = intent.getStringExtra("prepayId") != null && !intent.getStringExtra("prepayId").isEmpty();
			int code = !order ? -1 : cancel ? -2 : 0;
			RuntimeEnvironment.getApplication().startActivity(new Intent().setClassName(caller, caller + ".wxapi.WXPayEntryActivity")
					.putExtra("code", code).putExtra("msg", code == 0 ? "订单已提交" : code == -2 ? "用户取消" : "订单无效")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		});
	}
}
