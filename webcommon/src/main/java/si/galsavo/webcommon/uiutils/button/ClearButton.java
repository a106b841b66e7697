/*
 * Button with the clear icon that posts its given event on click, or a ButtonClearClickedEvent
 * carrying the button id when no event is set.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;

public class ClearButton extends CommonButton {

	public ClearButton(EventBus eventBus, Locale locale) {
		// The caption comes from the CLEAR_V translation for the locale.
		super(eventBus, Translations.get(locale, "CLEAR_V"), null, true, null, ThemeResourceType.CLEAR_ICON);
	}

	public ClearButton(EventBus eventBus, Locale locale, Object eventToFire) {
		super(eventBus, Translations.get(locale, "CLEAR_V"), null, true, eventToFire, ThemeResourceType.CLEAR_ICON);
	}

	/**
	 * The only constructor here that sets an id. For example, with id "x" and eventToFire null,
	 * each click posts a ButtonClearClickedEvent built with "x".
	 */
	public ClearButton(EventBus eventBus, Locale locale, String id, boolean iconized, Object eventToFire) {
		super(eventBus, Translations.get(locale, "CLEAR_V"), id, iconized, eventToFire, ThemeResourceType.CLEAR_ICON);
	}

	public ClearButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.CLEAR_ICON);
	}

	public ClearButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.CLEAR_ICON);
	}

	public ClearButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.CLEAR_ICON);
	}

	@Override
	protected Object createDefaultEvent() {
		// Built on each click, and every other constructor leaves the id null.
		return new ButtonClearClickedEvent(getID());
	}
}
