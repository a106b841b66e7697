/*
 * Drives the form for entering or editing one contract sample line: a service with its categories,
 * dates, quantities, domestic and foreign prices, tax, discounts and automatic invoicing amounts,
 * which it then checks and saves. The constructor loads the contract, the current service and the
 * stored currency rate, and init fills and configures the view in a fixed order while
 * viewInitialized is false. After that, field-change events are routed by property id to
 * doActionOn handlers. These handlers change the shared mVzorciPs sample, call the sample service
 * for prices, comments and amounts, and write each result to both the view and the sample through
 * paired setters. Confirming runs a chain of checks where question dialogs halt the save, and the
 * answers stored in userDecisions re-enter the chain until it saves, closes the form and posts a
 * success event on the global bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.RangeData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nndodatki;
import si.galsavo.mm.entities.Nnenote;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpopust;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.enums.PaymentMethod;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class SampleFormPresenter extends BasePresenter {

	/**
	 * Sender ids for the question dialogs shown by this presenter. The dialog handler routes
	 * answers by these ids, and they double as keys in userDecisions, so each id must stay unique
	 * among the dialogs opened here.
	 */
	public static final String SAMPLE_REVERSAL_ID = "SAMPLE_REVERSAL_ID";
	public static final String SAMPLE_END_DATE_GREATER_THAN_CONTRACT_END_DATE_SENDER_ID = "SAMPLE_END_DATE_GREATER_THAN_CONTRACT_END_DATE_SENDER_ID";
	public static final String MIN_PRICE_UPDATE_ID = "MIN_PRICE_UPDATE_ID";
	public static final String SERVICE_MAX_DISCOUNT_ID = "SERVICE_MAX_DISCOUNT_ID";
	
	private SampleFormView view;
	/**
	 * Contract the sample belongs to, looked up once by the sample's contract id. It supplies the
	 * owner for today's currency rate, the location used to filter additional services, the boat
	 * for a new liveaboard and the end date checked on save.
	 */
	private MPogodbe mPogodbe;
	/**
	 * The sample being edited. Every handler reads from and writes to this one object, and it is
	 * what gets saved, reversed and posted in the success events.
	 */
	private MVzorciPs mVzorciPs;
	/**
	 * Service chosen on the sample. doActionOnStoritevChange replaces it whenever the service code
	 * changes, and its flags (nights price, berth, unit, category groups, min price, max discount)
	 * steer captions, enablement, day counting and the save checks.
	 */
	private MNnstomar currentMNnstomar;
	private BigDecimal originalCurrencyRate;
	/**
	 * Code of the additional service whose percentage is currently contained in a manual gross
	 * price. The manual-price path divides that percentage out before applying the next one.
	 */
	private String lastAdditionalServiceCode;
	
	/**
	 * Fixed at construction from whether the sample has an id, and never changed afterwards, even
	 * after a successful insert.
	 */
	private boolean insertOperation;
	private boolean viewInitialized;
	/**
	 * Answers the user has given to the save-time question dialogs. It lives as long as the
	 * presenter, so an answer given once applies to every later confirm on the same form.
	 */
	private UserDecisions userDecisions;
	
	/**
	 * Property ids of every field the user has changed since the form opened. Entries are only
	 * added, never removed.
	 */
	private Set<String> userChangedFormFieldProperties;
	/**
	 * Built once during init and handed to the view. doActionOnNamenp2Change later reads the
	 * discount-purpose list from it under the "namenp2" key.
	 */
	private Map<String, ListDataSource<?>> datasourceMap;
	/**
	 * Level-1 categories of the current service's category group, cached each time the list is
	 * rebuilt for the view.
	 */
	private List<MNnkateg> currentCategoryList;
	/**
	 * Time categories of the current service's time group, kept so getCurrentTimeCategoryBySifra
	 * can resolve the sample's time category code to an object for the price lookup.
	 */
	private List<MNnkateg> currentTimeCategoryList;
	/**
	 * Additional services offered on the form after the location filter in getDataSourceMap. The
	 * manual-price percentage logic searches only this list.
	 */
	private List<Nndodatki> additionalServices;
	
	/**
	 * Passes the buses, proxy and view to the base presenter first, then loads the data and builds
	 * the form.
	 */
	public SampleFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SampleFormView view, MVzorciPs mVzorciPs) {
		super(globalEventBus, presenterEventBus, proxy, view);
		initialize(view, mVzorciPs);
	}

	/**
	 * The view flag stays false during init so that field-change events fired while the form is
	 * filled are ignored by the handlers.
	 */
	private void initialize(SampleFormView view, MVzorciPs mVzorciPs) {
		this.view = view;
		// A null sample is replaced by an empty one, which has no id and therefore opens the form
		// in insert mode.
		this.mVzorciPs = mVzorciPs == null ? new MVzorciPs() : mVzorciPs;
		// A sample without an id is a new entry, and that choice drives defaults, rights and save
		// behaviour throughout.
		this.insertOperation = this.mVzorciPs.getIdVps() == null;
		// The contract is found through the sample's contract id. Later steps dereference it
		// without a null check, for example to read the owner for the currency rate.
		this.mPogodbe = getEjbProxy().getUtils().findEntity(MPogodbe.class, this.mVzorciPs.getIdPogodbe());
		// Resolved before init because defaults, captions, enablement and the day count all read
		// the current service.
		this.currentMNnstomar = getMNnstomarFromMVzorciPs();
		// Keeps the rate the sample was saved with before init replaces it with today's rate;
		// getBrutoValueFromSample needs both.
		this.originalCurrencyRate = this.mVzorciPs.getTecaj();
		// Seeds the previous additional service from the stored sample, so the first manual-price
		// change on an edited sample divides out the surcharge saved with it.
		this.lastAdditionalServiceCode = this.mVzorciPs.getDodatnaStoritev();
		// Starts empty, so every automatic update is allowed until the user touches a field.
		userChangedFormFieldProperties = new HashSet<>();
		userDecisions = new UserDecisions();
		viewInitialized = false;
		init();
		viewInitialized = true;
	}

	/**
	 * Order matters here. Sample values are completed before view.init receives them, and the data
	 * sources must exist because view.init takes the map. The enablement, captions and visibility
	 * steps need the bound view, and doAfterViewShow comes last because it updates field data and
	 * values on the view that is already initialised.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		setCalculatedValues();
		recalculateValues();
		datasourceMap = getDataSourceMap();
		view.init(mVzorciPs, currentMNnstomar, datasourceMap);
		setCalculatedValuesAfterViewShow();
		setRequiredFields();
		setCaptions();
		setFieldsEnabledOrDisabled();
		setFieldCaptions();
		setFieldsVisibility();
		doAfterViewShow();
	}

	/**
	 * Builds the window title as an optional location description, then the sample label, then
	 * insert or edit. Example: location "North pier" gives "North pier - <sample> - <insert>".
	 * Without a location, or when the locations module is off, or when the description is empty,
	 * no prefix or separator is added.
	 */
	private String getViewCaption() {
		StringBuilder captionBuilder = new StringBuilder();
		if(Objects.nonNull(getProxy().getLocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			Nnlocation location = getEjbProxy().getUtils().findEntity(Nnlocation.class, getProxy().getLocationId());
			captionBuilder.append(Objects.nonNull(location) ? StringUtils.emptyIfNull(location.getOpis()) : "");
		}
		if(StringUtils.isNotBlank(captionBuilder.toString())) {
			captionBuilder.append(" - ");
		}
		captionBuilder.append(getProxy().getTranslation("SAMPLE_NS")).append(" - ");
		if(insertOperation) {
			captionBuilder.append(getProxy().getTranslation("INSERT_V"));
		} else {
			captionBuilder.append(getProxy().getTranslation("EDIT_V"));
		}
		return captionBuilder.toString();
	}
	
	/**
	 * Only new samples receive service defaults. An edited sample keeps its stored values.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getSample().setDefaultMVzorciPsValues(getMarinaProxy(), mVzorciPs);
		// On the non-PC client, a new sample with only a start date becomes a one-day sample
		// ending the same day.
		if(!getProxy().isPcVersion() && mVzorciPs.getDatumZacetka() != null && mVzorciPs.getDatumKonca() == null) {
			mVzorciPs.setDatumKonca(mVzorciPs.getDatumZacetka());
			mVzorciPs.setNumberOfDays(1);
		}
	}
	
	/**
	 * The day count is recalculated only when both dates exist, so a one-sided range keeps
	 * whatever count it had. A service with its own filter also sets the form's service filter, so
	 * the service list matches the chosen service.
	 */
	private void setCalculatedValues() {
		if(mVzorciPs.getDatumZacetka() != null && mVzorciPs.getDatumKonca() != null) {
			mVzorciPs.setNumberOfDays(getNumberOfDaysBetweeenDates());
		}
		if(Objects.nonNull(currentMNnstomar.getFilter())) {
			mVzorciPs.setNnstomarFilter(currentMNnstomar.getFilter());
		}
	}
	
	/**
	 * Only existing samples take today's owner currency rate. New samples keep the rate from their
	 * defaults.
	 */
	private void recalculateValues() {
		if(!insertOperation) {
			setTodaysCurrencyRate();
		}
	}
	
	/**
	 * Reads the contract owner's foreign currency and rate and writes both onto the sample. The
	 * stored rate has already been saved in originalCurrencyRate, so getBrutoValueFromSample can
	 * still convert from it.
	 */
	private void setTodaysCurrencyRate() {
		CurrencyRateData currencyRate = getEjbProxy().getKupci().getOwnerCurrencyRateData(mPogodbe.getIdLastnika());
		mVzorciPs.setTecaj(currencyRate.getForeignCurrencyRate());
		mVzorciPs.setValuta(currencyRate.getForeignCurrency());
	}
	
	/**
	 * Runs after view.init because the multiplied amount is written to a view field as well as to
	 * the sample.
	 */
	private void setCalculatedValuesAfterViewShow() {
		calculateAmountMonthMultiplied();
	}
	
	/**
	 * Shows the monthly amount scaled to the invoicing period: quarterly times 3, triannual 4,
	 * half-yearly 6 and yearly 12. Any other method, or none, uses factor 1.
	 */
	private void calculateAmountMonthMultiplied() {
		PaymentMethod paymentMethod = PaymentMethod.fromCode(mVzorciPs.getAutoCreateMethod());
		BigDecimal multiplyFactor = BigDecimal.ONE;
		if(paymentMethod == PaymentMethod.QUATERLY) {
			multiplyFactor = Const.THREE;
		} else if(paymentMethod == PaymentMethod.TRIANNUAL) {
			multiplyFactor = Const.FOUR;
		} else if(paymentMethod == PaymentMethod.HALF_YEARLY) {
			multiplyFactor = Const.SIX;
		} else if(paymentMethod == PaymentMethod.YEARLY) {
			multiplyFactor = Const.TWELVE;
		}
		// Example: an amountMonth of 250 under a half-yearly method shows 1500. Under a monthly
		// method the field shows 250.
		BigDecimal pricePerMonthMultiplied = NumberUtils.multiply(mVzorciPs.getAmountMonth(), multiplyFactor);
		setAmountMonthMultipliedValue(pricePerMonthMultiplied);
	}
	
	/**
	 * Writes the same value to the view field and to the sample, so later calculations that read
	 * the sample see what the form shows.
	 */
	private void setAmountMonthMultipliedValue(BigDecimal amountMonthMultiplied) {
		view.setAmountMonthMultipliedFieldValue(amountMonthMultiplied);
		mVzorciPs.setAmountMonthMultiplied(amountMonthMultiplied);
	}
	
	/**
	 * Keys are the form field property ids the view binds each list to. Every call runs fresh
	 * lookups, and it also refreshes the cached additional service and category lists as a side
	 * effect.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnstomarFilter", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis", true), Nnstofilter.class));
		dataSourceMap.put("enota", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnenote.class, "opis", true), Nnenote.class));
		// Berths come only from the location held in the proxy.
		dataSourceMap.put("idPrivez", new ListDataSource<>(getEjbProxy().getNnprivez().getAllBerthsForMarinaLocation(getProxy().getLocationId()), Nnprivez.class));
		List<Nndodatki> allAdditionalServices = getEjbProxy().getSifranti().getAllEntries(Nndodatki.class, "opis", true); 
		// Offers only additional services that have no location or that match the contract's
		// location.
		additionalServices = allAdditionalServices.stream()
				.filter(as -> Objects.isNull(as.getNnlocationId()) || NumberUtils.isEqualTo(as.getNnlocationId(), mPogodbe.getNnlocationId()))
				.collect(Collectors.toList());
		dataSourceMap.put("dodatnaStoritev", new ListDataSource<>(additionalServices, Nndodatki.class));
		dataSourceMap.put("idDavek", new ListDataSource<>(getEjbProxy().getTax().getAllActiveTaxes(), SDavek.class));
		// Payment method names are localised, and the same localised list is searched again by
		// getPaymentMethodData for the caption.
		dataSourceMap.put("autoCreateMethod", new ListDataSource<>(PaymentMethod.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		// The service list depends on the sample's current filter, so doActionOnFilterChange
		// rebuilds it whenever the filter changes.
		dataSourceMap.put("storitev", new ListDataSource<>(getMNnstomarList(), MNnstomar.class));
		dataSourceMap.put("kat", new ListDataSource<>(getCategoryList(), MNnkateg.class));
		dataSourceMap.put("timekat", new ListDataSource<>(getTimeCategoryList(), MNnkateg.class));
		// One list of discount purposes is shared by all three purpose fields, each paired with
		// one of the three percentage discounts.
		List<Nnamenpopust> namenPopustList = getEjbProxy().getSifranti().getAllEntries(Nnamenpopust.class, "opis", true); 
		dataSourceMap.put("namenp", new ListDataSource<>(namenPopustList, Nnamenpopust.class));
		dataSourceMap.put("namenp1", new ListDataSource<>(namenPopustList, Nnamenpopust.class));
		dataSourceMap.put("namenp2", new ListDataSource<>(namenPopustList, Nnamenpopust.class));
		return dataSourceMap;
	}

	/**
	 * A blank service code yields an empty service object instead of a lookup, so later reads of
	 * its flags see empty values.
	 */
	private MNnstomar getMNnstomarFromMVzorciPs() {
		return StringUtils.isBlank(mVzorciPs.getStoritev()) ?
				new MNnstomar() 
				: getEjbProxy().getUtils().findEntity(MNnstomar.class, mVzorciPs.getStoritev());
	}
	
	/**
	 * Builds an example service to filter by. Only active services in the sample's filter are
	 * returned. With the locations module on, services for the proxy location, or for the default
	 * location, are included together with services that have no location.
	 */
	private List<MNnstomar> getMNnstomarList() {
		MNnstomar mNnstomarFilterData = new MNnstomar();
		mNnstomarFilterData.setFilter(mVzorciPs.getNnstomarFilter());
		mNnstomarFilterData.setAkt(YesNoKey.YES.engVal());
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			mNnstomarFilterData.setNnlocationId(CommonUtils.getLocationIdFromProxyOrDefault(getMarinaProxy()));
			mNnstomarFilterData.setLocationCanBeEmpty(true);
		}
		return getEjbProxy().getServiceCode().getMNnstomarResultList(getMarinaProxy(), -1, -1, mNnstomarFilterData, null);
	}
	
	/**
	 * Returns the first-level categories of the service's category group, or an empty list when
	 * the service has no group. In both cases the result is cached in currentCategoryList.
	 */
	private List<MNnkateg> getCategoryList() {
		if(!StringUtils.isBlank(currentMNnstomar.getKat())) {
			currentCategoryList = getEjbProxy().getKategorije().getMNnkategListBySifraSklopaAndNivo(
					currentMNnstomar.getKat(), 1);
		} else {
			currentCategoryList = new ArrayList<>();
		}
		return currentCategoryList;
	}
	
	/**
	 * Same as getCategoryList but for the time category group. The cached list is what the price
	 * lookup later searches to resolve the sample's time category.
	 */
	private List<MNnkateg> getTimeCategoryList() {
		if(!StringUtils.isBlank(currentMNnstomar.getTimekat())) {
			currentTimeCategoryList = getEjbProxy().getKategorije().getMNnkategListBySifraSklopaAndNivo(
					currentMNnstomar.getTimekat(), 1);
		} else {
			currentTimeCategoryList = new ArrayList<>();
		}
		return currentTimeCategoryList;
	}

	private void setRequiredFields() {
		view.setStoritevFieldInputRequired();
	}
	
	/**
	 * Labels the multiplied amount field with the payment method's localised name, for example the
	 * yearly name when invoicing is yearly, and leaves it empty when no method is set or the code
	 * matches none.
	 */
	private void setCaptions() {
		NameValueData paymentMethodData = getPaymentMethodData();
		view.setAmountMonthMultipliedFieldCaption(paymentMethodData == null ? "" : paymentMethodData.getName());
	}
	
	/**
	 * Matches the sample's method code against each option's value as trimmed strings. It returns
	 * null when no method is set or no option matches.
	 */
	private NameValueData getPaymentMethodData() {
		if(mVzorciPs.getAutoCreateMethod() == null) {
			return null;
		}
		List<NameValueData> paymentMethodData = PaymentMethod.getAvailableTypes(getProxy().getLocale());
		Optional<NameValueData> paymentMethodOpt = paymentMethodData.stream()
				.filter(nv -> StringUtils.areTrimmedStrEql(nv.getValue().toString(), mVzorciPs.getAutoCreateMethod())).findFirst();
		return paymentMethodOpt.isPresent() ? paymentMethodOpt.get() : null;
	}
	
	/**
	 * Called again on every setMVzorciPsDataSource and on a change of the automatic price flag, so
	 * enablement follows the current service and price mode rather than only the state at load
	 * time.
	 */
	private void setFieldsEnabledOrDisabled() {
		// Existing entries are editable only with the edit right and only while they are not
		// reversed. Price fields also need the manual price right, and on the PC client a manual
		// price flag.
		boolean editPossible = insertOperation || (getProxy().doesUserHaveRight(RightsPravica.EDIT_CONTRACT_SAMPLE) && mVzorciPs.isNonReversedEntry()); 
		boolean manualPriceRight = getProxy().doesUserHaveRight(RightsPravica.MANPRICE);
		boolean priceChangePossible = editPossible && (!getProxy().isPcVersion() || mVzorciPs.isManualPrice()) && manualPriceRight; 
		// Comments stay editable on reversed entries as long as the user has the edit right.
		boolean commentChangePossible = insertOperation || getProxy().doesUserHaveRight(RightsPravica.EDIT_CONTRACT_SAMPLE);
		boolean serviceDiscountRight = getProxy().doesUserHaveRight(RightsPravica.SERVICE_DISCOUNT);
		
		view.setNnstomarFilterFieldEnabled(editPossible);
		view.setStoritevFieldEnabled(editPossible);
		// Category and time category can be picked only when the current service defines the
		// matching group, because otherwise their lists are empty.
		view.setKatFieldEnabled(editPossible && !StringUtils.isBlank(currentMNnstomar.getKat()));
		view.setTimekatFieldEnabled(editPossible && !StringUtils.isBlank(currentMNnstomar.getTimekat()));
		view.setDatumZacetkaFieldEnabled(editPossible);
		view.setNumberOfDaysFieldEnabled(editPossible);
		view.setDatumKoncaFieldEnabled(editPossible);
		// The unit always comes from the service, so it is shown but never editable.
		view.setCurrentMNnstomarEnotaFieldEnabled(false);
		// Quantity is editable only for services that define a unit.
		view.setKolicinaFieldEnabled(editPossible && !StringUtils.isBlank(currentMNnstomar.getEnota()));
		view.setKolicinaInstrFieldEnabled(editPossible);
		view.setPopustFieldEnabled(editPossible && serviceDiscountRight);
		view.setZnesekPopustNaEnotoFieldEnabled(editPossible && serviceDiscountRight);
		view.setAutoFieldEnabled(editPossible && manualPriceRight);
		view.setIdPrivezFieldEnabled(editPossible);
		view.setDodatnaStoritevFieldEnabled(editPossible);
		view.setAutoCreateMethodFieldEnabled(editPossible);
		// The invoicing amounts and the final prices further down are always computed by the
		// sample service and are never typed.
		view.setAmountMonthMultipliedFieldEnabled(false);
		view.setAmountMonthFieldEnabled(false);
		view.setAmountDayFieldEnabled(false);
		view.setKomentarFieldEnabled(commentChangePossible);
		view.setUserCommentFieldEnabled(commentChangePossible);
		view.setServiceCommentFieldEnabled(commentChangePossible);
		view.setNetoCenaFieldEnabled(priceChangePossible);
		view.setBrutoCenaFieldEnabled(priceChangePossible);
		// Opening the price list manager also requires a master marina and the price list right.
		view.setPriceSearchButtonEnabled(editPossible && getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.CENIK));
		view.setNetoCenaFinalFieldEnabled(false);
		view.setBrutoCenaFinalFieldEnabled(false);
		view.setBrutoCenaUnitFinalFieldEnabled(false);
		view.setNetoCenaUnitFinalFieldEnabled(false);
		view.setProvizijaFieldEnabled(editPossible && serviceDiscountRight);
		// A tax can be picked only on a manual price. With an automatic price, the tax comes from
		// the service.
		view.setIdDavekFieldEnabled(editPossible && mVzorciPs.isManualPrice());
		view.setDavekFieldEnabled(false);
		view.setPopust1FieldEnabled(editPossible && serviceDiscountRight);
		view.setPopust2FieldEnabled(editPossible && serviceDiscountRight);
		view.setPopustBrutoDomacaValutaFieldEnabled(editPossible && serviceDiscountRight);
		view.setNamenpFieldEnabled(editPossible);
		view.setNamenp1FieldEnabled(editPossible);
		view.setNamenp2FieldEnabled(editPossible);
		view.setNetoTujaCenaFieldEnabled(priceChangePossible);
		view.setBrutoTujaCenaFieldEnabled(priceChangePossible);
		view.setSortFieldEnabled(editPossible);
	}
	
	/**
	 * Uses the same nights-price flag as the day counting, so the label says nights exactly when
	 * the count excludes the last day.
	 */
	private void setFieldCaptions() {
		view.setNumberOfDaysFieldCaption(StringUtils.getBoolFromEngStr(currentMNnstomar.getNightsPrice()) ?
				getProxy().getTranslation("NUMBER_OF_NIGHTS") : getProxy().getTranslation("NUMBER_OF_DAYS"));
	}
	
	/**
	 * On the PC client all price fields are shown to a master marina user with the finance view
	 * right. Other clients show only the gross fields and hide the unit, auto flag, instruction
	 * quantity and gross discount amount.
	 */
	private void setFieldsVisibility() {
		boolean isEditRight = getProxy().doesUserHaveRight(RightsPravica.EDIT_CONTRACT_SAMPLE);
		boolean isRightFinanceView = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
		
		if(getProxy().isPcVersion()) {
			view.setEnotaFieldVisible(true);
			view.setAutoFieldVisible(true);
			view.setNetoCenaFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);
			view.setBrutoCenaFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);
			view.setNetoCenaFinalFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);
			view.setBrutoCenaFinalFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);
			view.setKolicinaInstrFieldVisible(true);
			view.setPopustBrutoDomacaValutaFieldVisible(true);
		} else {
			view.setEnotaFieldVisible(false);
			view.setAutoFieldVisible(false);
			view.setNetoCenaFieldVisible(false);
			view.setBrutoCenaFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);
			view.setNetoCenaFinalFieldVisible(false);
			view.setBrutoCenaFinalFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);	
			view.setKolicinaInstrFieldVisible(false);
			view.setPopustBrutoDomacaValutaFieldVisible(false);
		}
		// Reversal is offered only for saved, non-reversed samples and only to users with the edit
		// right.
		view.setReversalButtonVisible(!insertOperation && mVzorciPs.isNonReversedEntry() && isEditRight);
		
		setFieldsVisibilityBasedOnFormValues();
	}
	
	/**
	 * Parts of the layout that depend on the current values. It runs again after changes to the
	 * service, the end date and the invoicing method.
	 */
	private void setFieldsVisibilityBasedOnFormValues() {		
		boolean berthService = StringUtils.getBoolFromEngStr(currentMNnstomar.getPrivez());
		// The berth field appears only for services flagged as berth services, and the save check
		// requires a berth for exactly those services.
		view.setIdPrivezFieldVisible(berthService);
		
		PaymentMethod paymentMethod = PaymentMethod.fromCode(mVzorciPs.getAutoCreateMethod());
		boolean useFixedAmountPerPeriodAlsoWithEndDateContractSamples = getEjbProxy().getSettings().getUserPriceIsForPaymentMethod(false);
		// Daily and monthly amounts are shown only for samples with an end date, and only while
		// the fixed-amount-per-period setting is off.
		view.setAmountDayFieldVisible(Objects.nonNull(mVzorciPs.getDatumKonca()) && !useFixedAmountPerPeriodAlsoWithEndDateContractSamples);
		view.setAmountMonthFieldVisible(Objects.nonNull(mVzorciPs.getDatumKonca()) && !useFixedAmountPerPeriodAlsoWithEndDateContractSamples);
		// The multiplied amount is shown only for methods that cover several months, matching the
		// factors used in calculateAmountMonthMultiplied.
		view.setAmountMonthMultipliedFieldVisible(Objects.nonNull(mVzorciPs.getDatumKonca()) && !useFixedAmountPerPeriodAlsoWithEndDateContractSamples
				&& (paymentMethod == PaymentMethod.QUATERLY || 
					paymentMethod == PaymentMethod.TRIANNUAL || 
					paymentMethod == PaymentMethod.HALF_YEARLY || 
					paymentMethod == PaymentMethod.YEARLY));
	}
	
	/**
	 * New samples with a preset service run the full service-change logic so that dependent fields
	 * get filled. Existing samples keep their stored price, converted to today's rate, instead of
	 * a price-list lookup.
	 */
	private void doAfterViewShow() {
		if(insertOperation && mVzorciPs.getStoritev() != null) {
			doActionOnStoritevChange(true);
		}
		if(insertOperation) {
			recalculatePrices(true);
		} else {
			recalculatePrices(true, getBrutoValueFromSample());
		}
		
		// The discount amount fields are derived from the gross price, so they must be refreshed
		// after the prices above.
		recalculatePopustBrutoDomacaValutaValue();
		recalculateZnesekPopustNaEnotoValue();
		// If the loaded sample's dates differ from the stored row, the dependent values are
		// recalculated as if the user had changed them.
		if(!insertOperation) {
			checkForChangedSampleValues();
		}
	}
	
	/**
	 * Rebuilds the stored gross price for an existing sample under today's currency rate. The
	 * gross value is converted back to foreign currency with the rate saved on the sample, then
	 * forward with the current rate. Example: gross 110 at original rate 1.1 and current rate 1.2
	 * gives 100 foreign, which becomes 120 domestic.
	 */
	private BigDecimal getBrutoValueFromSample() {
		// The stored net total and the tax rate are turned back into a domestic gross price.
		// recalculatePricesFromBrutoCena keeps skupaj equal to the net price, so this reverses
		// that step.
		BigDecimal brutoDomesticValue = CommonUtils.getGrossPriceFromNetPrice(mVzorciPs.getSkupaj(), mVzorciPs.getDavek());
		// Samples marked as domestic currency are not converted, because their price does not
		// depend on the rate.
		if(!(StringUtils.getBoolFromSloStr(mVzorciPs.getDomacaValuta()))) {
			BigDecimal brutoForeignValue = CommonUtils.divide(brutoDomesticValue, originalCurrencyRate);
			return NumberUtils.multiply(brutoForeignValue, mVzorciPs.getTecaj());
		} else {
			return brutoDomesticValue;
		}
	}
	
	/**
	 * The sample service chooses the category from the sample's current values. The berth and
	 * service change handlers call this after those values change.
	 */
	private String getKat() {
		return getEjbProxy().getSample().getNewKatForSample(getMarinaProxy(), mVzorciPs);
	}
	
	private String getTimekat() {
		return getEjbProxy().getSample().getNewTimekatForSample(getMarinaProxy(), mVzorciPs);
	}
	
	/**
	 * A linear search by trimmed code. It returns null when the list is empty or null or no code
	 * matches, and the price lookup then gets no time category.
	 */
	private MNnkateg getCurrentTimeCategoryBySifra(String sifra) {
		if(Utils.isNullOrEmpty(currentTimeCategoryList)) {
			return null;
		}
		for(MNnkateg timekat : currentTimeCategoryList) {
			if(StringUtils.areTrimmedStrEql(timekat.getSifra(), sifra)) {
				return timekat;
			}
		}
		return null;
	}
	
	/**
	 * Compares the form's dates with the row as stored in the database and does nothing when that
	 * row can no longer be found.
	 */
	private void checkForChangedSampleValues() {
		MVzorciPs existingSample = getEjbProxy().getUtils().findEntity(MVzorciPs.class, mVzorciPs.getIdVps());
		if(existingSample == null) {
			return;
		}
		// Only one branch runs, because the start-date action already recalculates everything the
		// end-date action would.
		if(!Utils.isEqualWithoutTimeInstanceWithNullEquality(existingSample.getDatumZacetka(), mVzorciPs.getDatumZacetka())) {
			doActionOnDatumZacetkaChange(true);
		} else if(!Utils.isEqualWithoutTimeInstanceWithNullEquality(existingSample.getDatumKonca(), mVzorciPs.getDatumKonca())) {
			doActionOnDatumKoncaChange();
		}
	}
	
	/**
	 * Reuses the gross price already on the sample, so any path that does not read the price list
	 * keeps the current value.
	 */
	private void recalculatePrices(boolean getPriceFromPriceList) {
		recalculatePrices(getPriceFromPriceList, mVzorciPs.getBrutoCena());
	}
	
	/**
	 * Only an automatic price with a non-reversed entry is read from the price list. Otherwise the
	 * supplied gross value is kept, so manual prices and reversed samples are not overwritten. A
	 * null price is treated as zero.
	 */
	private void recalculatePrices(boolean getPriceFromPriceList, BigDecimal brutoCenaValue) {
		boolean automaticPrice = StringUtils.getBoolFromStr(mVzorciPs.getAuto(), false);
		// With an automatic price but no service chosen, there is nothing to look up, so every
		// price field keeps its current value.
		if(getPriceFromPriceList && automaticPrice && StringUtils.isBlank(mVzorciPs.getStoritev())) {
			return;
		}
		
		BigDecimal brutoCena = null;
		if(getPriceFromPriceList && automaticPrice && mVzorciPs.isNonReversedEntry()) {
			brutoCena = getBrutoCenaFromPriceList(mVzorciPs);
		} else {
			brutoCena = brutoCenaValue;
		}
		recalculatePricesFromBrutoCena(NumberUtils.zeroIfNull(brutoCena));
		// Invoicing amounts depend on the final price, so they are refreshed after every price
		// recalculation.
		recalculateAutoInvoicePrices();
	}

	/**
	 * Takes the sample as a parameter so that a modified copy, such as the one-day copy used for
	 * daily discounts, can be priced without touching the form's sample.
	 */
	private BigDecimal getBrutoCenaFromPriceList(MVzorciPs mVzorciPs) {
		MNnkateg currentTimeCategory = getCurrentTimeCategoryBySifra(mVzorciPs.getTimekat());
		return getEjbProxy().getSample().getBrutoCenaForSample(getMarinaProxy(), mVzorciPs, currentMNnstomar, currentTimeCategory, null, null);
	}
	
	/**
	 * Order matters: gross, then net, then foreign values must be set on the sample before the
	 * service call computes the final domestic values. Those final values are then read back from
	 * the sample.
	 */
	private void recalculatePricesFromBrutoCena(BigDecimal brutoCena) {
		setBrutoCenaValue(brutoCena);
		// The net price is derived from the gross price and the sample's tax rate, so a sample
		// without a tax rate depends entirely on how the shared helper treats a null rate.
		BigDecimal netoCena = CommonUtils.getNetPriceFromGrossPrice(brutoCena, mVzorciPs.getDavek());
		setNetoCenaValue(netoCena);
		mVzorciPs.setSkupaj(netoCena);
		// Without a currency rate the foreign price equals the domestic gross price.
		setBrutoTujaCenaValue(Objects.nonNull(mVzorciPs.getTecaj()) ? CommonUtils.divide(mVzorciPs.getBrutoCena(), mVzorciPs.getTecaj()) : mVzorciPs.getBrutoCena());
		// The foreign net price is derived from the foreign gross price just set, which is why
		// this line must follow the one before it.
		setNetoTujaCenaValue(CommonUtils.getNetPriceFromGrossPrice(mVzorciPs.getBrutoTujaCena(), mVzorciPs.getDavek()));
		
		// The final values depend on the quantities, discounts and commission already on the
		// sample, and the service writes them back onto it.
		getEjbProxy().getSample().calculateBrutoAndNetoSampleValue(getMarinaProxy(), mVzorciPs);
		setNetoCenaFinalValue(mVzorciPs.getNetoDomacaVrednost());
		setBrutoCenaFinalValue(mVzorciPs.getBrutoDomacaVrednost());
		setNetoCenaUnitFinalValue(getEjbProxy().getSample().getNetoUnitFinalPriceForSample(mVzorciPs));
		setBrutoCenaUnitFinalValue(getEjbProxy().getSample().getBrutoUnitFinalPriceForSample(mVzorciPs));
	}
	
	private void setBrutoCenaValue(BigDecimal brutoCena) {
		view.setBrutoCenaFieldValue(brutoCena);
		mVzorciPs.setBrutoCena(brutoCena);
	}
	
	private void setNetoCenaValue(BigDecimal netoCena) {
		view.setNetoCenaFieldValue(netoCena);
		mVzorciPs.setNetoCena(netoCena);
	}
	
	private void setBrutoTujaCenaValue(BigDecimal brutoTujaCena) {
		view.setBrutoTujaCenaFieldValue(brutoTujaCena);
		mVzorciPs.setBrutoTujaCena(brutoTujaCena);
	}
	
	private void setNetoTujaCenaValue(BigDecimal netoTujaCena) {
		view.setNetoTujaCenaFieldValue(netoTujaCena);
		mVzorciPs.setNetoTujaCena(netoTujaCena);
	}
	
	private void setNetoCenaFinalValue(BigDecimal netoCenaFinal) {
		view.setNetoCenaFinalFieldValue(netoCenaFinal);
		mVzorciPs.setNetoCenaFinal(netoCenaFinal);
	}
	
	private void setBrutoCenaFinalValue(BigDecimal brutoCenaFinal) {
		view.setBrutoCenaFinalFieldValue(brutoCenaFinal);
		mVzorciPs.setBrutoCenaFinal(brutoCenaFinal);
	}
	
	private void setNetoCenaUnitFinalValue(BigDecimal netoCenaUnitFinal) {
		view.setNetoCenaUnitFinalFieldValue(netoCenaUnitFinal);
		mVzorciPs.setNetoCenaUnitFinal(netoCenaUnitFinal);
	}
	
	private void setBrutoCenaUnitFinalValue(BigDecimal brutoCenaUnitFinal) {
		view.setBrutoCenaUnitFinalFieldValue(brutoCenaUnitFinal);
		mVzorciPs.setBrutoCenaUnitFinal(brutoCenaUnitFinal);
	}
	
	/**
	 * Text changes are ignored while the form is being built. Only the user comment field is
	 * handled here.
	 */
	@Subscribe
    public void handleEvent(TextValueChangeEvent event) {
		if(!viewInitialized) {
			return;
		}
       	if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "userComment")) {
    		doActionOnUserCommentTextValueChangeEvent(event.getValue());
    	}
	}
	
	/**
	 * The visible comment is rebuilt as the generated part plus the user's text on a new line. The
	 * previous user comment is kept on the sample.
	 */
	private void doActionOnUserCommentTextValueChangeEvent(String text) {
		// The previous user comment is saved first, because the new text overwrites the field.
		mVzorciPs.setPreviousUserComment(mVzorciPs.getUserComment());
		mVzorciPs.setUserComment(text);
		// The generated part of the comment is asked for only after the new user comment is
		// stored.
		String originalComment = mVzorciPs.getOriginalCommentWithoutUserComment();
		String newComment = new StringBuilder(StringUtils.emptyIfNull(originalComment)).append(Const.LINE_SEPARATOR)
				.append(StringUtils.emptyIfNull(mVzorciPs.getUserComment())).toString();
		view.setKomentarFieldValue(newComment);
	}
	
	/**
	 * Dispatches on the changed field's property id. Fields without a branch, such as the
	 * comments, the sort, and the first two discount purposes, are only recorded as user changes.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Records which fields the user touched, so automatic updates such as the time category do
		// not overwrite a manual choice.
		userChangedFormFieldProperties.add(event.getPropertyID());
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnstomarFilter")) {
			doActionOnFilterChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "storitev")) {
			doActionOnStoritevChange(false);
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "kat")) {
			doActionOnKatChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "timekat")) {
			doActionOnTimekatChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumZacetka")) {
			doActionOnDatumZacetkaChange(true);
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumKonca")) {
			doActionOnDatumKoncaChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "numberOfDays")) {
			doActionOnNumberOfDaysChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "kolicina")) {
			doActionOnKolicinaChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "kolicinaInstr")) {
			doActionOnKolicinaInstrChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "popust")) {
			doActionOnPopustChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "netoCena")) {
			doActionOnNetoCenaChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "brutoCena")) {
			doActionOnBrutoCenaChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "netoTujaCena")) {
			doActionOnNetoTujaCenaChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "brutoTujaCena")) {
			doActionOnBrutoTujaCenaChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "popustBrutoDomacaValuta")) {
			doActionOnPopustBrutoDomacaValutaChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "znesekPopustNaEnoto")) {
			doActionOnZnesekPopustNaEnotoChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "auto")) {
			doActionOnAutomaticPriceChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")) {
			doActionOnIdDavekChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "davek")) {
			doActionOnDavekChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "popust1")) {
			doActionOnPopust1Change();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "popust2")) {
			doActionOnPopust2Change();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "namenp2")) {
			doActionOnNamenp2Change();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "provizija")) {
			doActionOnProvizijaChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idPrivez")) {
			doActionOnIdPrivezChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dodatnaStoritev")) {
			doActionOnDodatnaStoritevChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "autoCreateMethod")) {
			doActionOnAutoCreateMethodChange();
		}
	}
	
	/**
	 * The old service may not appear in the refreshed list, so it is cleared. Running the service
	 * change with a blank code then resets the dependent values to those of an empty service.
	 */
	private void doActionOnFilterChange() {
		view.updateStoritevFieldData(getMNnstomarList());
		mVzorciPs.setStoritev(null);
		doActionOnStoritevChange(false);
	}
	
	/**
	 * Switching service resets every value that depends on the old service, then reapplies the
	 * service defaults. Later steps depend on this order: dates from the category come before the
	 * quantity, the comment and the price.
	 */
	private void doActionOnStoritevChange(boolean initProcess) {
		currentMNnstomar = getMNnstomarFromMVzorciPs();
		view.setCurrentMNnstomarDataSource(currentMNnstomar);
		view.updateKatFieldData(getCategoryList());
		view.updateTimekatFieldData(getTimeCategoryList());
		// The tax rate and tax id come from the service, which replaces any tax chosen manually on
		// the previous service.
		mVzorciPs.setDavek(currentMNnstomar.getDavek());
		mVzorciPs.setIdDavek(currentMNnstomar.getIdDavek());
		// The category and time category are derived after the service is set because the sample
		// service reads the new service from the sample.
		mVzorciPs.setKat(getKat());
		mVzorciPs.setTimekat(getTimekat());
		// During init the day count is recomputed from the existing dates. For user changes, the
		// category dates set below drive it instead.
		if(initProcess && mVzorciPs.getDatumZacetka() != null && mVzorciPs.getDatumKonca() != null) {
			mVzorciPs.setNumberOfDays(getNumberOfDaysBetweeenDates());
		}
		// Clears every value tied to the previous service so the defaults below and the later
		// recalculations do not mix in stale quantities, prices, discounts, comments or invoicing
		// settings.
		mVzorciPs.setKolicina(null);
		mVzorciPs.setPopust(null);
		mVzorciPs.setKomentar(null);
		mVzorciPs.setSkupaj(null);
		mVzorciPs.setBrutoCena(null);
		mVzorciPs.setNetoCena(null);
		mVzorciPs.setDodatnaStoritev(null);
		mVzorciPs.setSort(null);
		mVzorciPs.setDomacaValuta(null);
		mVzorciPs.setAutoCreateMethod(null);
		mVzorciPs.setAutoCreateDay(null);
		mVzorciPs.setAmountDay(null);
		mVzorciPs.setAmountMonth(null);
		mVzorciPs.setAmountMonthMultiplied(null);
		// Defaults are reapplied only after the clearing, so they fill the fields that were just
		// emptied.
		getEjbProxy().getSample().setDefaultMVzorciPsValues(getMarinaProxy(), mVzorciPs);
		setCalculatedValues();
		// The cleared and defaulted sample goes to the view before the date logic, so the
		// following steps see the view and the sample in agreement.
		setMVzorciPsDataSource();
		setSampleDatesFromCategory();
		setSampleAutoCreateMethod();
		refreshQuantityByInstruction();
		createAndRefreshComment();
		// The price lookup runs only after the dates and quantity are settled, because the price
		// list is queried with them.
		recalculatePrices(true);
		// Discounts run after the price because the daily discount path replaces the gross price
		// and the fixed path recalculates from it.
		recalculateSampleDiscounts();
		recalculateAutoInvoicePrices();
		setCaptions();
		setFieldsVisibilityBasedOnFormValues();
		setFieldCaptions();
		calculateZnesekPopustNaEnoto();
	}
	
	/**
	 * A category change can change both the comment and the list price, so both are rebuilt, then
	 * any yacht club discount is reapplied to the new price.
	 */
	private void doActionOnKatChange() {
		createAndRefreshComment();
		recalculatePrices(true);
		calculateZnesekPopustNaEnoto();
	}
	
	/**
	 * A time category can set the sample's dates and invoicing method. The price is recalculated
	 * with them, and the method change handler then refreshes the caption, the visibility and the
	 * invoicing amounts.
	 */
	private void doActionOnTimekatChange() {
		setSampleDatesFromCategory();
		setSampleAutoCreateMethod();
		createAndRefreshComment();
		recalculatePrices(true);
		doActionOnAutoCreateMethodChange();
		calculateZnesekPopustNaEnoto();
	}

	/**
	 * The sample service picks the invoicing method for the sample's current values and writes it
	 * onto the sample.
	 */
	private void setSampleAutoCreateMethod() {
		getEjbProxy().getSample().setSampleAutoCreateMethod(mVzorciPs);
	}
	
	/**
	 * An empty start date is replaced with today. The end date is then rebuilt from the kept day
	 * count so the period length survives.
	 */
	private void doActionOnDatumZacetkaChange(boolean setTimekat) {
		// Only an empty start date is replaced with today. A start date that is already set is
		// left as it is.
		if(mVzorciPs.getDatumZacetka() == null) {
			view.setDatumZacetkaFieldValue(getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime());
			if(mVzorciPs.getDatumKonca() != null && mVzorciPs.getNumberOfDays() != null) {
				view.setNumberOfDaysFieldValue(mVzorciPs.getNumberOfDays());
				setDatumKoncaFromNumberOfDaysValue();
			}
		}
			
		// The time category is re-derived only when the caller asks for it.
		// setSampleDatesFromCategory passes false because its dates came from that category.
		if(setTimekat) {
			setTimekatFieldValueIfNotYetChangedByUser();
		}
		// The next automatic invoice date always follows the start date.
		mVzorciPs.setNextAutoDate(mVzorciPs.getDatumZacetka());
		// Quantity, comment, price, discounts and invoicing amounts all depend on the start date
		// and are refreshed in that order, each step reading what the earlier ones wrote to the
		// sample.
		refreshQuantityByInstruction();
		createAndRefreshComment();
		recalculatePrices(true);
		recalculateSampleDiscounts();
		recalculateAutoInvoicePrices();
		calculateZnesekPopustNaEnoto();
	}

	/**
	 * A time category the user picked is never replaced automatically for the rest of the form's
	 * life, because the set of changed fields is never cleared.
	 */
	private void setTimekatFieldValueIfNotYetChangedByUser() {
		if(!userChangedFormFieldProperties.contains("timekat")) {
			view.setTimekatFieldValue(getTimekat());
		}
	}
	
	/**
	 * An end date earlier than the start date is corrected to a one-day period instead of giving a
	 * negative count.
	 */
	private void doActionOnDatumKoncaChange() {
		// Without a start date the day count is not touched, because there is nothing to count
		// from.
		if(mVzorciPs.getDatumZacetka() != null) {
			if(mVzorciPs.getDatumKonca() == null) {
				// Clearing the end date also clears the day count, which hides the daily and
				// monthly amounts when visibility is refreshed below.
				view.setNumberOfDaysFieldValue(null);
			} else if(Utils.isBeforeWithoutTimeInstance(mVzorciPs.getDatumKonca(), mVzorciPs.getDatumZacetka())) {
				view.setNumberOfDaysFieldValue(1);
				setDatumKoncaFromNumberOfDaysValue();
			} else {
				view.setNumberOfDaysFieldValue(getNumberOfDaysBetweeenDates());
			}
		}
		setTimekatFieldValueIfNotYetChangedByUser();
		refreshQuantityByInstruction();
		createAndRefreshComment();
		recalculatePrices(true);
		recalculateSampleDiscounts();
		recalculateAutoInvoicePrices();
		// Visibility is refreshed because the daily and monthly amount fields depend on whether an
		// end date exists.
		setFieldsVisibilityBasedOnFormValues();
		calculateZnesekPopustNaEnoto();
	}
	
	/**
	 * The day count has a minimum of 1; empty or smaller values are forced to 1 before the end
	 * date is derived.
	 */
	private void doActionOnNumberOfDaysChange() {
		if(Objects.isNull(mVzorciPs.getNumberOfDays()) || mVzorciPs.getNumberOfDays() < 1) {
			view.setNumberOfDaysFieldValue(1);
		}
		setDatumKoncaFromNumberOfDaysValue();
		// Delegates to the end-date handler so that a change in the day count refreshes the same
		// dependent values as an end date change.
		doActionOnDatumKoncaChange();
	}
	
	/**
	 * Counts the form's period length from the start and end dates; a reversed range counts as 0.
	 * Services priced per night count nights and others count both end days. Example: 1st to 3rd
	 * gives 2 for a nights price and 3 otherwise.
	 */
	private int getNumberOfDaysBetweeenDates() {
		long numDays = ChronoUnit.DAYS.between(DateUtils.convertDateToLocalDate(mVzorciPs.getDatumZacetka()),
				DateUtils.convertDateToLocalDate(mVzorciPs.getDatumKonca()));
		// A reversed range counts as 0 before the nights adjustment, so a non-nights service still
		// reports 1 day.
		if(numDays < 0) {
			numDays = 0;
		}
		if(StringUtils.getBoolFromEngStr(currentMNnstomar.getNightsPrice())) {
			return (int) numDays;
		} else {
			return (int) numDays + 1;
		}
	}
	
	/**
	 * Inverse of getNumberOfDaysBetweeenDates, so days and end date stay consistent. Example: 3
	 * days from the 1st ends on the 3rd, while 3 nights end on the 4th. Both numberOfDays and
	 * datumZacetka must be non-null here.
	 */
	private void setDatumKoncaFromNumberOfDaysValue() {
		int plusDays = StringUtils.getBoolFromEngStr(currentMNnstomar.getNightsPrice()) ?
				mVzorciPs.getNumberOfDays() : mVzorciPs.getNumberOfDays() - 1;
		LocalDate dateNew = DateUtils.convertDateToLocalDate(mVzorciPs.getDatumZacetka()).plus(Period.ofDays(plusDays));
		view.setDatumKoncaFieldValue(DateUtils.convertLocalDateToDate(dateNew));
	}
	
	/**
	 * The price is recalculated first so the discount amounts and the comment below use the new
	 * gross price.
	 */
	private void doActionOnKolicinaChange() {
		recalculatePrices(true);
		doActionOnKolicinaOrKolicinaInstrOrPopustChange();
		createAndRefreshComment();
		calculateZnesekPopustNaEnoto();
	}
	
	/**
	 * Same steps as a quantity change, so the instruction quantity affects the price, the discount
	 * amounts and the comment in the same way.
	 */
	private void doActionOnKolicinaInstrChange() {
		recalculatePrices(true);
		doActionOnKolicinaOrKolicinaInstrOrPopustChange();
		createAndRefreshComment();
		calculateZnesekPopustNaEnoto();
	}
	
	/**
	 * Passing false keeps the current gross price, so a discount change does not trigger a price
	 * list lookup.
	 */
	private void doActionOnPopustChange() {
		recalculatePrices(false);		
		doActionOnKolicinaOrKolicinaInstrOrPopustChange();
	}
	
	/**
	 * Shared by the quantity, instruction quantity and discount handlers. It refreshes the total
	 * and per-unit discount amounts from the current gross price and percentages.
	 */
	private void doActionOnKolicinaOrKolicinaInstrOrPopustChange() {
		recalculatePopustBrutoDomacaValutaValue();
		recalculateZnesekPopustNaEnotoValue();
	}
	
	/**
	 * A net entry is turned into a gross price with the current tax rate and then handled as a
	 * gross entry, so it also switches the sample to a manual price.
	 */
	private void doActionOnNetoCenaChange() {
		BigDecimal brutoCena = CommonUtils.getGrossPriceFromNetPrice(mVzorciPs.getNetoCena(), mVzorciPs.getDavek());
		setBrutoCenaValue(brutoCena);
		doActionOnBrutoCenaChange();
	}
	
	/**
	 * Any direct price entry switches the sample to a manual price, so later recalculations keep
	 * the typed value.
	 */
	private void doActionOnBrutoCenaChange() {
		view.setAutoFieldValue(YesNoKey.NO.sloVal());
		// False keeps the typed gross price instead of reading the price list.
		recalculatePrices(false);
		calculateZnesekPopustNaEnoto();
	}
	
	/**
	 * The foreign net price is converted to domestic at the current rate and then grossed up with
	 * tax. Example: foreign net 100 at rate 1.2 gives a domestic net of 120 before tax. Without a
	 * rate the foreign value is taken as domestic.
	 */
	private void doActionOnNetoTujaCenaChange() {
		BigDecimal netoCena = Objects.nonNull(mVzorciPs.getTecaj()) ?
				NumberUtils.multiply(mVzorciPs.getNetoTujaCena(), mVzorciPs.getTecaj()) : mVzorciPs.getNetoTujaCena();
		BigDecimal brutoCena = CommonUtils.getGrossPriceFromNetPrice(netoCena, mVzorciPs.getDavek());
		setBrutoCenaValue(brutoCena);
		doActionOnBrutoCenaChange();
	}
	
	/**
	 * Foreign gross times the rate gives the domestic gross price. Example: 50 at rate 2 gives
	 * 100. Without a rate the foreign value is used unchanged.
	 */
	private void doActionOnBrutoTujaCenaChange() {
		BigDecimal brutoCena = Objects.nonNull(mVzorciPs.getTecaj()) ?
				NumberUtils.multiply(mVzorciPs.getBrutoTujaCena(), mVzorciPs.getTecaj()) : mVzorciPs.getBrutoTujaCena();
		setBrutoCenaValue(brutoCena);
		doActionOnBrutoCenaChange();
	}
	
	/**
	 * Turns a gross discount amount back into a percentage of the gross price. Example: 15 off 150
	 * gives 10. Nothing happens while no gross price is set.
	 */
	private void doActionOnPopustBrutoDomacaValutaChange() {
		if(mVzorciPs.getBrutoCena() == null) {
			return;
		}
		BigDecimal newDiscountValue = Const.ONE_HUNDRED.multiply(NumberUtils.zeroIfNull(CommonUtils.divide(mVzorciPs.getPopustBrutoDomacaValuta(), mVzorciPs.getBrutoCena())));
		setPopustValue(newDiscountValue);
		// Continuing through the discount-change path recomputes the final prices and then the
		// amount fields from the new percentage.
		doActionOnPopustChange();
	}
	
	/**
	 * Writes the main discount percentage to both the view and the sample.
	 */
	private void setPopustValue(BigDecimal popust) {
		view.setPopustFieldValue(popust);
		mVzorciPs.setPopust(popust);
	}

	/**
	 * Total discount equals per-unit discount times quantity times instruction quantity. It is
	 * then fed through the amount-to-percentage path.
	 */
	private void doActionOnZnesekPopustNaEnotoChange() {
		// Example: 2 per unit, quantity 5 and instruction quantity 3 give a total discount of 30.
		BigDecimal popustBrutoDomacaValutaValue = NumberUtils.multiply(mVzorciPs.getKolicinaInstr(), NumberUtils.multiply(mVzorciPs.getKolicina(), mVzorciPs.getZnesekPopustNaEnoto()));
		setPopustBrutoDomacaValutaValue(popustBrutoDomacaValutaValue);
		doActionOnPopustBrutoDomacaValutaChange();
	}
	
	private void setPopustBrutoDomacaValutaValue(BigDecimal popustBrutoDomacaValuta) {
		view.setPopustBrutoDomacaValutaFieldValue(popustBrutoDomacaValuta);
		mVzorciPs.setPopustBrutoDomacaValuta(popustBrutoDomacaValuta);
	}
	
	/**
	 * Enablement is refreshed first because the price and tax fields depend on the manual price
	 * flag. Switching to automatic re-reads the price list, and switching to manual puts the
	 * cursor in the gross field with its text selected.
	 */
	private void doActionOnAutomaticPriceChange() {
		setFieldsEnabledOrDisabled();
		if(StringUtils.getBoolFromStr(mVzorciPs.getAuto(), false)) {
			recalculatePrices(true);
		} else {
			view.focusBrutoCenaField();
			view.selectAllTextInBrutoCenaField();
		}
	}
	
	/**
	 * An id that matches no tax leaves the rate unchanged, but the price is still rebuilt.
	 */
	private void doActionOnIdDavekChange() {
		SDavek tax = getEjbProxy().getUtils().findEntity(SDavek.class, mVzorciPs.getIdDavek());
		if(Objects.nonNull(tax)) {
			setDavekValue(tax.getStopnja());
		}
		doActionOnIdDavekOrDavekChange();
	}

	private void setDavekValue(BigDecimal davek) {
		view.setDavekFieldValue(davek);
		mVzorciPs.setDavek(davek);
	}

	/**
	 * Keeps the tax id in step with a typed rate. A rate with no matching tax, or no rate at all,
	 * clears the id.
	 */
	private void doActionOnDavekChange() {
		if(Objects.nonNull(mVzorciPs.getDavek())) {
			SDavek tax = getEjbProxy().getTax().getTaxByStopnja(mVzorciPs.getDavek());
			view.setIdDavekFieldValue(Objects.nonNull(tax) ? tax.getIdDavek() : null);
		} else {			
			view.setIdDavekFieldValue(null);
		}
		doActionOnIdDavekOrDavekChange();
	}

	/**
	 * A tax change keeps the net unit price and rebuilds the gross price from it with the new
	 * rate.
	 */
	private void doActionOnIdDavekOrDavekChange() {
		BigDecimal newBrutoPriceFromNeto = CommonUtils.getGrossPriceFromNetPrice(mVzorciPs.getNetoCena(), mVzorciPs.getDavek());
		// True still lets the price list win for automatic, non-reversed samples, so the rebuilt
		// gross value only takes effect on manual or reversed samples.
		recalculatePrices(true, newBrutoPriceFromNeto);
	}

	/**
	 * The amount fields are refreshed from the current gross price before the prices are
	 * recalculated.
	 */
	private void doActionOnPopust1Change() {
		recalculatePopustBrutoDomacaValutaValue();
		recalculateZnesekPopustNaEnotoValue();
		recalculatePrices(true);
	}
	
	private void doActionOnPopust2Change() {
		recalculatePopustBrutoDomacaValutaValue();
		recalculateZnesekPopustNaEnotoValue();
		recalculatePrices(true);
	}
	
	/**
	 * Only a purpose that carries a preset discount fills the second discount. Choosing a purpose
	 * without one leaves the percentage as it is.
	 */
	private void doActionOnNamenp2Change() {
		@SuppressWarnings("unchecked")
		List<Nnamenpopust> discountPurposes = (List<Nnamenpopust>)datasourceMap.get("namenp2").getDataList();
		// The purpose is found in the list built during init, so purposes added to the register
		// later are not matched.
		Nnamenpopust discountPurpose = discountPurposes.stream().filter(dp -> NumberUtils.isEqualTo(dp.getSifra(), mVzorciPs.getNamenp2())).findFirst().orElse(null);
		if(Objects.nonNull(discountPurpose) && Objects.nonNull(discountPurpose.getDiscount())) {
			view.setPopust2FieldValue(discountPurpose.getDiscount());
			doActionOnPopust2Change();
		}
	}

	/**
	 * Commission changes only trigger a price recalculation, with a price list lookup allowed.
	 */
	private void doActionOnProvizijaChange() {
		recalculatePrices(true);
	}
	
	/**
	 * A berth picked by hand stops the sample from taking the berth from the boat. The category is
	 * re-derived because it can depend on the berth.
	 */
	private void doActionOnIdPrivezChange() {
		mVzorciPs.setTakeBerthFromBoat(false);
		mVzorciPs.setKat(getKat());
		doActionOnKatChange();
		refreshQuantityByInstruction();
		setCalculatedValues();
		recalculatePrices(true);
	}
	
	/**
	 * An automatic price is looked up again. A manual price is adjusted by the percentage
	 * difference between the old and the new additional service.
	 */
	private void doActionOnDodatnaStoritevChange() {
		if(mVzorciPs.isAutoPrice()) {
			recalculatePrices(true);
		} else {
			doActionOnDodatnaStoritevChangeForManualPrice();
		}
		// Must run after the recalculation, because the manual-price path reads the previous code
		// to undo its percentage.
		lastAdditionalServiceCode = mVzorciPs.getDodatnaStoritev();
	}
	
	/**
	 * The previous and the new services are matched by trimmed, upper-cased code within the
	 * location-filtered list. A service that is not found, or has no percentage, skips its step.
	 */
	private void doActionOnDodatnaStoritevChangeForManualPrice() {
		Nndodatki lastAdditionalService = additionalServices.stream().filter(as -> StringUtils.areTrimmedUpperStrEql(as.getSifra(), lastAdditionalServiceCode)).findAny().orElse(null);
		BigDecimal brutoCena = null;
		if(Objects.nonNull(lastAdditionalService) && Objects.nonNull(lastAdditionalService.getProcent())) {
			// Divides out the percentage of the previously selected additional service before
			// applying the new one, so a manual price is not multiplied twice. Example: 120 at
			// 120% returns to 100, and a new 150% then gives 150.
			brutoCena = CommonUtils.divide(mVzorciPs.getBrutoCena(), CommonUtils.divide(lastAdditionalService.getProcent(), Const.ONE_HUNDRED));
		} else {
			brutoCena = mVzorciPs.getBrutoCena();
		}
		
		Nndodatki additionalService = additionalServices.stream().filter(as -> StringUtils.areTrimmedUpperStrEql(as.getSifra(), mVzorciPs.getDodatnaStoritev())).findAny().orElse(null);
		if(Objects.nonNull(additionalService) && Objects.nonNull(additionalService.getProcent())) {
			brutoCena = NumberUtils.multiply(brutoCena, CommonUtils.divide(additionalService.getProcent(), Const.ONE_HUNDRED));
		}
		
		// The adjusted price goes straight onto the sample, and recalculatePrices with false then
		// takes it as the gross price.
		mVzorciPs.setBrutoCena(brutoCena);
		recalculatePrices(false);
	}
	
	/**
	 * Asks for the date range that the service's time group and the sample's time category cover
	 * for the current start date. Without a range the dates stay as they are.
	 */
	private void setSampleDatesFromCategory() {
		RangeData sampleDatesFromCategory = getEjbProxy().getServices().getServiceDateRangeDataFromCategoryForDate(
				currentMNnstomar.getTimekat(), mVzorciPs.getTimekat(), mVzorciPs.getDatumZacetka());
		if(Objects.nonNull(sampleDatesFromCategory)) {
			view.setDatumZacetkaFieldValue(sampleDatesFromCategory.getDateFrom());
			view.setDatumKoncaFieldValue(sampleDatesFromCategory.getDateTo());
			// The day count is recalculated here because both dates were just replaced.
			view.setNumberOfDaysFieldValue(getNumberOfDaysBetweeenDates());
			// The false flag stops the time category from being re-derived, because the dates here
			// came from that category.
			doActionOnDatumZacetkaChange(false);
		}
	}
	
	/**
	 * A new invoicing method changes the multiplied-amount label, its visibility and the amounts
	 * themselves.
	 */
	private void doActionOnAutoCreateMethodChange() {
		setCaptions();
		setFieldsVisibilityBasedOnFormValues();
		recalculateAutoInvoicePrices();
	}
	
	/**
	 * The sample service computes the daily and monthly amounts on the sample, and they are then
	 * copied to the view.
	 */
	private void recalculateAutoInvoicePrices() {
		getEjbProxy().getSample().calculateAutoInvoicePrices(getMarinaProxy(), mVzorciPs);
		setAmountDayValue(mVzorciPs.getAmountDay());
		setAmountMonthValue(mVzorciPs.getAmountMonth());
		calculateAmountMonthMultiplied();
	}
	
	private void setAmountDayValue(BigDecimal amountDay) {
		view.setAmountDayFieldValue(amountDay);
		mVzorciPs.setAmountDay(amountDay);
	}
	
	private void setAmountMonthValue(BigDecimal amountMonth) {
		view.setAmountMonthFieldValue(amountMonth);
		mVzorciPs.setAmountMonth(amountMonth);
	}
	
	/**
	 * Only the first discount defined for the service decides the discount type. A service without
	 * discounts leaves every discount untouched.
	 */
	private void recalculateSampleDiscounts() {
		Nnpopust discount = getEjbProxy().getServiceDiscount().getFirstDiscountForService(mVzorciPs.getStoritev());
		if(discount == null) {
			return;
		}
		
		Nnpopust.NnpopustType discountType = Nnpopust.NnpopustType.fromCode(discount.getTip());
		// A fixed discount becomes the first discount percentage for the sample's period. Its
		// purpose is filled only when the percentage is positive, so a zero discount gets no
		// purpose.
		if(discountType == Nnpopust.NnpopustType.FIXED) {
			Nnpopust fixedDiscount = getEjbProxy().getServiceDiscount().getFixedDiscountFromServiceDiscountTable(
					mVzorciPs.getStoritev(), mVzorciPs.getDatumZacetka(), mVzorciPs.getDatumKonca());
			setPopust1Value(fixedDiscount == null ? null : fixedDiscount.getPopust());
			view.setNamenp1FieldValue(fixedDiscount == null || NumberUtils.isSmallerThanOrEqualTo(fixedDiscount.getPopust(), BigDecimal.ZERO) ?
					null : fixedDiscount.getNamenpopust());
			doActionOnPopust1Change();
		} else if(discountType == Nnpopust.NnpopustType.DAY) {
			// For daily discounts the one-day price is looked up on a copy ending on its start
			// date, so the form's own sample is left unchanged.
			MVzorciPs sampleOneDay = new MVzorciPs(mVzorciPs);
			sampleOneDay.setDatumKonca(sampleOneDay.getDatumZacetka());
			BigDecimal pricePerDay = getBrutoCenaFromPriceList(sampleOneDay);
			BigDecimal discountedPrice = getEjbProxy().getServiceDiscount().getDailyDiscountedPriceFromServiceDiscountTable(mVzorciPs.getStoritev(),
					mVzorciPs.getDatumZacetka(), mVzorciPs.getDatumKonca(), pricePerDay);
			// The daily discounted price replaces the gross price through the non-lookup path, so
			// the price list does not overwrite it.
			recalculatePrices(false, discountedPrice);
		}
	}
	
	/**
	 * Writes the first discount percentage to both the view and the sample.
	 */
	private void setPopust1Value(BigDecimal popust1) {
		view.setPopust1FieldValue(popust1);
		mVzorciPs.setPopust1(popust1);
	}
	
	/**
	 * The user comment is appended to the generated comment unless it is already contained in it,
	 * which keeps repeated refreshes from adding it twice.
	 */
	private void createAndRefreshComment() {
		String comment = getEjbProxy().getSample().createSampleComment(getMarinaProxy(), mVzorciPs, false);
		if(StringUtils.isNotBlank(mVzorciPs.getUserComment()) && !StringUtils.emptyIfNull(comment).contains(mVzorciPs.getUserComment())) {
			comment = new StringBuilder(StringUtils.emptyIfNull(comment)).append(Const.LINE_SEPARATOR)
					.append(mVzorciPs.getUserComment()).toString();
		}
		mVzorciPs.setKomentar(comment);
		// A second call with true builds the service comment. A blank result keeps the previous
		// service comment.
		String sampleComment = getEjbProxy().getSample().createSampleComment(getMarinaProxy(), mVzorciPs, true);
		if(StringUtils.isNotBlank(sampleComment)) {
			mVzorciPs.setServiceComment(sampleComment);
		}
		// Rebinding the sample shows the new comments and re-evaluates enablement.
		setMVzorciPsDataSource();
	}
	
	/**
	 * Pushes the whole sample to the view and then refreshes which fields are editable.
	 */
	private void setMVzorciPsDataSource() {
		view.setMVzorciPsDataSource(mVzorciPs);
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * The sample service derives the instruction quantity from the sample and the current service,
	 * and the result is written to both the sample and the view.
	 */
	private void refreshQuantityByInstruction() {
		BigDecimal quantityValue = getEjbProxy().getSample().getQuantityForSampleByInstruction(mVzorciPs, currentMNnstomar);
		setKolicinaInstrValue(quantityValue);
	}
	
	private void setKolicinaInstrValue(BigDecimal kolicinaInstr) {
		view.setKolicinaInstrFieldValue(kolicinaInstr);
		mVzorciPs.setKolicinaInstr(kolicinaInstr);
	}
	
	/**
	 * Returns the gross discount amount after the three percentage discounts are applied in
	 * sequence, not summed. Example: gross 100 with popust 10 and popust1 10 leaves 81, so the
	 * discount is 19.
	 */
	private BigDecimal getPopustBrutoDomacaValutaValueFromBrutoPriceAndDiscount() {
		BigDecimal popustBrutoDomacaValutaSubtractVal = NumberUtils.multiply(mVzorciPs.getBrutoCena(),
				CommonUtils.getOneMinusPercentageValue(mVzorciPs.getPopust()),
				CommonUtils.getOneMinusPercentageValue(mVzorciPs.getPopust1()),
				CommonUtils.getOneMinusPercentageValue(mVzorciPs.getPopust2()));
		// A missing gross price counts as zero, so the discount amount never uses a null base.
		return NumberUtils.zeroIfNull(mVzorciPs.getBrutoCena()).subtract(popustBrutoDomacaValutaSubtractVal);
	}
	
	/**
	 * Refreshes the total gross discount amount from the current gross price and the three
	 * percentages.
	 */
	private void recalculatePopustBrutoDomacaValutaValue() {
		BigDecimal popustBrutoDomacaValutaValue = getPopustBrutoDomacaValutaValueFromBrutoPriceAndDiscount();
		setPopustBrutoDomacaValutaValue(popustBrutoDomacaValutaValue);
	}
	
	private void recalculateZnesekPopustNaEnotoValue() {
		BigDecimal popustBrutoDomacaValutaValue = getPopustBrutoDomacaValutaValueFromBrutoPriceAndDiscount();
		// Example: a total discount of 19 over a quantity of 2 gives 9.5 per unit.
		BigDecimal znesekPopustNaEnotoValue = CommonUtils.divide(popustBrutoDomacaValutaValue, mVzorciPs.getKolicina());
		setZnesekPopustNaEnotoValue(znesekPopustNaEnotoValue);
	}
	
	/**
	 * Applies the yacht club per-unit discount only to unsaved samples that already have a
	 * non-zero gross price.
	 */
	private void calculateZnesekPopustNaEnoto() {
		if(Objects.isNull(mVzorciPs.getIdVps())
				&& Objects.nonNull(mVzorciPs.getZnesekPopustNaEnotoFromYachtClub()) && !NumberUtils.isEmptyOrZero(mVzorciPs.getBrutoCena())) {
			mVzorciPs.setZnesekPopustNaEnoto(mVzorciPs.getZnesekPopustNaEnotoFromYachtClub());
			doActionOnZnesekPopustNaEnotoChange();
		}
	}
	
	/**
	 * Writes the per-unit discount amount to both the view and the sample.
	 */
	private void setZnesekPopustNaEnotoValue(BigDecimal znesekPopustNaEnoto) {
		view.setZnesekPopustNaEnotoFieldValue(znesekPopustNaEnoto);
		mVzorciPs.setZnesekPopustNaEnoto(znesekPopustNaEnoto);
	}
	
	/**
	 * Stores the sample's current service filter as a marina setting, so the setting follows the
	 * filter last chosen on this form.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.SaveServiceFilterEvent event) {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
				SNastavitveSekcija.DLGSTO.getName(), SNastavitveNaziv.SERVICE_FILTER_CONTRACT.getName(),
				mVzorciPs.getNnstomarFilter());
	}
	
	/**
	 * Closes the form without saving anything, so changes made on the sample stay unsaved.
	 */
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		checkLocalInputAndTryToInsertOrUpdateMVzorciPs();
	}
	
	/**
	 * The checks run in this order and stop at the first failure. A question dialog re-enters this
	 * flow once the user answers, and the recorded decision lets that check pass.
	 */
	private void checkLocalInputAndTryToInsertOrUpdateMVzorciPs() {
		boolean inputValid = checkMinimumServicePriceInputAndReturnIfValid();
		inputValid = inputValid && checkDiscountPurposesInputAndReturnIfValid();
		inputValid = inputValid && checkMaxDiscountInputAndReturnIfValid();
		inputValid = inputValid && checkBerthInputAndReturnIfValid();
		inputValid = inputValid && checkDatesInputAndReturnIfValid();
		if(inputValid) {
			tryToInsertOrUpdateMVzorciPs();
		}
	}

	/**
	 * Any recorded answer, Yes or No, skips this check. A gross price under the service minimum
	 * asks whether to raise it and stops the save until the user answers.
	 */
	private boolean checkMinimumServicePriceInputAndReturnIfValid() {
		if(userDecisions.containsDecision(MIN_PRICE_UPDATE_ID)) {
			return true;
		}
		
		if(Objects.nonNull(currentMNnstomar.getMinPrice()) && NumberUtils.isSmallerThan(mVzorciPs.getBrutoCena(), currentMNnstomar.getMinPrice())) {
			String question = getProxy().getTranslation("MINIMUM_PRICE_FOR_THIS_SERVICE_IS", FormatUtils.formatNumberByLocale(currentMNnstomar.getMinPrice(), getProxy().getLocale()));
			question = question + "<br />" + getProxy().getTranslation("DO_YOU_WANT_TO_UPDATE_AMOUNT_TO_MINIMUM_PRICE");
			view.showQuestion(MIN_PRICE_UPDATE_ID, question);
			return false;
		}
		return true;
	}

	/**
	 * On the PC client, with mandatory purposes enabled, every non-zero discount needs a purpose.
	 * The form switches to tab index 1 before the warning is shown.
	 */
	private boolean checkDiscountPurposesInputAndReturnIfValid() {
		if(getProxy().isPcVersion() && getEjbProxy().getSettings().isMandatoryServiceDiscountPurpose(false)
				&& !mVzorciPs.areAllPurposesForNonZeroDiscountsInserted()) {
			view.selectTabByIndex(1);
			view.showWarning(getProxy().getTranslation("DISCOUNT_PURPOSE_MUST_BE_INSERTED"));
			return false;
		}
		return true;
	}
	
	private boolean checkMaxDiscountInputAndReturnIfValid() {
		// A max discount of zero or none means no limit. A Yes answer lets the save skip this
		// check.
		if(!NumberUtils.zeroIfNull(currentMNnstomar.getMaxDiscount()).equals(BigDecimal.ZERO) && !userDecisions.isYesDecision(SERVICE_MAX_DISCOUNT_ID)) {
			if(NumberUtils.isBiggerThan(mVzorciPs.getDiscountsSum(), currentMNnstomar.getMaxDiscount())) {
				String question = getProxy().getTranslation("SERVICE_DISCOUNT_EXCEEDED_MAX_DISCOUNT_LIMIT", FormatUtils.formatNumberByLocale(currentMNnstomar.getMaxDiscount(), getProxy().getLocale()));
				question = question + "<br />" + getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE");
				view.showQuestion(SERVICE_MAX_DISCOUNT_ID, question);
				return false;
			} else {
				return true;
			}
		}
		return true;
	}
	
	/**
	 * Berth services cannot be saved without a berth. The check only warns and asks no question,
	 * so it cannot be bypassed.
	 */
	private boolean checkBerthInputAndReturnIfValid() {
		boolean berthService = (Objects.nonNull(currentMNnstomar) && StringUtils.getBoolFromEngStr(currentMNnstomar.getPrivez()));
		if(berthService && Objects.isNull(mVzorciPs.getIdPrivez())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("BERTH_NS")));
			return false;
		}
		return true;
	}
	
	/**
	 * Only a Yes answer is recorded and skips the check. The sample's end date is compared with
	 * the contract's end date, and a later date stops the save with a question.
	 */
	private boolean checkDatesInputAndReturnIfValid() {
		if(userDecisions.isYesDecision(SAMPLE_END_DATE_GREATER_THAN_CONTRACT_END_DATE_SENDER_ID)) {
			return true;
		}
		
		if(Objects.nonNull(mPogodbe) && Objects.nonNull(mPogodbe.getDatumKonca())
				&& Objects.nonNull(mVzorciPs.getDatumKonca())
				&& DateUtils.convertDateToLocalDate(mVzorciPs.getDatumKonca()).isAfter(mPogodbe.getDatumKonca())) {
			view.showQuestion(SAMPLE_END_DATE_GREATER_THAN_CONTRACT_END_DATE_SENDER_ID,
					getProxy().getTranslation("SAMPLE_END_DATE_IS_GREATER_THAN_CONTRACT_END_DATE") + "<br />" +
					getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE"));
			return false;
		}
		return true;
	}
	
	/**
	 * A CheckException from the sample service is shown as a warning and the form stays open for
	 * correction.
	 */
	private void tryToInsertOrUpdateMVzorciPs() {
		try {
			insertOrUpdateMVzorciPs();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * Each step runs only if the save did not throw. The form closes before the success event is
	 * posted and before any liveaboard form opens.
	 */
	private void insertOrUpdateMVzorciPs() throws CheckException {
		resetValuesBeforeInsertOrUpdate();
		getEjbProxy().getSample().checkAndInsertOrUpdateMVzorciPs(getMarinaProxy(), mVzorciPs);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// The entity posted here is the saved sample, so the new id is available to the liveaboard
		// form below.
		getGlobalEventBus().post(new SampleEvents.SampleWriteToDBSuccessEvent().setEntity(mVzorciPs));
		showAdditionalViewsAfterMVzorciPsInsertOrUpdate();
	}
	
	/**
	 * For new samples any id is cleared before insert. A non-zero price is marked manual unless
	 * contract prices are set to automatic.
	 */
	private void resetValuesBeforeInsertOrUpdate() {
		if(insertOperation) {
			mVzorciPs.setIdVps(null);
			if(!CommonUtils.isEqualToZeroWithPrecision(mVzorciPs.getBrutoCena())
					&& !getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTO_PRICE_CONTRACT, false)) {
				view.setAutoFieldValue(YesNoKey.NO.sloVal());
			}
		}
	}

	/**
	 * Liveaboard handling runs only on the PC client and only for services flagged as liveaboard.
	 */
	private void showAdditionalViewsAfterMVzorciPsInsertOrUpdate() {
		if(getProxy().isPcVersion() && Objects.nonNull(currentMNnstomar) && StringUtils.getBoolFromEngStr(currentMNnstomar.getLiveaboard())) {
			showLiveaboardFormViewIfNeeded();
		}
	}
	
	/**
	 * New samples always open a liveaboard form. Existing ones open it only when a linked active
	 * liveaboard's dates have drifted from the sample.
	 */
	private void showLiveaboardFormViewIfNeeded() {
		if(insertOperation) {
			showLiveaboardFormViewForNewEntry();
		} else {
			showLiveaboardFormViewForExistingEntryIfAny();
		}
	}
	
	private void showLiveaboardFormViewForNewEntry() {
		view.showLiveaboardFormView(createLiveaboardFromSample());
	}
	
	/**
	 * Builds a new liveaboard for the contract's boat, linked to the saved sample and covering the
	 * sample's dates.
	 */
	private Liveaboard createLiveaboardFromSample() {
		Liveaboard liveaboard = new Liveaboard();
		liveaboard.setIdPlovila(mPogodbe.getIdPlovila());
		liveaboard.setIdVps(mVzorciPs.getIdVps());
		setLiveaboardDatesFromSample(liveaboard);
		return liveaboard;
	}
	
	private void setLiveaboardDatesFromSample(Liveaboard liveaboard) {
		liveaboard.setDateFrom(mVzorciPs.getDatumZacetkaDate());
		liveaboard.setDateTo(mVzorciPs.getDatumKoncaDate());
	}
	
	/**
	 * Only the first active liveaboard of the sample is checked and possibly reopened.
	 */
	private void showLiveaboardFormViewForExistingEntryIfAny() {
		List<Liveaboard> liveaboards = getEjbProxy().getLiveaboard().getAllActiveLiveaboardsForSample(mVzorciPs.getIdVps());
		if(Utils.isNullOrEmpty(liveaboards)) {
			return;
		}
		Liveaboard liveaboard = liveaboards.get(0);
		// Reopens the liveaboard only when its dates no longer match the sample, then copies the
		// sample dates into it.
		if(!DateUtils.areLocalDatesEqualWithNullValuesCountAsEqual(mVzorciPs.getDatumZacetkaDate(), liveaboard.getDateFrom())
				|| !DateUtils.areLocalDatesEqualWithNullValuesCountAsEqual(mVzorciPs.getDatumKoncaDate(), liveaboard.getDateTo())) {
			setLiveaboardDatesFromSample(liveaboard);
			view.showLiveaboardFormView(liveaboard);
		}
	}

	/**
	 * Reversal requires a comment, and the confirmation question is asked only once one exists.
	 */
	@Subscribe
	public void handleEvent(SampleEvents.ReverseSampleEvent event) {
		if(StringUtils.isBlank(mVzorciPs.getKomentar())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("COMMENT_NS")));
			return;
		}
		view.showQuestion(SAMPLE_REVERSAL_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	/**
	 * Routes a dialog answer by its sender id. Answers from other senders are ignored.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), SAMPLE_REVERSAL_ID)) {
			doActionOnReverseSampleDecision(event.getDialogButtonType());
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), SAMPLE_END_DATE_GREATER_THAN_CONTRACT_END_DATE_SENDER_ID)) {
			doActionOnSampleEndDateGreaterThanContractEndDateDecision(event.getDialogButtonType());
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), MIN_PRICE_UPDATE_ID)) {
			doActionOnMinPriceUpdateDecision(event.getDialogButtonType());
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), SERVICE_MAX_DISCOUNT_ID)) {
			doActionOnServiceMaxDiscountDecision(event.getDialogButtonType());
		}
	}
	
	/**
	 * Only Yes reverses. The same write-success event as a save is posted, so listeners refresh in
	 * the same way.
	 */
	private void doActionOnReverseSampleDecision(DialogButtonType dialogButtonType) {
		if(dialogButtonType == DialogButtonType.YES) {
			getEjbProxy().getSample().doReversalOnSample(getMarinaProxy(), mVzorciPs);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeView();
			getGlobalEventBus().post(new SampleEvents.SampleWriteToDBSuccessEvent().setEntity(mVzorciPs));
		}
	}

	/**
	 * A No answer leaves the form open without saving.
	 */
	private void doActionOnSampleEndDateGreaterThanContractEndDateDecision(DialogButtonType dialogButtonType) {
		if(dialogButtonType == DialogButtonType.YES) {
			userDecisions.makeYesDecision(SAMPLE_END_DATE_GREATER_THAN_CONTRACT_END_DATE_SENDER_ID);
			checkLocalInputAndTryToInsertOrUpdateMVzorciPs();
		}
	}
	
	/**
	 * Yes sets the minimum price, and both Yes and No are remembered so the minimum-price question
	 * is not asked again. The save is then retried through the remaining checks.
	 */
	private void doActionOnMinPriceUpdateDecision(DialogButtonType dialogButtonType) {
		if(dialogButtonType.isYes()) {
			setBrutoCenaValue(currentMNnstomar.getMinPrice());
			doActionOnBrutoCenaChange();
		}
		if(dialogButtonType.isYesOrNo()) {
			userDecisions.makeDecision(MIN_PRICE_UPDATE_ID, dialogButtonType.isYes() ? "YES" : "NO");
			checkLocalInputAndTryToInsertOrUpdateMVzorciPs();
		}
	}
	
	/**
	 * Only Yes is recorded. It goes through the confirm path, so every check runs again, and a No
	 * leaves the form open.
	 */
	private void doActionOnServiceMaxDiscountDecision(DialogButtonType dialogButtonType) {
		if(dialogButtonType.isYes()) {
			userDecisions.makeYesDecision(SERVICE_MAX_DISCOUNT_ID);
			doActionOnButtonConfirmClick();
		}
	}
	
	/**
	 * Opens the price list manager filtered to the sample's service.
	 */
	@Subscribe
	public void handleEvent(PriceListEvents.ShowPriceListManagerViewEvent event) {
		VMNncenmar priceListFilterData = new VMNncenmar();
		priceListFilterData.setStoritev(mVzorciPs.getStoritev());
		view.showPriceListManagerView(priceListFilterData);
	}
	
	/**
	 * Once the price list manager closes, the price is read from the list again, so edits made
	 * there appear in the form.
	 */
	@Subscribe
	public void handleEvent(PriceListEvents.PriceListManagerViewCloseEvent event) {
		recalculatePrices(true);
	}
	
	/**
	 * Completes the linked web call, when the sample has one, before the close event is passed on.
	 */
	@Subscribe
	public void handleEvent(SampleEvents.SampleFormViewCloseEvent event) {
		if(Objects.nonNull(mVzorciPs.getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(mVzorciPs.getIdWebCall());
		}
		// Passes the close event on to the global bus after the linked web call is completed.
		getGlobalEventBus().post(event);
	}
}
