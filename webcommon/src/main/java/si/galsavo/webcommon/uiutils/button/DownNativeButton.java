/*
 * Presets a CommonNativeButton with the down-arrow icon and ButtonDownClickedEvent as its default
 * event. The Locale constructor takes its caption from the NEXT_AD key, which ForwardButton also
 * uses. Every constructor passes a null id.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonDownClickedEvent;

public class DownNativeButton extends CommonNativeButton {

	public DownNativeButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "NEXT_AD"), null, true, null, ThemeResourceType.ARROW_DOWN_ICON);
	}

	public DownNativeButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.ARROW_DOWN_ICON);
	}

	public DownNativeButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.ARROW_DOWN_ICON);
	}

	/**
	 * Only here can iconized be false.
	 */
	public DownNativeButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.ARROW_DOWN_ICON);
	}

	/**
	 * Wraps this button's getID() value in a ButtonDownClickedEvent.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonDownClickedEvent(getID());
	}
}
