/*
 * Drives the department search window: on construction it sets the caption, initializes the view
 * without a data source map, asks the view to embed a lazy department table and runs the first
 * search. A search click restarts paging at the first page. A clear click only empties the form
 * fields and does not search again. The same Ndepartment instance goes to the form and to the
 * table presenter, which reads it on every query.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class DepartmentSearchPresenter extends BasePresenter {
	
	private DepartmentSearchView view;
	private DepartmentTablePresenter departmentTablePresenter;
	
	public DepartmentSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DepartmentSearchView view, Ndepartment departmentFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;

		view.setViewCaption(proxy.getTranslation("DEPARTMENT_NP"));
		view.init(departmentFilterData, null);
		departmentTablePresenter = view.addDepartmentTable(getProxy(), departmentFilterData);
		departmentTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		departmentTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public DepartmentTablePresenter getDepartmentTablePresenter() {
		return departmentTablePresenter;
	}
	
}
