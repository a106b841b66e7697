/*
 * Play button over CommonButton: every constructor fixes PLAY_ICON as the theme icon and passes a
 * null id. The overloads differ only in caption source, iconized flag and event to fire.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;

public class PlayButton extends CommonButton {

	public PlayButton(EventBus eventBus, Locale locale) {
		// Caption is looked up in Translations under START_V for the locale; iconized stays true
		// and no event is given.
		super(eventBus, Translations.get(locale, "START_V"), null, true, null, ThemeResourceType.PLAY_ICON);
	}

	public PlayButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.PLAY_ICON);
	}

	public PlayButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.PLAY_ICON);
	}

	public PlayButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.PLAY_ICON);
	}
}
