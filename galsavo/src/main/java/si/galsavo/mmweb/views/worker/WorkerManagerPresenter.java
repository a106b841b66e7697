/*
 * Adds insert and edit to the worker search screen. It tracks the selected table row and enables
 * the edit button only while a row is selected. It opens the worker form with a new Nndelavc for
 * insert or a freshly loaded entity for edit, and it reruns the search from the first page after a
 * successful save.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkerManagerPresenter extends WorkerSearchPresenter{
	
	private WorkerManagerView view;
	/**
	 * The row currently selected in the worker table, or null when nothing is selected.
	 */
	private Nndelavc selectedNndelavc;

	public WorkerManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkerManagerView view, Nndelavc nndelavcFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nndelavcFilterData);
		this.view = view;
		init();
	}
	
	private void init(){
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWorkerButtonEnabled(true);
		// Edit is possible only while a worker row is selected.
		view.setEditWorkerButtonEnabled(Objects.nonNull(selectedNndelavc));
	}

	@Subscribe
	public void handleEvent(WorkerEvents.InsertWorkerEvent event){
		view.showWorkerFormView(new Nndelavc());
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.EditWorkerEvent event){
		showWorkerFormViewFromSelectedObject();
	}
	
	private void showWorkerFormViewFromSelectedObject() {
		// Reloads the worker by its sifra, so the form edits the stored record rather than the row
		// bean from the table.
		Nndelavc nndelavc = getEjbProxy().getUtils().findEntity(Nndelavc.class, selectedNndelavc.getSifra());
		view.showWorkerFormView(nndelavc);
	}

	@Subscribe
	public void handleEvent(WorkerEvents.WorkerWriteToDBSuccessEvent event){
		getWorkerTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event){
		// Any selection that is not an Nndelavc, or an empty one, clears the selection.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Nndelavc.class)){
			selectedNndelavc = (Nndelavc) event.getSelectedBean();
		}else{
			selectedNndelavc = null;
		}
		doActionOnWorkerSelection();
	}
	
	private void doActionOnWorkerSelection() {
		setFieldsEnabledOrDisabled();
		// Selecting a row also opens the form for it straight away, as well as updating the
		// buttons.
		if(Objects.nonNull(selectedNndelavc)){
			showWorkerFormViewFromSelectedObject();
		}
	}
}
