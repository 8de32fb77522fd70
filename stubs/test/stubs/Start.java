/*
 * Starts the game under Robolectric (Unity can't run here) and reads the Unity scripts' calls and
 * the user's actions from standard input, one a line; see the README. Its one argument names the
 * launcher activity.
 */
package stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	public static void main(String[] args) {
		System.setProperty("start.launcher", args.length > 0 ? args[0] : "com.privirix.MainActivity");
		Result result = new JUnitCore().run(Request.method(Start.class, "run"));
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Phone phone = new Phone();
		System.out.println("stand-in servers at " + StubServer.get().base());
		phone.launch(System.getProperty("start.launcher"));
		System.out.println("top " + name(phone));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			System.out.println("> " + line);
			try {
				if (!phone.exec(line)) {
					break;
				}
			} catch (Throwable t) {
				Throwable cause = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
				System.out.println("error " + cause);
				phone.settle();
			}
			System.out.println("top " + name(phone));
		}
	}

	private static String name(Phone phone) {
		return phone.top() == null ? "(none)" : phone.top().getClass().getName();
	}
}
