package si.galsavo.mmweb.js.timeline;

/**
 * Posted when the client switches view mode; holds the TimelineMode code.
 */
public class TimelineOnViewChangeEvent {

	private String mode;

	public TimelineOnViewChangeEvent(String mode) {
		this.mode = mode;
	}

	public String getMode() {
		return mode;
	}
}
