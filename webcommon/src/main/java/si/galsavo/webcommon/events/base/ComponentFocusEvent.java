/*
 * Event that a component got focus, naming its property id.
 */
package si.galsavo.webcommon.events.base;

public class ComponentFocusEvent {

	private String propertyID;

	public ComponentFocusEvent(String propertyID) {
		this.propertyID = propertyID;
	}

	public String getPropertyID() {
		return propertyID;
	}

}
