/*
 * Button with the confirm icon; a click posts the given event or, if none was given, a
 * ButtonConfirmClickedEvent carrying the button id, via CommonButton.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ConfirmButton extends CommonButton {

	public ConfirmButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "CONFIRM_V"), null, true, null, ThemeResourceType.CONFIRM_ICON);
	}

	public ConfirmButton(EventBus eventBus, Locale locale, Object eventToFire) {
		super(eventBus, Translations.get(locale, "CONFIRM_V"), null, true, eventToFire, ThemeResourceType.CONFIRM_ICON);
	}

	/**
	 * Uses the translated CONFIRM_V caption, lets the icon be switched on or off, and sets no
	 * preset event.
	 */
	public ConfirmButton(EventBus eventBus, Locale locale, boolean iconized) {
		super(eventBus, Translations.get(locale, "CONFIRM_V"), null, iconized, null, ThemeResourceType.CONFIRM_ICON);
	}

	public ConfirmButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.CONFIRM_ICON);
	}

	public ConfirmButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.CONFIRM_ICON);
	}

	/**
	 * Sets the id that the default event carries. A String third argument lands here rather than
	 * in the Object event form, because Java picks the more specific overload.
	 */
	public ConfirmButton(EventBus eventBus, String caption, String id) {
		super(eventBus, caption, id, true, null, ThemeResourceType.CONFIRM_ICON);
	}

	public ConfirmButton(EventBus eventBus, String caption, boolean iconized) {
		super(eventBus, caption, null, iconized, null, ThemeResourceType.CONFIRM_ICON);
	}

	public ConfirmButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.CONFIRM_ICON);
	}

	@Override
	protected Object createDefaultEvent() {
		// Built fresh on each click when no event is set; the id is null except when made through
		// the caption-and-id constructor.
		return new ButtonConfirmClickedEvent(getID());
	}
}
