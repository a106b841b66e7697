/*
 * Looks up texts by key from every translations.properties found on the class path. They are
 * merged into one Properties that is loaded lazily on first use. get returns the key itself when
 * no text exists. With parameters, it formats the text through MessageFormat. Lookup goes by key
 * alone; the locale only sets the formatting locale, and a null locale means English.
 */
package si.galsavo.common.messages;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import si.galsavo.common.utils.Logger;

public final class Translations {

	public static final String RESOURCE = "si/galsavo/common/messages/translations.properties";

	/**
	 * This field is volatile so that the double-checked lazy initialisation in getTexts publishes
	 * a fully loaded Properties to other threads.
	 */
	private static volatile Properties texts;

	private Translations() {
	}

	private static Properties getTexts() {
		Properties loaded = texts;
		if (loaded == null) {
			synchronized (Translations.class) {
				if (texts == null) {
					texts = load();
				}
				loaded = texts;
			}
		}
		return loaded;
	}

	/**
	 * Each resource is loaded into the same Properties, so a key in a later resource overwrites
	 * the same key from an earlier one. An IOException is logged, and whatever was loaded so far
	 * is kept.
	 */
	private static Properties load() {
		Properties merged = new Properties();
		ClassLoader classLoader = Translations.class.getClassLoader();
		try {
			Enumeration<URL> resources = classLoader.getResources(RESOURCE);
			while (resources.hasMoreElements()) {
				try (InputStream in = resources.nextElement().openStream()) {
					merged.load(in);
				}
			}
		} catch (IOException e) {
			Logger.log(e);
		}
		return merged;
	}

	public static String get(String key) {
		return get(Locale.ENGLISH, key);
	}

	public static String get(Locale locale, String key) {
		if (key == null) {
			return null;
		}
		// A missing key returns the key itself, so untranslated entries show their raw key instead
		// of null.
		return getTexts().getProperty(key, key);
	}

	public static String get(Locale locale, String key, Object... params) {
		String text = get(locale, key);
		if (text == null || params == null || params.length == 0) {
			return text;
		}
		// When params are null or empty, formatting is skipped, so apostrophes and braces in plain
		// texts come back unchanged.
		return new MessageFormat(text, locale == null ? Locale.ENGLISH : locale).format(params);
	}
}
