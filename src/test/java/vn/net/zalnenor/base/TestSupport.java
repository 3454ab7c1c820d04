/*
 * Helpers shared by the Robolectric tests. They turn a recorded start intent into a set-up
 * activity and reach screens through the home menu. They also send simple touch sequences,
 * register apps that resolve intents, and swap the image loader's downloader to log requests.
 * waitFor polls the main looper until asynchronous work is done. Several helpers idle the main
 * looper after acting, so work the app posts in reply has run before the caller checks it.
 */
package vn.net.zalnenor.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import vn.net.zalnenor.base.activity.MainActivity;

/**
 * Opens screens the way the app does and waits for work that other threads finish.
 */
public final class TestSupport {
	private TestSupport() {
	}

	/**
	 * Starts the activity an intent names.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			// The class is loaded by the name in the intent's component. An intent without an
			// explicit component fails here with a NullPointerException, not an AssertionError.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup runs create, start, postCreate, resume and visible. The cast to T is
			// unchecked, so a wrong expected type fails only at the caller's assignment.
			return (T) Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Clicks a menu entry of the home screen and starts the screen it opens.
	 */
	public static <T extends Activity> T openFromHome(int menuId) {
		// A fresh home activity is built on every call, so calls share only the application and
		// its singletons.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(menuId).performClick();
		// The looper is idled before reading the next started intent, so starts posted from the
		// click handler have been recorded.
		shadowOf(Looper.getMainLooper()).idle();
		return start(shadowOf(home).getNextStartedActivity());
	}

	/**
	 * Touches the view at fromX, moves to toX and lifts; the same x is a tap.
	 */
	public static void drag(View view, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		// All three events share one down time and a y of 10, with event times 20 ms apart. For
		// example, drag(v, 300, 50) is a leftward swipe of 250 pixels, and drag(v, 100, 100) is a
		// tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, toX, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Installs an app that answers the intent.
	 */
	public static void addHandler(Intent intent, String packageName) {
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		handler.activityInfo.packageName = packageName;
		// The activity name is derived from the package, so com.example.browser gives
		// com.example.browser.Main.
		handler.activityInfo.name = packageName + ".Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
	}

	/**
	 * Makes the image loader note every image it is asked for; web images fail as when offline.
	 */
	public static List<String> recordImageRequests() {
		final List<String> requested = new CopyOnWriteArrayList<String>();
		Context context = RuntimeEnvironment.getApplication();
		// The singleton is destroyed first so that init applies the new configuration instead of
		// keeping the one already set.
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.imageDownloader(new BaseImageDownloader(context) {
					@Override
					public InputStream getStream(String imageUri, Object extra) throws IOException {
						// Every URI is recorded before it is served or refused, so failed web
						// loads still appear. The list is copy-on-write because the loader's
						// threads add to it while tests read it.
						requested.add(imageUri);
						if (imageUri.startsWith("http")) {
							throw new IOException("offline");
						}
						return super.getStream(imageUri, extra);
					}
				}).build());
		return requested;
	}

	/**
	 * Runs the main thread's tasks until the condition holds, for at most ten seconds.
	 */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline uses wall-clock time, since the awaited work runs on other threads. Each
		// round idles the looper, checks the condition, then sleeps 20 ms.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The deadline is checked only after the condition has been found false, so a
			// condition already true returns without a check.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
