/*
 * Bundles the locale, the date and time formats and the shared helpers that mobile views read
 * through one object. The constructor builds its own field-creator and table proxy data from the
 * starting locale, and takes every other helper from its arguments. The locale and format setters
 * pass each new value on to those two proxy data objects before storing it. The locale setter also
 * passes it to the mobile window manager, so views reading this object or those helpers see the
 * same settings.
 */
package si.galsavo.mmweb.data;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.mmweb.js.mobile.MobileComponentJS;
import si.galsavo.mmweb.uiutils.common.ViewShowerMobile;
import si.galsavo.webcommon.data.FieldCreatorProxyData;
import si.galsavo.webcommon.data.TableProxyData;
import si.galsavo.webcommon.utils.base.CookieManager;
import si.galsavo.webcommon.utils.base.StyleGenerator;
import si.galsavo.webcommon.utils.base.WebUtilityManager;
import si.galsavo.webmobilecommon.uiutils.common.NavigationViewManager;
import si.galsavo.webmobilecommon.uiutils.common.WindowManagerMobile;

public class ProxyMobileViewData {

	private Locale locale;
	/**
	 * The constructor sets neither format, so both getters return null until setDateFormat or
	 * setTimeFormat has run.
	 */
	private String dateFormat;
	private String timeFormat;
	private WebUtilityManager webUtilityManager;
	private CookieManager cookieManager;
	private StyleGenerator styleGenerator;
	private ViewShowerMobile viewShowerMobile;
	private WindowManagerMobile windowManagerMobile;
	private NavigationViewManager navigationViewManager;
	private FieldCreatorProxyData fieldCreatorProxyData;
	private TableProxyData tableProxyData;
	private MobileComponentJS mobileComponentJS;

	/**
	 * Only the two proxy data objects are created here, both from the given locale; the other
	 * arguments are stored as given, with no null checks.
	 */
	public ProxyMobileViewData(Locale locale, WebUtilityManager webUtilityManager, CookieManager cookieManager, 
			StyleGenerator styleGenerator, ViewShowerMobile viewShowerMobile, WindowManagerMobile windowManagerMobile,
			NavigationViewManager navigationViewManager, MobileComponentJS mobileComponentJS) {
		this.locale = locale;
		this.webUtilityManager = webUtilityManager;
		this.cookieManager = cookieManager;
		this.styleGenerator = styleGenerator;
		this.viewShowerMobile = viewShowerMobile;
		this.windowManagerMobile = windowManagerMobile;
		this.navigationViewManager = navigationViewManager;
		this.fieldCreatorProxyData = new FieldCreatorProxyData(locale);
		this.tableProxyData = new TableProxyData(locale);
		this.mobileComponentJS = mobileComponentJS;
	}

	public Locale getLocale() {
		return locale;
	}

	/**
	 * Hands the locale to the window manager and both proxy data objects before storing it. If one
	 * of those calls throws, the field keeps the old locale and getTranslation goes on using it.
	 */
	public void setLocale(Locale locale) {
		windowManagerMobile.setLocale(locale);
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

	public ViewShowerMobile getViewShowerMobile() {
		return viewShowerMobile;
	}

	public void setViewShowerMobile(ViewShowerMobile viewShowerMobile) {
		this.viewShowerMobile = viewShowerMobile;
	}

	public WindowManagerMobile getWindowManagerMobile() {
		return windowManagerMobile;
	}

	public NavigationViewManager getNavigationViewManager() {
		return navigationViewManager;
	}

	/**
	 * Looks the key up in the locale stored now, so the text follows the latest setLocale call.
	 */
	public String getTranslation(String transKey) {
		return Translations.get(locale, transKey);
	}

	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * Like setTimeFormat, this forwards to the current proxy data objects first; a proxy set later
	 * through its setter does not get this value again from here.
	 */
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

	public MobileComponentJS getMobileComponentJS() {
		return mobileComponentJS;
	}

	public void setMobileComponentJS(MobileComponentJS mobileComponentJS) {
		this.mobileComponentJS = mobileComponentJS;
	}

}
