/*
 * Drives the reservation management search form: it fills defaults into one VReservation filter
 * object, builds the option lists for the view's fields, and reacts to search, clear, field-change
 * and tab-change events received through @Subscribe handlers. The same filter object is passed to
 * the view and to the table presenter, so values written here are what the table presenter
 * searches with. The section type decides which category tabs (PC version) or option group
 * (otherwise) are shown and whether the date fields are filled and enabled. Selecting a tab sets
 * the category and runs a search at once. Construction runs the whole setup with viewInitialized
 * false, so field-change events raised during setup are ignored.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.enums.ReservationsManagementCategoryType;
import si.galsavo.mm.enums.ReservationsManagementSectionType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;

public class ReservationManagementSearchPresenter extends BasePresenter {
	
	private ReservationManagementSearchView view;
	/**
	 * Shared filter object, mutated in place here and read by the view and the table presenter.
	 */
	private VReservation reservationFilterData;
	private ReservationManagementTablePresenter reservationManagementTablePresenter;
	/**
	 * Guard for the FormFieldValueChangedEvent handler; it stays false for the whole of init(), so
	 * value changes made while the view is being built do not trigger date, dock or section
	 * reactions.
	 */
	private boolean viewInitialized = false; 
	
	public ReservationManagementSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ReservationManagementSearchView view, VReservation reservationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.reservationFilterData = reservationFilterData;
		viewInitialized = false;
		init();
		viewInitialized = true;
	}
	
	/**
	 * Order matters: defaults must be in the filter before the table presenter and the view
	 * receive it. The location field must be added before enabling is decided, because
	 * setFieldsEnabledOrDisabled checks whether it exists. The section-type action runs last; on
	 * the PC version it rebuilds the tabs and so triggers the first search.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		reservationManagementTablePresenter = view.getReservationManagementTablePresenter(getProxy(), reservationFilterData);
		view.init(reservationFilterData, getDataSourceMap());
		addOrReplaceComponents();
		view.addReservationsManagementTable();
		setFieldsEnabledOrDisabled();
		doActionOnSectionTypeChange();
	}

	protected String getViewCaption() {
		return getProxy().getTranslation("RESERVATIONS_MANAGEMENT");
	}

	/**
	 * Section type falls back to a marina setting, and category falls back to the first category
	 * of that section. The active category is then copied into its per-section field, and any
	 * per-section field still blank gets that section's first category. Example: blank section,
	 * setting PLAN, gives category PLAN_ARRIVAL and categoryPlan PLAN_ARRIVAL, while
	 * categoryAlarm, categoryCurrent and categoryArrivalsDepartures get ALARM_ARRIVAL,
	 * CURRENT_PRESENT and ARRIVALS.
	 */
	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(reservationFilterData.getSectionType())) {
			reservationFilterData.setSectionType(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_RESERVATIONS_MANAGEMENT_SECTION, false));
		}
		if(StringUtils.isBlank(reservationFilterData.getCategory())) {
			if(reservationFilterData.getReservationSectionType().isAlarm()) {
				reservationFilterData.setCategory(ReservationsManagementCategoryType.ALARM_ARRIVAL.name());
			} else if(reservationFilterData.getReservationSectionType().isPlan()) {
				reservationFilterData.setCategory(ReservationsManagementCategoryType.PLAN_ARRIVAL.name());
			} else if(reservationFilterData.getReservationSectionType().isCurrent()) {
				reservationFilterData.setCategory(ReservationsManagementCategoryType.CURRENT_PRESENT.name());
			} else if(reservationFilterData.getReservationSectionType().isArrivalsDepartures()) {
				reservationFilterData.setCategory(ReservationsManagementCategoryType.ARRIVALS.name());
			}
		}
		// Copies the active category into the field of its own section, so that section's option
		// group opens with it selected rather than with the default filled in below.
		if(reservationFilterData.getReservationCategoryType().isAlarm()) {
			reservationFilterData.setCategoryAlarm(reservationFilterData.getCategory());
		} else if(reservationFilterData.getReservationCategoryType().isPlan()) {
			reservationFilterData.setCategoryPlan(reservationFilterData.getCategory());
		} else if(reservationFilterData.getReservationCategoryType().isCurrent()) {
			reservationFilterData.setCategoryCurrent(reservationFilterData.getCategory());
		} else if(reservationFilterData.getReservationCategoryType().isArrivalsOrDepartures()) {
			reservationFilterData.setCategoryArrivalsDepartures(reservationFilterData.getCategory());
		}
		if(StringUtils.isBlank(reservationFilterData.getCategoryAlarm())) {
			reservationFilterData.setCategoryAlarm(ReservationsManagementCategoryType.ALARM_ARRIVAL.name());
		}
		if(StringUtils.isBlank(reservationFilterData.getCategoryPlan())) {
			reservationFilterData.setCategoryPlan(ReservationsManagementCategoryType.PLAN_ARRIVAL.name());
		}
		if(StringUtils.isBlank(reservationFilterData.getCategoryCurrent())) {
			reservationFilterData.setCategoryCurrent(ReservationsManagementCategoryType.CURRENT_PRESENT.name());
		}
		if(StringUtils.isBlank(reservationFilterData.getCategoryArrivalsDepartures())) {
			reservationFilterData.setCategoryArrivalsDepartures(ReservationsManagementCategoryType.ARRIVALS.name());
		}
		// A location is preset only when the locations module is on; otherwise the location filter
		// stays null.
		if(reservationFilterData.getLocationFilter() == null) {
			if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
				reservationFilterData.setLocationFilter(getProxy().getLocationId());
			}
		}
		if(Objects.isNull(reservationFilterData.getRezervacPrivezObjekt())) {
			reservationFilterData.setRezervacPrivezObjekt(getProxy().getAreaCode());
		}
		// Derives the location filter split from the category just settled, so the first search
		// already uses it.
		setCalculatedFilterValues();
	}
	
	/**
	 * Builds a new map on every call, keyed by the filter property names the view fields use. Each
	 * entry wraps the selectable values with the type of their items.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("sectionType", new ListDataSource<>(ReservationsManagementSectionType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("categoryAlarm", new ListDataSource<>(ReservationsManagementCategoryType.getAvailableAlarmTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("categoryPlan", new ListDataSource<>(ReservationsManagementCategoryType.getAvailablePlanTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("categoryCurrent", new ListDataSource<>(ReservationsManagementCategoryType.getAvailableCurrentTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("categoryArrivalsDepartures", new ListDataSource<>(ReservationsManagementCategoryType.getAvailableArrivalsDeparturesTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("locationFilter", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		
		dataSourceMap.put("statusRezervac", new ListDataSource<>(RezervacStatusRezervac.getActiveRezervacTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("rezervacPrivezObjekt", new ListDataSource<>(getEjbProxy().getBerthLocation().getAreasForUser(getProxy().getNuser()), Nnobjekt.class));
		// Docks depend on the current location and area filters, so this list reflects the filter
		// at the time of the call; updateDocks reloads it when either changes.
		dataSourceMap.put("rezervacPrivezKategorija", new ListDataSource<>(getDocks(), Nnpomol.class));
		dataSourceMap.put("tipRezervac", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NtipRezervac.class, "active", YesNoKey.YES.engVal(), "opis", true), NtipRezervac.class));
		return dataSourceMap;
	}
	
	/**
	 * Uses a Nnpomol instance only as a filter probe, carrying the location filter and the area
	 * code from the reservation filter.
	 */
	private List<Nnpomol> getDocks() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(reservationFilterData.getLocationFilter());
		nnpomolFilterData.setAreaCode(reservationFilterData.getRezervacPrivezObjekt());
		return getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), -1, -1, nnpomolFilterData, null);
	}

	/**
	 * The location field exists only with the locations module; without it,
	 * isLocationFieldInitialized guards the later calls that touch the field.
	 */
	private void addOrReplaceComponents() {
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			view.addLocationField(3);
		}
	}
	
	/**
	 * Location and area can be changed only by users with the matching switch right; the location
	 * check comes first because the field may not have been added.
	 */
	private void setFieldsEnabledOrDisabled() {
		if(view.isLocationFieldInitialized()) {
			view.setLocationFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		}
		view.setRezervacPrivezObjektFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_AREA));
	}

	/**
	 * The non-PC layout has option groups instead of tabs, so no tab event has set the category;
	 * it is taken from the visible group before the location split is recomputed and the search
	 * runs.
	 */
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		if(!getProxy().isPcVersion()) {
			setCategoryFromOptionGroup();
		}
		setCalculatedFilterValues();
		reservationManagementTablePresenter.performSearch();
		view.showResultsOnSearch();
	}
	
	/**
	 * The checks run in a fixed order and the first visible group wins; if none is visible the
	 * category keeps its previous value.
	 */
	private void setCategoryFromOptionGroup() {
		if(view.isCategoryAlarmOptionGroupVisible()) {
			reservationFilterData.setCategory(reservationFilterData.getCategoryAlarm());
		} else if(view.isCategoryPlanOptionGroupVisible()) {
			reservationFilterData.setCategory(reservationFilterData.getCategoryPlan());
		} else if(view.isCategoryCurrentOptionGroupVisible()) {
			reservationFilterData.setCategory(reservationFilterData.getCategoryCurrent());
		} else if(view.isCategoryArrivalsDeparturesOptionGroupVisible()) {
			reservationFilterData.setCategory(reservationFilterData.getCategoryArrivalsDepartures());
		}
	}

	/**
	 * Clears only the record filters; section, category and date fields keep their values. The
	 * location is cleared only for users allowed to switch location, so a user without that right
	 * keeps the preset location.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.setIdRezervacFieldValue(null);
		view.setPloviloFieldValue(null);
		view.setOwnerFieldValue(null);
		view.setRezervacPrivezObjektFieldValue(null);
		view.setRezervacPrivezKategorijaFieldValue(null);
		view.setPrivezFieldValue(null);
		view.setStatusRezervacFieldValue(null);
		if(view.isLocationFieldInitialized() && getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION)) {
			view.setLocationFieldValue(null);
		}
	}
	
	/**
	 * Property ids are compared trimmed and case-insensitive, and only the listed properties get a
	 * reaction; other field changes are ignored here.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "sectionType")) {
			doActionOnSectionTypeChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "dateFrom") || StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "dateTo")
				|| StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "numberOfDays")) {
			doActionOnDatesChange(event.getPropertyID());
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "locationFilter")) {
			doActionOnLocationFilterFieldValueChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "rezervacPrivezObjekt")) {
			doActionOnRezervacPrivezObjektFieldValueChange();
		}
	}

	/**
	 * The section string is trimmed and upper-cased before lookup. ALARM and CURRENT clear and
	 * disable the date, days, status and hourly fields, while PLAN and ARRIVALS_DEPARTURES fill
	 * and enable them. An unmatched section still reaches the column-visibility step.
	 */
	private void doActionOnSectionTypeChange() {
		ReservationsManagementSectionType sectionType = ReservationsManagementSectionType.fromString(
				StringUtils.trimAndSetToUpperCase(getProxy().getLocale(), reservationFilterData.getSectionType()));
		switch (sectionType) {
		case ALARM:
			clearAndDisableFieldsForPlanReservations();
			if(getProxy().isPcVersion()) {
				replaceCurrentTabsWithAlarmedReservationsTabs();
			} else {
				view.replaceCurrentOptionGroupWithCategoryAlarmOptionGroup();
			}
			break;
		case PLAN:
			fillAndEnableFieldsForPlanReservations();
			if(getProxy().isPcVersion()) {
				replaceCurrentTabsWithPlannedReservationsTabs();
			} else {
				view.replaceCurrentOptionGroupWithCategoryPlanOptionGroup();
			}
			break;
		case CURRENT:
			clearAndDisableFieldsForPlanReservations();
			if(getProxy().isPcVersion()) {
				replaceCurrentTabsWithCurrentReservationsTab();
			} else {
				view.replaceCurrentOptionGroupWithCategoryCurrentOptionGroup();
			}
			break;
		case ARRIVALS_DEPARTURES:
			fillAndEnableFieldsForPlanReservations();
			if(getProxy().isPcVersion()) {
				replaceCurrentTabsWithArrivalsDeparturesReservationsTab();
			} else {
				view.replaceCurrentOptionGroupWithCategoryArrivalsDeparturesOptionGroup();
			}
			break;
		default:
			break;
		}
		setColumnsVisibilityBasedOnSectionType(sectionType);
	}
	
	private void clearAndDisableFieldsForPlanReservations() {
		view.setDateFromFieldValue(null);
		view.setDateToFieldValue(null);
		view.setNumberOfDaysFieldValue(null);
		view.setStatusRezervacFieldValue(null);
		view.setHourlyFieldValue(null);
		
		view.setDateFromFieldEnabled(false);
		view.setDateToFieldEnabled(false);
		view.setNumberOfDaysFieldEnabled(false);
		view.setStatusRezervacFieldEnabled(false);
		view.setHourlyFieldEnabled(false);
	}
	
	/**
	 * Both dates start at the current database time and the day count at 1; the status and hourly
	 * fields are enabled but not given a value.
	 */
	private void fillAndEnableFieldsForPlanReservations() {
		LocalDateTime currentDate = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDateTime();
		view.setDateFromFieldValue(currentDate);
		view.setDateToFieldValue(currentDate);
		view.setNumberOfDaysFieldValue(1);
		
		view.setDateFromFieldEnabled(true);
		view.setDateToFieldEnabled(true);
		view.setNumberOfDaysFieldEnabled(true);
		view.setStatusRezervacFieldEnabled(true);
		view.setHourlyFieldEnabled(true);
	}
	
	/**
	 * The tab listener is detached while the tabs are rebuilt and attached again afterwards. The
	 * selection handler is then called directly with ALARM_ARRIVAL, the first tab added, so the
	 * category and the search match the tab selected at index 0.
	 */
	private void replaceCurrentTabsWithAlarmedReservationsTabs() {
		view.removeCurrentTabListener();
		view.removeCurrentTabs();
		view.addAlarmArrivalTab();
		view.addAlarmDepartureTab();
		view.addAlarmMoveTab();
		view.addAlarmExitTab();
		view.addAlarmReturnTab();
		view.addNewSelectedTabListener();
		view.setSelectedTabByIndex(0);
		handleEvent(new TabSelectionChangedEvent(ReservationsManagementCategoryType.ALARM_ARRIVAL.name()));
	}
	
	/**
	 * Same rebuild sequence as for the alarm tabs, ending with a direct PLAN_ARRIVAL selection
	 * that sets the category and searches.
	 */
	private void replaceCurrentTabsWithPlannedReservationsTabs() {
		view.removeCurrentTabListener();
		view.removeCurrentTabs();
		view.addPlanArrivalTab();
		view.addPlanDepartureTab();
		view.addPlanMoveTab();
		view.addPlanExitTab();
		view.addPlanReturnTab();
		view.addNewSelectedTabListener();
		view.setSelectedTabByIndex(0);
		handleEvent(new TabSelectionChangedEvent(ReservationsManagementCategoryType.PLAN_ARRIVAL.name()));
	}
	
	/**
	 * Two tabs only; CURRENT_PRESENT, the first one, is selected and searched directly.
	 */
	private void replaceCurrentTabsWithCurrentReservationsTab() {
		view.removeCurrentTabListener();
		view.removeCurrentTabs();
		view.addCurrentPresentTab();
		view.addCurrentExitTab();
		view.addNewSelectedTabListener();
		view.setSelectedTabByIndex(0);
		handleEvent(new TabSelectionChangedEvent(ReservationsManagementCategoryType.CURRENT_PRESENT.name()));
	}
	
	/**
	 * ARRIVALS, the first of the two tabs, is selected and searched directly.
	 */
	private void replaceCurrentTabsWithArrivalsDeparturesReservationsTab() {
		view.removeCurrentTabListener();
		view.removeCurrentTabs();
		view.addArrivalsTab();
		view.addDeparturesTab();
		view.addNewSelectedTabListener();
		view.setSelectedTabByIndex(0);
		handleEvent(new TabSelectionChangedEvent(ReservationsManagementCategoryType.ARRIVALS.name()));
	}
	
	/**
	 * The received, departed and fully-charged columns are shown only for ARRIVALS_DEPARTURES and
	 * hidden for every other section.
	 */
	private void setColumnsVisibilityBasedOnSectionType(ReservationsManagementSectionType sectionType) {
		view.setColumnVisible("receivedBool", sectionType == ReservationsManagementSectionType.ARRIVALS_DEPARTURES);
		view.setColumnVisible("departedBool", sectionType == ReservationsManagementSectionType.ARRIVALS_DEPARTURES);
		view.setColumnVisible("fullyCharged", sectionType == ReservationsManagementSectionType.ARRIVALS_DEPARTURES);
	}
	
	/**
	 * The event id is a category name; a blank id leaves the filter unchanged and runs no search.
	 */
	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		if(!StringUtils.isBlank(event.getId())) {
			reservationFilterData.setCategory(event.getId());
			setCalculatedFilterValues();
			reservationManagementTablePresenter.performSearch();
		}
	}
	
	/**
	 * Exactly one of the two location fields carries the location filter and the other is set to
	 * null. Exit categories filter on nnlocationId, all others on rezervacDetailNnlocationId.
	 * Example: PLAN_EXIT with location filter 5 gives nnlocationId 5 and
	 * rezervacDetailNnlocationId null, while PLAN_ARRIVAL gives the reverse.
	 */
	private void setCalculatedFilterValues() {
		ReservationsManagementCategoryType categoryType = ReservationsManagementCategoryType.fromString(reservationFilterData.getCategory());
		if(categoryType == ReservationsManagementCategoryType.ALARM_EXIT || 
				categoryType == ReservationsManagementCategoryType.PLAN_EXIT || 
				categoryType == ReservationsManagementCategoryType.CURRENT_EXIT) {
			reservationFilterData.setRezervacDetailNnlocationId(null);
			reservationFilterData.setNnlocationId(reservationFilterData.getLocationFilter());
		} else {
			reservationFilterData.setRezervacDetailNnlocationId(reservationFilterData.getLocationFilter());
			reservationFilterData.setNnlocationId(null);
		}
	}

	/**
	 * The table presenter is obtained from the view during construction and shares this
	 * presenter's filter object.
	 */
	public ReservationManagementTablePresenter getReservationTablePresenter() {
		return reservationManagementTablePresenter;
	}

	/**
	 * Unlike the caller's check, these comparisons are exact and case-sensitive.
	 */
	private void doActionOnDatesChange(String propertyId) {
		if(propertyId.equals("dateFrom")) {
			doActionOnDateFromFilterValueChange();
		} else if(propertyId.equals("dateTo")) {
			doActionOnDateToFilterValueChange();
		} else if(propertyId.equals("numberOfDays")) {
			doActionOnNumberOfDaysValueChange();
		}
	}
	
	/**
	 * A missing start date is set to the current database time. If an end date exists, the day
	 * count is recalculated from the calendar dates only, and zero is shown as 1. Example: from
	 * the 10th at 18:00 to the 13th at 08:00 gives 3; the same day gives 1.
	 */
	private void doActionOnDateFromFilterValueChange() {
		LocalDateTime dateNow = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDateTime();
		if(Objects.isNull(reservationFilterData.getDateFrom())) {
			view.setDateFromFieldValue(dateNow);
		}
		if(Objects.isNull(reservationFilterData.getDateTo())) {
			return;
		}
		long numDays = ChronoUnit.DAYS.between(reservationFilterData.getDateFrom().toLocalDate(), reservationFilterData.getDateTo().toLocalDate());
		view.setNumberOfDaysFieldValue(numDays == 0 ? 1 : (int) numDays);
	}

	private void doActionOnDateToFilterValueChange() {
		// A missing end date, or one earlier than the start date, is rebuilt as midnight of start
		// date plus the day count. Example: start on the 10th at 14:30 with 3 days gives the 13th
		// at 00:00. A valid end date instead updates the day count, with zero shown as 1.
		if(Objects.isNull(reservationFilterData.getDateTo()) || reservationFilterData.getDateTo().toLocalDate().isBefore(reservationFilterData.getDateFrom().toLocalDate())) {
			view.setDateToFieldValue(reservationFilterData.getDateFrom().toLocalDate().plusDays(reservationFilterData.getNumberOfDays()).atStartOfDay());
		} else {
			long numDays = ChronoUnit.DAYS.between(reservationFilterData.getDateFrom().toLocalDate(), reservationFilterData.getDateTo().toLocalDate());
			view.setNumberOfDaysFieldValue(numDays == 0 ? 1 : (int) numDays);
		}
	}
	
	/**
	 * A missing or non-positive day count is reset to 1, with the end date set to midnight of the
	 * following day. Otherwise the end date moves to midnight of start date plus the count.
	 */
	private void doActionOnNumberOfDaysValueChange() {
		if(Objects.isNull(reservationFilterData.getNumberOfDays()) || reservationFilterData.getNumberOfDays() < 1) {
			view.setDateToFieldValue(reservationFilterData.getDateFrom().toLocalDate().plusDays(1).atStartOfDay());
			view.setNumberOfDaysFieldValue(1);
		} else {
			view.setDateToFieldValue(reservationFilterData.getDateFrom().toLocalDate().plusDays(reservationFilterData.getNumberOfDays()).atStartOfDay());
		}
	}
	
	private void doActionOnLocationFilterFieldValueChange() {
		updateDocks();
	}
	
	/**
	 * The selected dock is cleared before the list is reloaded, so a dock from another location or
	 * area cannot stay selected.
	 */
	private void updateDocks() {
		view.setRezervacPrivezKategorijaFieldValue(null);
		view.updateRezervacPrivezKategorijaList(getDocks());
	}
	
	private void doActionOnRezervacPrivezObjektFieldValueChange() {
		updateDocks();
	}

	/**
	 * Returns the live filter object, not a copy; changes made through it affect later searches.
	 */
	public VReservation getReservationFilterData() {
		return reservationFilterData;
	}
}
