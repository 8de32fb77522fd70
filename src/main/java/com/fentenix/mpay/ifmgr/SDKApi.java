/*
 * Public entry point: init and startPay hand off to the SdkMain singleton. The constants name
 * payment result codes and the screen modes that PayManagerActivity maps to orientation.
 */
package com.fentenix.mpay.ifmgr;

import android.app.Activity;

import com.fentenix.mpay.main.SdkMain;

public class SDKApi {
	public static final int PAY_SUCCESS	= 1001;   //微购成功
	public static final int PAY_FAIL		= 1002;	//微购失败
	public static final int PAY_CANCEL 	= 1003; 	//微购取消
	/**
	 * Compared with SdkMain.mSdkType in PayManagerActivity: 0 and 2 both give landscape, 1 gives
	 * portrait.
	 */
	public static final int LANDSCAPE_SLIM = 0;		//游戏横屏不优化
	public static final int PORTRAIT = 1;			//游戏竖屏
	public static final int LANDSCAPE = 2;		//游戏横屏屏
	
	/**
	 * 初始化接口
	 * @param activity
	 */
	public static void init(Activity activity, int iSdkType, String szAppID){
		SdkMain.getInstance().init(activity, iSdkType, szAppID);
	}
	
	/**
	 * 初始化接口（预留接口，暂无实现）
	 * @param activity
	 */
	public static void init(Activity activity, int iSdkType, String szAppID, String szCallUrl){
		
	}
	
	/**
	 * 启动支付，回调或参数为null时不执行
	 */
	public static void startPay(Activity activity,String szParamUrl,IPayResultCallback iAppCallbackListener) {
		if(iAppCallbackListener == null || szParamUrl == null) {
			return;
		}
		SdkMain.getInstance().startPay(activity, szParamUrl, iAppCallbackListener);
	}
}
