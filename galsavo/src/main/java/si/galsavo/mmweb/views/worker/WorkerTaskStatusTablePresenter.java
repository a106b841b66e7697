package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

/**
 * Supplies lazy, paged worker task status rows to a table by running filter queries through the
 * EJB proxy. The constructor sets up the table view with the id property, the default row count
 * and the "default" property set. It then installs the active-status cell styling and relabels the
 * four colour columns. The superclass asks for a count and for page slices. Both queries read the
 * shared filter bean at call time.
 */
public class WorkerTaskStatusTablePresenter extends LazyPresenter<WorkerTaskStatus> {

	private WorkerTaskStatusTableView view;

	/**
	 * The same instance the filter form is bound to, so each query uses whatever that bean holds
	 * when it runs.
	 */
	private WorkerTaskStatus workerTaskStatusFilterData;

	@SuppressWarnings("unchecked")
	public WorkerTaskStatusTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkerTaskStatusTableView view, WorkerTaskStatus workerTaskStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, WorkerTaskStatus.class);
		this.view = view;
		this.workerTaskStatusFilterData = workerTaskStatusFilterData;

		// "idWorkerTaskStatus" is the entity's id property.
		view.initView(WorkerTaskStatus.class, "idWorkerTaskStatus", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
		setColumnsVisibility();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private void setColumnsVisibility() {
		// Each header joins two translations, for example the TEXT_COLOR_NS translation, " - ",
		// then the ACTUAL_HOUR_NP translation for textColorActual.
		view.setColumnHeader("colorPlan", getProxy().getTranslation("COLOR_NS") + 
				" - " + getProxy().getTranslation("PLANNED_HOUR_NP"));
		view.setColumnHeader("textColorPlan", getProxy().getTranslation("TEXT_COLOR_NS") + 
				" - " + getProxy().getTranslation("PLANNED_HOUR_NP"));
		view.setColumnHeader("colorActual", getProxy().getTranslation("COLOR_NS") + 
				" - " + getProxy().getTranslation("ACTUAL_HOUR_NP"));
		view.setColumnHeader("textColorActual", getProxy().getTranslation("TEXT_COLOR_NS") + 
				" - " + getProxy().getTranslation("ACTUAL_HOUR_NP"));
	}

	@Override
	public Long getNumberOfResults() {
		// The total count for the current filter, used alongside the page queries.
		return getEjbProxy().getWorkerTask().getWorkerTaskStatusFilterResultsCount(getMarinaProxy(), workerTaskStatusFilterData);
	}

	@Override
	public List<WorkerTaskStatus> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Returns up to count rows from startIndex onward. The sort map is passed through
		// unchanged.
		return getEjbProxy().getWorkerTask().getWorkerTaskStatusFilterResultList(getMarinaProxy(), startIndex, count, workerTaskStatusFilterData, userPropSortStates);
	}
}
