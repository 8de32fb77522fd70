/*
 * Opened by tapping a push notification; does nothing beyond default creation.
 */
package org.melvirex;

import android.app.Activity;
import android.os.Bundle;

public class NotificationReceiverActivity extends Activity {
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
