/*
 * Button with the application-form icon; a click posts the given event or, if none was given, a
 * ButtonAppFormClickedEvent. The posting itself is done by CommonButton.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonAppFormClickedEvent;

public class AppFormButton extends CommonButton {

	/**
	 * Uses the APPLICATION_FORM translation for the locale as the caption; the icon is on and
	 * there is no id.
	 */
	public AppFormButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "APPLICATION_FORM"), null, true, null, ThemeResourceType.APPFORM_ICON);
	}

	public AppFormButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.APPFORM_ICON);
	}

	public AppFormButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.APPFORM_ICON);
	}

	public AppFormButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.APPFORM_ICON);
	}

	@Override
	protected Object createDefaultEvent() {
		// Built anew on each click, and it carries a null id because no constructor here sets one.
		return new ButtonAppFormClickedEvent(getID());
	}
}
