/*
 * Search button over CommonButton with SEARCH_ICON, captioned from Translations under SEARCH_V for
 * a locale or from given text. Each constructor takes a final addEnterShortcut flag; after the
 * super call it calls addEnterShortcutListener only when that flag is true. createDefaultEvent
 * supplies a ButtonSearchClickedEvent.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SearchButton extends CommonButton {

	/**
	 * The locale is typed Object so that a call with a null caption takes the String constructor.
	 */
	public SearchButton(EventBus eventBus, Object locale, Object eventToFire, boolean addEnterShortcut) {
		// The locale argument must be a Locale or null, because it is cast back before the
		// translation lookup.
		super(eventBus, Translations.get((Locale) locale, "SEARCH_V"), null, true, eventToFire, ThemeResourceType.SEARCH_ICON);
		if (addEnterShortcut) {
			addEnterShortcutListener();
		}
	}

	/**
	 * Fullest locale overload: id, iconized flag and event all pass through to CommonButton.
	 */
	public SearchButton(EventBus eventBus, Locale locale, String id, boolean iconized, Object eventToFire, boolean addEnterShortcut) {
		super(eventBus, Translations.get(locale, "SEARCH_V"), id, iconized, eventToFire, ThemeResourceType.SEARCH_ICON);
		if (addEnterShortcut) {
			addEnterShortcutListener();
		}
	}

	public SearchButton(EventBus eventBus, Locale locale, String id, boolean iconized, boolean addEnterShortcut) {
		// As the previous constructor but with no event, so the button relies on its default
		// event.
		super(eventBus, Translations.get(locale, "SEARCH_V"), id, iconized, null, ThemeResourceType.SEARCH_ICON);
		if (addEnterShortcut) {
			addEnterShortcutListener();
		}
	}

	public SearchButton(EventBus eventBus, Locale locale, boolean iconized, boolean addEnterShortcut) {
		super(eventBus, Translations.get(locale, "SEARCH_V"), null, iconized, null, ThemeResourceType.SEARCH_ICON);
		if (addEnterShortcut) {
			addEnterShortcutListener();
		}
	}

	/**
	 * CommonButtonsLayout uses this overload for its SEARCH type, with the shortcut turned on.
	 */
	public SearchButton(EventBus eventBus, Locale locale, boolean addEnterShortcut) {
		super(eventBus, Translations.get(locale, "SEARCH_V"), null, true, null, ThemeResourceType.SEARCH_ICON);
		if (addEnterShortcut) {
			addEnterShortcutListener();
		}
	}

	/**
	 * Caption text as given, iconized true and the caller's event.
	 */
	public SearchButton(EventBus eventBus, String caption, Object eventToFire, boolean addEnterShortcut) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.SEARCH_ICON);
		if (addEnterShortcut) {
			addEnterShortcutListener();
		}
	}

	public SearchButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire, boolean addEnterShortcut) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.SEARCH_ICON);
		if (addEnterShortcut) {
			addEnterShortcutListener();
		}
	}

	/**
	 * Caption text as given, with iconized true and no event.
	 */
	public SearchButton(EventBus eventBus, String caption, boolean addEnterShortcut) {
		super(eventBus, caption, null, true, null, ThemeResourceType.SEARCH_ICON);
		if (addEnterShortcut) {
			addEnterShortcutListener();
		}
	}

	/**
	 * The default event carries this button's getID() value; SearchNativeButton builds the same
	 * event type.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonSearchClickedEvent(getID());
	}
}
