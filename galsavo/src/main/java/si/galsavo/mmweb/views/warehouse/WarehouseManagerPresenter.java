/*
 * Adds insert and edit actions on top of the warehouse search table. A table selection event
 * stores the selected location row, updates the edit button's enabled state and opens the form for
 * that row. Insert opens the form with a new, empty entity. After a successful save the table
 * search runs again and the save event is forwarded to the global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WarehouseManagerPresenter extends WarehouseSearchPresenter {
	
	private WarehouseManagerView view;
	/**
	 * Null until a location row is selected; the edit button stays disabled while it is null.
	 */
	private VSLokacije selectedLokacije;
	
	public WarehouseManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
									 WarehouseManagerView view, VSLokacije lokacijeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, lokacijeFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWarehouseButtonEnabled(true);
		view.setEditWarehouseButtonEnabled(Objects.nonNull(selectedLokacije));
	}
	
	private void setFieldsVisibility() {
		view.setInsertWarehouseButtonVisible(true);
		view.setEditWarehouseButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseEvent event) {
		view.showWarehouseFormView(new SLokacije());
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.EditWarehouseEvent event) {
		showWarehouseFormViewFromSelectedObject();
	}
	
	private void showWarehouseFormViewFromSelectedObject() {
		// Reloads the full entity by id instead of using the selected view row, and needs
		// selectedLokacije to be non-null.
		SLokacije sLokacije = getEjbProxy().getUtils().findEntity(SLokacije.class, selectedLokacije.getIdLokacija());
		view.showWarehouseFormView(sLokacije);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseWriteToDBSuccessEvent event) {
		getWarehouseTablePresenter().search();
		getGlobalEventBus().post(event); 
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null selection, or a selection of any other type, clears the current selection.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VSLokacije.class)) {
			selectedLokacije = (VSLokacije) event.getSelectedBean();
		} else {
			selectedLokacije = null;
		}
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedLokacije)) {
			showWarehouseFormViewFromSelectedObject();
		}
	}
}
