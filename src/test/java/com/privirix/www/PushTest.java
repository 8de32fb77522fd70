package com.privirix.www;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Phone;
import stubs.PushServer;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void registerThenPollOnTheAlarmShowsTheMessage() throws Exception {
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.privirix.www.Privirix.push_setAccountInfo alice " + StubServer.get().base() + " 7 3 MyGame");
		assertEquals("{gameid=7, server=3, account=alice, deviceid=, os=android}", PushServer.registered.get(0).toString());
		assertEquals(180000, phone.nextAlarm().interval);
		phone.waitMs(1000);
		assertEquals("{gameid=7, server=3, account=alice}", PushServer.polls.get(0).toString());

		PushServer.queue("alice", "Castle ready");
		phone.waitMs(180000);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("Castle ready", String.valueOf(shown.get(0).extras.get(Notification.EXTRA_TEXT)));
		assertEquals("MyGame", String.valueOf(shown.get(0).extras.get(Notification.EXTRA_TITLE)));
		assertEquals("alice", RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", 0).getString("User", null));
	}
}
