/*
 * Gives the insert preset on CommonNativeButton. It uses the INSERT_V caption key for a locale,
 * the insert icon, a null id on every constructor and ButtonInsertClickedEvent as its default
 * event. It has no Locale-with-event or id-taking constructor.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;

public class InsertNativeButton extends CommonNativeButton {

	public InsertNativeButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "INSERT_V"), null, true, null, ThemeResourceType.INSERT_ICON);
	}

	public InsertNativeButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.INSERT_ICON);
	}

	public InsertNativeButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.INSERT_ICON);
	}

	/**
	 * This is the sole constructor passing the caller's iconized flag.
	 */
	public InsertNativeButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.INSERT_ICON);
	}

	/**
	 * Wraps getID() in a ButtonInsertClickedEvent.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonInsertClickedEvent(getID());
	}
}
