/*
 * Button with the calculator icon and the CALCULATE_V caption that posts only the event given to
 * it.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;

public class CalcButton extends CommonButton {

	public CalcButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "CALCULATE_V"), null, true, null, ThemeResourceType.CALC_ICON);
	}

	public CalcButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.CALC_ICON);
	}

	public CalcButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.CALC_ICON);
	}

	/**
	 * No override of createDefaultEvent exists, so a button built without an event posts nothing
	 * on click. For example, the one- and two-argument forms post nothing unless setEventToFire is
	 * called.
	 */
	public CalcButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.CALC_ICON);
	}
}
