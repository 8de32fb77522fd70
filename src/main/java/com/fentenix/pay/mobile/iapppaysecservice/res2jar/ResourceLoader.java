package com.fentenix.pay.mobile.iapppaysecservice.res2jar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.HashMap;

/**
 * The plug-in's resources, which travel in its jar rather than in an apk: strings are the
 * constants of String_List; view ids are handed out by name (the same id for the same name, apart
 * from the apk's resource ids, generated view ids and the fixed ids 2180-2184); images are
 * <name>.png beside this class in the jar.
 */
public final class ResourceLoader {
	private static ResourceLoader instance;
	private static final HashMap<String, Integer> ids = new HashMap<String, Integer>();
	private final Context mContext;

	private ResourceLoader(Context context) {
		mContext = context;
	}

	public static synchronized ResourceLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ResourceLoader(context);
		}
		return instance;
	}

	public static synchronized int getResourceId(String name) {
		Integer id = ids.get(name);
		if (id == null) {
			id = 0x00a00001 + ids.size();
			ids.put(name, id);
		}
		return id;
	}

	/** The String_List text of key, formatted with args; "" for no such key. */
	public static String getString(String key, Object... args) {
		try {
			String value = (String) String_List.class.getField(key).get(null);
			return args.length == 0 ? value : String.format(value, args);
		} catch (Exception e) {
			return "";
		}
	}

	public Drawable getDrawable(String name) {
		InputStream in = ResourceLoader.class.getResourceAsStream(name + ".png");
		return in == null ? null : Drawable.createFromResourceStream(mContext.getResources(), null, in, name);
	}
}
