package com.privirix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class LauncherLifecycleTest {

	@Test
	public void lifecycleReachesExtensionsAndSubModulesOnce() throws Exception {
		Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
		meta.putString("ActivityExtend_Probe", Probe.Extend.class.getName());
		meta.putString("ActivityExtend_Broken", "com.privirix.NoSuchExtend");
		meta.putString("Platform_Probe", Probe.class.getName());
		meta.putString("DataAnalyze_Probe", Probe.class.getName());
		Probe.calls.clear();
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		assertEquals(Arrays.asList("Extend create", "Probe create", "Extend resume", "Probe resume"), Probe.calls);

		Probe.calls.clear();
		shadowOf(phone.top()).callOnActivityResult(5, -1, null);
		phone.stack.get(0).controller.pause().stop().destroy();
		assertEquals(Arrays.asList("Extend result 5 -1", "Probe result 5 -1", "Extend pause", "Probe pause", "Extend destroy", "Probe destroy"), Probe.calls);
	}

	@Test
	public void evalCallsTheExtensionsMethodOfThatNameInAnyCase() throws Exception {
		Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
		meta.putString("ActivityExtend_Probe", Probe.Extend.class.getName());
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		ActivityExtendManager.RegExtend();
		Probe.calls.clear();
		phone.exec("call com.privirix.CommonNativeCall.eval ping '{\"a\":\"1\"}'");
		assertEquals(Arrays.asList("Extend ping {a=1}"), Probe.calls);
	}
}
