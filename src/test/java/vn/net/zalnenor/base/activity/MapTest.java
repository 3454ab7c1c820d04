/*
 * Tests the map screen and the location service against fixes set through Robolectric's location
 * shadow. A known fix centres the map at zoom 16 with one marker, and the me button recentres on
 * it. The router button toasts or starts a geo view intent, depending on whether the maps package
 * and a handler exist. Listener counts show that GPSService and MapActivity each register for
 * updates and unregister when destroyed. With both providers off, the screen toasts and offers the
 * location settings.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.mobile510.travel.dalat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import vn.net.zalnenor.base.Launch;
import vn.net.zalnenor.base.TestSupport;
import vn.net.zalnenor.base.service.GPSService;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	private final Application application = RuntimeEnvironment.getApplication();

	/**
	 * A tolerance of 0.001 degrees lets small rounding in the map's centre pass.
	 */
	private static void assertCentre(MapActivity screen) {
		IGeoPoint centre = screen.mapView.getMapCenter();
		assertEquals(11.9404, centre.getLatitude(), 0.001);
		assertEquals(108.4583, centre.getLongitude(), 0.001);
	}

	@Test
	public void locationCentresTheMapAndMeAndRouterUseIt() {
		Launch.giveLocation(application, 11.9404, 108.4583);
		MapActivity screen = TestSupport.openFromHome(R.id.menu_maps);

		assertEquals(16, screen.mapView.getZoomLevel());
		assertCentre(screen);
		assertEquals(1, screen.mapView.getOverlays().size());
		ItemizedIconOverlay<?> markers = (ItemizedIconOverlay<?>) screen.mapView.getOverlays().get(0);
		assertEquals(1, markers.size());
		assertEquals("Here", ((OverlayItem) markers.getItem(0)).getTitle());

		// The centre is moved away first, so the check after the click proves the button moved it
		// back.
		screen.mapView.getController().setCenter(new org.osmdroid.util.GeoPoint(10.0, 106.0));
		screen.meButton.performClick();
		assertCentre(screen);
		// The count staying at 1 shows that recentring adds no second marker overlay.
		assertEquals(1, screen.mapView.getOverlays().size());

		screen.routerButton.performClick();
		// Without the maps package installed, the button only toasts.
		assertEquals("Google Maps not installed", ShadowToast.getTextOfLatestToast());

		PackageInfo maps = new PackageInfo();
		maps.packageName = "com.google.android.apps.maps";
		shadowOf(application.getPackageManager()).installPackage(maps);
		// The package is installed and a handler is registered for this exact six-decimal geo
		// intent before the second click, which then starts it.
		Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:11.940400,108.458300"));
		TestSupport.addHandler(geo, maps.packageName);
		screen.routerButton.performClick();
		assertEquals("geo:11.940400,108.458300", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void theStartedServiceLocatesAndServiceAndScreenStopTheUpdatesAtTheEnd() {
		Launch.giveLocation(application, 11.9404, 108.4583);
		ShadowLocationManager locations = shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE));
		ServiceController<GPSService> service = Robolectric.buildService(GPSService.class).create();
		// fetchLocation returns the network fix set above, and create alone registers one update
		// listener.
		assertEquals(11.9404, service.get().fetchLocation().getLatitude(), 0.001);
		assertEquals(1, locations.getLocationUpdateListeners().size());
		service.destroy();
		// After destroy, no listener remains, so the count for the activity below starts again
		// from 0.
		assertEquals(0, locations.getLocationUpdateListeners().size());

		ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class).setup();
		assertEquals(1, locations.getLocationUpdateListeners().size());
		// The listener is gone after destroy; this test does not separate which of pause, stop or
		// destroy removes it.
		screen.pause().stop().destroy();
		assertEquals(0, locations.getLocationUpdateListeners().size());
	}

	@Test
	public void withoutProviderItOffersTheLocationSettings() {
		ShadowLocationManager locations = shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE));
		// Both providers are disabled and no last fix is set, which is the no-location case.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		MapActivity screen = TestSupport.openFromHome(R.id.menu_maps);

		assertEquals("Can not get your location", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Open Settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The positive button is clicked, then the looper is idled so the settings intent is
		// recorded.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
	}
}
