/*
 * Extends the work type search with insert and edit actions. Insert opens the form on a new, empty
 * Tipservis. Selecting a table row enables editing and opens the form for that row at once, and
 * the edit button reopens it. After a successful save event, the table search is rerun so the list
 * reflects the change.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkTypeManagerPresenter extends WorkTypeSearchPresenter {

	private WorkTypeManagerView view;
	private Tipservis selectedTipservis;
	
	public WorkTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			WorkTypeManagerView view, Tipservis tipservisFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, tipservisFilterData);
		
		this.view = view;
		
		// super has already added the table through the search view, and initView needs that table
		// to place its buttons.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWorkTypeButtonEnabled(true);
		view.setEditWorkTypeButtonEnabled(Objects.nonNull(selectedTipservis));
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.InsertWorkTypeEvent event) {
		view.showWorkTypeFormView(new Tipservis());
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.EditWorkTypeEvent event) {
		showWorkTypeFormViewFromSelectedObject();
	}
	
	private void showWorkTypeFormViewFromSelectedObject() {
		// Needs a selected row, which the edit button guarantees by being enabled only while
		// selectedTipservis is set; the form gets the entity found by that row's sifra, not the
		// row object.
		Tipservis tipservis = getEjbProxy().getUtils().findEntity(Tipservis.class, selectedTipservis.getSifra());
		view.showWorkTypeFormView(tipservis);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.WorkTypeWriteToDBSuccessEvent event) {
		getWorkTypeTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Tipservis.class)) {
			selectedTipservis = (Tipservis) event.getSelectedBean();
		} else {
			selectedTipservis = null;
		}
		doActionOnWorkTypeSelection();
	}
	
	private void doActionOnWorkTypeSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedTipservis)) {
			showWorkTypeFormViewFromSelectedObject();
		}
	}

}
