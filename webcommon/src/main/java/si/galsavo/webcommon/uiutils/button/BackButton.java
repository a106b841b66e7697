/*
 * Back button with a left-arrow icon; a click posts the supplied event or, failing that, a
 * ButtonBackClickedEvent through CommonButton's click handling.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;

public class BackButton extends CommonButton {

	public BackButton(EventBus eventBus, Locale locale) {
		// The caption comes from the PREVIOUS_AD translation for the given locale.
		super(eventBus, Translations.get(locale, "PREVIOUS_AD"), null, true, null, ThemeResourceType.ARROW_LEFT_ICON);
	}

	public BackButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.ARROW_LEFT_ICON);
	}

	public BackButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.ARROW_LEFT_ICON);
	}

	/**
	 * Pass iconized false to show the caption without the arrow icon.
	 */
	public BackButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.ARROW_LEFT_ICON);
	}

	@Override
	protected Object createDefaultEvent() {
		// Used only when no event was supplied, and its id is null here.
		return new ButtonBackClickedEvent(getID());
	}
}
