package com.privirix.DataAnalyze;

import android.content.Intent;
import android.os.Bundle;

import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

/**
 * The analytics SDK as a DataAnalyze_ sub-module: each RecordEvent from Unity becomes a custom
 * event, its arguments (eventID included) as the event's data. The launcher's resume and pause go
 * to the SDK, whose first resume starts it from the manifest.
 */
public class TalkingDataAnalyze implements IDataAnalyze {

	public String[] GetSubModuleNames() {
		return new String[] {"TalkingData"};
	}

	public void RecvData(String eventID, Map<String, String> args) {
		TalkingDataGA.onEvent(eventID, args);
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onDestroy() {
	}

	public void onPause() {
		TalkingDataGA.onPause(UnityPlayer.currentActivity);
	}

	public void onResume() {
		TalkingDataGA.onResume(UnityPlayer.currentActivity);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
