/*
 * Event carrying a chosen locale id as a string, such as "sl-SI", not a Locale.
 */
package si.galsavo.webcommon.events.base;

public class LocaleSelectEvent {

	private String baseLocaleIDStr;

	public LocaleSelectEvent(String baseLocaleIDStr) {
		this.baseLocaleIDStr = baseLocaleIDStr;
	}

	public String getBaseLocaleIDStr() {
		return baseLocaleIDStr;
	}

}
