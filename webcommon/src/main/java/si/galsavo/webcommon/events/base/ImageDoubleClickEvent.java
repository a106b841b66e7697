/*
 * Double-click event of an image; its id is null when built without one.
 */
package si.galsavo.webcommon.events.base;

public class ImageDoubleClickEvent {

	private String id;

	public ImageDoubleClickEvent() {
	}

	public ImageDoubleClickEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
