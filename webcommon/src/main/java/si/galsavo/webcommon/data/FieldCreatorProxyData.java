package si.galsavo.webcommon.data;

import java.io.Serializable;
import java.util.Locale;

/**
 * Locale and date/time patterns the form fields are created with; blank patterns mean the field's
 * default format.
 */
public class FieldCreatorProxyData implements Serializable {

	private Locale locale;
	private String dateFormat;
	private String timeFormat;

	/**
	 * Both patterns start null, so fields use their default formats until patterns are set.
	 */
	public FieldCreatorProxyData(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}

	/**
	 * A new locale drops the patterns set for the old one, so fields fall back to the locale's
	 * formats until new patterns are set.
	 */
	public void setLocaleAndFormats(Locale locale) {
		this.locale = locale;
		this.dateFormat = null;
		this.timeFormat = null;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}
}
