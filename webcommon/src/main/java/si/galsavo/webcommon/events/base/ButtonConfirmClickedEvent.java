/*
 * Click event of the confirm button, carrying an optional id and a redirect URL. The URL stays
 * null until setRedirectUrl is called.
 */
package si.galsavo.webcommon.events.base;

public class ButtonConfirmClickedEvent {

	private String id;
	private String redirectUrl;

	public ButtonConfirmClickedEvent() {
	}

	public ButtonConfirmClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

}
