/*
 * Keeps one shared session object that reads the stored code through AppPrefs, using the context
 * given when the object was created.
 */
package vn.net.zalnenor.base.utility;

import android.content.Context;

public class AppSession {
	private static AppSession instance = null;

	private Context appContext = null;

	public AppSession(Context appContext) {
		this.appContext = appContext;
	}

	public static AppSession getInstance(Context appContext) {
		// Only the first caller's context is stored; any context passed on a later call is
		// ignored.
		if (instance == null) {
			instance = new AppSession(appContext);
		}

		return instance;
	}

	public String getSessionValue() {
		return AppPrefs.getInstance(appContext).getCode();
	}
}
