/*
 * A static facade over a java.util.logging logger named "si.galsavo". Messages are logged at INFO,
 * and throwables at SEVERE with their stack trace.
 */
package si.galsavo.common.utils;

import java.util.Date;
import java.util.logging.Level;

public final class Logger {

	private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("si.galsavo");

	private Logger() {
	}

	public static void log(String message) {
		LOG.info(message);
	}

	public static void log(Throwable throwable) {
		LOG.log(Level.SEVERE, throwable.getMessage(), throwable);
	}

	public static void log(Throwable throwable, Date date) {
		// When a date is given, its toString prefixes the message.
		LOG.log(Level.SEVERE, (date == null ? "" : date + ": ") + throwable.getMessage(), throwable);
	}
}
