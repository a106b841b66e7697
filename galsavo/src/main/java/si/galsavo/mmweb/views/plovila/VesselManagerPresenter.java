/*
 * Adds editing to the vessel search screen. It tracks the single table row that is selected,
 * enables the edit button only while a vessel is selected, and opens owner info for each new
 * selection. An edit click loads the full Plovila entity for the form. A successful database write
 * triggers a new search so the table shows current data.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.webcommon.events.base.ButtonEditClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselManagerPresenter extends VesselSearchPresenter {
	
	private VesselManagerView view;
	
	private VPlovila selectedVessel;
	
	public VesselManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselManagerView view, VPlovila plovilaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, plovilaFilterData);
		this.view = view;
		// Runs after super and after the view is stored; selectedVessel is still null here, so the
		// edit button starts disabled.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setEditButtonEnabled(selectedVessel != null);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Accepts the bean only when the event's target class is VPlovila or a supertype of it.
		// Any other selection, or an empty one, clears selectedVessel.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPlovila.class)) {
			selectedVessel = (VPlovila) event.getSelectedBean();
		} else {
			selectedVessel = null;
		}
		setFieldsEnabledOrDisabled();
		if (selectedVessel != null) {
			view.showVesselOwnerInfoView(selectedVessel.getId());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonEditClickedEvent event) {
		// Reads selectedVessel without a null check and depends on the edit button being enabled
		// only while a vessel is selected. The fresh entity is loaded by its id.
		Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, selectedVessel.getId());
		view.showVesselFormView(plovila);		
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		getVesselTablePresenter().search();
	}
}
