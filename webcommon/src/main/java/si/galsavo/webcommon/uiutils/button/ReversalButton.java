/*
 * Reversal button over CommonButton with REVERSAL_ICON. Constructors take either a locale,
 * captioned from Translations under REVERSAL_NS, or caption text. Optional extras are an event, an
 * iconized flag or an id. The default event is a ButtonReversalClickedEvent.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonReversalClickedEvent;

public class ReversalButton extends CommonButton {

	public ReversalButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "REVERSAL_NS"), null, true, null, ThemeResourceType.REVERSAL_ICON);
	}

	public ReversalButton(EventBus eventBus, Locale locale, Object eventToFire) {
		// Translated caption with iconized true and the caller's event.
		super(eventBus, Translations.get(locale, "REVERSAL_NS"), null, true, eventToFire, ThemeResourceType.REVERSAL_ICON);
	}

	public ReversalButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.REVERSAL_ICON);
	}

	public ReversalButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.REVERSAL_ICON);
	}

	/**
	 * With two String parameters the second is the id, not an event; iconized stays true and no
	 * event is set.
	 */
	public ReversalButton(EventBus eventBus, String caption, String id) {
		super(eventBus, caption, id, true, null, ThemeResourceType.REVERSAL_ICON);
	}

	public ReversalButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.REVERSAL_ICON);
	}

	/**
	 * Wraps this button's getID() value in the reversal click event.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonReversalClickedEvent(getID());
	}
}
