/*
 * Print button over CommonButton: each constructor fixes PRINT_ICON and a null id and varies
 * caption, iconized flag and event. The class also replaces the default event with a
 * print-specific one.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonPrintClickedEvent;

public class PrintButton extends CommonButton {

	public PrintButton(EventBus eventBus, Locale locale) {
		// Caption comes from Translations under PRINT_V for the locale; iconized defaults to true
		// and no event is passed.
		super(eventBus, Translations.get(locale, "PRINT_V"), null, true, null, ThemeResourceType.PRINT_ICON);
	}

	public PrintButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.PRINT_ICON);
	}

	public PrintButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.PRINT_ICON);
	}

	public PrintButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.PRINT_ICON);
	}

	/**
	 * Builds a ButtonPrintClickedEvent that carries this button's getID() value.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonPrintClickedEvent(getID());
	}
}
