/*
 * Covers start-up and the home screen. The splash clears the session flag, stores no code and
 * hands over to MainActivity after two seconds of looper time. Each home menu entry starts its
 * screen with a mode extra, and back on home finishes it and clears the application's last
 * activity. NotificationActivity starts the splash only when no last activity is recorded.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mobile510.travel.dalat.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.FontHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private final Application application = RuntimeEnvironment.getApplication();

	@Test
	public void splashStoresNoCodeAndOpensHomeAfterTwoSeconds() {
		// The flag is set true first, and the later read defaults to true, so a false result
		// proves the splash wrote false.
		AppPrefs.getInstance(application).setSessionActive(true);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		assertNull(AppPrefs.getInstance(application).getCode());
		assertFalse(application.getSharedPreferences("AppPrefs", 0).getBoolean("session_active", true));
		// Nothing is started before the delay has elapsed.
		assertNull(shadowOf(application).getNextStartedActivity());

		// idleFor advances the main looper's clock by two seconds and runs the delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(application).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("SplashActivity", next.getStringExtra("FROM_ACTIVITY"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeShowsTitleAndEachMenuOpensItsScreen() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView title = home.findViewById(R.id.lblTitle);
		assertEquals(home.getString(R.string.main_title), title.getText().toString());
		// assertSame holds only if FontHelper returns the same Typeface object for size 12 on
		// every call.
		assertSame(FontHelper.getTypeface(home, 12), title.getTypeface());

		// Each row holds the menu id, the expected activity class and the expected EXTRA_MODE.
		// Guide entries carry modes 1 to 14 with 13 absent. Other screens expect 0, which is also
		// what getIntExtra returns when the extra is missing.
		Object[][] menu = {
				{R.id.menu_understand, UnderstandActivity.class, 1}, {R.id.menu_weather, UnderstandActivity.class, 2},
				{R.id.menu_getin, UnderstandActivity.class, 3}, {R.id.menu_getaround, UnderstandActivity.class, 4},
				{R.id.menu_seeing, UnderstandActivity.class, 5}, {R.id.menu_buying, UnderstandActivity.class, 6},
				{R.id.menu_doing, UnderstandActivity.class, 7}, {R.id.menu_eating, UnderstandActivity.class, 8},
				{R.id.menu_drinking, UnderstandActivity.class, 9}, {R.id.menu_hotels, UnderstandActivity.class, 10},
				{R.id.menu_staysafe, UnderstandActivity.class, 11}, {R.id.menu_cope, UnderstandActivity.class, 12},
				{R.id.menu_getout, UnderstandActivity.class, 14}, {R.id.menu_photos, PhotoActivity.class, 0},
				{R.id.menu_videos, VideoActivity.class, 0}, {R.id.menu_maps, MapActivity.class, 0},
				{R.id.menu_travelapps, TravelAppActivity.class, 0}, {R.id.menu_moreinfo, MoreActivity.class, 0}};
		// One home activity serves all clicks, and the looper is idled after each so the start is
		// recorded. Each getNextStartedActivity call consumes one intent, so no entry sees another
		// entry's start.
		for (Object[] entry : menu) {
			home.findViewById((Integer) entry[0]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
			assertEquals(entry[2], started.getIntExtra("EXTRA_MODE", 0));
		}
	}

	@Test
	public void backOnHomeLeavesTheApp() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Setup alone records MainActivity as the last activity in MyApplication.
		assertEquals(MainActivity.class.getName(), ((MyApplication) application).getLastActivity());

		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		// Leaving through back clears the record that NotificationActivity consults below.
		assertNull(((MyApplication) application).getLastActivity());
	}

	@Test
	public void notificationStartsSplashOnlyWithoutLastActivity() {
		// With no last activity recorded, the notification entry starts the splash and finishes.
		NotificationActivity first = Robolectric.buildActivity(NotificationActivity.class).setup().get();
		assertEquals(SplashActivity.class.getName(),
				shadowOf(application).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());

		((MyApplication) application).setLastActivity(MainActivity.class.getName());
		// With a last activity recorded, it starts nothing and only finishes.
		NotificationActivity second = Robolectric.buildActivity(NotificationActivity.class).setup().get();
		assertNull(shadowOf(application).getNextStartedActivity());
		assertTrue(second.isFinishing());
	}
}
