package com.privirix.Platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.AccountCenterListener;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.CallBackListener;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * The account SDK as a Platform_ sub-module: NativeAuth and NativeRegister open the SDK's login
 * screen (it also registers) and report its outcome to Unity as the auth or register result.
 * NativeInit sets the SDK up as the store launcher does; NativeShowHomepage and NativeShowBBS open
 * its account centre, whose logout or account change reaches Unity as a logout.
 */
public class SelrovanPlatform implements IPlatform {

	public String[] GetSubModuleNames() {
		return new String[] {"selrovan"};
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void NativeAuth(String account, String password, Map<String, String> args) {
		login(false);
	}

	public void NativeRegister(String account, String password, Map<String, String> args) {
		login(true);
	}

	/** The SDK's set-up (with its companion-app check) comes first, as the SDK asks. */
	private void login(final boolean register) {
		AccountManager.initSetting(UnityPlayer.currentActivity);
		AccountManager.openYYHLoginActivity(UnityPlayer.currentActivity, 0, new CallBackListener() {
			@Override
			public void onLoginSuccess(Activity activity, Account account) {
				if (register) {
					PlatformSupport.NotifyRegisterResult(PlatformSupport.STATUS_OK, account.userName, null,
							"uid", String.valueOf(account.userId), "token", account.ticket);
				} else {
					PlatformSupport.NotifyAuthResult(PlatformSupport.STATUS_OK, "selrovan", account.userName, null,
							account.ticket, "uid", String.valueOf(account.userId));
				}
				activity.finish();
			}

			@Override
			public void onLoginError(Activity activity, LoginErrorMsg msg) {
				onError(activity, msg);
			}

			@Override
			public void onError(Activity activity, ErrorMsg msg) {
				int status = msg == null ? -1 : msg.code;
				String message = msg == null ? "" : msg.msg;
				if (register) {
					PlatformSupport.NotifyRegisterResult(status, null, null, "message", message);
				} else {
					PlatformSupport.NotifyAuthResult(status, "selrovan", null, null, null, "message", message);
				}
				activity.finish();
			}
		}, true);
	}

	public void NativeInit(Map<String, String> args) {
		AccountManager.initSetting(UnityPlayer.currentActivity);
		PlatformSupport.NotifyInitResult(result());
	}

	public void NativeShowBBS(Map<String, String> args) {
		NativeShowHomepage(args);
	}

	public void NativeShowHomepage(Map<String, String> args) {
		AccountManager.openYYHAccountCenter(UnityPlayer.currentActivity, 0, true, new AccountCenterListener() {
			@Override
			public void onLogout() {
				PlatformSupport.NotifyLogout(result());
			}

			@Override
			public void onChangeAccount(Account preAccount, Account crtAccount) {
				PlatformSupport.NotifyLogout(result());
			}
		}, null);
	}

	private static Map<String, String> result() {
		Map<String, String> result = new HashMap<String, String>();
		result.put("status", String.valueOf(PlatformSupport.STATUS_OK));
		result.put("channel", "selrovan");
		return result;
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
