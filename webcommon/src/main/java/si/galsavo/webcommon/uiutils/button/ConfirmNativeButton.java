/*
 * NativeButton form of the confirm button, with the CONFIRM_V caption, confirm icon and
 * ButtonConfirmClickedEvent fallback, posted through CommonNativeButton.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ConfirmNativeButton extends CommonNativeButton {

	public ConfirmNativeButton(EventBus eventBus, Locale locale) {
		// The caption is the CONFIRM_V translation for the given locale.
		super(eventBus, Translations.get(locale, "CONFIRM_V"), null, true, null, ThemeResourceType.CONFIRM_ICON);
	}

	public ConfirmNativeButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.CONFIRM_ICON);
	}

	public ConfirmNativeButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.CONFIRM_ICON);
	}

	/**
	 * iconized false keeps the caption but leaves out the icon.
	 */
	public ConfirmNativeButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.CONFIRM_ICON);
	}

	@Override
	protected Object createDefaultEvent() {
		// Used only when no event was given; no constructor here sets an id, so it is null.
		return new ButtonConfirmClickedEvent(getID());
	}
}
