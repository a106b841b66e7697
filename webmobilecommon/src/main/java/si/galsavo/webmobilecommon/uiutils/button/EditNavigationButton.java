/*
 * Icon button that, when clicked, posts the event it was built with to its bus, or a
 * ButtonEditClickedEvent for its id when that event is null. Its caption can be given directly or
 * looked up from translations for a locale.
 */
package si.galsavo.webmobilecommon.uiutils.button;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ThemeResource;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonEditClickedEvent;

public class EditNavigationButton extends CommonNavigationButton {

	public EditNavigationButton(EventBus eventBus, String caption, Object eventToFire) {
		// Short form: passes a null id and always shows the edit icon.
		this(eventBus, caption, null, true, eventToFire);
	}

	public EditNavigationButton(EventBus eventBus, Locale locale, Object eventToFire) {
		// Caption comes from the "EDIT_V" translation key in the given locale.
		this(eventBus, Translations.get(locale, "EDIT_V"), null, true, eventToFire);
	}

	public EditNavigationButton(EventBus eventBus, String caption, String id, boolean iconized, Object eventToFire) {
		super(eventBus, caption, id, eventToFire);
		if(iconized) {
			setIcon(new ThemeResource(ThemeResourceType.EDIT_ICON.getPath()));
		}
	}

	@Override
	public void doActionOnClick() {
		// A supplied event always wins; the id-based fallback is used only when eventToFire is
		// null.
		if (getEventToFire() != null) {
			getEventBus().post(getEventToFire());
		} else {
			getEventBus().post(new ButtonEditClickedEvent(getID()));
		}
	}
}
