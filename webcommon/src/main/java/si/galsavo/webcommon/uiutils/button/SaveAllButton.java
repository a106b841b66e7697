/*
 * Save-all button over CommonButton: every constructor fixes SAVE_ALL_ICON and a null id. The
 * overloads differ only in caption source, iconized flag and event to fire.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;

public class SaveAllButton extends CommonButton {

	public SaveAllButton(EventBus eventBus, Locale locale) {
		// Caption comes from Translations under SAVE_ALL_V for the locale; iconized stays true and
		// no event is given.
		super(eventBus, Translations.get(locale, "SAVE_ALL_V"), null, true, null, ThemeResourceType.SAVE_ALL_ICON);
	}

	public SaveAllButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.SAVE_ALL_ICON);
	}

	public SaveAllButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.SAVE_ALL_ICON);
	}

	public SaveAllButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.SAVE_ALL_ICON);
	}
}
