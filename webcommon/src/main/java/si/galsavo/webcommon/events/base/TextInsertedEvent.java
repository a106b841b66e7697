/*
 * Carries text entered for a given id, optionally tied to a numeric reference id.
 */
package si.galsavo.webcommon.events.base;

public class TextInsertedEvent {

	private String id;
	private String text;
	private Long referenceId;

	/**
	 * Leaves referenceId null, so handlers must allow for its absence.
	 */
	public TextInsertedEvent(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public TextInsertedEvent(String id, String text, Long referenceId) {
		this.id = id;
		this.text = text;
		this.referenceId = referenceId;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public Long getReferenceId() {
		return referenceId;
	}

}
