/*
 * Keeps the same locale, format and helper bundle as the mobile holder, but with a ViewShower and
 * WindowManager and without navigation or component-script helpers. It creates its own
 * field-creator and table proxy data from the starting locale. The locale and format setters
 * forward each value to them, and the locale also to the window manager, before storing it. It
 * adds translations with parameters and a check for the English locale.
 */
package si.galsavo.mmweb.data;

import java.util.Locale;

import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.messages.Translations;
import si.galsavo.mmweb.uiutils.common.ViewShower;
import si.galsavo.webcommon.data.FieldCreatorProxyData;
import si.galsavo.webcommon.data.TableProxyData;
import si.galsavo.webcommon.uiutils.common.WindowManager;
import si.galsavo.webcommon.utils.base.CookieManager;
import si.galsavo.webcommon.utils.base.StyleGenerator;
import si.galsavo.webcommon.utils.base.WebUtilityManager;

public class ProxyViewData {

	private Locale locale;
	private String dateFormat;
	private String timeFormat;
	private WebUtilityManager webUtilityManager;
	private CookieManager cookieManager;
	private StyleGenerator styleGenerator;
	private ViewShower viewShower;
	private WindowManager windowManager;
	private FieldCreatorProxyData fieldCreatorProxyData;
	private TableProxyData tableProxyData;

	public ProxyViewData(Locale locale, WebUtilityManager webUtilityManager, CookieManager cookieManager, 
			StyleGenerator styleGenerator, ViewShower viewShower, WindowManager windowManager) {
		this.locale = locale;
		this.webUtilityManager = webUtilityManager;
		this.cookieManager = cookieManager;
		this.styleGenerator = styleGenerator;
		this.viewShower = viewShower;
		this.windowManager = windowManager;
		this.fieldCreatorProxyData = new FieldCreatorProxyData(locale);
		this.tableProxyData = new TableProxyData(locale);
	}

	public Locale getLocale() {
		return locale;
	}

	/**
	 * The window manager and both proxy data objects get the locale before the field does, so a
	 * failure part way leaves the stored locale unchanged.
	 */
	public void setLocale(Locale locale) {
		windowManager.setLocale(locale);
		fieldCreatorProxyData.setLocaleAndFormats(locale);
		tableProxyData.setLocale(locale);
		this.locale = locale;
	}

	public WebUtilityManager getWebUtilityManager() {
		return webUtilityManager;
	}

	public CookieManager getCookieManager() {
		return cookieManager;
	}

	public StyleGenerator getStyleGenerator() {
		return styleGenerator;
	}

	public ViewShower getViewShower() {
		return viewShower;
	}

	public void setViewShower(ViewShower viewShower) {
		this.viewShower = viewShower;
	}

	public WindowManager getWindowManager() {
		return windowManager;
	}

	public String getTranslation(String transKey) {
		return Translations.get(locale, transKey);
	}

	/**
	 * Passes the parameters on to Translations.get with the current locale. A call with only a key
	 * picks the one-argument overload above, not this one.
	 */
	public String getTranslation(String transKey, String... params) {
		return Translations.get(locale, transKey, params);
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		fieldCreatorProxyData.setDateFormat(dateFormat);
		tableProxyData.setDateFormat(dateFormat);
		this.dateFormat = dateFormat;
	}

	public String getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		fieldCreatorProxyData.setTimeFormat(timeFormat);
		tableProxyData.setTimeFormat(timeFormat);
		this.timeFormat = timeFormat;
	}

	public FieldCreatorProxyData getFieldCreatorProxyData() {
		return fieldCreatorProxyData;
	}

	public void setFieldCreatorProxyData(FieldCreatorProxyData fieldCreatorProxyData) {
		this.fieldCreatorProxyData = fieldCreatorProxyData;
	}

	public TableProxyData getTableProxyData() {
		return tableProxyData;
	}

	public void setTableProxyData(TableProxyData tableProxyData) {
		this.tableProxyData = tableProxyData;
	}

	/**
	 * True only for a non-null locale equal to the en_GB locale. Locale.equals compares every
	 * component, so a locale differing only in country gives false. A null locale gives false
	 * rather than throwing.
	 */
	public boolean isEnglishLanguage() {
		if(locale != null && locale.equals(BaseLocaleID.en_GB.getLocale())) {
			return true;
		}
		return false;
	}
}
