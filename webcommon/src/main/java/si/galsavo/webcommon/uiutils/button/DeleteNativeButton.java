/*
 * Gives the delete preset on CommonNativeButton. It uses the DELETE_V caption key for a locale,
 * the delete icon, a null id in every constructor and ButtonDeleteClickedEvent as its default
 * event. Unlike DeleteButton, it has no Locale-with-event constructor and no id-taking
 * constructor.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class DeleteNativeButton extends CommonNativeButton {

	public DeleteNativeButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "DELETE_V"), null, true, null, ThemeResourceType.DELETE_ICON);
	}

	public DeleteNativeButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.DELETE_ICON);
	}

	public DeleteNativeButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.DELETE_ICON);
	}

	/**
	 * This is the only constructor that passes the caller's iconized flag instead of true.
	 */
	public DeleteNativeButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.DELETE_ICON);
	}

	/**
	 * Builds the default event from getID().
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonDeleteClickedEvent(getID());
	}
}
