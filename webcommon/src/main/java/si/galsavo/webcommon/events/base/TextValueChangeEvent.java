/*
 * Carries a new text value keyed either by a position index or by a property id.
 */
package si.galsavo.webcommon.events.base;

public class TextValueChangeEvent {

	private String propertyID;
	private int index;
	private String value;

	/**
	 * propertyID stays null here, and the other constructor leaves index at 0.
	 */
	public TextValueChangeEvent(int index, String value) {
		this.index = index;
		this.value = value;
	}

	public TextValueChangeEvent(String propertyID, String value) {
		this.propertyID = propertyID;
		this.value = value;
	}

	public String getPropertyID() {
		return propertyID;
	}

	public int getIndex() {
		return index;
	}

	public String getValue() {
		return value;
	}

}
