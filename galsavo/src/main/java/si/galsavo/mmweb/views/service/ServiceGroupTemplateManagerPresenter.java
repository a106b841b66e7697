/*
 * Extends the service group template search screen with insert and edit actions. It tracks the row
 * selected in the table and enables the edit button only while a row is selected. It opens the
 * template form either for a fresh entity or for the entity loaded by the selected row's id. Save
 * and delete success events from the form send the table back to page one.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ServiceGroupTemplateManagerPresenter extends ServiceGroupTemplateSearchPresenter {
	
	private ServiceGroupTemplateManagerView view;
	/**
	 * Null when nothing is selected or the selected bean is not a VServiceGroupTemplate row.
	 */
	private VServiceGroupTemplate selectedServiceGroupTemplate;

	public ServiceGroupTemplateManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ServiceGroupTemplateManagerView view, VServiceGroupTemplate serviceGroupTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, serviceGroupTemplateFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertServiceGroupTemplateButtonEnabled(true);
		// Insert is always enabled, while edit follows the current selection.
		view.setEditServiceGroupTemplateButtonEnabled(selectedServiceGroupTemplate != null);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.InsertServiceGroupTemplateEvent event) {
		view.showServiceGroupTemplateFormView(new ServiceGroupTemplate());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.EditServiceGroupTemplateEvent event) {
		showServiceGroupTemplateFormViewFromSelectedObject();
	}
	
	private void showServiceGroupTemplateFormViewFromSelectedObject() {
		// Reloads the full entity by the row's id instead of editing the table row object.
		ServiceGroupTemplate serviceGroupTemplate = getEjbProxy().getUtils().findEntity(ServiceGroupTemplate.class, selectedServiceGroupTemplate.getId());
		view.showServiceGroupTemplateFormView(serviceGroupTemplate);
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ServiceGroupTemplateWriteToDBSuccessEvent event) {
		// Restarting at page one makes a newly saved or deleted template show up in the list.
		getServiceGroupTemplateTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ServiceGroupTemplateDeleteFromDBSuccessEvent event) {
		getServiceGroupTemplateTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A non-null row of this type is stored and its form opens at once; anything else clears
		// the selection and disables edit.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VServiceGroupTemplate.class)) {
			selectedServiceGroupTemplate = (VServiceGroupTemplate) event.getSelectedBean();
		} else {
			selectedServiceGroupTemplate = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedServiceGroupTemplate != null) {
			showServiceGroupTemplateFormViewFromSelectedObject();
		}
	}
}
