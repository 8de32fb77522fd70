package com.privirix.Platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.CallBackListener;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

/**
 * The account SDK as a Platform_ sub-module: NativeAuth and NativeRegister open the SDK's login
 * screen (it also registers) and report its outcome to Unity as the auth or register result.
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
	}

	public void NativeShowBBS(Map<String, String> args) {
	}

	public void NativeShowHomepage(Map<String, String> args) {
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
