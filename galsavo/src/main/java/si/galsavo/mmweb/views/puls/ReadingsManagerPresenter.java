/*
 * Drives the meter-readings manager window and extends the search presenter with meter actions:
 * edit, attach, detach, lock toggle and status refresh. It keeps the currently selected
 * VPlsReading row and, on every selection change, re-enables each button from that row and from
 * backend canAttach/canDetach checks. After a meter or reading is saved, or a controller is
 * refreshed, it reruns the table search and reloads the selected row. The superclass constructor
 * builds the view and the table first, and only then does init here add the buttons, disable them
 * and refresh every meter's status.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ReadingsManagerPresenter extends ReadingsSearchPresenter {
	
	private ReadingsManagerView view;
	private VPlsReading selected;
	/**
	 * Guards selection handling until initView has created the buttons, because the superclass
	 * constructor runs searches before then.
	 */
	private boolean viewInitialized;
	
	public ReadingsManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ReadingsManagerView view, VPlsReading filterData) {
		super(globalEventBus, presenterEventBus, proxy, view, filterData);
		viewInitialized = false;
		this.view = view;
		this.selected = null;
		// init runs after super(...) has returned, so view.init and the readings table already
		// exist when initView adds its buttons.
		init();
	}

	private void init() {
		view.initView();
		viewInitialized = true;
		setFieldsEnabledOrDisabled();
		// On opening, the status of all meters is updated from the backend and the table is
		// reloaded.
		refreshControllerReadings();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// All meter buttons start disabled because no row is selected yet; the toggle-lock button
		// is set later by updateToggleLockButton.
		view.setEditMeterButtonEnabled(false);
		view.setAttachMeterButtonEnabled(false);
		view.setDetachMeterButtonEnabled(false);
		view.setRefreshMeterButtonEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(PulsEvents.EditMeterEvent event) {
		PlsMeter plsMeter = getSelectedMeter();
		if (plsMeter != null) {
			view.showMeterFormView(plsMeter);
		}
	}

	/**
	 * Loads the full PlsMeter for the selected row's meter id; it returns null when no row is
	 * selected.
	 */
	private PlsMeter getSelectedMeter() {
		if (selected != null) {
			return getProxy().getEjbProxy().getUtils().findEntity(PlsMeter.class, selected.getPlsMeterId());
		}
		return null;
	}
	
	@Subscribe
	public void handleEvent(PulsEvents.MeterWriteToDBSuccessEvent event) {
		refreshReadings();
	}
	
	private void refreshReadings() {
		// The search restarts at the first page, so the table reflects the new data.
		getReadingsTablePresenter().goToFirstPageAndSearch();
		
		if (selected != null) {
			// The selected bean is fetched again by its item id so that flags such as locked and
			// online come from the fresh data and not the stale row.
			VPlsReading refreshedSelected = getReadingsTablePresenter().getView().getBeanFromItemId(selected.getId());
			selected = refreshedSelected;
		}
		// Reapplies the button states for the refreshed row, even when the selection is null.
		handleMeterTableSelectionChanged(selected);
	}
	
	@Subscribe
	public void handleEvent(PulsEvents.ReadingWriteToDBSuccessEvent event) {
		refreshReadings();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only selection events from tables of VPlsReading are handled, since other tables may
		// post on the same bus.
		if (event.getTargetClass().isAssignableFrom(VPlsReading.class)) {
			handleMeterTableSelectionChanged(event.getSelectedBean());
		}
	}
	
	private void handleMeterTableSelectionChanged(Object selectedBean) {
		if (viewInitialized) {
			selected = (VPlsReading) selectedBean;
			boolean isRowSelected = selected != null;
			view.setEditMeterButtonEnabled(isRowSelected);
			// The && short-circuit skips the backend canAttach/canDetach checks when no row is
			// selected, so a null selection never reaches getPlsMeterId.
			view.setAttachMeterButtonEnabled(isRowSelected && getProxy().getEjbProxy().getPulsReadings().canAttach(selected.getPlsMeterId()));
			view.setDetachMeterButtonEnabled(isRowSelected && getProxy().getEjbProxy().getPulsReadings().canDetach(selected.getPlsMeterId()));
			view.setRefreshMeterButtonEnabled(isRowSelected);
			
			updateToggleLockButton();
		}
	}
	
	private void updateToggleLockButton() {
		// The button is enabled only for an online meter. A locked meter shows the UNLOCK caption
		// and an unlocked one shows LOCK; otherwise it is disabled and shows the combined
		// "LOCK/UNLOCK" text.
		boolean isActive = selected != null && selected.getMeterOnline();
		view.setToggleLockButtonEnabled(isActive);
		
		if (isActive) {
			view.setToggleLockButtonCaption(selected.getMeterLocked() ? 
					getProxy().getTranslation("UNLOCK_V") : getProxy().getTranslation("LOCK_V"));
		} 
		else {
			view.setToggleLockButtonCaption(getProxy().getTranslation("LOCK_V") + 
											"/" + getProxy().getTranslation("UNLOCK_V"));
		}
	}
	
	@Subscribe
	private void handleEvent(PulsEvents.RefreshControllerEvent refreshControllerEvent) {
		handleRefreshController();
	}
	
	/**
	 * This path is reached from the refresh button and from the lock toggle, which are enabled or
	 * run only when a row is selected.
	 */
	private void handleRefreshController() {
		PlsMeter meter = getSelectedMeter();
		getProxy().getEjbProxy().getPuls().updateMeterStatus(getMarinaProxy(), meter.getPlsMeterId());
		refreshReadings();
	}
	
	@Subscribe
	private void handleEvent(PulsEvents.RefreshAllControllersEvent refreshAllControllersEvent) {
		refreshControllerReadings();
	}
	
	private void refreshControllerReadings() {
		// The overload without a meter id updates the status of all meters, unlike the
		// single-meter call in handleRefreshController.
		getProxy().getEjbProxy().getPuls().updateMeterStatus(getMarinaProxy());
		refreshReadings();
	}
	
	@Subscribe
	public void handleEvent(PulsEvents.AttachMeterEvent event) {
		handleAttachEvent(getSelectedMeter());
	}

	private void handleAttachEvent(PlsMeter meter) {
		if (meter != null) {
			// A new reading carrying only the meter id is handed to the attach form.
			PlsReading reading = new PlsReading();
			reading.setPlsMeterId(meter.getPlsMeterId());
			
			view.showAttachFormView(reading);
		}
	}
	
	@Subscribe
	public void handleEvent(PulsEvents.DetachMeterEvent event) {
		handleDetachEvent(getSelectedMeter());
	}

	private void handleDetachEvent(PlsMeter meter) {
		// Detaching needs the meter's active reading, which is loaded by id and passed to the
		// detach form; without one, nothing is shown.
		if (meter != null && meter.getActiveReadingId() != null) {
			PlsReading reading = getEjbProxy().getUtils().findEntity(PlsReading.class, meter.getActiveReadingId());
			if (reading != null) {
				view.showDetachFormView(reading);
			}
		}
	}
	
	@Override
	protected void meterTypeChanged(Npriklj.NprikljType meterType) {
		super.meterTypeChanged(meterType);
		// The search is rerun by super, then the button states are reapplied for the current
		// selection.
		handleMeterTableSelectionChanged(selected);
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent tableRightClickEvent) {
		if (tableRightClickEvent.getSelectedBean() != null && tableRightClickEvent.getTargetClass().isAssignableFrom(VPlsReading.class)) {
			VPlsReading vReading = (VPlsReading) tableRightClickEvent.getSelectedBean();
			PlsMeter meter = getEjbProxy().getUtils().findEntity(PlsMeter.class, vReading.getPlsMeterId());
			// When both are possible, a right click opens attach rather than detach.
			if (getProxy().getEjbProxy().getPulsReadings().canAttach(vReading.getPlsMeterId())) {
				handleAttachEvent(meter);
			} else if (getProxy().getEjbProxy().getPulsReadings().canDetach(vReading.getPlsMeterId())) {
				handleDetachEvent(meter);
			}
		}
	}
	
	@Subscribe
	private void handleEvent(PulsEvents.ToggleMeterLockEvent event) {
		handleToggleMeterLock();
	}
	
	private void handleToggleMeterLock() {
		if (selected != null) {
			// The direction depends on the row's locked flag. After locking or unlocking, the
			// meter's status is refreshed and the table reloaded, which updates the caption.
			if (selected.getMeterLocked()) {
				getEjbProxy().getPuls().unlockMeter(getSelectedMeter());
			} else {
				getEjbProxy().getPuls().lockMeter(getSelectedMeter());
			}
			handleRefreshController();
		}
	}
}
