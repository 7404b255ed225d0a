/*
 * Replaces spaces with underscores and lowercases a string for analytics; null passes through
 * unchanged.
 */
package ca.zenvazo.iheartradio.utils;

public class StringHelper {

	public static String sanitizeForAnalytics(String str) {
		String sanitized = str;
		if (sanitized != null) {
			sanitized = sanitized.replaceAll(" ", "_").toLowerCase();
		}
		return sanitized;
	}

}
