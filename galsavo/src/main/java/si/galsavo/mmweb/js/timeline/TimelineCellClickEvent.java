package si.galsavo.mmweb.js.timeline;

/**
 * Posted when the client reports a click on an empty cell: column, row and the cell's time.
 */
public class TimelineCellClickEvent {

	private int xIndex;
	private int yIndex;
	private long xValue;

	public TimelineCellClickEvent(int xIndex, int yIndex, long xValue) {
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

	public long getxValue() {
		return xValue;
	}
}
