/*
 * Drives a reservation entry form. The constructor loads the location, the eligible areas and the
 * owner, fills in any missing reservation defaults, builds the combo box data sources and
 * configures the view. Afterwards, field change events from the bus recompute dependent dates,
 * time lists and the offer price. Confirm validates the input, derives service times, assigns a
 * free berth if none is set, saves through the reservation service, posts a global success event
 * and opens any payment link. The single Rezervac instance is the shared state: values set on view
 * fields are read back from it in the very next steps.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RezervacTipRezervac;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ReservationProcessMainFormPresenter extends BasePresenter {

	/**
	 * Typed view kept next to the base presenter's copy so form-specific methods can be called on
	 * it.
	 */
	private ReservationProcessMainFormView view;
	/**
	 * Reservation being edited; defaults, derived dates and berth data are written straight into
	 * it, and the service call saves this same object.
	 */
	private Rezervac rezervac;
	/**
	 * Lazily loaded by getTipRezervac; stays null until the terms visibility or terms dialog first
	 * needs it.
	 */
	private NtipRezervac tipRezervac;
	private Nnlocation location;
	private Kupci owner;
	/**
	 * Areas the user may pick, already narrowed to hourly areas and to the current location;
	 * getSelectedArea searches only this list.
	 */
	private List<Nnobjekt> areas;
	private List<WorkOrderTemplate> offerTemplates;
	/**
	 * Combo box sources keyed by view field id; setFieldValuesAfterViewInit and
	 * setFieldsVisibility read entries back by the same keys.
	 */
	private Map<String,ListDataSource<?>> dataSourceMap;

	/**
	 * True when the owner already has at least one reservation; such owners get the term agreement
	 * preset and the terms controls hidden.
	 */
	private boolean existingOwner;
	/**
	 * Stays false while init runs, so value change events raised as the view is filled are ignored
	 * by the change handler.
	 */
	private boolean viewInitialized;

	public ReservationProcessMainFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationProcessMainFormView view, Rezervac rezervac) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.rezervac = rezervac;
		// Must be computed before init, because setDefaultFieldValues and setFieldsVisibility both
		// read it.
		this.existingOwner = getEjbProxy().getRezervac().countReservationsForOwner(rezervac.getIdLastnika()) > 0;
		init();
		this.viewInitialized = true;
	}

	/**
	 * Step order matters here. The location is loaded before the areas, which are filtered by it.
	 * Areas and owner are loaded before the defaults, which pick the first area and derive
	 * payable. The defaults come before the data sources, whose time and hour lists depend on the
	 * chosen area and the payable flag. View init comes before any combo value is selected.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("RESERVATION_NS"));
		
		// Falls back to the session location when the reservation has none yet.
		this.location = getEjbProxy().getUtils().findEntity(Nnlocation.class, Objects.nonNull(rezervac.getIdLocation()) ? rezervac.getIdLocation() : getProxy().getLocationId());
		this.areas = getAvailableAreas();
		this.owner = getEjbProxy().getUtils().findEntity(Kupci.class, rezervac.getIdLastnika());
		setDefaultFieldValues();
		
		this.dataSourceMap = getDataSourceMap();
		view.init(rezervac, dataSourceMap);
		setFieldValuesAfterViewInit();
		
		setCaptions();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();

		refreshOfferPrice();
	}

	/**
	 * Starts from a predicate that accepts everything and adds one condition per active
	 * restriction. For an hourly reservation on a location holding objects with codes A and C,
	 * only hourly areas coded A or C remain. The order returned by getAllEntries is kept.
	 */
	private List<Nnobjekt> getAvailableAreas() {
		List<Nnobjekt> allAreas = getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, "opis", true);
		Predicate<Nnobjekt> objectPredicate = a -> true;
		if (rezervac.isHourlyReservation()) {
			objectPredicate = objectPredicate.and(a -> a.isHourlyReservation());
		}
		if(Objects.nonNull(location)) {
			List<Nnobjekt> objectsOnLocation = getEjbProxy().getBerthLocation().getAllObjectsOnLocation(location.getId());
			List<String> objectsOnLocationCodes = objectsOnLocation.stream().map(a -> a.getSifra()).collect(Collectors.toList());
			objectPredicate = objectPredicate.and(a -> objectsOnLocationCodes.contains(a.getSifra()));
		}
		return allAreas.stream().filter(objectPredicate).collect(Collectors.toList());
	}

	/**
	 * Every default is applied only when the field is null or blank, so reopening an existing
	 * reservation keeps its stored values.
	 */
	private void setDefaultFieldValues() {
		if (Objects.isNull(rezervac.getIdLocation())) {
			rezervac.setIdLocation(getProxy().getLocationId());
		}
		// The location's payable setting wins. Otherwise a loyal owner gets a non-payable
		// reservation. With neither a payable location nor an owner, payable stays null.
		if (Objects.isNull(rezervac.getPayable())) {
			if(StringUtils.getBoolFromEngStr(location.getPayableReservation())) {
				rezervac.setPayable(true);
			} else if(Objects.nonNull(owner)) {
				rezervac.setPayable(!StringUtils.getBoolFromEngStr(owner.getLoyalty()));
			}
		}
		// The first available area becomes both the reservation's object and the area filter shown
		// in the form.
		if (StringUtils.isBlank(rezervac.getNobjekt())) {
			Nnobjekt defaultArea = Utils.isNotNullOrEmpty(areas) ? areas.get(0) : null;
			if (Objects.nonNull(defaultArea)) {
				rezervac.setNobjekt(defaultArea.getSifra());
				rezervac.setObjectFilter(defaultArea.getSifra());
			}
		}
		LocalDateTime currentDateTime = getEjbProxy().getUtils().getCurrentDBLocalDateTime();
		if (Objects.isNull(rezervac.getDate())) {
			rezervac.setDate(currentDateTime.toLocalDate());
		}
		if (Objects.isNull(rezervac.getCurrentTime())) {
			// The time comes from the JVM clock and is formatted in the user's locale short style,
			// while the date above comes from the database clock.
			DateTimeFormatter timeNameFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(getProxy().getLocale());
			rezervac.setCurrentTime(timeNameFormatter.format(LocalTime.now()));
		}
		if (StringUtils.isBlank(rezervac.getVrsta())) {
			rezervac.setVrsta(RezervacVrsta.REZERVACIJA.getCode());
		}
		if (StringUtils.isBlank(rezervac.getTipRezervac())) {
			rezervac.setTipRezervac(RezervacTipRezervac.TRANZIT.getCode());
		}
		// Payable must already be settled, because isCreditCardPaymentPossible reads it to choose
		// between the two initial status codes.
		if(Objects.isNull(rezervac.getStatusRezervac())) {
			if(isCreditCardPaymentPossible()) {
				rezervac.setStatusRezervac(RezervacStatusRezervac.REZERVACIJA_STORNO.getCode());
			} else {
				rezervac.setStatusRezervac(RezervacStatusRezervac.REZERVACIJA_NEPOTRJENA.getCode());
			}
		}
		// Loaded after the area default, because the template list is filtered by the
		// reservation's object code and by isTimesSelection.
		offerTemplates = geOfferTemplates();
		if (Objects.isNull(rezervac.getIdOfferTemplate()) && getEjbProxy().getSettings().isEnableReservationOffers(false)
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			rezervac.setIdOfferTemplate(Utils.isNullOrEmpty(offerTemplates) ? null : offerTemplates.get(0).getId());
		}
		// Preselects the owner's preferred card for this boat, but only when card payment applies
		// and no card is chosen yet.
		if(Objects.isNull(rezervac.getIdKupciCc()) && isCreditCardPaymentPossible()) {
			VKupciCreditCard preferredOwnerCreditCard = 
					getEjbProxy().getOwnerCreditCard().getFirstPreferredCreditCardForOwnerAndBoat(getMarinaProxy(), rezervac.getIdLastnika(), rezervac.getIdPlovila(), true);
			rezervac.setIdKupciCc(preferredOwnerCreditCard == null ? null : preferredOwnerCreditCard.getIdKupciCc());
		}
		if(Objects.isNull(rezervac.getCaptureFunds())) {
			rezervac.setCaptureFunds(true);
		}
		// Only existing owners get the agreement preset; new owners must tick it themselves.
		if(Objects.isNull(rezervac.getTermAgreement()) && existingOwner) {
			rezervac.setTermAgreement(true);
		}
	}
	
	/**
	 * Requires all three conditions: a payable reservation, reservation offers enabled, and a
	 * default payment system whose code resolves to a known one.
	 */
	private boolean isCreditCardPaymentPossible() {
		if(Utils.getPrimitiveFromBoolean(rezervac.getPayable()) && getEjbProxy().getSettings().isEnableReservationOffers(false)
				&& NnpaymentSystem.PaymentSystem.fromCode(getEjbProxy().getSettings().getDefaultPaymentSystem(false)).isKnown()) {
			return true;
		}
		return false;
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String,ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("objectFilter", new ListDataSource<>(areas, Nnobjekt.class));
		dataSourceMap.put("numberOfHours", new ListDataSource<>(getNumberOfHoursForSelection(), NameValueData.class));
		dataSourceMap.put("timeFrom", new ListDataSource<>(getTimesForSelection(true), NameValueData.class));
		dataSourceMap.put("timeTo", new ListDataSource<>(getTimesForSelection(false), NameValueData.class));
		dataSourceMap.put("idOfferTemplate", new ListDataSource<>(offerTemplates, WorkOrderTemplate.class));
		dataSourceMap.put("idKupciCc", new ListDataSource<>(getKupciCreditCardList(), KupciCreditCard.class));
		return dataSourceMap;
	}
	
	/**
	 * Offers counts from the area's minimum duration (1 when unset) up to 9. A minimum of 3 gives
	 * the seven entries 3 to 9; a minimum of 10 or more gives an empty list.
	 */
	private List<NameValueData> getNumberOfHoursForSelection() {
		Nnobjekt selectedArea = getSelectedArea();
		int firstHour = Objects.nonNull(selectedArea) && Objects.nonNull(selectedArea.getRezervacMinDuration()) ? selectedArea.getRezervacMinDuration().intValue() : 1;
		List<NameValueData> numberOfHours = new ArrayList<>(10);
		for (int i = firstHour; i < 10; i++) {
			numberOfHours.add(new NameValueData(String.valueOf(i), Integer.valueOf(i)));
		}
		return numberOfHours;
	}

	/**
	 * Builds hourly entries from the first available time to closing time. Each entry's string
	 * value is turned into a Date so the combo holds Date values. Daily areas get an empty list.
	 */
	private List<NameValueData> getTimesForSelection(boolean timeFromSelection) {
		if (!isTimesSelection()) {
			return Collections.emptyList();
		}
		LocalTime operatingTimeFrom = getOperatingTimeFrom();
		LocalTime operatingTimeTo = getOperatingTimeTo();
		LocalTime timeFrom = timeFromSelection ? getFirstAvailableTimeForTimeFromSelection(operatingTimeFrom, operatingTimeTo) : 
																	getFirstAvailableTimeForTimeToSelection(operatingTimeFrom, operatingTimeTo);
		List<NameValueData> timesValues = DateUtils.getTimesAsNameValueDataObjectsBetweenTimesByMinuteStep(getProxy().getLocale(), timeFrom, operatingTimeTo, 60);
		return timesValues.stream().map(nvd -> new NameValueData(nvd.getName(), getDateFromLocalTimeString((String)nvd.getValue())))
				.collect(Collectors.toList());
	}

	private LocalTime getOperatingTimeFrom() {
		Nnobjekt selectedArea = getSelectedArea();
		// Without a selected area the form assumes opening hours of 08:00 to 16:00.
		String operatingTimeFromStr = Objects.nonNull(selectedArea) ? selectedArea.getRezervacOperatingTimeFrom() : "08:00";
		return DateUtils.getLocalTimeFrom24HourTimeString(operatingTimeFromStr);
	}

	private LocalTime getOperatingTimeTo() {
		Nnobjekt selectedArea = getSelectedArea();
		String operatingTimeToStr = Objects.nonNull(selectedArea) ? selectedArea.getRezervacOperatingTimeTo() : "16:00";
		return DateUtils.getLocalTimeFrom24HourTimeString(operatingTimeToStr);
	}

	/**
	 * For a reservation dated today, with the database time inside opening hours, the list starts
	 * at the current whole hour: at 10:25 with hours 08:00 to 16:00, it starts at 10:00. At 17:10,
	 * or on another date, it starts at opening time.
	 */
	private LocalTime getFirstAvailableTimeForTimeFromSelection(LocalTime operatingTimeFrom, LocalTime operatingTimeTo) {
		LocalDateTime currentDateTime = getEjbProxy().getUtils().getCurrentDBLocalDateTime();
		if (Objects.nonNull(rezervac.getDate()) && rezervac.getDate().isEqual(currentDateTime.toLocalDate())
				&& !currentDateTime.toLocalTime().isBefore(operatingTimeFrom) && !currentDateTime.toLocalTime().isAfter(operatingTimeTo)) {
			return LocalTime.of(currentDateTime.getHour(), 0);
		}
		return operatingTimeFrom;
	}

	/**
	 * Proposes the start time plus the area's minimum duration when that still falls inside
	 * opening hours. For example, 10:00 with a minimum of 2 gives 12:00, while 14:00 with a
	 * minimum of 3 gives 17:00, which is past 16:00, so opening time is used instead. LocalTime
	 * arithmetic wraps past midnight, and the wrapped value is then checked against opening hours
	 * like any other.
	 */
	private LocalTime getFirstAvailableTimeForTimeToSelection(LocalTime operatingTimeFrom, LocalTime operatingTimeTo) {
		Nnobjekt selectedArea = getSelectedArea();
		if (Objects.nonNull(rezervac.getTimeFrom())) {
			LocalTime timeFrom = DateUtils.convertDateToLocalDateTime(rezervac.getTimeFrom()).toLocalTime();
			long duration = Objects.nonNull(selectedArea) && Objects.nonNull(selectedArea.getRezervacMinDuration()) ? selectedArea.getRezervacMinDuration().longValue() : 1;
			LocalTime timeFromPlusDuration = timeFrom.plusHours(duration);
			if (!timeFromPlusDuration.isBefore(operatingTimeFrom) && !timeFromPlusDuration.isAfter(operatingTimeTo)) {
				return timeFromPlusDuration;
			}
		}
		return operatingTimeFrom;
	}

	/**
	 * Time-of-day entry is used for hourly reservations, when no area is selected, or when the
	 * area's time unit is shorter than a day; otherwise the form works with whole dates.
	 */
	private boolean isTimesSelection() {
		if (rezervac.isHourlyReservation()) {
			return true;
		} else {
			Nnobjekt selectedArea = getSelectedArea();
			if (!Objects.isNull(selectedArea) && !selectedArea.getRezervacTimeUnitType().isLessThanDay()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The calendar day is the JVM's current date. The setDatum methods later pass the reservation
	 * date alongside this value to Utils.getDateTime.
	 */
	private Date getDateFromLocalTimeString(String timeString24) {
		LocalTime localTime = DateUtils.getLocalTimeFrom24HourTimeString(timeString24);
		return DateUtils.convertLocalDateTimeToDate(localTime.atDate(LocalDate.now()));
	}

	/**
	 * Matches on trimmed codes and returns null when the object code is blank or not among the
	 * available areas.
	 */
	private Nnobjekt getSelectedArea() {
		return areas.stream().filter(a -> StringUtils.areTrimmedStrEql(a.getSifra(), rezervac.getNobjekt())).findFirst().orElse(null);
	}
	
	/**
	 * Uses the hourly template filter whenever time-of-day entry applies. It loads per location
	 * when the locations module is on, then keeps templates tied to no object or to the
	 * reservation's object.
	 */
	private List<WorkOrderTemplate> geOfferTemplates() {
		WorkOrderTemplate.Filter workOrderTemplateFilter = isTimesSelection() ? WorkOrderTemplate.Filter.RESERVATION_HOURLY : WorkOrderTemplate.Filter.RESERVATION;
		List<WorkOrderTemplate> offerTemplates;
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			offerTemplates = getEjbProxy().getWorkOrderTemplate().getAllActiveWorkOrderTemplatesByFilterAndLocation(workOrderTemplateFilter.getCode(), rezervac.getIdLocation());
		} else {
			offerTemplates = getEjbProxy().getWorkOrderTemplate().getAllActiveWorkOrderTemplatesByFilter(workOrderTemplateFilter.getCode());
		}
		if (StringUtils.isNotBlank(rezervac.getNobjekt())) {
			Predicate<WorkOrderTemplate> objectPredicate = wt -> 
				StringUtils.isBlank(wt.getObject()) || StringUtils.areTrimmedStrEql(wt.getObject(), rezervac.getNobjekt());
			return offerTemplates.stream().filter(objectPredicate).collect(Collectors.toList());
		}
		return offerTemplates;
	}
	
	/**
	 * The boat argument is passed as null here, unlike the preferred-card lookup in
	 * setDefaultFieldValues, which passes the boat id.
	 */
	private List<KupciCreditCard> getKupciCreditCardList() {
		if (isCreditCardPaymentPossible()) {
			return getEjbProxy().getOwnerCreditCard().getActiveCreditCardsWithTokenForOwnerAndBoatByDefaultPaymentSystem(getMarinaProxy(), rezervac.getIdLocation(), rezervac.getIdLastnika(), null);
		}
		return Collections.emptyList();
	}

	/**
	 * Applies only to payable reservations, where the user picks a number of hours instead of
	 * times. The start time is selected first, because the end time is computed from start plus
	 * hours; each derived step reads the selection back from the reservation.
	 */
	private void setFieldValuesAfterViewInit() {
		if (Objects.isNull(rezervac.getTimeFrom()) && isNumberOfHoursSelectionInsteadOfTimes()) {
			List<NameValueData> availableDates = (List<NameValueData>) dataSourceMap.get("timeFrom").getDataList();
			if (Utils.isNotNullOrEmpty(availableDates)) {
				view.selectComboBoxValueById("timeFrom", (Date)availableDates.get(0).getValue());
				setDatumRezervacijeFromDateAndTimeFrom();
			}
		}
		if (Objects.isNull(rezervac.getNumberOfHours()) && isNumberOfHoursSelectionInsteadOfTimes()) {
			List<NameValueData> availableHours = (List<NameValueData>) dataSourceMap.get("numberOfHours").getDataList();
			if (Utils.isNotNullOrEmpty(availableHours)) {
				view.selectComboBoxValueById("numberOfHours", (Integer)availableHours.get(0).getValue());
				setTimeToFromTimeFromAndNumberOfHours();
			}
		}
	}

	/**
	 * For example, a start of 10:00 with 2 hours gives an end of 12:00. A null hour count counts
	 * as zero, so the end equals the start.
	 */
	private void setTimeToFromTimeFromAndNumberOfHours() {
		rezervac.setTimeTo(Utils.addHoursToCurrentDateAndReturnNewDate(rezervac.getTimeFrom(), NumberUtils.zeroIfNull(rezervac.getNumberOfHours())));
		setDatumDoFromDateAndTimeTo();
	}

	private void setCaptions() {
		setConfirmButtonCaption();
	}
	
	private void setConfirmButtonCaption() {
		if(isCreditCardPaymentPossible()) {
			view.setConfirmButtonCaption(getProxy().getTranslation("CONFIRM_AND_PROCEED_TO_PAYMENT"));
		} else {
			view.setConfirmButtonCaption(getProxy().getTranslation("CONFIRM_V"));
		}
	}

	/**
	 * Every field is marked required whatever its visibility; checkInput decides which of them
	 * must actually be filled for the current mode.
	 */
	private void setRequiredFields() {
		view.setFieldInputRequiredById("datumRezervacije");
		view.setFieldInputRequiredById("datumDo");
		view.setFieldInputRequiredById("date");
		view.setFieldInputRequiredById("timeFrom");
		view.setFieldInputRequiredById("timeTo");
		view.setFieldInputRequiredById("numberOfHours");
		view.setFieldInputRequiredById("idOfferTemplate");
	}

	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("date", false);
		view.setFieldEnabledById("currentTime", false);
		// In hours mode the start time is preselected by the presenter, so the user cannot change
		// it.
		view.setFieldEnabledById("timeFrom", !isNumberOfHoursSelectionInsteadOfTimes());
		view.setFieldEnabledById("offerPrice", false);
	}
	
	/**
	 * Daily mode shows the from and to dates. Time mode shows the date plus either current time
	 * and hours (payable) or start and end times. The card picker appears only when there is at
	 * least one card. This is called again after an area change, since the mode follows the
	 * selected area.
	 */
	private void setFieldsVisibility() {
		boolean timesSelection = isTimesSelection();
		boolean creditCardPaymentPossible = isCreditCardPaymentPossible();
		view.setFieldVisibleById("datumRezervacije", !timesSelection);
		view.setFieldVisibleById("datumDo", !timesSelection);
		view.setFieldVisibleById("date", timesSelection);
		view.setFieldVisibleById("currentTime", timesSelection && isNumberOfHoursSelectionInsteadOfTimes());
		view.setFieldVisibleById("timeFrom", timesSelection && !isNumberOfHoursSelectionInsteadOfTimes());
		view.setFieldVisibleById("numberOfHours", timesSelection && isNumberOfHoursSelectionInsteadOfTimes());
		view.setFieldVisibleById("timeTo", timesSelection && !isNumberOfHoursSelectionInsteadOfTimes());
		view.setFieldVisibleById("idOfferTemplate", creditCardPaymentPossible);
		view.setFieldVisibleById("offerPrice", creditCardPaymentPossible);
		view.setFieldVisibleById("idKupciCc", isCreditCardPaymentPossible() && dataSourceMap.get("idKupciCc").getDataList().size() > 0);
		view.setTermsFileButtonVisible(!existingOwner && getTipRezervac().areFileTermsKnown());
		view.setFieldVisibleById("termAgreement", !existingOwner && getTipRezervac().areFileTermsKnown());
	}

	/**
	 * Payable reservations are booked as a number of hours from now; non-payable ones as explicit
	 * start and end times.
	 */
	private boolean isNumberOfHoursSelectionInsteadOfTimes() {
		return Utils.getPrimitiveFromBoolean(rezervac.getPayable());
	}
	
	/**
	 * After the first lookup, the cached entity is returned even if the reservation's type code
	 * changes later.
	 */
	private NtipRezervac getTipRezervac() {
		if(Objects.nonNull(tipRezervac)) {
			return tipRezervac;
		}
		tipRezervac = getEjbProxy().getUtils().findEntity(NtipRezervac.class, rezervac.getTipRezervac());
		return tipRezervac;
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowTermsAndConditionsEvent event) {
		// Nothing is shown when the type's terms file cannot be found.
		FileData fileData = getEjbProxy().getUtils().findEntity(FileData.class, getTipRezervac().getTermsIdFileData());
		if(Objects.nonNull(fileData)) {
			view.showFileShowView(fileData.getDataUnzipped());
		}
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "objectFilter")) {
			doActionOnObjectFilterFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumRezervacije")) {
			doActionOnDatumRezervacijeFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumDo")) {
			doActionOnDatumDoFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "date")) {
			doActionOnDateFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "timeFrom")) {
			doActionOnTimeFromFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "timeTo")) {
			doActionOnTimeToFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "numberOfHours")) {
			doActionOnNumberOfHoursFieldValueChange();	
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idOfferTemplate")) {
			doActionOnIdOfferTemplateFieldValueChange();
		}
	}

	/**
	 * Clears every date and time that depended on the old area. The filter value is copied into
	 * the object code before anything else reads the area, because getSelectedArea looks at the
	 * object code, not at the filter.
	 */
	private void doActionOnObjectFilterFieldValueChange() {
		view.setDateFieldValueById("datumRezervacije", null);
		view.setDateFieldValueById("datumDo", null);
		view.selectComboBoxValueById("timeFrom", null);
		view.selectComboBoxValueById("timeTo", null);
		view.selectComboBoxValueById("numberOfHours", null);
		rezervac.setNobjekt(rezervac.getObjectFilter());
		setFieldsVisibility();
		List<NameValueData> timesFrom = getTimesForSelection(true);
		view.refreshTimeFromField(timesFrom);
		view.refreshTimeToField(getTimesForSelection(false));
		view.refreshNumberOfHoursField(getNumberOfHoursForSelection());
		// In hours mode the start is preselected again from the new area's list, as it is after
		// view init.
		if(isNumberOfHoursSelectionInsteadOfTimes() && Utils.isNotNullOrEmpty(timesFrom)) {
			view.selectComboBoxValueById("timeFrom", timesFrom.get(0).getValue());
		}
		offerTemplates = geOfferTemplates();
		view.refreshOfferTemplates(offerTemplates);
		// Clears the chosen template and refreshes the price only when the template is not offered
		// for the new area.
		if (offerTemplates.stream().noneMatch(ot -> NumberUtils.isEqualTo(ot.getId(), rezervac.getIdOfferTemplate()))) {
			view.selectComboBoxValueById("idOfferTemplate", null);
			refreshOfferPrice();
		}
	}

	private void doActionOnDatumRezervacijeFieldValueChange() {
		setNewDateToOnDateFromChangeIfNeeded();
		refreshOfferPrice();
	}
	
	/**
	 * When the start date is after the end date, the end moves to the day after the start and
	 * keeps its own time of day. For example, start day 10 09:00 and end day 8 12:00 become an end
	 * of day 11 12:00.
	 */
	private void setNewDateToOnDateFromChangeIfNeeded() {
		if (!Objects.isNull(rezervac.getDatumRezervacije()) && !Objects.isNull(rezervac.getDatumDo())) {
			LocalDateTime dateFrom = DateUtils.convertDateToLocalDateTime(rezervac.getDatumRezervacije());
			LocalDateTime dateTo = DateUtils.convertDateToLocalDateTime(rezervac.getDatumDo());
			if (dateFrom.isAfter(dateTo)) {
				dateTo = dateTo.with(dateFrom.toLocalDate().plusDays(1));
				view.setDateFieldValueById("datumDo", DateUtils.convertLocalDateTimeToDate(dateTo));
			}
		}
	}

	/**
	 * Does nothing at all when offers are disabled; without a template the price field is cleared.
	 */
	private void refreshOfferPrice() {
		if(!getEjbProxy().getSettings().isEnableReservationOffers(false)) {
			return;
		} else if(rezervac.getIdOfferTemplate() == null) {
			view.setTextFieldConvertedValueById("offerPrice", null);
		} else {
			refreshPriceFromOfferTemplate();
		}
	}
	
	/**
	 * Builds the offer from the template without persisting it (the final argument is false) just
	 * to read its price. On failure the error is shown and the previous price stays on screen.
	 */
	private void refreshPriceFromOfferTemplate() {
		MDeNa offerParam = getEjbProxy().getWorkOrderTemplate().getOfferParamForTemplateFromRezervac(rezervac);
		try {
			MDeNa mDeNa = getEjbProxy().getWorkOrder().createWorkOrderWithServicesAndIssuesFromTemplate(getMarinaProxy(), rezervac.getIdOfferTemplate(), offerParam, false);
			setPriceValueFromOffer(mDeNa);
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void setPriceValueFromOffer(MDeNa offer) {
		// A missing offer or a missing advance amount both show as zero.
		BigDecimal offerValue = Objects.nonNull(offer) ? NumberUtils.zeroIfNull(offer.getZnesekAvans()) : BigDecimal.ZERO;
		view.setTextFieldConvertedValueById("offerPrice", offerValue);
	}
	
	private void doActionOnDatumDoFieldValueChange() {
		refreshOfferPrice();
	}
	
	/**
	 * Time-based bookings are only accepted for the current database date, so any other date is
	 * reset to today. The start and end date-times and both time lists are then rebuilt for that
	 * date.
	 */
	private void doActionOnDateFieldValueChange() {
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(Objects.nonNull(rezervac.getDate())) {
			if(rezervac.getDate().isBefore(currentDate) || rezervac.getDate().isAfter(currentDate)) {
				view.setDateFieldValueById("date", currentDate);
			}
		}
		setDatumRezervacijeFromDateAndTimeFrom();
		setDatumDoFromDateAndTimeTo();
		view.refreshTimeFromField(getTimesForSelection(true));
		view.refreshTimeToField(getTimesForSelection(false));
		refreshOfferPrice();
	}
	
	private void setDatumRezervacijeFromDateAndTimeFrom() {
		if(Objects.nonNull(rezervac.getDate()) && Objects.nonNull(rezervac.getTimeFrom())) {
			Date dateTime = Utils.getDateTime(DateUtils.convertLocalDateToDate(rezervac.getDate()), rezervac.getTimeFrom());
			view.setDateFieldValueById("datumRezervacije", dateTime);
		} else {
			view.setDateFieldValueById("datumRezervacije", null);
		}
	}
	
	private void setDatumDoFromDateAndTimeTo() {
		if(Objects.nonNull(rezervac.getDate()) && Objects.nonNull(rezervac.getTimeTo())) {
			Date dateTime = Utils.getDateTime(DateUtils.convertLocalDateToDate(rezervac.getDate()), rezervac.getTimeTo());
			view.setDateFieldValueById("datumDo", dateTime);
		} else {
			view.setDateFieldValueById("datumDo", null);
		}
	}
	
	/**
	 * A start later than the end is cleared, which also clears the derived start date-time. The
	 * end list is rebuilt because its first entry depends on the start.
	 */
	private void doActionOnTimeFromFieldValueChange() {
		if(Objects.nonNull(rezervac.getTimeFrom()) && Objects.nonNull(rezervac.getTimeTo()) && rezervac.getTimeFrom().after(rezervac.getTimeTo())) {
			view.selectComboBoxValueById("timeFrom", null);
		}
		setDatumRezervacijeFromDateAndTimeFrom();
		view.refreshTimeToField(getTimesForSelection(false));
		refreshOfferPrice();
	}

	private void doActionOnTimeToFieldValueChange() {
		// Mirrors the start check: an end before the start is cleared, which also clears the
		// derived end date-time.
		if(Objects.nonNull(rezervac.getTimeFrom()) && Objects.nonNull(rezervac.getTimeTo()) && rezervac.getTimeTo().before(rezervac.getTimeFrom())) {
			view.selectComboBoxValueById("timeTo", null);
		}
		setDatumDoFromDateAndTimeTo();
		refreshOfferPrice();
	}
	
	private void doActionOnNumberOfHoursFieldValueChange() {
		setTimeToFromTimeFromAndNumberOfHours();
		refreshOfferPrice();
	}
	
	private void doActionOnIdOfferTemplateFieldValueChange() {
		refreshOfferPrice();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		try {
			checkInput();
			setCalculatedValuesBeforeInsertOrUpdate();
			checkAndInsertOrUpdateOrInsertReservation();
			doActionOnRezervacWriteSuccess();
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		} catch(IrmException e) {
			view.showError(e.getMessage());
		}
	}

	/**
	 * Time mode requires a date, a start and an end, plus an hour count in hours mode. Daily mode
	 * requires both dates. A template is required whenever card payment applies.
	 */
	private void checkInput() throws CheckException {
		if(isTimesSelection()) {
			if(Objects.isNull(rezervac.getDate())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_NS")));
			} else if(Objects.isNull(rezervac.getTimeFrom())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TIME_FROM")));
			} else if(Objects.isNull(rezervac.getTimeTo())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TIME_TO")));
			} else if(Objects.isNull(rezervac.getNumberOfHours()) && isNumberOfHoursSelectionInsteadOfTimes()) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("NUMBER_OF_HOURS")));
			}
		} else {
			if(Objects.isNull(rezervac.getDatumRezervacije())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_FROM")));
			} else if(Objects.isNull(rezervac.getDatumDo())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_TO")));
			}
		} 
		if(Objects.isNull(rezervac.getIdOfferTemplate()) && isCreditCardPaymentPossible()) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("SERVICES_REQUESTED")));
		}
		Date currentDate = getEjbProxy().getUtils().getCurrentDBDate();
		// An hourly reservation must start on the current database date; only the date part of the
		// start date-time is compared.
		if(rezervac.isHourlyReservation() && !Utils.isEqualWithoutTimeInstance(rezervac.getDatumRezervacije(), currentDate)) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_EQUAL_TO_ANOTHER_VALUE", 
					getProxy().getTranslation("DATE_NS"), FormatUtils.formatDateByLocale(currentDate, getProxy().getLocale())));
		}
	}

	/**
	 * In time mode with hours selected, the service window starts at the database's current time
	 * rather than at the chosen start. For example, confirming at 14:20 with 3 hours gives 14:20
	 * to 17:20. checkInput has already ensured the hour count is set in this mode.
	 */
	private void setCalculatedValuesBeforeInsertOrUpdate() {
		rezervac.setTimeRange(rezervac.getTimeRangeFromTimes());
		if(isTimesSelection() && isNumberOfHoursSelectionInsteadOfTimes()) {
			rezervac.setServiceTimeFrom(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
			rezervac.setServiceTimeTo(rezervac.getServiceTimeFrom().plusHours(rezervac.getNumberOfHours()));
		}
	}
	
	/**
	 * The berth step runs first, so the berth list handed to the service is built from the
	 * reservation after any free berth was filled in.
	 */
	private void checkAndInsertOrUpdateOrInsertReservation() throws IrmException {
		tryToAssignFirstAvailableFreeBerthIfNotYetAssigned();
		getProxy().getEjbProxy().getRezervac().checkAndInsertOrUpdateRezervacWithDetailsFromBerthsWithFeedback(
				getMarinaProxy(), rezervac, Arrays.asList(rezervac.getIdPrivez()), new UserDecisions());
	}
	
	/**
	 * Leaves the reservation without a berth when none is free, and the save still goes ahead.
	 */
	private void tryToAssignFirstAvailableFreeBerthIfNotYetAssigned() throws CheckException {
		if(Objects.isNull(rezervac.getIdPrivez())) {
			Nnprivez nnprivez = getEjbProxy().getRezervac().getFirstFreeBerthForReservation(getMarinaProxy(), rezervac);
			if(Objects.nonNull(nnprivez)) {
				rezervac.setFreeBerthId(nnprivez.getIdPrivez());
				getEjbProxy().getRezervac().fillRezervacWithBerthData(rezervac, nnprivez);
			}
		}
	}

	/**
	 * The success event carries the saved reservation for other listeners. The payment link is
	 * looked up last, using the link id as it stands on the reservation after the save.
	 */
	private void doActionOnRezervacWriteSuccess() {
		view.closeView();
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		getGlobalEventBus().post(new ReservationEvents.RezervacWriteToDBSuccessEvent().setEntity(rezervac));
		getPaymentLinkFromReservationAndPerformActions();
	}
	
	private void getPaymentLinkFromReservationAndPerformActions() {
		PaymentLink paymentLink = getEjbProxy().getUtils().findEntity(PaymentLink.class, rezervac.getIdPaymentLink());
		if(Objects.isNull(paymentLink)) {
			return;
		}
		// A link URL takes precedence over inline page content; with neither set, nothing more
		// happens.
		if(StringUtils.isNotBlank(paymentLink.getLink())) {
			view.redirectToUrl(paymentLink.getLink());
		} else if(StringUtils.isNotBlank(paymentLink.getPageContent())) {
			view.showPageContent(paymentLink.getPageContent());
		}
	}
}
