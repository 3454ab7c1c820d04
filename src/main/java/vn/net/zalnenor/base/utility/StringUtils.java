package vn.net.zalnenor.base.utility;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class StringUtils {
	public static boolean isEmpty(String string) {
		return string == null || "".equals(string);
	}

	/**
	 * str must not be null. Đ/đ have no decomposition, so they are mapped by hand; "Đà Nẵng"
	 * becomes "Da Nang".
	 */
	public static String removeDiacritics(String str) {
		String nfdNormalizedString = Normalizer.normalize(str, Normalizer.Form.NFD);

		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

		return pattern.matcher(nfdNormalizedString)
				.replaceAll("")
				.replaceAll("Đ", "D")
				.replace("đ", "d");
	}

    /**
	 * Removes "vac" from the code and replaces the letter o with the digit 0.
	 *
	 * @param code code to normalize
	 * @return the normalized code, or null if the code is empty
	 */
	public static String normalizeCode(String code) {
		// Only lowercase "vac" and "o" are replaced; "vaco12" gives "012".
		return isEmpty(code) ? null : code.replace("vac", "").replace("o", "0");
	}
}
