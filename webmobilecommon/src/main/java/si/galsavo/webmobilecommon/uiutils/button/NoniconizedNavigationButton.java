package si.galsavo.webmobilecommon.uiutils.button;

import com.google.common.eventbus.EventBus;

/**
 * Navigation button without an icon that only posts the event it was given.
 */
public class NoniconizedNavigationButton extends CommonNavigationButton {

	public NoniconizedNavigationButton(EventBus eventBus, String caption, String id, Object eventToFire) {
		super(eventBus, caption, id, eventToFire);
	}

	@Override
	public void doActionOnClick() {
		// With a null eventToFire, a click does nothing.
		if (getEventToFire() != null) {
			getEventBus().post(getEventToFire());
		}
	}
}
