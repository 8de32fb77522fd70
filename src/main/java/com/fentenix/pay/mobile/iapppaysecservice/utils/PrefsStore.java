package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * description:轻量级数据存储
 */
public final class PrefsStore {

    private Context context;

    private SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    public PrefsStore() {}

    public PrefsStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("pay_default", 0);
        editor = prefs.edit();
    }

    public PrefsStore(Context context, String name) {
        this.context = context;
        prefs = context.getSharedPreferences(name, 0);
        editor = prefs.edit();
    }

    private String encryptKey(String src) {
        String result = src;

        final int keySeq = KeyConfig.getInstance().getKeySeq();
        if (keySeq != -1) {
            String encKey = DesProxy.encLocParam(src, keySeq);
            if (!TextCheckUtils.isNullOrEmpty(encKey)) {
                result = encKey;
            }
        }

        return result;
    }

    public final void clearAll() {
        editor.clear();
        editor.commit();
    }

    public final void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public final int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @SuppressWarnings("rawtypes")
    public final void putAll(Map map) {
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            editor.putString((String) entry.getKey(),
                             (String) entry.getValue());
        }
        editor.commit();
    }

    public final void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public final String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public final void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public final void putEncryptedString(String key, String value) {
        String encKey = encryptKey(key);
        String encValue = encryptKey(value);
        editor.putString(encKey, encValue);
        editor.commit();
    }

    public final String getEncryptedString(String key, String defValue) {
        String encKey = encryptKey(key);

        String result = "";
        try {
            result = prefs.getString(encKey, "");
        } catch (Exception e) {}

        if (!TextCheckUtils.isNullOrEmpty(result)) {
            if (prefs.contains(encKey)) {
                final int keySeq = KeyConfig.getInstance().getKeySeq();
                if (keySeq != -1) {
                    String decKey = DesProxy.decLocParam(result, keySeq);
                    if (!TextCheckUtils.isNullOrEmpty(decKey)) {
                        result = decKey;
                    }
                }
            }

            if (!TextUtils.isEmpty(result)) {
                defValue = result;
            }
        }

        return defValue;
    }

    public final void removeKey(String key, boolean isEncrypted) {
        String keyStr = null;
        if (isEncrypted) {
            keyStr = encryptKey(key);
        } else {
            keyStr = key;
        }

        editor.remove(keyStr);
        editor.commit();
    }

}
