/*
 * Gives the money preset on CommonNativeButton. It uses the PAYMENT_NS caption key for a locale,
 * the money icon, a null id in all four constructors and ButtonMoneyClickedEvent as its default
 * event. It has no id-taking constructor, unlike MoneyButton.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonMoneyClickedEvent;

public class MoneyNativeButton extends CommonNativeButton {

	public MoneyNativeButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "PAYMENT_NS"), null, true, null, ThemeResourceType.MONEY_ICON);
	}

	public MoneyNativeButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.MONEY_ICON);
	}

	public MoneyNativeButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.MONEY_ICON);
	}

	/**
	 * This is the only overload passing the caller's iconized value.
	 */
	public MoneyNativeButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.MONEY_ICON);
	}

	/**
	 * Builds the default event from getID().
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonMoneyClickedEvent(getID());
	}
}
