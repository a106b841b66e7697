/*
 * Mobile view that a quick search hands its target to: each show method takes a filter entity and
 * passes it, with the presenter event bus, to the proxy's mobile view shower, which opens the
 * matching management view. Some calls add fixed arguments, such as false flags or a trailing
 * null, and several methods have empty bodies, so those targets open nothing on mobile. Layout and
 * navigation come from BaseViewNavigationImplMobile; the class keeps no state of its own.
 */
package si.galsavo.mmwebmobile.views.search;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.search.QuickSearchProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class QuickSearchProxyViewImplMobile extends BaseViewNavigationImplMobile implements QuickSearchProxyView {

	/**
	 * Hands the bus and proxy to the base class, whose getters every method below uses.
	 */
	public QuickSearchProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings go through the mobile window manager, tied to this presenter's event bus.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	/**
	 * Empty on mobile, so a reservation management request has no effect.
	 */
	@Override
	public void showReservationManagementView(Class<?> callerClass, VReservation reservationFilterData) {
	}

	@Override
	public void showBerthManagerView(Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		// The second argument is fixed at false; the Nnprivez and Nnpomol filters are passed
		// through unchanged.
		getProxy().getViewShowerMobile().showBerthManagerView(getPresenterEventBus(), false, nnprivezFilterData, nnpomolFilterData);
	}

	@Override
	public void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		getProxy().getViewShowerMobile().showReservationTimelineView(getPresenterEventBus(), rezervacFilterData, nnprivezFilterData);
	}

	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass) {
		// The caller class travels with the filter, followed by two fixed false flags.
		getProxy().getViewShowerMobile().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, callerClass, false, false);
	}

	@Override
	public void showOwnerBalanceManagerView(VKupciBalance kupciBalanceFilterData) {
		getProxy().getViewShowerMobile().showOwnerBalanceManagerView(getPresenterEventBus(), kupciBalanceFilterData);
	}
	
	@Override
	public void showWorkOrderManagerWithoutTabsView(VMDeNa mDeNaFilterData) {
		getProxy().getViewShowerMobile().showWorkOrderManagerWithoutTabsView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public void showServiceManagerView(VStoritve storitveFilterData) {
		// A null is passed as the shower's last argument.
		getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, null);
	}

	@Override
	public void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData) {
		// A null is passed as the shower's last argument here as well.
		getProxy().getViewShowerMobile().showBerthOwnerManagerView(getPresenterEventBus(), berthOwnerFilterData, null);
	}

	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {
		getProxy().getViewShowerMobile().showBerthSubleaseManagerView(getPresenterEventBus(), berthSubleaseFilterData);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		getProxy().getViewShowerMobile().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}

	@Override
	public void showEventManagerView(VDogodki dogodkiFilterData, Class<?> callerClass) {
		// Forwards to the shower's showEventView, keeping the caller class alongside the filter.
		getProxy().getViewShowerMobile().showEventView(getPresenterEventBus(), dogodkiFilterData, callerClass);
	}

	/**
	 * Empty on mobile; the contract is ignored.
	 */
	@Override
	public void showContractManagerExtensionView(VPogodbe contract) {
	}

	@Override
	public void showVesselFileManagerView(VDatotekePlovil datotekePlovilFilterData) {
		// Forwards to the shower's showVesselFilesManagerView with the filter unchanged.
		getProxy().getViewShowerMobile().showVesselFilesManagerView(getPresenterEventBus(), datotekePlovilFilterData);
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShowerMobile().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	/**
	 * Empty on mobile; the folder filter is ignored.
	 */
	@Override
	public void showFolderCodeManagerView(VNmape mapeFilterData) {
	}
	
}
