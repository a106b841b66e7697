/*
 * Presets a CommonButton with the flag icon and ButtonFlagClickedEvent as its default event. The
 * Locale constructor looks up its caption under LANGUAGE_NS. All four constructors pass a null id.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonFlagClickedEvent;

public class FlagButton extends CommonButton {

	public FlagButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "LANGUAGE_NS"), null, true, null, ThemeResourceType.FLAG_ICON);
	}

	public FlagButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.FLAG_ICON);
	}

	public FlagButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.FLAG_ICON);
	}

	/**
	 * Only this constructor lets iconized be false.
	 */
	public FlagButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.FLAG_ICON);
	}

	/**
	 * Supplies a ButtonFlagClickedEvent carrying getID().
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonFlagClickedEvent(getID());
	}
}
