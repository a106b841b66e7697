/*
 * Immutable event carrying the browser window's new width and height exactly as passed in, with no
 * checks.
 */
package si.galsavo.webcommon.events.base;

public class BrowserWindowResizedEvent {

	private int width;
	private int height;

	public BrowserWindowResizedEvent(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
