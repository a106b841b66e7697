/*
 * Event that a form field's value changed, naming the property and optionally the item id and
 * target class.
 */
package si.galsavo.webcommon.events.base;

public class FormFieldValueChangedEvent {

	private String propertyID;
	private Object itemID;
	private Class<?> targetClass;

	/**
	 * Leaves itemID and targetClass null, so listeners reading them must allow for null.
	 */
	public FormFieldValueChangedEvent(String propertyID) {
		this.propertyID = propertyID;
	}

	public FormFieldValueChangedEvent(String propertyID, Object itemID, Class<?> targetClass) {
		this.propertyID = propertyID;
		this.itemID = itemID;
		this.targetClass = targetClass;
	}

	public String getPropertyID() {
		return propertyID;
	}

	public Object getItemID() {
		return itemID;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

}
