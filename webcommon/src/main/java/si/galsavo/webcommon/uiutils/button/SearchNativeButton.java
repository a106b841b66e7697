/*
 * Native-button variant of the search button. It extends CommonNativeButton instead of
 * CommonButton, yet passes the same SEARCH_V caption, SEARCH_ICON and null id. It also builds the
 * same ButtonSearchClickedEvent as SearchButton.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SearchNativeButton extends CommonNativeButton {

	public SearchNativeButton(EventBus eventBus, Locale locale) {
		// Locale overload; unlike SearchButton, none of these constructors offers an Enter
		// shortcut.
		super(eventBus, Translations.get(locale, "SEARCH_V"), null, true, null, ThemeResourceType.SEARCH_ICON);
	}

	public SearchNativeButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.SEARCH_ICON);
	}

	public SearchNativeButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.SEARCH_ICON);
	}

	public SearchNativeButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.SEARCH_ICON);
	}

	/**
	 * Event carries this button's getID() value.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonSearchClickedEvent(getID());
	}
}
