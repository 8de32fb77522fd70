package com.privirix.DataAnalyze;

import android.content.Intent;
import android.os.Bundle;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

/**
 * The analytics SDK as a DataAnalyze_ sub-module: each RecordEvent from Unity becomes a custom
 * event, its arguments (eventID included) as the event's data.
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
	}

	public void onResume() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
