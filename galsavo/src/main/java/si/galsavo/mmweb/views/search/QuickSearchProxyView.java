/*
 * Lists the screens a quick search can open, with one show method per target manager view and
 * showWarning for unsupported cases. QuickSearchProxyPresenter calls exactly one of these per
 * dispatch, passing a filter bean it has already preset. Methods that take a Class<?> receive the
 * calling presenter's class.
 */
package si.galsavo.mmweb.views.search;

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
import si.galsavo.mmweb.views.base.BaseView;

public interface QuickSearchProxyView extends BaseView {

	/**
	 * Receives text the presenter has already translated, such as the "not supported" message.
	 */
	void showWarning(String message);
	
	/**
	 * Called only in the PC version, with an empty VReservation filter.
	 */
	void showReservationManagementView(Class<?> presenterClass, VReservation vReservation);

	/**
	 * The filter beans are passed as new, empty instances, so the view opens without
	 * a preselected berth or pier.
	 */
	void showBerthManagerView(Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData);

	/**
	 * Both filters arrive empty, so the timeline has no preselected reservation or berth.
	 */
	void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData);
	
	/**
	 * The filter comes with its in-marina, transit, liveaboard or owner-contract flags already
	 * set.
	 */
	void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> presenterClass);
	
	void showOwnerBalanceManagerView(VKupciBalance kupciBalanceFilterData);
	
	/**
	 * Shared by the open work order, uninvoiced work order and offer searches, which differ only
	 * in type, status and table property set.
	 */
	void showWorkOrderManagerWithoutTabsView(VMDeNa filterData);
	
	void showServiceManagerView(VStoritve storitveFilterData);
	
	void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData);
	
	void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData);
	
	/**
	 * Used for both account statements and deposits, which are told apart by the deposit flags on
	 * the filter.
	 */
	void showSaldkontManagerView(VSaldkont saldkontFilterData);
	
	void showEventManagerView(VDogodki filterData, Class<?> presenterClass);
	
	void showContractManagerExtensionView(VPogodbe filterData);
	
	void showVesselFileManagerView(VDatotekePlovil datotekePlovil);
	
	void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcev);
	
	void showFolderCodeManagerView(VNmape nmape);
	
}
