/*
 * Mutable option bean for the scheduler widget, held in TimelineComponentStateJS and so sent to
 * the browser with the component state. Almost every option is a boxed type, so null can be told
 * apart from false or zero. The constructor presets only timeBeforeTooltipShow; select starts as
 * true.
 */
package si.galsavo.mmweb.js.timeline;

public class SchedulerConfig {
	/**
	 * A second TimelineLocale reference also lives directly in TimelineComponentStateJS; the two
	 * are set independently and nothing here keeps them in sync.
	 */
	private TimelineLocale locale;
	/**
	 * Boolean wrappers give each flag three states: null (never set), true and false.
	 */
	private Boolean doubleClickCreate;
	private Boolean dragCreate;
	private Boolean dragMove;
	private Boolean dragResize;
	private Boolean markNow;
	private Boolean displayMarkedTimespans;
	private Boolean touchSupportEnabled;
	private Boolean touchTipsEnabled;
	private Boolean touchSwipeEnabled;
	private Boolean tooltipShowEnabled;
	/**
	 * Preset to 500 by the constructor; a later setter call can still make it null.
	 */
	private Integer timeBeforeTooltipShow;
	/**
	 * This is the only primitive flag, so it can never be null; it starts as true and only
	 * setSelect changes it.
	 */
	private boolean select = true;
	
	/**
	 * Kept as free text; no date format is enforced here.
	 */
	private String defaultDate;
	private Integer timeStep;
	private Boolean splitHoursByTimeStep;
	/**
	 * Nothing checks that firstHour is not greater than lastHour, or that either lies within a
	 * day.
	 */
	private Integer firstHour;
	private Integer lastHour;
	
	public SchedulerConfig() {
		this.timeBeforeTooltipShow = 500;
	}
	
	public TimelineLocale getLocale() {
		return locale;
	}
	public void setLocale(TimelineLocale locale) {
		this.locale = locale;
	}
	public Boolean getDoubleClickCreate() {
		return doubleClickCreate;
	}
	public void setDoubleClickCreate(Boolean doubleClickCreate) {
		this.doubleClickCreate = doubleClickCreate;
	}
	public Boolean getDragCreate() {
		return dragCreate;
	}
	public void setDragCreate(Boolean dragCreate) {
		this.dragCreate = dragCreate;
	}
	public Boolean getDragMove() {
		return dragMove;
	}
	public void setDragMove(Boolean dragMove) {
		this.dragMove = dragMove;
	}
	public Boolean getDragResize() {
		return dragResize;
	}
	public void setDragResize(Boolean dragResize) {
		this.dragResize = dragResize;
	}
	public Boolean getMarkNow() {
		return markNow;
	}
	public void setMarkNow(Boolean markNow) {
		this.markNow = markNow;
	}
	public Boolean getDisplayMarkedTimespans() {
		return displayMarkedTimespans;
	}
	public void setDisplayMarkedTimespans(Boolean displayMarkedTimespans) {
		this.displayMarkedTimespans = displayMarkedTimespans;
	}
	public Boolean getTouchSupportEnabled() {
		return touchSupportEnabled;
	}
	public void setTouchSupportEnabled(Boolean touchSupportEnabled) {
		this.touchSupportEnabled = touchSupportEnabled;
	}
	public Boolean getTouchTipsEnabled() {
		return touchTipsEnabled;
	}
	public void setTouchTipsEnabled(Boolean touchTipsEnabled) {
		this.touchTipsEnabled = touchTipsEnabled;
	}
	public Boolean getTouchSwipeEnabled() {
		return touchSwipeEnabled;
	}
	public void setTouchSwipeEnabled(Boolean touchSwipeEnabled) {
		this.touchSwipeEnabled = touchSwipeEnabled;
	}
	public Boolean getTooltipShowEnabled() {
		return tooltipShowEnabled;
	}
	public void setTooltipShowEnabled(Boolean tooltipShowEnabled) {
		this.tooltipShowEnabled = tooltipShowEnabled;
	}
	public Integer getTimeBeforeTooltipShow() {
		return timeBeforeTooltipShow;
	}
	public void setTimeBeforeTooltipShow(Integer timeBeforeTooltipShow) {
		this.timeBeforeTooltipShow = timeBeforeTooltipShow;
	}
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}
	public String getDefaultDate() {
		return defaultDate;
	}
	public void setDefaultDate(String defaultDate) {
		this.defaultDate = defaultDate;
	}
	public Integer getTimeStep() {
		return timeStep;
	}
	public void setTimeStep(Integer timeStep) {
		this.timeStep = timeStep;
	}
	public Boolean getSplitHoursByTimeStep() {
		return splitHoursByTimeStep;
	}
	public void setSplitHoursByTimeStep(Boolean splitHoursByTimeStep) {
		this.splitHoursByTimeStep = splitHoursByTimeStep;
	}
	public Integer getFirstHour() {
		return firstHour;
	}
	public void setFirstHour(Integer firstHour) {
		this.firstHour = firstHour;
	}
	public Integer getLastHour() {
		return lastHour;
	}
	public void setLastHour(Integer lastHour) {
		this.lastHour = lastHour;
	}	
}
