package si.galsavo.mmweb.js.timeline;

/**
 * Posted when a y-axis row label is clicked; holds the row index.
 */
public class TimelineYScaleClickEvent {

	private Integer index;

	public TimelineYScaleClickEvent(Integer index) {
		this.index = index;
	}

	public Integer getIndex() {
		return index;
	}
}
