/*
 * Drives a store sale that starts by choosing a vessel owner. Construction opens the vessel-owner
 * manager with an empty filter and asks it to return an event on selection. When an owner-vessel
 * selection event is delivered to this subscriber, the manager is closed and payment data for that
 * owner and vessel is fetched from the saldkont service using the record type given at
 * construction. An invoice service view is then opened with that data, and its presenter is told
 * to show its store view.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;

public class StoreProxyPresenter extends BasePresenter {

	private StoreProxyView view;
	
	/**
	 * The caller class is forwarded to both the owner manager and the invoice service view.
	 */
	private Class<?> callerClass;
	private Nknjizba.NknjizbaType recordType;
		
	public StoreProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			StoreProxyView view, Class<?> callerClass, Nknjizba.NknjizbaType recordType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.callerClass = callerClass;
		this.recordType = recordType;
		init();
	}
	
	private void init() {
		// The empty VKupciPlovila acts as an unrestricted filter, and true asks the manager to
		// post a selection event instead of handling the choice itself.
		view.showVesselOwnerManagerView(callerClass, new VKupciPlovila(), true);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerVesselSelectionEvent event) {
		doActionOnSelectedVesselOwner(event.getKupciPlovila());
	}

	private void doActionOnSelectedVesselOwner(VKupciPlovila vesselOwner) {
		// The owner manager is closed before the invoice service view opens, so only one of the
		// two is shown at a time.
		view.closeVesselOwnerManagerView();
		InvoiceServicePresenter presenter = 
				view.showInvoiceServiceView(callerClass, getPaymentDataForStoreInvoiceForVesselOwner(vesselOwner));
		presenter.showStoreView();
	}
	
	private PaymentData getPaymentDataForStoreInvoiceForVesselOwner(VKupciPlovila vesselOwner) {
		// Only the vessel id and owner id are set on the parameter object; the saldkont service
		// builds the rest for the given record type.
		PaymentData paramData = new PaymentData();
		paramData.setIdPlovila(vesselOwner.getPlovilaId());
		paramData.setIdLastnika(vesselOwner.getIdLastnika());
		return getEjbProxy().getSaldkont().getPaymentDataForForInvoice(getMarinaProxy(), recordType, paramData);
	}
}
