/*
 * Gives the same preset as ControlButton, built on CommonNativeButton instead of CommonButton. It
 * uses the CONTROL_NS caption key for a locale, the control icon, a null id and
 * ButtonControlClickedEvent as its default event. Keeping the two classes in step means changing
 * both when the key, icon or event changes.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonControlClickedEvent;

public class ControlNativeButton extends CommonNativeButton {

	public ControlNativeButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "CONTROL_NS"), null, true, null, ThemeResourceType.CONTROL_ICON);
	}

	public ControlNativeButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.CONTROL_ICON);
	}

	public ControlNativeButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.CONTROL_ICON);
	}

	/**
	 * Only this constructor can turn iconized display off; the others hard-code true.
	 */
	public ControlNativeButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.CONTROL_ICON);
	}

	/**
	 * Builds the default event from getID(), like the CommonButton variant does.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonControlClickedEvent(getID());
	}
}
