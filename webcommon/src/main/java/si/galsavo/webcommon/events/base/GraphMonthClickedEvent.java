/*
 * Event for a clicked graph month, carrying whether the first category was hit and the month
 * number, stored unchecked.
 */
package si.galsavo.webcommon.events.base;

public class GraphMonthClickedEvent {

	private boolean firstCategory;
	private int month;

	public GraphMonthClickedEvent(boolean firstCategory, int month) {
		this.firstCategory = firstCategory;
		this.month = month;
	}

	public boolean isFirstCategory() {
		return firstCategory;
	}

	public int getMonth() {
		return month;
	}

}
