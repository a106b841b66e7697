package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import si.galsavo.webcommon.enums.ThemeResourceType;

/**
 * Button with any theme icon that posts the given event when clicked.
 */
public class IconizedButton extends CommonButton {

	public IconizedButton(EventBus eventBus, String caption, ThemeResourceType icon, Object eventToFire) {
		// Without a default event, a null eventToFire makes clicks post nothing.
		super(eventBus, caption, null, true, eventToFire, icon);
	}

	public IconizedButton(EventBus eventBus, String caption, String id, ThemeResourceType icon, Object eventToFire,
			boolean iconized) {
		// A null icon gives no icon, whatever iconized says.
		super(eventBus, caption, id, iconized, eventToFire, icon);
	}
}
