/*
 * Presenter for the invoice generator step that picks which work order services to invoice. The
 * constructor first fills defaults on the shared VStoritve filter object. It then builds the view
 * and adds three linked tables: service filters, service codes narrowed by the chosen filters, and
 * the services themselves, which are searched through a ServiceTablePresenter. Each table's
 * checked rows live in a list, and search() turns the checked codes into the service query and
 * resets the service selection to all rows. Bus handlers react to date, header, checkbox and row
 * clicks. The final selection event optionally recalculates prices and is then reposted on the
 * global bus with the selected services.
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
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.service.ServiceTablePresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonForwardClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class InvoiceGeneratorWorkOrderServiceSelectionPresenter extends BasePresenter {

	public static final String SERVICE_FILTER_TABLE_COLUMN_ID = "serviceFilterTableColumnId";
	/**
	 * The code and service column ids are compared with TableHeaderClickEvent property ids to
	 * decide which table's select-all toggle was clicked.
	 */
	public static final String SERVICE_CODE_TABLE_COLUMN_ID = "serviceCodeTableColumnId";
	public static final String SERVICE_TABLE_COLUMN_ID = "serviceTableColumnId";
	
	private InvoiceGeneratorWorkOrderServiceSelectionView view;
	private WorkOrderSearchWithoutTabsPresenter workOrderSearchPresenter;
	private ServiceTablePresenter serviceTablePresenter;
	
	/**
	 * Query criteria for the services table: passed to view.addServiceTable and changed in place
	 * before each search, for example with the selected code list or the chosen work order id.
	 */
	private VStoritve storitveFilterData;
	/**
	 * The three selected lists are handed to the view when their tables are added, and the code
	 * only clears or adds to them, never reassigns them.
	 */
	private List<VStoritve> selectedServices;
	private List<Nnstofilter> serviceFilters;
	private List<Nnstofilter> selectedServiceFilters;
	private List<MNnstomar> serviceCodes;
	/**
	 * serviceCodes narrowed to the currently selected filters; recomputed by
	 * updateServiceCodeTable and used as the scope of the select-all for codes.
	 */
	private List<MNnstomar> serviceCodesFiltered;
	private List<MNnstomar> selectedServiceCodes;
	
	/**
	 * selectAllServiceCodes starts false by default while the constructor sets selectAllServices
	 * to true, so the first header click on codes selects all and on services deselects all.
	 */
	private boolean selectAllServiceCodes;
	private boolean selectAllServices;
	
	public InvoiceGeneratorWorkOrderServiceSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceGeneratorWorkOrderServiceSelectionView view, VStoritve storitveFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.storitveFilterData = storitveFilterData;
		// The lists are created before init() because init passes them to the view tables and the
		// default code selection adds to selectedServiceCodes.
		selectedServices = new ArrayList<>();
		selectedServiceFilters = new ArrayList<>();
		selectedServiceCodes = new ArrayList<>();
		selectAllServices = true;
		init();
	}
	
	private void init() {
		setDefaultFilterValues();
		view.init(storitveFilterData, getDataSourceMap());
		setFieldsCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addAndUpdateTables();
	}
	
	/**
	 * Every default is applied only when the caller left the value null or blank, so values
	 * already present in storitveFilterData are kept.
	 */
	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(storitveFilterData.getmDeNaType())) {
			storitveFilterData.setmDeNaType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		}
		if(Objects.isNull(storitveFilterData.getVrsta())) {
			storitveFilterData.setmStoritveVrstaList(Arrays.asList(MStoritve.Vrsta.WORK_ORDER.getCode()));
		}
		if(Objects.isNull(storitveFilterData.getmStoritveInvoiced())) {
			storitveFilterData.setmStoritveInvoiced(false);
		}
		if(Objects.isNull(storitveFilterData.getFilterForInvoiceGenerator())) {
			storitveFilterData.setFilterForInvoiceGenerator(true);
		}
		if(Objects.isNull(storitveFilterData.getComplete())) {
			storitveFilterData.setComplete(Const.ONE_HUNDRED);
		}
		if(Objects.isNull(storitveFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			storitveFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		}
		
		// Defaults the range to the whole current month by database date: for a current date in a
		// 30-day month, from becomes day 1 and to becomes day 30.
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(Objects.isNull(storitveFilterData.getDateFromFilter())) {
			storitveFilterData.setDateFromFilter(currentDate.withDayOfMonth(1));
		}
		if(Objects.isNull(storitveFilterData.getDateToFilter())) {
			storitveFilterData.setDateToFilter(currentDate.withDayOfMonth(currentDate.lengthOfMonth()));
		}
		if(Objects.isNull(storitveFilterData.getExcludeZeroAmount())) { //invoice generator show zero amount setting inverted is default filter value
			storitveFilterData.setExcludeZeroAmount(!getEjbProxy().getSettings()
					.getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_SHOW_ZERO_AMOUNT_SERVICES, false));
		}
	}
	
	/**
	 * Keys are view field ids: nnlocationId lists the locations active for the current user, and
	 * kupciVrsta lists active Nnvrskup entries ordered by opis.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation()
				.getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("kupciVrsta", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis", true), Nnvrskup.class));
		return dataSourceMap;
	}
	
	private void setFieldsCaptions() {
		setForwardButtonCaption();
	}
	
	private void setForwardButtonCaption() {
		// With services selection enabled the forward button opens the services step, otherwise it
		// goes straight to the preview caption.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_SERVICES_SELECTION, false)) {
			view.setForwardButtonCaption(getProxy().getTranslation("OPEN_SERVICES"));
		}else {
			view.setForwardButtonCaption(getProxy().getTranslation("PREVIEW_NS"));
		}
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Location is fixed from the marina default and the work order number can only be filled
		// through the work order search dialog, so both fields are read-only.
		view.setFieldEnabledById("nnlocationId", false);
		view.setFieldEnabledById("mDeNaStevilka", false);
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	/**
	 * Order matters: code filtering reads selectedServiceFilters, and the service search reads
	 * selectedServiceCodes, so each table must be prepared before the next.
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
		serviceFilters = getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis", true);
		view.updateServiceFilterTable(serviceFilters);
	}
	
	private void addAndUpdateServiceCodeTable() {
		serviceCodes = getServiceCodes();
		addServiceCodesForDefaultSelection();
		view.addServiceCodeTable(selectedServiceCodes);
		updateServiceCodeTable();
	}
	
	private List<MNnstomar> getServiceCodes(){
		return getEjbProxy().getServiceCode().getMNnstomarResultList(getMarinaProxy(), -1, -1, getServiceCodeFilterData(), null);
	}
	
	private MNnstomar getServiceCodeFilterData() {
		MNnstomar serviceCodeFilterData = new MNnstomar();
		serviceCodeFilterData.setAkt(YesNoKey.YES.engVal());
		
		// With the locations module on, service codes are limited to the filter's location as set
		// by setDefaultFilterValues.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceCodeFilterData.setNnlocationId(storitveFilterData.getNnlocationId());
			serviceCodeFilterData.setLocationCanBeEmpty(true);
		}
		
		return serviceCodeFilterData;
	}
	
	/**
	 * Pre-checks every code flagged for auto invoicing; at construction no filter is selected yet,
	 * so all loaded codes are considered.
	 */
	private void addServiceCodesForDefaultSelection() {
		List<MNnstomar> serviceCodes = getFilteredServiceCodes();
		for(MNnstomar serviceCode : serviceCodes) {
			if(serviceCode.isForAutoInvoicing()) {
				selectedServiceCodes.add(serviceCode);
			}
		}
	}
	
	/**
	 * An empty filter selection means no narrowing: with filters of id 3 selected only codes whose
	 * getFilter() is 3 remain, with none selected every code remains.
	 */
	private List<MNnstomar> getFilteredServiceCodes(){
		List<Long> selectedServiceFilterIds = getSelectedServiceFilterIds();
		return serviceCodes.stream()
				.filter(s -> Utils.isNullOrEmpty(selectedServiceFilterIds) || selectedServiceFilterIds.contains(s.getFilter()))
				.collect(Collectors.toList());
	}
	
	private List<Long> getSelectedServiceFilterIds(){
		return selectedServiceFilters.stream().map(Nnstofilter::getId).collect(Collectors.toList());
	}
	
	private void updateServiceCodeTable() {
		serviceCodesFiltered = getFilteredServiceCodes();
		view.updateServiceCodeTable(serviceCodesFiltered);
	}
	
	private void addAndUpdateServiceTable() {
		// Page size of the services table.
		storitveFilterData.setNumberOfRows(10);
		serviceTablePresenter = view.addServiceTable(getProxy(), storitveFilterData, selectedServices);
		search();
	}
	
	/**
	 * Called at construction, on search click and after a work order is chosen; each call discards
	 * manual service deselections and returns to the first page.
	 */
	public void search() {
		storitveFilterData.setStoritevList(getSelectedServiceCodeIds());
		reselectAllServices();
		serviceTablePresenter.goToFirstPageAndSearch();
	}
	
	private List<String> getSelectedServiceCodeIds(){
		return selectedServiceCodes.stream().map(MNnstomar::getSifra).collect(Collectors.toList());
	}
	
	private void reselectAllServices() {
		selectedServices.clear();
		selectAllServices = true;
		selectOrDeselectAllServices();
	}
	
	private void selectOrDeselectAllServices() {
		// The header shows a checked box while all services are selected and an empty box
		// otherwise.
		view.setServiceTableHeaderCaption(SERVICE_TABLE_COLUMN_ID, selectAllServices ? "&#x2611;" : "&#x2610;");
		if(selectAllServices) {
			selectAllServices();
		}else {
			selectedServices.clear();
		}
	}
	
	private void selectAllServices() {
		// Adds each row of the table's full result list that is not already selected, matched by
		// idStoritve, so repeated calls never create duplicates.
		for(VStoritve service : serviceTablePresenter.getAllResultList()) {
			if(getServiceFromSelectedListById(service.getIdStoritve()) == null) {
				selectedServices.add(service);
			}
		}
	}
	
	/**
	 * Linear scan comparing ids with NumberUtils.isEqualTo; returns null when the id is not
	 * selected.
	 */
	private VStoritve getServiceFromSelectedListById(Long idStoritve) {
		for(VStoritve selectedService : selectedServices) {
			if(NumberUtils.isEqualTo(selectedService.getIdStoritve(), idStoritve)) {
				return selectedService;
			}
		}
		return null;
	}

	@Subscribe
	public void handleEvent(ButtonBackClickedEvent event) {
		// Only the back button of the dateFromFilter field is handled; other back buttons are
		// ignored.
		if(StringUtils.areTrimmedStrEql(event.getId(), "dateFromFilter")) {
			doActionOnDateBackClick();
		}
	}
	
	private void doActionOnDateBackClick() {
		addMonthsToDateFromFilterAndRefreshDateToFilter(-1);
	}
	
	/**
	 * Moves from-date by whole months and sets to-date to that month's last day; java.time clamps
	 * the day, so a from-date on the 31st moved into a 30-day month lands on the 30th. Only the
	 * view fields are set here, and no search is run.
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
		addMonthsToDateFromFilterAndRefreshDateToFilter(1);
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderSearchWithoutTabsViewEvent event) {
		// Opens the work order search with empty criteria and keeps its presenter so the later
		// selection handler can close the dialog.
		workOrderSearchPresenter = view.showWorkOrderSearchWithoutTabsView(new VMDeNa());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only selections whose target class is assignable from VMDeNa are treated as a work order
		// pick.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VMDeNa.class)) {
			doActionOnWorkOrderSelection((VMDeNa) event.getSelectedBean());
		}
	}
	
	private void doActionOnWorkOrderSelection(VMDeNa workOrder) {
		// Relies on workOrderSearchPresenter having been stored by the show event handler before
		// any work order row is selected.
		workOrderSearchPresenter.getWorkOrderSearchWithoutTabsView().closeView();
		storitveFilterData.setIdDn(workOrder.getIdDn());
		view.setMDeNaStevilkaFieldValue(workOrder.getStevilka());
		// The chosen work order id is written into the query and searched at once, while the view
		// shows its number.
		search();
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
	 * Resets the selections and the text filters but leaves the dates and location untouched and
	 * runs no search; results change only on the next search.
	 */
	private void clearAllFilters() {
		clearServiceFiltersAndCodesSelection();
		storitveFilterData.setIdDn(null);
		view.setMDeNaStevilkaFieldValue(null);
		view.setPlovilaImeFieldValue(null);
		view.setOwnerFilterFieldValue(null);
		view.setKupciVrstaFieldValue(null);
	}
	
	private void clearServiceFiltersAndCodesSelection() {
		clearServiceFiltersSelection();
		clearServiceCodesSelection();
		// Recomputes serviceCodesFiltered, which with no filters selected shows every code again.
		updateServiceCodeTable();
	}
	
	private void clearServiceFiltersSelection() {
		selectedServiceFilters.clear();
		view.updateServiceFilterTable(serviceFilters);
	}
	
	/**
	 * Refreshes the table with the previous filtered list; callers that changed filters call
	 * updateServiceCodeTable right after.
	 */
	private void clearServiceCodesSelection() {
		selectedServiceCodes.clear();
		view.updateServiceCodeTable(serviceCodesFiltered);
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// The property id is cast to String, and only the two selection column ids trigger an
		// action.
		if(StringUtils.areTrimmedStrEql((String)event.getPropertyId(), SERVICE_CODE_TABLE_COLUMN_ID)) {
			doActionOnSelectedServiceCodeColumnClick();
		}else if(StringUtils.areTrimmedStrEql((String)event.getPropertyId(), SERVICE_TABLE_COLUMN_ID)) {
			doActionOnSelectedServiceColumnClick();
		}
	}
	
	private void doActionOnSelectedServiceCodeColumnClick() {
		// Flips the toggle; the header caption and the selection follow from its new value.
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
		}else {
			selectedServiceCodes.clear();
		}
	}
	
	private void selectAllServiceCodes() {
		// Only codes visible under the current filters are added, matched by trimmed sifra; codes
		// selected earlier but now hidden stay selected.
		for(MNnstomar serviceCode : serviceCodesFiltered) {
			if(selectedServiceCodes.stream().noneMatch(s -> StringUtils.areTrimmedStrEql(s.getSifra(), serviceCode.getSifra()))) {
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
		// Re-runs the table search on the current page, unlike search(), so the checkbox column
		// reflects the changed selection.
		serviceTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Dispatches on the bean's runtime class; isAssignableFrom is true when that class is the
		// named class or a supertype of it.
		if(Objects.isNull(event.getBean())) {
			return;
		}
		if(event.getBean().getClass().isAssignableFrom(Nnstofilter.class)) {
			Nnstofilter serviceFilter = (Nnstofilter) event.getBean();
			doActionServiceFilterSelection(serviceFilter, event.isChecked());
		}else if(event.getBean().getClass().isAssignableFrom(MNnstomar.class)) {
			MNnstomar serviceCode = (MNnstomar) event.getBean();
			doActionServiceCodeSelection(serviceCode, event.isChecked());
		}else if(event.getBean().getClass().isAssignableFrom(VStoritve.class)) {
			VStoritve service = (VStoritve) event.getBean();
			doActionOnServiceSelection(service, event.isChecked());
		}
	}
	
	private void doActionServiceFilterSelection(Nnstofilter serviceFilter, boolean selected) {
		if(selected) {
			selectServiceFilter(serviceFilter);
		}else {
			deselectServiceFilterById(serviceFilter.getId());
		}
		// Any filter change clears the code selection and reapplies the filter, but the services
		// table is not searched until search() runs.
		clearServiceCodesSelection();
		updateServiceCodeTable();
	}
	
	private void selectServiceFilter(Nnstofilter serviceFilter) {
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
	
	/**
	 * Codes are matched by trimmed sifra, so a bean that is a different instance with the same
	 * code is still removed on uncheck.
	 */
	private void doActionServiceCodeSelection(MNnstomar serviceCode, boolean selected) {
		if(selected) {
			selectServiceCode(serviceCode);
		}else {
			deselectServiceCodeBySifra(serviceCode.getSifra());
		}
	}
	
	private void selectServiceCode(MNnstomar serviceCode) {
		// Null beans and codes already selected under the same trimmed sifra are ignored.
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
	
	/**
	 * Services are matched by idStoritve for both adding and removing.
	 */
	private void doActionOnServiceSelection(VStoritve service, boolean selected) {
		if(selected) {
			selectService(service);
		}else {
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
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VStoritve.class)) {
			doActionOnServiceRightClickSelection((VStoritve) event.getSelectedBean());
		}
	}
	
	private void doActionOnServiceRightClickSelection(VStoritve service) {
		// A vessel is preferred over an owner; when both ids are null or zero nothing opens.
		if(NumberUtils.isNotEmptyOrZero(service.getIdPlovila())) {
			view.showVesselOwnerInfoView(service.getIdPlovila());
		}else if(NumberUtils.isNotEmptyOrZero(service.getIdLastnika())) {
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
		// Loads the full MStoritve entity by the row's idStoritve for the edit form.
		view.showServiceFormView(getEjbProxy().getUtils().findEntity(MStoritve.class, service.getIdStoritve()));
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		// After a save the table is searched again, and the saved service, identified by getIdVps,
		// is dropped from the selection if the new results no longer contain it.
		serviceTablePresenter.search();
		deselectServiceIfNotPresentInResultsAnymore(event.getEntity().getIdVps());
	}
	
	private void deselectServiceIfNotPresentInResultsAnymore(Long idStoritve) {
		VStoritve selectedService = getServiceFromSelectedListById(idStoritve);
		// Checks the last result list of the re-run search; a selected service still listed stays
		// selected.
		if(Objects.nonNull(selectedService) &&
				serviceTablePresenter.getLastResultList().stream().noneMatch(s -> NumberUtils.isEqualTo(s.getIdStoritve(), idStoritve))) {
			selectedServices.remove(selectedService);
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceGeneratorWorkOrderServiceSelectionEvent event) {
		// With the auto price setting on, only selected services that are open and whose
		// workersChargeable string reads as true get prices recalculated from work, then the table
		// is reloaded.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_AUTO_CALC_PRICE_FROM_WORK, false)) {
			List<Long> serviceIdsForWorkCalc = selectedServices.stream().filter(s -> s.isOpen())
					.filter(s -> StringUtils.getBoolFromEngStr(s.getWorkersChargeable())).map(s -> s.getIdStoritve()).collect(Collectors.toList());
			getEjbProxy().getServices().calculateServicePricesFromWork(getMarinaProxy(), serviceIdsForWorkCalc);
			serviceTablePresenter.search();
		}
		
		// The same event object is reposted on the global bus carrying the live selectedServices
		// list.
		event.setSelectedServices(selectedServices);
		getGlobalEventBus().post(event);
	}

	public ServiceTablePresenter getServiceTablePresenter() {
		return serviceTablePresenter;
	}

	public VStoritve getStoritveFilterData() {
		return storitveFilterData;
	}
	
	public InvoiceGeneratorWorkOrderServiceSelectionView getView() {
		return view;
	}

}
