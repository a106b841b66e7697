/*
 * Button with the contact-us icon that posts the supplied event on click or, when none is set, a
 * ButtonContactUsClickedEvent, via CommonButton.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonContactUsClickedEvent;

public class ContactUsButton extends CommonButton {

	public ContactUsButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "CONTACT_US"), null, true, null, ThemeResourceType.CONTACT_US_ICON);
	}

	/**
	 * Uses the CONTACT_US translation as the caption, plus a custom event that then replaces the
	 * default on every click.
	 */
	public ContactUsButton(EventBus eventBus, Locale locale, Object eventToFire) {
		super(eventBus, Translations.get(locale, "CONTACT_US"), null, true, eventToFire, ThemeResourceType.CONTACT_US_ICON);
	}

	public ContactUsButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.CONTACT_US_ICON);
	}

	public ContactUsButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.CONTACT_US_ICON);
	}

	/**
	 * iconized false gives a caption-only button.
	 */
	public ContactUsButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.CONTACT_US_ICON);
	}

	@Override
	protected Object createDefaultEvent() {
		// Posted only when no event is set, and the id it carries is null for every constructor
		// here.
		return new ButtonContactUsClickedEvent(getID());
	}
}
