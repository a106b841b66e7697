package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonVesselClickedEvent;

/**
 * Vessel-icon button. Its default event is a ButtonVesselClickedEvent built from getID().
 */
public class VesselButton extends CommonButton {

	public VesselButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "VESSEL_NS"), null, true, null, ThemeResourceType.VESSEL_ICON);
	}

	public VesselButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.VESSEL_ICON);
	}

	/**
	 * A boxed Boolean third argument binds here as the event. Only a primitive boolean reaches the
	 * iconized constructor below.
	 */
	public VesselButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.VESSEL_ICON);
	}

	public VesselButton(EventBus eventBus, String caption, boolean iconized) {
		super(eventBus, caption, null, iconized, null, ThemeResourceType.VESSEL_ICON);
	}

	public VesselButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.VESSEL_ICON);
	}

	@Override
	protected Object createDefaultEvent() {
		return new ButtonVesselClickedEvent(getID());
	}
}
