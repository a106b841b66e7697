/*
 * Event that a component lost focus, naming its property id.
 */
package si.galsavo.webcommon.events.base;

public class ComponentBlurEvent {

	private String propertyID;

	public ComponentBlurEvent(String propertyID) {
		this.propertyID = propertyID;
	}

	public String getPropertyID() {
		return propertyID;
	}

}
