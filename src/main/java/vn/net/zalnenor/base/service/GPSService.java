package vn.net.zalnenor.base.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import vn.net.zalnenor.base.utility.Logger;

public class GPSService extends Service implements LocationListener {

	private final String tag = "GPSService";
	private final Context context;

	// flag for GPS status
	boolean gpsEnabled = false;

	// flag for network status
	boolean networkEnabled = false;

	// flag for location availability
	public boolean available = false;

	// The minimum distance to change Updates in meters
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 20; // 20 meters

	// The minimum time between updates in milliseconds
	private static final long MIN_TIME_BW_UPDATES = 1000 * 10; // 10 seconds

	// Declaring a Location Manager
	protected LocationManager locationManager;

	// location
	Location lastLocation;

	// latitude
	double latitude;

	// longitude
	double longitude;

	/**
	 * locationManager is not set here; fetchLocation looks it up from context on every call. The
	 * service itself is the context, so the base context attached later serves those calls.
	 */
	public GPSService() {
		super();
		this.context = this;
	}

	/**
	 * Dialogs, settings intents and the location manager all use the context supplied here.
	 */
	public GPSService(Context context) {
		super();
		this.context = context;
		locationManager = (LocationManager) this.context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Function to get android Location
	 * 
	 * @return Location
	 */
	public Location fetchLocation() {
		// Any exception, e.g. SecurityException without location permission, is printed and the
		// current lastLocation is still returned.
		try {
			locationManager = (LocationManager) this.context
					.getSystemService(Context.LOCATION_SERVICE);
			// getting GPS status
			gpsEnabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);

			// getting network status
			networkEnabled = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// available only means a provider is enabled, not that a fix exists.
			if (gpsEnabled || networkEnabled) {
				available = true;

				// Network is tried first; GPS is queried only when the network gives no last known
				// location.
				if (networkEnabled) {
					// Registers this as listener; updates come no more than every 10 s and after
					// moving at least 20 m.
					this.locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER,
							MIN_TIME_BW_UPDATES,
							MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
					if (this.locationManager != null) {
						lastLocation = this.locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						// latitude and longitude keep their previous values when there is no last
						// known location.
						if (lastLocation != null) {
							latitude = lastLocation.getLatitude();
							longitude = lastLocation.getLongitude();
						}
					}
				}

				// if GPS Enabled get first known location
				if (gpsEnabled && lastLocation == null) {
					// lastLocation is a field, so when the network provider is off, a value left
					// by an earlier call also skips this branch.
					this.locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES,
							MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
					if (this.locationManager != null) {
						lastLocation = this.locationManager
								.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						if (lastLocation != null) {
							latitude = lastLocation.getLatitude();
							longitude = lastLocation.getLongitude();
						}
					}
				}
			} else {
				available = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null when no provider is enabled or neither has a last known location.
		return lastLocation;
	}

	/**
	 * Function to get latitude
	 * 
	 * @return latitude
	 */
	public double getLatitude() {
		// 0.0 until a location has been read.
		return latitude;
	}

	/**
	 * Function to get longitude
	 * 
	 * @return longitude
	 */
	public double getLongitude() {
		return longitude;
	}

	/**
	 * Function to show settings alert dialog
	 * */
	public void showGpsSettingsDialog() {
		// Creating the dialog builder
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		// Setting Dialog Title
		builder.setTitle("Location not available, Open GPS?");
		// Setting Dialog Message
		builder.setMessage("Activate GPS to use location services?");

		// On pressing Settings button
		builder.setPositiveButton("Open Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						// Opens the system location settings screen using the context given at
						// construction.
						GPSService.this.context.startActivity(intent);
					}
				});

		// On pressing Cancel button
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.show();
	}

	@Override
	public void onLocationChanged(Location location) {
		// fetchLocation may load last known coordinates; the new fix is assigned after it, so it
		// wins.
		fetchLocation();
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	@Override
	public void onProviderDisabled(String provider) {
		Logger.logTest("onProviderDisabled");
	}

	@Override
	public void onProviderEnabled(String provider) {
		Logger.logTest("onProviderEnabled");
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Logger.logTest("onStatusChanged");
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding.
		return null;
	}
	
	@Override
	public void onDestroy() {
		Logger.logDebug(tag, "Destroy Service!");
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		stopSelf();
	}
	
	@Override
	public void onCreate() {
		Logger.logDebug(tag, "Create Service!");
	}
}
