/*
 * Carries an id with a boolean on or off state, both fixed at construction.
 */
package si.galsavo.webcommon.events.base;

public class ToggleEvent {

	private String id;
	private boolean toggle;

	public ToggleEvent(String id, boolean toggle) {
		this.id = id;
		this.toggle = toggle;
	}

	public String getId() {
		return id;
	}

	public boolean isToggle() {
		return toggle;
	}

}
