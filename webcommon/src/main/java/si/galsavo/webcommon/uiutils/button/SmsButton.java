/*
 * SMS button over CommonButton: every constructor fixes SMS_ICON as the theme icon and passes a
 * null id. The overloads differ only in caption source, iconized flag and event to fire.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;

public class SmsButton extends CommonButton {

	public SmsButton(EventBus eventBus, Locale locale) {
		// Caption is looked up in Translations under SEND_SMS for the locale; iconized stays true
		// and no event is given.
		super(eventBus, Translations.get(locale, "SEND_SMS"), null, true, null, ThemeResourceType.SMS_ICON);
	}

	public SmsButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.SMS_ICON);
	}

	public SmsButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.SMS_ICON);
	}

	public SmsButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.SMS_ICON);
	}
}
