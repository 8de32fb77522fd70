/*
 * Unity player activity that forwards each lifecycle callback and activity result to
 * ActivityExtendManager, which passes them on to the registered extensions and modules.
 */
package com.privirix;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	public static final String TAG = "MainActivity";
	
    @Override
	protected void onCreate(Bundle bundle)
    {
        // Extensions see onCreate only after the Unity activity's own creation has run.
        super.onCreate(bundle);

        ActivityExtendManager.doExtendCreate(bundle);
    }

    protected void onPause()
    {
    	super.onPause();

    	ActivityExtendManager.doExtendPause();
    }
    
    protected void onResume()
    {
    	super.onResume();

    	ActivityExtendManager.doExtendResume();
    }
    
    protected void onDestroy()
    {
    	// Extensions run before super.onDestroy, while the activity has not yet been destroyed.
    	ActivityExtendManager.doExtendDestroy();
    	super.onDestroy();
    }

    protected void onActivityResult(int reqCode, int retCode, Intent intent)
    {
    	Log.i(TAG, "OnActivityResult:reqCode="+reqCode+", retCode="+retCode);

    	// Extensions receive the result before the base class handles it.
    	ActivityExtendManager.doExtendActivityResult(reqCode, retCode, intent);
    	
    	super.onActivityResult(reqCode, retCode, intent);
    }
    
}
