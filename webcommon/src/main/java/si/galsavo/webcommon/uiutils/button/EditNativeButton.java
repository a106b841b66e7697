/*
 * Gives the edit preset on CommonNativeButton. It uses the EDIT_V caption key for a locale, the
 * edit icon, a null id and ButtonEditClickedEvent as its default event. It has one fewer Locale
 * constructor than EditButton.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonEditClickedEvent;

public class EditNativeButton extends CommonNativeButton {

	public EditNativeButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "EDIT_V"), null, true, null, ThemeResourceType.EDIT_ICON);
	}

	public EditNativeButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.EDIT_ICON);
	}

	public EditNativeButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.EDIT_ICON);
	}

	/**
	 * This is the only constructor that passes the caller's iconized value through.
	 */
	public EditNativeButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.EDIT_ICON);
	}

	/**
	 * Wraps getID() in a ButtonEditClickedEvent.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonEditClickedEvent(getID());
	}
}
