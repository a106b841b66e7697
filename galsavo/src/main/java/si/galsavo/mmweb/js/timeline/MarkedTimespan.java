/*
 * Plain bean describing one marked span on the timeline: the row's id, the CSS class to apply, and
 * the start and end dates split into separate day, month and year ints. Values go in and out only
 * through its getters and setters, and nothing here checks that the end comes after the start.
 */
package si.galsavo.mmweb.js.timeline;

/**
 * A span of days marked on one y-axis row with a CSS class; months are zero-based as the scheduler counts them.
 */
public class MarkedTimespan {

	/**
	 * Boxed, so it stays null until set, while the six date ints default to zero.
	 */
	private Long idY;
	private String css;
	private int startDay;
	private int startMonth;
	private int startYear;
	private int endDay;
	private int endMonth;
	private int endYear;

	public Long getIdY() {
		return idY;
	}

	public void setIdY(Long idY) {
		this.idY = idY;
	}

	public String getCss() {
		return css;
	}

	public void setCss(String css) {
		this.css = css;
	}

	public int getStartDay() {
		return startDay;
	}

	public void setStartDay(int startDay) {
		this.startDay = startDay;
	}

	public int getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(int startMonth) {
		this.startMonth = startMonth;
	}

	public int getStartYear() {
		return startYear;
	}

	public void setStartYear(int startYear) {
		this.startYear = startYear;
	}

	public int getEndDay() {
		return endDay;
	}

	public void setEndDay(int endDay) {
		this.endDay = endDay;
	}

	public int getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(int endMonth) {
		this.endMonth = endMonth;
	}

	public int getEndYear() {
		return endYear;
	}

	public void setEndYear(int endYear) {
		this.endYear = endYear;
	}
}
