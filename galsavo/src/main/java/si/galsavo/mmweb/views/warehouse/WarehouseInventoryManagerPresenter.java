/*
 * Extends the inventory search screen with an insert button and links to the traffic view for each
 * inventory. The superclass constructor has already run its own init, which adds the table and
 * runs the first search, before this constructor stores the view and calls initView to place the
 * insert button. Inserting opens an empty form. A successful save re-runs the table search, and a
 * newly inserted record or a selected row opens the traffic manager filtered by that inventory id.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.SInventura;
import si.galsavo.mm.entities.VSInvPromet;
import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WarehouseInventoryManagerPresenter extends WarehouseInventorySearchPresenter {
	
	private WarehouseInventoryManagerView view;
	private VSInventura selectedWarehouseInventory;
	
	public WarehouseInventoryManagerPresenter(EventBus globalEventBus, EventBus viewEventBus, 
			ProxyData proxy, WarehouseInventoryManagerView view, VSInventura inventuraFilterData) {
		super(globalEventBus, viewEventBus, proxy, view, inventuraFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertWarehouseInventoryButtonEnabled(true);
	}
	
	private void setFieldsVisibility() {
		view.setInsertWarehouseInventoryButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseInventoryEvent event) {
		view.showWarehouseInventoryFormView(new SInventura());
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseInventoryWriteToDBSuccessEvent event) {
		getWarehouseInventoryTablePresenter().search();
		// Only inserts jump to the traffic view; edits just refresh the table. The id is read from
		// the entity the form presenter posted after its save call.
		if(event.isInsert()) {
			showWarehouseInventoryTrafficManagerView(event.getEntity().getIdInventura());
		}
	}
	
	private void showWarehouseInventoryTrafficManagerView(Long idInventura) {
		VSInvPromet invPrometFilterData = new VSInvPromet();
		invPrometFilterData.setIdInventura(idInventura);
		view.showWarehouseInventoryTrafficManagerView(invPrometFilterData);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class that is VSInventura or a supertype of it. A null
		// bean or any other target class clears the selection and opens nothing.
		if(event.getSelectedBean() != null 
				&& event.getTargetClass().isAssignableFrom(VSInventura.class)) {
			selectedWarehouseInventory = (VSInventura) event.getSelectedBean();
		} else {
			selectedWarehouseInventory = null;
		}
		if(Objects.nonNull(selectedWarehouseInventory)) {
			showWarehouseInventoryTrafficManagerView(selectedWarehouseInventory.getIdInventura());
		}
	}
}
