/*
 * Stand-in for the AdWords conversion-tracking SDK (an ad service that can't be had): it keeps
 * each conversion report it is given and prints it.
 */
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdWordsConversionReporter {
	public static final List<String> reports = new ArrayList<String>();

	public static void reportWithConversionId(Context context, String conversionId, String label,
			String value, boolean isRepeatable) {
		String report = conversionId + " " + label + " " + value + " " + isRepeatable;
		reports.add(report);
		System.out.println("AdWordsConversionReporter.reportWithConversionId " + report);
	}
}
