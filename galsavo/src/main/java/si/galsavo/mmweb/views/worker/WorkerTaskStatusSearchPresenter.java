/*
 * Drives the worker task status search screen. The constructor sets the caption and defaults the
 * active filter to yes when it is blank. It then builds the filter form and creates the table over
 * the same filter bean, and runs the first search. A later search click restarts the table at page
 * one. A clear click empties only the description filter.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WorkerTaskStatusSearchPresenter extends BasePresenter {

	private WorkerTaskStatusSearchView view;

	/**
	 * Must not be null: its active value is read during init. The form and the table share this
	 * one instance.
	 */
	private WorkerTaskStatus workerTaskStatusFilterData;
	private WorkerTaskStatusTablePresenter workerTaskStatusTablePresenter;

	public WorkerTaskStatusSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkerTaskStatusSearchView view, WorkerTaskStatus workerTaskStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workerTaskStatusFilterData = workerTaskStatusFilterData;

		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("WORK_STATUS_NP"));
		// The defaults are set before view.init binds the bean, so the form shows them.
		setDefaultFilterValues();

		view.init(workerTaskStatusFilterData, null);
		addWorkerTaskStatusTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		if (StringUtils.isBlank(workerTaskStatusFilterData.getActive())) {
			// Only a blank value is replaced, so an active value the caller passed in is kept.
			workerTaskStatusFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private void addWorkerTaskStatusTableAndPerformSearch() {
		// The table presenter is stored here and then searched at once. The search handlers and
		// subclasses use it later.
		workerTaskStatusTablePresenter = view.addWorkerTaskStatusTable(getProxy(), workerTaskStatusFilterData);
		workerTaskStatusTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		workerTaskStatusTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// The active filter is left untouched by a clear.
		view.clearFieldValueById("description");
	}

	public WorkerTaskStatusTablePresenter getWorkerTaskStatusTablePresenter() {
		return workerTaskStatusTablePresenter;
	}
}
