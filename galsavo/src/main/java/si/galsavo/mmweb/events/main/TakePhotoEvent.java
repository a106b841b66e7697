/*
 * An event that holds an optional string id, which is null when the event is built with no
 * arguments.
 */
package si.galsavo.mmweb.events.main;

public class TakePhotoEvent {

	private String id;

	public TakePhotoEvent() {

	}

	public TakePhotoEvent(String id) {
		super();
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
