/*
 * Keyboard button click event carrying the pressed key's value as any object.
 */
package si.galsavo.webcommon.events.base;

public class ButtonKeyboardClickedEvent {

	private Object value;

	public ButtonKeyboardClickedEvent(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

}
