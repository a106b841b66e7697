/*
 * Presets a CommonButton with the drop-down icon and ButtonDropDownClickedEvent as its default
 * event. The Locale constructor looks up its caption under MORE_NS, and the others use the given
 * caption. All four constructors pass a null id.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonDropDownClickedEvent;

public class DropDownButton extends CommonButton {

	public DropDownButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "MORE_NS"), null, true, null, ThemeResourceType.DROP_DOWN_ICON);
	}

	public DropDownButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.DROP_DOWN_ICON);
	}

	public DropDownButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.DROP_DOWN_ICON);
	}

	/**
	 * This is the sole overload that forwards the caller's iconized flag.
	 */
	public DropDownButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.DROP_DOWN_ICON);
	}

	/**
	 * Supplies a ButtonDropDownClickedEvent carrying getID().
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonDropDownClickedEvent(getID());
	}
}
