/*
 * Native button with no icon type and iconized false; only the optional caption and the event to
 * post reach CommonNativeButton.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

public class NormalNativeButton extends CommonNativeButton {

	public NormalNativeButton(EventBus eventBus, Object eventToFire) {
		super(eventBus, null, null, false, eventToFire, null);
	}

	public NormalNativeButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, false, eventToFire, null);
	}
}
