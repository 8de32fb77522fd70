package com.tendcloud.tenddata.game;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tendcloud.tenddata.TalkingDataGA;

/** Registered by init: each activity's resume and pause become its page start and end. */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	@Override
	public void onActivityResumed(Activity activity) {
		TalkingDataGA.onPageStart(activity, activity.getLocalClassName());
	}

	@Override
	public void onActivityPaused(Activity activity) {
		TalkingDataGA.onPageEnd(activity, activity.getLocalClassName());
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
