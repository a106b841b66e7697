/*
 * Shows a summary screen for one Kupci record, with all of its form fields disabled, and reacts to
 * user actions that arrive as Guava EventBus events. Construction runs init(), which loads the
 * form field properties, logs the visit and builds the combo data sources. init() then calls
 * doAfterViewShow(), whose refresh methods fill the view and set which fields are visible and
 * enabled. Every handler builds its filter objects from the shared kupci field, and several
 * handlers reload kupci or part of the view when a child view saves or closes. Visibility rules
 * branch on whether the proxy runs as marina master or as the portal.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.GsonBuilder;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BerthOwnerType;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.Nmaplok;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Nntaxpayer;
import si.galsavo.mm.entities.Nntitle;
import si.galsavo.mm.entities.Nnvalute;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.enums.ReportIdType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.ViewType;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.UserLogData;
import si.galsavo.mm.utils.data.WorkOrdersServicesViewData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.CreditLimitEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerCorrespondenceEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.events.main.VesselInfoEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.ToggleEvent;

public class OwnerInfoPresenter extends BasePresenter{
	
	/**
	 * These ids are matched, after trimming, in the ToggleEvent handler. Each one controls one
	 * group of actions in the view, and a ToggleEvent with any other id does nothing.
	 */
	public static final String OWNER_BASIC_ACTIONS = "OWNER_BASIC_ACTIONS";
	public static final String OWNER_CONTRACT_ACTIONS = "OWNER_CONTRACT_ACTIONS";
	public static final String OWNER_BASIC_COMMERCIAL_ACTIONS = "OWNER_BASIC_COMMERCIAL_ACTIONS";
	public static final String OWNER_WORK_ORDER_ACTIONS = "OWNER_WORK_ORDER_ACTIONS";
	public static final String OWNER_SERVICE_ACTIONS = "OWNER_SERVICE_ACTIONS";
	public static final String OWNER_ATTACHMENT_ACTIONS = "OWNER_ATTACHMENT_ACTIONS";
	
	/**
	 * This is kept with its concrete OwnerInfoView type, separately from the view passed to super,
	 * so the many view-specific methods can be called without casts.
	 */
	private OwnerInfoView view;
	/**
	 * This is the record every handler reads its id from. refreshOwnerData() and
	 * requeryOwnerAndRefreshData() replace it with a fresh database read, so code must not keep a
	 * reference to an older instance.
	 */
	private Kupci kupci;
	/**
	 * This is loaded once in init() before doAfterViewShow(). setOwnerBalanceFieldsVisibility()
	 * reads its currency to decide whether the foreign balance field is shown, so the load must
	 * happen before visibility is set.
	 */
	private CurrencyRateData currencyRateData;
	/**
	 * This is loaded in init() to feed view.init(), and it is replaced on every
	 * refreshWorkOrdersAndServices() call.
	 */
	private WorkOrdersServicesViewData workOrdersServicesViewData;
	/**
	 * This holds the active properties for the OWNER_INFO view. Only entries whose table name
	 * trims to "KUPCI" are used here, both to add dynamic components and to disable them.
	 */
	private List<FormFieldProperty> formFieldProperties;
	/**
	 * This stays null until refreshOwnerParentCustomers() runs with the parent-customers setting
	 * on. The ShowOwnerParentEvent handler checks for that null.
	 */
	private List<VKontOsbLastnik> parentCustomers;
	
	/**
	 * This constructor reads the record by id through the JPA entity manager. If no row has the
	 * id, find returns null, and init() then fails when it reads kupci.getId().
	 */
	public OwnerInfoPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerInfoView view, Long idLastnika) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupci = getProxy().getEjbProxy().getEntityManager().find(Kupci.class, idLastnika);
		init();
	}

	/**
	 * This constructor uses the given instance as is, without re-reading it. The record is only
	 * refreshed later, on the events that call refreshOwnerData().
	 */
	public OwnerInfoPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerInfoView view, Kupci kupci) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupci = kupci;
		init();
	}

	/**
	 * The order of the steps matters. formFieldProperties must be loaded before
	 * getDataSourceMap(), which passes them to the EJB, and before doAfterViewShow(), which adds
	 * and disables the dynamic fields. The user log entry is added first, and then
	 * UpdateUserLogEvent is posted on the global bus so that other listeners can show it.
	 * currencyRateData must exist before setFieldsVisibility() reads it.
	 */
	private void init() {
		formFieldProperties = getEjbProxy().getFormFieldProperty().getAllActiveFormFieldPropertiesForApplicationView(getProxy().getApplicationType(), ViewType.OWNER_INFO);
		view.setViewCaption(getViewCaption());
		getMarinaProxy().addUserLog(new UserLogData(kupci.getId(), null, kupci.getName(), null, LocalDateTime.now()));
		getGlobalEventBus().post(new UserEvents.UpdateUserLogEvent());
		currencyRateData = getEjbProxy().getKupci().getOwnerCurrencyRateData(kupci.getId());
		workOrdersServicesViewData = getProxy().getEjbProxy().getWorkOrder().getWorkOrdersServicesViewDataForOwnerAndBoat(getMarinaProxy(), kupci.getId(), null);
		// The work-order data passed here is loaded again almost at once by
		// refreshWorkOrdersAndServices() inside doAfterViewShow().
		view.init(kupci, getCurrentFolder(), new VPogodbe(), workOrdersServicesViewData, getDataSourceMap(kupci.getId()));
		doAfterViewShow();
	}
	
	/**
	 * The caption is built from an optional location prefix and the record name. For example, a
	 * location described as "North" and the name "Novak" give "North - Novak". Without a location
	 * id, with the locations module off, or with a blank description, the caption is just the
	 * name, with no separator.
	 */
	private String getViewCaption() {
		String caption = "";
		if(Objects.nonNull(getProxy().getLocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			// A missing location entity adds nothing to the caption, so the separator below is
			// skipped as well.
			Nnlocation location = getEjbProxy().getUtils().findEntity(Nnlocation.class, getProxy().getLocationId());
			caption += Objects.nonNull(location) ? StringUtils.emptyIfNull(location.getOpis()) : "";
		}
		if(StringUtils.isNotBlank(caption)) {
			caption += " - ";
		}
		caption += StringUtils.emptyIfNull(kupci.getName());
		return caption;
	}
	
	/**
	 * The folder is looked up with vessel id 0L. This class uses the same 0L for the owner-level
	 * folder filter, for attachment assignment and for the attachment detail filter. A new empty
	 * Nmape is returned instead of null so the view always has an object to bind.
	 */
	private Nmape getCurrentFolder() {
		Nmape nmape = getEjbProxy().getKupci().getNmapeByIdLastnikaAndIdPlovila(kupci.getId(), 0L);
		return nmape != null ? nmape : new Nmape();
	}
	
	/**
	 * The method builds the combo-box sources keyed by field name. Country, title, type and
	 * similar lists come from the generic Sifranti lookups, and the account list is read for
	 * kupci. The finished map, together with the form field properties, is then passed to
	 * setListDataSourceValuesForOwner(), which can add to or change the entries before the map
	 * reaches view.init().
	 */
	@SuppressWarnings("unchecked")
	public Map<String, ListDataSource<?>> getDataSourceMap(Long idLastnika) {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("ntitle", new ListDataSource<Nntitle>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nntitle.class, "sifra", true), Nntitle.class));
		dataSourceMap.put("ndrzava", new ListDataSource<Nndrzave>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, false), Nndrzave.class));
		dataSourceMap.put("vrsta", new ListDataSource<Nnvrskup>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnvrskup.class, false), Nnvrskup.class));
		dataSourceMap.put("nmaplok", new ListDataSource<Nmaplok>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nmaplok.class, false), Nmaplok.class));
		dataSourceMap.put("racuniKupcev", new ListDataSource<VRacuniKupcev>(getEjbProxy().getOwnerAccount().getAccountsForOwner(getMarinaProxy(), kupci.getId(), null, null), VRacuniKupcev.class));
		dataSourceMap.put("davcniZavezanec", new ListDataSource<Nntaxpayer>(getEjbProxy().getSifranti().getAllActiveEntries(Nntaxpayer.class, "act", YesNoKey.YES.engVal()), Nntaxpayer.class));
		dataSourceMap.put("valutaPlacila", new ListDataSource<Nnvalute>(getProxy().getEjbProxy().getCurrency().getAllValutaForKupci(), Nnvalute.class));
		// One list of countries feeds all three phone-code sources below. The description flag is
		// therefore set once, on the shared country objects themselves.
		List<Nndrzave> countriesWithPhoneCodes = getEjbProxy().getCountry().getCountriesWithPhoneCode();
		// This flag changes the returned Nndrzave instances, so every source built from this list
		// shows the phone code as the description.
		countriesWithPhoneCodes.stream().forEach(n -> n.setUseOnlyPhoneCodeAsDescription(true));
		dataSourceMap.put("mobilePhoneCountryCode", new ListDataSource<Nndrzave>(countriesWithPhoneCodes, Nndrzave.class));
		dataSourceMap.put("primaryPhoneCountryCode", new ListDataSource<Nndrzave>(countriesWithPhoneCodes, Nndrzave.class));
		dataSourceMap.put("secondaryPhoneCountryCode", new ListDataSource<Nndrzave>(countriesWithPhoneCodes, Nndrzave.class));
		dataSourceMap.put("nnprivezObjekt", new ListDataSource<Nnobjekt>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, true), Nnobjekt.class));
		getEjbProxy().getKupci().setListDataSourceValuesForOwner(getMarinaProxy(), kupci, dataSourceMap, true, formFieldProperties);
		return dataSourceMap;
	}
	
	/**
	 * The order matters. addComponents() must run first so that optional and dynamic fields exist
	 * before the refresh methods write values into them. setFieldsEnabledOrDisabled() and
	 * setFieldsVisibility() then run on the filled form. Rebinding a data source later
	 * (attachments, contract, folder, owner) also calls setFieldsEnabledOrDisabled() again.
	 */
	private void doAfterViewShow() {
		addComponents();
		selectDefaultTab();
		refreshOwnerParentCustomers();
		refreshOwnerContacts();
		refreshOwnerCards();
		refreshOwnerAccesses();
		refreshNotes();
		refreshWorkOrdersAndServices();
		refreshAttachmentsOnlineAndLocal();
		refreshOwnerBalanceData();
		refreshBerthOwnerAndSubleaseData();
		refreshContractData();
		colorizeForm();
		refreshCheckInOutButton();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		refreshImages();
	}
	
	/**
	 * Each optional field is added only when its show predicate is true. The matching refresh and
	 * enable methods test the same predicates, so they never touch a field that was not added.
	 * Access fields are added here but are not covered by the enable wrappers below.
	 */
	private void addComponents() {
		if(isShowOwnerParentCustomers()) {
			view.addOwnerParentCustomersField();
		}
		if(isShowOwnerContacts()) {
			view.addOwnerContactsField();
		}
		if(isShowOwnerCards()) {
			view.addOwnerCardsField();
		}
		if(isShowOwnerAccesses()) {
			view.addOwnerAccessesField();
		}
		addDynamicComponents();
	}
	
	/**
	 * This returns true only in the marina master application with the setting on, so on the
	 * portal it is always false. The setting is read again on every call; addComponents, the
	 * refresh and the enable wrapper each call it.
	 */
	private boolean isShowOwnerParentCustomers() {
		if(getProxy().isMarinaMaster() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_PARENT_CUSTOMERS)) {
			return true;
		}
		return false;
	}
	
	/**
	 * The rule is the same as for parent customers, but driven by OWNER_INFO_SHOW_CONTACTS: marina
	 * master and the setting must both hold.
	 */
	private boolean isShowOwnerContacts() {
		if(getProxy().isMarinaMaster() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_CONTACTS)) {
			return true;
		}
		return false;
	}
	
	/**
	 * The rule is the same, driven by OWNER_INFO_SHOW_CARDS. A false result also skips the card
	 * colouring in refreshOwnerCards().
	 */
	private boolean isShowOwnerCards() {
		if(getProxy().isMarinaMaster() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_CARDS)) {
			return true;
		}
		return false;
	}
	
	/**
	 * The rule is the same, driven by OWNER_INFO_SHOW_ACCESSES. It gates both adding the field and
	 * refreshOwnerAccesses().
	 */
	private boolean isShowOwnerAccesses() {
		if(getProxy().isMarinaMaster() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_ACCESSES)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Only properties whose trimmed table name equals "KUPCI" get a component.
	 * setDynamicFieldsEnabledOrDisabled() applies the same filter, so it disables exactly the
	 * components added here.
	 */
	private void addDynamicComponents() {
		for (FormFieldProperty formFieldProperty : formFieldProperties) {
			if(StringUtils.areTrimmedStrEql(formFieldProperty.getTableName(), "KUPCI")) {
				view.addComponentForOwnerBasicInfoByFormFieldProperty(formFieldProperty);
			}
		}
	}
	
	/**
	 * The string setting is turned into an enum through fromCode. IMAGE and SIGNATURE select their
	 * tabs, and NOTES or any other constant selects the notes tab.
	 */
	private void selectDefaultTab() {
		Kupci.OwnerInfoDefaultScreen ownerInfoDefaultScreen = Kupci.OwnerInfoDefaultScreen.fromCode(getEjbProxy().getSettings()
				.getMarinaMarinaStringSetting(SNastavitveNaziv.OWNER_INFO_DEFAULT_SCREEN));
		switch (ownerInfoDefaultScreen) {
		case IMAGE:
			view.selectImageTab();
			break;
		case SIGNATURE:
			view.selectSignatureTab();
			break;
		case NOTES:
			view.selectNotesTab();
			break;
		default:
			view.selectNotesTab();
			break;		
		}
	}
	
	/**
	 * When the field is hidden, this returns before assigning, so parentCustomers stays null.
	 * Otherwise the lastnik names of the links are joined with ", ". For two links named "A" and
	 * "B" the result is "A, B", and a null name becomes an empty entry.
	 */
	private void refreshOwnerParentCustomers() {
		if(!isShowOwnerParentCustomers()) {
			return;
		}
		parentCustomers = getParentCustomersForOwner();
		String parentCustomersJoined = parentCustomers.stream().map(pc -> StringUtils.emptyIfNull(pc.getLastnikName())).collect(Collectors.joining(", "));
		view.setParentCustomersFieldValue(parentCustomersJoined);
	}
	
	/**
	 * The filter uses idOsebe = this record and active YES. It finds the link rows where this
	 * record is the contact person, and each row's idLastnika is the parent. The
	 * ShowOwnerParentEvent handler opens that parent.
	 */
	private List<VKontOsbLastnik> getParentCustomersForOwner() {
		VKontOsbLastnik filterData = new VKontOsbLastnik();
		filterData.setIdOsebe(kupci.getId());
		filterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getOwnerContactPerson().getKontOsbLastnikFilterResultList(getMarinaProxy(), -1, -1, filterData, null);
	}
	
	/**
	 * This works like refreshOwnerParentCustomers() but in the other direction. It joins the
	 * person names of the contacts linked to this record and does not keep the list.
	 */
	private void refreshOwnerContacts() {
		if(!isShowOwnerContacts()) {
			return;
		}
		List<VKontOsbLastnik> contacts = getContactsForOwner();
		String contactsJoined = contacts.stream().map(pc -> StringUtils.emptyIfNull(pc.getOsebaIme())).collect(Collectors.joining(", "));
		view.setContactsFieldValue(contactsJoined);
	}
	
	/**
	 * The filter uses idLastnika = this record, the opposite key from
	 * getParentCustomersForOwner(), and active YES.
	 */
	private List<VKontOsbLastnik> getContactsForOwner() {
		VKontOsbLastnik filterData = new VKontOsbLastnik();
		filterData.setIdLastnika(kupci.getId());
		filterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getOwnerContactPerson().getKontOsbLastnikFilterResultList(getMarinaProxy(), -1, -1, filterData, null);
	}
	
	/**
	 * The card type descriptions are joined with ", ". The field colour depends only on whether
	 * the card list is empty, not on the joined text.
	 */
	private void refreshOwnerCards() {
		if(!isShowOwnerCards()) {
			return;
		}
		List<VNcard> cards = getAllActiveCardsForOwner();
		String cardTypesJoined = cards.stream().map(c -> StringUtils.emptyIfNull(c.getNcardTypeOpis())).collect(Collectors.joining(", "));
		view.setOwnerCardsFieldValue(cardTypesJoined);
		if(Utils.isNotNullOrEmpty(cards)) {
			view.colorOwnerCardsFieldForExistingCards();
		}else {
			view.colorOwnerCardsFieldForNonexistingCards();
		}
	}
	
	/**
	 * The filter matches active cards for this record at the current location. Because
	 * locationCanBeEmpty is set, cards with no location are presumably also included; the EJB
	 * filter is not shown.
	 */
	private List<VNcard> getAllActiveCardsForOwner() {
		VNcard cardFilterData = new VNcard();
		cardFilterData.setIdLastnika(kupci.getId());
		cardFilterData.setStatus(Ncard.Status.ACTIVE.getCode());
		cardFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		cardFilterData.setLocationCanBeEmpty(true);
		return getEjbProxy().getCard().getNcardFilterResultList(getMarinaProxy(), -1, -1, cardFilterData, null);
	}
	
	/**
	 * This has the same shape as refreshOwnerCards(). It joins the access group descriptions and
	 * colours the field by whether any active access exists.
	 */
	private void refreshOwnerAccesses() {
		if(!isShowOwnerAccesses()) {
			return;
		}
		List<VAccessData> accesses = getAllActiveAccessesForOwner();
		String accessGroupsJoined = accesses.stream().map(c -> StringUtils.emptyIfNull(c.getAccessGroupDescription())).collect(Collectors.joining(", "));
		view.setOwnerAccessesFieldValue(accessGroupsJoined);
		if(Utils.isNotNullOrEmpty(accesses)) {
			view.colorOwnerAccessesFieldForExistingAccesses();
		}else {
			view.colorOwnerAccessesFieldForNonexistingAccesses();
		}
	}
	
	/**
	 * The filter uses the same location rule as for cards: the current location id with
	 * locationCanBeEmpty set, plus active YES for this record.
	 */
	private List<VAccessData> getAllActiveAccessesForOwner() {
		VAccessData accessFilterData = new VAccessData();
		accessFilterData.setKupciId(kupci.getId());
		accessFilterData.setActive(YesNoKey.YES.engVal());
		accessFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		accessFilterData.setLocationCanBeEmpty(true);
		return getEjbProxy().getAccessData().getAccessDataFilterResultList(getMarinaProxy(), -1, -1, accessFilterData, null);
	}
	
	/**
	 * The EJB returns the notes as one string built from the valid, unhidden notes, using the
	 * proxy locale. That string is written to the notes field as is.
	 */
	private void refreshNotes() {
		String notes = getProxy().getEjbProxy().getOwnerNote().getAllValidAndUnhiddenNotesInString(
				kupci.getId(), getProxy().getLocale());
		view.setOwnerNotesValue(notes);
	}
	
	/**
	 * A description that is blank or trims to "-" counts as "none". For example, " - " gets the
	 * non-existing colour and "Open" gets the existing colour. Work orders and services are
	 * coloured independently.
	 */
	private void refreshWorkOrdersAndServices() {
		workOrdersServicesViewData = getProxy().getEjbProxy().getWorkOrder().getWorkOrdersServicesViewDataForOwnerAndBoat(getMarinaProxy(), kupci.getId(), null);
		view.setNnstatdnOpisFieldValue(workOrdersServicesViewData.getNnstatdnOpis());
		view.setNnstatstoOpisFieldValue(workOrdersServicesViewData.getNnstatstoOpis());
		if(StringUtils.isBlank(workOrdersServicesViewData.getNnstatdnOpis()) || 
				StringUtils.areTrimmedStrEql(workOrdersServicesViewData.getNnstatdnOpis(), "-")){
			view.colorNnstatdnOpisForNonExistingWorkOrders();
		}else {
			view.colorNnstatdnOpisForExistingWorkOrders();
		}
		if(StringUtils.isBlank(workOrdersServicesViewData.getNnstatstoOpis()) || 
				StringUtils.areTrimmedStrEql(workOrdersServicesViewData.getNnstatstoOpis(), "-")){
			view.colorNnstatstoOpisForNonExistingServices();
		}else {
			view.colorNnstatstoOpisForExistingServices();
		}
	}
	
	/**
	 * The online state is updated first for this record with vessel 0L, and only then is the local
	 * field rebuilt. That way the description read afterwards reflects the update. The
	 * refresh-online event and the initial load use this path.
	 */
	private void refreshAttachmentsOnlineAndLocal() {
		getEjbProxy().getAttachments().updateAttachmentStateOnlineAndAllWorkingAttachments(getMarinaProxy(), kupci.getId(), 0L);
		refreshAttachmentsLocal();
	}
	
	/**
	 * The attachment field is rebound without the online update. Afterwards the fields are
	 * disabled again.
	 */
	private void refreshAttachmentsLocal() {
		view.setNnprikljFormDataSource(getAttachment());
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * A transient Nnpriklj is created only to carry the description string of uninvoiced
	 * attachments, so the form can bind it like an entity.
	 */
	private Nnpriklj getAttachment() {
		Nnpriklj nnpriklj = new Nnpriklj();
		nnpriklj.setOpis(getEjbProxy().getAttachmentDetail().getUninvoicedAttachmentsForOwnerInString(getMarinaProxy(), kupci.getId(), true));
		return nnpriklj;
	}
	
	/**
	 * The three berth fields are independent. Each one shows the berth number from its latest
	 * record, or null when there is none.
	 */
	private void refreshBerthOwnerAndSubleaseData() {
		refreshSubleaseData();
		refreshOwnerOccupiedData();
		refreshPrivateRentalData();
	}

	/**
	 * This shows the berth number of the last sublease, or null when the record has none.
	 */
	private void refreshSubleaseData() {
		VBerthSublease berthSublease = getEjbProxy().getBerthSublease().getLastBerthSubleaseForOwner(kupci.getId());
		view.setSubleaseBerthFieldValue(berthSublease == null ? null : berthSublease.getNnprivezNPriveza());
	}
	
	private void refreshOwnerOccupiedData() {
		VBerthOwner ownerOccupied = getEjbProxy().getBerthOwner().getLastActiveBerthOwnerByTypeForOwner(
				BerthOwnerType.Type.OWNER_OCCUPIED, kupci.getId());
		view.setOwnerOccupiedBerthFieldValue(ownerOccupied == null ? null : ownerOccupied.getNnprivezNPriveza());
	}
	
	private void refreshPrivateRentalData() {
		VBerthOwner privateRental = getEjbProxy().getBerthOwner().getLastActiveBerthOwnerByTypeForOwner(
				BerthOwnerType.Type.PRIVATE_RENTAL, kupci.getId());
		view.setPrivateRentalBerthFieldValue(privateRental == null ? null : privateRental.getNnprivezNPriveza());
	}
	
	/**
	 * The method binds one contract, chosen in a fixed order. First comes the earliest-listed open
	 * contract whose start date is strictly before today, which gets the background colour. Next
	 * comes the first contract, counted from the end of the list, that starts today or later,
	 * which gets green. Then comes the latest expired contract, which gets gray. Contracts with no
	 * start date are skipped. A contract starting today is therefore "future", not "current". When
	 * nothing matches, no contract is bound and only the colour is set.
	 */
	private void refreshContractData() {
		// Today is taken from the database clock rather than the local JVM, so the comparisons use
		// the server's date.
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		List<VPogodbe> activeContracts = getAllOpenOrActiveContracts();
		refreshContractCaption(activeContracts);
		VPogodbe firstCurrentActiveContract = activeContracts.stream()
				.filter(c -> Objects.nonNull(c.getDatumZacetka()))
				.filter(c -> c.getDatumZacetka().isBefore(currentDate))
				.findFirst()
				.orElse(null);
		if(Objects.nonNull(firstCurrentActiveContract)){
			setContractValuesFromContract(firstCurrentActiveContract);
			view.colorContractDataLayoutWithBackgroundColor();
			return;
		}
		// The list is scanned from its last element, which is the other end of the datumKonca
		// ordering from the first pass.
		VPogodbe firstFutureContract = activeContracts.stream()
				.collect(Utils.reverseStream())
				.filter(c -> Objects.nonNull(c.getDatumZacetka()))
				.filter(c -> DateUtils.isLocalDateAfterOrEqualToAnotherLocalDate(c.getDatumZacetka(), currentDate))
				.findFirst()
				.orElse(null);
		if(Objects.nonNull(firstFutureContract)){
			setContractValuesFromContract(firstFutureContract);
			view.colorContractDataLayoutWithGreenColor();
			return;
		}
		VPogodbe lastExpiredContract = getLastExpiredContract();
		if(Objects.nonNull(lastExpiredContract)){
			setContractValuesFromContract(lastExpiredContract);
			view.colorContractDataLayoutWithGrayColor();
			return;
		}
		view.colorContractDataLayoutWithBackgroundColor();
	}
	
	/**
	 * The sort map holds a single key, datumKonca, with flag false. A LinkedHashMap keeps keys in
	 * insertion order, in case more sort keys are added.
	 */
	private List<VPogodbe> getAllOpenOrActiveContracts() {
		VPogodbe contractFilterData = getContractFilterDataForOpenOrActiveContracts();
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<String, Boolean>();
		propSortStates.put("datumKonca", false);
		return getEjbProxy().getContract().getVPogodbeFilterResultList(getMarinaProxy(), contractFilterData, propSortStates);
	}
	
	private VPogodbe getContractFilterDataForOpenOrActiveContracts() {
		VPogodbe contractFilterData = new VPogodbe();
		contractFilterData.setIdLastnika(kupci.getId());
		contractFilterData.setListOpenContracts(true);
		return contractFilterData;
	}
	
	/**
	 * The date is appended only when more than one open contract exists. It is taken from element
	 * 0: its end date, or its start date when the end is null, formatted in the locale's short
	 * style, with a green caption. For example, two open contracts give the translated caption, "
	 * - ", and that date. With zero or one contract the caption is the plain translation with the
	 * background colour.
	 */
	private void refreshContractCaption(List<VPogodbe> activeContracts) {
		String contractCaption = getProxy().getTranslation("CONTRACT_NS");
		if(activeContracts.size() > 1) {
			VPogodbe lastActiveContract = activeContracts.get(0);
			LocalDate dateToShow = Objects.nonNull(lastActiveContract.getDatumKonca()) ? 
					lastActiveContract.getDatumKonca() : lastActiveContract.getDatumZacetka();
			contractCaption += " - "+FormatUtils.formatLocalDateWithShortStyleByLocale(dateToShow, getProxy().getLocale());
			view.colorContractCaptionWithGreenColor();
		}else {
			view.colorContractCaptionWithBackgroundColor();	
		}
		view.setContractCaption(contractCaption);
	}
	
	/**
	 * The contract form is rebound, then the fields are disabled again so the newly bound fields
	 * stay read-only.
	 */
	private void setContractValuesFromContract(VPogodbe contract) {
		view.setContractFormDataSource(contract);
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * This requests at most two EXPIRED contracts (arguments 0 and 2), sorted like the open list,
	 * and returns the first one. It returns null when none exist.
	 */
	private VPogodbe getLastExpiredContract(){
		VPogodbe contractFilterData = getContractFilterDataForExpiredContracts();
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<String, Boolean>();
		propSortStates.put("datumKonca", false);
		List<VPogodbe> expiredContracts = getEjbProxy().getContract().getVPogodbeFilterResultList(
				getMarinaProxy(), 0, 2, contractFilterData, propSortStates);
		return Utils.isNotNullOrEmpty(expiredContracts) ? expiredContracts.get(0) : null;
	}
	
	private VPogodbe getContractFilterDataForExpiredContracts() {
		VPogodbe contractFilterData = new VPogodbe();
		contractFilterData.setIdLastnika(kupci.getId());
		contractFilterData.setStatus(NnstatpogType.EXPIRED.getCode());
		return contractFilterData;
	}
	
	/**
	 * The background colour comes from the EJB as a CSV RGB string computed for the current kupci
	 * instance.
	 */
	private void colorizeForm() {
		view.colorOwnerBackground(getProxy().getEjbProxy().getKupci().getCSVRGBColorForOwner(kupci));
	}
	
	/**
	 * Three colour pairs are set independently. The home and foreign balances are each tested for
	 * "negative or zero with open transactions". The group colour depends on whether any balance
	 * row shows outstanding values outside the current location. The balance passed in may be an
	 * empty VKupciBalance when no row matched.
	 */
	private void colorizeFormForOwnerBalanceData(List<VKupciBalance> ownerBalances, VKupciBalance ownerBalance) {
		if(ownerBalance.isHomeBalanceNegativeOrZeroWithOpenTransactions()) {
			view.colorSaldakontiSitForNegativeState();
		}else {
			view.colorSaldakontiSitForPositiveState();
		}
		if(ownerBalance.isForeignBalanceNegativeOrZeroWithOpenTransactions()) {
			view.colorSaldakontiDemForNegativeState();
		}else {
			view.colorSaldakontiDemForPositiveState();
		}
		if(getEjbProxy().getOwnerBalance().hasOwnerAnyOutstandingValuesOutsideCurrentLocationFromBalances(getMarinaProxy(), ownerBalances)) {
			view.colorGroupBalanceForOutstandingState();
		}else {
			view.colorGroupBalanceForNormalState();
		}
	}
	
	/**
	 * The check-in string is converted to a boolean, with true passed as the second argument. The
	 * button text is the upper-cased translation in the proxy locale, paired with its matching
	 * colour.
	 */
	private void refreshCheckInOutButton() {
		if(StringUtils.getBoolFromStr(kupci.getCheckin(), true)) {
			view.setCheckInOutButtonCaption(StringUtils.toUpperCase(getProxy().getLocale(), getProxy().getTranslation("CHECKED_IN")));
			view.colorCheckInOutButtonCaptionForCheckInState();
		}else {
			view.setCheckInOutButtonCaption(StringUtils.toUpperCase(getProxy().getLocale(), getProxy().getTranslation("CHECKED_OUT")));
			view.colorCheckInOutButtonCaptionForCheckOutState();
		}
	}
	
	/**
	 * Every listed field is disabled, and the dynamic fields go first. The optional parent,
	 * contact and card fields go through wrappers that check their show predicates, so hidden
	 * fields that were never added are not touched.
	 */
	private void setFieldsEnabledOrDisabled() {
		setDynamicFieldsEnabledOrDisabled();
		view.setPriimekFieldEnabled(false);
		view.setImeFieldEnabled(false);
		view.setNtitleFieldEnabled(false);
		view.setNaslovFieldEnabled(false);
		view.setPostaFieldEnabled(false);
		view.setMestoFieldEnabled(false);
		view.setNdrzavaFieldEnabled(false);
		view.setStateFieldEnabled(false);
		view.setYachtClubIdFieldEnabled(false);
		view.setValutaPlacilaFieldEnabled(false);
		view.setIdMemberFieldEnabled(false);
		setOwnerParentCustomersFieldEnabled(false);
		setOwnerContactsFieldEnabled(false);
		setOwnerCardsFieldEnabled(false);
		view.setEmailFieldEnabled(false);
		view.setMobilePhoneCountryCodeFieldEnabled(false);
		view.setTelexFieldEnabled(false);
		view.setPrimaryPhoneCountryCodeFieldEnabled(false);
		view.setTelefon1FieldEnabled(false);
		view.setSecondaryPhoneCountryCodeFieldEnabled(false);
		view.setTelefon2FieldEnabled(false);
		view.setMaticnaStevilkaFieldEnabled(false);
		view.setDavcnaStevilkaFieldEnabled(false);
		view.setVrstaFieldEnabled(false);
		view.setRacuniKupcevFieldEnabled(false);
		view.setDavcniZavezanecFieldEnabled(false);
		view.setKupciBelezkeFieldEnabled(false);
		view.setNMapeFieldEnabled(false);
		view.setNmaplokFieldEnabled(false);
		view.setSaldakontiSitFieldEnabled(false);
		view.setSaldakontiDemFieldEnabled(false);
		view.setTotalReceivedInvoicesFieldEnabled(false);
		view.setSaldakontiKomFieldEnabled(false);
		view.setMPogodbeNPogodbeFieldEnabled(false);
		view.setMPogodbeObjektFieldEnabled(false);
		view.setMPogodbeNPrivezaFieldEnabled(false);
		view.setMPogodbeDatumZacetkaFieldEnabled(false);
		view.setMPogodbeDatumKoncaFieldEnabled(false);
		view.setSubleaseBerthFieldEnabled(false);
		view.setOwnerOccupiedBerthFieldEnabled(false);
		view.setPrivateRentalBerthFieldEnabled(false);
		view.setNnprikljOpisFieldEnabled(false);
	}
	
	/**
	 * This forwards only when the parent-customers field was added. The same guard pattern is used
	 * for contacts and cards.
	 */
	private void setOwnerParentCustomersFieldEnabled(boolean enabled) {
		if(isShowOwnerParentCustomers()) {
			view.setParentCustomersFieldEnabled(enabled);
		}
	}
	
	private void setOwnerContactsFieldEnabled(boolean enabled) {
		if(isShowOwnerContacts()) {
			view.setContactsFieldEnabled(enabled);
		}
	}
	
	private void setOwnerCardsFieldEnabled(boolean enabled) {
		if(isShowOwnerCards()) {
			view.setOwnerCardsFieldEnabled(enabled);
		}
	}
	
	/**
	 * This uses the same "KUPCI" table filter as addDynamicComponents() and disables each
	 * component by its property name.
	 */
	private void setDynamicFieldsEnabledOrDisabled() {
		for (FormFieldProperty formFieldProperty : formFieldProperties) {
			if(StringUtils.areTrimmedStrEql(formFieldProperty.getTableName(), "KUPCI")) {
				view.setKupciFormFieldEnabledById(formFieldProperty.getPropertyName(), false);
			}
		}
	}
	
	/**
	 * Order matters here. The last step reads the visibility that the earlier steps set, to show
	 * the other-data layout only when the check-in button or one of the three berth fields is
	 * visible. The boat option is shown only when the vessel owner view is not already on the view
	 * stack and at least one vessel is counted for this record.
	 */
	private void setFieldsVisibility() {
		setOwnerBalanceFieldsVisibility();
		setMenuOptionsVisibility();
		view.setBoatDataOptionVisible(!view.isVesselOwnerViewAlreadyOnViewStack() && 
				getEjbProxy().getPlovila().countVesselsForOwner(kupci.getId()) > 0L);
		setFieldsVisibilityForMarinaMasterAndPortal();
		if(getProxy().isMarinaMaster()) {
			setFieldsVisibilityForMarinaMaster();
		}else if(getProxy().isMarinaMasterPortal()) {
			setFieldsVisibilityForMarinaMasterPortal();
		}
		view.setOtherDataLayoutVisible(view.isCheckInOutButtonVisible() || 
				view.isOwnerFieldVisibleById("subleaseBerth") ||
				view.isOwnerFieldVisibleById("ownerOccupiedBerth") ||
				view.isOwnerFieldVisibleById("privateRentalBerth"));
	}
	
	/**
	 * Phone prefixes default to false when the setting is missing. Marina master and portal share
	 * this rule.
	 */
	private void setFieldsVisibilityForMarinaMasterAndPortal() {
		boolean enablePhonePrefixes = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_PHONE_PREFIXES, false);
		view.setMobilePhoneCountryCodeFieldVisible(enablePhonePrefixes);
		view.setPrimaryPhoneCountryCodeFieldVisible(enablePhonePrefixes);
		view.setSecondaryPhoneCountryCodeFieldVisible(enablePhonePrefixes);
	}
	
	/**
	 * For marina master, the communication, contract, services and attachment blocks are always
	 * shown. Commercial data needs FINANCE_VIEW, while its tab needs FINANCE. Each call and
	 * prepare-SMS button appears only when its number field (telex, telefon1 or telefon2) is not
	 * blank. The online attachment refresh needs both an online metering system and the
	 * ATTACHMENTS right.
	 */
	private void setFieldsVisibilityForMarinaMaster() {
		boolean rightCreditCards = getProxy().doesUserHaveRight(RightsPravica.CREDIT_CARDS);
		boolean isRightFinance = getProxy().doesUserHaveRight(RightsPravica.FINANCE);
		boolean isRightFinanceView = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
		boolean showCheckInOutOption = getEjbProxy().getSettings().isOwnerShowCheckin(false);
		boolean isBoatyardModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WAREHOUSE_MODULE, false);
		boolean isOnlineMeteringSystem = getEjbProxy().getAttachments().isOnlineMeteringSystem();
		boolean smsModule = getEjbProxy().getSettings().isGsmMessagesModule(false);
		boolean isRightAttachments = getProxy().doesUserHaveRight(RightsPravica.ATTACHMENTS);
		
		view.setCommunicationDataVisible(true);
		view.setCommercialDataVisible(isRightFinanceView);
		view.setContractDataVisible(true);
		view.setWorkOrdersDataVisible(isBoatyardModule);
		view.setServicesDataVisible(true);
		view.setAttachmentDataVisible(true);
		
		view.setCommunicationDataTabVisible(true);
		view.setCommercialDataTabVisible(isRightFinance);
		view.setWorkOrdersAndServicesDataTabVisible(true);
		view.setSubleaseBerthFieldVisible(true);
		view.setOwnerOccupiedBerthFieldVisible(true);
		view.setPrivateRentalBerthFieldVisible(true);
		view.setOwnerNotesVisible(true);
		view.setOwnerCreditCardsButtonVisible(rightCreditCards);
		view.setOwnerReportButtonVisible(true);
		view.setOwnerEmailButtonVisible(true);
		view.setOwnerSmsButtonVisible(smsModule);
		view.setCallByGSMButtonVisible(StringUtils.isNotBlank(kupci.getTelex()));
		view.setCallByTelephoneButtonVisible(StringUtils.isNotBlank(kupci.getTelefon1()));
		view.setCallBySecondaryTelephoneButtonVisible(StringUtils.isNotBlank(kupci.getTelefon2()));
		view.setPrepareSmsByGSMButtonVisible(StringUtils.isNotBlank(kupci.getTelex()));
		view.setPrepareSmsByTelephoneButtonVisible(StringUtils.isNotBlank(kupci.getTelefon1()));
		view.setPrepareSmsBySecondaryTelephoneButtonVisible(StringUtils.isNotBlank(kupci.getTelefon2()));
		view.setCheckInOutButtonVisible(showCheckInOutOption);
		view.setRefreshAttachmentsStateOnlineButtonVisible(isOnlineMeteringSystem && isRightAttachments);
	}
	
	/**
	 * Each block follows its own portal setting. Tabs are only ever hidden here, never shown. The
	 * communication tab is hidden only when both communication and contract data are off, and the
	 * work orders tab only when both work orders and services are off. One sublease setting drives
	 * all three berth fields. Notes, email, SMS, call and refresh-online controls are always
	 * hidden, and credit cards and reports are always shown.
	 */
	private void setFieldsVisibilityForMarinaMasterPortal() {
		boolean showCommunicationData = getProxy().getEjbProxy().getSettings().isPortalOwnerShowCommunicationInfo(false);
		boolean showCommercialData = getProxy().getEjbProxy().getSettings().isPortalOwnerShowCommercialInfo(false);
		boolean showContractData = getProxy().getEjbProxy().getSettings().isPortalOwnerShowContractInfo(false);
		boolean showWorkOrdersData = getProxy().getEjbProxy().getSettings().isPortalOwnerShowWorkOrdersInfo(false);
		boolean showServicesData = getProxy().getEjbProxy().getSettings().isPortalOwnerShowServicesInfo(false);
		boolean showCheckInOutOption = getEjbProxy().getSettings().isPortalOwnerShowCheckin(false);
		boolean showSubleasesData = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_OWNER_SHOW_SUBLEASES, false);
		boolean showAttachmentsData = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_OWNER_SHOW_ATTACHMENTS, false);
		
		view.setCommunicationDataVisible(showCommunicationData);
		view.setCommercialDataVisible(showCommercialData);
		view.setContractDataVisible(showContractData);
		view.setWorkOrdersDataVisible(showWorkOrdersData);
		view.setServicesDataVisible(showServicesData);
		view.setAttachmentDataVisible(showAttachmentsData);
		
		if(!showCommunicationData && !showContractData) {
			view.setCommunicationDataTabVisible(false);
		}
		if(!showCommercialData) {
			view.setCommercialDataTabVisible(false);
		}
		if(!showWorkOrdersData && !showServicesData) {
			view.setWorkOrdersAndServicesDataTabVisible(false);
		}
		view.setSubleaseBerthFieldVisible(showSubleasesData);
		view.setOwnerOccupiedBerthFieldVisible(showSubleasesData);
		view.setPrivateRentalBerthFieldVisible(showSubleasesData);
		view.setOwnerNotesVisible(false);
		view.setOwnerCreditCardsButtonVisible(true);
		view.setOwnerReportButtonVisible(true);
		view.setOwnerEmailButtonVisible(false);
		view.setOwnerSmsButtonVisible(false);
		view.setCallByGSMButtonVisible(false);
		view.setCallByTelephoneButtonVisible(false);
		view.setCallBySecondaryTelephoneButtonVisible(false);
		view.setPrepareSmsByGSMButtonVisible(false);
		view.setPrepareSmsByTelephoneButtonVisible(false);
		view.setPrepareSmsBySecondaryTelephoneButtonVisible(false);
		view.setCheckInOutButtonVisible(showCheckInOutOption);
		view.setRefreshAttachmentsStateOnlineButtonVisible(false);
	}
	
	/**
	 * On marina master, the balances follow FINANCE_VIEW. The foreign balance field is also hidden
	 * when the home currency equals the owner's currency after trimming and upper-casing; for
	 * example, "eur" and "EUR " count as equal. The group balance needs the locations module and
	 * the GROUP_BALANCE right. On the portal every balance field is shown.
	 */
	private void setOwnerBalanceFieldsVisibility() {
		if(getProxy().isMarinaMaster()) {
			boolean rightFinanceView = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
			boolean marinaLocationsModule = getEjbProxy().getSettings().isMarinaLocationsModule(false);
			view.setSaldakontiSitFieldVisible(rightFinanceView);
			view.setSaldakontiDemFieldVisible(rightFinanceView && !StringUtils.areTrimmedUpperStrEql(getEjbProxy().getSettings().getHomeCurrency(false), currencyRateData.getCurrency()));
			view.setGroupBalanceFieldVisible(marinaLocationsModule && getProxy().doesUserHaveRight(RightsPravica.GROUP_BALANCE));
			view.setOutstandingVouchersFieldVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_VOUCHERS));
			view.setTotalReceivedInvoicesFieldVisible(rightFinanceView);
			view.setSaldakontiKomFieldVisible(rightFinanceView);
		}else {
			view.setSaldakontiSitFieldVisible(true);
			view.setSaldakontiDemFieldVisible(true);
			view.setGroupBalanceFieldVisible(true);
			view.setOutstandingVouchersFieldVisible(true);
			view.setTotalReceivedInvoicesFieldVisible(true);
			view.setSaldakontiKomFieldVisible(true);
		}
	}
	
	/**
	 * Any non-master application takes the portal branch here. setFieldsVisibility() instead
	 * checks isMarinaMasterPortal() explicitly.
	 */
	private void setMenuOptionsVisibility() {
		if(getProxy().isMarinaMaster()) {
			setMenuOptionsVisibilityForMarinaMaster();
		}else {
			setMenuOptionsVisibilityForMarinaMasterPortal();
		}
	}
	
	/**
	 * Menu options follow user rights and module settings. The reports option needs the user to be
	 * able to view at least one LASTNIK report. Both store options need the store module and the
	 * BLAGAJNA right. Online induction appears only when a questionnaire of that type exists for
	 * the current location.
	 */
	private void setMenuOptionsVisibilityForMarinaMaster() {
		boolean showFinancialDocuments = getEjbProxy().getSettings().isAutomaticInvoicesStatement(false);
		boolean rightLastnik = getProxy().doesUserHaveRight(RightsPravica.LASTNIK);
		boolean rightBelezke = getProxy().doesUserHaveRight(RightsPravica.BELEZKE);
		boolean rightFinance = getProxy().doesUserHaveRight(RightsPravica.FINANCE);
		boolean warehouseModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WAREHOUSE_MODULE, false);
		boolean rightOwnerReport = getEjbProxy().getReportCategory().canUserViewAnyReportForProgram(
				getProxy().getNuser(), Kategorije.ProgramType.LASTNIK);
		boolean storeModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.STORE_MODULE, false);
		boolean rightStore = getProxy().doesUserHaveRight(RightsPravica.BLAGAJNA);
		boolean rightScMain = getProxy().doesUserHaveRight(RightsPravica.SC_MAIN);
		boolean rightAttachments = getProxy().doesUserHaveRight(RightsPravica.ATTACHMENTS);
		boolean rightMergeOwners = getProxy().doesUserHaveRight(RightsPravica.MERGE_OWNERS);
		boolean accessControlModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ACCESS_CONTROL_MODULE, false);
		boolean onlineInductionQuestionnaire = getEjbProxy().getQuestionnaire().isAnyQuestionnairePresentByTypeAndLocation(
				QuestionnaireType.Type.ONLINE_INDUCTION, getProxy().getLocationId());
		
		view.setCertificatesOptionVisible(rightScMain);
		view.setDetailsOptionVisible(rightLastnik);
		view.setFilesOptionVisible(true);
		view.setOwnerInvoicesOptionVisible(rightFinance);
		view.setWorkOrdersOptionVisible(warehouseModule);
		view.setOpenServicesOptionVisible(true);
		view.setClosedServicesOptionVisible(true);
		view.setProformaInvoicesOptionVisible(true);
		view.setFinancialDocumentsOptionVisible(showFinancialDocuments);
		view.setCRMMainOptionVisible(true);
		view.setAddBoatOptionVisible(true);
		view.setQuestionnairesOptionVisible(true);
		view.setNotesOptionVisible(rightBelezke);
		view.setSignatureOptionVisible(true);
		view.setCardsOptionVisible(true);
		view.setVouchersOptionVisible(getProxy().doesUserHaveRight(RightsPravica.VOUCHERS));
		view.setAccessesOptionVisible(accessControlModule);
		view.setCreditLimitsOptionVisible(true);
		view.setSubleaseOptionVisible(true);
		view.setBerthOwnerOptionVisible(true);
		view.setInsurancesOptionVisible(true);
		view.setStatementsOfAccountsOptionVisible(rightFinance);
		view.setAssignAttachmentOptionVisible(rightAttachments);
		view.setAttachmentsOptionVisible(rightAttachments);
		view.setBoatContactsOptionVisible(true);
		view.setOnlineInductionOptionVisible(onlineInductionQuestionnaire);
		view.setOwnerReportsOptionVisible(rightOwnerReport);
		view.setStoreRegisterInvoiceOptionVisible(storeModule && rightStore);
		view.setStoreInvoiceByPostOptionVisible(storeModule && rightStore);
		view.setMergeOwnersOptionVisible(rightMergeOwners);
	}
	
	/**
	 * Only details, files, invoices, work orders, services, proforma invoices, financial
	 * documents, CRM and questionnaires follow portal settings. The signature option is always
	 * shown, and every other option is always hidden.
	 */
	private void setMenuOptionsVisibilityForMarinaMasterPortal() {
		boolean showFinancialDocuments = getEjbProxy().getSettings().isAutomaticInvoicesStatement(false);
		boolean showOwnerForm = getEjbProxy().getSettings().isPortalOwnerFormShowForm(false);
		boolean showFiles = getProxy().getEjbProxy().getSettings().isPortalOwnerShowFiles(false);
		boolean showInvoices = getProxy().getEjbProxy().getSettings().isPortalOwnerShowInvoices(false);
		boolean showWorkOrders = getProxy().getEjbProxy().getSettings().isPortalOwnerShowWorkOrders(false);
		boolean showServices = getProxy().getEjbProxy().getSettings().isPortalOwnerShowServices(false);
		boolean showProformaInvoices = getProxy().getEjbProxy().getSettings().isPortalOwnerShowProformaInvoices(false);
		
		view.setCertificatesOptionVisible(false);
		view.setDetailsOptionVisible(showOwnerForm);
		view.setFilesOptionVisible(showFiles);
		view.setOwnerInvoicesOptionVisible(showInvoices);
		view.setWorkOrdersOptionVisible(showWorkOrders);
		view.setOpenServicesOptionVisible(showServices);
		view.setClosedServicesOptionVisible(showServices);
		view.setProformaInvoicesOptionVisible(showProformaInvoices);
		view.setFinancialDocumentsOptionVisible(showFinancialDocuments);
		view.setCRMMainOptionVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_OWNER_SHOW_CRM));
		view.setAddBoatOptionVisible(false);
		view.setQuestionnairesOptionVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_OWNER_SHOW_QUESTIONNAIRES));
		view.setNotesOptionVisible(false);
		view.setSignatureOptionVisible(true);
		view.setCardsOptionVisible(false);
		view.setVouchersOptionVisible(false);
		view.setAccessesOptionVisible(false);
		view.setCreditLimitsOptionVisible(false);
		view.setSubleaseOptionVisible(false);
		view.setBerthOwnerOptionVisible(false);
		view.setInsurancesOptionVisible(false);
		view.setStatementsOfAccountsOptionVisible(false);
		view.setAssignAttachmentOptionVisible(false);
		view.setAttachmentsOptionVisible(false);
		view.setBoatContactsOptionVisible(false);
		view.setOnlineInductionOptionVisible(false);
		view.setOwnerReportsOptionVisible(false);
		view.setStoreRegisterInvoiceOptionVisible(false);
		view.setStoreInvoiceByPostOptionVisible(false);
		view.setMergeOwnersOptionVisible(false);
	}
	
	/**
	 * This reads the latest PORTRET file and the latest SIGNATURE file for this record. Each is
	 * resized by the image EJB with its extension and the numbers 376 and 180. When no file
	 * exists, null is passed, so the view can clear that image.
	 */
	private void refreshImages() {
		DatotekeKupcev lastOwnerMainImageFile = getProxy().getEjbProxy().getOwnerFile().getLastDatotekeKupcevByIdLastnikaAndVrsta(getMarinaProxy(),
				kupci.getId(), NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.PORTRET.getCode());
		if(lastOwnerMainImageFile == null) {
			view.refreshMainOwnerImage(null);
		}else {
			FileByteData ownerImageByteData = lastOwnerMainImageFile.getFileData();
			byte[] ownerImageByteDataResized = getProxy().getEjbProxy().getImage().resizeImageByteData(ownerImageByteData.getFileData(), lastOwnerMainImageFile.getKoncnica(), 376, 180);
			view.refreshMainOwnerImage(ownerImageByteDataResized);
		}
		DatotekeKupcev lastOwnerSignatureImageFile = getProxy().getEjbProxy().getOwnerFile().getLastDatotekeKupcevByIdLastnikaAndVrsta(getMarinaProxy(),
				kupci.getId(), NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.SIGNATURE.getCode());
		if(lastOwnerSignatureImageFile == null) {
			view.refreshSignatureImage(null);
		}else {
			FileByteData signatureImageByteData = lastOwnerSignatureImageFile.getFileData();
			byte[] signatureImageByteDataResized = getProxy().getEjbProxy().getImage().resizeImageByteData(signatureImageByteData.getFileData(), lastOwnerSignatureImageFile.getKoncnica(), 376, 180);
			view.refreshSignatureImage(signatureImageByteDataResized);
		}
	}
	
	/**
	 * This flips the state. A record read as checked in is sent NO, otherwise it is sent YES. The
	 * button is disabled around the EJB call and enabled again after it. The caption is recomputed
	 * from kupci afterwards, so it changes only if checkInOut updates this same instance.
	 * RefreshCheckInOutEvent is then posted on the global bus for other views.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.CheckInOutEvent event) {
		view.setCheckInOutButtonEnabled(false);
		if(StringUtils.getBoolFromStr(kupci.getCheckin(), true)) {
			getProxy().getEjbProxy().getKupci().checkInOut(getProxy().getMarinaProxy(), kupci, null, YesNoKey.NO.engVal());
		}else {
			getProxy().getEjbProxy().getKupci().checkInOut(getProxy().getMarinaProxy(), kupci, null, YesNoKey.YES.engVal());
		}
		refreshCheckInOutButton();
		view.setCheckInOutButtonEnabled(true);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		getGlobalEventBus().post(new OwnerEvents.RefreshCheckInOutEvent());
	}
	
	/**
	 * This opens the invoice manager on this record's open documents and passes this class as the
	 * caller.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowInvoiceManagerViewEvent event) {
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontIdKupca(kupci.getId());
		saldkontFilterData.setShowOpenDocuments(true);
		view.showInvoiceManagerView(saldkontFilterData, getClass());
	}
	
	/**
	 * This opens the work order manager filtered only by this record's id, with no type or status
	 * set.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderManagerViewEvent event) {
		VMDeNa mDeNaFilterData = new VMDeNa();
		mDeNaFilterData.setIdLastnika(kupci.getId());
		view.showWorkOrderManagerView(mDeNaFilterData);
	}
	
	/**
	 * On marina master, the form opens only with the LASTNIK right and otherwise shows a warning.
	 * On the portal it opens only when the portal form setting is on, and otherwise does nothing.
	 * Both paths pass a fresh database read rather than the cached kupci.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerFormViewEvent event) {
		if(getProxy().isMarinaMaster()) {
			if(getProxy().doesUserHaveRight(RightsPravica.LASTNIK)) {
				view.showOwnerFormView(getProxy().getEjbProxy().getEntityManager().find(Kupci.class, kupci.getId()));
			}else {
				view.showWarning(getProxy().getTranslation("INSUFFICIENT_PRIVILEGES_FOR_THIS_OPTION"));
			}
		}else {
			if(getEjbProxy().getSettings().isPortalOwnerFormShowForm(false)) {
				Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, kupci.getId());
				view.showOwnerFormView(owner);	
			}
		}
	}
	
	/**
	 * After reloading its own data, the presenter re-posts the same event on the global bus, so
	 * views outside this presenter also see the edit.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.EditKupciSuccessEvent event) {
		refreshOwnerData();
		getGlobalEventBus().post(event);
	}
	
	/**
	 * The record is reloaded through the entity manager, then the colour, the form binding and the
	 * notes are refreshed, and fields are disabled again. Balances, contracts, berths and images
	 * are not refreshed here; handlers that need them call those refresh methods themselves.
	 */
	private void refreshOwnerData() {
		kupci = getProxy().getEjbProxy().getEntityManager().find(Kupci.class, kupci.getId());
		colorizeForm();
		view.setKupciFormDataSource(kupci);
		refreshNotes();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * This opens only on marina master with the BELEZKE right. The notes filter is keyed by this
	 * record's id, and the caller class is passed along.
	 */
	@Subscribe
	public void handleEvent(OwnerNoteEvents.ShowOwnerNotesManagerViewEvent event) {
		if(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.BELEZKE)) {
			VKupcibelezke kupcibelezkeFilterData = new VKupcibelezke();
			kupcibelezkeFilterData.setIdkupca(kupci.getId());
			view.showOwnerNotesManagerView(getClass(), kupcibelezkeFilterData);
		}
	}
	
	/**
	 * This reloads only the notes text after a note is saved.
	 */
	@Subscribe
	public void handleEvent(OwnerNoteEvents.OwnerNoteWriteToDBSuccessEvent event) {
		refreshNotes();
	}
	
	/**
	 * The action group's visibility is set to the opposite of isToggle(). For example, a toggle of
	 * true hides the OWNER_SERVICE_ACTIONS group.
	 */
	@Subscribe
	public void handleEvent(ToggleEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), OWNER_BASIC_ACTIONS)) {
			view.setOwnerBasicActionsVisible(!event.isToggle());
		}else if(StringUtils.areTrimmedStrEql(event.getId(), OWNER_BASIC_COMMERCIAL_ACTIONS)) {
			view.setOwnerBasicCommercialActionsVisible(!event.isToggle());
		}else if(StringUtils.areTrimmedStrEql(event.getId(), OWNER_WORK_ORDER_ACTIONS)) {
			view.setOwnerWorkOrderActionsVisible(!event.isToggle());
		}else if(StringUtils.areTrimmedStrEql(event.getId(), OWNER_CONTRACT_ACTIONS)) {
			view.setOwnerContractActionsVisible(!event.isToggle());
		}else if(StringUtils.areTrimmedStrEql(event.getId(), OWNER_SERVICE_ACTIONS)) {
			view.setOwnerServiceActionsVisible(!event.isToggle());
		}else if(StringUtils.areTrimmedStrEql(event.getId(), OWNER_ATTACHMENT_ACTIONS)) {
			view.setOwnerAttachmentActionsVisible(!event.isToggle());
		}
	}
	
	/**
	 * This opens the contract manager on this record's open contracts, with this class set as the
	 * caller.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowMPogodbeSearchViewForOwnerEvent event) {
		VPogodbe mPogodbeFilterData = new VPogodbe();
		mPogodbeFilterData.setCallerClass(getClass());
		mPogodbeFilterData.setIdLastnika(kupci.getId());
		mPogodbeFilterData.setListOpenContracts(true);
		view.showContractManagerView(mPogodbeFilterData);
	}
	
	/**
	 * The event flag picks the branch: open services use the uninvoiced filter, and closed
	 * services use the invoiced filter.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceManagerViewEvent event) {
		if(event.isOpen()) {
			showOpenServices();
		}else {
			showClosedServices();
		}
	}
	
	/**
	 * With the default parameters only the owner id is carried. The overload below lets callers
	 * pass their own parameter data while the filter stays on open services.
	 */
	public void showOpenServices() {
		showOpenServices(getServiceParamData());
	}
	
	private VStoritve getServiceParamData() {
		VStoritve serviceParamData = new VStoritve();
		serviceParamData.setIdLastnika(kupci.getId());
		return serviceParamData;
	}
	
	public void showOpenServices(VStoritve serviceParamData) {
		VStoritve serviceFilterData = getServiceFilterData(false);
		view.showServiceManagerView(serviceFilterData, serviceParamData);
	}
	
	/**
	 * The invoiced flag is the only difference between open (false) and closed (true). Both also
	 * set the marina filter, the default row count and select-all.
	 */
	private VStoritve getServiceFilterData(boolean invoiced) {
		VStoritve mStoritveFilterData = new VStoritve();
		mStoritveFilterData.setIdLastnika(kupci.getId());
		mStoritveFilterData.setmStoritveInvoiced(invoiced);
		mStoritveFilterData.setMarinaAsFilterValue(true);
		mStoritveFilterData.setNumberOfRows(Config.DEFAULT_NUM_OF_TABLE_ROWS);
		mStoritveFilterData.setSelectAllServices(true);
		return mStoritveFilterData;
	}
	
	/**
	 * This is the closed-services counterpart of showOpenServices(), with the invoiced filter and
	 * the default owner parameter data.
	 */
	public void showClosedServices() {
		VStoritve serviceFilterData = getServiceFilterData(true);
		VStoritve serviceParamData = getServiceParamData();
		view.showServiceManagerView(serviceFilterData, serviceParamData);
	}
	
	/**
	 * This lists only offers for this record that are still OPEN.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowOfferManagerViewEvent event) {
		VMDeNa mDeNaFilterData = new VMDeNa();
		mDeNaFilterData.setIdLastnika(kupci.getId());
		mDeNaFilterData.setType(MDeNa.WorkOrderType.OFFER.getCode());
		mDeNaFilterData.setConfirmed(MDeNa.ConfirmedType.OPEN.getCode());
		view.showOfferManagerView(mDeNaFilterData);
	}
	
	/**
	 * This opens the file manager filtered by this record's id.
	 */
	@Subscribe
	public void handleEvent(OwnerFileEvents.ShowOwnerFileManagerViewEvent event) {
		VDatotekeKupcev datotekeKupcevFilterData = new VDatotekeKupcev();
		datotekeKupcevFilterData.setIdKupca(kupci.getId());
		view.showOwnerFileManagerView(datotekeKupcevFilterData);
	}
	
	/**
	 * Saving a file may add a new portrait or signature, so both images are read again.
	 */
	@Subscribe
	public void handleEvent(OwnerFileEvents.OwnerFileWriteToDBSuccessEvent event) {
		refreshImages();
	}
	
	/**
	 * Deleting a file may remove the latest portrait or signature, so both images are read again
	 * and cleared when none is left.
	 */
	@Subscribe
	public void handleEvent(OwnerFileEvents.DeleteOwnerFileEvent event) {
		refreshImages();
	}
	
	@Subscribe
	public void handleEvent(STCEvents.OwnerCertificates event) {
		view.showOwnerCertificatesView(kupci.getId());
	}
	
	/**
	 * This opens the extract manager for this record's id, with this class passed as the caller.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowInvoiceExtractManagerViewEvent event) {
		VSaldkontIzpisek saldkontIzpisekFilterData = new VSaldkontIzpisek();
		saldkontIzpisekFilterData.setSiIdKupca(kupci.getId());
		view.showInvoiceExtractManagerView(saldkontIzpisekFilterData, getClass());
	}
	
	@Subscribe
	public void handleEvent(OwnerCRMEvents.ShowOwnerCRMMainViewEvent event) {
		view.showOwnerCRMView(kupci.getId(), new Kupci(), false);
	}
	
	@Subscribe
	public void handleEvent(OwnerCRMEvents.OwnerCRMMainViewCloseEvent event) {
		requeryOwnerAndRefreshData();
	}
	
	/**
	 * The record is read once through findEntity and again inside refreshOwnerData() through the
	 * entity manager. The kupci field ends up holding the second read.
	 */
	private void requeryOwnerAndRefreshData() {
		kupci = getEjbProxy().getUtils().findEntity(Kupci.class, kupci.getId());
		refreshOwnerData();
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		refreshWorkOrdersAndServices();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceServicesSuccessEvent event) {
		refreshWorkOrdersAndServices();
	}
	
	@Subscribe
	public void handleEvent(OwnerCorrespondenceEvents.ShowOwnerCorrespondenceManagerViewEvent event) {
		if(!getProxy().isMarinaMaster()) {
			return;
		}
		VKupciCorrespondence kupciCorrespondenceFilterData = new VKupciCorrespondence();
		kupciCorrespondenceFilterData.setIdKupca(kupci.getId());
		view.showOwnerCorrespondenceManagerView(kupciCorrespondenceFilterData);
	}
	
	/**
	 * At most two vessels are requested (rows 0 to 2), which is just enough to tell one vessel
	 * from several. Two results open the overview list with the same filter, one result opens that
	 * vessel's info, and no result does nothing.
	 */
	@Subscribe
	public void handleEvent(VesselInfoEvents.ShowVesselInfoViewEvent event) {
		VPlovila plovilaFilterData = getPlovilaFilterDataForVesselList();
		List<VPlovila> vesselList = getEjbProxy().getPlovila().getPlovilaFilterResultList(getMarinaProxy(), 0, 2, plovilaFilterData, null);
		if(!Utils.isNullOrEmpty(vesselList)) {
			if(vesselList.size() > 1) {
				view.showVesselOverviewView(plovilaFilterData);
			}else {
				view.showVesselOwnerInfoView(vesselList.get(0).getId());
			}
		}
	}
	
	/**
	 * On the portal with PORTAL_SHOW_ONLY_ACTIVE_BOATS on, only active vessels count. On marina
	 * master all vessels of this record count.
	 */
	private VPlovila getPlovilaFilterDataForVesselList() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdLastnika(kupci.getId());
		if(getProxy().isMarinaMasterPortal() && 
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_SHOW_ONLY_ACTIVE_BOATS, false)) {
			plovilaFilterData.setAct(YesNoKey.YES.engVal());
		}
		return plovilaFilterData;
	}
	
	/**
	 * This matches when the target class is VPlovila or one of its supertypes, and a null
	 * selection is ignored. The selected row's vessel info is then opened.
	 */
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VPlovila.class)) {
			doActionOnVesselSelected((VPlovila) event.getSelectedBean());
		}
	}
	
	private void doActionOnVesselSelected(VPlovila plovila) {
		view.showVesselOwnerInfoView(plovila.getId());
	}
	
	/**
	 * This opens the vessel insert view for this record, with null passed as the second argument.
	 */
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInsertView event) {
		view.showVesselOwnerInsertView(kupci.getId(), null);
	}
	
	/**
	 * After a contract is saved, the contract block is recomputed so the chosen contract and its
	 * colour reflect the change.
	 */
	@Subscribe
	public void handleEvent(ContractEvents.ContractWriteToDBSuccessEvent event) {
		refreshContractData();
	}
	
	/**
	 * When the event carries no questionnaire type, the type filter is set to null. Otherwise its
	 * code is used.
	 */
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView event) {
		VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData = new VQuestionnaireAnswerMaster();
		questionnaireAnswerMasterFilterData.setIdLastnika(kupci.getId());
		questionnaireAnswerMasterFilterData.setQuestionnaireType(Objects.nonNull(event.getQuestionnaireType()) ? 
				event.getQuestionnaireType().getCode() : null);
		view.showQuestionnaireAnswerMasterManagerView(questionnaireAnswerMasterFilterData);
	}
	
	/**
	 * Only the balances are refreshed when the offer manager closes.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.OfferManagerViewCloseEvent event) {
		refreshOwnerBalanceData();
	}
	
	/**
	 * Closing the work order manager can change both work orders and balances, so both are
	 * refreshed.
	 */
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderManagerViewCloseEvent event) {
		refreshWorkOrdersAndServices();
		refreshOwnerBalanceData();
	}
	
	/**
	 * This refreshes the same two parts as for work orders, after the service manager closes.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceManagerViewCloseEvent event) {
		refreshWorkOrdersAndServices();
		refreshOwnerBalanceData();
	}
	
	/**
	 * This refreshes the same two parts, with balances first, after the invoice manager closes.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceManagerViewCloseEvent event) {
		refreshOwnerBalanceData();
		refreshWorkOrdersAndServices();
	}
	
	/**
	 * All balance rows for this record are loaded, and the EJB picks the one for the current
	 * marina context. When none matches, an empty VKupciBalance is used, so its getters feed nulls
	 * onward. The deposit and vouchers become zero through zeroIfNull, and the other amounts pass
	 * through getFinalOwnerBalance. The group balance is computed over all rows, not only the
	 * picked one. Colouring runs last, on the same data.
	 */
	private void refreshOwnerBalanceData() {
		List<VKupciBalance> ownerBalances = getEjbProxy().getOwnerBalance().getOwnerBalances(kupci.getId());
		VKupciBalance ownerBalance = getEjbProxy().getOwnerBalance().getOwnerBalanceFromBalances(getMarinaProxy(), ownerBalances);
		if(Objects.isNull(ownerBalance)) {
			ownerBalance = new VKupciBalance();
		}
		view.setDepositValueFieldValue(NumberUtils.zeroIfNull(ownerBalance.getDeposit()));
		view.setSaldakontiSitFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(ownerBalance.getSaldakontiSit()));
		view.setSaldakontiDemFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(ownerBalance.getSaldakontiDem()));
		view.setGroupBalanceFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(
				getEjbProxy().getOwnerBalance().calculateOwnerGroupBalanceFromBalances(ownerBalances)));
		view.setOutstandingVouchersFieldValue(NumberUtils.zeroIfNull(ownerBalance.getOutstandingVouchers()));
		view.setTotalReceivedInvoicesFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(ownerBalance.getReceivedBalance()));
		view.setSaldakontiKomFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(ownerBalance.getCommercialBalance()));
		colorizeFormForOwnerBalanceData(ownerBalances, ownerBalance);
	}
	
	/**
	 * This opens the signature form with this record's id and the save flag set.
	 * SignatureWriteSuccessEvent then refreshes the images.
	 */
	@Subscribe
	public void handleEvent(SignatureEvents.ShowSignatureFormViewEvent event) {
		CommonParam commonParam = new CommonParam.Builder().setIdKupca(kupci.getId()).setSave(true).build();
		view.showSignatureFormView(commonParam);
	}
	
	/**
	 * This reloads images so the latest SIGNATURE file is shown.
	 */
	@Subscribe
	public void handleEvent(SignatureEvents.SignatureWriteSuccessEvent event) {
		refreshImages();
	}
	
	/**
	 * This opens the card manager for all of this record's cards, not only active ones.
	 */
	@Subscribe
	public void handleEvent(CardEvents.ShowCardManagerViewEvent event) {
		VNcard cardFilterData = new VNcard();
		cardFilterData.setIdLastnika(kupci.getId());
		view.showCardManagerView(cardFilterData);
	}
	
	/**
	 * Cards can change balances, so both the card field and the balances are refreshed.
	 */
	@Subscribe
	public void handleEvent(CardEvents.CardManagerViewCloseEvent event) {
		refreshOwnerCards();
		refreshOwnerBalanceData();
	}
	
	/**
	 * This opens only with the VOUCHERS right. The event's main type selects which vouchers are
	 * listed.
	 */
	@Subscribe
	public void handleEvent(VoucherEvents.ShowVoucherManagerViewEvent event) {
		if(getProxy().doesUserHaveRight(RightsPravica.VOUCHERS)) {
			showVoucherManagerView(event.getMainType());
		}
	}
	
	private void showVoucherManagerView(VoucherType.Type type) {
		VVoucher voucherFilterData = new VVoucher();
		voucherFilterData.setTypeType(type.getCode());
		voucherFilterData.setIdLastnika(kupci.getId());
		view.showVoucherManagerView(voucherFilterData);
	}
	
	/**
	 * Vouchers affect the outstanding vouchers amount, so the balances are refreshed.
	 */
	@Subscribe
	public void handleEvent(VoucherEvents.VoucherManagerViewCloseEvent event) {
		refreshOwnerBalanceData();
	}
	
	/**
	 * This opens the access manager for all of this record's accesses. On close, only the access
	 * field is refreshed.
	 */
	@Subscribe
	public void handleEvent(AccessDataEvents.ShowAccessDataManagerViewEvent event) {
		VAccessData accessDataFilterData = new VAccessData();
		accessDataFilterData.setKupciId(kupci.getId());
		view.showAccessDataManagerView(accessDataFilterData);
	}
	
	@Subscribe
	public void handleEvent(AccessDataEvents.AccessDataManagerViewCloseEvent event) {
		refreshOwnerAccesses();
	}
	
	/**
	 * This opens the credit limit manager for this record's id.
	 */
	@Subscribe
	public void handleEvent(CreditLimitEvents.ShowCreditLimitManagerViewEvent event) {
		VCreditLimit creditLimitFilterData = new VCreditLimit();
		creditLimitFilterData.setIdLastnika(kupci.getId());
		view.showCreditLimitManagerView(creditLimitFilterData);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ShowEmailFormViewEvent event) {
		view.showEmailFormView(new Email(), null, false, true, Arrays.asList(kupci.getId()));
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsFormViewEvent event) {
		view.showSmsFormView(new Sms(), Arrays.asList(kupci.getId()));
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthSubleaseManagerViewEvent event) {
		VBerthSublease berthSubleaseFilterData = new VBerthSublease();
		berthSubleaseFilterData.setIdLastnika(kupci.getId());
		view.showBerthSubleaseManagerView(berthSubleaseFilterData);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthOwnerManagerViewEvent event) {
		VBerthOwner berthOwnerFilterData = new VBerthOwner();
		berthOwnerFilterData.setIdLastnika(kupci.getId());
		view.showBerthOwnerManagerView(berthOwnerFilterData);
	}
	
	@Subscribe
	public void handleEvent(InsuranceEvents.ShowInsuranceManagerViewEvent event) {
		VInsurance insuranceFilterData = new VInsurance();
		insuranceFilterData.setIdLastnika(kupci.getId());
		view.showInsuranceManagerView(insuranceFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent event) {
		VKupciCreditCard kupciCreditCardFilterData = new VKupciCreditCard();
		kupciCreditCardFilterData.setIdKupca(kupci.getId());
		view.showOwnerCreditCardManagerView(kupciCreditCardFilterData);
	}
	
	/**
	 * This opens only with the FINANCE right, using the filter from getSaldkontFilterData().
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowSaldkontManagerViewEvent event) {
		if(getProxy().doesUserHaveRight(RightsPravica.FINANCE)) {
			showSaldkontManagerView();
		}
	}
	
	private void showSaldkontManagerView() {
		view.showSaldkontManagerView(getSaldkontFilterData());
	}

	/**
	 * The filter shows open documents for this record, with the default "date to" flag set. The
	 * deposits handler reuses it and adds deposit flags.
	 */
	private VSaldkont getSaldkontFilterData() {
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontIdKupca(kupci.getId());
		saldkontFilterData.setShowOpenDocuments(true);
		saldkontFilterData.setShowDefaultDatumDo(true);
		return saldkontFilterData;
	}
	
	/**
	 * This opens the close view only with the FINANCE right. Its parameter carries only this
	 * record's id.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowSaldkontCloseViewEvent event) {
		if(getProxy().doesUserHaveRight(RightsPravica.FINANCE)) {
			showSaldkontCloseView();
		}
	}
	
	private void showSaldkontCloseView() {
		VSaldkont saldkontParamData = getSaldkontParamDataForSaldkontClose();
		view.showSaldkontCloseView(saldkontParamData);
	}
	
	private VSaldkont getSaldkontParamDataForSaldkontClose() {
		VSaldkont saldkontParamData = new VSaldkont();
		saldkontParamData.setSaldkontIdKupca(kupci.getId());
		return saldkontParamData;
	}
	
	/**
	 * The filter is the same as for the saldkont manager, but with the deposit filter on and
	 * deposit exclusion off.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowDepositsEvent event) {
		VSaldkont saldkontFilterData = getSaldkontFilterData();
		saldkontFilterData.setFilterDeposits(true);
		saldkontFilterData.setExcludeDeposits(false);
		view.showSaldkontManagerView(saldkontFilterData);
	}
	
	/**
	 * This opens only with the GROUP_BALANCE right, on all balance rows for this record.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerBalanceManagerViewEvent event) {
		if(getProxy().doesUserHaveRight(RightsPravica.GROUP_BALANCE)) {
			showOwnerBalanceManagerView();
		}
	}
	
	private void showOwnerBalanceManagerView() {
		VKupciBalance kupciBalanceFilterData = new VKupciBalance();
		kupciBalanceFilterData.setKupciId(kupci.getId());
		view.showOwnerBalanceManagerView(kupciBalanceFilterData);
	}
	
	/**
	 * Closing the saldkont manager reloads the record itself as well as the balances and work
	 * orders, since postings can change all three.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontManagerViewCloseEvent event) {
		refreshOwnerData();
		refreshOwnerBalanceData();
		refreshWorkOrdersAndServices();
	}
	
	/**
	 * This opens only on marina master with the ATTACHMENTS right. Vessel id 0L is the same value
	 * used for owner-level attachments elsewhere in this class.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentDetailManagerViewEvent event) {
		if(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.ATTACHMENTS)) {
			VPriklj prikljFilterData = new VPriklj();
			prikljFilterData.setIdLastnika(kupci.getId());
			prikljFilterData.setIdPlovila(0L);
			view.showAttachmentDetailManagerView(prikljFilterData);
		}
	}
	
	/**
	 * This works only on marina master. When exactly one parent link was loaded, this view closes
	 * and the parent's info view opens, using that link's idLastnika. When there are zero or
	 * several links, or the list was never loaded because the field is hidden, the contact-person
	 * manager opens filtered to this record's parents.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerParentEvent event) {
		if(getProxy().isMarinaMaster()) {
			if(Objects.nonNull(parentCustomers) && parentCustomers.size() == 1) {
				view.closeView();
				view.showOwnerInfoView(parentCustomers.get(0).getIdLastnika());
			}else {
				showOwnerContactPersonManagerView(true);
			}
		}
	}
	
	/**
	 * The detail manager can invoice attachments, so work orders and services are refreshed along
	 * with the local attachment field. The online state is not refreshed.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentDetailManagerViewCloseEvent event) {
		refreshWorkOrdersAndServices();
		refreshAttachmentsLocal();
	}
	
	/**
	 * This lists free attachments with selection confirmation on. The chosen row comes back as
	 * ConfirmAttachmentSelectionEvent.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentManagerViewEvent event) {
		view.showAttachmentManagerView(getNnprikljFilterData());
	}

	private VNnpriklj getNnprikljFilterData() {
		VNnpriklj nnprikljFilterData = new VNnpriklj();
		nnprikljFilterData.setFree(true);
		nnprikljFilterData.setConfirmSelection(true);
		return nnprikljFilterData;
	}
	
	/**
	 * The attachment is assigned to this record with vessel 0L, stamped with the database time as
	 * its extDate, and opened in the assignment form. The AttachmentWriteToDBSuccessEvent handler
	 * below refreshes the field.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.ConfirmAttachmentSelectionEvent event) {
		Nnpriklj nnpriklj = getEjbProxy().getAttachments().getNnprikljByIdAndAssignOwnerAndBoat(
				event.getAttachment().getNnprikljId(), kupci.getId(), 0L);
		nnpriklj.setExtDate(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
		view.showAttachmentAssignmentFormView(nnpriklj);
	}
	
	/**
	 * This rebuilds the uninvoiced attachment description after an attachment is saved.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentWriteToDBSuccessEvent event) {
		refreshAttachmentsLocal();
	}
	
	/**
	 * The online state is updated first, then the local field is rebuilt.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.RefreshAttachmentsStateOnlineEvent event) {
		refreshAttachmentsOnlineAndLocal();
	}
	
	/**
	 * The event decides which side of the link is listed: parents or this record's own contacts.
	 */
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent event) {
		showOwnerContactPersonManagerView(event.isShowParentContacts());
	}
	
	/**
	 * true filters by idOsebe, giving the links where this record is the contact person, as in
	 * getParentCustomersForOwner(). false filters by idLastnika, giving this record's own
	 * contacts.
	 */
	private void showOwnerContactPersonManagerView(boolean showParentContacts) {
		VKontOsbLastnik kontOsbLastnikFilterData = new VKontOsbLastnik();
		if(showParentContacts) {
			kontOsbLastnikFilterData.setIdOsebe(kupci.getId());
		}else {
			kontOsbLastnikFilterData.setIdLastnika(kupci.getId());
		}
		view.showOwnerContactPersonManagerView(kontOsbLastnikFilterData);
	}
	
	@Subscribe
	public void handleEvent(VesselContactPersonEvents.ShowVesselContactPersonManagerViewEvent event) {
		view.showVesselContactPersonManagerView(getKontOsbPlovilaFilterData());
	}

	/**
	 * This filters vessel contact links by this record as the person, with insertBoatsForOwner
	 * set.
	 */
	private VKontOsbPlovila getKontOsbPlovilaFilterData() {
		VKontOsbPlovila kontOsbPlovilaFilterData = new VKontOsbPlovila();
		kontOsbPlovilaFilterData.setIdOsebe(kupci.getId());
		kontOsbPlovilaFilterData.setInsertBoatsForOwner(true);
		return kontOsbPlovilaFilterData;
	}
	
	/**
	 * This runs only on marina master; on the portal the event is ignored.
	 */
	@Subscribe
	public void handleEvent(FolderEvents.ShowFolderManagerViewEvent event) {
		if(!getProxy().isMarinaMaster()) {
			return;
		}
		view.showFolderManagerView(getMapeFilterData());
	}
	
	/**
	 * The vessel id is 0L, matching the owner-level folder lookup in getCurrentFolder().
	 */
	private VMape getMapeFilterData() {
		VMape mapeFilterData = new VMape();
		mapeFilterData.setIdPlovila(0L);
		mapeFilterData.setIdLastnika(kupci.getId());
		return mapeFilterData;
	}
	
	/**
	 * The saved folder is read again through getCurrentFolder(), so an empty Nmape is bound when
	 * none exists. Fields are then disabled again.
	 */
	@Subscribe
	public void handleEvent(FolderEvents.FolderWriteToDBSuccessEvent event) {
		view.setNmapeFormDataSource(getCurrentFolder());
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowReportSelectionViewEvent event) {
		view.showReportSelectionView(getPorocilaFilterDataForOwnerReports());
	}
	
	/**
	 * The filter selects LASTNIK-category reports referenced by OWNER type and this record's id.
	 */
	private Porocila getPorocilaFilterDataForOwnerReports() {
		Porocila porocilaFilterData = new Porocila();
		porocilaFilterData.setCategoryProgramType(Kategorije.ProgramType.LASTNIK);
		porocilaFilterData.setReferenceIdType(ReportIdType.OWNER);
		porocilaFilterData.setReferenceId(kupci.getId());
		return porocilaFilterData;
	}
	
	/**
	 * This generates the default report for this record, or shows an "object not found" warning
	 * naming the report when there is none.
	 */
	@Subscribe
	public void handleEvent(ReportEvents.ShowReportGenerateViewEvent event) {
		Porocila ownerReport = getEjbProxy().getReport().getDefaultReportForOwner(kupci.getId());
		if(Objects.nonNull(ownerReport)) {
			view.showReportGenerateFormView(ownerReport);
		}else {
			view.showWarning(getProxy().getTranslation("OBJECT_NOT_FOUND", getProxy().getTranslation("REPORT_NS")));
		}
	}
	
	/**
	 * This opens the register store invoice only with the store module on and the BLAGAJNA right.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.StoreRegisterInvoiceEvent event) {
		boolean isStoreModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.STORE_MODULE, false);
		boolean isRightRegister = getProxy().doesUserHaveRight(RightsPravica.BLAGAJNA);
		if(isStoreModule && isRightRegister) {
			view.showInvoiceServiceView(getClass(), getPaymentDataForStoreInvoice(Nknjizba.NknjizbaType.REGISTER)).showStoreView();
		}
	}
	
	/**
	 * Only the owner id is set here. The saldkont EJB fills the rest of the payment data for the
	 * given booking type.
	 */
	private PaymentData getPaymentDataForStoreInvoice(Nknjizba.NknjizbaType recordType) {
		PaymentData paramData = new PaymentData();
		paramData.setIdLastnika(kupci.getId());
		return getEjbProxy().getSaldkont().getPaymentDataForForInvoice(getMarinaProxy(), recordType, paramData);
	}
	
	/**
	 * This opens the by-post store invoice whenever the store module is on.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.StoreInvoiceByPostEvent event) {
		boolean isStoreModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.STORE_MODULE, false);
		if(isStoreModule) {
			view.showInvoiceServiceView(getClass(), getPaymentDataForStoreInvoice(Nknjizba.NknjizbaType.BY_POST)).showStoreView();
		}
	}
	
	/**
	 * The GSM number comes from the EJB, not straight from the field. A blank result sends
	 * nothing.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.CallOwnerByGSMEvent event) {
		String number = getEjbProxy().getKupci().getGsmNumberForOwner(kupci);
		if(StringUtils.isNotBlank(number)) {
			sendCallTelephoneNumberRequestForMobile(number);
		}
	}
	
	/**
	 * The request holds a single parameter, telephoneNumber. It is serialised to JSON with a
	 * default Gson and handed to the view as a string.
	 */
	private void sendCallTelephoneNumberRequestForMobile(String telephoneNumber) {
		MobileRequestData requestData = new MobileRequestData(MobileRequest.CALL_TELEPHONE_NUMBER);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("telephoneNumber", telephoneNumber));
		requestData.setParameters(paramList);	
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
	}
	
	/**
	 * This is like the GSM call, but uses the primary telephone number.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.CallOwnerByTelephoneEvent event) {
		String number = getEjbProxy().getKupci().getPrimaryTelephoneNumberForOwner(kupci);
		if(StringUtils.isNotBlank(number)) {
			sendCallTelephoneNumberRequestForMobile(number);
		}
	}
	
	/**
	 * This is like the GSM call, but uses the secondary telephone number.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.CallOwnerBySecondaryTelephoneEvent event) {
		String number = getEjbProxy().getKupci().getSecondaryTelephoneNumberForOwner(kupci);
		if(StringUtils.isNotBlank(number)) {
			sendCallTelephoneNumberRequestForMobile(number);
		}
	}
	
	/**
	 * This prepares an SMS to the GSM number with no text. A blank number sends nothing.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.PrepareSmsForOwnerByGSMEvent event) {
		String number = getEjbProxy().getKupci().getGsmNumberForOwner(kupci);
		if(StringUtils.isNotBlank(number)) {
			sendPrepareSmsRequestRequestForMobile(number, null);
		}
	}
	
	/**
	 * The request carries telephoneNumber and textContent. Every caller here passes null as the
	 * message, and a default Gson leaves null fields out of the JSON.
	 */
	private void sendPrepareSmsRequestRequestForMobile(String telephoneNumber, String message) {
		MobileRequestData requestData = new MobileRequestData(MobileRequest.PREPARE_SMS_MESSAGE);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("telephoneNumber", telephoneNumber));
		paramList.add(new MobileParamData("textContent", message));
		requestData.setParameters(paramList);	
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
	}
	
	/**
	 * This prepares an empty SMS to the primary telephone number.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.PrepareSmsForOwnerByTelephoneEvent event) {
		String number = getEjbProxy().getKupci().getPrimaryTelephoneNumberForOwner(kupci);
		if(StringUtils.isNotBlank(number)) {
			sendPrepareSmsRequestRequestForMobile(number, null);
		}
	}
	
	/**
	 * This prepares an empty SMS to the secondary telephone number.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.PrepareSmsForOwnerBySecondaryTelephoneEvent event) {
		String number = getEjbProxy().getKupci().getSecondaryTelephoneNumberForOwner(kupci);
		if(StringUtils.isNotBlank(number)) {
			sendPrepareSmsRequestRequestForMobile(number, null);
		}
	}
	
	/**
	 * This opens the merge form with this record's id as the second argument and null as the
	 * first.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerMergeFormViewEvent event) {
		view.showOwnerMergeFormView(null, kupci.getId());
	}
	
	/**
	 * This lists activity log rows for table "KUPCI" and this record's id as text.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerLogEvent event) {
		view.showActManagerView(new VAct("KUPCI", kupci.getId().toString()));
	}
	
	/**
	 * When kupci is set, the EJB computes and stores the CRN. The record is then reloaded,
	 * EditKupciSuccessEvent is posted globally and a success notice is shown. Any exception is
	 * caught, and its message is shown as an error without a reload.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.CalculateCRNForCustomerEvent event) {
		if(Objects.nonNull(kupci)) {
			try {
				getEjbProxy().getKupci().calculateAndFillCRNForOwner(getMarinaProxy(), kupci);
				refreshOwnerData();
				getGlobalEventBus().post(new OwnerEvents.EditKupciSuccessEvent());
				view.showNotification(getMarinaProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			} catch (Exception e) {
				view.showError(e.getMessage());
			}
		}else {
			view.showError("Internal error: owner not found!");
		}
	}
}
