package com.fentenix.pay.mobile.iapppaysecservice;

import android.content.Context;

import java.util.Locale;

/**
 * The application context of the pay plug-in, set by PayProxy when the loader starts it.
 */
public final class PayContextHolder {
	private static PayContextHolder instance;
	private Context mContext;

	public static synchronized PayContextHolder getInstance() {
		if (instance == null) {
			instance = new PayContextHolder();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context.getApplicationContext();
	}

	public Context getContext() {
		return mContext;
	}

	/** The language of the language pack (<files>/<lang>.txt), e.g. "zh". */
	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
