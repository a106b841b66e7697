/*
 * Bean of timeline view settings, held in TimelineComponentStateJS and sent to the browser with
 * it. Most fields are nullable wrappers and stay null until set. The constructor presets xStep to
 * 1 and xStart to 0, and currentView starts as "timeline".
 */
package si.galsavo.mmweb.js.timeline;

public class TimelineConfig {
	
	private Integer dx;
	/**
	 * The x-prefixed getters such as getxUnit keep a lower-case x, so the bean property names are
	 * xUnit, xDate, xStep and so on.
	 */
	private String xUnit;
	private String xDate;
	private Integer xStep;
	private Integer xStart;
	private Integer xSize;
	private Integer xLength;
	private Boolean roundPosition;
	private Integer dy;
	private Integer eventMinDy;
	private Boolean sectionAutoheight;
	private Boolean markWeekends;
	
	/**
	 * The start date is held as three separate integers; nothing checks that they form a real
	 * date, or which month numbering is used.
	 */
	private Integer startDay;
	private Integer startMonth;
	private Integer startYear;
	
	/**
	 * This is the only String with a preset value; setCurrentView can replace it, including with
	 * null.
	 */
	private String currentView = "timeline";
	/**
	 * The second-scale unit and date are stored independently of this flag; nothing here ties them
	 * together.
	 */
	private Boolean secondScale;
	private String secondScaleXUnit;
	private String secondScaleXDate;

	/**
	 * Only xStep and xStart get constructor defaults; xSize, xLength and the other numbers stay
	 * null.
	 */
	public TimelineConfig() {
		this.xStep = 1;
		this.xStart = 0;
	}
	
	public Integer getDx() {
		return dx;
	}

	public void setDx(Integer dx) {
		this.dx = dx;
	}

	public String getxUnit() {
		return xUnit;
	}

	public void setxUnit(String xUnit) {
		this.xUnit = xUnit;
	}

	public String getxDate() {
		return xDate;
	}

	public void setxDate(String xDate) {
		this.xDate = xDate;
	}

	public Integer getxStep() {
		return xStep;
	}

	public void setxStep(Integer xStep) {
		this.xStep = xStep;
	}

	public Integer getxSize() {
		return xSize;
	}

	public void setxSize(Integer xSize) {
		this.xSize = xSize;
	}

	public Integer getxStart() {
		return xStart;
	}

	public void setxStart(Integer xStart) {
		this.xStart = xStart;
	}

	public Integer getxLength() {
		return xLength;
	}

	public void setxLength(Integer xLength) {
		this.xLength = xLength;
	}

	public Boolean getRoundPosition() {
		return roundPosition;
	}

	public void setRoundPosition(Boolean roundPosition) {
		this.roundPosition = roundPosition;
	}

	public Integer getDy() {
		return dy;
	}

	public void setDy(Integer dy) {
		this.dy = dy;
	}

	public Integer getEventMinDy() {
		return eventMinDy;
	}

	public void setEventMinDy(Integer eventMinDy) {
		this.eventMinDy = eventMinDy;
	}

	public Boolean getSectionAutoheight() {
		return sectionAutoheight;
	}

	public void setSectionAutoheight(Boolean sectionAutoheight) {
		this.sectionAutoheight = sectionAutoheight;
	}

	public Boolean getMarkWeekends() {
		return markWeekends;
	}

	public void setMarkWeekends(Boolean markWeekends) {
		this.markWeekends = markWeekends;
	}

	public Integer getStartDay() {
		return startDay;
	}

	public void setStartDay(Integer startDay) {
		this.startDay = startDay;
	}

	public Integer getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(Integer startMonth) {
		this.startMonth = startMonth;
	}

	public Integer getStartYear() {
		return startYear;
	}

	public void setStartYear(Integer startYear) {
		this.startYear = startYear;
	}

	public String getCurrentView() {
		return currentView;
	}

	public void setCurrentView(String currentView) {
		this.currentView = currentView;
	}

	public Boolean getSecondScale() {
		return secondScale;
	}

	public void setSecondScale(Boolean secondScale) {
		this.secondScale = secondScale;
	}

	public String getSecondScaleXUnit() {
		return secondScaleXUnit;
	}

	public void setSecondScaleXUnit(String secondScaleXUnit) {
		this.secondScaleXUnit = secondScaleXUnit;
	}

	public String getSecondScaleXDate() {
		return secondScaleXDate;
	}

	public void setSecondScaleXDate(String secondScaleXDate) {
		this.secondScaleXDate = secondScaleXDate;
	}
}
