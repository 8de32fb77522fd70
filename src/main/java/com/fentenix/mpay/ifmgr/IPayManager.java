/*
 * Declares the operations the active payment implementation, held as SdkMain.m_IPayManager, must
 * provide. PayManagerActivity forwards its lifecycle, key, dialog, result and configuration
 * callbacks here, and PayHandler forwards handler messages to onHandler.
 */
package com.fentenix.mpay.ifmgr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

/**
 * @Function: 交互接口
 */
public interface IPayManager {
	public void init(Activity activity, String platformID) ;
	public void init(Activity activity, String platformID, int gameId, String callUrl);
	/**
	 * Called from PayManagerActivity.onCreate with that activity, the first-entry flag, the signed
	 * parameters, its handler and the app callback.
	 */
	public void startpay(Activity activity , boolean isFirstEntry, String signedParams, Handler mHander, IPayResultCallback m_iAppCallbackListener);
    /**
     * Receives each message posted to the activity's handler, through PayHandler.
     */
    public void onHandler(Message msg);
    public void onActivityResult(int requestCode, int resultCode, Intent data);
    public void onConfigurationChanged(Configuration newConfig);
    public Dialog onCreateDialog(int id);
    public void onDestroy();
    /**
     * Returning true consumes the key; false lets the activity apply its default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event);
    public void onPause();
    public void onRestart();
    public void onResume();
    public void onSaveInstanceState(Bundle outState) ;
    public void onStart();
    public void onStop();
}
