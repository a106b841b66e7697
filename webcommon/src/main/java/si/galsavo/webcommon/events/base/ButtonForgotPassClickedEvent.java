/*
 * Click event of the forgot-password button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonForgotPassClickedEvent {

	private String id;

	public ButtonForgotPassClickedEvent() {
	}

	public ButtonForgotPassClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
