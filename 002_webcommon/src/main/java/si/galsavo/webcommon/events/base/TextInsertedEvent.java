package si.galsavo.webcommon.events.base;

public class TextInsertedEvent {

	private String id;
	private String text;
	private Object referenceId;

	public TextInsertedEvent(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public TextInsertedEvent(String id, String text, Object referenceId) {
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

	public Object getReferenceId() {
		return referenceId;
	}

}
