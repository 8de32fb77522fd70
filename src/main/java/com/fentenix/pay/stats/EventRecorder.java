package com.fentenix.pay.stats;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay centre's usage events (1204: a pay button's text, 1302: a pay type), kept in order.
 */
public class EventRecorder {
	private static EventRecorder instance;
	public final List<String> events = new ArrayList<String>();

	public static synchronized EventRecorder getInstance(Context context) {
		if (instance == null) {
			instance = new EventRecorder();
		}
		return instance;
	}

	public void record(int eventId, String value) {
		events.add(eventId + " " + value);
		Log.i("EventRecorder", eventId + " " + value);
	}
}
