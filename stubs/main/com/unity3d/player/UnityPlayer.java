/*
 * Stand-in for the Unity engine's UnityPlayer (Unity can't run here). It holds the current
 * activity and prints each message sent to Unity as one line; tests and the start read them back.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	public static Activity currentActivity;

	/** Every message sent, as "object method payload", oldest first. */
	public static final List<String> messages = new ArrayList<String>();

	public static void UnitySendMessage(String object, String method, String payload) {
		String line = object + " " + method + " " + payload;
		synchronized (messages) {
			messages.add(line);
		}
		System.out.println("UnitySendMessage " + line);
	}
}
