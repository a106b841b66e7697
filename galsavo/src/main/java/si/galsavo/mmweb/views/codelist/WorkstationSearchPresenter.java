/*
 * Sets up a workstation search window. It sets the caption and defaults a null status filter to
 * the ACTIVE code. It then binds the filter to the view and gets a table presenter from the view
 * for the same filter object, then runs the first search. The search button reruns from page one,
 * and clear is left to the view. Subclasses reach the table presenter and filter through the
 * getters.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WorkstationSearchPresenter extends BasePresenter {
	
	private WorkstationSearchView view;
	
	private WorkstationTablePresenter workstationTablePresenter;
	private Workstation workstationFilterData;
	
	public WorkstationSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkstationSearchView view, Workstation workstationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workstationFilterData = workstationFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("WORKSTATION_NP"));
		// Called before view.init so the filter form starts with the default status shown.
		setDefaultFilterValues();
		view.init(workstationFilterData, null);
		// The table presenter receives the same filter instance the form is bound to.
		workstationTablePresenter = view.addWorkstationTable(getProxy(), workstationFilterData);
		workstationTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues() {
		if(workstationFilterData.getStatus() == null) {
			workstationFilterData.setStatus(Workstation.Status.ACTIVE.getCode());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		workstationTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	/**
	 * Null until init has run in the constructor.
	 */
	public WorkstationTablePresenter getWorkstationTablePresenter() {
		return workstationTablePresenter;
	}

	public Workstation getWorkstationFilterData() {
		return workstationFilterData;
	}
	
}
