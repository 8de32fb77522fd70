/*
 * The phone's activity manager, where Robolectric's gives nothing: a process's memory, read off
 * this JVM's heap in use.
 */
package stubs;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class PhoneActivityManager extends ShadowActivityManager {
	@Implementation
	protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
		Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
		Runtime rt = Runtime.getRuntime();
		for (int i = 0; i < pids.length; i++) {
			infos[i] = new Debug.MemoryInfo();
			infos[i].dalvikPrivateDirty = (int) ((rt.totalMemory() - rt.freeMemory()) / 1024);
		}
		return infos;
	}
}
