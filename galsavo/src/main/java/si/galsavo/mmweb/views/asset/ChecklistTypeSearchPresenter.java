/*
 * Drives the checklist type search window. On construction it sets the caption, defaults the
 * active filter, builds the filter form over the caller's filter bean, then creates the table
 * presenter and runs the first search. The same filter bean goes to the form and to the table
 * presenter, so the values the form writes into it are what the table queries with. A search click
 * reruns the query from page one, and a clear click empties only the description filter.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ChecklistTypeSearchPresenter extends BasePresenter {

	private ChecklistTypeSearchView view;
	private ChecklistType checklistTypeFilterData;
	private ChecklistTypeTablePresenter checklistTypeTablePresenter;

	public ChecklistTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ChecklistTypeSearchView view, ChecklistType checklistTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.checklistTypeFilterData = checklistTypeFilterData;
		init();
	}

	/**
	 * Defaults are applied before view.init so the form opens showing them, and the table is added
	 * last so it lands below the filter panel.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("TYPE_NP"));
		setDefaultFilterValues();
		// A null data source map means the form is given no choice lists.
		view.init(checklistTypeFilterData, null);
		addChecklistTypeTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// If the active filter is blank, only active types are shown by default, while a value the
		// caller already set is kept.
		if(StringUtils.isBlank(checklistTypeFilterData.getActive())) {
			checklistTypeFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private void addChecklistTypeTableAndPerformSearch() {
		checklistTypeTablePresenter = view.addChecklistTypeTable(getProxy(), checklistTypeFilterData);
		// The first search runs at construction, so the window opens with results already loaded.
		checklistTypeTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		checklistTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the description is cleared, so the active filter keeps its current value after a
		// clear.
		view.clearFieldValueById("description");
	}

	/**
	 * Assigned in the constructor through init, so it is non-null once construction finishes.
	 */
	public ChecklistTypeTablePresenter getChecklistTypeTablePresenter() {
		return checklistTypeTablePresenter;
	}

}
