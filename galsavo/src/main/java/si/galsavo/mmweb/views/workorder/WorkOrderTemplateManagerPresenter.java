/*
 * Presenter for the work order template manager, which adds Confirm, Insert, Edit and
 * service-group buttons on top of the template search screen. The superclass constructor first
 * builds the form and table and runs the first search. This class then initialises the buttons and
 * sets their enabled and visible states. Table selection events keep the selected row, which
 * decides what Confirm and Edit act on. Confirm mode, read from the shared filter, decides whether
 * a row click only selects or opens the form. Save and delete success events send the table back
 * to its first page.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

@SuppressWarnings("serial")
public class WorkOrderTemplateManagerPresenter extends WorkOrderTemplateSearchPresenter {
	/**
	 * The same view object the superclass holds, kept here as the manager type so its button
	 * methods can be reached.
	 */
	private WorkOrderTemplateManagerView view;
	/**
	 * The row currently picked in the table, or null. It sets whether Confirm and Edit are
	 * enabled, is the entity posted on confirm, and gives the id loaded on edit.
	 */
	private VWorkOrderTemplate selectedWorkOrderTemplate;
	
	public WorkOrderTemplateManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkOrderTemplateManagerView view,
			VWorkOrderTemplate workOrderTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, workOrderTemplateFilterData);
		this.view = view;
		// Runs after the superclass constructor has already created the table, so initView can
		// attach its buttons to it. This private init and the helpers below are separate from the
		// superclass's private methods of the same names, not overrides.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setConfirmWorkOrderTemplateSelectionButtonEnabled(selectedWorkOrderTemplate != null);
		view.setInsertWorkOrderTemplateButtonEnabled(true);
		view.setEditWorkOrderTemplateButtonEnabled(selectedWorkOrderTemplate != null);
	}
	
	private void setFieldsVisibility() {
		// Confirm is shown only when the filter asks for a selection to be confirmed.
		view.setConfirmWorkOrderTemplateSelectionButtonVisible(getWorkOrderTemplateFilterData().isConfirmSelection());
		view.setServiceGroupTemplatesButtonVisible(getProxy().doesUserHaveRight(RightsPravica.SERVICE_GROUP_TEMPLATES));
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ConfirmWorkOrderTemplateEvent event) {
		view.closeView();
		// The view closes first, then the chosen template goes out on the global bus rather than
		// the presenter bus, so listeners outside this screen receive it.
		getGlobalEventBus().post(new WorkOrderEvents.WorkOrderTemplateSelectionSucessEvent().setEntity(selectedWorkOrderTemplate));
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.InsertWorkOrderTemplateEvent event) {
		view.showWorkOrderTemplateFormView(getWorkOrderTemplate());
	}
	
	private WorkOrderTemplate getWorkOrderTemplate() {
		WorkOrderTemplate workOrderTemplate = new WorkOrderTemplate();
		// A new template starts with the asset id from the filter, so inserting from a list scoped
		// to an asset ties the template to that asset.
		workOrderTemplate.setIdAsset(getWorkOrderTemplateFilterData().getIdAsset());
		return workOrderTemplate;
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.EditWorkOrderTemplateEvent event) {
		showWorkOrderTemplateFormViewFromSelectedObject();
	}
	
	private void showWorkOrderTemplateFormViewFromSelectedObject() {
		// Needs a selection. The table row is a view entity, so the full WorkOrderTemplate is
		// loaded by the row's id before the form opens.
		WorkOrderTemplate workOrderTemplate = getEjbProxy().getUtils().findEntity(WorkOrderTemplate.class, selectedWorkOrderTemplate.getId());
		view.showWorkOrderTemplateFormView(workOrderTemplate);
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderTemplateWriteToDBSuccessEvent event) {
		// Restarts paging at page one so the refreshed results show the change.
		getWorkOrderTemplateTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderTemplateDeleteFromDBSuccessEvent event) {
		getWorkOrderTemplateTablePresenter().goToFirstPageAndSearch();
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a table whose target class is not VWorkOrderTemplate or a supertype of
		// it, clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VWorkOrderTemplate.class)) {
			selectedWorkOrderTemplate = (VWorkOrderTemplate) event.getSelectedBean();
		} else {
			selectedWorkOrderTemplate = null;
		}
		setFieldsEnabledOrDisabled();
		// Outside confirm mode a row click opens the form directly. In confirm mode it only
		// enables Confirm.
		if(selectedWorkOrderTemplate != null && !getWorkOrderTemplateFilterData().isConfirmSelection()) {
			showWorkOrderTemplateFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceGroupTemplateManagerViewEvent event) {
		view.showServiceGroupTemplateManagerView(new VServiceGroupTemplate());
	}
	
}
