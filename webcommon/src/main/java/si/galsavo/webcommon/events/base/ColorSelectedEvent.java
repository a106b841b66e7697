/*
 * Immutable event carrying a selected colour as separate red, green, blue and alpha ints, along
 * with a source id; no range is checked.
 */
package si.galsavo.webcommon.events.base;

public class ColorSelectedEvent {

	private String id;
	private int red;
	private int green;
	private int blue;
	private int alpha;

	public ColorSelectedEvent(String id, int red, int green, int blue, int alpha) {
		this.id = id;
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public String getId() {
		return id;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	public int getAlpha() {
		return alpha;
	}

	/**
	 * Joins red, green and blue with commas and leaves alpha out; for example, 255, 128 and 0 give
	 * "255,128,0".
	 */
	public String getColorRgbString() {
		return red + "," + green + "," + blue;
	}

}
