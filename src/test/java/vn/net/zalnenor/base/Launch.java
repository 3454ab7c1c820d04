/*
 * Drives one app start under Robolectric. A local HTTP server answers on the endpoint's port, the
 * billing service is made reachable through bindService, and a last known location is set. The
 * launcher activity is then set up, and the main looper is advanced past the splash delay. The
 * activity the splash started is set up in turn. The reached screen's class, title and button
 * labels are printed, not asserted, and the server is stopped in every case.
 */
package vn.net.zalnenor.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.mobile510.travel.dalat.R;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the device would: the host's part only. It starts the content server
 * stand-in, registers the billing stand-in, gives the device a location, starts the launcher
 * activity, runs the splash and prints the screen reached. Run: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/**
	 * Starts the content server stand-in at the port of the app's endpoint setting.
	 */
	public static HttpServer startContentServer(Context context) throws IOException {
		// Only the port of the api_endpoint string is used and the host is ignored. An endpoint
		// without an explicit port gives -1 from URI.getPort.
		return ContentServer.start(URI.create(context.getString(R.string.api_endpoint)).getPort());
	}

	/**
	 * Makes the billing stand-in the store's service that bindService reaches.
	 */
	public static InAppBillingService registerBillingService(Application application) {
		// The same intent serves both for package-manager resolution and for the bind mapping
		// below. The app's bind call therefore finds a resolvable service and then receives this
		// service's binder.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND")
				.setPackage("com.android.vending");
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "com.android.vending";
		info.serviceInfo.name = InAppBillingService.class.getName();
		shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, info);
		// setupService runs the service through creation, so onBind returns a live binder that the
		// application shadow hands to any bindService with this intent.
		InAppBillingService service = Robolectric.setupService(InAppBillingService.class);
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), service.onBind(intent));
		return service;
	}

	/**
	 * Gives the device a location from the network provider.
	 */
	public static void giveLocation(Context context, double latitude, double longitude) {
		ShadowLocationManager locationManager = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The fix gets the current time, not zero, as its timestamp.
		location.setTime(System.currentTimeMillis());
		// The provider is enabled as well as given a last fix, so code that first checks
		// isProviderEnabled still reaches the location.
		locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		locationManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
	}

	@Test
	public void start() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		HttpServer server = startContentServer(application);
		try {
			registerBillingService(application);
			giveLocation(application, 11.9404, 108.4583);

			Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
			Activity splash = TestSupport.start(launcher);
			System.out.println("Started " + splash.getClass().getSimpleName());
			// Two seconds of main-looper time lets the splash's delayed start run. HomeTest checks
			// the home intent after the same delay.
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

			// getNextStartedActivity only returns the recorded intent. TestSupport.start builds
			// and sets up the activity it names, so its views exist to inspect.
			Activity screen = TestSupport.start(shadowOf(application).getNextStartedActivity());
			StringBuilder buttons = new StringBuilder();
			collectButtons(screen.getWindow().getDecorView(), buttons);
			System.out.println("Screen reached: " + screen.getClass().getSimpleName()
					+ "\nTitle: " + ((TextView) screen.findViewById(R.id.lblTitle)).getText()
					+ "\nButtons:" + buttons);
		} finally {
			// A stop delay of 0 closes the server at once, also when a step above threw.
			server.stop(0);
		}
	}

	/**
	 * Walks the tree depth first and appends each Button's text in view order, never descending
	 * into a Button and skipping other leaf views. For example, a layout holding buttons OK and
	 * Back gives " [OK] [Back]".
	 */
	private static void collectButtons(View view, StringBuilder out) {
		if (view instanceof Button) {
			out.append(" [").append(((Button) view).getText()).append(']');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectButtons(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
