/*
 * Presets a CommonButton with the question icon and ButtonForgotPassClickedEvent as its default
 * event. The Locale constructor reads its caption from the FORGOT_PASSWORD key, and the others use
 * the caller's text. All four constructors pass a null id.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonForgotPassClickedEvent;

public class ForgotPassButton extends CommonButton {

	public ForgotPassButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "FORGOT_PASSWORD"), null, true, null, ThemeResourceType.QUESTION_ICON);
	}

	public ForgotPassButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.QUESTION_ICON);
	}

	public ForgotPassButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.QUESTION_ICON);
	}

	/**
	 * This is the only overload that passes the caller's iconized flag instead of true.
	 */
	public ForgotPassButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.QUESTION_ICON);
	}

	/**
	 * Builds the default event from getID().
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonForgotPassClickedEvent(getID());
	}
}
