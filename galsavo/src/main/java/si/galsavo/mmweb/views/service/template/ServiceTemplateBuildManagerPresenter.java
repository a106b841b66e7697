/*
 * Adds insert and edit actions to the search window. The superclass constructor has already built
 * the filter form and table and run the first search, so init can place the buttons on the table.
 * Selecting a row, or pressing edit, reloads that entity by id and opens the form. Insert opens
 * the form with a new entity. A successful save refreshes the table from page one and forwards the
 * event.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ServiceTemplateBuildManagerPresenter extends ServiceTemplateBuildSearchPresenter {
	
	private ServiceTemplateBuildManagerView view;
	/**
	 * Null while nothing is selected. The edit button is enabled only while this holds a value.
	 */
	private ServiceTemplateBuild selectedServiceTemplateBuild;
	
	public ServiceTemplateBuildManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceTemplateBuildManagerView view, ServiceTemplateBuild serviceTemplateBuildFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, serviceTemplateBuildFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertServiceTemplateBuildButtonEnabled(true);
		// Insert stays enabled at all times, while edit follows the current selection.
		view.setEditServiceTemplateBuildButtonEnabled(Objects.nonNull(selectedServiceTemplateBuild));
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.InsertServiceTemplateBuildEvent event) {
		view.showServiceTemplateBuildFormView(new ServiceTemplateBuild());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.EditServiceTemplateBuildEvent event) {
		showServiceTemplateBuildFormViewFromSelectedObject();
	}
	
	private void showServiceTemplateBuildFormViewFromSelectedObject() {
		// Reloads by id instead of reusing the table row, so the form edits the entity as
		// findEntity returns it. A selection must exist when this runs.
		ServiceTemplateBuild serviceTemplateBuild = getEjbProxy().getUtils().findEntity(ServiceTemplateBuild.class, selectedServiceTemplateBuild.getId());
		view.showServiceTemplateBuildFormView(serviceTemplateBuild);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceTemplateBuildWriteToDBSuccessEvent event) {
		getServiceTemplateBuildTablePresenter().goToFirstPageAndSearch();
		// After the table refresh, the same event object is posted on the global bus so listeners
		// outside this window learn of the save.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when the bean is non-null and the target class is
		// ServiceTemplateBuild or one of its supertypes. Anything else clears the selection.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(ServiceTemplateBuild.class)) {
			selectedServiceTemplateBuild = (ServiceTemplateBuild) event.getSelectedBean();
		} else {
			selectedServiceTemplateBuild = null;
		}
		doActionOnServiceTemplateBuildSelection();
	}
	
	private void doActionOnServiceTemplateBuildSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedServiceTemplateBuild)) {
			showServiceTemplateBuildFormViewFromSelectedObject();
		}
	}

}
