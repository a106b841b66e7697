/*
 * Runs the service search screen. The constructor loads service codes, fills defaults into the
 * VStoritve filter object, builds the view and its tables, and runs a first search. The same
 * filter object goes to the view and to the service table presenter, and every search reads it
 * after search() recomputes the values derived from the service type. Handlers for the search,
 * clear and field-change events lead back to search(). The total shown adds the gross domestic
 * values of the service results and, when work orders are shown, of the work order results.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.SaldkontEdit;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ServiceSearchPresenter extends BasePresenter {
	
	private ServiceSearchView view;
	private ServiceTablePresenter serviceTablePresenter;
	private ServiceWorkOrderTablePresenter workOrdersTablePresenter;
	
	private VStoritve storitveFilterData;
	private List<MNnstomar> mNnstomarList;
	
	/**
	 * Stops field-change handling while init() fills the view. Without it, events fired during
	 * setup would call search() before serviceTablePresenter exists.
	 */
	private boolean viewInitialized = false;
	
	public ServiceSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, ServiceSearchView view, VStoritve storitveFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.storitveFilterData = storitveFilterData;
		// Has to run after storitveFilterData is assigned, because getServiceCodes reads its
		// location and service filter.
		this.mNnstomarList = getServiceCodes();
		viewInitialized = false;
		init();
		viewInitialized = true;
	}
	
	/**
	 * Order matters here. Defaults come before the values derived from them, and the view is built
	 * before tables are added. The work order table comes before the service table because
	 * addServiceTableAndPerformSearch calls search(), which reads workOrdersTablePresenter. In the
	 * reverse order the first total would leave out work orders.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		setDependentFilterValues();
		view.init(storitveFilterData, getDataSourceMap());
		addMnnstomarSelectionTableIfNeeded();
		addWorkOrderTableAndPerformSearch();
		addServiceTableAndPerformSearch();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		setColumnsVisibility();
	}

	/**
	 * The caption is built as translation, boat name and owner, for example "X - Boat / Owner", or
	 * "X - Owner" when the boat has no name. It gets " : " plus the edit-invoice label and invoice
	 * number when an invoice edit id is set.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("SERVICE_NP");
		Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, storitveFilterData.getIdPlovila());
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, storitveFilterData.getIdLastnika());
		if(Objects.nonNull(boat) && StringUtils.isNotBlank(boat.getIme())) {
			caption += " - " + boat.getIme();
		}
		if(Objects.nonNull(owner) && StringUtils.isNotBlank(owner.getName())) {
			caption += (Objects.nonNull(boat) && StringUtils.isNotBlank(boat.getIme()) ? " / " : " - ") + owner.getName();
		}
		if(Objects.nonNull(storitveFilterData.getIdSaldkontEdit())) {
			SaldkontEdit edit = getEjbProxy().getUtils().findEntity(SaldkontEdit.class, storitveFilterData.getIdSaldkontEdit());
			caption += " : " + getProxy().getTranslation("EDIT_INVOICE") + " " + edit.getNRacuna();
		}
		return caption;
	}
	
	/**
	 * Only null or blank values are filled, so values the caller supplied are kept. The manager
	 * filter is set to the logged-in user only when all three hold: the user is marina master, the
	 * owner is unknown and the marina setting is on.
	 */
	private void setDefaultFilterValues() {
		if(Objects.isNull(storitveFilterData.getFilterServicesWithFilledAndEmptyEndDatesSeparately())) {
			storitveFilterData.setFilterServicesWithFilledAndEmptyEndDatesSeparately(true);
		}
		if(Objects.isNull(storitveFilterData.getServiceTypeFilter())) {
			storitveFilterData.setServiceTypeFilter(MStoritve.ServiceTypeFilter.SERVICE_AND_CONTRACT.getCode());
		}
		if(Objects.isNull(storitveFilterData.getmStoritveInvoiced())) {
			storitveFilterData.setmStoritveInvoiced(false);
		}
		if(Objects.isNull(storitveFilterData.getShowQuotes())) {
			storitveFilterData.setShowQuotes(true);
		}
		// When a boat is given, owner filtering is off by default.
		if(Objects.nonNull(storitveFilterData.getIdPlovila()) && Objects.isNull(storitveFilterData.getDoNotfilterByOwner())) {
			storitveFilterData.setDoNotfilterByOwner(true);
		}
		if(Objects.isNull(storitveFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			storitveFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		}
		if(StringUtils.isBlank(storitveFilterData.getKupciManager()) && getProxy().isMarinaMaster()
				&& !storitveFilterData.isOwnerKnown()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER, false)) {
			storitveFilterData.setKupciManager(getProxy().getNuser().getNuser());
		}
	}
	
	/**
	 * Derives vrsta and the status lists from the service type code. Work-order types exclude
	 * offer and closed-offer statuses, offer types include only those two, and every other type
	 * clears both lists. It is re-run on each search so the lists follow the current type.
	 */
	private void setDependentFilterValues() {
		MStoritve.ServiceTypeFilter serviceTypeFilter = MStoritve.ServiceTypeFilter.fromCode(storitveFilterData.getServiceTypeFilter());
		storitveFilterData.setVrsta(serviceTypeFilter.getVrsta());
		if(serviceTypeFilter.isWorkOrder()) {
			storitveFilterData.setmDeNaStatusExcludeList(Arrays.asList(NnstatdnType.OFFER.getCode(), NnstatdnType.CLOSED_OFFER.getCode()));
			storitveFilterData.setmDeNaStatusIncludeList(null);
		} else if(serviceTypeFilter.isOffer()) {
			storitveFilterData.setmDeNaStatusExcludeList(null);
			storitveFilterData.setmDeNaStatusIncludeList(Arrays.asList(NnstatdnType.OFFER.getCode(), NnstatdnType.CLOSED_OFFER.getCode()));
		} else {
			storitveFilterData.setmDeNaStatusExcludeList(null);
			storitveFilterData.setmDeNaStatusIncludeList(null);
		}
	}
	
	public boolean isShowWorkOrders() {
		return getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_WORK_ORDERS_IN_SERVICES);
	}
	
	private void addMnnstomarSelectionTableIfNeeded() {
		// In multi-select mode a selection table takes the place of the single storitev field,
		// which setFieldsVisibility hides.
		if(Utils.getPrimitiveFromBoolean(storitveFilterData.getMultiselectServiceCodeFilter())) {
			view.addMNnstomarSelectionTable("serviceCodeSelectionTablePropertyId");
			view.updateMNnstomarSelectionTable(mNnstomarList);
		}
	}
	
	private void addServiceTableAndPerformSearch() {
		if(isShowWorkOrders()) {
			// With work orders shown, the service table is cut to 8 rows next to the 4-row work
			// order table. This is set before addServiceTable so the table presenter gets it.
			storitveFilterData.setNumberOfRows(8);
		}
		serviceTablePresenter = view.addServiceTable(getProxy(), storitveFilterData);
		search();
	}
	
	private void addWorkOrderTableAndPerformSearch() {
		if(!isShowWorkOrders()) {
			return;
		}
		// The work order filter is built once from the owner and boat at construction, with the
		// status fixed to closed. Later filter edits do not change it.
		VMDeNa mDeNaFilterData = new VMDeNa();
		mDeNaFilterData.setIdLastnika(storitveFilterData.getIdLastnika());
		mDeNaFilterData.setIdPlovila(storitveFilterData.getIdPlovila());
		mDeNaFilterData.setStatus(NnstatdnType.CLOSED.getCode());
		mDeNaFilterData.setNumberOfRows(4);
		workOrdersTablePresenter = view.addWorkOrdersTable(getProxy(), mDeNaFilterData);
	}
	
	/**
	 * The service table is searched from its first page, and then the work order table if it
	 * exists. Each total sums getLastResultList with nulls counted as zero. For example, services
	 * of 100 and 50 plus one work order of 30 give 180.
	 */
	public void search() {
		setDependentFilterValues();
		storitveFilterData.setStoritevList(getSelectedServiceCodeIds());
		serviceTablePresenter.goToFirstPageAndSearch();
		BigDecimal grossDomesticWorkOrdersValueSum = BigDecimal.ZERO;
		if(Objects.nonNull(workOrdersTablePresenter)) {
			workOrdersTablePresenter.goToFirstPageAndSearch();
			grossDomesticWorkOrdersValueSum = workOrdersTablePresenter.getLastResultList().stream().map(s -> NumberUtils.zeroIfNull(s.getSkupaj())).reduce(BigDecimal.ZERO, BigDecimal::add);
		}
		BigDecimal grossDomesticServicesValueSum = serviceTablePresenter.getLastResultList().stream().map(s -> NumberUtils.zeroIfNull(s.getBrutoDomacaVrednost())).reduce(BigDecimal.ZERO, BigDecimal::add);
		view.setSumBrutoDomacaVrednostFieldValue(NumberUtils.sum(grossDomesticServicesValueSum, grossDomesticWorkOrdersValueSum));
	}
	
	/**
	 * Returns the codes of the entries flagged selected in the current list, or an empty list when
	 * none are flagged.
	 */
	private List<String> getSelectedServiceCodeIds() {
		return mNnstomarList.stream().filter(t -> Utils.getPrimitiveFromBoolean(t.getSelected())).map(MNnstomar::getSifra).collect(Collectors.toList());
	}
	
	/**
	 * Keys match the filter property ids used by the view and by the field-change handler. The
	 * "storitev" entry loads service codes again instead of reusing mNnstomarList.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("serviceTypeFilter", new ListDataSource<>(MStoritve.ServiceTypeFilter.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("nnstomarFilter", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis", true), Nnstofilter.class));
		dataSourceMap.put("storitev", new ListDataSource<>(getServiceCodes(), MNnstomar.class));
		dataSourceMap.put("kupciManager", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user", true), Nuser.class));
		dataSourceMap.put("kupciVrsta", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis", true), Nnvrskup.class));
		return dataSourceMap;
	}
	
	private List<MNnstomar> getServiceCodes() {
		MNnstomar serviceCodeFilterData = new MNnstomar();
		serviceCodeFilterData.setNnlocationId(storitveFilterData.getNnlocationId());
		serviceCodeFilterData.setFilter(storitveFilterData.getNnstomarFilter());
		serviceCodeFilterData.setLocationCanBeEmpty(true);
		serviceCodeFilterData.setWebAppUse(YesNoKey.YES.engVal());
		serviceCodeFilterData.setAkt(YesNoKey.YES.engVal());
		return getEjbProxy().getServiceCode().getMNnstomarResultList(getMarinaProxy(), -1, -1, serviceCodeFilterData, null);
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// The location field is shown only when the locations module is on and no owner is known.
		// The owner-related fields below follow the same known-owner rule.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false) && !storitveFilterData.isOwnerKnown());
		view.setStoritevFieldVisible(!Utils.getPrimitiveFromBoolean(storitveFilterData.getMultiselectServiceCodeFilter()));
		view.setDoNotFilterByOwnerFieldVisible(storitveFilterData.getIdPlovila() != null);
		view.setBoatCoownerFieldVisible(!storitveFilterData.isOwnerKnown());
		view.setKupciManagerFieldVisible(!storitveFilterData.isOwnerKnown());
		view.setKupciVrstaFieldVisible(!storitveFilterData.isOwnerKnown());
		view.setIdImportBatchFieldVisible(!storitveFilterData.isOwnerKnown());
		view.setServiceHideStornoFieldVisible(false);
	}
	
	private void setColumnsVisibility() {
		boolean financialViewRight = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
		view.setMDeNaStevilkaColumnVisible(financialViewRight);
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		search();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
		doActionOnFilterValueChange();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Date changes return here, so they neither search nor update columns.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "date")) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnstomarFilter")) {
			doActionOnServiceFilterFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "serviceTypeFilter")) {
			doActionOnServiceTypeFilterFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "mStoritveInvoiced")) {
			doActionOnServiceInvoicedFieldValueChange();
		}
		// Every property that gets past the checks, including those without a specific branch,
		// ends in a column update and possibly a search.
		doActionOnFilterValueChange();
	}

	private void doActionOnNnlocationFieldValueChange() {
		updateServiceCodeSelections();
	}
	
	/**
	 * Reloads codes using the current location and service filter. It replaces the list that
	 * getSelectedServiceCodeIds reads, and refreshes the single field and, in multi-select mode,
	 * the table.
	 */
	private void updateServiceCodeSelections() {
		mNnstomarList = getServiceCodes();
		view.updateStoritevField(mNnstomarList);
		if(Utils.getPrimitiveFromBoolean(storitveFilterData.getMultiselectServiceCodeFilter())) {
			view.updateMNnstomarSelectionTable(mNnstomarList);
		}
	}
	
	private void doActionOnServiceFilterFieldValueChange() {
		updateServiceCodeSelections();
	}
	
	private void doActionOnServiceTypeFilterFieldValueChange() {
		setDependentFilterValues();
	}
	
	private void doActionOnServiceInvoicedFieldValueChange() {
		// When invoiced is turned off, hide-storno is reset to false before its field is hidden,
		// so a hidden field keeps no active value.
		if(!storitveFilterData.getmStoritveInvoiced()) {
			view.setServiceHideStornoFieldValue(false);
		}
		view.setServiceHideStornoFieldVisible(storitveFilterData.getmStoritveInvoiced());
	}
	
	/**
	 * Only the PC version searches on each filter change. Otherwise the search waits for the
	 * search button event.
	 */
	private void doActionOnFilterValueChange() {
		setColumnsVisibility();
		if(getProxy().isPcVersion()) {
			search();
		}
	}
	
	public ServiceTablePresenter getServiceTablePresenter() {
		return serviceTablePresenter;
	}

	public ServiceWorkOrderTablePresenter getWorkOrderTablePresenter() {
		return workOrdersTablePresenter;
	}
	
	public VStoritve getStoritveFilterData() {
		return storitveFilterData;
	}

	public ServiceSearchView getServiceSearchView() {
		return view;
	}

}
