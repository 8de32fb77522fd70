/*
 * Thin accessors over KeyValueConfig and the res2jar ResourceLoader for localized strings.
 * getInstance creates the singleton on first use and records the context from PayContextHolder at
 * that time.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fentenix.pay.mobile.iapppaysecservice.PayContextHolder;

public final class SdkStrings {
    private static SdkStrings instance = null;
    private static Context appContext = null;
    public static SdkStrings getInstance() {
    	if(instance == null){
    		instance = new SdkStrings();
    		appContext = PayContextHolder.getInstance().getContext();
    	}
    	return instance;
    }
    
    /**获取配置中相应key的字符串
     * @param key 相应语言的key
     * @return 返回相应字符串，没有时返回空串*/
   public static String getStringOrEmpty(String key){
   	getInstance();
       String value = KeyValueConfig.getValue(key);
       if(TextUtils.isEmpty(value)){
       	// Null and empty configured values both become "", so this method never returns null.
       	return "";
       }
       return value;   
   }
   
   /**加载本地res资源中相应key的string
    * @param key 相应语言的key
    * @return 返回相应字符串*/
   public static String getResourceString(String key){
   	// Same lookup as ResourceHelper.getStringFromRes: set up ResourceLoader with the current
   	// context, then fetch the key with no format arguments.
   	com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLoader.getInstance(PayContextHolder.getInstance().getContext());
   	String str = com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLoader.getString(key, new Object[0]);
   	return str;
   }
   
   /***************************************************************************
	 * 获取配置中其中一个key所对应的字符串
	 * @param name 对应的key字符串
	 * *************************************************************************/
	public static String resolveString(String name) {
		// Returns the raw configured value, which may be null or empty.
		// ResourceHelper.getLocalizedString depends on this to fall back to bundled resources.
		return KeyValueConfig.getValue(name);
	}
}
