/*
 * Extends the final-departure search with row clicks: selecting a row whose status is UNCOMPLETED
 * opens the options window, and any other row opens the vessel owner info. Events from the options
 * window come back here. Cancelling calls the backend and re-runs the table search. A successful
 * departure event also triggers a refresh. The base constructor has already built the form and the
 * table and run the first search before init runs.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnfinalDepartureStatus;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FinalDepartureManagerPresenter extends FinalDepartureSearchPresenter {

	private FinalDepartureManagerView view;
	/**
	 * Last clicked row; null when the selection is cleared or belongs to another bean class.
	 */
	private VFinalDeparture selectedFinalDeparture;

	public FinalDepartureManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FinalDepartureManagerView view, VFinalDeparture finalDepartureFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, finalDepartureFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VFinalDeparture.class)) {
			selectedFinalDeparture = (VFinalDeparture) event.getSelectedBean();
		}else{
			selectedFinalDeparture = null;
		}
		
		if (selectedFinalDeparture != null) {
			showVesselInfoOrOptions();
		}
	}
	
	private void showVesselInfoOrOptions(){
		if (NnfinalDepartureStatus.FinalDepartureStatus.fromCode(selectedFinalDeparture.getStatus())
				== NnfinalDepartureStatus.FinalDepartureStatus.UNCOMPLETED) {
			view.showFinalDepartureClickOptionsView(selectedFinalDeparture.getId());
		}else{
			view.showVesselOwnerInfoView(selectedFinalDeparture.getIdPlovila());
		}
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselInfoEvent event) {
		view.showVesselOwnerInfoView(selectedFinalDeparture.getIdPlovila());
	}

	@Subscribe
	public void handleEvent(VesselEvents.CancelFinalDepartureEvent event) {
		// Cancels by id, then searches again so the row shows its new status, then confirms to the
		// user.
		getEjbProxy().getVesselFinalDeparture().cancelFinalDeparture(getMarinaProxy(), selectedFinalDeparture.getId());
		getFinalDepartureTablePresenter().search();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureSuccessEvent event) {
		getFinalDepartureTablePresenter().search();
	}
}
