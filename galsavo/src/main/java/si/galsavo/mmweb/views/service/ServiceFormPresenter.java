/*
 * Drives a form for inserting or editing one MStoritve record. On construction it loads the
 * record, its stored copy and its MDeNa parent, fills defaults, display texts and dropdown lists,
 * and hands everything to ServiceFormView. After that it reacts to EventBus events: each field
 * change starts a fixed chain that recomputes dates, quantity, prices, discounts and the generated
 * comment on the shared mStoritve, and pushes the results back to the view. Confirming runs a
 * series of checks; a check may open a question dialog, and the answer comes back as a
 * DialogButtonClickedEvent, is stored in userDecisions and starts the confirm path again until the
 * record is saved.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.data.FileByteData;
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
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.Nndodatki;
import si.galsavo.mm.entities.Nnenote;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mm.entities.Nnpopust;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.QuarterPercentageType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FieldFocusEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class ServiceFormPresenter extends BasePresenter {

	/**
	 * Owner-search ids. The id arrives with ShowOwnerSearchViewEvent and is kept in
	 * currentOwnerSearchId. It then decides whether a Kupci picked in the search table becomes the
	 * payer or the lease owner.
	 */
	public static final String PAYER_SEARCH_ID = "PAYER_SEARCH_ID";
	public static final String LEASE_OWNER_SEARCH_ID = "LEASE_OWNER_SEARCH_ID";
	/**
	 * Sender ids of question dialogs. handleEvent(DialogButtonClickedEvent) dispatches on them,
	 * and three of them also key the answers kept in userDecisions.
	 */
	private static final String SERVICE_REVERSAL_ID = "SERVICE_REVERSAL_ID";
	private static final String CRANE_PLAN_ID = "CRANE_PLAN_ID";
	private static final String MIN_PRICE_UPDATE_ID = "MIN_PRICE_UPDATE_ID";
	private static final String SERVICE_MAX_DISCOUNT_ID = "SERVICE_MAX_DISCOUNT_ID";
	private static final String UPDATE_CHARTER_BOOKING_ID = "UPDATE_CHARTER_BOOKING_ID";
	private static final String SERVICE_DATA_CHANGED_ID = "SERVICE_DATA_CHANGED_ID";
	
	private ServiceFormView view;
	
	/**
	 * The entity being edited, changed in place. The view is bound to it, and each setXxxValue
	 * helper below writes the same value to the view field and to this entity so the two stay in
	 * step.
	 */
	private MStoritve mStoritve;
	/**
	 * Stored state of the row as loaded at construction. It is passed next to mStoritve when
	 * saving, and reloaded from the database after a signature is written.
	 */
	private MStoritve mStoritveOriginal;
	/**
	 * Parent record found through getIdDn. It may be null, so every use below checks for null
	 * before reading its type or status.
	 */
	private MDeNa mDeNa;
	/**
	 * Service-code record for the selected storitev, replaced on every storitev change. Its flags
	 * and codes (kat, timekat, nightsPrice, privez, sublease, workers, minPrice, maxDiscount)
	 * steer field states and most calculations.
	 */
	private MNnstomar currentMNnstomar;
	/**
	 * Currency rate as loaded, kept before setTodaysCurrencyRate overwrites tecajp.
	 * getBrutoValueFromService needs both rates to rescale a stored foreign amount.
	 */
	private BigDecimal originalCurrencyRate;
	
	private String currentOwnerSearchId;
	
	/**
	 * dodatnaStoritev code in force before the latest change. The manual-price path divides out
	 * its percentage before applying the new code's percentage.
	 */
	private String lastAdditionalServiceCode;
	
	/**
	 * True when the entity had no id at construction. It does not change for the life of the
	 * presenter.
	 */
	private boolean insertOperation;
	/**
	 * Stays false while init fills the view, so value-change events raised during filling are
	 * ignored by the handlers.
	 */
	private boolean viewInitialized;
	/**
	 * Answers to earlier confirm dialogs, so a repeated confirm does not ask the same question
	 * again.
	 */
	private UserDecisions userDecisions;
	/**
	 * Property ids the user has changed in this form. Only "timekat" is read, to stop automatic
	 * timekat updates once the user has picked one.
	 */
	private Set<String> userChangedFormFieldProperties;
	private Map<String, ListDataSource<?>> datasourceMap;
	
	/**
	 * Caches filled by getCategoryList and getTimeCategoryList. getCurrentTimeCategoryBySifra
	 * searches the time list when pricing.
	 */
	private List<MNnkateg> currentCategoryList;
	private List<MNnkateg> currentTimeCategoryList;
	/**
	 * Additional services allowed for this record's location. They are kept here for the code
	 * lookups in the manual-price path.
	 */
	private List<Nndodatki> additionalServices;
	
	public ServiceFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceFormView view, MStoritve mStoritve) {
		super(globalEventBus, presenterEventBus, proxy, view);
		initialize(view, mStoritve);
	}

	private void initialize(ServiceFormView view, MStoritve mStoritve) {
		this.view = view;
		// A null argument means inserting a fresh, empty record.
		this.mStoritve = mStoritve == null ? new MStoritve() : mStoritve;
		// Loaded before any default is applied, so it reflects the stored row and not the form.
		this.mStoritveOriginal = getEjbProxy().getUtils().findEntity(MStoritve.class, this.mStoritve.getIdStoritve());
		this.mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, this.mStoritve.getIdDn());
		this.insertOperation = this.mStoritve.getIdStoritve() == null;
		// Captured before recalculateValues replaces tecajp with today's rate.
		this.originalCurrencyRate = this.mStoritve.getTecajp();
		// Must be set before init, because setCalculatedValues reads its filter and the view binds
		// to it.
		this.currentMNnstomar = getMNnstomarFromMStoritve();
		this.lastAdditionalServiceCode = this.mStoritve.getDodatnaStoritev();
		this.userDecisions = new UserDecisions();
		this.userChangedFormFieldProperties = new HashSet<>();
		this.viewInitialized = false;
		// The handlers stay disabled while init runs and are enabled only after it returns.
		init();
		this.viewInitialized = true;
	}

	/**
	 * The order matters. Defaults and derived values are put on mStoritve before view.init binds
	 * it. datasourceMap must exist before view.init and before initNamenPopustData reads it. Field
	 * states are set once the view holds the data, and doAfterViewShow runs last because it writes
	 * through view setters.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		view.setServiceTitle(getEjbProxy().getServices().generateServiceTitleFromBuildInstruction(getMarinaProxy(), mStoritve));
		setDefaultValues();
		setCalculatedValues();
		recalculateValues();
		datasourceMap = getDataSourceMap();
		view.init(mStoritve, currentMNnstomar, datasourceMap);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldCaptions();
		setFieldsVisibility();
		doAfterViewShow();
	}
	
	/**
	 * Builds, for example, "<location text> - <SERVICE_NS> - <INSERT_V or EDIT_V>" using
	 * translations. The location part and its separator are added only with the locations module
	 * on, a location id present and a non-blank location text.
	 */
	private String getViewCaption() {
		StringBuilder captionBuilder = new StringBuilder();
		if (Objects.nonNull(getProxy().getLocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			Nnlocation location = getEjbProxy().getUtils().findEntity(Nnlocation.class, getProxy().getLocationId());
			captionBuilder.append(Objects.nonNull(location) ? StringUtils.emptyIfNull(location.getOpis()) : "");
		}
		if (StringUtils.isNotBlank(captionBuilder.toString())) {
			captionBuilder.append(" - ");
		}
		captionBuilder.append(getProxy().getTranslation("SERVICE_NS")).append(" - ");
		if (insertOperation) {
			captionBuilder.append(getProxy().getTranslation("INSERT_V"));
		} else {
			captionBuilder.append(getProxy().getTranslation("EDIT_V"));
		}
		return captionBuilder.toString();
	}
	
	/**
	 * Runs for inserts only. Outside the PC version, a start date without an end date gets end =
	 * start and one day.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		getEjbProxy().getServices().setDefaultMStoritveValues(getMarinaProxy(), mStoritve);
		if (!getProxy().isPcVersion()
				&& mStoritve.getDatumOd() != null && mStoritve.getDatumDo() == null) {
			mStoritve.setDatumDo(mStoritve.getDatumOd());
			mStoritve.setNumberOfDays(1);
		}
	}
	
	/**
	 * Refreshes derived values on the entity: the day count when both dates are set, and the payer
	 * and lease-owner display texts, which are cleared to null when their ids are null. It also
	 * copies the service code's filter. Several handlers call it again after an id changes.
	 */
	private void setCalculatedValues() {
		if (mStoritve.getDatumOd() != null && mStoritve.getDatumDo() != null) {
			mStoritve.setNumberOfDays(getNumberOfDaysBetweeenDates());
		}
		if (mStoritve.getIdLastnika() != null) {
			setCalculatedValuesForPayer();
		} else {
			mStoritve.setPayer(null);
		}
		if (mStoritve.getIdLastnikLease() != null) {
			setCalculatedValueForLeaseOwner();
		} else {
			mStoritve.setLeaseOwner(null);
		}
		if (Objects.nonNull(currentMNnstomar.getFilter())) {
			mStoritve.setNnstomarFilter(currentMNnstomar.getFilter());
		}
	}
	
	private void setCalculatedValuesForPayer() {
		Kupci payer = getEjbProxy().getUtils().findEntity(Kupci.class, mStoritve.getIdLastnika());
		// Reads the Kupci found by id without a null check, so the payer id must exist.
		mStoritve.setPayer(CommonUtils.getOwnerFromNameAndSurname(payer.getIme(), payer.getPriimek()));
	}
	
	/**
	 * Builds text such as "Name Surname (<TAXPAYER_NS>: <YES_AD>)". The taxpayer status is looked
	 * up for the lease owner on the service start date datumOd.
	 */
	private void setCalculatedValueForLeaseOwner() {
		Kupci leaseOwner = getEjbProxy().getUtils().findEntity(Kupci.class, mStoritve.getIdLastnikLease());
		String nameAndSurname = CommonUtils.getOwnerFromNameAndSurname(leaseOwner.getIme(), leaseOwner.getPriimek());
		boolean leaseOwnerTaxPayer = getEjbProxy().getTaxpayer()
				.isOwnerTaxpayerOnDate(mStoritve.getIdLastnikLease(), DateUtils.convertDateToLocalDate(mStoritve.getDatumOd()));
		String taxPayer = new StringBuilder(String.valueOf(getProxy().getTranslation("TAXPAYER_NS"))).append(": ").append(leaseOwnerTaxPayer ? getProxy().getTranslation("YES_AD") : getProxy().getTranslation("NO_AD")).toString();
		mStoritve.setLeaseOwner(new StringBuilder(String.valueOf(nameAndSurname)).append(" (").append(taxPayer).append(")").toString());
	}
	
	/**
	 * Only edits get the payer's current rate. Inserts keep the rate given by the defaults.
	 */
	private void recalculateValues() {
		if (!insertOperation) {
			setTodaysCurrencyRate();
		}
	}
	
	private void setTodaysCurrencyRate() {
		// Rate and currency both come from the payer (idLastnika) data.
		CurrencyRateData currencyRate = getEjbProxy().getKupci().getOwnerCurrencyRateData(mStoritve.getIdLastnika());
		mStoritve.setTecajp(currencyRate.getForeignCurrencyRate());
		mStoritve.setValuta(currencyRate.getForeignCurrency());
	}
	
	/**
	 * Keys are the view's property ids, and the view fills each dropdown from the matching list.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnstomarFilter", new ListDataSource<Nnstofilter>(getServiceFilters(), Nnstofilter.class));
		dataSourceMap.put("enota", new ListDataSource<Nnenote>(getEjbProxy().getSifranti().getAllEntries(Nnenote.class, "opis", true), Nnenote.class));
		dataSourceMap.put("idPrivez", new ListDataSource<Nnprivez>(getEjbProxy().getNnprivez().getAllBerthsForMarinaLocation(getProxy().getLocationId()), Nnprivez.class));
		dataSourceMap.put("subleasePayment", new ListDataSource<Nncard>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				Nncard.class, "receivedPayment", YesNoKey.YES.engVal(), "opis", true), Nncard.class));
		List<Nndodatki> allAdditionalServices = getEjbProxy().getSifranti().getAllEntries(Nndodatki.class, "opis", true);
		// Keeps additional services that have no location or the same location as this record. The
		// result is also kept in the additionalServices field.
		additionalServices = allAdditionalServices.stream()
				.filter(as -> Objects.isNull(as.getNnlocationId()) || NumberUtils.isEqualTo(as.getNnlocationId(), mStoritve.getNnlocationId()))
				.collect(Collectors.toList());
		dataSourceMap.put("dodatnaStoritev", new ListDataSource<Nndodatki>(additionalServices, Nndodatki.class));
		dataSourceMap.put("idDavek", new ListDataSource<SDavek>(getEjbProxy().getTax().getAllActiveTaxes(), SDavek.class));
		dataSourceMap.put("storitev", new ListDataSource<MNnstomar>(getMNnstomarList(), MNnstomar.class));
		dataSourceMap.put("kat", new ListDataSource<MNnkateg>(getCategoryList(), MNnkateg.class));
		dataSourceMap.put("timekat", new ListDataSource<MNnkateg>(getTimeCategoryList(), MNnkateg.class));
		dataSourceMap.put("complete", new ListDataSource<NameValueData>(QuarterPercentageType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("calculating", new ListDataSource<NameValueData>(MStoritve.CalculatingType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		List<Nnamenpopust> namenPopustList = getEjbProxy().getSifranti().getAllDiscountPurposes(getMarinaProxy().getLocationId());
		// The same list object serves all three namenp dropdowns, so a lookup in any of the three
		// keys finds the same entries.
		dataSourceMap.put("namenp", new ListDataSource<Nnamenpopust>(namenPopustList, Nnamenpopust.class));
		dataSourceMap.put("namenp1", new ListDataSource<Nnamenpopust>(namenPopustList, Nnamenpopust.class));
		dataSourceMap.put("namenp2", new ListDataSource<Nnamenpopust>(namenPopustList, Nnamenpopust.class));
		dataSourceMap.put("profitCenter", new ListDataSource<Nnpc>(getEjbProxy().getSifranti().getAllEntries(Nnpc.class, "opis"), Nnpc.class));
		return dataSourceMap;
	}
	
	/**
	 * A blank storitev yields an empty MNnstomar instead of a lookup, so callers can read its
	 * fields (all unset) without a null check.
	 */
	private MNnstomar getMNnstomarFromMStoritve() {
		return StringUtils.isBlank(mStoritve.getStoritev())
				? new MNnstomar()
				: getEjbProxy().getUtils().findEntity(MNnstomar.class, mStoritve.getStoritev());
	}
	
	private List<Nnstofilter> getServiceFilters() {
		// A group on the record limits the filters to those used by services in that group.
		// Otherwise all filters are listed, ordered by opis.
		if (StringUtils.isNotBlank(mStoritve.getNnstomarNgrupa())) {
			return getEjbProxy().getServiceCode().getAllServiceFiltersForServicesInGroup(mStoritve.getNnstomarNgrupa());
		}
		return getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis", true);
	}
	
	/**
	 * Query-by-example on MNnstomar: the record's filter and group, active entries only, plus the
	 * current location (entries without a location allowed) when the locations module is on.
	 * Outside the PC version, SERVICE-type records are limited to entries marked for web use.
	 */
	private List<MNnstomar> getMNnstomarList() {
		MNnstomar mNnstomarFilterData = new MNnstomar();
		mNnstomarFilterData.setFilter(mStoritve.getNnstomarFilter());
		mNnstomarFilterData.setNgrupa(mStoritve.getNnstomarNgrupa());
		mNnstomarFilterData.setAkt(YesNoKey.YES.engVal());
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			mNnstomarFilterData.setNnlocationId(CommonUtils.getLocationIdFromProxyOrDefault(getMarinaProxy()));
			mNnstomarFilterData.setLocationCanBeEmpty(true);
		}
		MStoritve.Vrsta serviceType = MStoritve.Vrsta.fromCode(mStoritve.getVrsta());
		if (!getProxy().isPcVersion() && serviceType == MStoritve.Vrsta.SERVICE) {
			mNnstomarFilterData.setWebAppUse(YesNoKey.YES.engVal());
		}
		return getEjbProxy().getServiceCode().getMNnstomarResultList(getMarinaProxy(), -1, -1, mNnstomarFilterData, null);
	}
	
	/**
	 * Level-1 categories of the service code's kat. An empty list is used when the code has none,
	 * which empties the kat dropdown.
	 */
	private List<MNnkateg> getCategoryList() {
		if (!StringUtils.isBlank(currentMNnstomar.getKat())) {
			currentCategoryList = getEjbProxy().getKategorije().getMNnkategListBySifraSklopaAndNivo(currentMNnstomar.getKat(), 1);
		} else {
			currentCategoryList = new ArrayList<>();
		}
		return currentCategoryList;
	}
	
	private List<MNnkateg> getTimeCategoryList() {
		if (!StringUtils.isBlank(currentMNnstomar.getTimekat())) {
			currentTimeCategoryList = getEjbProxy().getKategorije().getMNnkategListBySifraSklopaAndNivo(currentMNnstomar.getTimekat(), 1);
		} else {
			currentTimeCategoryList = new ArrayList<>();
		}
		return currentTimeCategoryList;
	}
	
	private void setRequiredFields() {
		view.setStoritevFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// All edit gating derives from editPossible. updateClosedServiceRight is checked only when
		// editing is not possible; with it and a manual price, kolicinaInstr stays editable on a
		// closed service.
		boolean editPossible = isEditPossible();
		boolean updateClosedServiceRight = editPossible ? false : getProxy().doesUserHaveRight(RightsPravica.POPRZAPRTESTOR);
		boolean manualPriceRight = getProxy().doesUserHaveRight(RightsPravica.MANPRICE);
		// Price fields need editability and the MANPRICE right. On the PC version they also need a
		// manual price; elsewhere the right alone is enough.
		boolean priceChangePossible = editPossible && (!getProxy().isPcVersion() || mStoritve.isManualPrice()) && manualPriceRight;
		boolean serviceDiscountRight = getProxy().doesUserHaveRight(RightsPravica.SERVICE_DISCOUNT);
		view.setNnstomarFilterFieldEnabled(editPossible);
		view.setStoritevFieldEnabled(editPossible);
		view.setKatFieldEnabled(editPossible && !StringUtils.isBlank(currentMNnstomar.getKat()));
		view.setTimekatFieldEnabled(editPossible && !StringUtils.isBlank(currentMNnstomar.getTimekat()));
		view.setDatumOdFieldEnabled(editPossible);
		view.setNumberOfDaysFieldEnabled(editPossible);
		view.setDatumDoFieldEnabled(editPossible);
		view.setCasOdFieldEnabled(editPossible);
		view.setCasDoFieldEnabled(editPossible);
		view.setServiceTimeFieldEnabled(editPossible);
		// Unit, final and tax values, payer and lease-owner texts and the signature date are
		// always read-only. Code or the search dialogs fill them.
		view.setCurrentMNnstomarEnotaFieldEnabled(false);
		view.setKolicinaFieldEnabled(editPossible && !StringUtils.isBlank(currentMNnstomar.getEnota()));
		view.setKolicinaInstrFieldEnabled(editPossible || (mStoritve.isManualPrice() && updateClosedServiceRight));
		view.setPopustFieldEnabled(editPossible && serviceDiscountRight);
		view.setDiscountByUnitFieldEnabled(editPossible && serviceDiscountRight);
		view.setDiscountByUnit1FieldEnabled(editPossible && serviceDiscountRight);
		view.setDiscountByUnit2FieldEnabled(editPossible && serviceDiscountRight);
		view.setCompleteFieldEnabled(editPossible);
		view.setNetoCenaFieldEnabled(priceChangePossible);
		view.setBrutoCenaFieldEnabled(priceChangePossible);
		view.setPriceSearchButtonEnabled(editPossible && getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.CENIK));
		view.setAutoFieldEnabled(editPossible && manualPriceRight);
		view.setBrutoCenaUnitFinalFieldEnabled(false);
		view.setNetoCenaUnitFinalFieldEnabled(false);
		view.setNetoCenaFinalFieldEnabled(false);
		view.setBrutoCenaFinalFieldEnabled(false);
		view.setPayerFieldEnabled(false);
		view.setPayerSearchButtonEnabled(editPossible);
		view.setIdPrivezFieldEnabled(editPossible);
		view.setLeaseOwnerFieldEnabled(false);
		view.setLeaseOwnerSearchButtonEnabled(editPossible);
		view.setSubleasePaymentFieldEnabled(editPossible);
		view.setDodatnaStoritevFieldEnabled(editPossible);
		view.setCalculatingFieldEnabled(editPossible);
		view.setCalculatePriceFromWorkersButtonEnabled(editPossible);
		view.setWorkersChargeableFieldEnabled(editPossible);
		// Comment fields stay editable even when the rest of the record is locked.
		view.setKomentarFieldEnabled(true);
		view.setUserCommentFieldEnabled(true);
		view.setServiceCommentFieldEnabled(true);
		view.setProvizijaFieldEnabled(editPossible && serviceDiscountRight);
		// The tax code can be chosen only when the price is manual.
		view.setIdDavekFieldEnabled(editPossible && mStoritve.isManualPrice());
		view.setDavekFieldEnabled(false);
		view.setPopust1FieldEnabled(editPossible && serviceDiscountRight);
		view.setPopust2FieldEnabled(editPossible && serviceDiscountRight);
		view.setPopustBrutoDomacaValutaFieldEnabled(editPossible && serviceDiscountRight);
		view.setNamenpFieldEnabled(editPossible);
		view.setNamenp1FieldEnabled(editPossible);
		view.setNamenp2FieldEnabled(editPossible);
		view.setNetoTujaCenaFieldEnabled(priceChangePossible);
		view.setBrutoTujaCenaFieldEnabled(priceChangePossible);
		view.setOwnerSignatureDateFieldEnabled(false);
		view.setServiceCostFieldEnabled(editPossible);
		view.setProfitCenterFieldEnabled(editPossible);
		view.setSortFieldEnabled(editPossible);
		view.setDomacaValutaFieldEnabled(editPossible);
	}
	
	/**
	 * Requires the edit right, and then either an insert or an open service that does not belong
	 * to a closed offer. Example: an open service on a closed offer gives false.
	 */
	private boolean isEditPossible() {
		if (isEditRight() && (insertOperation || (mStoritve.isOpen() && !isServiceForClossedOffer()))) {
			return true;
		}
		return false;
	}
	
	/**
	 * The right checked depends on the parent type: EDIT_WORK_ORDER for work orders, EDIT_QUOTE
	 * for offers. Without a parent, or with another type, editing is allowed.
	 */
	private boolean isEditRight() {
		if (Objects.nonNull(mDeNa)) {
			if (mDeNa.getWorkOrderType().isWorkOrder()) {
				return getProxy().doesUserHaveRight(RightsPravica.EDIT_WORK_ORDER);
			}
			if (mDeNa.getWorkOrderType().isOffer()) {
				return getProxy().doesUserHaveRight(RightsPravica.EDIT_QUOTE);
			}
		}
		return true;
	}
	
	private boolean isServiceForClossedOffer() {
		if (Objects.nonNull(mDeNa) && mDeNa.isClosedOffer()) {
			return true;
		}
		return false;
	}
	
	private void setFieldCaptions() {
		// The caption follows nightsPrice, matching how getNumberOfDaysBetweeenDates counts nights
		// or days.
		view.setNumberOfDaysFieldCaption(StringUtils.getBoolFromEngStr(currentMNnstomar.getNightsPrice())
				? getProxy().getTranslation("NUMBER_OF_NIGHTS")
				: getProxy().getTranslation("NUMBER_OF_DAYS"));
		setServiceSignatureButtonCaption();
	}

	private void setServiceSignatureButtonCaption() {
		view.setServiceSignatureButtonCaption(Objects.isNull(mStoritve.getIdOwnerSignature())
				? getProxy().getTranslation("ADD_SIGNATURE")
				: getProxy().getTranslation("SHOW_SIGNATURE"));
	}
	
	private void setFieldsVisibility() {
		boolean isRightFinanceView = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
		boolean isRightServiceTime = getProxy().doesUserHaveRight(RightsPravica.SERVICE_TIME);
		// The PC version shows net prices and final values to masters with FINANCE_VIEW. Other
		// versions hide all net values, the unit, auto, kolicinaInstr and the domestic gross
		// discount, and show only gross prices under the same right.
		if (getProxy().isPcVersion()) {
			view.setEnotaFieldVisible(true);
			view.setAutoFieldVisible(true);
			view.setCompleteFieldVisible(true);
			view.setNetoCenaFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);
			view.setBrutoCenaFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);
			view.setNetoCenaFinalFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);
			view.setBrutoCenaFinalFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);
			view.setKolicinaInstrFieldVisible(true);
			view.setPopustBrutoDomacaValutaFieldVisible(true);
			view.setServiceTimeFieldVisible(getProxy().isMarinaMaster() && isRightServiceTime);
		} else {
			view.setEnotaFieldVisible(false);
			view.setAutoFieldVisible(false);
			view.setCompleteFieldVisible(true);
			view.setNetoCenaFieldVisible(false);
			view.setBrutoCenaFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);
			view.setNetoCenaFinalFieldVisible(false);
			view.setBrutoCenaFinalFieldVisible(getProxy().isMarinaMaster() && isRightFinanceView);
			view.setKolicinaInstrFieldVisible(false);
			view.setPopustBrutoDomacaValutaFieldVisible(false);
			view.setServiceTimeFieldVisible(getProxy().isMarinaMaster() && isRightServiceTime);
		}
		view.setCalculatingFieldVisible(mStoritve.isWorkOrderKnown());
		// Reversal is offered only for stored, open services to users with the edit right. Confirm
		// needs only the edit right, so it stays visible on locked records.
		view.setReversalButtonVisible(isEditRight() && !insertOperation && mStoritve.isOpen());
		view.setServiceSignatureButtonVisible(true);
		view.setCreateContractButtonVisible(isEditPossible());
		view.setConfirmButtonVisible(isEditRight());
		setFieldsVisibilityBasedOnFormValues();
	}
	
	/**
	 * Called again whenever the service code or workersChargeable changes. Berth and sublease
	 * fields follow the code's flags. The workers controls need a stored service on a known work
	 * order with a workers-enabled code, and the price-from-workers button also needs
	 * workersChargeable set.
	 */
	private void setFieldsVisibilityBasedOnFormValues() {
		boolean berthService = StringUtils.getBoolFromEngStr(currentMNnstomar.getPrivez());
		view.setIdPrivezFieldVisible(berthService);
		boolean subleaseService = StringUtils.getBoolFromEngStr(currentMNnstomar.getSublease());
		view.setLeaseOwnerFieldVisible(subleaseService);
		view.setLeaseOwnerSearchButtonVisible(subleaseService);
		view.setSubleasePaymentFieldVisible(subleaseService);
		boolean workersInput = !insertOperation && mStoritve.isWorkOrderKnown()
				&& StringUtils.getBoolFromEngStr(currentMNnstomar.getWorkers());
		view.setWorkersChargeableFieldVisible(workersInput);
		view.setCalculatePriceFromWorkersButtonVisible(workersInput && StringUtils.getBoolFromEngStr(mStoritve.getWorkersChargeable()));
		view.setServiceWorkersButtonVisible(workersInput);
	}
	
	private void doAfterViewShow() {
		// An insert that arrives with a preselected storitev runs the full storitev chain in init
		// mode, which keeps the given dates.
		if (insertOperation && mStoritve.getStoritev() != null) {
			doActionOnStoritevChange(true);
		}
		if (insertOperation) {
			recalculatePrices(true);
		} else {
			// Edits start from the stored net znesek converted to gross at today's rate instead of
			// brutoCena. An open record with auto price is still priced from the price list.
			recalculatePrices(true, getBrutoValueFromService());
		}
		recalculatePopustBrutoDomacaValutaValue();
		recalculateZnesekPopustNaEnotoValue();
		if (!insertOperation) {
			// The incoming entity may carry dates that differ from the stored row. Only then are
			// the date handlers replayed.
			checkForChangedServiceValues();
		}
		setCalculatedValuesAfterViewShow();
	}
	
	/**
	 * Gross price from the stored net znesek and tax davek. For foreign currency it is rescaled
	 * from the loaded rate to the current one. Example: gross 122, original rate 2, current rate
	 * 2.5 gives 122 / 2 = 61, then 61 × 2.5 = 152.5.
	 */
	private BigDecimal getBrutoValueFromService() {
		BigDecimal brutoDomesticValue =
				CommonUtils.getGrossPriceFromNetPrice(mStoritve.getZnesek(), mStoritve.getDavek());
		if (!StringUtils.getBoolFromSloStr(mStoritve.getDomacaValuta())) {
			BigDecimal brutoForeignValue = CommonUtils.divide(brutoDomesticValue, originalCurrencyRate);
			return NumberUtils.multiply(brutoForeignValue, mStoritve.getTecajp());
		}
		return brutoDomesticValue;
	}
	
	private String getKat() {
		return getEjbProxy().getServices().getNewKatForService(getMarinaProxy(), mStoritve, currentMNnstomar);
	}
	
	private String getTimekat() {
		return getEjbProxy().getServices().getNewTimekatForService(getMarinaProxy(), mStoritve, currentMNnstomar);
	}
	
	/**
	 * Returns the time category whose sifra matches after trimming, or null for an empty list or
	 * no match. A null result is passed on to pricing as it is.
	 */
	private MNnkateg getCurrentTimeCategoryBySifra(String sifra) {
		if (Utils.isNullOrEmpty(currentTimeCategoryList)) {
			return null;
		}
		for (MNnkateg timekat : currentTimeCategoryList) {
			if (StringUtils.areTrimmedStrEql(timekat.getSifra(), sifra)) {
				return timekat;
			}
		}
		return null;
	}
	
	/**
	 * Dates are compared without time, and two nulls count as equal. A start-date difference runs
	 * the start-date chain, and the end-date chain runs only when the start dates match.
	 */
	private void checkForChangedServiceValues() {
		MStoritve existingService = getEjbProxy().getUtils().findEntity(MStoritve.class, mStoritve.getIdStoritve());
		if (existingService == null) {
			return;
		}
		if (!Utils.isEqualWithoutTimeInstanceWithNullEquality(existingService.getDatumOd(), mStoritve.getDatumOd())) {
			doActionOnDatumOdChange(true);
		} else if (!Utils.isEqualWithoutTimeInstanceWithNullEquality(existingService.getDatumDo(), mStoritve.getDatumDo())) {
			doActionOnDatumDoChange();
		}
	}
	
	private void setCalculatedValuesAfterViewShow() {
		setOwnerSignatureDate();
		initNamenPopustData();
	}
	
	/**
	 * The date shown is the creation date of the stored signature file, or empty when there is
	 * none.
	 */
	private void setOwnerSignatureDate() {
		DatotekeKupcev ownerSignature = getEjbProxy().getUtils().findEntity(DatotekeKupcev.class, mStoritve.getIdOwnerSignature());
		view.setOwnerSignatureDateFieldValue(Objects.nonNull(ownerSignature) ? ownerSignature.getDatumKreiranja() : null);
	}
	
	private void recalculatePrices(boolean getPriceFromPriceList) {
		recalculatePrices(getPriceFromPriceList, mStoritve.getBrutoCena());
	}
	
	/**
	 * With the price list requested, auto price on and no storitev, the method returns and leaves
	 * the prices as they are. The price list is used only when requested, auto is on and the
	 * record is open. Otherwise the given gross value is used, with null read as zero. Example: a
	 * closed auto-priced record keeps its current brutoCena.
	 */
	private void recalculatePrices(boolean getPriceFromPriceList, BigDecimal brutoCenaValue) {
		if (getPriceFromPriceList && mStoritve.isAutoPrice() && StringUtils.isBlank(mStoritve.getStoritev())) {
			return;
		}
		BigDecimal brutoCena = null;
		if (getPriceFromPriceList && mStoritve.isAutoPrice() && mStoritve.isOpen()) {
			brutoCena = getBrutoCenaFromPriceList(mStoritve);
		} else {
			brutoCena = brutoCenaValue;
		}
		recalculatePricesFromBrutoCena(NumberUtils.zeroIfNull(brutoCena));
	}
	
	/**
	 * The parameter shadows the field: recalculateServiceDiscounts passes a one-day copy of the
	 * record here.
	 */
	private BigDecimal getBrutoCenaFromPriceList(MStoritve mStoritve) {
		MNnkateg currentTimeCategory = getCurrentTimeCategoryBySifra(mStoritve.getTimekat());
		return getEjbProxy().getServices().getBrutoCenaForService(getMarinaProxy(), mStoritve, currentMNnstomar, currentTimeCategory);
	}
	
	/**
	 * Derives every price from one gross unit price. Net comes from tax davek and is also stored
	 * as znesek. Foreign gross is gross / tecajp, or gross when the rate is null, and foreign net
	 * comes from that. Totals follow, then the unit discounts are turned into percentages, then
	 * the final and unit-final values.
	 */
	private void recalculatePricesFromBrutoCena(BigDecimal brutoCena) {
		setBrutoCenaValue(brutoCena);
		BigDecimal netoCena = CommonUtils.getNetPriceFromGrossPrice(brutoCena, mStoritve.getDavek());
		setNetoCenaValue(netoCena);
		mStoritve.setZnesek(netoCena);
		setBrutoTujaCenaValue(Objects.nonNull(mStoritve.getTecajp()) ? CommonUtils.divide(mStoritve.getBrutoCena(), mStoritve.getTecajp()) : mStoritve.getBrutoCena());
		setNetoTujaCenaValue(CommonUtils.getNetPriceFromGrossPrice(mStoritve.getBrutoTujaCena(), mStoritve.getDavek()));
		getEjbProxy().getServices().calculateBrutoAndNetoServiceValue(getMarinaProxy(), mStoritve);
		calculateDiscountByUnitFromDiscount();
		calculateDiscountByUnit1FromDiscount1();
		calculateDiscountByUnit2FromDiscount2();
		// Totals are computed a second time because the per-unit conversions above may have
		// rewritten popust, popust1 and popust2.
		getEjbProxy().getServices().calculateBrutoAndNetoServiceValue(getMarinaProxy(), mStoritve);
		setNetoCenaFinalValue(mStoritve.getNetoDomacaVrednost());
		setBrutoCenaFinalValue(mStoritve.getBrutoDomacaVrednost());
		// Unit-final values are rounded to 4 decimals with HALF_UP. Example: 12.34565 becomes
		// 12.3457.
		setNetoCenaUnitFinalValue(
				getEjbProxy().getServices().getNetoUnitFinalPriceForService(mStoritve).setScale(4, RoundingMode.HALF_UP));
		setBrutoCenaUnitFinalValue(
				getEjbProxy().getServices().getBrutoUnitFinalPriceForService(mStoritve).setScale(4, RoundingMode.HALF_UP));
		recalculateZnesekPopustNaEnotoValue();
	}
	
	/**
	 * The value setters below all follow the same pattern: the view field first, then the entity
	 * field, with no other side effect.
	 */
	private void setBrutoCenaValue(BigDecimal brutoCena) {
		view.setBrutoCenaFieldValue(brutoCena);
		mStoritve.setBrutoCena(brutoCena);
	}
	
	private void setNetoCenaValue(BigDecimal netoCena) {
		view.setNetoCenaFieldValue(netoCena);
		mStoritve.setNetoCena(netoCena);
	}
	
	private void setBrutoTujaCenaValue(BigDecimal brutoTujaCena) {
		view.setBrutoTujaCenaFieldValue(brutoTujaCena);
		mStoritve.setBrutoTujaCena(brutoTujaCena);
	}
	
	private void setNetoTujaCenaValue(BigDecimal netoTujaCena) {
		view.setNetoTujaCenaFieldValue(netoTujaCena);
		mStoritve.setNetoTujaCena(netoTujaCena);
	}
	
	private void setNetoCenaFinalValue(BigDecimal netoCenaFinal) {
		view.setNetoCenaFinalFieldValue(netoCenaFinal);
		mStoritve.setNetoCenaFinal(netoCenaFinal);
	}
	
	private void setBrutoCenaFinalValue(BigDecimal brutoCenaFinal) {
		view.setBrutoCenaFinalFieldValue(brutoCenaFinal);
		mStoritve.setBrutoCenaFinal(brutoCenaFinal);
	}

	private void setNetoCenaUnitFinalValue(BigDecimal netoCenaUnitFinal) {
		view.setNetoCenaUnitFinalFieldValue(netoCenaUnitFinal);
		mStoritve.setNetoCenaUnitFinal(netoCenaUnitFinal);
	}
	
	private void setBrutoCenaUnitFinalValue(BigDecimal brutoCenaUnitFinal) {
		view.setBrutoCenaUnitFinalFieldValue(brutoCenaUnitFinal);
		mStoritve.setBrutoCenaUnitFinal(brutoCenaUnitFinal);
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		// Only the userComment field is handled. Text events during init are dropped.
		if (!viewInitialized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "userComment")) {
			doActionOnUserCommentTextValueChangeEvent(event.getValue());
		}
	}
	
	private void doActionOnUserCommentTextValueChangeEvent(String text) {
		// The previous user text is kept before the new one is stored. The visible komentar is
		// then the original comment without user text, a line separator and the new user text.
		// Null parts become empty, so the separator is always there, e.g. "A" + separator + "B".
		mStoritve.setPreviousUserComment(mStoritve.getUserComment());
		mStoritve.setUserComment(text);
		String originalComment = mStoritve.getOriginalCommentWithoutUserComment();
		String newComment = new StringBuilder(StringUtils.emptyIfNull(originalComment)).append(Const.LINE_SEPARATOR)
					.append(StringUtils.emptyIfNull(mStoritve.getUserComment())).toString();
		view.setKomentarFieldValue(newComment);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// The property is recorded before dispatch and for every id, handled or not. Later date
		// changes read it, so a timekat chosen by the user is not replaced.
		userChangedFormFieldProperties.add(event.getPropertyID());
		// Ids are compared after trimming, and exactly one handler runs per event.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnstomarFilter")) {
			doActionOnFilterChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "storitev")) {
			doActionOnStoritevChange(false);
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "kat")) {
			doActionOnKatChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "timekat")) {
			doActionOnTimekatChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumOd")) {
			doActionOnDatumOdChange(true);
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumDo")) {
			doActionOnDatumDoChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "numberOfDays")) {
			doActionOnNumberOfDaysChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "casOd")) {
			doActionOnCasOdChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "casDo")) {
			doActionOnCasDoChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "kolicina")) {
			doActionOnKolicinaChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "kolicinaInstr")) {
			doActionOnKolicinaInstrChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "popust")) {
			// Typing a percentage clears the matching per-unit amount. Otherwise
			// calculateDiscountByUnitFromDiscount, which acts only on a non-null amount, would
			// rewrite the typed percentage during the recalculation.
			mStoritve.setDiscountByUnit(null);
			view.setDiscountByUnitFieldValue(null);
			doActionOnPopustChange(false);
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "netoCena")) {
			doActionOnNetoCenaChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "brutoCena")) {
			doActionOnBrutoCenaChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "netoTujaCena")) {
			doActionOnNetoTujaCenaChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "brutoTujaCena")) {
			doActionOnBrutoTujaCenaChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "popustBrutoDomacaValuta")) {
			doActionOnPopustBrutoDomacaValutaChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "znesekPopustNaEnoto")) {
			doActionOnZnesekPopustNaEnotoChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "auto")) {
			doActionOnAutomaticPriceChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "workersChargeable")) {
			doActionOnWorkersChargeableFieldChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")) {
			doActionOnIdDavekChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "davek")) {
			doActionOnDavekChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "popust1")) {
			mStoritve.setDiscountByUnit1(null);
			view.setDiscountByUnit1FieldValue(null);
			doActionOnPopust1Change(false);
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "popust2")) {
			mStoritve.setDiscountByUnit2(null);
			view.setDiscountByUnit2FieldValue(null);
			doActionOnPopust2Change(false);
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "namenp")) {
			doActionOnNamenpChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "namenp1")) {
			doActionOnNamenp1Change();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "namenp2")) {
			doActionOnNamenp2Change();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "provizija")) {
			doActionOnProvizijaChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idPrivez")) {
			doActionOnIdPrivezChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "dodatnaStoritev")) {
			doActionOnDodatnaStoritevChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "discountByUnit")) {
			doActionOnDiscountByUnitChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "discountByUnit1")) {
			doActionOnDiscountByUnit1Change();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "discountByUnit2")) {
			doActionOnDiscountByUnit2Change();
		}
	}
	
	/**
	 * Reloads the storitev list for the new filter and clears the selection. It then runs the
	 * storitev chain as a user change, so dates may be cleared too.
	 */
	private void doActionOnFilterChange() {
		view.updateStoritevFieldData(getMNnstomarList());
		mStoritve.setStoritev(null);
		doActionOnStoritevChange(false);
	}
	
	/**
	 * Swaps in the new service code, reloads both category lists, and takes tax, kat and timekat
	 * from it. In init mode the dates are kept and only the day count is recomputed. A user change
	 * clears dates and times unless the record asks to keep them.
	 */
	private void doActionOnStoritevChange(boolean initProcess) {
		currentMNnstomar = getMNnstomarFromMStoritve();
		view.setCurrentMNnstomarDataSource(currentMNnstomar);
		view.updateKatFieldData(getCategoryList());
		view.updateTimekatFieldData(getTimeCategoryList());
		mStoritve.setDavek(currentMNnstomar.getDavek());
		mStoritve.setIdDavek(currentMNnstomar.getIdDavek());
		mStoritve.setKat(getKat());
		mStoritve.setTimekat(getTimekat());
		if (initProcess) {
			if (mStoritve.getDatumOd() != null && mStoritve.getDatumDo() != null) {
				mStoritve.setNumberOfDays(getNumberOfDaysBetweeenDates());
			}
		} else {
			if (!mStoritve.isKeepDateAndTimeValuesOnServiceChange()) {
				mStoritve.setDatumOd(null);
				mStoritve.setDatumDo(null);
				mStoritve.setNumberOfDays(null);
				mStoritve.setCasOd(null);
				mStoritve.setCasDo(null);
			}
		}
		// Values from the previous service are cleared before setDefaultMStoritveValues runs
		// again, so nothing from the old code carries over.
		mStoritve.setKolicina(null);
		mStoritve.setPopust(null);
		mStoritve.setComplete(null);
		mStoritve.setKomentar(null);
		mStoritve.setZnesek(null);
		mStoritve.setBrutoCena(null);
		mStoritve.setNetoCena(null);
		mStoritve.setDodatnaStoritev(null);
		mStoritve.setServiceCost(null);
		mStoritve.setSort(null);
		mStoritve.setDomacaValuta(null);
		mStoritve.setWorkersChargeable(null);
		mStoritve.setIdPrivez(null);
		getEjbProxy().getServices().setDefaultMStoritveValues(getMarinaProxy(), mStoritve);
		// Lease owner and sublease payment are dropped when the new code is not a sublease
		// service. This must happen before setCalculatedValues rebuilds the lease-owner text.
		if (!StringUtils.getBoolFromEngStr(currentMNnstomar.getSublease())) {
			mStoritve.setIdLastnikLease(null);
			mStoritve.setSubleasePayment(null);
		}
		setCalculatedValues();
		// The order matters. The record is rebound before category dates and quantity are read.
		// Prices come before the comment and the discount table, and the yacht-club unit discount
		// is applied last on the final price.
		setStoritveDataSource();
		setServiceDatesFromCategory();
		refreshQuantityByInstruction();
		recalculatePrices(true);
		createAndRefreshComment();
		recalculateServiceDiscounts();
		calculateZnesekPopustNaEnoto();
		setFieldsVisibilityBasedOnFormValues();
		setFieldCaptions();
	}
	
	private void doActionOnKatChange() {
		recalculatePrices(true);
		calculateZnesekPopustNaEnoto();
		createAndRefreshComment();
	}
	
	/**
	 * The chosen time category may carry its own date range, which is applied before pricing.
	 */
	private void doActionOnTimekatChange() {
		setServiceDatesFromCategory();
		recalculatePrices(true);
		calculateZnesekPopustNaEnoto();
		createAndRefreshComment();
	}
	
	/**
	 * An empty start date becomes today's database date. When an end date and day count exist, the
	 * end date is moved to keep the count.
	 */
	private void doActionOnDatumOdChange(boolean setTimekat) {
		if (mStoritve.getDatumOd() == null) {
			view.setDatumOdFieldValue(getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime());
			if (mStoritve.getDatumDo() != null && mStoritve.getNumberOfDays() != null) {
				view.setNumberOfDaysFieldValue(mStoritve.getNumberOfDays());
				setDatumDoFromNumberOfDaysValue();
			}
		}
		// The service time takes its date from datumOd and keeps its own time of day.
		Date serviceTime = Utils.setYearMonthAndDayValuesFromDateButRetainTime(mStoritve.getDatumOd(), mStoritve.getServiceTime());
		view.setServiceTimeFieldValue(serviceTime);
		// setServiceDatesFromCategory passes false, so dates taken from a category do not reset
		// the category that gave them.
		if (setTimekat) {
			setTimekatFieldValueIfNotYetChangedByUser();
		}
		refreshQuantityByInstruction();
		refreshServiceSubleaseData();
		recalculatePrices(true);
		createAndRefreshComment();
		recalculateServiceDiscounts();
		calculateZnesekPopustNaEnoto();
	}
	
	/**
	 * Automatic timekat applies only until the user has picked one in this form.
	 */
	private void setTimekatFieldValueIfNotYetChangedByUser() {
		if (!userChangedFormFieldProperties.contains("timekat")) {
			view.setTimekatFieldValue(getTimekat());
		}
	}
	
	/**
	 * Derives the day count from the dates. An end date before the start resets the count to 1 and
	 * rebuilds the end date: same day when counting days, next day when counting nights. Clearing
	 * the end date clears the count.
	 */
	private void doActionOnDatumDoChange() {
		if (mStoritve.getDatumOd() != null) {
			if (mStoritve.getDatumDo() == null) {
				view.setNumberOfDaysFieldValue(null);
			} else if (Utils.isBeforeWithoutTimeInstance(mStoritve.getDatumDo(), mStoritve.getDatumOd())) {
				view.setNumberOfDaysFieldValue(1);
				setDatumDoFromNumberOfDaysValue();
			} else {
				view.setNumberOfDaysFieldValue(getNumberOfDaysBetweeenDates());
			}
		}
		setTimekatFieldValueIfNotYetChangedByUser();
		refreshQuantityByInstruction();
		refreshServiceSubleaseData();
		recalculatePrices(true);
		createAndRefreshComment();
		recalculateServiceDiscounts();
		calculateZnesekPopustNaEnoto();
	}
	
	private void doActionOnNumberOfDaysChange() {
		// An empty count, or one below 1, is forced to 1 before the end date is derived from it.
		if (Objects.isNull(mStoritve.getNumberOfDays()) || mStoritve.getNumberOfDays() < 1) {
			view.setNumberOfDaysFieldValue(1);
		}
		setDatumDoFromNumberOfDaysValue();
		doActionOnDatumDoChange();
	}
	
	/**
	 * Both dates must be set; callers check this. Example: 1st to 4th gives 3 nights or 4 days,
	 * and the same day gives 0 nights or 1 day. An end before the start counts as a difference of
	 * 0.
	 */
	private int getNumberOfDaysBetweeenDates() {
		long numDays = ChronoUnit.DAYS.between(DateUtils.convertDateToLocalDate(mStoritve.getDatumOd()), DateUtils.convertDateToLocalDate(mStoritve.getDatumDo())); 
		if (numDays < 0) {
			numDays = 0;
		}
		if (StringUtils.getBoolFromEngStr(currentMNnstomar.getNightsPrice())) {
			return (int) numDays;
		}
		return (int) numDays + 1;
	}
	
	/**
	 * The inverse of the count above: nights add n days, days add n − 1. Example: start on the
	 * 10th with 3 days ends on the 12th, with 3 nights on the 13th. datumOd and numberOfDays must
	 * be set, because the count is unboxed.
	 */
	private void setDatumDoFromNumberOfDaysValue() {
		int plusDays = StringUtils.getBoolFromEngStr(currentMNnstomar.getNightsPrice()) ? mStoritve.getNumberOfDays() : mStoritve.getNumberOfDays() - 1;
		LocalDate dateNew = DateUtils.convertDateToLocalDate(mStoritve.getDatumOd()).plus(Period.ofDays(plusDays));
		view.setDatumDoFieldValue(DateUtils.convertLocalDateToDate(dateNew));
	}
	
	/**
	 * A time change runs the same chain as a date change, except for the sublease refresh.
	 */
	private void doActionOnCasOdChange() {
		setTimekatFieldValueIfNotYetChangedByUser();
		refreshQuantityByInstruction();
		recalculatePrices(true);
		createAndRefreshComment();
		recalculateServiceDiscounts();
		calculateZnesekPopustNaEnoto();
	}
	
	private void doActionOnCasDoChange() {
		setTimekatFieldValueIfNotYetChangedByUser();
		refreshQuantityByInstruction();
		recalculatePrices(true);
		createAndRefreshComment();
		recalculateServiceDiscounts();
		calculateZnesekPopustNaEnoto();
	}
	
	private void doActionOnKolicinaChange() {
		recalculatePrices(true);
		recalculateServiceCost();
		doActionOnKolicinaOrKolicinaInstrOrPopustChange();
		createAndRefreshComment();
		calculateZnesekPopustNaEnoto();
	}
	
	/**
	 * Cost is the code's unit serviceCost times kolicina, e.g. 5 × 3 = 15.
	 */
	private void recalculateServiceCost() {
		BigDecimal serviceCost = NumberUtils.multiply(currentMNnstomar.getServiceCost(), mStoritve.getKolicina());
		view.setServiceCostFieldValue(serviceCost);
		mStoritve.setServiceCost(serviceCost);
	}
	
	private void doActionOnKolicinaInstrChange() {
		recalculatePrices(true);
		doActionOnKolicinaOrKolicinaInstrOrPopustChange();
		createAndRefreshComment();
		calculateZnesekPopustNaEnoto();
	}
	
	private void doActionOnPopustChange(boolean calculateUnitDiscount) {
		// false keeps the current gross unit price and skips the price list, so only
		// discount-dependent values change.
		recalculatePrices(false);
		doActionOnKolicinaOrKolicinaInstrOrPopustChange();
		if (calculateUnitDiscount) {
			calculateDiscountByUnitFromDiscount();
		}
		createAndRefreshComment();
	}
	
	/**
	 * Turns a per-unit amount into popust. Total = kolicinaInstr × kolicina × discountByUnit, and
	 * popust = 100 × total / gross without discounts. Example: 1 × 10 × 2 = 20, and 100 × 20 / 400
	 * = 5.
	 */
	private void doActionOnDiscountByUnitChange() {
		BigDecimal bruto = mStoritve.getBrutoServiceValueFromNetoWithoutDiscounts();
		BigDecimal popustBrutoDomacaValutaValue =
				NumberUtils.multiply(mStoritve.getKolicinaInstr(), NumberUtils.multiply(mStoritve.getKolicina(), mStoritve.getDiscountByUnit()));
		BigDecimal popust = CommonUtils.divide(NumberUtils.multiply(Const.ONE_HUNDRED, popustBrutoDomacaValutaValue), bruto);
		setPopustValue(popust);
		doActionOnPopustChange(false);
	}
	
	/**
	 * Same conversion for popust1, but the base is first reduced by popust, because popust1
	 * applies after it.
	 */
	private void doActionOnDiscountByUnit1Change() {
		BigDecimal bruto = mStoritve.getBrutoServiceValueFromNetoWithoutDiscounts();
		bruto = NumberUtils.multiply(bruto, CommonUtils.getOneMinusPercentageValue(mStoritve.getPopust()));
		BigDecimal popustBrutoDomacaValutaValue =
				NumberUtils.multiply(mStoritve.getKolicinaInstr(), NumberUtils.multiply(mStoritve.getKolicina(), mStoritve.getDiscountByUnit1()));
		BigDecimal popust1 = CommonUtils.divide(NumberUtils.multiply(Const.ONE_HUNDRED, popustBrutoDomacaValutaValue), bruto);
		setPopust1Value(popust1);
		doActionOnPopust1Change(false);
	}
	
	/**
	 * Same conversion for popust2, with the base reduced by popust and then by popust1.
	 */
	private void doActionOnDiscountByUnit2Change() {
		BigDecimal bruto = mStoritve.getBrutoServiceValueFromNetoWithoutDiscounts();
		bruto = NumberUtils.multiply(bruto, CommonUtils.getOneMinusPercentageValue(mStoritve.getPopust()));
		bruto = NumberUtils.multiply(bruto, CommonUtils.getOneMinusPercentageValue(mStoritve.getPopust1()));
		BigDecimal popustBrutoDomacaValutaValue =
				NumberUtils.multiply(mStoritve.getKolicinaInstr(), NumberUtils.multiply(mStoritve.getKolicina(), mStoritve.getDiscountByUnit2()));
		BigDecimal popust2 = CommonUtils.divide(NumberUtils.multiply(Const.ONE_HUNDRED, popustBrutoDomacaValutaValue), bruto);
		setPopust2Value(popust2);
		doActionOnPopust2Change(false);
	}
	
	private void doActionOnKolicinaOrKolicinaInstrOrPopustChange() {
		recalculatePopustBrutoDomacaValutaValue();
		recalculateZnesekPopustNaEnotoValue();
	}
	
	/**
	 * A typed net price becomes gross through tax davek and then follows the gross path.
	 */
	private void doActionOnNetoCenaChange() {
		BigDecimal brutoCena = CommonUtils.getGrossPriceFromNetPrice(mStoritve.getNetoCena(), mStoritve.getDavek());
		setBrutoCenaValue(brutoCena);
		doActionOnBrutoCenaChange();
	}
	
	private void doActionOnBrutoCenaChange() {
		// Any typed price switches automatic pricing off before the recalculation.
		view.setAutoFieldValue(YesNoKey.NO.sloVal());
		recalculatePrices(false);
		calculateZnesekPopustNaEnoto();
	}
	
	/**
	 * Foreign net × tecajp gives domestic net, or the value is used as it is when the rate is
	 * null. Example: 10 × 2 = 20, then gross from tax.
	 */
	private void doActionOnNetoTujaCenaChange() {
		BigDecimal netoCena = Objects.nonNull(mStoritve.getTecajp()) ?
				NumberUtils.multiply(mStoritve.getNetoTujaCena(), mStoritve.getTecajp()) : mStoritve.getNetoTujaCena();
		BigDecimal brutoCena = CommonUtils.getGrossPriceFromNetPrice(netoCena, mStoritve.getDavek());
		setBrutoCenaValue(brutoCena);
		doActionOnBrutoCenaChange();
	}
	
	/**
	 * Foreign gross × tecajp gives domestic gross, or the value is used as it is when the rate is
	 * null.
	 */
	private void doActionOnBrutoTujaCenaChange() {
		BigDecimal brutoCena =
				Objects.nonNull(mStoritve.getTecajp()) ? NumberUtils.multiply(mStoritve.getBrutoTujaCena(), mStoritve.getTecajp()) : mStoritve.getBrutoTujaCena();
		setBrutoCenaValue(brutoCena);
		doActionOnBrutoCenaChange();
	}
	
	private void doActionOnPopustBrutoDomacaValutaChange() {
		if (Objects.isNull(mStoritve.getBrutoCena())) {
			return;
		}
		// Discount amount divided by the undiscounted gross value gives the percentage, and a null
		// quotient counts as 0. The divisor is the total for all units, not the unit gross price.
		BigDecimal newDiscountValue =
				Const.ONE_HUNDRED.multiply(NumberUtils.zeroIfNull(CommonUtils.divide(mStoritve.getPopustBrutoDomacaValuta(), mStoritve.getBrutoServiceValueFromNetoWithoutDiscounts())));
		setPopustValue(newDiscountValue);
		doActionOnPopustChange(false);
	}
	
	private void setPopustValue(BigDecimal popust) {
		view.setPopustFieldValue(popust);
		mStoritve.setPopust(popust);
	}
	
	/**
	 * Only for records not yet saved, with a yacht-club per-unit amount and a non-zero gross
	 * price. The amount is copied in and runs the discount chain, so it is re-applied after each
	 * price change.
	 */
	private void calculateZnesekPopustNaEnoto() {
		if (Objects.isNull(mStoritve.getIdStoritve())
				&& Objects.nonNull(mStoritve.getZnesekPopustNaEnotoFromYachtClub())
				&& !NumberUtils.isEmptyOrZero(mStoritve.getBrutoCena())) {
			mStoritve.setZnesekPopustNaEnoto(mStoritve.getZnesekPopustNaEnotoFromYachtClub());
			doActionOnZnesekPopustNaEnotoChange();
		}
	}
	
	private void doActionOnZnesekPopustNaEnotoChange() {
		// Total discount = kolicinaInstr × kolicina × per-unit amount, e.g. 2 × 3 × 5 = 30, before
		// it is turned into a percentage.
		BigDecimal popustBrutoDomacaValutaValue =
				NumberUtils.multiply(mStoritve.getKolicinaInstr(),
						NumberUtils.multiply(mStoritve.getKolicina(), mStoritve.getZnesekPopustNaEnoto()));
		setPopustBrutoDomacaValutaValue(popustBrutoDomacaValutaValue);
		doActionOnPopustBrutoDomacaValutaChange();
	}
	
	private void setPopustBrutoDomacaValutaValue(BigDecimal popustBrutoDomacaValuta) {
		view.setPopustBrutoDomacaValutaFieldValue(popustBrutoDomacaValuta);
		mStoritve.setPopustBrutoDomacaValuta(popustBrutoDomacaValuta);
	}
	
	private void doActionOnAutomaticPriceChange() {
		// Field states are refreshed first, because the price fields depend on the manual-price
		// state. Auto on fetches the price list; auto off puts focus on brutoCena for entry.
		setFieldsEnabledOrDisabled();
		if (StringUtils.getBoolFromStr(mStoritve.getAuto(), false)) {
			recalculatePrices(true);
		} else {
			view.focusTextFieldById("brutoCena");
			view.selectAllTextInFieldById("brutoCena");
		}
	}
	
	private void doActionOnWorkersChargeableFieldChange() {
		setFieldsVisibilityBasedOnFormValues();
	}
	
	/**
	 * An unknown tax id keeps the current rate, but gross is still rebuilt from net.
	 */
	private void doActionOnIdDavekChange() {
		SDavek tax = getEjbProxy().getUtils().findEntity(SDavek.class, mStoritve.getIdDavek());
		if (Objects.nonNull(tax)) {
			setDavekValue(tax.getStopnja());
		}
		doActionOnIdDavekOrDavekChange();
	}
	
	private void setDavekValue(BigDecimal davek) {
		view.setDavekFieldValue(davek);
		mStoritve.setDavek(davek);
	}
	
	private void doActionOnDavekChange() {
		// Finds the tax code with the typed rate. With no match, or an empty rate, the tax code is
		// cleared.
		if (Objects.nonNull(mStoritve.getDavek())) {
			SDavek tax = getEjbProxy().getTax().getTaxByStopnja(mStoritve.getDavek());
			view.setIdDavekFieldValue(Objects.nonNull(tax) ? tax.getIdDavek() : null);
		} else {
			view.setIdDavekFieldValue(null);
		}
		doActionOnIdDavekOrDavekChange();
	}
	
	private void doActionOnIdDavekOrDavekChange() {
		// After a tax change the net unit price is kept and gross is rebuilt from it. A tax
		// change then moves the gross price and leaves the net unchanged.
		BigDecimal newBrutoPriceFromNeto = CommonUtils.getGrossPriceFromNetPrice(mStoritve.getNetoCena(), mStoritve.getDavek());
		// With auto price on and an open record, the price list overrides this rebuilt gross
		// value.
		recalculatePrices(true, newBrutoPriceFromNeto);
	}
	
	private void doActionOnPopust1Change(boolean calculateUnitDiscount) {
		// Unlike popust, a popust1 or popust2 change prices again from the price list when auto
		// price is on.
		recalculatePopustBrutoDomacaValutaValue();
		recalculateZnesekPopustNaEnotoValue();
		recalculatePrices(true);
		if (calculateUnitDiscount) {
			calculateDiscountByUnit1FromDiscount1();
		}
		createAndRefreshComment();
	}
	
	private void doActionOnPopust2Change(boolean calculateUnitDiscount) {
		recalculatePopustBrutoDomacaValutaValue();
		recalculateZnesekPopustNaEnotoValue();
		recalculatePrices(true);
		if (calculateUnitDiscount) {
			calculateDiscountByUnit2FromDiscount2();
		}
		createAndRefreshComment();
	}
	
	/**
	 * Acts only when a per-unit amount is set, so popust follows that amount when quantity or
	 * price changes. Example: 10 units × 2 on a base of 400 gives 5.
	 */
	private void calculateDiscountByUnitFromDiscount() {
		if (Objects.nonNull(mStoritve.getDiscountByUnit())) {
			BigDecimal bruto = mStoritve.getBrutoServiceValueFromNetoWithoutDiscounts();
			BigDecimal popustBrutoDomacaValutaValue =
					NumberUtils.multiply(mStoritve.getKolicinaInstr(), NumberUtils.multiply(mStoritve.getKolicina(), mStoritve.getDiscountByUnit()));
			BigDecimal popust = CommonUtils.divide(NumberUtils.multiply(Const.ONE_HUNDRED, popustBrutoDomacaValutaValue), bruto);
			setPopustValue(popust);
		}
	}
	
	private void calculateDiscountByUnit1FromDiscount1() {
		if (Objects.nonNull(mStoritve.getDiscountByUnit1())) {
			BigDecimal bruto = mStoritve.getBrutoServiceValueFromNetoWithoutDiscounts();
			bruto = NumberUtils.multiply(bruto, CommonUtils.getOneMinusPercentageValue(mStoritve.getPopust()));
			BigDecimal popustBrutoDomacaValutaValue =
					NumberUtils.multiply(mStoritve.getKolicinaInstr(), NumberUtils.multiply(mStoritve.getKolicina(), mStoritve.getDiscountByUnit1()));
			BigDecimal popust1 = CommonUtils.divide(NumberUtils.multiply(Const.ONE_HUNDRED, popustBrutoDomacaValutaValue), bruto);
			setPopust1Value(popust1);
		}
	}
	
	private void calculateDiscountByUnit2FromDiscount2() {
		if (Objects.nonNull(mStoritve.getDiscountByUnit2())) {
			BigDecimal bruto = mStoritve.getBrutoServiceValueFromNetoWithoutDiscounts();
			bruto = NumberUtils.multiply(bruto, CommonUtils.getOneMinusPercentageValue(mStoritve.getPopust()));
			bruto = NumberUtils.multiply(bruto, CommonUtils.getOneMinusPercentageValue(mStoritve.getPopust1()));
			BigDecimal popustBrutoDomacaValutaValue =
					NumberUtils.multiply(mStoritve.getKolicinaInstr(), NumberUtils.multiply(mStoritve.getKolicina(), mStoritve.getDiscountByUnit2()));
			BigDecimal popust2 = CommonUtils.divide(NumberUtils.multiply(Const.ONE_HUNDRED, popustBrutoDomacaValutaValue), bruto);
			setPopust2Value(popust2);
		}
	}
	
	/**
	 * For saved purposes, the keep flags become true when the purpose chosen in namenp1 or namenp2
	 * defines a unit discount. Both lookups read the list under "namenp1", which is the same list
	 * object as "namenp2".
	 */
	private void initNamenPopustData() {
		mStoritve.setKeepDiscountByUnit1(null);
		List<Nnamenpopust> discountPurposes = (List<Nnamenpopust>) datasourceMap.get("namenp1").getDataList();
		Nnamenpopust discountPurpose = discountPurposes.stream()
				.filter(dp -> NumberUtils.isEqualTo(dp.getSifra(), mStoritve.getNamenp1())).findFirst().orElse(null);
		mStoritve.setKeepDiscountByUnit1(Objects.nonNull(discountPurpose)
				&& Objects.nonNull(discountPurpose.getUnitDiscount()));
		mStoritve.setKeepDiscountByUnit2(null);
		discountPurpose = discountPurposes.stream()
				.filter(dp -> NumberUtils.isEqualTo(dp.getSifra(), mStoritve.getNamenp2())).findFirst().orElse(null);
		mStoritve.setKeepDiscountByUnit2(Objects.nonNull(discountPurpose)
				&& Objects.nonNull(discountPurpose.getUnitDiscount()));
	}
	
	/**
	 * A purpose's percentage wins over its unit discount when both are set. With no matching
	 * purpose, or a purpose with neither value, the current discounts stay.
	 */
	private void doActionOnNamenpChange() {
		List<Nnamenpopust> discountPurposes = (List<Nnamenpopust>) datasourceMap.get("namenp").getDataList();
		Nnamenpopust discountPurpose =
				discountPurposes.stream().filter(dp -> NumberUtils.isEqualTo(dp.getSifra(), mStoritve.getNamenp())).findFirst()
				.orElse(null);
		if (Objects.nonNull(discountPurpose)
				&& (Objects.nonNull(discountPurpose.getDiscount()) || Objects.nonNull(discountPurpose.getUnitDiscount()))) {
			if (Objects.nonNull(discountPurpose.getDiscount())) {
				setPopustValue(discountPurpose.getDiscount());
				setDiscountByUnitValue(null);
				mStoritve.setDiscountByUnit(null);
				doActionOnPopustChange(false);
			} else if (Objects.nonNull(discountPurpose.getUnitDiscount())) {
				setDiscountByUnitValue(discountPurpose.getUnitDiscount());
				doActionOnDiscountByUnitChange();
			}
		}
	}
	
	private void doActionOnNamenp1Change() {
		// The keep flag is cleared first and set true only when the new purpose gives a unit
		// discount.
		mStoritve.setKeepDiscountByUnit1(null);
		List<Nnamenpopust> discountPurposes = (List<Nnamenpopust>) datasourceMap.get("namenp1").getDataList();
		Nnamenpopust discountPurpose =
				discountPurposes.stream().filter(dp -> NumberUtils.isEqualTo(dp.getSifra(), mStoritve.getNamenp1())).findFirst()
				.orElse(null);
		if (Objects.nonNull(discountPurpose)
				&& (Objects.nonNull(discountPurpose.getDiscount()) || Objects.nonNull(discountPurpose.getUnitDiscount()))) {
			if (Objects.nonNull(discountPurpose.getDiscount())) {
				setPopust1Value(discountPurpose.getDiscount());
				setDiscountByUnit1Value(null);
				mStoritve.setDiscountByUnit1(null);
				doActionOnPopust1Change(false);
			} else if (Objects.nonNull(discountPurpose.getUnitDiscount())) {
				setDiscountByUnit1Value(discountPurpose.getUnitDiscount());
				mStoritve.setKeepDiscountByUnit1(true);
				doActionOnDiscountByUnit1Change();
			}
		}
	}
	
	private void doActionOnNamenp2Change() {
		mStoritve.setKeepDiscountByUnit2(null);
		List<Nnamenpopust> discountPurposes = (List<Nnamenpopust>) datasourceMap.get("namenp2").getDataList();
		Nnamenpopust discountPurpose =
				discountPurposes.stream().filter(dp -> NumberUtils.isEqualTo(dp.getSifra(), mStoritve.getNamenp2())).findFirst()
				.orElse(null);
		if (Objects.nonNull(discountPurpose)
				&& (Objects.nonNull(discountPurpose.getDiscount()) || Objects.nonNull(discountPurpose.getUnitDiscount()))) {
			if (Objects.nonNull(discountPurpose.getDiscount())) {
				setPopust2Value(discountPurpose.getDiscount());
				setDiscountByUnit2Value(null);
				mStoritve.setDiscountByUnit2(null);
				doActionOnPopust2Change(false);
			} else if (Objects.nonNull(discountPurpose.getUnitDiscount())) {
				setDiscountByUnit2Value(discountPurpose.getUnitDiscount());
				mStoritve.setKeepDiscountByUnit2(true);
				doActionOnDiscountByUnit2Change();
			}
		}
	}
	
	private void doActionOnProvizijaChange() {
		recalculatePrices(true);
	}
	
	private void doActionOnIdPrivezChange() {
		// A berth chosen here replaces the one taken from the boat. kat is derived again because
		// it may depend on the berth.
		mStoritve.setTakeBerthFromBoat(false);
		mStoritve.setKat(getKat());
		doActionOnKatChange();
		refreshQuantityByInstruction();
		refreshServiceSubleaseData();
		recalculatePrices(true);
	}
	
	/**
	 * The server fills lease owner, sublease payment and tax values on the record. It is then
	 * rebound, and the lease-owner text is rebuilt and pushed to the view.
	 */
	private void refreshServiceSubleaseData() {
		getEjbProxy().getServices().setLeaseOwnerAndPaymentForService(mStoritve);
		getEjbProxy().getServices().setTaxValuesForService(mStoritve);
		setStoritveDataSource();
		setCalculatedValues();
		view.setLeaseOwnerFieldValue(mStoritve.getLeaseOwner());
		view.setSubleasePaymentFieldValue(mStoritve.getSubleasePayment());
	}
	
	private void doActionOnDodatnaStoritevChange() {
		// lastAdditionalServiceCode is updated after the price step, so the manual path still sees
		// the previous code.
		if (mStoritve.isAutoPrice()) {
			recalculatePrices(true);
		} else {
			doActionOnDodatnaStoritevChangeForManualPrice();
		}
		lastAdditionalServiceCode = mStoritve.getDodatnaStoritev();
	}
	
	/**
	 * Undoes the previous code's percentage and applies the new one. Example: brutoCena 150 with
	 * old 150% gives 150 / 1.5 = 100, and a new 120% gives 120. Without an old percentage the
	 * current price is the base. Codes match after trimming, ignoring case.
	 */
	private void doActionOnDodatnaStoritevChangeForManualPrice() {
		Nndodatki lastAdditionalService = additionalServices.stream()
				.filter(as -> StringUtils.areTrimmedUpperStrEql(as.getSifra(), lastAdditionalServiceCode))
				.findAny().orElse(null);
		
		BigDecimal brutoCena = null;
		if (Objects.nonNull(lastAdditionalService) && Objects.nonNull(lastAdditionalService.getProcent())) {
			brutoCena =
					CommonUtils.divide(mStoritve.getBrutoCena(), CommonUtils.divide(lastAdditionalService.getProcent(), Const.ONE_HUNDRED));
		} else {
			brutoCena = mStoritve.getBrutoCena();
		}
		
		Nndodatki additionalService = additionalServices.stream()
				.filter(as -> StringUtils.areTrimmedUpperStrEql(as.getSifra(), mStoritve.getDodatnaStoritev()))
				.findAny().orElse(null);
		
		if (Objects.nonNull(additionalService) && Objects.nonNull(additionalService.getProcent())) {
			brutoCena = NumberUtils.multiply(brutoCena, CommonUtils.divide(additionalService.getProcent(), Const.ONE_HUNDRED));
		}
		
		// Written to the entity only; recalculatePrices(false) then pushes it to the view through
		// setBrutoCenaValue.
		mStoritve.setBrutoCena(brutoCena);
		recalculatePrices(false);
	}
	
	/**
	 * When the time category defines a range around datumOd, dates and day count are set from it
	 * and the start-date chain runs without changing timekat. With no range, nothing changes.
	 */
	private void setServiceDatesFromCategory() {
		RangeData serviceDatesFromCategory =
				getEjbProxy().getServices().getServiceDateRangeDataFromCategoryForDate(currentMNnstomar.getTimekat(), mStoritve.getTimekat(), mStoritve.getDatumOd());
		if (Objects.nonNull(serviceDatesFromCategory)) {
			view.setDatumOdFieldValue(serviceDatesFromCategory.getDateFrom());
			view.setDatumDoFieldValue(serviceDatesFromCategory.getDateTo());
			view.setNumberOfDaysFieldValue(getNumberOfDaysBetweeenDates());
			doActionOnDatumOdChange(false);
		}
	}
	
	/**
	 * The first discount entry for the service code decides the type. FIXED puts the table's
	 * percentage in popust1, and sets the purpose only when the percentage is above zero. DAY
	 * prices one day from the price list, asks the table for the discounted price over the range
	 * and uses it without the price list. Other types change nothing.
	 */
	private void recalculateServiceDiscounts() {
		Nnpopust discount = getEjbProxy().getServiceDiscount().getFirstDiscountForService(mStoritve.getStoritev());
		if (discount == null) {
			return;
		}
		
		Nnpopust.NnpopustType discountType = Nnpopust.NnpopustType.fromCode(discount.getTip());
		if (discountType == Nnpopust.NnpopustType.FIXED) {
			Nnpopust fixedDiscount = getEjbProxy().getServiceDiscount()
					.getFixedDiscountFromServiceDiscountTable(mStoritve.getStoritev(), mStoritve.getDatumOd(), mStoritve.getDatumDo());
			setPopust1Value(fixedDiscount == null ? null : fixedDiscount.getPopust());
			view.setNamenp1FieldValue(
					fixedDiscount == null || NumberUtils.isSmallerThanOrEqualTo(fixedDiscount.getPopust(), BigDecimal.ZERO) ? null : fixedDiscount.getNamenpopust());
			doActionOnPopust1Change(false);
		} else if (discountType == Nnpopust.NnpopustType.DAY) {
			// A copy whose end equals its start, so the price list returns a single day's price
			// without changing the record.
			MStoritve serviceOneDay = new MStoritve(mStoritve);
			serviceOneDay.setDatumDo(serviceOneDay.getDatumOd());
			BigDecimal pricePerDay = getBrutoCenaFromPriceList(serviceOneDay);
			BigDecimal discountedPrice = getEjbProxy().getServiceDiscount()
					.getDailyDiscountedPriceFromServiceDiscountTable(mStoritve.getStoritev(), mStoritve.getDatumOd(), mStoritve.getDatumDo(), pricePerDay);
			recalculatePrices(false, discountedPrice);
		}
	}
	
	private void setPopust1Value(BigDecimal popust1) {
		view.setPopust1FieldValue(popust1);
		mStoritve.setPopust1(popust1);
	}
	
	private void setPopust2Value(BigDecimal popust2) {
		view.setPopust2FieldValue(popust2);
		mStoritve.setPopust2(popust2);
	}
	
	private void setDiscountByUnitValue(BigDecimal discountByUnit) {
		view.setDiscountByUnitFieldValue(discountByUnit);
		mStoritve.setDiscountByUnit(discountByUnit);
	}
	
	private void setDiscountByUnit1Value(BigDecimal discountByUnit1) {
		view.setDiscountByUnit1FieldValue(discountByUnit1);
		mStoritve.setDiscountByUnit1(discountByUnit1);
	}
	
	private void setDiscountByUnit2Value(BigDecimal discountByUnit2) {
		view.setDiscountByUnit2FieldValue(discountByUnit2);
		mStoritve.setDiscountByUnit2(discountByUnit2);
	}
	
	private void createAndRefreshComment() {
		// Generated comment plus the user text on a new line, added only when the generated text
		// does not already contain it. The service comment is replaced only when the new one is
		// not blank.
		String comment =
				getEjbProxy().getServices().createServiceComment(getMarinaProxy(), mStoritve, null, null, false);
		if (StringUtils.isNotBlank(mStoritve.getUserComment()) && !StringUtils.emptyIfNull(comment).contains(mStoritve.getUserComment())) {
			comment = new StringBuilder(StringUtils.emptyIfNull(comment)).append(Const.LINE_SEPARATOR).append(mStoritve.getUserComment()).toString();
		}
		mStoritve.setKomentar(comment);
		String serviceComment =
				getEjbProxy().getServices().createServiceComment(getMarinaProxy(), mStoritve, null, null, true);
		if (StringUtils.isNotBlank(serviceComment)) {
			mStoritve.setServiceComment(serviceComment);
		}
		setStoritveDataSource();
	}
	
	/**
	 * Each rebind also recomputes field states, which follow auto, kat and similar values.
	 */
	private void setStoritveDataSource() {
		view.setMStoritveDataSource(mStoritve);
		setFieldsEnabledOrDisabled();
	}
	
	private void refreshQuantityByInstruction() {
		BigDecimal quantityValue = getEjbProxy().getServices().getQuantityForServiceByInstruction(mStoritve, currentMNnstomar);
		setKolicinaInstrValue(quantityValue);
	}
	
	private void setKolicinaInstrValue(BigDecimal kolicinaInstr) {
		view.setKolicinaInstrFieldValue(kolicinaInstr);
		mStoritve.setKolicinaInstr(kolicinaInstr);
	}
	
	private void recalculatePopustBrutoDomacaValutaValue() {
		BigDecimal popustBrutoDomacaValutaValue =
				getEjbProxy().getServices().getPopustBrutoDomacaValutaValueFromService(mStoritve);
		setPopustBrutoDomacaValutaValue(popustBrutoDomacaValutaValue);
	}
	
	/**
	 * Per-unit amount = total discount / (kolicina × kolicinaInstr), e.g. 30 / (3 × 2) = 5. It is
	 * stored on the entity only; no view field is set.
	 */
	private void recalculateZnesekPopustNaEnotoValue() {
		BigDecimal popustBrutoDomacaValutaValue =
				getEjbProxy().getServices().getPopustBrutoDomacaValutaValueFromService(mStoritve);
		BigDecimal znesekPopustNaEnotoValue =
				CommonUtils.divide(popustBrutoDomacaValutaValue, NumberUtils.multiply(mStoritve.getKolicina(), mStoritve.getKolicinaInstr()));
		setZnesekPopustNaEnotoValue(znesekPopustNaEnotoValue);
	}
	
	private void setZnesekPopustNaEnotoValue(BigDecimal znesekPopustNaEnoto) {
		mStoritve.setZnesekPopustNaEnoto(znesekPopustNaEnoto);
	}
	
	public void focusTextFieldAndSelectAllTextAfterDelay(String id) {
		// Focus is sent as a delayed FieldFocusEvent (delay 200), which
		// handleEvent(FieldFocusEvent) then applies.
		view.sendEventWithDelay(new FieldFocusEvent(id), 200);
	}

	@Subscribe
	public void handleEvent(FieldFocusEvent event) {
		view.focusTextFieldById(event.getId());
		view.selectAllTextInFieldById(event.getId());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.SaveServiceFilterEvent event) {
		// The current filter is saved as a DLGSTO setting under a name chosen by context. No name
		// means nothing is saved.
		String serviceFilterSettingName = getServiceFilterSettingName();
		if (StringUtils.isNotBlank(serviceFilterSettingName)) {
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveSekcija.DLGSTO.getName(),
					serviceFilterSettingName,
					mStoritve.getNnstomarFilter());
		}
	}
	
	private String getServiceFilterSettingName() {
		// With a parent record, its status picks the setting: OPEN, ORDER or OFFER, and null for
		// any other status. Without a parent, a charter reservation id picks the charter setting,
		// and any other record the regular one.
		if (Objects.nonNull(mDeNa)) {
			NnstatdnType workOrderStatus = NnstatdnType.fromCode(mDeNa.getStatus());
			if (workOrderStatus == NnstatdnType.OPEN) {
				return SNastavitveNaziv.SERVICE_FILTER_WORK_ORDER.getName();
			}
			if (workOrderStatus == NnstatdnType.ORDER) {
				return SNastavitveNaziv.SERVICE_FILTER_ORDER.getName();
			}
			if (workOrderStatus == NnstatdnType.OFFER) {
				return SNastavitveNaziv.SERVICE_FILTER_OFFER.getName();
			}
			return null;
		}
		if (Objects.nonNull(mStoritve.getIdRezervacijeCharter())) {
			return SNastavitveNaziv.SERVICE_FILTER_CHARTER.getName();
		}
		return SNastavitveNaziv.SERVICE_FILTER_REGULAR.getName();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		checkLocalInputAndTryToInsertOrUpdateMStoritve();
	}
	
	/**
	 * The checks run in order and stop at the first one that fails. Each failure shows a warning
	 * or a question. Dialog answers call back into this path, and stored decisions let answered
	 * checks pass on the next run.
	 */
	private void checkLocalInputAndTryToInsertOrUpdateMStoritve() {
		boolean inputValid = checkMinimumServicePriceInputAndReturnIfValid(); 
		inputValid = inputValid && checkDiscountPurposesInputAndReturnIfValid();
		inputValid = inputValid && checkMaxDiscountInputAndReturnIfValid();
		inputValid = inputValid && checkBerthInputAndReturnIfValid();
		if (inputValid && !showAdditionalViewsBeforeServiceInsertOrUpdateAndReturnIfShown()) {
			tryToInsertOrUpdateMStoritve();
		}
	}
	
	private boolean checkMinimumServicePriceInputAndReturnIfValid() {
		// Any stored answer, Yes or No, skips this check afterwards. A Yes has already set the
		// price to the minimum.
		if (userDecisions.containsDecision(MIN_PRICE_UPDATE_ID)) {
			return true;
		}
		if (Objects.nonNull(currentMNnstomar.getMinPrice())
				&& NumberUtils.isSmallerThan(mStoritve.getBrutoCena(), currentMNnstomar.getMinPrice())) {
			String question = getProxy().getTranslation("MINIMUM_PRICE_FOR_THIS_SERVICE_IS", FormatUtils.formatNumberByLocale(currentMNnstomar.getMinPrice(), getProxy().getLocale()));
			question = new StringBuilder(String.valueOf(question)).append("<br />").append(getProxy().getTranslation("DO_YOU_WANT_TO_UPDATE_AMOUNT_TO_MINIMUM_PRICE")).toString();
			view.showQuestion(MIN_PRICE_UPDATE_ID, question);
			return false;
		}
		return true;
	}
	
	private boolean checkDiscountPurposesInputAndReturnIfValid() {
		// PC version only, with the mandatory-purpose setting on. Tab index 1 is brought forward
		// before the warning is shown.
		if (getProxy().isPcVersion() && getEjbProxy().getSettings().isMandatoryServiceDiscountPurpose(false) && !mStoritve.areAllPurposesForNonZeroDiscountsInserted()) {
			view.selectTabByIndex(1);
			view.showWarning(getProxy().getTranslation("DISCOUNT_PURPOSE_MUST_BE_INSERTED"));
			return false;
		}
		return true;
	}
	
	private boolean checkMaxDiscountInputAndReturnIfValid() {
		// Only a Yes is stored for this question, so declining leaves it unanswered and the next
		// confirm asks again.
		if (!Objects.isNull(currentMNnstomar.getMaxDiscount()) && !userDecisions.isYesDecision(SERVICE_MAX_DISCOUNT_ID)) {
			if (NumberUtils.isBiggerThan(mStoritve.getDiscountsSum(), currentMNnstomar.getMaxDiscount())) {
				String question = getProxy().getTranslation("SERVICE_DISCOUNT_EXCEEDED_MAX_DISCOUNT_LIMIT", FormatUtils.formatNumberByLocale(currentMNnstomar.getMaxDiscount(), getProxy().getLocale()));
				question = new StringBuilder(String.valueOf(question)).append("<br />").append(getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE")).toString();
				view.showQuestion(SERVICE_MAX_DISCOUNT_ID, question);
				return false;
			}
			return true;
		}
		return true;
	}
	
	private boolean checkBerthInputAndReturnIfValid() {
		// Berth services need a berth unless isBerthCheckRequired waives it.
		boolean berthService = Objects.nonNull(currentMNnstomar) && StringUtils.getBoolFromEngStr(currentMNnstomar.getPrivez());
		if (berthService && Objects.isNull(mStoritve.getIdPrivez()) && isBerthCheckRequired()) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("BERTH_NS")));
			return false;
		}
		return true;
	}
	
	/**
	 * Waived only when QUOTE_REMOVE_BERTH_FROM_SERVICE is on and the parent is an offer or closed
	 * offer.
	 */
	private boolean isBerthCheckRequired() {
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.QUOTE_REMOVE_BERTH_FROM_SERVICE, false)) {
			if (!Objects.isNull(mDeNa) && mDeNa.isOfferOrClosedOffer()) {
				return false;
			}
			return true;
		}
		return true;
	}
	
	private boolean showAdditionalViewsBeforeServiceInsertOrUpdateAndReturnIfShown() {
		// Only stored records on a charter reservation whose dates or times no longer match, and
		// only until answered. Returning true hands the save to the dialog handler.
		if (!insertOperation && mStoritve.isReservationCharterKnown() && !userDecisions.containsDecision(UPDATE_CHARTER_BOOKING_ID)) {
			if (!getEjbProxy().getReservationCharter().doCharterReservationMatchWithServiceDatesAndTimes(mStoritve.getIdRezervacijeCharter(), mStoritve)) {
				String question = new StringBuilder(String.valueOf(getProxy().getTranslation("SERVICE_DATES_DO_NOT_MATCH_WITH_CHARTER_BOOKING")))
						.append("<br />").append(getProxy().getTranslation("DO_YOU_WANT_TO_UPDATE_DATES_OF_CHARTER_BOOKING")).toString();
				view.showQuestion(UPDATE_CHARTER_BOOKING_ID, question);
				return true;
			}
		}
		return false;
	}
	
	private void tryToInsertOrUpdateMStoritve() {
		try {
			insertOrUpdateMStoritve();
		} catch (CheckException e) {
			// A data-change check offers to reload the record. Any other check shows its message
			// as a warning.
			if (e.getCheckType().isDataChange()) {
				showMessageForServiceDataChanged();
			} else {
				view.showWarning(e.getMessage());
			}
		}
	}
	
	/**
	 * On success the form closes and the global event carries the insert flag. The crane-plan and
	 * liveaboard follow-ups open after the form has closed.
	 */
	private void insertOrUpdateMStoritve() throws CheckException {
		resetValuesBeforeInsertOrUpdate();
		getEjbProxy().getServices().checkAndInsertOrUpdateMStoritve(getMarinaProxy(), mStoritve, mStoritveOriginal);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new ServiceEvents.ServiceWriteToDBSuccessEvent().setEntity(mStoritve).setInsert(insertOperation));
		showAdditionalViewsAfterMStoritveInsertOrUpdate();
	}
	
	private void resetValuesBeforeInsertOrUpdate() {
		// For inserts the id is cleared before saving. With a non-zero price, auto is switched off
		// for non-recurring work-order services when AUTO_PRICE_WORK_ORDER is off, and for other
		// services when AUTO_PRICE_SERVICE is off.
		if (insertOperation) {
			mStoritve.setIdStoritve(null);
			if (!CommonUtils.isEqualToZeroWithPrecision(mStoritve.getBrutoCena())) {
				boolean workOrderManualPrice = mStoritve.isWorkOrderKnown() && !mStoritve.isRecurring()
						&& !getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTO_PRICE_WORK_ORDER, false); 
				boolean serviceManualPrice = !mStoritve.isWorkOrderKnown()
						&& !getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTO_PRICE_SERVICE, false);
				if (workOrderManualPrice || serviceManualPrice) {
					view.setAutoFieldValue(YesNoKey.NO.sloVal());
				}
			}
		}
	}
	
	private void showMessageForServiceDataChanged() {
		view.showQuestion(SERVICE_DATA_CHANGED_ID, new StringBuilder(String.valueOf(getMarinaProxy().getTranslation("DATA_WAS_CHANGED_WHILE_EDITING"))).append("<br />")
				.append(getMarinaProxy().getTranslation("DO_YOU_WANT_TO_RELOAD_THE_DATA")).toString());
	}
	
	private void showAdditionalViewsAfterMStoritveInsertOrUpdate() {
		// PC version only. The crane question appears for crane-group codes on a work order that
		// has no crane plan yet. The liveaboard form opens for codes with the liveaboard flag.
		if (getProxy().isPcVersion()
				&& Objects.nonNull(currentMNnstomar) && currentMNnstomar.getServiceGroup().isCrane() && mStoritve.isWorkOrderKnown()
				&& !getEjbProxy().getNajave().doesAnyCranePlanExistsForWorkOrder(getMarinaProxy(), mStoritve.getIdDn())) {
			view.showQuestion(CRANE_PLAN_ID, getProxy().getTranslation("WOULD_YOU_LIKE_TO_INSERT_CRANE_PLAN"));
		}
		if (getProxy().isPcVersion()
				&& Objects.nonNull(currentMNnstomar) && StringUtils.getBoolFromEngStr(currentMNnstomar.getLiveaboard())) {
			showLiveaboardFormViewIfNeeded();
		}
	}
	
	private void showLiveaboardFormViewIfNeeded() {
		if (insertOperation) {
			showLiveaboardFormViewForNewEntry();
		} else {
			showLiveaboardFormViewForExistingEntryIfAny();
		}
	}
	
	private void showLiveaboardFormViewForNewEntry() {
		view.showLiveaboardFormView(createLiveaboardFromService());
	}
	
	private Liveaboard createLiveaboardFromService() {
		Liveaboard liveaboard = new Liveaboard();
		liveaboard.setIdPlovila(mStoritve.getIdPlovila());
		liveaboard.setIdStoritve(mStoritve.getIdStoritve());
		setLiveaboardDatesFromService(liveaboard);
		return liveaboard;
	}
	
	private void setLiveaboardDatesFromService(Liveaboard liveaboard) {
		liveaboard.setDateFrom(mStoritve.getDatumOdDate());
		liveaboard.setDateTo(mStoritve.getDatumDoDate());
	}
	
	/**
	 * For stored services only the first active liveaboard is compared. Its form opens with the
	 * service dates only when either date differs, with nulls counting as equal.
	 */
	private void showLiveaboardFormViewForExistingEntryIfAny() {
		List<Liveaboard> liveaboards = getEjbProxy().getLiveaboard().getAllActiveLiveaboardsForService(mStoritve.getIdStoritve());
		if (Utils.isNullOrEmpty(liveaboards)) {
			return;
		}
		Liveaboard liveaboard = liveaboards.get(0);
		if (!DateUtils.areLocalDatesEqualWithNullValuesCountAsEqual(mStoritve.getDatumOdDate(), liveaboard.getDateFrom())
				|| !DateUtils.areLocalDatesEqualWithNullValuesCountAsEqual(mStoritve.getDatumDoDate(), liveaboard.getDateTo())) {
			setLiveaboardDatesFromService(liveaboard);
			view.showLiveaboardFormView(liveaboard);
		}
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.CalculatePriceFromWorkersEvent event) {
		// Switches to manual price, sets net from the workers' sale-price sum, and lets the
		// net-change chain derive gross and totals.
		mStoritve.setAuto(YesNoKey.NO.sloVal());
		doActionOnAutomaticPriceChange();
		setNetoCenaValue(getEjbProxy().getWorkerTask().getWorkersSalePriceSumForService(getMarinaProxy(), mStoritve.getIdStoritve()));
		doActionOnNetoCenaChange();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerTaskSimpleManagerViewEvent event) {
		VDelavci delavciFilterData = new VDelavci();
		delavciFilterData.setIdStoritve(mStoritve.getIdStoritve());
		view.showWorkerTaskSimpleManagerView(delavciFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerSearchViewEvent event) {
		currentOwnerSearchId = event.getId();
		view.showOwnerSearchView(new Kupci());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only non-null selections that pass the class check against Kupci reach the owner
		// handling.
		if (event.getSelectedBean() != null && event.getSelectedBean().getClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelect((Kupci) event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerSelect(Kupci owner) {
		// An id other than the two search ids leaves the selection unused and the search view
		// open.
		if (StringUtils.areTrimmedStrEql(currentOwnerSearchId, PAYER_SEARCH_ID)) {
			doActionOnPayerSelect(owner);
		} else if (StringUtils.areTrimmedStrEql(currentOwnerSearchId, LEASE_OWNER_SEARCH_ID)) {
			doActionOnLeaseOwnerSelect(owner);
		}
	}

	private void doActionOnPayerSelect(Kupci payer) {
		view.closeOwnerSearchView();
		mStoritve.setIdLastnika(payer.getId());
		setCalculatedValues();
		view.setPayerFieldValue(mStoritve.getPayer());
	}
	
	private void doActionOnLeaseOwnerSelect(Kupci leaseOwner) {
		view.closeOwnerSearchView();
		mStoritve.setIdLastnikLease(leaseOwner.getId());
		setCalculatedValues();
		view.setLeaseOwnerFieldValue(mStoritve.getLeaseOwner());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ReverseServiceEvent event) {
		// Reversal needs a non-blank komentar before the confirmation question is shown.
		if (StringUtils.isBlank(mStoritve.getKomentar())) {
			view.showWarning(getProxy().getTranslation(
					"VALUE_MUST_BE_INSERTED", getProxy().getTranslation("COMMENT_NS")));
			return;
		}
		view.showQuestion(SERVICE_REVERSAL_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));	
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), SERVICE_REVERSAL_ID)) {
			doActionOnServiceReversalDecision(event.getDialogButtonType());
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), CRANE_PLAN_ID)) {
			doActionOnCranePlanDecision(event.getDialogButtonType());
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), MIN_PRICE_UPDATE_ID)) {
			doActionOnMinPriceUpdateDecision(event.getDialogButtonType());
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), SERVICE_MAX_DISCOUNT_ID)) {
			doActionOnServiceMaxDiscountDecision(event.getDialogButtonType());
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), UPDATE_CHARTER_BOOKING_ID)) {
			doActionOnUpdateCharterBookingDecision(event.getDialogButtonType());
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), SERVICE_DATA_CHANGED_ID)) {
			// The reload question acts only on YES.
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnServiceDataReloadConfirmation();
			}
		}
	}
	
	private void doActionOnServiceReversalDecision(DialogButtonType dialogButtonType) {
		if (dialogButtonType.isYes()) {
			doActionOnReverseServiceConfirmation();
		}
	}
	
	private void doActionOnReverseServiceConfirmation() {
		// The reversal happens server-side. The success event is posted without the insert flag.
		getEjbProxy().getServices().doReversalOnService(getMarinaProxy(), mStoritve);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new ServiceEvents.ServiceWriteToDBSuccessEvent().setEntity(mStoritve));
	}
	
	private void doActionOnCranePlanDecision(DialogButtonType dialogButtonType) {
		if (dialogButtonType.isYes()) {
			doActionOnInsertCranePlanConfirmation();
		}
	}
	
	private void doActionOnInsertCranePlanConfirmation() {
		view
			.showCranePlanningView(new VNajave(), getNajaveParamDataForCranePlanning())
			.showCraneFormView();
	}
	
	/**
	 * Crane plan parameters: the date comes from datumOd and the times from casOd/casDo. The
	 * parent id goes into idDn for a work order or into ponudba for an offer.
	 */
	private VNajave getNajaveParamDataForCranePlanning() {
		VNajave najaveParamData = new VNajave();
		najaveParamData.setIdLastnika(mStoritve.getIdLastnika());
		najaveParamData.setIdPlovila(mStoritve.getIdPlovila());
		najaveParamData.setDatum(DateUtils.convertDateToLocalDate(mStoritve.getDatumOd()));
		najaveParamData.setDatumOd(mStoritve.getCasOd());
		najaveParamData.setDatumDo(mStoritve.getCasDo());
		najaveParamData.setSifraStoritve(currentMNnstomar.getSifra());
		najaveParamData.setShowCompleted(true);
		if (Objects.nonNull(mDeNa) && mDeNa.getWorkOrderType().isWorkOrder()) {
			najaveParamData.setIdDn(mStoritve.getIdDn());
		} else if (Objects.nonNull(mDeNa) && mDeNa.getWorkOrderType().isOffer()) {
			najaveParamData.setPonudba(mStoritve.getIdDn());
		}
		return najaveParamData;
	}
	
	private void doActionOnMinPriceUpdateDecision(DialogButtonType dialogButtonType) {
		// Yes raises gross to the minimum. Yes or No is stored and the confirm path runs again;
		// any other button leaves it unanswered and stops.
		if (dialogButtonType.isYes()) {
			setBrutoCenaValue(currentMNnstomar.getMinPrice());
			doActionOnBrutoCenaChange();
		}
		if (dialogButtonType.isYesOrNo()) {
			userDecisions.makeDecision(MIN_PRICE_UPDATE_ID, dialogButtonType.isYes() ? "YES" : "NO");
			doActionOnButtonConfirmClick();
		}
	}
	
	private void doActionOnServiceMaxDiscountDecision(DialogButtonType dialogButtonType) {
		if (dialogButtonType.isYes()) {
			doActionOnServiceMaxDiscountConfirmation();
		}
	}
	
	private void doActionOnServiceMaxDiscountConfirmation() {
		userDecisions.makeYesDecision(SERVICE_MAX_DISCOUNT_ID);
		doActionOnButtonConfirmClick();
	}

	private void doActionOnUpdateCharterBookingDecision(DialogButtonType dialogButtonType) {
		// The flag follows the answer. On Yes or No the save runs directly, because the earlier
		// checks have already passed.
		mStoritve.setUpdateCharterReservation(dialogButtonType.isYes());
		if (dialogButtonType.isYesOrNo()) {
			userDecisions.makeDecision(UPDATE_CHARTER_BOOKING_ID, dialogButtonType.isYes() ? "YES" : "NO");
			tryToInsertOrUpdateMStoritve();
		}
	}
	
	private void doActionOnServiceDataReloadConfirmation() {
		// Opens a new form on the stored row, dropping edits made in this one.
		view.closeView();
		view.showServiceFormView(getEjbProxy().getUtils().findEntity(MStoritve.class, mStoritve.getIdStoritve()));
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.AddServiceSignatureEvent event) {
		// Without a signature the signing form opens. With one, the stored file is shown when its
		// data is filled.
		if (Objects.isNull(mStoritve.getIdOwnerSignature())) {
			showSignatureFormView();
		} else {
			showSignatureShowView();
		}
	}
	
	private void showSignatureFormView() {
		// The reference number is datumOd.toString(), so a start date must be set.
		CommonParam commonParam = new CommonParam.Builder()
				.setIdKupca(mStoritve.getIdLastnika())
				.setIdStoritve(mStoritve.getIdStoritve())
				.setReferenceNumber(mStoritve.getDatumOd().toString())
				.setSave(true).build();
		view.showSignatureFormView(commonParam);
	}
	
	private void showSignatureShowView() {
		DatotekeKupcev ownerSignature = getEjbProxy().getUtils().findEntity(DatotekeKupcev.class, mStoritve.getIdOwnerSignature());
		FileByteData fileData = Objects.nonNull(ownerSignature) ? ownerSignature.getFileData() : null;
		if (Objects.nonNull(fileData) && fileData.isFileDataFilled()) {
			view.showFileShowView(fileData);
		}
		
	}
	
	@Subscribe
	public void handleEvent(SignatureEvents.SignatureWriteSuccessEvent event) {
		// After a signature is saved, the caption and date refresh and the stored copy is
		// reloaded.
		mStoritve.setIdOwnerSignature(event.getIdSignature());
		setServiceSignatureButtonCaption();
		setOwnerSignatureDate();
		refreshOriginalService();
	}
	
	private void refreshOriginalService() {
		mStoritveOriginal = getEjbProxy().getUtils().findEntity(MStoritve.class, mStoritve.getIdStoritve());
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ShowContractFormViewEvent event) {
		MPogodbe contract = getContractFromService();
		view.showContractFormView(contract);
	}
	
	/**
	 * Prefills a contract from the service: zero ids become null, and the berth's object and
	 * number are copied. An object marked as storage removes the vessel from the contract.
	 */
	private MPogodbe getContractFromService() {
		MPogodbe mPogodbe = new MPogodbe();
		mPogodbe.setIdLastnika(NumberUtils.nullIfZero(mStoritve.getIdLastnika()));
		mPogodbe.setIdPlovila(NumberUtils.nullIfZero(mStoritve.getIdPlovila()));
		mPogodbe.setDatumZacetka(DateUtils.convertDateToLocalDate(mStoritve.getDatumOd()));
		mPogodbe.setDatumKonca(DateUtils.convertDateToLocalDate(mStoritve.getDatumDo()));
		mPogodbe.setKomentar(mStoritve.getKomentar());
		if (mStoritve.getIdPrivez() != null) {
			Nnprivez nnprivez = getEjbProxy().getUtils().findEntity(Nnprivez.class, mStoritve.getIdPrivez());
			String objekt = nnprivez == null ? null : nnprivez.getObjekt();
			mPogodbe.setIdPrivez(nnprivez == null ? null : nnprivez.getIdPrivez());
			mPogodbe.setObjekt(objekt);
			mPogodbe.setNPriveza(nnprivez == null ? null : nnprivez.getNPriveza());
			Nnobjekt nnobjekt = getEjbProxy().getUtils().findEntity(Nnobjekt.class, objekt);
			if (nnobjekt != null && StringUtils.getBoolFromEngStr(nnobjekt.getStorage())) {
				mPogodbe.setIdPlovila(null);
			}
		}
		return mPogodbe;
	}
	
	@Subscribe
	public void handleEvent(PriceListEvents.ShowPriceListManagerViewEvent event) {
		VMNncenmar priceListFilterData = new VMNncenmar();
		priceListFilterData.setStoritev(mStoritve.getStoritev());
		view.showPriceListManagerView(priceListFilterData);
	}
	
	@Subscribe
	public void handleEvent(PriceListEvents.PriceListManagerViewCloseEvent event) {
		// Prices are read again after the price-list manager closes, in case its entries changed.
		recalculatePrices(true);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceFormViewCloseEvent event) {
		// An open web call is completed before the close event is forwarded to the global bus.
		if (Objects.nonNull(mStoritve.getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(mStoritve.getIdWebCall());
		}
		getGlobalEventBus().post(event);
	}
			
	public ServiceFormView getView() {
		return view;
	}
}
