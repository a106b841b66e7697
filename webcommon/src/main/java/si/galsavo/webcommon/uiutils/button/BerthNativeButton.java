/*
 * NativeButton form of the berth button, sharing its BERTH_NS caption, berth icon and
 * ButtonBerthClickedEvent default. Click handling sits in CommonNativeButton.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonBerthClickedEvent;

public class BerthNativeButton extends CommonNativeButton {

	public BerthNativeButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "BERTH_NS"), null, true, null, ThemeResourceType.BERTH_ICON);
	}

	public BerthNativeButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.BERTH_ICON);
	}

	public BerthNativeButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.BERTH_ICON);
	}

	/**
	 * iconized false leaves the berth icon off; the other settings match the shorter forms.
	 */
	public BerthNativeButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.BERTH_ICON);
	}

	@Override
	protected Object createDefaultEvent() {
		// Posted only when eventToFire is null, and it carries the null id these constructors set.
		return new ButtonBerthClickedEvent(getID());
	}
}
