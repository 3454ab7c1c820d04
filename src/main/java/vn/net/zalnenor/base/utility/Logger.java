/*
 * Thin wrappers over android.util.Log; logTest always logs at error level under the tag DevLog.
 */
package vn.net.zalnenor.base.utility;

import android.util.Log;

public class Logger {
	public static void logTest(Object message) {
		Log.e("DevLog", "test: " + message);
	}
	
	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}
}
