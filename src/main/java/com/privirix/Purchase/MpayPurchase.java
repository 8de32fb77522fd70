package com.privirix.Purchase;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

/**
 * The pay SDK (com.fentenix.mpay) as the Purchase_ sub-module "mpay": NativeInit (Unity's
 * NativePurchaseInit) starts the SDK in the game's orientation; NativePurchase signs the order with the manifest's pay keys as the store launcher does
 * and opens the pay centre. The result goes to Unity (NotifyBuyIAPResult) with status 1001 (paid,
 * its signature checked), 1002 (failed) or 1003 (cancelled).
 */
public class MpayPurchase implements IPurchase {

	public String[] GetSubModuleNames() {
		return new String[] { "mpay" };
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void NativeInit(Map<String, String> args) {
		Activity activity = UnityPlayer.currentActivity;
		boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		SDKApi.init(activity, landscape ? SDKApi.LANDSCAPE : SDKApi.PORTRAIT, meta("SELROVAN_PAYID"));
	}

	public void NativePurchase(final String channel, String currency, String serverID, String account, final String orderID,
			final String purchaseID, String name, String desc, float price, int type, int count, Map<String, String> args) {
		PayRequest pr = new PayRequest();
		pr.addParam("notifyurl", meta("SELROVAN_NOTIFYURL"));
		pr.addParam("quantity", count > 0 ? count : 1);
		pr.addParam("price", Math.round(price * 100));
		pr.addParam("exorderno", orderID);
		pr.addParam("cpprivateinfo", purchaseID);
		pr.addParam("appid", meta("SELROVAN_PAYID"));
		pr.addParam("waresid", 1);
		final String payKey = meta("SELROVAN_PAYKEY");
		String signedParams = pr.genSignedUrlParamString(payKey);
		if (signedParams == null) {
			PurchaseSupport.NotifyBuyIAPResult(SDKApi.PAY_FAIL, "channel", channel, "orderID", orderID);
			return;
		}
		SDKApi.startPay(UnityPlayer.currentActivity, signedParams, new IPayResultCallback() {
			public void onPayResult(int code, String signvalue, String result) {
				if (code == SDKApi.PAY_SUCCESS && !PayRequest.isLegalSign(signvalue, payKey)) {
					code = SDKApi.PAY_FAIL;
				}
				PurchaseSupport.NotifyBuyIAPResult(code, "channel", channel, "orderID", orderID, "purchaseID", purchaseID,
						"signvalue", signvalue, "result", result);
			}
		});
	}

	private static String meta(String key) {
		try {
			Activity a = UnityPlayer.currentActivity;
			Object value = a.getPackageManager().getApplicationInfo(a.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public void onDestroy() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
