/*
 * Turns a quick-search type code into one of about twenty filtered manager views, so a single menu
 * or web-call entry can open a preset search. The code arrives either directly or from the first
 * parameter stored for a web call. showViewBasedOnQuickSearchTypeCode maps it to a doActionOn…
 * method. Each method builds a fresh filter bean, presets only the fields that define that search,
 * and hands it to the matching QuickSearchProxyView method. Filters that depend on "today" take
 * the date from the database rather than the local clock, and some views fall back to a translated
 * warning outside the PC version.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BerthOwnerType;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Nniskanje;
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
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class QuickSearchProxyPresenter extends BasePresenter {

	/**
	 * Holds the same view object as the base class, but typed as QuickSearchProxyView so the
	 * presenter can call its search-specific show methods.
	 */
	private QuickSearchProxyView view;

	/**
	 * Resolves the search type from the web call's stored parameters and opens the view during
	 * construction.
	 */
	public QuickSearchProxyPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			QuickSearchProxyView view, Long idWebCall) {
		super(eventBus, viewEventBus, proxy, view);
		// Must be assigned before initFromWebCall runs, because the dispatch it triggers calls
		// methods on this field.
		this.view = view;
		initFromWebCall(idWebCall);
	}

	/**
	 * Opens the view during construction, straight from a quick-search type code.
	 */
	public QuickSearchProxyPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			QuickSearchProxyView view, String quickSearchTypeCode) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		showViewBasedOnQuickSearchTypeCode(quickSearchTypeCode);
	}
	
	/**
	 * Looks up the web call's parameters whose second string value matches the ID group code, then
	 * uses the string value of the first match as the quick-search type code. Any further matches
	 * are ignored.
	 */
	private void initFromWebCall(Long idWebCall) {
		List<WebCallParam> quickSearchParams = getEjbProxy().getWebcall()
				.getAllWebCallParametersForWebCallByStringValue2(idWebCall, WebCall.WebCallIdGroupType.ID.getCode());
		// When the lookup fails the isNullOrEmpty check, the constructor returns without opening a
		// view or showing a warning.
		if(!Utils.isNullOrEmpty(quickSearchParams)) {
			showViewBasedOnQuickSearchTypeCode(quickSearchParams.get(0).getStringValue());
		}
	}
	
	/**
	 * The code first becomes a Nniskanje.QuickSearchType, and each listed constant runs exactly
	 * one action method.
	 */
	private void showViewBasedOnQuickSearchTypeCode(String quickSearchTypeCode) {
		Nniskanje.QuickSearchType quickSearchType = Nniskanje.QuickSearchType.fromCode(quickSearchTypeCode);
		switch(quickSearchType) {
		case SEARCH_EVENTS:
			doActionOnSearchEvents();
			break;
		case SEARCH_OPEN_SERVICES:
			doActionOnSearchOpenServices();
			break;
		case SEARCH_UNINVOICED_WORK_ORDERS:
			doActionOnSearchUninvoicedWorkOrders();
			break;
		case SEARCH_DOCUMENT_FOLDERS:
			doActionOnSearchDocumentFolders();
			break;
		case SEARCH_OFFERS:
			doActionOnSearchOffers();
			break;
		case SEARCH_OPEN_WORK_ORDERS:
			doActionOnSearchOpenWorkOrders();
			break;
		case SEARCH_DEBTORS:
			doActionOnSearchDebtors();
			break;
		case SEARCH_RESERVATIONS:
			doActionOnReservationsSearch();
			break;
		case SEARCH_BERTHS:
			doActionOnSearchBerths();
			break;
		case SEARCH_BERTHS_RESERVATIONS:
			doActionOnSearchBerthsReservations();
			break;
		case SEARCH_TRANSIT_BOATS:
			doActionOnSearchTransitBoats();
			break;
		case SEARCH_CONTRACT_BOATS:
			doActionOnSearchContractBoats();
			break;
		case SEARCH_BERTH_OWNERS:
			doActionOnSearchBerthOwners();
			break;
		case SEARCH_PRIVATE_RENTALS:
			doActionOnSearchPrivateRentals();
			break;
		case SEARCH_OWNER_OCCUPIED:
			doActionOnSearchOwnerOccupied();
			break;
		case SEARCH_SUBLEASE_OWNERS:
			doActionOnSearchSubleaseOwners();
			break;
		case SEARCH_LIVEABOARDS:
			doActionOnSearchLiveaboards();
			break;
		case SEARCH_OWNER_CONTRACTS_ON_BERTHS:
			doActionOnSearchOwnerContractsOnBerths();
			break;
		case SEARCH_STATEMENTS_OF_ACCOUNTS:
			doActionOnSearchStatementsOfAccounts();
			break;
		case SEARCH_DEPOSITS:
			doActionOnSearchDeposits();
			break;
		case SEARCH_BOAT_FILES:
			doActionOnSearchBoatFiles();
			break;
		case SEARCH_OWNER_FILES:
			doActionOnSearchOwnerFiles();
			break;
		// Any type without a case here gets the translated "not supported" warning instead of a
		// view.
		default:
			view.showWarning(getProxy().getTranslation("FUNCTIONALITY_NOT_SUPPORTED_YET"));
			break;
		}
	}

	private void doActionOnReservationsSearch() {
		// The reservation management view is only offered in the PC version, and other clients get
		// the warning.
		if (getProxy().isPcVersion()) {
			view.showReservationManagementView(getClass(), new VReservation());
		} else {
			view.showWarning(getProxy().getTranslation("FUNCTIONALITY_NOT_SUPPORTED_YET"));
		}
	}
	
	private void doActionOnSearchBerths() {
		// Both berth and pier filters are blank, so the view opens without a preselected berth or
		// pier.
		view.showBerthManagerView(new Nnprivez(), new Nnpomol());
	}
	
	private void doActionOnSearchBerthsReservations() {
		view.showReservationTimelineView(new VRezervac(), new Nnprivez());
	}
	
	private void doActionOnSearchDebtors() {
		VKupciBalance kupciBalanceFilterData = new VKupciBalance();
		kupciBalanceFilterData.setTablePropertySetId("tablePropertySetIdDebtors");
		kupciBalanceFilterData.setDebtors(true);
		
		// Restricts debtors to the user's current location only when the marina locations module
		// is on; otherwise the location id is null.
		kupciBalanceFilterData.setNnlocationId(
				getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getProxy().getLocationId() : null);
		view.showOwnerBalanceManagerView(kupciBalanceFilterData);
	}
	
	/**
	 * Transit boats are narrowed to those currently in the marina, and the PC-version check is
	 * shared through showVesselOwnerManagerView.
	 */
	private void doActionOnSearchTransitBoats() {
		VKupciPlovila kupciPlovilaFilterData = new VKupciPlovila();
		kupciPlovilaFilterData.setTransitBoat(true);
		kupciPlovilaFilterData.setBoatInMarina(true);
		showVesselOwnerManagerView(kupciPlovilaFilterData);
	}

	/**
	 * Shared by the transit, liveaboard and owner-contract searches, so the PC-version gate lives
	 * in one place.
	 */
	private void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData) {
		if (getProxy().isPcVersion()) {
			view.showVesselOwnerManagerView(kupciPlovilaFilterData, getClass());
		} else {
			view.showWarning(getProxy().getTranslation("FUNCTIONALITY_NOT_SUPPORTED_YET"));
		}
	}
	
	private void doActionOnSearchContractBoats() {
		VPogodbe contract = new VPogodbe();
		contract.setMode("S");
		contract.setStatusExcludeList(null);
		view.showContractManagerExtensionView(contract);
	}
	
	private void doActionOnSearchBerthOwners() {
		// The three berth-owner searches differ only in the BerthOwnerType passed here.
		VBerthOwner berthOwnerFilterData = getBerthOwnerFilterDataForType(BerthOwnerType.Type.BERTH_OWNER);
		view.showBerthOwnerManagerView(berthOwnerFilterData);
	}
	
	/**
	 * Builds a one-day window starting on the database's current date, with dateTo set to the
	 * following day.
	 */
	private VBerthOwner getBerthOwnerFilterDataForType(BerthOwnerType.Type type) {
		VBerthOwner berthOwnerFilterData = new VBerthOwner();
		berthOwnerFilterData.setType(type.getCode());
		berthOwnerFilterData.setDateFrom(getEjbProxy().getUtils().getCurrentDBLocalDate());
		berthOwnerFilterData.setDateTo(berthOwnerFilterData.getDateFrom().plusDays(1));
		
		// A LinkedHashMap keeps insertion order, so rows sort first by pier name and then by berth
		// display order.
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
		propSortStates.put("nnpomolNaziv", true);
		propSortStates.put("nnprivezSortPrikaz", true);
		berthOwnerFilterData.setPropSortStates(propSortStates);
		
		return berthOwnerFilterData;
	}
	
	private void doActionOnSearchPrivateRentals() {
		VBerthOwner berthOwnerFilterData = getBerthOwnerFilterDataForType(BerthOwnerType.Type.PRIVATE_RENTAL);
		view.showBerthOwnerManagerView(berthOwnerFilterData);
	}
	
	private void doActionOnSearchOwnerOccupied() {
		VBerthOwner berthOwnerFilterData = getBerthOwnerFilterDataForType(BerthOwnerType.Type.OWNER_OCCUPIED);
		view.showBerthOwnerManagerView(berthOwnerFilterData);
	}
	
	private void doActionOnSearchSubleaseOwners() {
		VBerthSublease berthSubleaseFilterData = getBerthSubleaseFilterData();
		view.showBerthSubleaseManagerView(berthSubleaseFilterData);
	}

	/**
	 * Uses the same one-day date window and the same two-level sort as the berth-owner filter, but
	 * with no type.
	 */
	private VBerthSublease getBerthSubleaseFilterData() {
		VBerthSublease berthSubleaseFilterData = new VBerthSublease();
		berthSubleaseFilterData.setDateFrom(getEjbProxy().getUtils().getCurrentDBLocalDate());
		berthSubleaseFilterData.setDateTo(berthSubleaseFilterData.getDateFrom().plusDays(1));
		
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
		propSortStates.put("nnpomolNaziv", true);
		propSortStates.put("nnprivezSortPrikaz", true);
		berthSubleaseFilterData.setPropSortStates(propSortStates);
		return berthSubleaseFilterData;
	}
	
	private void doActionOnSearchLiveaboards() {
		VKupciPlovila kupciPlovilaFilterData = new VKupciPlovila();
		// Liveaboards use their own table property set and are limited to boats currently in the
		// marina.
		kupciPlovilaFilterData.setTablePropertyId("LIVEABOARD_TABLE_PROPERTY_SET_ID");
		kupciPlovilaFilterData.setLiveaboard(true);
		kupciPlovilaFilterData.setBoatInMarina(true);
		showVesselOwnerManagerView(kupciPlovilaFilterData);
	}
	
	private void doActionOnSearchOwnerContractsOnBerths() {
		VKupciPlovila kupciPlovilaFilterData = new VKupciPlovila();
		kupciPlovilaFilterData.setOwnerContractOnBerth(true);
		showVesselOwnerManagerView(kupciPlovilaFilterData);
	}
	
	private void doActionOnSearchOpenWorkOrders() {
		VMDeNa mDeNaFilterData = new VMDeNa();
		mDeNaFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		mDeNaFilterData.setStatus(NnstatdnType.OPEN.getCode());
		view.showWorkOrderManagerWithoutTabsView(mDeNaFilterData);
	}
	
	private void doActionOnSearchUninvoicedWorkOrders() {
		VMDeNa mDeNaFilterData = new VMDeNa();
		mDeNaFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		// The uninvoiced search means work orders whose status is CLOSED, and it shares the view
		// with the open-work-order search.
		mDeNaFilterData.setStatus(NnstatdnType.CLOSED.getCode());
		view.showWorkOrderManagerWithoutTabsView(mDeNaFilterData);
	}
	
	private void doActionOnSearchOffers() {
		VMDeNa mDeNaFilterData = new VMDeNa();
		mDeNaFilterData.setType(MDeNa.WorkOrderType.OFFER.getCode());
		// Offers set no status, so every offer is listed, and they get their own column layout.
		mDeNaFilterData.setTablePropertySetId("tablePropertySetIdOffers");
		view.showWorkOrderManagerWithoutTabsView(mDeNaFilterData);
	}
	
	private void doActionOnSearchOpenServices() {
		VStoritve storitveFilterData = new VStoritve();
		// Open services are those not yet marked as invoiced.
		storitveFilterData.setmStoritveInvoiced(false);
		view.showServiceManagerView(storitveFilterData);
	}
	
	private void doActionOnSearchStatementsOfAccounts() {
		view.showSaldkontManagerView(getSaldkontFilterData());
	}

	/**
	 * The start date comes from the database's current date. setShowDefaultDatumDo lets the view
	 * supply its own default end date.
	 */
	private VSaldkont getSaldkontFilterData() {
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontDatumOd(currentDate);
		saldkontFilterData.setShowDefaultDatumDo(true);
		saldkontFilterData.setTablePropertySetId("PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER");
		return saldkontFilterData;
	}
	
	private void doActionOnSearchDeposits() {
		// Starts from the statements-of-accounts filter, then switches it to include and filter on
		// deposits.
		VSaldkont saldkontFilterData = getSaldkontFilterData();
		saldkontFilterData.setFilterDeposits(true);
		saldkontFilterData.setExcludeDeposits(false);
		view.showSaldkontManagerView(saldkontFilterData);
	}
	
	private void doActionOnSearchEvents() {
		// The start-date range is bounded to the database's current date on both ends, so only
		// events beginning today are shown.
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		VDogodki dogodkiFilterData = new VDogodki();
		dogodkiFilterData.setDatumZacetkaOd(currentDate);
		dogodkiFilterData.setDatumZacetkaDo(currentDate);
		view.showEventManagerView(dogodkiFilterData, getClass());
	}
	
	private void doActionOnSearchBoatFiles() {
		view.showVesselFileManagerView(new VDatotekePlovil());
	}
	
	private void doActionOnSearchOwnerFiles() {
		view.showOwnerFileManagerView(new VDatotekeKupcev());
	}
	
	private void doActionOnSearchDocumentFolders() {
		view.showFolderCodeManagerView(new VNmape());
	}

}
