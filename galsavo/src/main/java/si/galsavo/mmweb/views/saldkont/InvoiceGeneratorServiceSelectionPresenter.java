/*
 * Drives the invoice generator's service selection screen through three linked selections: the
 * chosen service filters narrow the list of service codes, and the chosen codes decide which
 * services the service table searches for. The constructor fills in missing filter defaults,
 * initialises the view and then builds the filter, code and service tables in that order, because
 * the code table reads the selected filters and the service search reads the selected codes. Event
 * bus handlers react to check boxes, header clicks, date stepping, search, clear and row clicks by
 * changing the same selected lists that were handed to the view. When a service selection request
 * event arrives, the selected services are attached to it and it is posted again on the global
 * bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.service.ServiceTablePresenter;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonForwardClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class InvoiceGeneratorServiceSelectionPresenter extends BasePresenter {

	/**
	 * Property ids of the select column in each table; header click events are compared with them,
	 * and header captions are set through them.
	 */
	public static final String SERVICE_FILTER_TABLE_COLUMN_ID = "serviceFilterTableColumnId";
	public static final String SERVICE_CODE_TABLE_COLUMN_ID = "serviceCodeTableColumnId";
	public static final String SERVICE_TABLE_COLUMN_ID = "serviceTableColumnId";

	private InvoiceGeneratorServiceSelectionView view;
	private ServiceTablePresenter serviceTablePresenter;

	/**
	 * Filter bean shared with the view and the service table; search writes the selected code
	 * values into it before each query.
	 */
	private VStoritve storitveFilterData;
	private List<VStoritve> selectedServices;

	private List<Nnstofilter> serviceFilters;
	private List<Nnstofilter> selectedServiceFilters;

	/**
	 * Three lists: every active code loaded once, the subset matching the selected filters that
	 * the table shows, and the checked codes whose sifra values drive the search.
	 */
	private List<MNnstomar> serviceCodes;
	private List<MNnstomar> serviceCodesFiltered;
	private List<MNnstomar> selectedServiceCodes;

	/**
	 * Select-all toggles for the header click; services start switched on and codes start off, so
	 * the first code header click selects all.
	 */
	private boolean selectAllServiceCodes;
	private boolean selectAllServices;

	public InvoiceGeneratorServiceSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceGeneratorServiceSelectionView view, VStoritve storitveFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.storitveFilterData = storitveFilterData;
		this.selectedServices = new ArrayList<>();
		this.selectedServiceFilters = new ArrayList<>();
		this.selectedServiceCodes = new ArrayList<>();
		this.selectAllServices = true;
		// init must run last, after the selected lists exist, because the tables are built from
		// them.
		init();
	}

	private void init() {
		setDefaultFilterValues();
		view.init(storitveFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addAndUpdateTables();
	}

	/**
	 * Each default fills only a null field, so values the caller passed in are kept; the dates
	 * span the first to the last day of the current database month, for example day 1 to day 30 in
	 * a 30-day month.
	 */
	private void setDefaultFilterValues() {
		if(Objects.isNull(storitveFilterData.getVrsta())) {
			storitveFilterData.setmStoritveVrstaList(Arrays.asList(MStoritve.Vrsta.SERVICE.getCode(), MStoritve.Vrsta.CONTRACT.getCode()));
		}
		if(Objects.isNull(storitveFilterData.getmStoritveInvoiced())) {
			storitveFilterData.setmStoritveInvoiced(false);
		}
		// A location is filled in only when the locations module is active.
		if(Objects.isNull(storitveFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			storitveFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		}
		if(Objects.isNull(storitveFilterData.getFilterServicesWithFilledAndEmptyEndDatesSeparately())) {
			storitveFilterData.setFilterServicesWithFilledAndEmptyEndDatesSeparately(true);
		}
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(Objects.isNull(storitveFilterData.getDateFromFilter())) {
			storitveFilterData.setDateFromFilter(currentDate.withDayOfMonth(1));
		}
		if(Objects.isNull(storitveFilterData.getDateToFilter())) {
			storitveFilterData.setDateToFilter(currentDate.withDayOfMonth(currentDate.lengthOfMonth()));
		}
		if(Objects.isNull(storitveFilterData.getExcludeZeroAmount())) {
			// Zero-amount services are excluded unless the setting asks to show them; with the
			// setting's default of false, the exclusion is on.
			storitveFilterData.setExcludeZeroAmount(!getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_SHOW_ZERO_AMOUNT_SERVICES, false));
		}
	}
	
	/**
	 * Lists for the filter fields, keyed by field name: the current user's active locations, and
	 * the active customer types ordered by opis.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("kupciVrsta", new ListDataSource<Nnvrskup>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis", true), Nnvrskup.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location field is always read-only, and it is shown only when the locations module
		// is active.
		view.setNnlocationIdFieldEnabled(false);
	}

	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	/**
	 * The order matters, since each table reads the selections made for the one before it.
	 */
	private void addAndUpdateTables() {
		addAndUpdateServiceFilterTable();
		
		addAndUpdateServiceCodeTable();
		
		addAndUpdateServiceTable();
	}
	
	private void addAndUpdateServiceFilterTable() {
		view.addServiceFilterTable(selectedServiceFilters);
		updateServiceFilterTable();
	}
	
	private void updateServiceFilterTable() {
		// Reloads every filter entry ordered by opis and keeps it for later refreshes after a
		// clear.
		serviceFilters = getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis", true);
		view.updateServiceFilterTable(serviceFilters);
	}
	
	private void addAndUpdateServiceCodeTable() {
		// Codes are loaded and preselected before the table is added, so the default ticks are
		// present when it first renders.
		serviceCodes = getServiceCodes();
		addServiceCodesForDefaultSelection();
		view.addServiceCodeTable(selectedServiceCodes);
		updateServiceCodeTable();
	}
	
	private List<MNnstomar> getServiceCodes() {
		return getEjbProxy().getServiceCode().getMNnstomarResultList(getMarinaProxy(), -1, -1, getServiceCodeFilterData(), null);
	}
	
	private MNnstomar getServiceCodeFilterData() {
		// Only active codes are asked for; with the locations module on, codes must match the
		// chosen location or have no location at all.
		MNnstomar serviceCodeFilterData = new MNnstomar();
		serviceCodeFilterData.setAkt(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceCodeFilterData.setNnlocationId(storitveFilterData.getNnlocationId());
			serviceCodeFilterData.setLocationCanBeEmpty(true);
		}
		return serviceCodeFilterData;
	}

	/**
	 * Preselects each code flagged for auto invoicing among those passing the current filters; at
	 * construction no filter is selected yet, so every loaded code is considered.
	 */
	private void addServiceCodesForDefaultSelection() {
		List<MNnstomar> serviceCodes = getFilteredServiceCodes();
		for(MNnstomar serviceCode : serviceCodes) {
			if(serviceCode.isForAutoInvoicing()) {
				selectedServiceCodes.add(serviceCode);
			}
		}
	}

	private List<MNnstomar> getFilteredServiceCodes() {
		List<Long> selectedServiceFilterIds = getSelectedServiceFilterIds();
		// An empty filter selection keeps every code; with filters 3 and 5 selected, only codes
		// whose getFilter is 3 or 5 remain.
		return serviceCodes.stream().filter(s -> Utils.isNullOrEmpty(selectedServiceFilterIds) || selectedServiceFilterIds.contains(s.getFilter())).collect(Collectors.toList());
	}

	private List<Long> getSelectedServiceFilterIds() {
		return selectedServiceFilters.stream().map(Nnstofilter::getId).collect(Collectors.toList());
	}

	
	private void updateServiceCodeTable() {
		serviceCodesFiltered = getFilteredServiceCodes();
		view.updateServiceCodeTable(serviceCodesFiltered);
	}

	
	private void addAndUpdateServiceTable() {
		// Page size of ten is set on the filter bean before the table presenter is created from
		// it.
		storitveFilterData.setNumberOfRows(10);
		// The returned presenter runs every later search, so it has to exist before search is
		// called.
		serviceTablePresenter = view.addServiceTable(getProxy(), storitveFilterData, selectedServices);
		search();
	}
	
	/**
	 * Writes the selected code sifra values into the filter, resets the service selection to all,
	 * then searches again from the first page.
	 */
	public void search() {
		storitveFilterData.setStoritevList(getSelectedServiceCodeIds());
		reselectAllServices();
		serviceTablePresenter.goToFirstPageAndSearch();
	}

	private List<String> getSelectedServiceCodeIds() {
		return selectedServiceCodes.stream().map(MNnstomar::getSifra).collect(Collectors.toList());
	}

	/**
	 * Clearing first and then forcing the flag on makes every search start with all listed
	 * services checked, whatever was ticked before.
	 */
	private void reselectAllServices() {
		selectedServices.clear();
		selectAllServices = true;
		selectOrDeselectAllServices();
	}
	
	private void selectOrDeselectAllServices() {
		// One caption marks select-all as on and the other as off.
		view.setServiceTableHeaderCaption(SERVICE_TABLE_COLUMN_ID, selectAllServices ? "&#x2611;" : "&#x2610;");
		if(selectAllServices) {
			selectAllServices();
		} else {
			selectedServices.clear();
		}
	}
	
	private void selectAllServices() {
		// Services are added only if their id is not already selected, so repeated calls add no
		// duplicates.
		for(VStoritve service : serviceTablePresenter.getAllResultList()) {
			if(getServiceFromSelectedListById(service.getIdStoritve()) == null) {
				selectedServices.add(service);
			}
		}
	}

	private VStoritve getServiceFromSelectedListById(Long idStoritve) {
		for(VStoritve selectedService : selectedServices) {
			// Ids are compared through NumberUtils by value rather than by Long identity.
			if(NumberUtils.isEqualTo(selectedService.getIdStoritve(), idStoritve)) {
				return selectedService;
			}
		}
		return null;
	}

	@Subscribe
	public void handleEvent(ButtonBackClickedEvent event) {
		// Only the date-from stepper reacts; back clicks from other fields are ignored.
		if(StringUtils.areTrimmedStrEql(event.getId(), "dateFromFilter")) {
			doActionOnDateBackClick();
		}
	}

	private void doActionOnDateBackClick() {
		addMonthsToDateFromFilterAndRefreshDateToFilter(-1L);
	}

	/**
	 * Steps date-from by whole months, starting from today's database date when it is empty;
	 * plusMonths keeps the day, clamped to the length of the target month, so stepping back from
	 * the 31st to a 30-day month gives the 30th, and date-to becomes that month's last day.
	 */
	private void addMonthsToDateFromFilterAndRefreshDateToFilter(long months) {
		LocalDate dateFromFilter = Objects.nonNull(storitveFilterData.getDateFromFilter()) ? storitveFilterData.getDateFromFilter() : getEjbProxy().getUtils().getCurrentDBLocalDate();
		dateFromFilter = dateFromFilter.plusMonths(months);
		view.setDateFromFilterFieldValue(dateFromFilter);
		view.setDateToFilterFieldValue(dateFromFilter.withDayOfMonth(dateFromFilter.lengthOfMonth()));
	}
	
	@Subscribe
	public void handleEvent(ButtonForwardClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), "dateFromFilter")) {
			doActionOnDateForwardClick();
		}
	}

	private void doActionOnDateForwardClick() {
		addMonthsToDateFromFilterAndRefreshDateToFilter(1L);
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		search();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		clearAllFilters();
	}
	
	/**
	 * Clears the code and filter selections and four text filters; the dates, location and other
	 * defaults stay as they are.
	 */
	private void clearAllFilters() {
		clearServiceFiltersAndCodesSelection();
		view.setIdImportBatchFieldValue(null);
		view.setPlovilaImeFieldValue(null);
		view.setOwnerFilterFieldValue(null);
		view.setKupciVrstaFieldValue(null);
	}
	
	/**
	 * Filters are cleared before the code table is recomputed, so the refresh shows every loaded
	 * code again.
	 */
	private void clearServiceFiltersAndCodesSelection() {
		clearServiceFiltersSelection();
		clearServiceCodesSelection();
		updateServiceCodeTable();
	}

	private void clearServiceFiltersSelection() {
		selectedServiceFilters.clear();
		view.updateServiceFilterTable(serviceFilters);
	}

	private void clearServiceCodesSelection() {
		selectedServiceCodes.clear();
		// Redraws with the old filtered list; callers recompute the list afterwards when the
		// filters have changed.
		view.updateServiceCodeTable(serviceCodesFiltered);
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// The property id is cast to String, so header columns are expected to use String ids.
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), SERVICE_CODE_TABLE_COLUMN_ID)) {
			doActionOnSelectedServiceCodeColumnClick();
		} else if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), SERVICE_TABLE_COLUMN_ID)) {
			doActionOnSelectedServiceColumnClick();
		}
	}

	private void doActionOnSelectedServiceCodeColumnClick() {
		// Flips the flag, then applies it to the codes currently shown.
		selectAllServiceCodes = !selectAllServiceCodes;
		selectOrDeselectAllServiceCodesAndRefresh();
	}
	
	private void selectOrDeselectAllServiceCodesAndRefresh() {
		selectOrDeselectAllServiceCodes();
		view.updateServiceCodeTable(serviceCodesFiltered);
	}

	private void selectOrDeselectAllServiceCodes() {
		view.setServiceCodeTableHeaderCaption(SERVICE_CODE_TABLE_COLUMN_ID, selectAllServiceCodes ? "&#x2611;" : "&#x2610;");
		if(selectAllServiceCodes) {
			selectAllServiceCodes();
		} else {
			selectedServiceCodes.clear();
		}
	}

	/**
	 * Only the codes now visible are added, matched by trimmed sifra; deselecting clears the whole
	 * list, hidden codes included.
	 */
	private void selectAllServiceCodes() {
		for(MNnstomar serviceCode : serviceCodesFiltered) {
			if(!selectedServiceCodes.stream().anyMatch(s -> StringUtils.areTrimmedStrEql(s.getSifra(), serviceCode.getSifra()))) {
				selectedServiceCodes.add(serviceCode);
			}
		}
	}
	
	private void doActionOnSelectedServiceColumnClick() {
		selectAllServices = !selectAllServices;
		selectOrDeselectAllServicesAndRefresh();
	}

	private void selectOrDeselectAllServicesAndRefresh() {
		selectOrDeselectAllServices();
		// Re-runs the current search without going back to the first page or resetting the
		// selection again.
		serviceTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Dispatches on the bean's runtime class; a branch matches when that class is the entity
		// class itself or one of its supertypes.
		if(Objects.isNull(event.getBean())) {
			return;
		} else if(event.getBean().getClass().isAssignableFrom(Nnstofilter.class)) {
			Nnstofilter serviceFilter = (Nnstofilter) event.getBean();
			doActionServiceFilterSelection(serviceFilter, event.isChecked());
		}else if(event.getBean().getClass().isAssignableFrom(MNnstomar.class)) {
			MNnstomar serviceCode = (MNnstomar) event.getBean();
			doActionServiceCodeSelection(serviceCode, event.isChecked());
		} else if(event.getBean().getClass().isAssignableFrom(VStoritve.class)) {
			VStoritve service = (VStoritve) event.getBean();
			doActionOnServiceSelection(service, event.isChecked());
		}
	}
	
	/**
	 * Any filter change drops every checked code and recomputes the visible codes for the new
	 * filter set.
	 */
	private void doActionServiceFilterSelection(Nnstofilter serviceFilter, boolean selected) {
		if(selected) {
			selectServiceFilter(serviceFilter);
		} else {
			deselectServiceFilterById(serviceFilter.getId());
		}
		clearServiceCodesSelection();
		updateServiceCodeTable();
	}

	private void selectServiceFilter(Nnstofilter serviceFilter) {
		// Null beans and filters already selected by id are ignored.
		if(Objects.nonNull(serviceFilter) && Objects.isNull(getServiceFilterFromSelectedListById(serviceFilter.getId()))) {
			selectedServiceFilters.add(serviceFilter);
		}
	}

	private Nnstofilter getServiceFilterFromSelectedListById(Long id) {
		return selectedServiceFilters.stream().filter(sf -> NumberUtils.isEqualTo(sf.getId(), id)).findFirst().orElse(null);
	}
	
	private void deselectServiceFilterById(Long id) {
		Nnstofilter serviceFilterToRemove = getServiceFilterFromSelectedListById(id);
		if(Objects.nonNull(serviceFilterToRemove)) {
			selectedServiceFilters.remove(serviceFilterToRemove);
		}
	}
	
	private void doActionServiceCodeSelection(MNnstomar serviceCode, boolean selected) {
		if(selected) {
			selectServiceCode(serviceCode);
		} else {
			// Removal looks the code up by trimmed sifra, so a different instance with the same
			// code still unticks the stored one.
			deselectServiceCodeBySifra(serviceCode.getSifra());
		}
	}

	private void selectServiceCode(MNnstomar serviceCode) {
		if(Objects.nonNull(serviceCode) && Objects.isNull(getServiceCodeFromSelectedListBySifra(serviceCode.getSifra()))) {
			selectedServiceCodes.add(serviceCode);
		}
	}
	
	private MNnstomar getServiceCodeFromSelectedListBySifra(String sifra) {
		return selectedServiceCodes.stream().filter(sc -> StringUtils.areTrimmedStrEql(sc.getSifra(), sifra)).findFirst().orElse(null);
	}

	private void deselectServiceCodeBySifra(String sifra) {
		MNnstomar serviceCodeToRemove = getServiceCodeFromSelectedListBySifra(sifra);
		if(Objects.nonNull(serviceCodeToRemove)) {
			selectedServiceCodes.remove(serviceCodeToRemove);
		}
	}
	
	private void doActionOnServiceSelection(VStoritve service, boolean selected) {
		if(selected) {
			selectService(service);
		} else {
			deselectServiceByIdStoritve(service.getIdStoritve());
		}
	}

	private void selectService(VStoritve service) {
		if(Objects.nonNull(service) && Objects.isNull(getServiceFromSelectedListById(service.getIdStoritve()))) {
			selectedServices.add(service);
		}
	}
	
	private void deselectServiceByIdStoritve(Long idStoritve) {
		VStoritve serviceToRemove = getServiceFromSelectedListById(idStoritve);
		if(Objects.nonNull(serviceToRemove)) {
			selectedServices.remove(serviceToRemove);
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Only service rows are handled; other tables' right clicks fall through.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VStoritve.class)) {
			doActionOnServiceRightClickSelection((VStoritve) event.getSelectedBean());
		}
	}

	private void doActionOnServiceRightClickSelection(VStoritve service) {
		// Vessel info takes precedence over owner info; nothing opens when both ids are empty or
		// zero.
		if(NumberUtils.isNotEmptyOrZero(service.getIdPlovila())) {
			view.showVesselOwnerInfoView(service.getIdPlovila());
		} else if (NumberUtils.isNotEmptyOrZero(service.getIdLastnika())) {
			view.showOwnerInfoView(service.getIdLastnika());
		}
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VStoritve.class)) {
			doActionOnServiceLeftClickSelection((VStoritve) event.getSelectedBean());
		}
	}

	private void doActionOnServiceLeftClickSelection(VStoritve service) {
		// The form is given the full entity loaded by the row's id, not the table row itself.
		view.showServiceFormView(getEjbProxy().getUtils().findEntity(MStoritve.class, service.getIdStoritve()));
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		// Refreshes the results after a save, then unticks the saved service if it no longer
		// appears in the latest result list.
		serviceTablePresenter.search();
		deselectServiceIfNotPresentInResultsAnymore(event.getEntity().getIdVps());
	}
	
	private void deselectServiceIfNotPresentInResultsAnymore(Long idStoritve) {
		VStoritve selectedService = getServiceFromSelectedListById(idStoritve);
		if(Objects.nonNull(selectedService) && serviceTablePresenter.getLastResultList().stream().noneMatch(s -> NumberUtils.isEqualTo(s.getIdStoritve(), idStoritve))) {
			selectedServices.remove(selectedService);
		}
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceGeneratorServiceSelectionEvent event) {
		// The live selection list is attached rather than a copy, then the event goes out on the
		// global bus.
		event.setSelectedServices(selectedServices);
		getGlobalEventBus().post(event);
	}

	public ServiceTablePresenter getServiceTablePresenter() {
		return serviceTablePresenter;
	}

	public VStoritve getStoritveFilterData() {
		return storitveFilterData;
	}

	public InvoiceGeneratorServiceSelectionView getView() {
		return view;
	}
}
