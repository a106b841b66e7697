/*
 * An invisible window that relays each request to open another management view. Every show method
 * forwards its filter entity, and any caller class, to the proxy's view shower along with this
 * window's presenter event bus. Warnings go through the window manager instead. The window keeps
 * no state of its own beyond what the base window holds.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNmape;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class QuickSearchProxyViewImpl extends BaseViewWindowImpl implements QuickSearchProxyView {
	
	/**
	 * The base window receives true and -1 unchanged from every instance.
	 */
	public QuickSearchProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Hidden right after the base constructor builds it, so this view only relays calls and
		// never appears on screen.
		this.setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {
		
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showReservationManagementView(Class<?> callerClass, VReservation reservationFilterData) {
		// The reservation filter and caller class pass through as given; the trailing false is
		// fixed here, so callers of this view cannot change it.
		getProxy().getViewShower().showReservationManagementView(getPresenterEventBus(), callerClass, reservationFilterData, false);
	}

	@Override
	public void showBerthManagerView(Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		// Unlike the reservation call, the fixed false comes before the filter entities, and the
		// berth filter precedes the pier filter.
		getProxy().getViewShower().showBerthManagerView(getPresenterEventBus(), false, nnprivezFilterData, nnpomolFilterData);
	}

	@Override
	public void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		getProxy().getViewShower().showReservationTimelineView(getPresenterEventBus(), rezervacFilterData, nnprivezFilterData);
	}

	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass) {
		// Both trailing flags are fixed to false; the caller class moves from first to third
		// position in the forwarded call.
		getProxy().getViewShower().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, callerClass, false, false);
	}

	@Override
	public void showOwnerBalanceManagerView(VKupciBalance kupciBalanceFilterData) {
		getProxy().getViewShower().showOwnerBalanceManagerView(getPresenterEventBus(), kupciBalanceFilterData);
	}
	
	@Override
	public void showWorkOrderManagerWithoutTabsView(VMDeNa mDeNaFilterData) {
		getProxy().getViewShower().showWorkOrderManagerWithoutTabsView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public void showServiceManagerView(VStoritve storitveFilterData) {
		// The view shower's third argument is always null from this relay.
		getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), storitveFilterData, null);
	}

	@Override
	public void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData) {
		// As with the service view, the third argument is always passed as null.
		getProxy().getViewShower().showBerthOwnerManagerView(getPresenterEventBus(), berthOwnerFilterData, null);
	}

	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {
		getProxy().getViewShower().showBerthSubleaseManagerView(getPresenterEventBus(), berthSubleaseFilterData);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		getProxy().getViewShower().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}
	
	@Override
	public void showEventManagerView(VDogodki dogodkiFilterData, Class<?> callerClass) {
		// The interface method is named for an event manager, but it opens the view shower's
		// showEventView with the same filter and caller class.
		getProxy().getViewShower().showEventView(getPresenterEventBus(), dogodkiFilterData, callerClass);
	}

	@Override
	public void showContractManagerExtensionView(VPogodbe contract) {
		// The contract entity is handed over directly as the extended contract view's data.
		getProxy().getViewShower().showContractManagerExtendedView(getPresenterEventBus(), contract);
	}

	@Override
	public void showVesselFileManagerView(VDatotekePlovil datotekePlovilFilterData) {
		// Maps onto the view shower's plural-named vessel files method.
		getProxy().getViewShower().showVesselFilesManagerView(getPresenterEventBus(), datotekePlovilFilterData);
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShower().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	@Override
	public void showFolderCodeManagerView(VNmape mapeFilterData) {
		getProxy().getViewShower().showFolderCodeManagerView(getPresenterEventBus(), mapeFilterData);
	}
	
}
