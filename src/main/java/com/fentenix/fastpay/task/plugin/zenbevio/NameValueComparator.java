/*
 * Orders name-value pairs by name, ignoring case, so the signing string lists parameters
 * alphabetically whatever their capitals.
 */
package com.fentenix.fastpay.task.plugin.zenbevio;

import java.util.Comparator;

import org.apache.http.NameValuePair;

final class NameValueComparator implements Comparator {
	public final int compare(final Object item1, final Object item2) {
		NameValuePair p1 = (NameValuePair)item1;
		NameValuePair p2 = (NameValuePair)item2;
		return p1.getName().compareToIgnoreCase(p2.getName());
	}
}
