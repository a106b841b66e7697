/*
 * Fills the worker-task timeline legend window with two colour sections, one for open hours and
 * one for approved hours. The constructor loads the task-status list once, then init sets the
 * caption and builds the sections. Each section first asks the view for its bordered header and
 * only then adds its planned and actual colour swatches. A section is left out entirely when its
 * status is not found in the loaded list.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WorkerTaskTimelineLegendPresenter extends BasePresenter {
	
	private WorkerTaskTimelineLegendView view;
	/**
	 * Status entries read once in the constructor from the Sifranti lookup, with the "active"
	 * column set to the yes value; every later status lookup searches this list.
	 */
	private List<WorkerTaskStatus> workerTaskStatues;
	
	/**
	 * Selects the view section that a swatch or label is placed in.
	 */
	public enum LegendSectionType {
		HOUR,
		APPROVED_HOUR
	}

	public WorkerTaskTimelineLegendPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkerTaskTimelineLegendView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Must be assigned before init runs, because both section builders search this list.
		this.workerTaskStatues = getEjbProxy().getSifranti().getAllActiveEntries(WorkerTaskStatus.class, "active", YesNoKey.YES.engVal());
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("LEGEND_NS"));
		addLegendData();
	}
	
	private void addLegendData() {
		addHoursData();
		addApprovedHourData();
	}
	
	private void addHoursData() {
		WorkerTaskStatus openStatus = getWorkerTaskStatusByStatus(WorkerTaskStatus.Status.OPEN);
		if(Objects.nonNull(openStatus)) {
			view.addContentForHoursData(getProxy().getTranslation("HOUR_NP"));
			addCustomField(LegendSectionType.HOUR, getProxy().getTranslation("PLANNED_HOUR_NP"), openStatus.getColorPlan(), openStatus.getTextColorPlan());
			addCustomField(LegendSectionType.HOUR, getProxy().getTranslation("ACTUAL_HOUR_NP"), openStatus.getColorActual(), openStatus.getTextColorActual());
		}
	}
	
	private void addApprovedHourData() {
		WorkerTaskStatus approvedStatus = getWorkerTaskStatusByStatus(WorkerTaskStatus.Status.APPROVED);
		if(Objects.nonNull(approvedStatus)) {
			view.addContentForApprovedHoursData(getProxy().getTranslation("HOUR_NP")+" - "+approvedStatus.getDescription());
			addCustomField(LegendSectionType.APPROVED_HOUR, getProxy().getTranslation("PLANNED_HOUR_NP"), approvedStatus.getColorPlan(), approvedStatus.getTextColorPlan());
			addCustomField(LegendSectionType.APPROVED_HOUR, getProxy().getTranslation("ACTUAL_HOUR_NP"), approvedStatus.getColorActual(), approvedStatus.getTextColorActual());
		}
	}
	
	/**
	 * Linear search that matches each entry's id against the enum's code and returns the first
	 * match or null. The callers treat null as "skip this section".
	 */
	private WorkerTaskStatus getWorkerTaskStatusByStatus(WorkerTaskStatus.Status status) {
		return workerTaskStatues.stream()
				.filter(wts -> NumberUtils.isEqualTo(wts.getIdWorkerTaskStatus(), status.getCode()))
				.findFirst().orElse(null);
	}
	
	/**
	 * A blank text colour falls back to the CSV RGB triple "0,0,0". The background colour is
	 * passed on unchanged, even when it is blank.
	 */
	private void addCustomField(LegendSectionType section, String value, String backgroundColorCSVRGB, String foregroundColorCSVRGB) {
		view.addCustomField(section, value, backgroundColorCSVRGB, StringUtils.isNotBlank(foregroundColorCSVRGB) ? foregroundColorCSVRGB : "0,0,0");
	}

}
