package si.galsavo.mmweb.js.timeline;

/**
 * Posted when the client reports a double click on a cell: column, row and the cell's time.
 */
public class TimelineCellDoubleClickEvent {

	private int xIndex;
	private int yIndex;
	private Long xValue;

	public TimelineCellDoubleClickEvent(int xIndex, int yIndex, Long xValue) {
		this.xIndex = xIndex;
		this.yIndex = yIndex;
		this.xValue = xValue;
	}

	public int getxIndex() {
		return xIndex;
	}

	public int getyIndex() {
		return yIndex;
	}

	public Long getxValue() {
		return xValue;
	}
}
