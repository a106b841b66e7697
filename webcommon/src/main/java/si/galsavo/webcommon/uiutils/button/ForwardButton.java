/*
 * Presets a CommonButton with the right-arrow icon and ButtonForwardClickedEvent as its default
 * event. The Locale constructor takes its caption from NEXT_AD, the same key DownNativeButton
 * uses. All four constructors pass a null id.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonForwardClickedEvent;

public class ForwardButton extends CommonButton {

	public ForwardButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "NEXT_AD"), null, true, null, ThemeResourceType.ARROW_RIGHT_ICON);
	}

	public ForwardButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.ARROW_RIGHT_ICON);
	}

	public ForwardButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.ARROW_RIGHT_ICON);
	}

	/**
	 * Only here can iconized be turned off.
	 */
	public ForwardButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.ARROW_RIGHT_ICON);
	}

	/**
	 * Wraps getID() in a ButtonForwardClickedEvent.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonForwardClickedEvent(getID());
	}
}
