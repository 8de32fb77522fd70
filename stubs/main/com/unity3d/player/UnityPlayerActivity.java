/*
 * Stand-in for Unity's launcher activity: it only makes itself UnityPlayer.currentActivity
 * before the subclass's own onCreate code runs, as the engine does.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UnityPlayer.currentActivity = this;
		super.onCreate(savedInstanceState);
	}
}
