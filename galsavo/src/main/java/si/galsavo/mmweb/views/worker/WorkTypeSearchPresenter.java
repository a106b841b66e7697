/*
 * Runs the work type search window. One Tipservis instance is both the filter form's bean and the
 * table presenter's filter, so values entered in the filter fields shape the next query. A search
 * click returns the table to its first page and reloads it.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WorkTypeSearchPresenter extends BasePresenter {

	private WorkTypeSearchView view;
	private Tipservis workTypeFilterData;
	
	private WorkTypeTablePresenter workTypeTablePresenter;
	
	public WorkTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkTypeSearchView view, 
			Tipservis workTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		this.view = view;
		this.workTypeFilterData = workTypeFilterData;
		
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("WORK_TYPE_NP"));
		setDefaultFilterValues();
		view.init(workTypeFilterData, null);
		addWorkTypeTableAndPerformSearch();
		
	}
	
	private void setDefaultFilterValues() {
		// With no active value given, the filter starts at YES, so the first search and the filter
		// field both begin with it set.
		if(StringUtils.isBlank(workTypeFilterData.getActive())) {
			workTypeFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addWorkTypeTableAndPerformSearch() {
		// The table presenter is created only here, after view.init; the search handler and
		// getWorkTypeTablePresenter return null before this point.
		workTypeTablePresenter = view.addWorkTypeTable(getProxy(), workTypeFilterData);
		workTypeTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		workTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public WorkTypeTablePresenter getWorkTypeTablePresenter() {
		return workTypeTablePresenter;
	}

	public WorkTypeSearchView getView() {
		return view;
	}
	
}
