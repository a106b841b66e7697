/*
 * Mutable holder of the locale and date/time patterns used to format table cells. Unlike
 * FieldCreatorProxyData, changing the locale here keeps the patterns already set.
 */
package si.galsavo.webcommon.data;

import java.io.Serializable;
import java.util.Locale;

import si.galsavo.common.enums.BaseLocaleID;

/**
 * Locale and date/time patterns the tables format their cells with; blank patterns mean the
 * locale's own format.
 */
public class TableProxyData implements Serializable {

	private Locale locale;
	private String dateFormat;
	private String timeFormat;

	public TableProxyData(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Returns false for a null locale instead of throwing. Otherwise it is true only when the
	 * whole Locale equals the one that BaseLocaleID.en_GB gives.
	 */
	public boolean isEnglishLanguage() {
		return locale != null && locale.equals(BaseLocaleID.en_GB.getLocale());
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
