/*
 * Refresh button over CommonButton with REFRESH_ICON. Its eight constructors split into two
 * groups: four take a locale and caption from Translations under REFRESH_V, and four take caption
 * text as given. Each optionally sets the iconized flag and the event to fire. createDefaultEvent
 * supplies a ButtonRefreshClickedEvent.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;

public class RefreshButton extends CommonButton {

	public RefreshButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "REFRESH_V"), null, true, null, ThemeResourceType.REFRESH_ICON);
	}

	public RefreshButton(EventBus eventBus, Locale locale, Object eventToFire) {
		// Same translated caption with iconized true, but the caller's event is passed on.
		super(eventBus, Translations.get(locale, "REFRESH_V"), null, true, eventToFire, ThemeResourceType.REFRESH_ICON);
	}

	/**
	 * The only overload that passes an id through; every other constructor here leaves it null.
	 */
	public RefreshButton(EventBus eventBus, Locale locale, String id, boolean iconized, Object eventToFire) {
		super(eventBus, Translations.get(locale, "REFRESH_V"), id, iconized, eventToFire, ThemeResourceType.REFRESH_ICON);
	}

	/**
	 * Translated caption and no event; the caller decides whether the button is iconized.
	 */
	public RefreshButton(EventBus eventBus, Locale locale, boolean iconized) {
		super(eventBus, Translations.get(locale, "REFRESH_V"), null, iconized, null, ThemeResourceType.REFRESH_ICON);
	}

	public RefreshButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.REFRESH_ICON);
	}

	public RefreshButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.REFRESH_ICON);
	}

	/**
	 * Caption text as given, no event, caller-chosen iconized flag.
	 */
	public RefreshButton(EventBus eventBus, String caption, boolean iconized) {
		super(eventBus, caption, null, iconized, null, ThemeResourceType.REFRESH_ICON);
	}

	public RefreshButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.REFRESH_ICON);
	}

	/**
	 * The default event carries this button's getID() value.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonRefreshClickedEvent(getID());
	}
}
