package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonCloseClickedEvent;

/**
 * Button with the close icon; a click posts the given event or, by default, a
 * ButtonCloseClickedEvent, through CommonButton.
 */
public class CloseButton extends CommonButton {

	/**
	 * The locale is typed Object so that a call with a null caption takes the String constructor.
	 */
	public CloseButton(EventBus eventBus, Object locale) {
		// The cast throws ClassCastException for any non-null argument that is not a Locale. The
		// caption is the CLOSE_V translation.
		super(eventBus, Translations.get((Locale) locale, "CLOSE_V"), null, true, null, ThemeResourceType.CLOSE_ICON);
	}

	public CloseButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.CLOSE_ICON);
	}

	public CloseButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.CLOSE_ICON);
	}

	public CloseButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.CLOSE_ICON);
	}

	@Override
	protected Object createDefaultEvent() {
		// Used only without a preset event, and the id passed in is null for all these
		// constructors.
		return new ButtonCloseClickedEvent(getID());
	}
}
