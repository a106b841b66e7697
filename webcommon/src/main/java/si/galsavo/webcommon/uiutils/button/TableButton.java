/*
 * Table button over CommonButton with TABLE_ICON, captioned from Translations under TABLE_NS for a
 * locale or from given text. Two overloads also carry an id. The default event is a
 * ButtonTableClickedEvent.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonTableClickedEvent;

public class TableButton extends CommonButton {

	public TableButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "TABLE_NS"), null, true, null, ThemeResourceType.TABLE_ICON);
	}

	public TableButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.TABLE_ICON);
	}

	public TableButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.TABLE_ICON);
	}

	/**
	 * The second String is the id; iconized stays true and no event is set.
	 */
	public TableButton(EventBus eventBus, String caption, String id) {
		super(eventBus, caption, id, true, null, ThemeResourceType.TABLE_ICON);
	}

	/**
	 * The only overload that sets id, iconized flag and event together.
	 */
	public TableButton(EventBus eventBus, String caption, String id, boolean iconized, Object eventToFire) {
		super(eventBus, caption, id, iconized, eventToFire, ThemeResourceType.TABLE_ICON);
	}

	public TableButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.TABLE_ICON);
	}

	/**
	 * The event carries this button's getID() value.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonTableClickedEvent(getID());
	}
}
