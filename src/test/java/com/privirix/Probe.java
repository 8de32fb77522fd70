package com.privirix;

import android.content.Intent;
import android.os.Bundle;

import com.privirix.toolkit.ISubModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A test extension and sub-module that notes each call it gets. */
public class Probe implements ISubModule {
	public static final List<String> calls = new ArrayList<String>();

	public String[] GetSubModuleNames() { return new String[] {"probe"}; }
	public void onCreate(Bundle b) { calls.add(getClass().getSimpleName() + " create"); }
	public void onDestroy() { calls.add(getClass().getSimpleName() + " destroy"); }
	public void onPause() { calls.add(getClass().getSimpleName() + " pause"); }
	public void onResume() { calls.add(getClass().getSimpleName() + " resume"); }
	public void onActivityResult(int req, int ret, Intent data) { calls.add(getClass().getSimpleName() + " result " + req + " " + ret); }
	public void Ping(Map<String, String> args) { calls.add(getClass().getSimpleName() + " ping " + args); }

	/** The same calls, as an extension. */
	public static class Extend extends Probe {
	}
}
