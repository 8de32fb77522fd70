/*
 * The start's engine, under Robolectric: it plays Unity (static calls, calls on the launcher),
 * the user (tap, type, back, wait, shot) and Android's activity manager (started activities and
 * services, results, alarms), the other apps that stand-ins play (activities, bound services) and
 * the phone's SMS (sent ones go out, numbers that answer reply into the inbox). Start reads its
 * commands from standard input; tests call it directly.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.ActivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

public class Phone {
	/** An activity on the stack, with the one that started it and how. */
	public static final class Entry {
		public ActivityController<? extends Activity> controller;
		public Entry caller;
		public Intent intent;
		public int requestCode = -1;
	}

	/** Other apps that stand-ins play, by package: the intents of their activities (once installed). */
	public static final Map<String, java.util.function.Consumer<Intent>> apps = new HashMap<String, java.util.function.Consumer<Intent>>();
	/** Other apps' services that stand-ins play: the binder each bind intent gets. */
	public static final Map<Intent, android.os.IBinder> appServices = new HashMap<Intent, android.os.IBinder>();
	/** Numbers that answer an SMS (by prefix): the text sent to the reply, or null for none. */
	public static final Map<String, java.util.function.Function<String, String>> smsPeers = new HashMap<String, java.util.function.Function<String, String>>();

	public final List<Entry> stack = new ArrayList<Entry>();
	/** The intents the app sent to other apps, oldest first. */
	public final List<Intent> sentOut = new ArrayList<Intent>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private int toastsSeen, notificationsSeen;
	private Toast lastToast;
	private int serviceStarts;
	private final Map<WebView, String> pages = new WeakHashMap<WebView, String>();

	public Phone() {
		StubServer.get();
		ShadowAlarmManager.setAutoSchedule(true);
		device();
	}

	/** What this phone is: its ids, SIM, memory and storage. */
	private void device() {
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c71d4e8b605");
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE));
		tm.setDeviceId("860000000000001");
		tm.setLine1Number("13800138000");
		tm.setSubscriberId("460001234567890");
		tm.setSimOperator("46000");
		ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 3L << 30;
		memory.availMem = 1536L << 20;
		shadowOf(am).setMemoryInfo(memory);
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), Process.myPid(), null);
		shadowOf(am).setProcesses(java.util.Collections.singletonList(process));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getRootDirectory(), 262144, 1024, 1024);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 65536, 65536);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4194304, 2097152, 2097152);
		for (Map.Entry<Intent, android.os.IBinder> e : appServices.entrySet()) {
			shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(e.getKey(), new ComponentName(e.getKey().getPackage(), e.getKey().getAction()), e.getValue());
		}
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
		try {
			// the app targets SDK 22: the phone grants what its manifest asks for at install
			shadowOf(app()).grantPermissions(app().getPackageManager().getPackageInfo(app().getPackageName(),
					android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An SMS reaches the phone's inbox. */
	public void receiveSms(String from, String body) {
		android.content.ContentValues sms = new android.content.ContentValues();
		sms.put("address", from);
		sms.put("body", body);
		sms.put("date", System.currentTimeMillis());
		app().getContentResolver().insert(android.net.Uri.parse("content://sms/inbox"), sms);
		System.out.println("sms from " + from + ": " + body);
	}

	/** The SMS the app sent last goes out, and a number that answers it replies. */
	private boolean sendSms() {
		ShadowSmsManager sms = shadowOf(android.telephony.SmsManager.getDefault());
		ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
		if (sent == null) {
			return false;
		}
		sms.clearLastSentTextMessageParams();
		System.out.println("sms to " + sent.getDestinationAddress() + ": " + sent.getText());
		for (Map.Entry<String, java.util.function.Function<String, String>> peer : smsPeers.entrySet()) {
			String reply = sent.getDestinationAddress().startsWith(peer.getKey()) ? peer.getValue().apply(sent.getText()) : null;
			if (reply != null) {
				receiveSms(sent.getDestinationAddress(), reply);
			}
		}
		return true;
	}

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Launches an activity of the app as the launcher does. */
	@SuppressWarnings("unchecked")
	public Activity launch(String className) throws Exception {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
		Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app(), className);
		Entry e = new Entry();
		e.intent = intent;
		e.controller = Robolectric.buildActivity(cls, intent).setup();
		stack.add(e);
		settle();
		return top();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** Runs one command line; returns false on "quit". */
	public boolean exec(String line) throws Exception {
		List<String> words = split(line);
		if (words.isEmpty() || words.get(0).startsWith("#")) {
			return true;
		}
		String cmd = words.get(0);
		List<String> args = words.subList(1, words.size());
		if (cmd.equals("call")) {
			String target = args.get(0);
			int dot = target.lastIndexOf('.');
			invoke(Class.forName(target.substring(0, dot)), null, target.substring(dot + 1), args.subList(1, args.size()));
		} else if (cmd.equals("activity")) {
			Activity a = UnityPlayer.currentActivity != null ? UnityPlayer.currentActivity : top();
			invoke(a.getClass(), a, args.get(0), args.subList(1, args.size()));
		} else if (cmd.equals("tap")) {
			tap(args.get(0));
		} else if (cmd.equals("drag")) {
			drag(args.get(0), Integer.parseInt(args.get(1)), Integer.parseInt(args.get(2)));
		} else if (cmd.equals("type")) {
			type(args.get(0), args.get(1));
		} else if (cmd.equals("back")) {
			back();
		} else if (cmd.equals("wait")) {
			waitMs(Long.parseLong(args.get(0)));
		} else if (cmd.equals("shot")) {
			shot(args.get(0));
		} else if (cmd.equals("screen")) {
			System.out.println("screen " + String.join(" | ", texts()));
		} else if (cmd.equals("install")) {
			install(args.get(0));
		} else if (cmd.equals("launch")) {
			launch(args.get(0));
		} else if (cmd.equals("quit")) {
			return false;
		} else {
			System.out.println("unknown command: " + cmd);
		}
		settle();
		return true;
	}

	/** Calls a public method by name, the words converted to its parameter types. */
	public Object invoke(Class<?> cls, Object target, String name, List<String> words) throws Exception {
		for (Method m : cls.getMethods()) {
			if (!m.getName().equals(name) || (target == null) != Modifier.isStatic(m.getModifiers())) {
				continue;
			}
			Class<?>[] types = m.getParameterTypes();
			int wanted = 0;
			for (Class<?> t : types) {
				if (!Context.class.isAssignableFrom(t)) {
					wanted++;
				}
			}
			if (wanted != words.size()) {
				continue;
			}
			Object[] values = new Object[types.length];
			int w = 0;
			for (int i = 0; i < types.length; i++) {
				values[i] = Context.class.isAssignableFrom(types[i]) ? currentActivity() : convert(types[i], words.get(w++));
			}
			Object result = m.invoke(target, values);
			if (m.getReturnType() != void.class) {
				System.out.println("= " + result);
			}
			settle();
			return result;
		}
		throw new NoSuchMethodException(cls.getName() + "." + name + " with " + words.size() + " arguments");
	}

	private Activity currentActivity() {
		return UnityPlayer.currentActivity != null ? UnityPlayer.currentActivity : top();
	}

	private static Object convert(Class<?> t, String s) {
		if (t == int.class || t == Integer.class) return Integer.valueOf(s);
		if (t == long.class || t == Long.class) return Long.valueOf(s);
		if (t == float.class || t == Float.class) return Float.valueOf(s);
		if (t == double.class || t == Double.class) return Double.valueOf(s);
		if (t == boolean.class || t == Boolean.class) return Boolean.valueOf(s);
		if (t == String.class || t == Object.class || t == CharSequence.class) return "null".equals(s) ? null : s;
		if (t == List.class) return pairs(s);
		if (t == Map.class) return "null".equals(s) ? null : StubServer.form(s);
		if (t.isEnum()) return Enum.valueOf(t.asSubclass(Enum.class), s);
		if ("null".equals(s)) return null;
		if (t.isInterface()) return callback(t, s);
		if (s.contains("=")) return bean(t, s);
		throw new IllegalArgumentException("can't pass \"" + s + "\" as " + t.getName());
	}

	/** "a=1&b=2" as a bean of type t whose setters take those Strings. */
	private static Object bean(Class<?> t, String form) {
		try {
			Object bean = t.getDeclaredConstructor().newInstance();
			for (Map.Entry<String, String> e : StubServer.form(form).entrySet()) {
				String k = e.getKey();
				t.getMethod("set" + Character.toUpperCase(k.charAt(0)) + k.substring(1), String.class).invoke(bean, e.getValue());
			}
			return bean;
		} catch (Exception e) {
			throw new IllegalArgumentException("can't pass \"" + form + "\" as " + t.getName(), e);
		}
	}

	/** An interface parameter: a callback that prints each call it gets as "<word>.<method> [args]". */
	private static Object callback(Class<?> t, String word) {
		return Proxy.newProxyInstance(t.getClassLoader(), new Class<?>[] {t}, (proxy, m, a) -> {
			if (m.getDeclaringClass() == Object.class) {
				return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : word;
			}
			System.out.println(word + "." + m.getName() + " " + (a == null ? "[]" : Arrays.toString(a)));
			Class<?> r = m.getReturnType();
			return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
		});
	}

	/** "a=1&b=2" as the name-value pairs of a form. */
	private static List<NameValuePair> pairs(String form) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : StubServer.form(form).entrySet()) {
			list.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		return list;
	}

	// ---- the user ----

	public void tap(String name) {
		View v = reachable(name);
		View root = frames(v);
		v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		v.getLocationInWindow(at);
		ViewGroup parentList = adapterViewOf(v);
		if (parentList != null) {
			AdapterView<?> list = (AdapterView<?>) parentList;
			View row = v;
			while (row.getParent() != list) {
				row = (View) row.getParent();
			}
			int pos = list.getPositionForView(row);
			boolean ownClick = false;
			for (View p = v; p != list; p = (View) p.getParent()) {
				ownClick |= p.hasOnClickListeners();
			}
			if (!ownClick) {
				list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
				settle();
				return;
			}
		}
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** The screen shows the view's window as it is now: a scroll in progress moves on, and settles, as it is drawn. */
	private static View frames(View v) {
		View root = v.getRootView();
		for (int frame = 0; frame < 2 && root.getWidth() > 0 && root.getHeight() > 0; frame++) {
			root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
			shadowOf(Looper.getMainLooper()).idle();
		}
		return root;
	}

	/** The user puts a finger on a view, moves it by dx, dy in ten steps and lifts it. */
	public void drag(String name, int dx, int dy) {
		View v = reachable(name);
		View root = frames(v);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// a floating window sits where its parameters put it; events carry screen (raw) coordinates
		int ox = 0, oy = 0;
		if (root.getLayoutParams() instanceof WindowManager.LayoutParams && (top() == null || root != top().getWindow().getDecorView())) {
			ox = ((WindowManager.LayoutParams) root.getLayoutParams()).x;
			oy = ((WindowManager.LayoutParams) root.getLayoutParams()).y;
		}
		float x = ox + at[0] + v.getWidth() / 2f, y = oy + at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		for (int step = 0; step <= 11; step++) {
			int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float f = Math.min(step, 10) / 10f;
			MotionEvent e = MotionEvent.obtain(t, t + step * 16, action, x + dx * f, y + dy * f, 0);
			e.offsetLocation(-ox, -oy);
			root.dispatchTouchEvent(e);
			shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
		}
		settle();
	}

	private static ViewGroup adapterViewOf(View v) {
		for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
			if (p instanceof AdapterView) {
				return (ViewGroup) p;
			}
		}
		return null;
	}

	public void type(String name, String text) {
		View v = reachable(name);
		v.requestFocus();
		((TextView) v).setText(text);
		settle();
	}

	public void back() {
		View root = focusedWindow();
		if (root != null && (top() == null || root != top().getWindow().getDecorView())) {
			root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (top() != null) {
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		settle();
	}

	/** Lets ms pass on the phone's clock with the main looper running; the last 10 s pass in real time too. */
	public void waitMs(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 10) {
			if (ms - t <= 10000) {
				Thread.sleep(10);
			}
			shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
			settle();
		}
	}

	/** The user installs another app (after its installer was shown, say). */
	public void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(app().getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, launcher);
		System.out.println("installed " + packageName);
	}

	public void shot(String file) throws Exception {
		View root = focusedWindow();
		if (root.getWidth() == 0) {
			android.util.DisplayMetrics dm = app().getResources().getDisplayMetrics();
			root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
			root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		List<View> all = windows();
		for (View floating : all.subList(all.indexOf(root) + 1, all.size())) {
			// floating bars above it, where their parameters put them
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) floating.getLayoutParams();
			canvas.save();
			canvas.translate(lp.x, lp.y);
			floating.draw(canvas);
			canvas.restore();
		}
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("shot " + file + " " + root.getWidth() + "x" + root.getHeight());
	}

	// ---- windows and views ----

	/** The windows on screen, bottom first. */
	@SuppressWarnings("unchecked")
	public List<View> windows() {
		try {
			Class<?> global = Class.forName("android.view.WindowManagerGlobal");
			Object instance = global.getMethod("getInstance").invoke(null);
			Field views = global.getDeclaredField("mViews");
			views.setAccessible(true);
			List<View> list = new ArrayList<View>();
			for (View v : new ArrayList<View>((List<View>) views.get(instance))) {
				if (v.isShown() && !isToast(v)) {
					list.add(v);
				}
			}
			return list;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean isToast(View v) {
		return v.getLayoutParams() instanceof WindowManager.LayoutParams
				&& ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_TOAST;
	}

	/** The topmost window that takes keys (floating bars and toasts aside). */
	public View focusedWindow() {
		List<View> list = windows();
		for (int i = list.size() - 1; i >= 0; i--) {
			View v = list.get(i);
			if (!(v.getLayoutParams() instanceof WindowManager.LayoutParams)
					|| (((WindowManager.LayoutParams) v.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
				return v;
			}
		}
		return top() == null ? null : top().getWindow().getDecorView();
	}

	/** A shown view by resource name, numeric id or shown text (an empty field's hint), topmost window first, down to the first window that takes every touch. */
	public View find(String name) {
		int id = 0;
		if (name.matches("0x[0-9a-fA-F]+")) {
			id = (int) Long.parseLong(name.substring(2), 16);
		} else if (name.matches("-?\\d+")) {
			id = Integer.parseInt(name);
		} else {
			id = app().getResources().getIdentifier(name, "id", app().getPackageName());
			if (id == 0) {
				id = app().getResources().getIdentifier(name, "id", "android");
			}
		}
		List<View> list = windows();
		for (int i = list.size() - 1; i >= 0; i--) {
			int flags = list.get(i).getLayoutParams() instanceof WindowManager.LayoutParams
					? ((WindowManager.LayoutParams) list.get(i).getLayoutParams()).flags : 0;
			View found = (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 ? find(list.get(i), id, name) : null;
			if (found != null) {
				return found;
			}
			if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
				break; // a window that takes every touch (an activity, a dialog) hides the windows beneath it
			}
		}
		throw new IllegalArgumentException("no view shown as " + name);
	}

	/** A view that a finger can reach: shown in a window that takes touches, on the screen and enabled. */
	private View reachable(String name) {
		View v = find(name);
		if (v.getWidth() == 0 || v.getHeight() == 0) {
			throw new IllegalArgumentException(name + " takes no room on the screen");
		}
		if (!v.isEnabled()) {
			throw new IllegalArgumentException(name + " is disabled: it does nothing");
		}
		return v;
	}

	private static View find(View v, int id, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View found = find(g.getChildAt(i), id, text);
				if (found != null) {
					return found;
				}
			}
		}
		if ((id != 0 && v.getId() == id) || (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())))
				|| (v instanceof TextView && ((TextView) v).length() == 0 && text.equals(String.valueOf(((TextView) v).getHint())))
				|| text.equals(String.valueOf(v.getContentDescription()))) {
			return v;
		}
		return null;
	}

	/** Every text shown in the top window, for a look at the screen. */
	public List<String> texts() {
		List<String> out = new ArrayList<String>();
		View root = focusedWindow();
		if (root != null) {
			collect(root, out);
		}
		return out;
	}

	private static void collect(View v, List<String> out) {
		collect(v, out, true);
	}

	/** The texts of a view's tree: shown ones only, or all (a toast's view is never attached). */
	private static void collect(View v, List<String> out, boolean shownOnly) {
		if (shownOnly && !v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out, shownOnly);
			}
		}
	}

	// ---- the activity manager ----

	/** Runs what is due on the main looper and acts on started and finished activities and services. */
	public void settle() {
		for (int round = 0; round < 50; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean changed = false;
			Intent started;
			while (!stack.isEmpty() && (started = shadowOf(app()).getNextStartedActivity()) != null) {
				ShadowActivity.IntentForResult forResult = shadowOf(top()).getNextStartedActivityForResult();
				startActivity(started, forResult == null ? -1 : forResult.requestCode);
				changed = true;
			}
			while ((started = shadowOf(app()).getNextStartedService()) != null) {
				startService(started);
				changed = true;
			}
			for (String name : new ArrayList<String>(services.keySet())) {
				if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
					services.remove(name).destroy();
					changed = true;
				}
			}
			for (View root : windows()) {
				changed |= browse(root);
			}
			changed |= sendSms();
			for (Entry e : new ArrayList<Entry>(stack)) {
				if (e.controller.get().isFinishing()) {
					finishActivity(e);
					changed = true;
				}
			}
			if (!changed) {
				break;
			}
		}
		report();
	}

	/**
	 * The phone's web engine: a WebView's newly asked-for page is fetched (loopback hosts only, by
	 * stubs/hosts; an app's asset from the apk), its redirects followed, and its client told of each page (started, finished) as
	 * Android's older WebView tells it.
	 */
	private boolean browse(View v) {
		boolean loaded = false;
		if (v instanceof WebView) {
			WebView w = (WebView) v;
			String url = shadowOf(w).getLastLoadedUrl();
			if (url != null && !url.equals(pages.put(w, url))) {
				load(w, url);
				loaded = true;
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				loaded |= browse(((ViewGroup) v).getChildAt(i));
			}
		}
		return loaded;
	}

	private void load(WebView w, String url) {
		WebViewClient client = shadowOf(w).getWebViewClient() == null ? new WebViewClient() : shadowOf(w).getWebViewClient();
		try {
			if (url.startsWith("file:///android_asset/")) {
				client.onPageStarted(w, url, null);
				app().getAssets().open(url.substring("file:///android_asset/".length())).close();
				client.onPageFinished(w, url);
				return;
			}
			for (int hop = 0; hop < 5 && w.isAttachedToWindow(); hop++) {
				client.onPageStarted(w, url, null);
				if (!w.isAttachedToWindow()) {
					return;
				}
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				c.setInstanceFollowRedirects(false);
				int code = c.getResponseCode();
				System.out.println("page " + url + " " + code);
				String next = c.getHeaderField("Location");
				c.disconnect();
				client.onPageFinished(w, url);
				if (code / 100 != 3 || next == null || client.shouldOverrideUrlLoading(w, next)) {
					return;
				}
				url = next;
			}
		} catch (IOException e) {
			System.out.println("page " + url + " " + e);
			client.onReceivedError(w, WebViewClient.ERROR_HOST_LOOKUP, e.toString(), url);
		}
	}

	private void startActivity(Intent intent, int requestCode) {
		ComponentName component = intent.getComponent();
		if (component == null) {
			ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
			if (info != null && info.activityInfo != null && app().getPackageName().equals(info.activityInfo.packageName)) {
				component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
			}
		}
		Class<? extends Activity> cls = null;
		if (component != null && component.getPackageName().equals(app().getPackageName())) {
			try {
				cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				cls = null;
			}
		}
		if (cls == null) {
			System.out.println("intent for another app: " + intent);
			sentOut.add(intent);
			String pkg = component != null ? component.getPackageName() : intent.getPackage();
			try {
				app().getPackageManager().getPackageInfo(String.valueOf(pkg), 0);
				apps.getOrDefault(pkg, i -> { }).accept(intent);
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				// not installed
			}
			return;
		}
		Entry caller = stack.get(stack.size() - 1);
		caller.controller.pause();
		Entry e = new Entry();
		e.caller = caller;
		e.intent = intent;
		e.requestCode = requestCode;
		e.controller = Robolectric.buildActivity(cls, intent).setup();
		caller.controller.stop();
		stack.add(e);
	}

	private void finishActivity(Entry e) {
		boolean wasTop = e == stack.get(stack.size() - 1);
		stack.remove(e);
		Activity a = e.controller.get();
		if (wasTop) {
			e.controller.pause();
		}
		if (e.caller != null && e.requestCode >= 0 && stack.contains(e.caller)) {
			ShadowActivity result = shadowOf(a);
			shadowOf(e.caller.controller.get()).receiveResult(e.intent, result.getResultCode(), result.getResultIntent());
			Intent data = result.getResultIntent();
			System.out.println("result " + e.requestCode + " " + result.getResultCode() + " " + (data == null || data.getExtras() == null ? "{}" : data.getExtras()));
		}
		if (wasTop && !stack.isEmpty()) {
			stack.get(stack.size() - 1).controller.restart().resume();
		}
		e.controller.stop().destroy();
		closeLeakedWindows(a);
		for (Entry other : stack) {
			if (other.caller == e) {
				other.caller = e.caller;
			}
		}
	}

	/** As Android does when an activity is destroyed: the windows it left open (dialogs) are closed. */
	private static void closeLeakedWindows(Activity a) {
		try {
			Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
			Object token = Activity.class.getMethod("getActivityToken").invoke(a);
			global.getClass().getMethod("closeAll", android.os.IBinder.class, String.class, String.class).invoke(global, token, a.getClass().getName(), "Activity");
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** The running instance of a started service of the app, or null (never started, or stopped). */
	public Service service(String className) {
		ServiceController<? extends Service> c = services.get(className);
		return c == null ? null : c.get();
	}

	private void startService(Intent intent) {
		String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
		try {
			ServiceController<? extends Service> c = services.get(name);
			if (c == null) {
				c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
				services.put(name, c);
			}
			c.withIntent(intent).startCommand(0, ++serviceStarts);
		} catch (ClassNotFoundException | NullPointerException e) {
			System.out.println("service of another app: " + intent);
		}
	}

	private void report() {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		for (int i = notificationsSeen; i < shown.size(); i++) {
			Notification n = shown.get(i);
			System.out.println("notification " + n.extras.get(Notification.EXTRA_TITLE) + ": " + n.extras.get(Notification.EXTRA_TEXT));
		}
		notificationsSeen = shown.size();
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && (toast != lastToast || ShadowToast.shownToastCount() != toastsSeen)) {
			lastToast = toast;
			toastsSeen = ShadowToast.shownToastCount();
			List<String> words = new ArrayList<String>();
			if (toast.getView() != null) {
				collect(toast.getView(), words, false);
			}
			System.out.println("toast " + (toast.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join(" ", words)));
		}
	}

	/** The alarm manager's next alarm, or null. */
	public ShadowAlarmManager.ScheduledAlarm nextAlarm() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	// ---- the command line ----

	/** Splits a line into words; '…' and "…" keep spaces. */
	public static List<String> split(String line) {
		List<String> words = new ArrayList<String>();
		StringBuilder w = null;
		char quote = 0;
		for (char c : line.trim().toCharArray()) {
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				} else {
					w.append(c);
				}
			} else if (c == '\'' || c == '"') {
				quote = c;
				if (w == null) {
					w = new StringBuilder();
				}
			} else if (Character.isWhitespace(c)) {
				if (w != null) {
					words.add(w.toString());
					w = null;
				}
			} else {
				if (w == null) {
					w = new StringBuilder();
				}
				w.append(c);
			}
		}
		if (w != null) {
			words.add(w.toString());
		}
		return words;
	}
}
