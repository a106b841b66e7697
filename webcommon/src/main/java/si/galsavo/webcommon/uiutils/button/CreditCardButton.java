/*
 * Presets a CommonButton with the credit card icon and a null id. The Locale constructor reads its
 * caption from the CREDIT_CARD_NS translation key, and the rest take the caption from the caller.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;

public class CreditCardButton extends CommonButton {

	public CreditCardButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "CREDIT_CARD_NS"), null, true, null, ThemeResourceType.CREDIT_CARD_ICON);
	}

	public CreditCardButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.CREDIT_CARD_ICON);
	}

	/**
	 * The event may be null, which also happens in the two shorter constructors.
	 */
	public CreditCardButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.CREDIT_CARD_ICON);
	}

	/**
	 * This is the one constructor where iconized is not forced to true.
	 */
	public CreditCardButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.CREDIT_CARD_ICON);
	}
}
