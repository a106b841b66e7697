/*
 * Signals closing a view; completeWebCall stays false unless the boolean constructor sets it.
 */
package si.galsavo.webcommon.events.base;

public class ViewCloseEvent {

	private boolean completeWebCall;

	public ViewCloseEvent() {
	}

	public ViewCloseEvent(boolean completeWebCall) {
		this.completeWebCall = completeWebCall;
	}

	public boolean isCompleteWebCall() {
		return completeWebCall;
	}

}
