/*
 * Extends the service-filter search presenter with insert and edit actions. It tracks the filter
 * selected in the table. A selection event stores that filter, or clears it when no Nnstofilter
 * bean is selected, updates the edit button, and, when a filter is selected, opens the form on a
 * copy reloaded by id. Insert opens the form with a new empty Nnstofilter. When a form reports a
 * successful save, the table goes back to its first page and searches again, and the event is
 * posted again on the global bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ServiceFilterManagerPresenter extends ServiceFilterSearchPresenter{
	
	private ServiceFilterManagerView view;
	private Nnstofilter selectedServiceFilter;
	
	public ServiceFilterManagerPresenter(EventBus globalEventBus,
			EventBus presenterEventBus, ProxyData proxy,
			ServiceFilterManagerView view, Nnstofilter serviceFilterFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, serviceFilterFilterData);
		this.view = view;
		// Runs after super has finished; view.initView must come before the button setters,
		// because it creates the buttons they use.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertServiceFilterButtonEnabled(true);
		// Edit is enabled only while a filter is selected; at construction nothing is selected
		// yet, so it starts disabled.
		view.setEditServiceFilterButtonEnabled(Objects.nonNull(selectedServiceFilter));
	}
	
	private void setFieldsVisibility() {
		view.setInsertServiceFilterButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.InsertServiceFilterEvent event) {
		view.showServiceFilterFormView(new Nnstofilter());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.EditServiceFilterEvent event) {
		showServiceFilterFormViewFromSelectedObject();
	}
	
	private void showServiceFilterFormViewFromSelectedObject() {
		// The entity is reloaded by id, so the form edits the stored state and not the table's
		// bean.
		Nnstofilter serviceFilter = getEjbProxy().getUtils().findEntity(Nnstofilter.class, selectedServiceFilter.getId());
		view.showServiceFilterFormView(serviceFilter);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceFilterWriteToDBSuccessEvent event) {
		getServiceFilterTablePresenter().goToFirstPageAndSearch();
		// Posted again so listeners on the global bus also learn of the save.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The cast is guarded: isAssignableFrom holds only when the table's target class is
		// Nnstofilter or one of its supertypes.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnstofilter.class)) {
			selectedServiceFilter = (Nnstofilter) event.getSelectedBean();
		}else {
			selectedServiceFilter = null;
		}
		doActionOnServiceFilterSelection();
	}
	
	private void doActionOnServiceFilterSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedServiceFilter)) {
			// Selecting a row opens the form right away, without waiting for the edit button.
			showServiceFilterFormViewFromSelectedObject();
		}
	}
}
