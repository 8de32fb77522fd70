/*
 * Hosts the payment screen. On creation it sets orientation from SdkMain.mSdkType and then hands
 * itself, its handler, the stored parameters and the app callback to m_IPayManager.startpay. Each
 * lifecycle, key, dialog, activity-result and configuration callback is passed on to m_IPayManager
 * only when one is set. Without one, the activity behaves as a plain Activity. The shared
 * isFirstEntry flag in SdkMain is cleared after the first startpay call that does not throw, so
 * later creations pass false.
 */
package com.fentenix.mpay.ifmgr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.tools.LogUtil;

public class PayManagerActivity extends Activity {
	/**
	 * Built during construction, so it binds to the thread that creates the activity; it is passed
	 * to startpay so the manager's messages return through PayHandler.
	 */
	private Handler mHandler = new PayHandler(this);
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Here super runs before the manager is told, while most other callbacks below notify the
		// manager first.
		super.onActivityResult(requestCode, resultCode, data);
        if (SdkMain.getInstance().m_IPayManager != null) {
        	SdkMain.getInstance().m_IPayManager.onActivityResult(requestCode, resultCode, data);
        }
        LogUtil.e("!!!!!!!!!!!!!!!!!!!onActivityResult: "+resultCode);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.e("!!!!!!!!!!!!!!!!!!!onConfigurationChanged: "+newConfig.toString());
		if (SdkMain.getInstance().m_IPayManager != null) {
        	SdkMain.getInstance().m_IPayManager.onConfigurationChanged(newConfig);
        }
		super.onConfigurationChanged(newConfig);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the soft keyboard starts hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        LogUtil.e("!!!!!!!!!!!!!!!!!!!onCreate: ");
        // LANDSCAPE_SLIM and LANDSCAPE both request landscape and PORTRAIT requests portrait; any
        // other value leaves orientation unchanged.
        if(SdkMain.getInstance().mSdkType == SDKApi.LANDSCAPE_SLIM){
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else if(SdkMain.getInstance().mSdkType == SDKApi.LANDSCAPE){
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else if(SdkMain.getInstance().mSdkType == SDKApi.PORTRAIT){
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        try
        {
        	if (SdkMain.getInstance().m_IPayManager != null) {
        		// All arguments come from state SdkMain holds, which SDKApi.startPay passes to it.
        		// An exception here is logged and sent, and the activity stays open.
        		SdkMain.getInstance().m_IPayManager.startpay(PayManagerActivity.this, SdkMain.getInstance().isFirstEntry,SdkMain.getInstance().mParamUrl, mHandler,SdkMain.getInstance().m_iAppCallbackListener);
        		LogUtil.e("#######调用startpay成功","########call startpay success");
        		LogUtil.sendLog();
        		// Cleared only after startpay returns normally, so if it throws, the next creation
        		// still passes true.
        		if(SdkMain.getInstance().isFirstEntry){
        			SdkMain.getInstance().isFirstEntry = false;
        		}
        	}
        }catch(Exception eql)
        {
        	LogUtil.e("########PayManagerActivity startpay失败 "+eql.toString(),"########PayManagerActivity startpay failed" + eql.toString());
        	LogUtil.sendLog();
        }        
    }
	
    @Override
    protected Dialog onCreateDialog(int id) {
        if (SdkMain.getInstance().m_IPayManager != null) {
        	// With no manager, null is returned and no dialog is built for that id.
        	return SdkMain.getInstance().m_IPayManager.onCreateDialog(id);
        }
        return null;
    }
    
    @Override
    protected void onDestroy() {
        LogUtil.e("!!!!!!!!!!!!!!!!!!!onDestroy: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
        	SdkMain.getInstance().m_IPayManager.onDestroy();
        }
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkMain.getInstance().m_IPayManager != null) {
        	// The manager gets the key first; a true result stops default Activity key handling.
        	if (SdkMain.getInstance().m_IPayManager.onKeyDown(keyCode, event)) {
        		return true;
        	}
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPause() {
        LogUtil.e("!!!!!!!!!!!!!!!!!!!onPause: ");        
        if (SdkMain.getInstance().m_IPayManager != null) {
        	SdkMain.getInstance().m_IPayManager.onPause();
        }
        super.onPause();
    }
    
    @Override
    protected void onRestart() {
        LogUtil.e("!!!!!!!!!!!!!!!!!!!onRestart: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
        	SdkMain.getInstance().m_IPayManager.onRestart();
        }
        super.onRestart();
    }
    
    @Override
    protected void onResume() {
        LogUtil.e("!!!!!!!!!!!!!!!!!!!onResume: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
        	SdkMain.getInstance().m_IPayManager.onResume();
        }
        super.onResume();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.e("!!!!!!!!!!!!!!!!!!!onSaveInstanceState: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
        	SdkMain.getInstance().m_IPayManager.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onStart() {
        LogUtil.e("!!!!!!!!!!!!!!!!!!!onStart: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
        	SdkMain.getInstance().m_IPayManager.onStart();
        }
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        LogUtil.e("!!!!!!!!!!!!!!!!!!!onStop: ");
        if (SdkMain.getInstance().m_IPayManager != null) {
        	SdkMain.getInstance().m_IPayManager.onStop();
        }
        super.onStop();
    }
}
