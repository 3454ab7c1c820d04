/*
 * Turns text into one line of ASCII; NO_WRAP drops the line breaks that Base64 would otherwise
 * insert.
 */
package vn.net.zalnenor.base.utility;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Codec {
	/**
	 * Base64 of the text's UTF-8 bytes; null stays null.
	 */
	public static String encode(String text) {
		if (text == null) {
			return null;
		}
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
