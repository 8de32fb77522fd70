/*
 * Turns a bean into the string to be signed. Its public int and String getters are read by
 * reflection into name-value pairs, which are then sorted by name and joined as name=value with
 * '&'. Null values, empty values and user_id are left out, and a null bean gives null.
 */
package com.fentenix.fastpay.task.plugin.zenbevio;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ParamSigner {
	public static String buildSignString(final Object params) {
		List params2 = collectGetterParams(params);
		if(params2 == null) {
			return null;
		} else {
			Collections.sort(params2, new NameValueComparator());
			StringBuffer sb = new StringBuffer();
			Iterator pairs = params2.iterator();

			while(pairs.hasNext()) {
				NameValuePair pair = (NameValuePair)pairs.next();
				// Empty values and user_id are skipped, so they never take part in the signature.
				if(pair.getValue() != null && !"".equals(pair.getValue()) && !pair.getName().equals("user_id")) {
					sb.append(pair.getName());
					sb.append("=");
					sb.append(pair.getValue());
					sb.append("&");
				}
			}

			String signString = sb.toString();
			// Only the trailing separator is trimmed, so pairs a=1 and b=2 give "a=1&b=2", and an
			// empty result stays empty.
			if(sb.toString().endsWith("&")) {
				signString = sb.substring(0, sb.length() - 1);
			}

			Log.v("待签名串", signString);
			return signString;
		}
	}

	// Collects the non-empty values of the object's int and String getters as name-value pairs
	private static List collectGetterParams(final Object thiz) {
		if(thiz == null) {
			return null;
		} else {
			ArrayList pairs = new ArrayList();
			Class theClass = thiz.getClass();
			Method[] methods = theClass.getMethods();
			Method[] getters = methods;
			int len = methods.length;

			for(int i = 0; i < len; ++i) {
				final Method method = getters[i];
				// getMethods includes inherited public methods, so getClass from Object has to be
				// excluded here.
				if(method != null && method.getName().startsWith("get") && !method.getName().startsWith("getClass")) {
					String result = "";

					try {
						String e = method.getReturnType().getSimpleName();
						int value;
						// Only int and String return types produce a value; any other getter keeps
						// the empty result and is not added.
						if(e.equalsIgnoreCase("int")) {
							value = 0;

							try {
								value = ((Integer)method.invoke(thiz)).intValue();
							} catch (InvocationTargetException ex) {
								ex.getMessage();
							}

							result = String.valueOf(value);
						} else if(e.equalsIgnoreCase("String")) {
							try {
								result = (String)method.invoke(thiz);
							} catch (InvocationTargetException ex) {
								ex.getMessage();
							}
						}

						if(result != null && result != "") {
							// The getter name becomes the key: the prefix is dropped and the first
							// letter lowered, so getMoney_order yields money_order.
							final String e1 = method.getName().replaceFirst("get", "");
							String name = e1;
							if(e1 != null && e1.length() > 0) {
								name = String.valueOf(e1.charAt(0)).toLowerCase() + e1.substring(1);
							}

							pairs.add(new BasicNameValuePair(name, result));
						}
					} catch (IllegalArgumentException ex) {
						ex.getMessage();
					} catch (IllegalAccessException ex) {
						ex.getMessage();
					}
				}
			}

			return pairs;
		}
	}
}
