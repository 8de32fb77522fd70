/*
 * Stand-in for the wallet app (its package AlipayHandler.WALLET_PACKAGE) and its secure-pay
 * service. Its installer is at /wallet/secure_pay.apk (setting pay.wallet.installer.url; refuse(n)
 * makes the next n downloads fail with 503). The service, bound by IRemoteService's action, checks
 * an order (partner, out_trade_no, total_fee), has the caller start the wallet's pay page and
 * answers {"code":0}: the wallet took the order. Its payment reaches the pay server
 * (PayCenterServer.paid), never here; cancel(true) makes the user leave the wallet's page instead.
 */
package stubs;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AlipayHandler;
import com.gardatec.android.service.IRemoteService;
import com.gardatec.android.service.IRemoteServiceCallback;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WalletApp {
	public static final String PACKAGE = AlipayHandler.WALLET_PACKAGE;
	/** The orders the service got, oldest first. */
	public static final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
	static volatile int refuse;
	static volatile boolean cancel;

	public static void refuse(int downloads) {
		refuse = downloads;
	}

	public static void cancel(boolean on) {
		cancel = on;
	}

	static void install(StubServer server) {
		server.point("pay.wallet.installer.url", "/wallet/secure_pay.apk");
		server.handle("/wallet/", ex -> {
			if (refuse > 0) {
				refuse--;
				StubServer.reply(ex, 503, "busy");
				return;
			}
			byte[] installer = new byte[65536];
			ex.sendResponseHeaders(200, installer.length);
			OutputStream out = ex.getResponseBody();
			out.write(installer);
			out.close();
		});
		Phone.appServices.put(new Intent(IRemoteService.DESCRIPTOR).setPackage(PACKAGE), new IRemoteService.Stub() {
			public String pay(String orderInfo, IRemoteServiceCallback callback) throws RemoteException {
				Map<String, String> order = StubServer.form(orderInfo);
				orders.add(order);
				if (order.getOrDefault("partner", "").isEmpty() || order.getOrDefault("out_trade_no", "").isEmpty()
						|| !order.getOrDefault("total_fee", "").matches("\\d+\\.\\d\\d")) {
					return answer(4000, "订单信息错误");
				}
				Bundle page = new Bundle();
				page.putString("order", orderInfo);
				callback.startActivity(PACKAGE, PACKAGE + ".PayActivity", page);
				return cancel ? answer(6001, "用户中途取消") : answer(0, "订单已提交");
			}
		});
	}

	private static String answer(int code, String memo) {
		try {
			return new JSONObject().put("code", code).put("memo", memo).toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
