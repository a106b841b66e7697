/*
 * Presets a CommonButton with the info icon and ButtonInfoClickedEvent as its default event. The
 * Locale constructor looks up its caption under INFORMATION_NS. One constructor forwards an id,
 * and the others pass null.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonInfoClickedEvent;

public class InfoButton extends CommonButton {

	public InfoButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "INFORMATION_NS"), null, true, null, ThemeResourceType.INFO_ICON);
	}

	public InfoButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.INFO_ICON);
	}

	public InfoButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.INFO_ICON);
	}

	/**
	 * A String third argument lands here as the id rather than in the Object overload as the
	 * event, since String is the more specific match. Cast to Object to pass a String event.
	 */
	public InfoButton(EventBus eventBus, String caption, String id) {
		super(eventBus, caption, id, true, null, ThemeResourceType.INFO_ICON);
	}

	/**
	 * This is the only constructor that passes the caller's iconized flag.
	 */
	public InfoButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.INFO_ICON);
	}

	/**
	 * Supplies a ButtonInfoClickedEvent carrying getID().
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonInfoClickedEvent(getID());
	}
}
