/*
 * Shared state that Vaadin serializes from the server to the scheduler's browser connector. It
 * groups the scheduler and timeline options, locale texts, the list of marked timespans, the
 * y-axis rows and the events. All references start null except initListeners.
 */
package si.galsavo.mmweb.js.timeline;

import com.vaadin.shared.ui.JavaScriptComponentState;

import java.util.List;

public class TimelineComponentStateJS extends JavaScriptComponentState {

	private static final long serialVersionUID = 1L;

	/**
	 * The state's property names come from the getter/setter names, so renaming an accessor
	 * changes the key the browser connector reads.
	 */
	private SchedulerConfig schedulerConfig;
	private SchedulerXy schedulerXy;
	private TimelineLocale timelineLocale;
	private TimelineConfig timelineConfig;
	private List<MarkedTimespan> markedTimespanList;
	private List<YAxisValueJSON> yAxisValueJSONList;
	private List<EventJSON> eventJSONList;
	/**
	 * Set to true by the constructor, so new state starts with it on until a caller turns it off.
	 */
	private Boolean initListeners;
	
	public TimelineComponentStateJS() {
		this.initListeners = true;
	}
	
	public SchedulerConfig getSchedulerConfig() {
		return schedulerConfig;
	}

	public void setSchedulerConfig(SchedulerConfig schedulerConfig) {
		this.schedulerConfig = schedulerConfig;
	}

	public SchedulerXy getSchedulerXy() {
		return schedulerXy;
	}

	public void setSchedulerXy(SchedulerXy schedulerXy) {
		this.schedulerXy = schedulerXy;
	}

	public TimelineLocale getTimelineLocale() {
		return timelineLocale;
	}

	public void setTimelineLocale(TimelineLocale timelineLocale) {
		this.timelineLocale = timelineLocale;
	}

	public TimelineConfig getTimelineConfig() {
		return timelineConfig;
	}

	public void setTimelineConfig(TimelineConfig timelineConfig) {
		this.timelineConfig = timelineConfig;
	}

	public List<MarkedTimespan> getMarkedTimespanList() {
		return markedTimespanList;
	}

	public void setMarkedTimespanList(List<MarkedTimespan> markedTimespanList) {
		this.markedTimespanList = markedTimespanList;
	}

	/**
	 * The lower-case "y" after "get" keeps the bean property name as yAxisValueJSONList.
	 */
	public List<YAxisValueJSON> getyAxisValueJSONList() {
		return yAxisValueJSONList;
	}

	public void setyAxisValueJSONList(List<YAxisValueJSON> yAxisValueJSONList) {
		this.yAxisValueJSONList = yAxisValueJSONList;
	}

	public List<EventJSON> getEventJSONList() {
		return eventJSONList;
	}

	public void setEventJSONList(List<EventJSON> eventJSONList) {
		this.eventJSONList = eventJSONList;
	}

	public Boolean getInitListeners() {
		return initListeners;
	}

	public void setInitListeners(Boolean initListeners) {
		this.initListeners = initListeners;
	}
}
