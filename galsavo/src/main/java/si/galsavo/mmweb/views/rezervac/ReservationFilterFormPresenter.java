/*
 * Fills the reservation filter (a VRezervac and an Nnprivez supplied by the caller, plus a
 * CommonBindData created here) with defaults and passes them to the view together with the
 * drop-down data sources. After that it reacts to field-change, search and clear events through
 * its @Subscribe handlers. The order is fixed: the constructor runs init, which sets the defaults,
 * then calls view.init, then adds optional components and sets captions, enabled state and
 * visibility. berthLocation is loaded from the selected area code and supplies the default
 * operating hours and time unit, with settings as the fallback. A valid search posts
 * RefreshReservationViewEvent on the presenter bus and closes the view.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalTime;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.NnAmperage;
import si.galsavo.mm.entities.NnEuus;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.NnobjektObjectType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.CommonBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ReservationFilterFormPresenter extends BasePresenter {
	
	private ReservationFilterFormView view;
	private CommonBindData commonBindData;
	/**
	 * Filter entities come from the caller and are changed in place; the getters below return
	 * these same objects.
	 */
	private Nnprivez nnprivezFilterData;
	private VRezervac vRezervacFilterData;
	/**
	 * Area entity looked up by nnprivezFilterData.getObjekt() and reloaded whenever the area
	 * changes. The default hours and time unit read it first and use settings when it is null or
	 * its fields are blank.
	 */
	private Nnobjekt berthLocation;

	public ReservationFilterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReservationFilterFormView view, 
			VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		this.view = view;
		this.vRezervacFilterData = rezervacFilterData;
		this.nnprivezFilterData = nnprivezFilterData;
		this.commonBindData = new CommonBindData();
		// init runs inside the constructor, so the view passed in must already be ready to receive
		// captions, data and components.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("RESERVATION_NP"));
		// Defaults are filled before view.init so the view starts with complete values. The dock
		// and amperage lists built by getDataSourceMap also depend on the defaulted idLocation and
		// objekt.
		setDefaultFilterValues();
		view.init(commonBindData, nnprivezFilterData, vRezervacFilterData, getDataSourceMap());
		doAfterViewShow();
	}
	
	private void setDefaultFilterValues() {
		if (Objects.isNull(commonBindData.getNumberOfRecords())) {
			commonBindData.setNumberOfRecords(getEjbProxy().getSettings().getDefaultNumberOfRecordsForReservations(false));
		}
		if (Objects.isNull(vRezervacFilterData.getFirstSearchReservationsThenBerths())) {
			vRezervacFilterData.setFirstSearchReservationsThenBerths(false);
		}
		// A default location is applied only when none is set, the caller requested it through
		// setDefaultLocation, and the locations module is enabled.
		if (Objects.isNull(nnprivezFilterData.getIdLocation()) 
				&& Utils.getPrimitiveFromBoolean(nnprivezFilterData.getSetDefaultLocation()) 
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			nnprivezFilterData.setIdLocation(getProxy().getLocationId());
		}
		// The proxy's area code wins. Otherwise the default area for idLocation is used, which is
		// why this step must come after the location default.
		if (Objects.isNull(nnprivezFilterData.getObjekt())) {
			nnprivezFilterData.setObjekt(StringUtils.isNotBlank(getProxy().getAreaCode()) ? getProxy().getAreaCode()
					: getEjbProxy().getLocation().getDefaultReservationBerthLocationForLocation(nnprivezFilterData.getIdLocation()));
		}
		// Must run before the hour and time-unit defaults below, because they read berthLocation.
		initBerthLocationFromFilterData();
		if (Objects.isNull(vRezervacFilterData.getHourFromFilter())) {
			vRezervacFilterData.setHourFromFilter(getDefaultOperatingTimeFrom().getHour());
		}
		if (Objects.isNull(vRezervacFilterData.getHourToFilter())) {
			vRezervacFilterData.setHourToFilter(getDefaultOperatingTimeTo().getHour());
		}
		if (Objects.isNull(vRezervacFilterData.getTimeUnit())) {
			vRezervacFilterData.setTimeUnit(getDefaultTimeUnit().getCode());
		}
		Date currentDate = getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		if (Objects.isNull(vRezervacFilterData.getRdDateFrom())) {
			// A null offset counts as 0. An offset of 3 moves dateFrom to the current DB date plus
			// 3 days.
			Integer daysOffset = getEjbProxy().getSettings().getRezervacDateFromOffsetInDaysFromToday(false);
			vRezervacFilterData.setRdDateFrom(Utils.addDaysToCurrentDateAndReturnNewDate(currentDate, NumberUtils.zeroIfNull(daysOffset)));
		}
		// Depends on the time unit set above. HOUR gives 1 day, while DAY gives 30.
		if (Objects.isNull(vRezervacFilterData.getNumberOfDays())) {
			vRezervacFilterData.setNumberOfDays(getNumberOfDaysValueFromTimeUnitValue());
		}
		// Computed as dateFrom plus numberOfDays, so both must be set first. Example: dateFrom on
		// the 1st with 30 days gives the 31st.
		if (Objects.isNull(vRezervacFilterData.getRdDateTo())) {
			vRezervacFilterData.setRdDateTo(getDateToFilterValueFromDateFromAndNumberOfDaysValue());
		}
		// Opening the form for a boat id without a boat name looks up that boat's first
		// reservation in the period. If one is found, the boat is filled in, reservations are
		// searched first, and the free and available filters are switched off. If none is found,
		// the boat is cleared and both filters are set to true.
		if (StringUtils.isBlank(vRezervacFilterData.getPlovilo()) && Objects.nonNull(vRezervacFilterData.getIdPlovilaParam())) {
			VRezervac rezervacForBoat = getEjbProxy().getRezervac().getFirstVRezervacForBoatInPeriod(vRezervacFilterData.getIdPlovilaParam(),
					vRezervacFilterData.getRdDateFrom(), vRezervacFilterData.getRdDateTo());
			vRezervacFilterData.setIdPlovila(Objects.nonNull(rezervacForBoat) ? rezervacForBoat.getIdPlovila() : null);
			vRezervacFilterData.setPlovilo(Objects.nonNull(rezervacForBoat) ? rezervacForBoat.getPlovilo() : null);
			vRezervacFilterData.setFirstSearchReservationsThenBerths(Objects.nonNull(rezervacForBoat));
			nnprivezFilterData.setFree(!Objects.nonNull(rezervacForBoat));
			nnprivezFilterData.setAvailable(!Objects.nonNull(rezervacForBoat));
		}
		if (Objects.isNull(nnprivezFilterData.getSortByName())) {
			nnprivezFilterData.setSortByName(false);
		}
		if (Objects.isNull(nnprivezFilterData.getSortByLength())) {
			nnprivezFilterData.setSortByLength(false);
		}
		// Still null here only when the boat branch above did not run, because that branch always
		// sets free and available.
		if (Objects.isNull(nnprivezFilterData.getFree())) {
			nnprivezFilterData.setFree(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DEFAULT_SHOW_ONLY_FREE_BERTHS_FOR_RESERVATIONS));
		}
		if (Objects.isNull(nnprivezFilterData.getAvailable())) {
			nnprivezFilterData.setAvailable(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DEFAULT_SHOW_ONLY_AVAILABLE_BERTHS_FOR_RESERVATIONS));
		}
	}
	
	private void initBerthLocationFromFilterData() {
		berthLocation = getEjbProxy().getUtils().findEntity(Nnobjekt.class, nnprivezFilterData.getObjekt());
	}
	
	/**
	 * Only the hour of the result is used by callers. For example "07:30" becomes hour 7.
	 */
	private LocalTime getDefaultOperatingTimeFrom() {
		LocalTime operatingTimeFrom = getOperatingTimeFromFromBerthLocation();
		if (Objects.nonNull(operatingTimeFrom)) {
			return operatingTimeFrom;
		}
		return DateUtils.getLocalTimeFrom24HourTimeString(getEjbProxy().getSettings().getBerthReservationPlanningTimeFrom(false));
	}
	
	private LocalTime getOperatingTimeFromFromBerthLocation() {
		if (Objects.nonNull(berthLocation) && StringUtils.isNotBlank(berthLocation.getRezervacOperatingTimeFrom())) {
			return DateUtils.getLocalTimeFrom24HourTimeString(berthLocation.getRezervacOperatingTimeFrom());
		}
		return null;
	}
	
	private LocalTime getDefaultOperatingTimeTo() {
		LocalTime operatingTimeTo = getOperatingToFromBerthLocation();
		if (Objects.nonNull(operatingTimeTo)) {
			return operatingTimeTo;
		}
		return DateUtils.getLocalTimeFrom24HourTimeString(getEjbProxy().getSettings().getBerthReservationPlanningTimeTo(false));
	}
	
	private LocalTime getOperatingToFromBerthLocation() {
		if (Objects.nonNull(berthLocation) && StringUtils.isNotBlank(berthLocation.getRezervacOperatingTimeTo())) {
			return DateUtils.getLocalTimeFrom24HourTimeString(berthLocation.getRezervacOperatingTimeTo());
		}
		return null;
	}
	
	/**
	 * Falls back to DAY when the area has no time unit, or when its typed time unit resolves to
	 * null.
	 */
	private Rezervac.TimeUnit getDefaultTimeUnit() {
		Rezervac.TimeUnit timeUnit = getTimeUnitFromBerthLocation();
		if (Objects.nonNull(timeUnit)) {
			return timeUnit;
		}
		return Rezervac.TimeUnit.DAY;
	}
	
	private Rezervac.TimeUnit getTimeUnitFromBerthLocation() {
		if (Objects.nonNull(berthLocation) && StringUtils.isNotBlank(berthLocation.getRezervacTimeUnit())) {
			return berthLocation.getRezervacTimeUnitType();
		}
		return null;
	}
	
	// Sub-day time units show a single day, otherwise a 30-day period
	private int getNumberOfDaysValueFromTimeUnitValue() {
		// Every unit not listed below, DAY included, falls to the 30-day branch.
		Rezervac.TimeUnit timeUnit = Rezervac.TimeUnit.fromCode(vRezervacFilterData.getTimeUnit());
		switch (timeUnit) {
			case HOUR:
			case HALF_HOUR:
			case QUARTER_HOUR:
			case THREE_HOUR:
			return 1;
			default:
			return 30;
		}
	}
	
	/**
	 * Components are added before setFieldsEnabledOrDisabled, because that method only touches the
	 * location field when addLocationField has created it. A preset location refreshes the dock
	 * list straight away.
	 */
	private void doAfterViewShow() {
		addOrReplaceComponents();
		if (nnprivezFilterData.getIdLocation() != null) {
			doActionOnLocationChange();
		}
		setFieldsCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * The keys are field property ids; "timeUnit", "objekt" and "idLocation" are the same ids
	 * handleEvent dispatches on. These lists are built once. Later only the dock list is replaced,
	 * and amperages stay those of the initial location.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("timeUnit", new ListDataSource<NameValueData>(Rezervac.TimeUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("objekt", new ListDataSource<Nnobjekt>(getEjbProxy().getBerthLocation().getAreasForUser(getProxy().getNuser()), Nnobjekt.class));
		dataSourceMap.put("kategorija", new ListDataSource<Nnpomol>(getDocks(), Nnpomol.class));
		dataSourceMap.put("idLocation", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("attachmentElectricityAmperage", new ListDataSource<NnAmperage>(getEjbProxy().getSifranti().getAllAmperages(nnprivezFilterData.getIdLocation()), NnAmperage.class));
		dataSourceMap.put("attachmentElectricityPlugType", new ListDataSource<NnEuus>(getProxy().getEjbProxy().getSifranti().getAllEntries(NnEuus.class, "opis", true), NnEuus.class));
		return dataSourceMap;
	}
	
	/**
	 * A fresh Nnpomol serves only as a filter template carrying the current location and area, so
	 * docks follow both selections.
	 */
	private List<Nnpomol> getDocks() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setNnlocationId(nnprivezFilterData.getIdLocation());
		nnpomolFilterData.setAreaCode(nnprivezFilterData.getObjekt());
		return getEjbProxy().getDock().getNnpomolFilterResultList(getMarinaProxy(), -1, -1, nnpomolFilterData, null);
	}
	
	/**
	 * Optional fields are added according to settings. With a second length measure, the min/max
	 * length, min width and min depth fields become dual-measure components.
	 */
	private void addOrReplaceComponents() {
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			view.addLocationField();
		}
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE, false)) {
			view.addKupciIdMemberField();
		}
		if (getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.replaceBerthDolzinaMinWithDualMeasureComponent(true);
			view.replaceBerthDolzinaMaxWithDualMeasureComponent(true);
			view.replaceBerthSirinaMinWithDualMeasureComponent(true);
			view.replaceBerthGlobinaMinWithDualMeasureComponent(true);
		}
	}
	
	/**
	 * In hotel areas the boat, pier and berth fields are relabelled as guest, hotel and room.
	 */
	private void setFieldsCaptions() {
		NnobjektObjectType objectType = NnobjektObjectType.fromCode(nnprivezFilterData.getObjekt());
		if (objectType.isHotel()) {
			view.setPloviloFieldCaption(getProxy().getTranslation("GUEST_NAME"));
			view.setKategorijaFieldCaption(getProxy().getTranslation("HOTEL_NS"));
			view.setNPrivezaFieldCaption(getProxy().getTranslation("ROOM_NS"));
		} else {
			view.setPloviloFieldCaption(getProxy().getTranslation("BOAT_NAME"));
			view.setKategorijaFieldCaption(getProxy().getTranslation("PIER_NS"));
			view.setNPrivezaFieldCaption(getProxy().getTranslation("BERTH_MARK"));
		}
	}
	
	/**
	 * Number of days and dateTo are editable only for DAY or UNKNOWN units. Sub-day units keep the
	 * one-day span from getNumberOfDaysValueFromTimeUnitValue.
	 */
	private void setFieldsEnabledOrDisabled() {
		Rezervac.TimeUnit timeUnit = Rezervac.TimeUnit.fromCode(vRezervacFilterData.getTimeUnit());
		boolean dayTimeUnit = timeUnit == Rezervac.TimeUnit.UNKNOWN || timeUnit == Rezervac.TimeUnit.DAY;
		view.setNumberOfDaysFieldEnabled(dayTimeUnit);
		view.setRdDateToFieldEnabled(dayTimeUnit);
		// The time unit can be changed only when hourly berth planning is enabled in settings.
		view.setTimeUnitFieldEnabled(getEjbProxy().getSettings().isEnableHourlyBerthReservationPlanning(false));
		view.setFreeFieldEnabled(getProxy().isMarinaMaster());
		if (view.isLocationFieldInitialized()) {
			view.setLocationFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		}
		view.setObjektFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_AREA));
	}
	
	/**
	 * Boat dimension, sorting and electricity fields are shown only for non-hotel areas.
	 */
	private void setFieldsVisibility() {
		NnobjektObjectType objectType = NnobjektObjectType.fromCode(nnprivezFilterData.getObjekt());
		view.setDolzinaMinFieldVisible(objectType.isNotHotel());
		view.setDolzinaMaxFieldVisible(objectType.isNotHotel());
		view.setSirinaMinFieldVisible(objectType.isNotHotel());
		view.setGlobinaMinFieldVisible(objectType.isNotHotel());
		view.setSortByNameFieldVisible(objectType.isNotHotel());
		view.setSortByLengthFieldVisible(objectType.isNotHotel());
		view.setAttachmentElectricityFieldVisible(objectType.isNotHotel());
		view.setAttachmentElectricityAmperageFieldVisible(objectType.isNotHotel());
		view.setAttachmentElectricityPlugTypeFieldVisible(objectType.isNotHotel());
		setButtonsVisibility();
	}
	
	private void setButtonsVisibility() {
		view.setReservationsManagementButtonVisible(getProxy().getEjbProxy().getSettings().isAdvancedReservationFunctions(false));
	}
	
	/**
	 * Routes a field change by its property id; ids not listed here are ignored.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (event.getPropertyID().equals("rdDateFrom")) {
			doActionOnDateFromChange();
		} else if (event.getPropertyID().equals("rdDateTo")) {
			odActionOnDateToChange();
		} else if (event.getPropertyID().equals("numberOfDays")) {
			doActionOnNumberOfDaysChange();
		} else if (event.getPropertyID().equals("timeUnit")) {
			doActionOnTimeUnitChange();
		} else if (event.getPropertyID().equals("plovilo")) {
			doActionOnPloviloChange();
		} else if (event.getPropertyID().equals("idLocation")) {
			doActionOnLocationChange();
		} else if (event.getPropertyID().equals("objekt")) {
			doActionOnObjektChange();
		}
	}
	
	/**
	 * A cleared dateFrom is reset to today and dateTo is rebuilt from the current number of days.
	 * Otherwise only dateTo is moved: dateFrom on the 10th with 5 days gives the 15th.
	 */
	public void doActionOnDateFromChange() {
		Date dateNow = getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		if (vRezervacFilterData.getRdDateFrom() == null) {
			view.setDatumRezervacijeFieldValue(dateNow);
			view.setDatumDoFieldValue(Utils.addDaysToCurrentDateAndReturnNewDate(dateNow, vRezervacFilterData.getNumberOfDays()));
			view.setNumberOfDaysFieldValue(vRezervacFilterData.getNumberOfDays());
		} else {
			view.setDatumDoFieldValue(
					Utils.addDaysToCurrentDateAndReturnNewDate(vRezervacFilterData.getRdDateFrom(), vRezervacFilterData.getNumberOfDays()));
		}
	}
	
	/**
	 * A cleared dateTo, or one on or before dateFrom, is recomputed as dateFrom plus numberOfDays.
	 * A later dateTo instead updates the number of days from the range, so the two fields stay
	 * consistent.
	 */
	public void odActionOnDateToChange() {
		if (vRezervacFilterData.getRdDateTo() == null ||
				Utils.isBeforeWithoutTimeInstance(vRezervacFilterData.getRdDateTo(), vRezervacFilterData.getRdDateFrom()) ||
				Utils.isEqualWithoutTimeInstance(vRezervacFilterData.getRdDateFrom(), vRezervacFilterData.getRdDateTo())) {
			view.setDatumDoFieldValue(
					Utils.addDaysToCurrentDateAndReturnNewDate(vRezervacFilterData.getRdDateFrom(), vRezervacFilterData.getNumberOfDays()));
		} else {
			int numDays = Utils.getNumOfDaysBetweenDates(vRezervacFilterData.getRdDateFrom(), vRezervacFilterData.getRdDateTo());
			view.setNumberOfDaysFieldValue(numDays);
		}
	}
	
	/**
	 * A missing or non-positive value is forced to 1, with dateTo one day after dateFrom. For
	 * example, entering 0 yields 1.
	 */
	public void doActionOnNumberOfDaysChange() {
		if (vRezervacFilterData.getNumberOfDays() == null || vRezervacFilterData.getNumberOfDays() < 1) {
			view.setDatumDoFieldValue(Utils.addDaysToCurrentDateAndReturnNewDate(vRezervacFilterData.getRdDateFrom(), 1));
			view.setNumberOfDaysFieldValue(1);
		} else {
			Date dateNew = Utils.addDaysToCurrentDateAndReturnNewDate(vRezervacFilterData.getRdDateFrom(), vRezervacFilterData.getNumberOfDays());
			view.setDatumDoFieldValue(dateNew);
		}
	}
	
	/**
	 * The number of days is reset before dateTo is recomputed, because that computation reads
	 * numberOfDays. Enabled states are refreshed last to match the new unit.
	 */
	private void doActionOnTimeUnitChange() {
		setNumberOfDaysValueFromTimeUnitValue();
		setDateToFilterValueFromDateFromAndNumberOfDaysValue();
		setFieldsEnabledOrDisabled();
	}
	
	private void setNumberOfDaysValueFromTimeUnitValue() {
		view.setNumberOfDaysFieldValue(getNumberOfDaysValueFromTimeUnitValue());
	}
	
	private Date getDateToFilterValueFromDateFromAndNumberOfDaysValue() {
		return Utils.addDaysToCurrentDateAndReturnNewDate(vRezervacFilterData.getRdDateFrom(), vRezervacFilterData.getNumberOfDays());
	}
	
	private void setDateToFilterValueFromDateFromAndNumberOfDaysValue() {
		view.setDatumDoFieldValue(getDateToFilterValueFromDateFromAndNumberOfDaysValue());
	}
			
	/**
	 * Typing a boat name drops the boat id that came from the idPlovilaParam lookup, so the search
	 * is no longer tied to that id.
	 */
	private void doActionOnPloviloChange() {
		if (Objects.nonNull(vRezervacFilterData.getIdPlovilaParam())) {
			vRezervacFilterData.setIdPlovila(null);
		}
	}
		
	private void doActionOnLocationChange() {
		updateDocks();
	}
	
	/**
	 * The selected dock is cleared before the list is replaced, so no dock from the previous
	 * location or area stays selected.
	 */
	private void updateDocks() {
		view.setKategorijaFieldValue(null);
		view.updateKategorijaList(getDocks());
	}
	
	/**
	 * berthLocation is reloaded first, because the hour and time-unit defaults that follow read
	 * it.
	 */
	private void doActionOnObjektChange() {
		initBerthLocationFromFilterData();
		updateDocks();
		setTimeUnitFieldValuesFromBerthLocationIfPresent();
		NnobjektObjectType objectType = NnobjektObjectType.fromCode(nnprivezFilterData.getObjekt());
		if (objectType.isHotel()) {
			clearNonHotelFields();
		}
		setFieldsCaptions();
		setFieldsVisibility();
	}
	
	/**
	 * Hours are always overwritten from the new area or from settings. The time unit is pushed to
	 * the view only when it differs from the current code (compared trimmed), and then it reruns
	 * the same cascade as a user change of the unit.
	 */
	private void setTimeUnitFieldValuesFromBerthLocationIfPresent() {
		vRezervacFilterData.setHourFromFilter(getDefaultOperatingTimeFrom().getHour());
		vRezervacFilterData.setHourToFilter(getDefaultOperatingTimeTo().getHour());
		Rezervac.TimeUnit timeUnit = getDefaultTimeUnit();
		if (!StringUtils.areTrimmedStrEql(vRezervacFilterData.getTimeUnit(), timeUnit.getCode())) {
			view.setTimeUnitFieldValue(timeUnit.getCode());
			doActionOnTimeUnitChange();
		}
	}
	
	/**
	 * Sorting by name is set to null, while sort-by-length and electricity are set to false.
	 */
	private void clearNonHotelFields() {
		view.setDolzinaMinFieldValue(null);
		view.setDolzinaMaxFieldValue(null);
		view.setSirinaMinFieldValue(null);
		view.setGlobinaMinFieldValue(null);
		view.setSortByNameFieldValue(null);
		view.setSortByLengthFieldValue(false);
		view.setAttachmentElectricityFieldValue(false);
		view.setAttachmentElectricityAmperageFieldValue(null);
		view.setAttachmentElectricityPlugTypeFieldValue(null);
	}
		
	/**
	 * Calculated values are set before validation. Only valid input posts the refresh event and
	 * closes the form; invalid input leaves it open with a warning.
	 */
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		setCalculatedFilterValuesOnSearch();
		if (isRezervacFilterInputValid()) {
			getPresenterEventBus().post(new ReservationEvents.RefreshReservationViewEvent());
			view.closeView();
		}
	}
	
	/**
	 * Any customer code, name, boat or member text switches to a reservations-first search and
	 * unticks the free and available berth filters. With no such text, berths are searched first.
	 */
	private void setCalculatedFilterValuesOnSearch() {
		if (StringUtils.isBlank(vRezervacFilterData.getKupciIntCode())
				&& StringUtils.isBlank(vRezervacFilterData.getNaziv())
				&& StringUtils.isBlank(vRezervacFilterData.getPlovilo())
				&& StringUtils.isBlank(vRezervacFilterData.getKupciIdMember())) {
			vRezervacFilterData.setFirstSearchReservationsThenBerths(false);
		} else {
			vRezervacFilterData.setFirstSearchReservationsThenBerths(true);
			view.setFreeFieldValue(false);
			view.setAvailableFieldValue(false);
		}
	}
	
	/**
	 * Clears text and selection fields only; dates, time unit, number of days, record count and
	 * checkboxes keep their values.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.setKupciIntCodeFieldValue(null);
		view.setNazivFieldValue(null);
		view.setPloviloFieldValue(null);
		view.setObjektFieldValue(null);
		view.setKategorijaFieldValue(null);
		view.setNPrivezaFieldValue(null);
		view.setDolzinaMinFieldValue(null);
		view.setDolzinaMaxFieldValue(null);
		view.setSirinaMinFieldValue(null);
		view.setGlobinaMinFieldValue(null);
		view.setAttachmentElectricityAmperageFieldValue(null);
		view.setAttachmentElectricityPlugTypeFieldValue(null);
		if (view.isKupciIdMemberFieldInitialized()) {
			view.setKupciIdMemberFieldValue(null);
		}
		// The location is cleared only when its field exists and the user may switch location,
		// otherwise the user could not pick one again.
		if (view.isLocationFieldInitialized() && getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION)) {
			view.setLocationFieldValue(null);
		}
	}

	/**
	 * Checks run in order, and the first failure shows a warning and returns false. Zero passes
	 * both numeric checks, since only negative values are rejected.
	 */
	public boolean isRezervacFilterInputValid() {
		if (vRezervacFilterData.getRdDateFrom() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_FROM")));
			return false;
		}
		if (vRezervacFilterData.getRdDateTo() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_TO")));
			return false;
		}
		if (vRezervacFilterData.getNumberOfDays() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("NUMBER_OF_DAYS")));
			return false;
		}
		if (vRezervacFilterData.getNumberOfDays() < 0) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_HIGHER_THAN_ANOTHER_VALUE",
					getProxy().getTranslation("NUMBER_OF_DAYS"), String.valueOf(0)));
			return false;
		}
		if (commonBindData.getNumberOfRecords() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("NUMBER_OF_RECORDS")));
			return false;
		}
		if (commonBindData.getNumberOfRecords() < 0) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_HIGHER_THAN_ANOTHER_VALUE",
					getProxy().getTranslation("NUMBER_OF_RECORDS"), String.valueOf(0)));
			return false;
		}
		return true;
	}

	public CommonBindData getCommonBindData() {
		return commonBindData;
	}

	public Nnprivez getNnprivezFilterData() {
		return nnprivezFilterData;
	}

	public VRezervac getvRezervacFilterData() {
		return vRezervacFilterData;
	}

	public ReservationFilterFormView getView() {
		return view;
	}

}
