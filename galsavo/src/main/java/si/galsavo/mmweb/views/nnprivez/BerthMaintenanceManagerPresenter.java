/*
 * Adds insert and edit actions to the filtered berth maintenance search it inherits. The row
 * picked in the table is its only state: it gates the edit button and is the record opened in the
 * form. Events arrive through @Subscribe handlers. The parent constructor runs first, so the table
 * exists and has searched once before this class adds its buttons.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthMaintenanceManagerPresenter extends BerthMaintenanceSearchPresenter {

	private BerthMaintenanceManagerView view;
	private BerthMaintenance selectedBerthMaintenance;

	public BerthMaintenanceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthMaintenanceManagerView view, BerthMaintenance berthMaintenanceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, berthMaintenanceFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertBerthMaintenanceButtonEnabled(true);
		view.setEditBerthMaintenanceButtonEnabled(selectedBerthMaintenance != null);
	}

	@Subscribe
	public void handleEvent(BerthEvents.InsertBerthMaintenanceEvent event) {
		BerthMaintenance berthMaintenance = new BerthMaintenance();
		// Ties the new record to the berth named by the filter, so it belongs to the berth this
		// window lists.
		berthMaintenance.setIdPrivez(getBerthMaintenanceFilterData().getIdPrivez());
		view.showBerthMaintenanceFormView(berthMaintenance);
	}

	@Subscribe
	public void handleEvent(BerthEvents.EditBerthMaintenanceEvent event) {
		showBerthMaintenanceFormViewFromSelectedObject();
	}

	private void showBerthMaintenanceFormViewFromSelectedObject() {
		// Only records whose status code maps to an active status open, and the entity is reloaded
		// by id rather than reusing the table row.
		if (BerthMaintenance.Status.fromCode(selectedBerthMaintenance.getStatus()).isActive()) {
			BerthMaintenance berthMaintenance = getEjbProxy().getUtils().findEntity(BerthMaintenance.class, selectedBerthMaintenance.getId());
			view.showBerthMaintenanceFormView(berthMaintenance);
		}
	}

	@Subscribe
	public void handleEvent(BerthEvents.BerthMaintenanceWriteToDBSuccessEvent event) {
		getBerthMaintenanceTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(BerthEvents.BerthMaintenanceDeleteFromDBSuccessEvent event) {
		// Drops the deleted row so edit is disabled before the list reloads from page one.
		selectedBerthMaintenance = null;
		setFieldsEnabledOrDisabled();
		getBerthMaintenanceTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Keeps the bean only when the target class is BerthMaintenance or a supertype of it;
		// otherwise the pick is cleared.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(BerthMaintenance.class)) {
			selectedBerthMaintenance = (BerthMaintenance) event.getSelectedBean();
		} else {
			selectedBerthMaintenance = null;
		}
		
		setFieldsEnabledOrDisabled();
		if (selectedBerthMaintenance != null) {
			showBerthMaintenanceFormViewFromSelectedObject();
		}
	}
}
