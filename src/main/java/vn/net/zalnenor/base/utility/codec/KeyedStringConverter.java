/*
 * Offers a static convert that takes a text and a key; every call, whatever the arguments, ends in
 * UnsupportedOperationException.
 */
package vn.net.zalnenor.base.utility.codec;

/**
 * The keyed decoder of the app's hidden content. It is not part of this build: convert always
 * throws, and its callers fall back to the stored text.
 */
public class KeyedStringConverter {
	public static String convert(String text, String key) {
		throw new UnsupportedOperationException("The keyed decoder is not part of this build");
	}
}
