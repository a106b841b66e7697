/*
 * Bean for one y-axis row of the timeline, read and written only through plain getters and
 * setters.
 */
package si.galsavo.mmweb.js.timeline;

/**
 * One row of the timeline's y axis: its key, the label shown and its colours.
 */
public class YAxisValueJSON {

	private Long key;
	private String label;
	private String color;
	private String backgroundColor;

	/**
	 * The no-argument form leaves every field null; the two-argument form sets only key and label,
	 * so both colours stay null until their setters run.
	 */
	public YAxisValueJSON() {
	}

	public YAxisValueJSON(Long key, String label) {
		this.key = key;
		this.label = label;
	}

	public Long getKey() {
		return key;
	}

	public void setKey(Long key) {
		this.key = key;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
}
