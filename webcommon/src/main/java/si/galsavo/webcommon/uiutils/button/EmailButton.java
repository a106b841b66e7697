/*
 * Presets a CommonButton with the email icon and ButtonEmailClickedEvent as its default event.
 * Captions come either from the SEND_EMAIL translation key for a locale or straight from the
 * caller. Every constructor passes a null id.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonEmailClickedEvent;

public class EmailButton extends CommonButton {

	public EmailButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "SEND_EMAIL"), null, true, null, ThemeResourceType.EMAIL_ICON);
	}

	/**
	 * The locale is typed Object so that a call with a null caption takes the String constructor.
	 */
	public EmailButton(EventBus eventBus, Object locale, Object eventToFire) {
		// The cast throws ClassCastException for any non-null argument that is not a Locale. A
		// Locale, or a null held in an Object-typed variable, reaches Translations.get.
		super(eventBus, Translations.get((Locale) locale, "SEND_EMAIL"), null, true, eventToFire, ThemeResourceType.EMAIL_ICON);
	}

	public EmailButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.EMAIL_ICON);
	}

	public EmailButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.EMAIL_ICON);
	}

	/**
	 * Only this overload lets iconized be false.
	 */
	public EmailButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.EMAIL_ICON);
	}

	/**
	 * Supplies a ButtonEmailClickedEvent carrying getID().
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonEmailClickedEvent(getID());
	}
}
