/*
 * Waits in the background for the splash activity's animTime, then on the UI thread tells the
 * static listener the animation is over and finishes the splash activity.
 */
package com.selrovan.usersdk;

import android.os.AsyncTask;

/**
 * 睡眠一段时间，执行完后销毁activity
 *
 */
final class SplashTask extends AsyncTask{
	private YYHSplashActivity splashActivity;
	
	SplashTask(YYHSplashActivity activity){
		splashActivity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		try {
			// An interrupted sleep only prints the trace; the listener still fires and the
			// activity still finishes.
			Thread.sleep(splashActivity.animTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void)result);
		YYHSplashActivity.mListener.onAnimOver();
		splashActivity.finish();
	}
	
}
