/*
 * Event carrying the key code of a pressed shortcut key as an int.
 */
package si.galsavo.webcommon.events.base;

public class ShortcutKeyPressedEvent {

	private int keyCode;

	public ShortcutKeyPressedEvent(int keyCode) {
		this.keyCode = keyCode;
	}

	public int getKeyCode() {
		return keyCode;
	}

}
