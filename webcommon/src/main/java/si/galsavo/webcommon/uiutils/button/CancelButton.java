/*
 * Cancel button with the cancel icon; a click posts the supplied event or, by default, a
 * ButtonCancelClickedEvent, using CommonButton's click handling.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;

public class CancelButton extends CommonButton {

	public CancelButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "CANCEL_V"), null, true, null, ThemeResourceType.CANCEL_ICON);
	}

	/**
	 * Combines the translated CANCEL_V caption with a custom event, which then replaces the
	 * default cancel event on every click.
	 */
	public CancelButton(EventBus eventBus, Locale locale, Object eventToFire) {
		super(eventBus, Translations.get(locale, "CANCEL_V"), null, true, eventToFire, ThemeResourceType.CANCEL_ICON);
	}

	public CancelButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.CANCEL_ICON);
	}

	public CancelButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.CANCEL_ICON);
	}

	public CancelButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.CANCEL_ICON);
	}

	@Override
	protected Object createDefaultEvent() {
		// Used only while no event is set, and the id it carries is null for every constructor
		// here.
		return new ButtonCancelClickedEvent(getID());
	}
}
