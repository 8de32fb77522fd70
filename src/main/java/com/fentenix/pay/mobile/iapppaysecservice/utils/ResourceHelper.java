/*
 * Resolves resource ids, localized text, drawables and a per-language cache path for the pay SDK,
 * all through the context held by PayContextHolder. Text comes from the key-value configuration
 * first and falls back to bundled resources. Drawables prefer a PNG in the app's files directory
 * over the bundled one.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.PayContextHolder;

import java.io.File;

public final class ResourceHelper {
	
	public static int getResourceId(String name){
		// Called only so that ResourceLoader is set up with the current context; the returned
		// instance is discarded before the static lookup.
		com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLoader.getInstance(PayContextHolder.getInstance().getContext());
		return com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLoader.getResourceId(name);
	}
	
	public static String getCacheFilePath(){
		String lang = PayContextHolder.getInstance().getLanguage();
		String imgPath = PayContextHolder.getInstance().getContext().getFilesDir().getAbsolutePath();
		// For language "en" this returns <filesDir>/en.txt.
		return imgPath + "/" + lang + ".txt";
	}
	
	/**
	 * 加载指定的字符串
	 * @param name 对应的key字符串
	 * @return string String
	 */
	public static String getLocalizedString(String name){
		String localizedString = SdkStrings.getInstance().resolveString(name);
		// A null or empty configured value counts as absent.
		if (TextUtils.isEmpty(localizedString)){ // 如果配置中包含相应的string字段，则使用配置中的字符串，否则，加载sdk本地包含的字符串
			localizedString = getStringFromRes(name);
		}
		return localizedString;
	}
	
	/**加载本地res资源中相应key的string
     * @param key 相应语言的key
     * @return 返回相应字符串*/
    public static String getStringFromRes(String key){
    	com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLoader.getInstance(PayContextHolder.getInstance().getContext());
    	String str = com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLoader.getString(key, new Object[0]);
    	return str;
    }
    
    public static Drawable getDrawable(String name){
    	Drawable result = null;
    	Context c = PayContextHolder.getInstance().getContext();
    	String imgPath = PayContextHolder.getInstance().getContext().getFilesDir().getAbsolutePath();
    	String targetPath = imgPath + "/" + name + ".png";
    	File f = new File(targetPath);
    	if(f.exists()){
    		// createFromPath returns null for a file it cannot decode, which also leads to the
    		// bundled fallback below.
    		result = Drawable.createFromPath(targetPath);
    	}
    	
    	if(result == null){
    		result = com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLoader.getInstance(c).getDrawable(name);
    	}
    	return result;
    }
}
