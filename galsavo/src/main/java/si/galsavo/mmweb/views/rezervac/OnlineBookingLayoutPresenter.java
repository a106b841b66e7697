/*
 * Drives a multi-step online berth booking wizard over one Rezervac that the view's fields bind
 * to, starting a new reservation with defaults and loading option lists once at construction.
 * Guava @Subscribe handlers receive view events and move through layouts step_1 to step_4:
 * choosing short or long term, validating a search, listing priced berth categories, then
 * validating owner and boat data and writing the reservation. The availability search stores
 * offerTemplates, categories and availableBerths in fields, and the payment step reads them back
 * to build the comment and pick a berth. Almost every branch depends on customerType (isBys or
 * isBalmain), which is read from marina settings once.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.NumberData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.ejb.SettingsEJB;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.NnAmperageType;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.NnfuelType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RezervacTipRezervac;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

/**
 * Each instance owns one Rezervac and one NumberData for a single booking session, and the
 * handlers mutate them in place.
 */
public class OnlineBookingLayoutPresenter extends BasePresenter {
	
	/**
	 * Matched, after trimming, against FileUploadedEvent ids; each of the three covid slots keeps
	 * at most one document in the reservation files.
	 */
	public static final String OWNER_COVID_UPLOAD_ID = "OWNER_COVID_UPLOAD_ID";
	public static final String OWNER_COVID_UPLOAD_ID_2 = "OWNER_COVID_UPLOAD_ID_2";
	public static final String OWNER_COVID_UPLOAD_ID_3 = "OWNER_COVID_UPLOAD_ID_3";
	public static final String BOAT_INSURANCE_UPLOAD_ID = "BOAT_INSURANCE_UPLOAD_ID";
	/**
	 * Shared by both waitlist questions (dates past the max date, no free berths), so one
	 * DialogButtonClickedEvent check handles a "yes" to either.
	 */
	private static final String WAITLIST_SENDER_ID = "WAITLIST_SENDER_ID";
	
	/**
	 * Applied only when customerType.isBalmain(), after all other category filters.
	 */
	private static final long MAX_CATEGORIES = 2;
	
	/**
	 * Layout ids that the handlers hide and show in pairs to move forward and back through the
	 * wizard.
	 */
	private static final String STEP_1 = "step_1";
	private static final String STEP_2 = "step_2";
	private static final String STEP_3 = "step_3";
	private static final String STEP_4 = "step_4";
	/**
	 * Shown instead of step_3 when a search yields no categories and customerType is not isBys.
	 */
	private static final String UNAVAILABLE_BERTHS = "unavailable_berths";
	
	private OnlineBookingLayoutView view;
	private Rezervac rezervac;
	/**
	 * Holds the secondary-unit copies of the measures (number1-3) and the read-only mirror fields
	 * (number4-9) that the conversion handlers fill.
	 */
	private NumberData numberData;
	private NtipRezervac tipRezervac;
	/**
	 * Result of the last availability search; getSelectedOfferTemplate resolves
	 * rezervac.idOfferTemplate against this list only.
	 */
	private List<WorkOrderTemplate> offerTemplates;
	/**
	 * Priced and filtered categories from the last refresh; the payment step reads them to build
	 * the comment and pick a berth.
	 */
	private List<MNnkateg> categories;
	/**
	 * Overwritten by every getAvailableCategories call, so the berth picked at payment comes from
	 * the most recent search.
	 */
	private List<Nnprivez> availableBerths;
	/**
	 * Filled as a side effect of getDataSourceMap and used by getSelectedLocation.
	 */
	private List<Nnlocation> locations;
	/**
	 * All active states, loaded once; per-country lists are filtered from this in memory rather
	 * than queried again.
	 */
	private List<Nnstate> states;
	private Rezervac.OnlineBookingCustomerType customerType;
	private WebPageTemplate onlineBookingTemplate;
	
	/**
	 * Stays false while init() builds the view, so field-change events fired during setup are
	 * ignored.
	 */
	private boolean viewInitialized;
	
	public OnlineBookingLayoutPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OnlineBookingLayoutView view, WebPageTemplate onlineBookingTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.onlineBookingTemplate = onlineBookingTemplate;
		this.rezervac = new Rezervac();
		this.numberData = new NumberData();
		this.offerTemplates = new ArrayList<>();
		
