/*
 * Manager presenter for crane planner statuses, built on the search presenter. The search
 * presenter's constructor runs first, building the filter view and table and running the first
 * search. This init then adds the insert and edit buttons and sets their state. Picking a row
 * stores the selection, enables edit and opens the form for a freshly loaded copy. After a
 * successful save the table returns to page one, searches again and the event is posted on the
 * global bus.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CranePlannerStatusEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CranePlannerStatusManagerPresenter extends CranePlannerStatusSearchPresenter { 

	private CranePlannerStatusManagerView view;
	/**
	 * Null until a NnajaveStatus row is selected, and set back to null when the selection is
	 * cleared or another type is selected.
	 */
	private NnajaveStatus selectedNnajaveStatus;
	
	public CranePlannerStatusManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CranePlannerStatusManagerView view, NnajaveStatus nnajaveStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nnajaveStatusFilterData);
		this.view = view;
		// Runs after the super constructor's init, so the table already exists when initView adds
		// buttons to its navigation bar.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertCranePlannerStatusButtonEnabled(true);
		// With no selection at start, edit begins disabled.
		view.setEditCranePlannerStatusButtonEnabled(selectedNnajaveStatus!= null);
	}
	
	private void setFieldsVisibility() {
		// The insert button is enabled but hidden, so users cannot create new statuses from this
		// manager.
		view.setInsertCranePlannerStatusButtonVisible(false);
	}

	@Subscribe
	public void handleEvent(CranePlannerStatusEvents.InsertCranePlannerStatusEvent event) {
		view.showCranePlannerStatusFormView(new NnajaveStatus());
	}
	
	@Subscribe
	public void handleEvent(CranePlannerStatusEvents.EditCranePlannerStatusEvent event) {
		showCranePlannerStatusFormViewFromSelectedObject();
	}
	
	private void showCranePlannerStatusFormViewFromSelectedObject() {
		// Loads the entity again by its code instead of editing the table's bean, so the form
		// works on the stored state. This needs selectedNnajaveStatus to be non-null.
		NnajaveStatus nnajaveStatus = getEjbProxy().getUtils().findEntity(NnajaveStatus.class, selectedNnajaveStatus.getSifra());
		view.showCranePlannerStatusFormView(nnajaveStatus);		
	}
	
	@Subscribe
	public void handleEvent(CranePlannerStatusEvents.CranePlannerStatusWriteToDBSuccessEvent event) {
		getCranePlannerStatusTable().goToFirstPageAndSearch();
		// Posts the same event again on the global bus so that listeners outside this window also
		// see the save.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Accepts the bean only when the event's target class is NnajaveStatus or a supertype of
		// it. Any other table selection clears the stored status.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NnajaveStatus.class)) {
			selectedNnajaveStatus = (NnajaveStatus) event.getSelectedBean();
		} else {
			selectedNnajaveStatus = null;
		}
		doActionOnNnajaveStatusSelection();
	}
	
	private void doActionOnNnajaveStatusSelection() {
		setFieldsEnabledOrDisabled();
		if(selectedNnajaveStatus != null) {
			// Selecting a row opens its edit form right away, without a click on edit.
			showCranePlannerStatusFormViewFromSelectedObject();
		}
	}
}
