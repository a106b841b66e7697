/*
 * Quick button over CommonButton: every constructor fixes QUICK_ICON as the theme icon and a null
 * id. The overloads differ only in caption source, iconized flag and event to fire.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;

public class QuickButton extends CommonButton {

	public QuickButton(EventBus eventBus, Locale locale) {
		// Caption is looked up in Translations under QUICK_NS for the locale; iconized stays true
		// and no event is given.
		super(eventBus, Translations.get(locale, "QUICK_NS"), null, true, null, ThemeResourceType.QUICK_ICON);
	}

	public QuickButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.QUICK_ICON);
	}

	public QuickButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.QUICK_ICON);
	}

	public QuickButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.QUICK_ICON);
	}
}
