/*
 * Shows a fullscreen, untitled splash layout in the requested orientation and starts a SplashTask,
 * which is given this activity. The static mListener must be assigned before launch or onCreate
 * throws. Back key-downs are swallowed, so the splash cannot be dismissed with back.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class YYHSplashActivity extends Activity {

	public static SplashListener mListener;

	private int orientation;
	/**
	 * Defaults to 2000 ms, then is replaced in onCreate by the intent's animTime extra, which also
	 * defaults to 2000.
	 */
	long animTime = 2000;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:

				return true;
			}
		}
		return super.dispatchKeyEvent(event);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Res.setPkgName(getPackageName());

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent it = getIntent();
		if (it == null) {
			throw new IllegalArgumentException("参数没有传入");
		}

		if (mListener == null) {
			throw new IllegalArgumentException("没有传入CallBackListener");
		}
		orientation = it.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		animTime = it.getLongExtra("animTime", 2 * 1000);

		// Only landscape is kept; every other value, including the default, becomes portrait.
		setRequestedOrientation(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? orientation
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(Res.getResId("layout", "yyh_splash_layout"));

		new SplashTask(YYHSplashActivity.this).execute(new Void[] {});

	}

}
