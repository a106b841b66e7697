/*
 * Click event of the file download button; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ButtonFileDownloadClickedEvent {

	private String id;

	public ButtonFileDownloadClickedEvent() {
	}

	public ButtonFileDownloadClickedEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
