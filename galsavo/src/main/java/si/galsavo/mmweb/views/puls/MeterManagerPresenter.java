/*
 * Extends the meter search screen with insert, edit and status-refresh actions. It remembers the
 * row last selected in the VPlsMeter table, loads the full PlsMeter for that row's id when editing
 * or refreshing, and opens the meter form through the view. After a MeterWriteToDBSuccessEvent or
 * a status refresh, it re-runs the table search from the first page.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.VPlsMeter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class MeterManagerPresenter extends MeterSearchPresenter {

	private MeterManagerView view;
	/**
	 * Row object of the current table selection, or null; the edit and single-refresh buttons are
	 * enabled exactly when it is non-null.
	 */
	private VPlsMeter selected;

	public MeterManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MeterManagerView view,
			PlsMeter meterSearchFilter) {
		super(globalEventBus, presenterEventBus, proxy, view, meterSearchFilter);
		this.view = view;
		this.selected = null;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	/**
	 * Nothing is selected at start, so only the insert button is enabled.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setInsertMeterButtonEnabled(true);
		view.setEditMeterButtonEnabled(false);
		view.setRefreshMeterButtonEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(PulsEvents.InsertMeterEvent event) {
		handleInsertEvent();
	}

	/**
	 * Preselects the type chosen in the view's meter type selector; for water, amperage and phase
	 * count are cleared. With no type chosen, the form opens on a blank meter.
	 */
	private void handleInsertEvent() {
		PlsMeter meter = new PlsMeter();
		if(view.getMeterType() != null){
			meter.setNprikljSifra(view.getMeterType().getCode());
			if(Npriklj.NprikljType.WATER.getCode().equals(meter.getNprikljSifra())){
				meter.setAmperage(null);
				meter.setPhaseCount(null);
			}
		}
		view.showMeterFormView(meter);
	}

	@Subscribe
	public void handleEvent(PulsEvents.EditMeterEvent event) {
		PlsMeter meter = getSelectedMeter();
		editMeter(meter);
	}

	private void editMeter(PlsMeter meter) {
		if(meter != null){
			view.showMeterFormView(meter);
		}
	}

	/**
	 * The row is a VPlsMeter, but the form and the status update need the PlsMeter entity, so it
	 * is reloaded by id.
	 */
	private PlsMeter getSelectedMeter() {
		if(selected != null){
			return getProxy().getEjbProxy().getUtils().findEntity(PlsMeter.class, selected.getPlsMeterId());
		}else{
			return null;
		}
	}
	
	@Subscribe
	public void handleEvent(PulsEvents.MeterWriteToDBSuccessEvent event) {
		refreshMeters();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is true when the table's class is VPlsMeter or a supertype of it;
		// selections in other tables are ignored.
		if(event.getTargetClass().isAssignableFrom(VPlsMeter.class)){
			handleMeterTableSelectionChanged(event.getSelectedBean());
		}
	}
	
	private void handleMeterTableSelectionChanged(Object selectedBean) {
		// A null bean, meaning the selection was cleared, disables edit and refresh.
		selected = (VPlsMeter) selectedBean;
		view.setEditMeterButtonEnabled(selected != null);
		view.setRefreshMeterButtonEnabled(selected != null);
	}

	@Subscribe
	private void handleEvent(PulsEvents.RefreshControllerEvent event) {
		PlsMeter meter = getSelectedMeter();
		// Without a selection this does nothing, not even a table refresh.
		if(meter != null){
			getProxy().getEjbProxy().getPuls().updateMeterStatus(getMarinaProxy(), meter.getPlsMeterId());
			refreshMeters();
		}
	}
	
	@Subscribe
	private void handleEvent(PulsEvents.RefreshAllControllersEvent event) {
		// Unlike the single refresh, this runs without any selection.
		getProxy().getEjbProxy().getPuls().updateMeterStatus(getMarinaProxy());
		refreshMeters();
	}
	
	private void refreshMeters(){
		getMeterTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Right-click opens the form for the clicked row directly, without changing selected or
		// the button states.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPlsMeter.class)){
			VPlsMeter vMeter = (VPlsMeter) event.getSelectedBean();
			PlsMeter meter = getEjbProxy().getUtils().findEntity(PlsMeter.class, vMeter.getPlsMeterId());
			editMeter(meter);
		}
	}

}
