/*
 * Coordinates the template manager screen: it asks the view for a template table bound to
 * delavcTemplateFilterData and keeps the returned table presenter to rerun its search. It also
 * tracks the selected row to enable editing. Selecting a row, or the edit event, loads the full
 * NndelavcTemplate by id and opens the form window, and the insert event opens the form with a new
 * template. Global write and delete success events from the form reload the table from the first
 * page.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NndelavcTemplate;
import si.galsavo.mm.entities.VNndelavcTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkerTaskTemplateManagerPresenter extends BasePresenter {

	private WorkerTaskTemplateManagerView view;
	
	private VNndelavcTemplate delavcTemplateFilterData;
	
	private WorkerTaskTemplateTablePresenter serviceWorkerTemplateTablePresenter;
	
	/**
	 * Null when no row is selected, and it drives the edit button state.
	 */
	private VNndelavcTemplate selectedNndelavcTemplate;
	
	public WorkerTaskTemplateManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
											WorkerTaskTemplateManagerView view, VNndelavcTemplate delavcTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		this.view = view;
		this.delavcTemplateFilterData = delavcTemplateFilterData;
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("WORKER_NP"));
		addOrReplaceComponents();
		setFieldsEnabledOrDisabled();
	}
	
	private void addOrReplaceComponents() {
		addServiceWorkerTableAndPerformSearch();
		view.addButtons();
	}
	
	private void addServiceWorkerTableAndPerformSearch() {
		serviceWorkerTemplateTablePresenter = view.addServiceWorkerTemplateTable(getProxy(), delavcTemplateFilterData);
		// The initial load happens here, before the buttons are added.
		serviceWorkerTemplateTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertServiceWorkerTemplateButtonEnabled(true);
		// Edit is enabled only while a row is selected.
		view.setEditServiceWorkerTemplateButtonEnabled(Objects.nonNull(selectedNndelavcTemplate));
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.InsertWorkerTaskTemplateEvent event) {
		NndelavcTemplate nndelavcTemplate = new NndelavcTemplate();
		// The new template has a null id, so the form opens in insert mode, and it takes
		// idServiceTemplate from the filter data.
		nndelavcTemplate.setIdServiceTemplate(delavcTemplateFilterData.getIdServiceTemplate());
		view.showWorkerTaskTemplateFormView(nndelavcTemplate);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.EditWorkerTaskTemplateEvent event) {
		showServiceWorkerTemplateFormViewFromSelectedObject();
	}
	
	private void showServiceWorkerTemplateFormViewFromSelectedObject() {
		// The selected row is a VNndelavcTemplate, so the editable entity is loaded by its id.
		NndelavcTemplate nndelavcTemplate = getEjbProxy().getUtils().findEntity(NndelavcTemplate.class, selectedNndelavcTemplate.getIdDelavcTemplate());
		view.showWorkerTaskTemplateFormView(nndelavcTemplate);
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.WorkerTaskTemplateWriteToDBSuccessEvent event) {
		serviceWorkerTemplateTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.WorkerTaskTemplateDeleteFromDBSuccessEvent event) {
		serviceWorkerTemplateTablePresenter.goToFirstPageAndSearch();
		// The selection is cleared because the deleted row is gone after the reload.
		selectedNndelavcTemplate = null;
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other bean type, or no selection, clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNndelavcTemplate.class)) {
			selectedNndelavcTemplate = (VNndelavcTemplate) event.getSelectedBean();
		} else {
			selectedNndelavcTemplate = null;
		}
		setFieldsEnabledOrDisabled();
		
		if(Objects.nonNull(selectedNndelavcTemplate)) {
			// Selecting a row opens the form at once, besides enabling edit.
			showServiceWorkerTemplateFormViewFromSelectedObject();
		}
	}

}
