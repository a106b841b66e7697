/*
 * Presets a CommonButton with the default icon and a null id. The caption is either passed in or
 * looked up under DEFAULT_NS for a given locale.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;

public class DefaultButton extends CommonButton {

	public DefaultButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "DEFAULT_NS"), null, true, null, ThemeResourceType.DEFAULT_ICON);
	}

	/**
	 * A bare null caption cannot be passed without a cast, since the Locale and String overloads
	 * both match and neither is more specific.
	 */
	public DefaultButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.DEFAULT_ICON);
	}

	public DefaultButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.DEFAULT_ICON);
	}

	/**
	 * Only this overload lets the caller switch iconized display off.
	 */
	public DefaultButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.DEFAULT_ICON);
	}
}
