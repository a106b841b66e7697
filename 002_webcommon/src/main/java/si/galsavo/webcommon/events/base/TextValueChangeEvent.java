package si.galsavo.webcommon.events.base;

public class TextValueChangeEvent {

	private String propertyID;
	private String value;

	public TextValueChangeEvent(String propertyID, String value) {
		this.propertyID = propertyID;
		this.value = value;
	}

	public String getPropertyID() {
		return propertyID;
	}

	public String getValue() {
		return value;
	}

}
