/*
 * Button with the camera icon; a click posts the given event or, when none was given, a
 * ButtonCameraClickedEvent. CommonButton does the posting.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonCameraClickedEvent;

public class CameraButton extends CommonButton {

	public CameraButton(EventBus eventBus, Locale locale) {
		// The caption is the CAMERA_NS translation for the locale.
		super(eventBus, Translations.get(locale, "CAMERA_NS"), null, true, null, ThemeResourceType.CAMERA_ICON);
	}

	public CameraButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.CAMERA_ICON);
	}

	public CameraButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.CAMERA_ICON);
	}

	/**
	 * iconized false shows the caption alone.
	 */
	public CameraButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.CAMERA_ICON);
	}

	@Override
	protected Object createDefaultEvent() {
		// Fallback event built on each click; its id is null because no constructor here passes
		// one.
		return new ButtonCameraClickedEvent(getID());
	}
}
