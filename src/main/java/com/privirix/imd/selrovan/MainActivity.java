/*
 * Bridges Unity script calls to an account SDK and a payment SDK. onCreate reads the app id and
 * key from manifest meta-data, locks landscape and initialises both SDKs, so it must run before
 * any other call. The public methods may be called from any thread: each posts to the main looper
 * and returns at once, and its underscore twin then drives the SDK UI there. Results reach Unity
 * only through UnityPlayer.UnitySendMessage, as a login result to "3rd_sdk" or as "OnLogout" to
 * "appchinasdk". The toolbar field is the one piece of state the callbacks share: login success
 * creates it, and logout or account change clears it.
 */
package com.privirix.imd.selrovan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;
import com.selrovan.usersdk.Account;
import com.selrovan.usersdk.AccountCenterListener;
import com.selrovan.usersdk.AccountManager;
import com.selrovan.usersdk.CallBackListener;
import com.selrovan.usersdk.YYHToolBar;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Stays 0 when the meta-data key is missing or the lookup throws, and SDKApi.init then
	 * receives "0".
	 */
	private int appID;
	/**
	 * Set only when the key is present; otherwise it stays null.
	 */
	private String appKey;
	
	/**
	 * Non-null only between a successful login and a later logout or account change, which hide it
	 * and reset it to null.
	 */
	private YYHToolBar mYyhToolBar = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Any failure here, such as a package without meta-data, is logged and swallowed, and
		// onCreate continues with the defaults.
		try {
			Context ctx = getApplicationContext();
			ApplicationInfo appInfo = ctx.getPackageManager().
					getApplicationInfo(ctx.getPackageName(), 
					PackageManager.GET_META_DATA);
			if (appInfo.metaData.containsKey("SELROVAN_ACCOUNT_APPKEY"))
			{
				this.appKey = appInfo.metaData.getString("SELROVAN_ACCOUNT_APPKEY");
			}
			if (appInfo.metaData.containsKey("SELROVAN_ACCOUNT_APPID"))
			{
				// Bundle.getInt returns 0 when the value is not stored as an int, so an id written
				// as a string also leaves appID at 0.
				this.appID = appInfo.metaData.getInt("SELROVAN_ACCOUNT_APPID");
			}
		} catch (Exception e) {
			Log.i("selrovan", e.toString());
		}

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		SDKApi.init(this, 2, String.valueOf(this.appID));
		AccountManager.initSetting(this);
	} // end of onCreate
	
	public void init(final String uid) {
	}
	
	/**
	 * Returns before login finishes; the outcome arrives later as a Unity message from the
	 * callbacks in _login.
	 */
	public void login() {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				_login();
			}
		});
	} // end of login
	
	/**
	 * On success, shows the toolbar, sends "uid=…&token=…&nick=…" to "3rd_sdk" and closes the
	 * login screen. Both error paths send "OnLogout" to "appchinasdk" and close the screen as
	 * well.
	 */
	private void _login() {
		Log.i("selrovan", "*** 准备开始登录");
		AccountManager.openYYHLoginActivity(
			this, 
			0, 
			new CallBackListener() {
				@Override
				public void onLoginSuccess(Activity activity, Account account) {
					Log.i("selrovan", "登录成功了。");
					mYyhToolBar = YYHToolBar.getInstance(
							MainActivity.this, 
							2,
							0,
							0,
							false,
							new AccountCenterListener() {
								@Override
								public void onLogout() {
									// These handlers use the field without a null check, so they
									// depend on it still holding this toolbar when the event
									// fires.
									mYyhToolBar.hide();
									mYyhToolBar = null;
									UnityPlayer.UnitySendMessage("appchinasdk", "OnLogout", "");
								};

								@Override
								public void onChangeAccount(Account preAcount, Account crtAccount) {
									mYyhToolBar.hide();
									mYyhToolBar = null;
									UnityPlayer.UnitySendMessage("appchinasdk", "OnLogout", "");
								}
					}, true, null, true);
					// Guards show() so that a null instance from getInstance leaves login to
					// finish normally.
					if (mYyhToolBar != null) {
						mYyhToolBar.show();
					}
					
					// The fields are joined without encoding. For example userId 42, ticket "abc"
					// and userName "Bob" give "uid=42&token=abc&nick=Bob".
					String url = "";
					url += "uid="+account.userId+"&";
					url += "token="+account.ticket+"&";
					url += "nick="+account.userName;
					UnityPlayer.UnitySendMessage("3rd_sdk", "OnLoginResult", url);
					// Finishes the SDK's login activity passed into the callback, not
					// MainActivity.
					activity.finish();
				}
				
				@Override
				public void onLoginError(Activity activity, LoginErrorMsg msg) {
					UnityPlayer.UnitySendMessage("appchinasdk", "OnLogout", "");
					activity.finish();
				}
				
				@Override
				public void onError(Activity activity, ErrorMsg msg) {
					UnityPlayer.UnitySendMessage("appchinasdk", "OnLogout", "");
					activity.finish();
				};
				
			},
			true
		);
	}
	
	/**
	 * Posted to the main looper like the other entry points; Unity hears back only when the
	 * session does not match.
	 */
	public void isLogin(final String userID) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				_isLogin(userID);
			}
		});
	} // end of isLogin
	
	/**
	 * Sends "OnLogout" when no one is logged in or when the current user's id, turned into a
	 * string, differs from userID. For example "42" matches userId 42. A matching session sends
	 * nothing, and userID must be non-null once someone is logged in.
	 */
	private void _isLogin(final String userID) {
		// check local user
		if (!AccountManager.isLogin(MainActivity.this) || !userID.equals("" + AccountManager.getCurrentUser().userId)) {
			UnityPlayer.UnitySendMessage("appchinasdk", "OnLogout", "");
		}
	}
	
	public void enterPlatform() {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				_enterPlatform();
			}
		});
	} // end of enterPlatform
	
	/**
	 * With no current user this does nothing at all and sends no message to Unity.
	 */
	private void _enterPlatform() {
		Log.i("selrovan", "*** 准备进入帐号管理中心");
		Account account = AccountManager.getCurrentUser();
		if (account != null) {
			AccountManager.openYYHAccountCenter(
				MainActivity.this, 
	      		0, 
	      		true,
	      		new AccountCenterListener(){
	
	      			@Override
	      			public void onLogout() {
	      				// Checked here because the account center can be opened while no toolbar
	      				// exists.
	      				if (mYyhToolBar != null) {
		      				mYyhToolBar.hide();
		      				mYyhToolBar = null;
	      				}
	      				UnityPlayer.UnitySendMessage("appchinasdk", "OnLogout", "");
	      			}
		      		
	      			@Override
					public void onChangeAccount(Account preAcount, Account crtAccount) {
	      				// Unlike logout, an account change here only tells Unity and leaves the
	      				// toolbar as it is.
	      				UnityPlayer.UnitySendMessage("appchinasdk", "OnLogout", "");
					}
	      		},
	      		null
			);
		}
	}
	
	/**
	 * amount is in whole currency units; the conversion happens in _charge on the main thread.
	 */
	public void charge(final String order, final int amount, final String gold) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				_charge(order, amount, gold);
			}
		});
	} // end of charge
	
	/**
	 * Builds a request from manifest values and the arguments, signs it with the pay key, and
	 * starts payment only if a user is logged in. Manifest keys that are missing arrive as null
	 * parameters.
	 */
	private void _charge(final String order, final int amount, final String gold) {
		Log.i("selrovan", "*** 准备开始充值");
		PayRequest pr = new PayRequest();
	    String notifyURL = MainActivity.FindManifestData("SELROVAN_NOTIFYURL");
	    String PAYID = MainActivity.FindManifestData("SELROVAN_PAYID");
	    String PAYKEY = MainActivity.FindManifestData("SELROVAN_PAYKEY");
	    
	    pr.addParam("notifyurl", notifyURL);
	    // Quantity and ware id are fixed at 1, so one purchase always covers the whole amount.
	    pr.addParam("quantity", 	1);
	    // Scales to hundredths, so an amount of 6 is sent as 600. Amounts above about 21,474,836
	    // overflow int.
	    pr.addParam("price", 		amount * 100);
	    pr.addParam("exorderno", 	order);
	    // The gold string is carried unchanged in the order's private-info field.
	    pr.addParam("cpprivateinfo",gold); 
	    pr.addParam("appid", 		PAYID);
	    pr.addParam("waresid", 		1);
	    
	    String signedParams = pr.genSignedUrlParamString(PAYKEY);
	    Log.i("selrovan", signedParams);
	    
	    Account account = AccountManager.getCurrentUser();
	    // When no one is logged in, the signed request is built and logged, then dropped without
	    // any message to Unity.
	    if (account != null) {
		    SDKApi.startPay(MainActivity.this, signedParams, new IPayResultCallback() {
	
				@Override
				public void onPayResult(int code, String signvalue, String result) {
				}
				
			});
	    } // if
	} // end of _charge
	
	/**
	 * Reads application meta-data through UnityPlayer.currentActivity and returns the value's
	 * toString(), so an int 123 becomes "123". Returns null when the key is absent or the lookup
	 * throws.
	 */
	public static String FindManifestData(String key) {
		try {
			Activity curr = UnityPlayer.currentActivity;
			ApplicationInfo appInfo = curr.getPackageManager().
					getApplicationInfo(curr.getPackageName(), 
					PackageManager.GET_META_DATA);
			if (appInfo.metaData.containsKey(key))
			{
				return appInfo.metaData.get(key).toString();
			}
		} catch (Exception e) {
			Log.i("selrovan", e.getMessage());
			Log.i("selrovan", e.toString());
		}		
		return null;
	}	
}
