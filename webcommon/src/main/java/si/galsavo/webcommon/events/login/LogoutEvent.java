/*
 * Signals a logout with an optional reason text, which is null when none is given.
 */
package si.galsavo.webcommon.events.login;

public class LogoutEvent {

	private String reason;

	public LogoutEvent() {
	}

	public LogoutEvent(String reason) {
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}

}
