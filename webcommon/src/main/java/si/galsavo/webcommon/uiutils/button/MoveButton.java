/*
 * Presets a CommonButton with the move icon and ButtonMoveClickedEvent as its default event. Three
 * constructors look up MOVE_V for a locale, and three take a caption. Every constructor passes a
 * null id.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonMoveClickedEvent;

public class MoveButton extends CommonButton {

	public MoveButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "MOVE_V"), null, true, null, ThemeResourceType.MOVE_ICON);
	}

	/**
	 * A literal null second argument is ambiguous with the String-caption overload here, so it
	 * needs a cast.
	 */
	public MoveButton(EventBus eventBus, Locale locale, Object eventToFire) {
		super(eventBus, Translations.get(locale, "MOVE_V"), null, true, eventToFire, ThemeResourceType.MOVE_ICON);
	}

	/**
	 * A true or false argument picks this overload over the Locale-and-Object one, because exact
	 * primitive matches are tried before boxing. For example, (bus, locale, false) lands here with
	 * a null event.
	 */
	public MoveButton(EventBus eventBus, Locale locale, boolean iconized) {
		super(eventBus, Translations.get(locale, "MOVE_V"), null, iconized, null, ThemeResourceType.MOVE_ICON);
	}

	public MoveButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.MOVE_ICON);
	}

	public MoveButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.MOVE_ICON);
	}

	/**
	 * This is the only String-caption constructor that lets iconized be false.
	 */
	public MoveButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.MOVE_ICON);
	}

	/**
	 * Wraps getID() in a ButtonMoveClickedEvent.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonMoveClickedEvent(getID());
	}
}
