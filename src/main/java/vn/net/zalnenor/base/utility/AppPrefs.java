/*
 * Reads and writes four settings in one private preferences file. getInstance builds a new wrapper
 * on each call, but all wrappers open the same file through the application context, so a value
 * set through one is seen by the others.
 */
package vn.net.zalnenor.base.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its shared preferences.
 */
public class AppPrefs {
	private static final String PREFS_NAME = "AppPrefs";
	private static final String KEY_CODE = "code";
	private static final String KEY_SESSION_ACTIVE = "session_active";
	private static final String KEY_ADS_REMOVED = "ads_removed";

	private final SharedPreferences preferences;

	private AppPrefs(Context context) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static AppPrefs getInstance(Context context) {
		return new AppPrefs(context.getApplicationContext());
	}

	public String getCode() {
		// Null when no code has been stored.
		return preferences.getString(KEY_CODE, null);
	}

	public void setCode(String code) {
		preferences.edit().putString(KEY_CODE, code).apply();
	}

	public void setSessionActive(boolean active) {
		preferences.edit().putBoolean(KEY_SESSION_ACTIVE, active).apply();
	}

	public boolean isAdsRemoved() {
		return preferences.getBoolean(KEY_ADS_REMOVED, false);
	}

	public void setAdsRemoved() {
		// The flag can only be turned on here; apply writes it to disk in the background.
		preferences.edit().putBoolean(KEY_ADS_REMOVED, true).apply();
	}
}
