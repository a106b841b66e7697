/*
 * Runs the screen that picks samples for the invoice generator. It fills default filter values,
 * builds three tables (service filters, service codes, samples) and keeps one selection list per
 * table in step with checkbox, header, button and click events received through @Subscribe
 * handlers. Chosen service filters narrow the service code table. The sifra values of the chosen
 * codes become the sample filter's storitev list before each search, and each search selects every
 * found sample again. When an InvoiceGeneratorSampleSelectionEvent arrives, the current sample
 * selection is attached to it and the event is posted on the global bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.ArrayList;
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
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.service.SampleTablePresenter;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonForwardClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class InvoiceGeneratorSampleSelectionPresenter extends BasePresenter {

	/**
	 * Property ids of the checkbox columns. The TableHeaderClickEvent handler routes header clicks
	 * by comparing the trimmed property id with the service code and sample ids.
	 */
	public static final String SERVICE_FILTER_TABLE_COLUMN_ID = "serviceFilterTableColumnId";
	public static final String SERVICE_CODE_TABLE_COLUMN_ID = "serviceCodeTableColumnId";
	public static final String SAMPLE_TABLE_COLUMN_ID = "sampleTableColumnId";
	
	private InvoiceGeneratorSampleSelectionView view;

	private SampleTablePresenter sampleTablePresenter;

	/**
	 * Passed by reference to view.init and addSampleTable, so the defaults and the storitev list
	 * written here go into the same object those calls received.
	 */
	private VMVzorciPs sampleFilterData;

	/**
	 * This instance is handed to addSampleTable and is only cleared or mutated afterwards, never
	 * reassigned; replacing it would break the link with the sample table.
	 */
	private List<VMVzorciPs> selectedSamples;
	
	private List<Nnstofilter> serviceFilters;
	/**
	 * Handed to addServiceFilterTable, so the same rule holds: mutate it, don't reassign it.
	 */
	private List<Nnstofilter> selectedServiceFilters;
	
	private List<MNnstomar> serviceCodes;
	/**
	 * Subset of serviceCodes shown in the code table: only codes whose filter id is among the
	 * selected filters, or all codes when no filter is selected.
	 */
	private List<MNnstomar> serviceCodesFiltered;
	/**
	 * Handed to addServiceCodeTable; its entries are kept unique by trimmed sifra.
	 */
	private List<MNnstomar> selectedServiceCodes;
	/**
	 * Starts false, so the first header click on the code column selects every visible code.
	 */
	private boolean selectAllServiceCodes;
	/**
	 * Header toggle state for the sample column. The constructor sets it to true so that the first
	 * search selects every result.
	 */
	private boolean selectAllSamples;

	public InvoiceGeneratorSampleSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, InvoiceGeneratorSampleSelectionView view, VMVzorciPs sampleFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sampleFilterData = sampleFilterData;
		this.selectedSamples = new ArrayList<>();
		this.selectedServiceFilters = new ArrayList<>();
		this.selectedServiceCodes = new ArrayList<>();
		this.selectAllSamples = true;

		// The constructor runs init, so the view must be usable before the presenter exists.
		init();
	}

	private void init() {
		// Defaults are written before view.init so the view receives an already filled filter
		// object.
		setDefaultFilterValues();
		view.init(sampleFilterData, getDataSourceMap());
		setFieldsCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addAndUpdateTables();
	}
	
	private void setDefaultFilterValues() {
		// Each default applies only when the field is null or blank, so values supplied by the
		// caller are kept.
		if(Objects.isNull(sampleFilterData.getFilterForInvoiceGenerator())) {
			sampleFilterData.setFilterForInvoiceGenerator(true);
		}
		if (Objects.isNull(sampleFilterData.getPogodbaNnlocationId()) &&
				getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			sampleFilterData.setPogodbaNnlocationId(getMarinaProxy().getLocationId());
		}
		if (StringUtils.isBlank(sampleFilterData.getActive())) {
			sampleFilterData.setActive(YesNoKey.YES.engVal());
		}
		if(Objects.isNull(sampleFilterData.getUnreversed())) {
			sampleFilterData.setUnreversed(true);
		}
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(Objects.isNull(sampleFilterData.getDateFromFilter())) {
			// The default range is the whole current month; for example, on the 15th of a 30-day
			// month it runs from the 1st to the 30th.
			sampleFilterData.setDateFromFilter(currentDate.withDayOfMonth(1));
		}
		if(Objects.isNull(sampleFilterData.getDateToFilter())) {
			sampleFilterData.setDateToFilter(currentDate.withDayOfMonth(currentDate.lengthOfMonth()));
		}
		if(Objects.isNull(sampleFilterData.getExcludeZeroAmount())) {
			// Stored as the inverse of the show-zero-amount setting: when that setting reads
			// false, zero-amount services are excluded.
			sampleFilterData.setExcludeZeroAmount(!getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
					SNastavitveNaziv.INVOICE_GENERATOR_SHOW_ZERO_AMOUNT_SERVICES, false));
		}
	}

	/**
	 * Lookup lists for the filter form, keyed by field name: the locations active for the current
	 * user, and the active customer types ordered by opis.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("pogodbaNnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("kupciVrsta", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis", true), Nnvrskup.class));
		return dataSourceMap;
	}
	
	private void setFieldsCaptions() {
		setForwardButtonCaption();
	}
	
	/**
	 * The work-orders setting takes precedence over the services setting; when neither is on, the
	 * button reads as a preview.
	 */
	private void setForwardButtonCaption() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_WORK_ORDERS_SELECTION, false)) {
			view.setForwardButtonCaption(getProxy().getTranslation("WORK_ORDERS"));
		}else if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_SERVICES_SELECTION, false)) {
			view.setForwardButtonCaption(getProxy().getTranslation("OPEN_SERVICES"));
		}else {
			view.setForwardButtonCaption(getProxy().getTranslation("PREVIEW_NS"));
		}
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location field is always disabled; its value comes only from the defaults or from
		// the caller.
		view.setPogodbaNnlocationIdFieldEnabled(false);
	}
	
	private void setFieldsVisibility() {
		view.setPogodbaNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	/**
	 * Order matters. Filters come first and start empty, so the code step sees every code. The
	 * sample table comes last because its search reads the selected codes.
	 */
	private void addAndUpdateTables() {
		addAndUpdateServiceFilterTable();
		addAndUpdateServiceCodeTable();
		addAndUpdateSampleTable();
	}
	
	private void addAndUpdateServiceFilterTable() {
		view.addServiceFilterTable(selectedServiceFilters);
		updateServiceFilterTable();
	}
	
	private void updateServiceFilterTable() {
		// Reloads every Nnstofilter entry ordered by opis and keeps the list so that clearing can
		// redraw it without another query.
		serviceFilters = getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis", true);
		view.updateServiceFilterTable(serviceFilters);
	}
	
	private void addAndUpdateServiceCodeTable() {
		// Service codes are loaded only here; later filtering and clearing work on this cached
		// list.
		serviceCodes = getServiceCodes();
		// Codes marked for auto invoicing are preselected before the table is added, so the
		// selection list already holds them when it is passed to the view.
		addServiceCodesForDefaultSelection();
		view.addServiceCodeTable(selectedServiceCodes);
		updateServiceCodeTable();
	}
	
	private List<MNnstomar> getServiceCodes() {
		return getEjbProxy().getServiceCode().getMNnstomarResultList(getMarinaProxy(), -1, -1, getServiceCodeFilterData(), null);
	}
	
	/**
	 * Asks for active codes only. With the locations module on, it also limits them to the
	 * filter's location while still allowing codes with an empty location.
	 */
	private MNnstomar getServiceCodeFilterData() {
		MNnstomar serviceCodeFilterData = new MNnstomar();
		serviceCodeFilterData.setAkt(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceCodeFilterData.setNnlocationId(sampleFilterData.getPogodbaNnlocationId());
			serviceCodeFilterData.setLocationCanBeEmpty(true);
		}
		return serviceCodeFilterData;
	}
	
	private void addServiceCodesForDefaultSelection() {
		// This local list shadows the field. At init no filter is selected yet, so every loaded
		// code is checked for auto invoicing.
		List<MNnstomar> serviceCodes = getFilteredServiceCodes();
		for(MNnstomar serviceCode : serviceCodes) {
			if(serviceCode.isForAutoInvoicing()) {
				selectedServiceCodes.add(serviceCode);
			}
		}
	}
	
	private List<MNnstomar> getFilteredServiceCodes() {
		List<Long> selectedServiceFilterIds = getSelectedServiceFilterIds();
		// An empty selection means no narrowing. For example, with filter ids [3] selected, a code
		// with filter 3 is kept and one with filter 5 is dropped; with no filter selected, both
		// are kept.
		return serviceCodes.stream()
				.filter(s -> Utils.isNullOrEmpty(selectedServiceFilterIds) || selectedServiceFilterIds.contains(s.getFilter()))
				.collect(Collectors.toList());
	}
	
	private List<Long> getSelectedServiceFilterIds() {
		return selectedServiceFilters.stream().map(Nnstofilter::getId).collect(Collectors.toList());
	}
	
	private void updateServiceCodeTable() {
		serviceCodesFiltered = getFilteredServiceCodes();
		view.updateServiceCodeTable(serviceCodesFiltered);
	}

	private void addAndUpdateSampleTable() {
		sampleTablePresenter = view.addSampleTable(getProxy(), sampleFilterData, selectedSamples);
		search();
	}

	/**
	 * Copies the selected codes' sifra values into the filter, resets the sample selection to
	 * select-all, then reloads the sample table from its first page.
	 */
	public void search() {
		sampleFilterData.setStoritevList(getSelectedServiceCodeIds());
		
		reselectAllSamples();
		
		sampleTablePresenter.goToFirstPageAndSearch();
	}
	
	private List<String> getSelectedServiceCodeIds() {
		return selectedServiceCodes.stream().map(MNnstomar::getSifra).collect(Collectors.toList());
	}
	
	/**
	 * Forces the header back to checked whatever its previous state, then selects whatever
	 * getAllResultList returns at that moment.
	 */
	private void reselectAllSamples() {
		selectedSamples.clear();
		selectAllSamples = true;
		selectOrDeselectAllSamples();
	}

	private void selectOrDeselectAllSamples() {
		// header shows a checked or unchecked ballot box
		view.setSampleTableHeaderCaption(SAMPLE_TABLE_COLUMN_ID, selectAllSamples ? "&#x2611;" : "&#x2610;");
		if(selectAllSamples) {
			selectAllSamples();
		}else {
			selectedSamples.clear();
		}
	}
	
	/**
	 * Adds only samples whose idVps is not already selected, so repeated calls never create
	 * duplicates.
	 */
	private void selectAllSamples() {
		for(VMVzorciPs sample : sampleTablePresenter.getAllResultList()) {
			if(getSampleFromSelectedListById(sample.getIdVps()) == null) {
				selectedSamples.add(sample);
			}
		}
	}
	
	/**
	 * Linear scan comparing ids with NumberUtils.isEqualTo; returns null when no selected sample
	 * matches.
	 */
	private VMVzorciPs getSampleFromSelectedListById(Long idVps) {
		for (VMVzorciPs selectedSample : selectedSamples) {
			if (NumberUtils.isEqualTo(selectedSample.getIdVps(), idVps)) {
				return selectedSample;
			}
		}
		return null;
	}

	@Subscribe
	public void handleEvent(ButtonBackClickedEvent event) {
		// Only the arrows of the date-from field react; other back buttons are ignored.
		if(StringUtils.areTrimmedStrEql(event.getId(), "dateFromFilter")) {
			doActionOnDateBackClick();
		}
	}
	
	private void doActionOnDateBackClick() {
		addMonthsToDateFromFilterAndRefreshDateToFilter(-1L);
	}
	
	/**
	 * Falls back to the current database date when date-from is empty, shifts it by the given
	 * months and sets date-to to the end of that month. java.time clamps the day, so day 31 plus
	 * one month becomes the next month's last day.
	 */
	private void addMonthsToDateFromFilterAndRefreshDateToFilter(long months) {
		LocalDate dateFromFilter = Objects.nonNull(sampleFilterData.getDateFromFilter()) ? sampleFilterData.getDateFromFilter() 
				: getEjbProxy().getUtils().getCurrentDBLocalDate();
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
	 * Clears the service selections and the vessel, owner and customer type fields. It leaves the
	 * dates and location untouched and does not search.
	 */
	private void clearAllFilters() {
		clearServiceFiltersAndCodesSelection();
		view.setPlovilaImeFieldValue(null);
		view.setOwnerFieldValue(null);
		view.setKupciVrstaFieldValue(null);
	}
	
	/**
	 * Both selections are cleared before the code table is recomputed, so the table then shows all
	 * codes.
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
		view.updateServiceCodeTable(serviceCodesFiltered);
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// The property id is cast to String before the trimmed comparison.
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), SERVICE_CODE_TABLE_COLUMN_ID)) {
			doActionOnSelectedServiceCodeColumnClick();
		}else if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), SAMPLE_TABLE_COLUMN_ID)) {
			doActionOnSelectedSampleColumnClick();
		}
	}
	
	private void doActionOnSelectedServiceCodeColumnClick() {
		selectAllServiceCodes = !selectAllServiceCodes;
		selectOrDeselectAllServiceCodesAndRefresh();
	}
	
	private void selectOrDeselectAllServiceCodesAndRefresh() {
		selectOrDeselectAllServiceCodes();
		view.updateServiceCodeTable(serviceCodesFiltered);
	}

	private void selectOrDeselectAllServiceCodes() {
		// header shows a checked or unchecked ballot box
		view.setServiceCodeTableHeaderCaption(SERVICE_CODE_TABLE_COLUMN_ID, selectAllServiceCodes ? "&#x2611;" : "&#x2610;");
		if(selectAllServiceCodes) {
			selectAllServiceCodes();
		}else {
			selectedServiceCodes.clear();
		}
	}

	/**
	 * Selects only the codes visible in the filtered table and skips any code whose trimmed sifra
	 * is already selected.
	 */
	private void selectAllServiceCodes() {
		for(MNnstomar serviceCode : serviceCodesFiltered) {
			if(selectedServiceCodes.stream().noneMatch(s -> StringUtils.areTrimmedStrEql(s.getSifra(), serviceCode.getSifra()))) {
				selectedServiceCodes.add(serviceCode);
			}
		}
	}
	
	private void doActionOnSelectedSampleColumnClick() {
		selectAllSamples = !selectAllSamples;
		selectOrDeselectAllSamplesAndRefresh();
	}
	
	/**
	 * Uses search() rather than goToFirstPageAndSearch() so the table redraws with the new
	 * checkbox state.
	 */
	private void selectOrDeselectAllSamplesAndRefresh() {
		selectOrDeselectAllSamples();
		sampleTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Events without a bean are ignored.
		if (Objects.isNull(event.getBean())) {
			return;
		}

		// isAssignableFrom is called on the bean's class, so it matches only when that class is
		// Nnstofilter or a supertype of it; a subclass instance would fall through.
		if (event.getBean().getClass().isAssignableFrom(Nnstofilter.class)) {
			Nnstofilter serviceFilter = (Nnstofilter) event.getBean();
			doActionServiceFilterSelection(serviceFilter, event.isChecked());
		}else if (event.getBean().getClass().isAssignableFrom(MNnstomar.class)) {
			MNnstomar serviceCode = (MNnstomar) event.getBean();
			doActionServiceCodeSelection(serviceCode, event.isChecked());
		}else if (event.getBean().getClass().isAssignableFrom(VMVzorciPs.class)) {
			VMVzorciPs sample = (VMVzorciPs) event.getBean();
			doActionOnSampleSelection(sample, event.isChecked());
		}
	}
	
	private void doActionServiceFilterSelection(Nnstofilter serviceFilter, boolean selected) {
		if (selected) {
			selectServiceFilter(serviceFilter);
		} else {
			deselectServiceFilterById(serviceFilter.getId());
		}
		
		// Any filter change drops every chosen service code and recomputes the visible codes, so
		// code choices never carry over to a new filter set.
		clearServiceCodesSelection();
		updateServiceCodeTable();
	}
	
	private void selectServiceFilter(Nnstofilter serviceFilter) {
		// Null filters and ids already in the list are skipped, keeping the selection unique by
		// id.
		if (Objects.nonNull(serviceFilter) && Objects.isNull(getServiceFilterFromSelectedListById(serviceFilter.getId()))) {
			selectedServiceFilters.add(serviceFilter);
		}
	}
	
	private Nnstofilter getServiceFilterFromSelectedListById(Long id) {
		return selectedServiceFilters.stream()
				.filter(sf -> NumberUtils.isEqualTo(sf.getId(), id))
				.findFirst()
				.orElse(null);
	}

	private void deselectServiceFilterById(Long id) {
		Nnstofilter serviceFilterToRemove = getServiceFilterFromSelectedListById(id);
		if (Objects.nonNull(serviceFilterToRemove)) {
			selectedServiceFilters.remove(serviceFilterToRemove);
		}
	}
	
	private void doActionServiceCodeSelection(MNnstomar serviceCode, boolean selected) {
		if (selected) {
			selectServiceCode(serviceCode);
		} else {
			deselectServiceCodeBySifra(serviceCode.getSifra());
		}
	}
	
	private void selectServiceCode(MNnstomar serviceCode) {
		// Null codes and codes whose trimmed sifra is already selected are skipped.
		if (Objects.nonNull(serviceCode) && Objects.isNull(getServiceCodeFromSelectedListBySifra(serviceCode.getSifra()))) {
			selectedServiceCodes.add(serviceCode);
		}
	}

	private MNnstomar getServiceCodeFromSelectedListBySifra(String sifra) {
		return selectedServiceCodes.stream()
				.filter(sc -> StringUtils.areTrimmedStrEql(sc.getSifra(), sifra))
				.findFirst()
				.orElse(null);
	}

	private void deselectServiceCodeBySifra(String sifra) {
		MNnstomar serviceCodeToRemove = getServiceCodeFromSelectedListBySifra(sifra);
		if (Objects.nonNull(serviceCodeToRemove)) {
			selectedServiceCodes.remove(serviceCodeToRemove);
		}
	}

	/**
	 * A single checkbox change leaves the select-all flag and the header caption as they are.
	 */
	private void doActionOnSampleSelection(VMVzorciPs sample, boolean selected) {
		if(selected) {
			selectSample(sample);
		}else {
			deselectSampleByIdVps(sample.getIdVps());
		}
	}
	
	private void selectSample(VMVzorciPs sample) {
		if(Objects.nonNull(sample) && Objects.isNull(getSampleFromSelectedListById(sample.getIdVps()))) {
			selectedSamples.add(sample);
		}
	}
	
	private void deselectSampleByIdVps(Long idVps) {
		VMVzorciPs sampleToRemove = getSampleFromSelectedListById(idVps);
		if(Objects.nonNull(sampleToRemove)) {
			selectedSamples.remove(sampleToRemove);
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Acts only when a bean is selected and the target class is VMVzorciPs or a subclass of
		// it.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VMVzorciPs.class)) {
			doActionOnSampleRightClickSelection((VMVzorciPs) event.getSelectedBean());
		}
	}
	
	private void doActionOnSampleRightClickSelection(VMVzorciPs sample) {
		// A vessel id takes precedence over an owner id; null or zero ids are skipped, and if both
		// are missing nothing opens.
		if(NumberUtils.isNotEmptyOrZero(sample.getPogodbaIdPlovila())) {
			view.showVesselOwnerInfoView(sample.getPogodbaIdPlovila());
		}else if(NumberUtils.isNotEmptyOrZero(sample.getPogodbaIdLastnika())) {
			view.showOwnerInfoView(sample.getPogodbaIdLastnika());
		}
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VMVzorciPs.class)) {
			doActionOnSampleLeftClickSelection((VMVzorciPs) event.getSelectedBean());
		}
	}
	
	private void doActionOnSampleLeftClickSelection(VMVzorciPs sample) {		
		// Loads the full MVzorciPs entity by idVps for the form instead of passing the table row.
		view.showSampleFormView(getEjbProxy().getUtils().findEntity(MVzorciPs.class, sample.getIdVps()));
	} 
	
	@Subscribe
	public void handleEvent(SampleEvents.SampleWriteToDBSuccessEvent event) {
		// The refresh runs before the deselect check because that check reads getLastResultList.
		sampleTablePresenter.search();
		
		deselectSampleIfNotPresentInResultsAnymore(event.getEntity().getIdVps());
	}
	
	private void deselectSampleIfNotPresentInResultsAnymore(Long idVps) {
		VMVzorciPs selectedSample = getSampleFromSelectedListById(idVps);
		// A sample stays selected only while it still appears in the latest result list.
		if(Objects.nonNull(selectedSample) && sampleTablePresenter.getLastResultList().stream()
				.noneMatch(ss -> NumberUtils.isEqualTo(ss.getIdVps(), idVps))) {
			selectedSamples.remove(selectedSample);
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceGeneratorSampleSelectionEvent event) {
		// Attaches the live selection list itself rather than a copy before posting the event on
		// the global bus.
		event.setSelectedSamples(selectedSamples);
		getGlobalEventBus().post(event);
	}

	public SampleTablePresenter getSampleTablePresenter() {
		return sampleTablePresenter;
	}

	public VMVzorciPs getSampleFilterData() {
		return sampleFilterData;
	}

	public InvoiceGeneratorSampleSelectionView getView() {
		return view;
	}

}
