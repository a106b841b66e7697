/*
 * Plain CommonButton with no icon, a null id and iconized off, posting whatever event the caller
 * passes. The caption may be left null.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

public class NormalButton extends CommonButton {

	public NormalButton(EventBus eventBus, Object eventToFire) {
		super(eventBus, null, null, false, eventToFire, null);
	}

	public NormalButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, false, eventToFire, null);
	}
}