		// Read before init() because defaults, lists, visibility and validation all branch on the
		// customer type.
		customerType = Rezervac.OnlineBookingCustomerType.fromCode(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.ONLINE_BOOKING_CUSTOMER_TYPE));
		
		// Must be loaded before init(), since setDefaultFieldValues and getDataSourceMap filter
		// it.
		states = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnstate.class, "active", 
				YesNoKey.YES.engVal(), "description");
		init();
		viewInitialized = true;
	}
	
	private void init() {
		// Defaults come first: setObjects looks up tipRezervac by the defaulted type code, and
		// view.init receives the filled rezervac.
		setDefaultFieldValues();
		setObjects();
		
		// The template HTML is passed as a stream of its bytes in the platform default charset;
		// the two flags are read from the template's Y/N-style strings.
		view.init(onlineBookingTemplate.getCss(), new ByteArrayInputStream(onlineBookingTemplate.getContent().getBytes()), customerType, rezervac, numberData, 
				StringUtils.getBoolFromEngStr(onlineBookingTemplate.getNativeComponent()), 
				StringUtils.getBoolFromEngStr(onlineBookingTemplate.getRemoveAppCss()), getDataSourceMap());
		// Enabled state and visibility are applied after view.init, because they address fields
		// that init creates.
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setDefaultFieldValues() {
		// Each default is applied only when the field is still empty, so values already set on
		// rezervac are kept.
		if(Objects.isNull(rezervac.getIdLocation())) {
			rezervac.setIdLocation(getProxy().getLocationId());
		}
		if(Objects.isNull(rezervac.getPayable())) {
			rezervac.setPayable(true);
		}
		if(Objects.isNull(rezervac.getDatumRezervacije())) {
			rezervac.setDatumRezervacije(getDefaultArrivalDate());
		}
		if(Objects.isNull(rezervac.getDatumDo())) {
			// Departure defaults to one day after arrival: an arrival on day D gives departure
			// D+1.
			rezervac.setDatumDo(Utils.addDaysToCurrentDateAndReturnNewDate(rezervac.getDatumRezervacije(), 1));
		}
		if(StringUtils.isBlank(rezervac.getVrsta())) {
			rezervac.setVrsta(RezervacVrsta.REZERVACIJA.getCode());
		}
		if(StringUtils.isBlank(rezervac.getTipRezervac())) {
			rezervac.setTipRezervac(RezervacTipRezervac.TRANZIT.getCode());
		}
		if(Objects.isNull(rezervac.getStatusRezervac())) {
			// The status is set from RezervacStatusRezervac.REZERVACIJA_STORNO as it stands.
			rezervac.setStatusRezervac(RezervacStatusRezervac.REZERVACIJA_STORNO.getCode());
		}
		if(Objects.isNull(rezervac.getCaptureFunds())) {
			rezervac.setCaptureFunds(true);
		}
		if(StringUtils.isBlank(rezervac.getNdrzava())) {
			rezervac.setNdrzava(getEjbProxy().getSettings().getDefaultCountryCode(false));
		}
		// A default state is looked up only when a country is known; when the country has no
		// default state, both state and idState are set to null.
		if(StringUtils.isBlank(rezervac.getState()) && StringUtils.isNotBlank(rezervac.getNdrzava())) {
			Nnstate defaultState = getDefaultStateForCountry(rezervac.getNdrzava());
			rezervac.setState(Objects.nonNull(defaultState) ? defaultState.getDescription() : null);
			rezervac.setIdState(Objects.nonNull(defaultState) ? defaultState.getIdState() : null);
		}
	}
	
	/**
	 * Uses the database date without time, not the server clock; for isBalmain the earliest
	 * arrival is tomorrow, so today D gives D+1, otherwise D.
	 */
	private Date getDefaultArrivalDate() {
		Date currentDate = getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		if(customerType.isBalmain()) {
			return Utils.addDaysToCurrentDateAndReturnNewDate(currentDate, 1);
		}
		return currentDate;
	}
	
	/**
	 * Filters by rezervac's current ndrzava rather than the parameter (callers pass that same
	 * value) and returns the first state flagged as default, or null.
	 */
	private Nnstate getDefaultStateForCountry(String countryCode) {
		return states.stream().filter(s -> StringUtils.areTrimmedStrEql(s.getCountryCode(), rezervac.getNdrzava()))
				.filter(s -> StringUtils.getBoolFromEngStr(s.getDefaultState())).findFirst().orElse(null);
	}
	
	private void setObjects() {
		// Loaded once at init from the defaulted reservation type; the terms file shown later
		// comes from this entity.
		tipRezervac = getEjbProxy().getUtils().findEntity(NtipRezervac.class, rezervac.getTipRezervac());
	}
	
	/**
	 * Keys are field ids of the view; each maps to the option list for that field.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		// Stored in the field so that location changes can later be resolved back to an entity.
		locations = getProxy().getEjbProxy().getSifranti().getAllEntries(Nnlocation.class, "opis", true);
		
		dataSourceMap.put("idLocation", new ListDataSource<Nnlocation>(locations, Nnlocation.class));
		
		dataSourceMap.put("objectFilter", new ListDataSource<Nnobjekt>(getAreas(), Nnobjekt.class));
		// Offer templates and categories start empty and are filled through
		// view.refreshOfferTemplates and view.refreshCategories after a search.
		dataSourceMap.put("idOfferTemplate", new ListDataSource<WorkOrderTemplate>(Collections.emptyList(), WorkOrderTemplate.class));
		dataSourceMap.put("categoryCode", new ListDataSource<MNnkateg>(Collections.emptyList(), MNnkateg.class));
		// Holds only the states of the default country; doActionOnNdrzavaFieldValueChange replaces
		// it when the country changes.
		dataSourceMap.put("idState", new ListDataSource<Nnstate>(getStates(), Nnstate.class));
		dataSourceMap.put("ndrzava", new ListDataSource<Nndrzave>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, "opis", true), Nndrzave.class));
		
		dataSourceMap.put("ntip", new ListDataSource<Nntip>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nntip.class, 
				"portal", YesNoKey.YES.engVal(), "opis"), Nntip.class));
		dataSourceMap.put("idTipa", new ListDataSource<Nntipp>(getEjbProxy().getSifranti().getAllEntries(Nntipp.class, "opis"), Nntipp.class));
		dataSourceMap.put("idProizvajalca", new ListDataSource<Nnproizvajalec>(getEjbProxy().getSifranti().getAllEntries(Nnproizvajalec.class, "opis"), Nnproizvajalec.class));
		dataSourceMap.put("fuelType", new ListDataSource<NnfuelType>(getEjbProxy().getSifranti().getAllEntries(NnfuelType.class, "opis", true), NnfuelType.class));
		dataSourceMap.put("idAmperageType", new ListDataSource<NnAmperageType>(getEjbProxy().getSifranti().getAllEntries(NnAmperageType.class, "description", true), NnAmperageType.class));
		dataSourceMap.put("amperage", new ListDataSource<NameValueData>(getBoatAmperages(), NameValueData.class));
		dataSourceMap.put("plugType", new ListDataSource<NameValueData>(getBoatPlugTypes(), NameValueData.class));
		dataSourceMap.put("preferredSide", new ListDataSource<NnpreferredSide>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(NnpreferredSide.class, "act", YesNoKey.YES.engVal(),
						false, "description", true), NnpreferredSide.class));
		
		return dataSourceMap;
	}
	
	/**
	 * Area filtering is offered only to isBys customers and is limited to objects flagged for
	 * online booking; for others the list is empty and the field is hidden.
	 */
	private List<Nnobjekt> getAreas() {
		if(customerType.isBys()) {
			return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnobjekt.class, "rezervacOnlineBooking", 
					YesNoKey.YES.engVal(), "opis");
		}
		return Collections.emptyList();
	}
	
	/**
	 * Recomputed from the cached states on every call; an empty list means the country has no
	 * states, which switches the form to free-text state entry.
	 */
	private List<Nnstate> getStates() {
		if(StringUtils.isNotBlank(rezervac.getNdrzava())) {
			return states.stream().filter(s -> StringUtils.areTrimmedStrEql(s.getCountryCode(), rezervac.getNdrzava()))
					.collect(Collectors.toList());
		}
		return Collections.emptyList();
	}
	
	/**
	 * Fixed options where the display name equals the stored value.
	 */
	private List<NameValueData> getBoatAmperages() {
		List<NameValueData> values = new ArrayList<>();
		values.add(new NameValueData("15", "15"));
		values.add(new NameValueData("32", "32"));
		values.add(new NameValueData("64", "64"));
		values.add(new NameValueData("128", "128"));
		values.add(new NameValueData("264", "264"));
		return values;
	}
	
	/**
	 * The name is the label shown ("3 Pins") and the value is the stored code ("3").
	 */
	private List<NameValueData> getBoatPlugTypes() {
		List<NameValueData> values = new ArrayList<>();
		values.add(new NameValueData("3 Pins", "3"));
		values.add(new NameValueData("5 Pins", "5"));
		return values;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// For isBys the terms checkbox stays disabled until ShowTermsAndConditionsEvent enables
		// it, so the terms must be opened before they can be accepted.
		view.setFieldEnabledById("termAgreement", !customerType.isBys());
		
		// number4-9 only mirror the primary and secondary measures, so the user cannot edit them.
		view.setFieldEnabledByIdForNumberData("number4", false);
		view.setFieldEnabledByIdForNumberData("number5", false);
		view.setFieldEnabledByIdForNumberData("number6", false);
		view.setFieldEnabledByIdForNumberData("number7", false);
		view.setFieldEnabledByIdForNumberData("number8", false);
		view.setFieldEnabledByIdForNumberData("number9", false);
	}
	
	private void setFieldsVisibility() {
		// The location selector appears only when the marina locations module is on;
		// checkSearchAvailabilityFieldInputs requires a location under the same setting.
		view.setFieldVisibleById("idLocation", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setFieldVisibleById("objectFilter", customerType.isBys());
		setStateFieldsVisibility();
	}
	
	private void setStateFieldsVisibility() {
		// Exactly one of the two state fields is visible: the idState drop-down when the country
		// has states, otherwise the free-text "state" field.
		boolean stateDropDownSelection = Utils.isNotNullOrEmpty(getStates());
		view.setFieldVisibleById("state", !stateDropDownSelection);
		view.setFieldVisibleById("idState", stateDropDownSelection);
	} 
	
	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		if(Objects.nonNull(onlineBookingTemplate) && StringUtils.isNotBlank(onlineBookingTemplate.getJs())) {
			view.addJs(onlineBookingTemplate.getJs());
		}
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Ignores changes raised while the constructor is still building the view.
		if(!viewInitialized) {
			return;
		}
		
		// Routes on the changed field's id; ids not listed here need no reaction.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idLocation")) {
			doActionOnIdLocationFieldValueChange();
			
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idOfferTemplate")) {
			doActionOnIdOfferTemplateFieldValueChange();
			
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dolzina")) {
			doActionOnDolzinaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "number1")) {
			doActionOnDolzinaSecondaryFieldValueChange();
			
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "sirina")) {
			doActionOnSirinaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "number2")) {
			doActionOnSirinaSecondaryFieldValueChange();
			
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "grez")) {
			doActionOnGrezFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "number3")) {
			doActionOnGrezSecondaryFieldValueChange();
			
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idState")) {
			doActionOnIdStateFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "ndrzava")) {
			doActionOnNdrzavaFieldValueChange();
		}
	}
	
	/**
	 * Stores the chosen location on the marina proxy, which the later berth search and offer
	 * creation use, and saves the location's sifra in a cookie.
	 */
	private void doActionOnIdLocationFieldValueChange() {
		getMarinaProxy().setLocationId(rezervac.getIdLocation());
		Nnlocation selectedLocation = getSelectedLocation();
		if(Objects.nonNull(selectedLocation)) {
			view.setValueToCookie("COOKIE_LOCATION_PORTAL", selectedLocation.getSifra());
		}
	}
	
	private Nnlocation getSelectedLocation() {
		// Returns null when the id matches no loaded location, and then no cookie is written.
		return locations.stream().filter(s -> NumberUtils.isEqualTo(s.getId(), rezervac.getIdLocation())).findFirst().orElse(null);
	}
	
	private void doActionOnIdOfferTemplateFieldValueChange() {
		// Clears the category choice first, because categories and their prices are recomputed for
		// the new template.
		view.selectOptionGroupValueById("categoryCode", null);
		refreshCategoriesForSelectedOfferTemplate();
	}
	
	private void doActionOnDolzinaFieldValueChange() {
		// Writes the converted value to number1 and mirrors both units into the read-only number4
		// and number5.
		BigDecimal secondaryMeasure = getSecondaryMeasureValueFromPrimary(rezervac.getDolzina());
		view.setTextFieldConvertedValueByIdForNumberData("number1", secondaryMeasure);
		view.setTextFieldConvertedValueByIdForNumberData("number4", rezervac.getDolzina());
		view.setTextFieldConvertedValueByIdForNumberData("number5", secondaryMeasure);
	}
	
	/**
	 * Primary to secondary multiplies by the settings factor: with a factor of 2, a dolzina of 10
	 * gives 20; a null stays null.
	 */
	private BigDecimal getSecondaryMeasureValueFromPrimary(BigDecimal primaryValue) {
		return primaryValue == null ? null : NumberUtils.multiply(primaryValue, SettingsEJB.secondLengthMeasureFactorStatic);
	}
	
	/**
	 * Secondary to primary multiplies by 1/factor rounded to 10 decimals with HALF_EVEN: with a
	 * factor of 2, 20 x 0.5000000000 gives 10.
	 */
	private BigDecimal getPrimaryMeasureValueFromSecondary(BigDecimal secondaryValue) {
		return secondaryValue == null ? null : NumberUtils.multiply(secondaryValue, 
				BigDecimal.ONE.divide(SettingsEJB.secondLengthMeasureFactorStatic, 10, RoundingMode.HALF_EVEN));
	}
	
	private void doActionOnDolzinaSecondaryFieldValueChange() {
		// The reverse of the dolzina handler: the primary dolzina field is computed from number1,
		// and both mirrors are refreshed.
		BigDecimal primaryMeasure = getPrimaryMeasureValueFromSecondary(numberData.getNumber1());
		view.setTextFieldConvertedValueById("dolzina", primaryMeasure);
		view.setTextFieldConvertedValueByIdForNumberData("number4", primaryMeasure);
		view.setTextFieldConvertedValueByIdForNumberData("number5", numberData.getNumber1());
	}
	
	private void doActionOnSirinaFieldValueChange() {
		BigDecimal secondaryMeasure = getSecondaryMeasureValueFromPrimary(rezervac.getSirina());
		view.setTextFieldConvertedValueByIdForNumberData("number2", secondaryMeasure);
		view.setTextFieldConvertedValueByIdForNumberData("number6", rezervac.getSirina());
		view.setTextFieldConvertedValueByIdForNumberData("number7", secondaryMeasure);
	}
	
	private void doActionOnSirinaSecondaryFieldValueChange() {
		// Only the primary sirina field is written here; the mirrors number6 and number7 are set
		// by doActionOnSirinaFieldValueChange.
		view.setTextFieldConvertedValueById("sirina", getPrimaryMeasureValueFromSecondary(numberData.getNumber2()));
	}
	
	private void doActionOnGrezFieldValueChange() {
		BigDecimal secondaryMeasure = getSecondaryMeasureValueFromPrimary(rezervac.getGrez());
		view.setTextFieldConvertedValueByIdForNumberData("number3", secondaryMeasure);
		view.setTextFieldConvertedValueByIdForNumberData("number8", rezervac.getGrez());
		view.setTextFieldConvertedValueByIdForNumberData("number9", secondaryMeasure);
	}
	
	private void doActionOnGrezSecondaryFieldValueChange() {
		// Only the primary grez field is written here; the mirrors number8 and number9 are set by
		// doActionOnGrezFieldValueChange.
		view.setTextFieldConvertedValueById("grez", getPrimaryMeasureValueFromSecondary(numberData.getNumber3()));
	}
	
	private void doActionOnIdStateFieldValueChange() {
		// Copies the chosen state's description into the text field "state", which is what
		// checkOwnerFieldInputs requires; no selection clears it.
		Nnstate selectedState = (Objects.isNull(rezervac.getIdState())) ? null : getSelectedState();
		view.setTextFieldValueById("state", Objects.nonNull(selectedState) ? 
				StringUtils.emptyIfNull(selectedState.getDescription()) : null);
	}
	
	private Nnstate getSelectedState() {
		return states.stream().filter(s -> NumberUtils.isEqualTo(s.getIdState(), rezervac.getIdState())).findFirst().orElse(null);
	}
	
	private void doActionOnNdrzavaFieldValueChange() {
		// Order matters: the list is refreshed before the default is selected, the text field is
		// then synced to the selection, and visibility is switched last.
		view.refreshStates(getStates());
		Nnstate defaultState = getDefaultStateForCountry(rezervac.getNdrzava());
		view.selectComboBoxValueById("idState", Objects.nonNull(defaultState) ? defaultState.getIdState() : null);		
		doActionOnIdStateFieldValueChange();
		setStateFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShortTermBookingEvent event) {
		view.hideLayoutById(STEP_1);
		view.showLayoutById(STEP_2);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.LongTermBookingEvent event) {
		redirectToLongTermBooking();
	}
	
	/**
	 * Long-term booking leaves the wizard for the URL set in marina settings; a "yes" to the
	 * waitlist question also leads here.
	 */
	private void redirectToLongTermBooking() {
		view.redirectToUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.PORTAL_LONG_TERM_BOOKING_URL));
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.FreeBerthSearch event) {
		try {
			checkSearchAvailabilityFieldInputs();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return;
		}
		
		// A true result means a warning or waitlist question is already showing, so the search
		// stops without loading templates.
		if(showDialogsAfterAvailabilitySearchIfNeeded()) {
			return;
		}
		
		offerTemplates = getOfferTemplates();
		view.refreshOfferTemplates(offerTemplates);
		
		WorkOrderTemplate firstOfferTemplate = Utils.isNotNullOrEmpty(offerTemplates) ? offerTemplates.get(0) : null;
		// Preselecting the first template relies on the selection reaching
		// rezervac.idOfferTemplate, which getSelectedOfferTemplate reads in the next call.
		view.selectComboBoxValueById("idOfferTemplate", Objects.nonNull(firstOfferTemplate) ? firstOfferTemplate.getId() : null);
		refreshCategoriesForSelectedOfferTemplate();
		
		// No categories covers several cases: no template, no service template or service, no free
		// berth, or no category with a price above zero.
		if(Utils.isNullOrEmpty(categories)) {
			doActionOnUnavailableBerths();
		} else {
			view.hideLayoutById(STEP_2);
			view.showLayoutById(STEP_3);
		}
	}
	
	/**
	 * Checks run in order and the first failure is thrown with a translated message; sirina and
	 * grez are required here only for isBys.
	 */
	private void checkSearchAvailabilityFieldInputs() throws CheckException {
		if(Objects.isNull(rezervac.getIdLocation()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("MARINA_LOCATION")));
		}
		if(Objects.isNull(rezervac.getDolzina())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("LOA")));
		}
		if(Objects.isNull(rezervac.getSirina()) && customerType.isBys()) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("BEAM_NS")));
		}
		if(Objects.isNull(rezervac.getGrez()) && customerType.isBys()) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DRAUGHT_NS")));
		}
		if(Objects.isNull(rezervac.getDatumRezervacije())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("ARRIVAL_DATE")));
		}
		if(Objects.isNull(rezervac.getDatumDo())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DEPARTURE_DATE")));
		}
		// The arrival may not be before the default arrival date, so for isBalmain today's date is
		// rejected and tomorrow is the earliest allowed.
		Date defaultArrivalDate = getDefaultArrivalDate();
		if(Utils.isBeforeWithoutTimeInstance(rezervac.getDatumRezervacije(), defaultArrivalDate)) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_EQUAL_OR_HIGHER_THAN_ANOTHER_VALUE", 
					getProxy().getTranslation("ARRIVAL_DATE"), FormatUtils.formatDateByLocale(defaultArrivalDate, getProxy().getLocale())));
		}
		// Arrival equal to departure passes, because only an arrival strictly after departure
		// fails.
		if(Utils.isAfterWithoutTimeInstance(rezervac.getDatumRezervacije(), rezervac.getDatumDo())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_LOWER_THAN_ANOTHER_VALUE", 
					getProxy().getTranslation("ARRIVAL_DATE"), getProxy().getTranslation("DEPARTURE_DATE")));
		}
		checkAllowedReservationCreation();
	}
	
	/**
	 * Only for isBys. A same-day booking at 16:45 is rejected and one at 16:00 passes; times come
	 * from the database clock.
	 */
	private void checkAllowedReservationCreation() throws CheckException {
		if(customerType.isBys()) {
			LocalDateTime currentDateTime = getEjbProxy().getUtils().getCurrentDBLocalDateTime();
			LocalDateTime arrivalDate = rezervac.getDatumRezervacijeDateTime();
			if(currentDateTime.toLocalDate().isEqual(arrivalDate.toLocalDate()) && currentDateTime.toLocalTime().isAfter(LocalTime.of(16, 30))) {
				throw new CheckException("Same-day reservations can only be made before 4.30pm");
			}
			
			// && binds tighter than ||, so the condition reads: weekend arrival in the same ISO
			// week and (now is a weekend day, or now is Friday after 16:30). A Sunday arrival
			// booked on Friday at 17:00 fails, on Friday at 15:00 it passes.
			if(isWeekend(arrivalDate) && currentDateTime.get(WeekFields.ISO.weekOfWeekBasedYear()) == arrivalDate.get(WeekFields.ISO.weekOfWeekBasedYear())
					&& (isWeekend(currentDateTime) || currentDateTime.getDayOfWeek() == DayOfWeek.FRIDAY 
					&& currentDateTime.toLocalTime().isAfter(LocalTime.of(16, 30)))) {
				throw new CheckException("Weekend reservations can only be made on week days (on Fridays before 4.30pm)");
			}
		}
	}
	
	private boolean isWeekend(LocalDateTime dateTime) {
		if(dateTime.getDayOfWeek() == DayOfWeek.SATURDAY || dateTime.getDayOfWeek() == DayOfWeek.SUNDAY) {
			return true;
		}
		return false;
	}
	
	/**
	 * Only for isBys. The duration limit is in weeks: with a setting of 4 the limit is 28 days, so
	 * a 29-day stay shows the warning and stops the search.
	 */
	private boolean showDialogsAfterAvailabilitySearchIfNeeded() {
		if(customerType.isBys()) {
			Integer maxDuration = getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.ONLINE_BOOKING_MAX_DURATION);
			if(Objects.nonNull(maxDuration)) {
				if(ChronoUnit.DAYS.between(rezervac.getDatumRezervacijeDateTime(), rezervac.getDatumDoDateTime()) > (maxDuration.intValue() * 7)) {
					String warning = getProxy().getTranslation("BERTH_BOOKINGS_HAVE_MAX_DURATION_OF_NUM_WEEKS", maxDuration.toString()) + 
							"<br />" + getProxy().getTranslation("PLEASE_CONTACT_OFFICE_TO_INQUIRE_ABOUT_LONGER_DURATION");
					view.showWarning(warning);
					return true;
				}
			}
			
			// A departure after the configured max date turns the search into a waitlist question;
			// a departure on that date is still allowed.
			Date maxDateTo = getEjbProxy().getSettings().getMarinaMarinaDateSetting(SNastavitveNaziv.ONLINE_BOOKING_MAX_DATE_TO);
			if(Objects.nonNull(maxDateTo)) {
				if(Utils.isAfterWithoutTimeInstance(rezervac.getDatumDo(), maxDateTo)) {
					String maxDateToFormatted = FormatUtils.formatDateByLocale(maxDateTo, getProxy().getLocale());
					String question = getProxy().getTranslation("ONLINE_BOOKINGS_AFTER_DATE_ARE_ONLY_AVAILABLE_THROUGH_WAITLIST", maxDateToFormatted) + "<br />" + 
							getProxy().getTranslation("DO_YOU_WANT_TO_BE_ADDED_TO_WAITLIST");
					view.showQuestion(WAITLIST_SENDER_ID, question);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * isBys customers get a waitlist question and stay on step_2; all others are moved to the
	 * unavailable_berths layout.
	 */
	private void doActionOnUnavailableBerths() {
		if(customerType.isBys()) {
			showDialogForUnavailableBerths();
		} else {
			view.hideLayoutById(STEP_2);
			view.showLayoutById(UNAVAILABLE_BERTHS);
		}
	}
	
	private void showDialogForUnavailableBerths() {
		String question = getProxy().getTranslation("NO_AVAILABE_BERHTS_IN_SELECTED_PERIOD") + "<br />" + 
				getProxy().getTranslation("DO_YOU_WANT_TO_BE_ADDED_TO_WAITLIST");
		view.showQuestion(WAITLIST_SENDER_ID, question);
	}
	
	/**
	 * With the locations module on, only templates for the chosen location are offered.
	 */
	private List<WorkOrderTemplate> getOfferTemplates() {
		WorkOrderTemplate.Filter workOrderTemplateFilter = WorkOrderTemplate.Filter.RESERVATION;
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			return getEjbProxy().getWorkOrderTemplate().getAllActiveWorkOrderTemplatesByFilterAndLocation(workOrderTemplateFilter.getCode(), rezervac.getIdLocation());
		} else {
			return getEjbProxy().getWorkOrderTemplate().getAllActiveWorkOrderTemplatesByFilter(workOrderTemplateFilter.getCode());
		}
	}
	
	/**
	 * Stores the result in categories so the payment step can resolve the selected category later.
	 */
	private void refreshCategoriesForSelectedOfferTemplate() {
		categories = getCategoriesForOfferTemplate(getSelectedOfferTemplate());
		view.refreshCategories(categories);
	}
	
	/**
	 * Returns null when no template is selected or the id is not in the last search result.
	 */
	private WorkOrderTemplate getSelectedOfferTemplate() {
		return offerTemplates.stream().filter(ot -> NumberUtils.isEqualTo(ot.getId(), rezervac.getIdOfferTemplate()))
				.findFirst().orElse(null);
	}
	
	/**
	 * Pricing uses only the first active service template of the offer's service group; without
	 * one, or without a service code on it, no categories are offered.
	 */
	private List<MNnkateg> getCategoriesForOfferTemplate(WorkOrderTemplate offerTemplate) {
		if(Objects.isNull(offerTemplate)) {
			return Collections.emptyList();
		}
		List<ServiceTemplate> serviceTemplates = getEjbProxy().getServiceTemplate().getAllActiveServiceTemplatesByIdServiceGroupTemplate(offerTemplate.getIdServiceGroupTemplate());
		ServiceTemplate firstServiceTemplate = Utils.isNotNullOrEmpty(serviceTemplates) ? serviceTemplates.get(0) : null;
		
		if(Objects.isNull(firstServiceTemplate) || StringUtils.isBlank(firstServiceTemplate.getService())) {
			return Collections.emptyList();
		}
		
		// The service code is written onto the reservation before pricing, since each priced offer
		// is built from rezervac.
		rezervac.setServiceCode(firstServiceTemplate.getService());
		
		MNnstomar serviceCode = getEjbProxy().getUtils().findEntity(MNnstomar.class, firstServiceTemplate.getService());
		// The kat value of the MNnstomar found for the service is passed on as the sifraSklopa
		// that selects the category group.
		List<MNnkateg> categories = getAvailableCategories(serviceCode.getKat());
		setPricesToServiceCategories(serviceCode, categories);
		
		// Categories whose computed price is not above zero are dropped, including those priced at
		// zero.
		return categories.stream().filter(c -> NumberUtils.isBiggerThanZero(c.getPrice())).collect(Collectors.toList());
	}
	
	/**
	 * Example: ranges A 8-10, B 10-12, C 12-14 and a boat dolzina of 10. A is the first range
	 * containing 10 (both ends inclusive), so berths of at least 8 are searched; with free berths
	 * of 11 and 13, A drops (no berth in 8-10) while B and C stay.
	 */
	private List<MNnkateg> getAvailableCategories(String sifraSklopa) {
		List<MNnkateg> categories = getEjbProxy().getKategorije().getMNnkategListBySifraSklopaOrderedBySortAndOpis(sifraSklopa);
		MNnkateg firstCategoryByLength = categories.stream().filter(k -> NumberUtils.isBetween(rezervac.getDolzina(), k.getRangeFrom(), 
				k.getRangeTo(), true, true)).findFirst().orElse(null);
		// The rangeFrom of the first matching category sets the minimum berth length; with no
		// match the minimum is null.
		availableBerths = getAvailableBerths(Objects.nonNull(firstCategoryByLength) ? firstCategoryByLength.getRangeFrom() : null);
		
		// No free berth means no category at all, before any range filtering.
		if(Utils.isNullOrEmpty(availableBerths)) {
			return Collections.emptyList();
		}
		
		// Starts as accept-all, so the length condition is added only when dolzina is set.
		Predicate<MNnkateg> filterPredicate = k -> true;
		if(Objects.nonNull(rezervac.getDolzina())) {
			Predicate<MNnkateg> boatLengthPredicate = k -> NumberUtils.isBiggerThanOrEqualTo(k.getRangeTo(), rezervac.getDolzina());
			filterPredicate = filterPredicate.and(boatLengthPredicate);
		}
		// A category is kept only if at least one free berth with a known dolzina falls inside its
		// range, both ends inclusive.
		Predicate<MNnkateg> berthLengthPredicate = k -> availableBerths.stream().anyMatch(b -> Objects.nonNull(b.getDolzina()) 
				&& NumberUtils.isBetween(b.getDolzina(), k.getRangeFrom(), k.getRangeTo(), true, true));
		filterPredicate = filterPredicate.and(berthLengthPredicate);
		Stream<MNnkateg> categoryStream = categories.stream().filter(filterPredicate);
		// The limit keeps the first two categories in the order returned by the query.
		if(customerType.isBalmain()) {
			categoryStream = categoryStream.limit(MAX_CATEGORIES);
		}
		return categoryStream.collect(Collectors.toList());
	}
	
	private List<Nnprivez> getAvailableBerths(BigDecimal minLength) {
		return getEjbProxy().getRezervac().getNnprivezRezervacFilterResultList(getMarinaProxy(), -1, -1, getBerthFilterData(minLength), 
				getReservationFilterData(), false);
	}
	
	/**
	 * Builds the berth query: free berths, with the zero-limit check, excluding maintenance, and
	 * with contract block-out taken from settings; the contract, regular-reservation and
	 * online-booking exclusions and the area, width and depth minimums apply only for isBys.
	 */
	private Nnprivez getBerthFilterData(BigDecimal minLength) {
		Nnprivez berthFilterData = new Nnprivez();
		berthFilterData.setIdLocation(rezervac.getIdLocation());
		berthFilterData.setObjekt(rezervac.getObjectFilter());
		berthFilterData.setObjectOnlineBooking(customerType.isBys());
		berthFilterData.setDolzinaMin(minLength);
		if(customerType.isBys()) {
			berthFilterData.setSirinaMin(rezervac.getSirina());
			berthFilterData.setGlobinaMin(rezervac.getGrez());
		}
		berthFilterData.setCheckZeroLimit(true);
		berthFilterData.setFree(true);
		berthFilterData.setExcludeBerthsWithContractsOnFreeSearch(customerType.isBys());
		berthFilterData.setExcludeBerthsWithRegularReservations(customerType.isBys());
		berthFilterData.setExcludeBerthsOnMaintenance(true);
		berthFilterData.setExcludeBerthsOnContractBlockOut(
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_BLOCK_OUT));
		berthFilterData.setOnlineBookingExclude(customerType.isBys() ? YesNoKey.NO.engVal() : null);
		// The available flag is set only for isBalmain.
		berthFilterData.setAvailable(customerType.isBalmain());
		return berthFilterData;
	}
	
	/**
	 * The reservation's arrival and departure dates are the period in which a berth has to be
	 * free.
	 */
	private VRezervac getReservationFilterData() {
		VRezervac rezervacFilterData = new VRezervac();
		rezervacFilterData.setRdDateFrom(rezervac.getDatumRezervacije());
		rezervacFilterData.setRdDateTo(rezervac.getDatumDo());
		return rezervacFilterData;
	}
	
	/**
	 * Appends " - <price> <home currency>" to both descriptions, so the option label and later the
	 * reservation comment show the price.
	 */
	private void setPricesToServiceCategories(MNnstomar serviceCode, List<MNnkateg> categories) {
		// getPriceForServiceCategory overwrites rezervac.categoryCode for every category, so the
		// user's choice is copied first and restored after the loop.
		String originalCategoryCode = Objects.nonNull(rezervac.getCategoryCode()) ? new String(rezervac.getCategoryCode()) : null;
		
		for(MNnkateg category : categories) {
			BigDecimal priceForCategory = getPriceForServiceCategory(serviceCode, category);
			if(Objects.nonNull(priceForCategory)) {
				String formattedPrice = FormatUtils.formatNumberByLocale(priceForCategory, getProxy().getLocale()) + " " + getEjbProxy().getSettings().getHomeCurrency(false);
				category.setPrice(priceForCategory);
				category.setOpis(StringUtils.emptyIfNull(category.getOpis()) + " - " + formattedPrice);
				category.setInterniOpis(StringUtils.emptyIfNull(category.getInterniOpis()) + " - " + formattedPrice);
			}
		}
		
		// Restored even if no category got a price; without this the last priced category would
		// look selected.
		rezervac.setCategoryCode(originalCategoryCode);
	}
	
	/**
	 * Temporarily sets this category on rezervac so the offer parameters and the work order built
	 * from the template are priced for it.
	 */
	private BigDecimal getPriceForServiceCategory(MNnstomar serviceCode, MNnkateg category) {
		rezervac.setCategoryCode(category.getSifra());
		MDeNa offerParam = getEjbProxy().getWorkOrderTemplate().getOfferParamForTemplateFromRezervac(rezervac);
		try {
			MDeNa offer = getEjbProxy().getWorkOrder().createWorkOrderWithServicesAndIssuesFromTemplate(getMarinaProxy(), 
					rezervac.getIdOfferTemplate(), offerParam, false);
			// The price is the offer's znesekAvans, or zero when that is null; a missing offer
			// gives null, and that category gets no price.
			return Objects.nonNull(offer) ? NumberUtils.zeroIfNull(offer.getZnesekAvans()) : null;
		} catch (IrmException e) {
			// An error is shown once per failing category and that category is left unpriced,
			// while the remaining categories are still priced.
			view.showError(e.getMessage());
			return null;
		}
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), WAITLIST_SENDER_ID) && event.getDialogButtonType().isYes()) {
			redirectToLongTermBooking();
		}
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ConfirmBerthOptionEvent event) {
		try {
			checkBerthConfirmationFieldInputs();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return;
		}
		
		view.hideLayoutById(STEP_3);
		view.showLayoutById(STEP_4);
	}
	
	private void checkBerthConfirmationFieldInputs() throws CheckException {
		if(StringUtils.isBlank(rezervac.getCategoryCode())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("BERTH_NS")));
		}
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowTermsAndConditionsEvent event) {
		view.setFieldEnabledById("termAgreement", true);
		// The terms file is the one referenced by the reservation type loaded at init.
		FileData fileData = getEjbProxy().getUtils().findEntity(FileData.class, tipRezervac.getTermsIdFileData());
		if(Objects.nonNull(fileData)) {
			view.showFileShowView(fileData.getDataUnzipped());
		}
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.BackToSearchAvailabilityEvent event) {
		view.hideLayoutById(STEP_3);
		view.showLayoutById(STEP_2);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.BackToBerthingOptionsEvent event) {
		view.hideLayoutById(STEP_4);
		view.showLayoutById(STEP_3);
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), OWNER_COVID_UPLOAD_ID)) {
			createAndAddReservationFile(event.getId(), DocumentFile.IdType.OWNER_COVID_CERT, event.getFileByteDataFromFile());
			view.setOwnerCovidUploadedDocumentLabelValue(event.getFile().getName());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), OWNER_COVID_UPLOAD_ID_2)) {
			createAndAddReservationFile(event.getId(), DocumentFile.IdType.OWNER_COVID_CERT, event.getFileByteDataFromFile());
			view.setOwnerCovidUploadedDocumentLabel2Value(event.getFile().getName());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), OWNER_COVID_UPLOAD_ID_3)) {
			createAndAddReservationFile(event.getId(), DocumentFile.IdType.OWNER_COVID_CERT, event.getFileByteDataFromFile());
			view.setOwnerCovidUploadedDocumentLabel3Value(event.getFile().getName());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), BOAT_INSURANCE_UPLOAD_ID)) {
			// A new insurance upload replaces the previous one.
			rezervac.setBoatInsuranceFileData(event.getFileByteDataFromFile());
			view.setBoatInsuranceUploadedDocumentLabelValue(event.getFile().getName());
		}
	}
	
	/**
	 * Keyed by upload id: uploading twice into OWNER_COVID_UPLOAD_ID_2 keeps only the second file,
	 * while files in the three slots live side by side.
	 */
	private void createAndAddReservationFile(String eventId, DocumentFile.IdType idType, FileByteData fileByteData) {
		// The file list is created lazily on the first upload.
		if(Objects.isNull(rezervac.getReservationFiles())) {
			rezervac.setReservationFiles(new ArrayList<>());
		}
		DocumentFile existingDocumentFile = rezervac.getReservationFiles().stream().filter(
				d -> StringUtils.areTrimmedStrEql(d.getStringId(), eventId)).findFirst().orElse(null);
		if(Objects.nonNull(existingDocumentFile)) {
			rezervac.getReservationFiles().remove(existingDocumentFile);
		}
		
		DocumentFile documentFile = new DocumentFile(fileByteData.getFileData(), fileByteData.getFilename());
		documentFile.setTablename("REZERVAC");
		documentFile.setId(idType.getCode());
		documentFile.setType(DocumentFile.Type.REGULAR.getCode());
		// stringId keeps the upload slot so a later upload can find and replace this document.
		documentFile.setStringId(eventId);
		
		rezervac.getReservationFiles().add(documentFile);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentEvent event) {
		try {
			checkOwnerAndBoatFieldInputs();
			checkAndInsertOrUpdateOrInsertReservation();
			doActionOnRezervacWriteSuccess();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Owner fields are checked before boat fields, and the first missing value is reported.
	 */
	private void checkOwnerAndBoatFieldInputs() throws CheckException {
		checkOwnerFieldInputs();
		checkBoatFieldInputs();
	}
	
	private void checkOwnerFieldInputs() throws CheckException {
		if(StringUtils.isBlank(rezervac.getIme())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("NAME_NS")));
		}
		if(StringUtils.isBlank(rezervac.getPriimek())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("SURNAME_NS")));
		}
		if(StringUtils.isBlank(rezervac.getMobilePhone())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("MOBILE_PHONE")));
		}
		if(StringUtils.isBlank(rezervac.getEmail())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("EMAIL_NS")));
		}
		if(StringUtils.isBlank(rezervac.getNaslov())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("ADDRESS_NS")));
		}
		if(StringUtils.isBlank(rezervac.getPosta())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("POST_OFFICE")));
		}
		if(StringUtils.isBlank(rezervac.getMesto())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("CITY_NS")));
		}
		// This is the free-text state field, which the state drop-down also fills when it is used.
		if(StringUtils.isBlank(rezervac.getState())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("STATE_NS")));
		}
		if(StringUtils.isBlank(rezervac.getNdrzava())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("COUNTRY_NS")));
		}
	}
	
	private void checkBoatFieldInputs() throws CheckException {
		if(StringUtils.isBlank(rezervac.getPlovilo())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("BOAT_NAME")));
		}
		if(Objects.isNull(rezervac.getDolzina())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("LOA")));
		}
		if(Objects.isNull(rezervac.getSirina())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("WIDTH_NS")));
		}
		// The insurance policy number and date are required for every customer type.
		if(StringUtils.isBlank(rezervac.getnZavarovalnePolice())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", 
					getProxy().getTranslation("INSURANCE_POLICY_NUMBER")));
		}
		if(Objects.isNull(rezervac.getDatumZavarovanje())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", 
					getProxy().getTranslation("INSURANCE_DATE")));
		}
		// Type, registration number, grez and amperage are required only for isBalmain.
		if(customerType.isBalmain()) {
			if(StringUtils.isBlank(rezervac.getNtip())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TYPE_NS")));
			}
			if(StringUtils.isBlank(rezervac.getRegNum())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("REG_NUM")));
			}
			if(Objects.isNull(rezervac.getGrez())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DRAUGHT_NS")));
			}
			if(StringUtils.isBlank(rezervac.getAmperage())) {
				throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("AMPERAGE_NS")));
			}
		}
		
		// For isBys at least one covid document in any of the three slots and a boat insurance
		// file are required.
		if(customerType.isBys()) {
			if(!isAnyReservationDocumentUploadedByType(DocumentFile.IdType.OWNER_COVID_CERT)) {
				throw new CheckException(getProxy().getTranslation("PLEASE_UPLOAD_DOCUMENT", getProxy().getTranslation("COVID_VACCINATION_CERTIFICATE")));
			}
		
			if(Objects.isNull(rezervac.getBoatInsuranceFileData())) {
				throw new CheckException(getProxy().getTranslation("PLEASE_UPLOAD_YOUR_BOAT_INSURANCE"));
			}
		}
	}
	
	/**
	 * Matches on the document type code, so any of the three covid slots satisfies a check for
	 * OWNER_COVID_CERT.
	 */
	private boolean isAnyReservationDocumentUploadedByType(DocumentFile.IdType idType) {
		if(Utils.isNullOrEmpty(rezervac.getReservationFiles())) {
			return false;
		}
		return rezervac.getReservationFiles().stream().anyMatch(d -> StringUtils.areTrimmedStrEql(d.getId(), idType.getCode()));
	}
	
	/**
	 * Prepares the reservation (comment, first free berth) and writes it to the DB through the reservation EJB
	 * @throws IrmException
	 */
	private void checkAndInsertOrUpdateOrInsertReservation() throws IrmException {
		// Clearing the id makes every payment attempt write the reservation as new, even after an
		// earlier attempt in the same session.
		rezervac.setId(null);
		rezervac.setKomentar(getResevationComment());
		tryToAssignFirstAvailableFreeBerthIfNotYetAssigned();
		// The berth list holds whatever idPrivez the reservation has after the berth assignment
		// above.
		getProxy().getEjbProxy().getRezervac().checkAndInsertOrUpdateRezervacWithDetailsFromBerthsWithFeedback(
				getMarinaProxy(), rezervac, Arrays.asList(rezervac.getIdPrivez()), new UserDecisions());
	}
	
	/**
	 * Builds a multi-line comment: the selected category's description (with the price suffix
	 * added earlier), then amperage and plug type when set. Without a category the comment starts
	 * with a line separator.
	 */
	private String getResevationComment() {
		StringBuilder commentBuilder = new StringBuilder();
		MNnkateg category = getSelectedCategory();
		if(Objects.nonNull(category)) {
			commentBuilder.append(category.getOpis());
		}
		if(Objects.nonNull(rezervac.getAmperage())) {
			commentBuilder.append(Const.LINE_SEPARATOR);
			commentBuilder.append(getProxy().getTranslation("AMPERAGE_NS")).append(": ").append(rezervac.getAmperage());
		}
		if(Objects.nonNull(rezervac.getPlugType())) {
			commentBuilder.append(Const.LINE_SEPARATOR);
			commentBuilder.append(getProxy().getTranslation("PLUG_TYPE")).append(": ").append(rezervac.getPlugType());
		}
		
		return commentBuilder.toString();
	}
	
	private MNnkateg getSelectedCategory() {
		// Categories come from the last search, so a choice that is not in that list gives null.
		if(Utils.isNullOrEmpty(categories)) {
			return null;
		}
		// Matches the category's code against the selected category code.
		return categories.stream().filter(c -> StringUtils.areTrimmedStrEql(c.getSifra(), rezervac.getCategoryCode())).findFirst().orElse(null);
	}
	
	private void tryToAssignFirstAvailableFreeBerthIfNotYetAssigned() throws CheckException {
		// A berth already on the reservation is kept; only an empty one is filled from the search
		// result.
		if(Objects.isNull(rezervac.getIdPrivez())) {
			Nnprivez nnprivez = getFirstFreeBerthForReservation();
			if(Objects.nonNull(nnprivez)) {
				rezervac.setFreeBerthId(nnprivez.getIdPrivez());
				// Records the chosen berth's id as freeBerthId, and the reservation EJB then
				// copies the berth's data onto the reservation.
				getEjbProxy().getRezervac().fillRezervacWithBerthData(rezervac, nnprivez);
			}
		}
	}
	
	private Nnprivez getFirstFreeBerthForReservation() throws CheckException {
		return getFirstBerthFromAvailableBerthsBasedOnSelectedCategory();
	}
	
	/**
	 * Picks the shortest free berth in the selected category's range: for range 10-12 and free
	 * berths of 12, 11 and 14, the 11 is chosen. It gives null when no category is selected or no
	 * free berths are stored.
	 */
	private Nnprivez getFirstBerthFromAvailableBerthsBasedOnSelectedCategory() {
		MNnkateg selectedCategory = getSelectedCategory();
		if(Objects.nonNull(selectedCategory) && Utils.isNotNullOrEmpty(availableBerths)) {
			Predicate<Nnprivez> lengthPredicate = n -> NumberUtils.isBetween(n.getDolzina(), 
					selectedCategory.getRangeFrom(), selectedCategory.getRangeTo(), true, true);
			return availableBerths.stream().filter(lengthPredicate).sorted(Comparator.comparing(Nnprivez::getDolzina)).findFirst().orElse(null);
		}
		return null;
	}
	
	/**
	 * Runs only after a successful write: the user is notified, other listeners are told through
	 * the global bus, then the payment step follows.
	 */
	private void doActionOnRezervacWriteSuccess() {
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		// Listeners on the global bus receive the saved reservation itself.
		getGlobalEventBus().post(new ReservationEvents.RezervacWriteToDBSuccessEvent().setEntity(rezervac));
		getPaymentLinkFromReservationAndPerformActions();
	}
	
	/**
	 * The payment link is looked up by the id on the written reservation; without one, the flow
	 * ends after the notification.
	 */
	private void getPaymentLinkFromReservationAndPerformActions() {
		PaymentLink paymentLink = getEjbProxy().getUtils().findEntity(PaymentLink.class, rezervac.getIdPaymentLink());
		if(Objects.isNull(paymentLink)) {
			return;
		}
		// A link takes precedence over page content; the content is shown only when there is no
		// link.
		if(StringUtils.isNotBlank(paymentLink.getLink())) {
			view.redirectToUrl(paymentLink.getLink());
		} else if(StringUtils.isNotBlank(paymentLink.getPageContent())) {
			view.showPageContent(paymentLink.getPageContent());
		}
	}
	
}
