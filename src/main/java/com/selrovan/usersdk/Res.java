/*
 * Resolves Android resource ids by reflection on the host app's generated R classes, so the SDK
 * needs no compile-time R. setPkgName must be called before any lookup. findResId loads the class
 * pkgName + ".R$" + type, and getValue reads the named static int from it. Every failure is logged
 * and turned into 0.
 */
package com.selrovan.usersdk;

import java.lang.reflect.Field;

public class Res {
	private static String pkgName;

	private static int getValue(Class resClass, String key) {
		Field f = null;
		try {
			f = resClass.getField(key);
			return f.getInt(key);
		} catch (NoSuchFieldException e) {
			AccountParser.logError("selrovan usersdk Res#getValue exists error");
		} catch (IllegalArgumentException e) {
			AccountParser.logError("selrovan usersdk Res#getValue exists error");
		} catch (IllegalAccessException e) {
			AccountParser.logError("selrovan usersdk Res#getValue exists error");
		}
		return 0;
	}

	public static String getPkgName() {
		return pkgName;
	}

	/**
	 * e.g. ("layout", "yyh_personal_notification") with package com.example reads
	 * com.example.R$layout.yyh_personal_notification; callers get 0 when it is missing and pass it
	 * on unchecked.
	 */
	static int getResId(String type, String key) {

		return findResId(type, key);
	}

	private static int findResId(String type, String key) {
		Class resClass = null;
		try {
			resClass = Class.forName(pkgName + ".R$" + type);
			return getValue(resClass, key);
		} catch (ClassNotFoundException e) {
			AccountParser.logError("selrovan usersdk Res#getValue exists error");
			AccountParser.logError("selrovan usersdk Res#getValue exists error");
		}
		return 0;
	}

	/**
	 * Only the first non-null name is kept; later calls with a different name are ignored.
	 */
	public static void setPkgName(String pkgName) {
		if (Res.pkgName == null)
			Res.pkgName = pkgName;
	}
}
