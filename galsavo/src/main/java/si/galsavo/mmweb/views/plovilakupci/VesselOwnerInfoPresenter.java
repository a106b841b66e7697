/*
 * Drives a screen that shows one vessel together with its owner: berths, contracts, reservations,
 * balances, notes, cards, attachments, work orders and services. The constructor loads the vessel,
 * owner, form field properties and list sources, hands them to the view, then runs a fixed series
 * of refresh, colour, enable and visibility steps. After that the presenter reacts only to bus
 * events. "Show" events build filter objects from the selected vessel and owner and open other
 * views, and "close" or "success" events reload the affected parts of the screen. Many success
 * events are then re-posted on the global bus. A change to the temporary stay end date runs as its
 * own multi-step flow, which may pause on a yes/no dialog.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.GsonBuilder;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Date;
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
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.Nmaplok;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnmodel;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.enums.NntipType;
import si.galsavo.mm.enums.ReportIdType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.ViewType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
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
import si.galsavo.mmweb.events.main.EventEvents;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.LiveaboardEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.events.main.UpdateContractStatusEvent;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.rezervac.ReservationManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.ToggleEvent;

public class VesselOwnerInfoPresenter extends BasePresenter {
	
	/**
	 * Ids carried by ToggleEvent, matched in the ToggleEvent handler to collapse or expand the
	 * action groups of the screen.
	 */
	public static final String VESSEL_BASIC_ACTIONS = "VESSEL_BASIC_ACTIONS";
	public static final String VESSEL_BASIC_COMMERCIAL_ACTIONS = "VESSEL_BASIC_COMMERCIAL_ACTIONS";
	public static final String VESSEL_BASIC_WORK_ORDER_ACTIONS = "VESSEL_BASIC_WORK_ORDER_ACTIONS";	
	public static final String VESSEL_BASIC_SERVICE_ACTIONS = "VESSEL_BASIC_SERVICE_ACTIONS";
	public static final String VESSEL_TEMPORARY_BERTH_ACTIONS = "VESSEL_TEMPORARY_BERTH_ACTIONS";
	public static final String VESSEL_CONTRACT_BERTH_ACTIONS = "VESSEL_CONTRACT_BERTH_ACTIONS";
	public static final String VESSEL_RESERVATION_ACTIONS = "VESSEL_RESERVATION_ACTIONS";
	public static final String VESSEL_ATTACHMENT_ACTIONS = "VESSEL_ATTACHMENT_ACTIONS";
	
	/**
	 * Sender id of the question about updating open services. The DialogButtonClickedEvent handler
	 * uses it to resume the temporary date change once the user answers.
	 */
	public static final String OPEN_SERVICES_UPDATE_SENDER_ID = "OPEN_SERVICES_UPDATE_SENDER_ID";

	private VesselOwnerInfoView view;

	/**
	 * Stays false while the constructor runs init, so FormFieldValueChangedEvent posted while the
	 * view is being filled does not start a temporary date change.
	 */
	private boolean viewInitialized = false;
	/**
	 * Reloaded with its current stay after each vessel write. Every filter in this presenter reads
	 * the vessel id and owner id from it.
	 */
	private Plovila vesselSelected;
	/**
	 * Owner entity of the selected vessel, loaded in init and reloaded by refreshOwnerData. Its id
	 * keys every owner-side query and filter.
	 */
	private Kupci kupciSelected;
	/**
	 * Boat types loaded in getDataSourceMap. getBoatType also searches this list, so
	 * getDataSourceMap must run before any service manager view is opened.
	 */
	private List<Nntip> nntipList;
	private CurrencyRateData currencyRateData;
	private WorkOrdersServicesViewData workOrdersServicesViewData;
	/**
	 * Named list sources for the view's combo boxes, keyed by property name, for example "ntip" or
	 * "nzastava".
	 */
	private Map<String, ListDataSource<?>> dataSourceMap;
	/**
	 * All vessels of the owner ordered by id, filtered by showOnlyActiveBoats. Drives the "n/m"
	 * counter and the previous and next vessel navigation.
	 */
	private List<Plovila> allVesselsForOwner;
	/**
	 * Zero-based index of the selected vessel in allVesselsForOwner, or 0 when it is absent. Set
	 * by refreshVesselsCountForOwner and read by the navigation buttons and handlers.
	 */
	private int currentVesselPositionInAllVesselsForOwnerList;
	private boolean showOnlyActiveBoats;
	/**
	 * Temporary stay end date last known to be committed. It is the baseline a field edit is
	 * compared against and the date-from of a pending change, and it is replaced only after a
	 * successful update.
	 */
	private Date lastTempDateTo;
	/**
	 * Pending temporary date change, kept between showing the open services question and receiving
	 * the dialog answer.
	 */
	private PlovilaMovementData temporaryDateChangeData;
	private List<FormFieldProperty> formFieldProperties;
	/**
	 * Contract whose values the contract area currently shows, or null when refreshContractData
	 * found none. ShowContractBerthsEvent reads its id.
	 */
	private VPogodbe shownBoatContract;

	public VesselOwnerInfoPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselOwnerInfoView view,  
			Long idPlovila, boolean showOnlyActiveBoats) {
		// The base presenter gets both buses and the view. The local view field keeps the concrete
		// view type so its specific methods can be called.
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.showOnlyActiveBoats = showOnlyActiveBoats;
		// The flag is cleared before init and set after it, so any field value events raised while
		// the view is being populated are ignored.
		viewInitialized = false;
		init(idPlovila);
		viewInitialized = true;
	}
	
	private void init(Long idPlovila) {
		// Loaded first because getDataSourceMap and addDynamicComponents, both reached from this
		// method, iterate over these properties.
		formFieldProperties = getEjbProxy().getFormFieldProperty().getAllActiveFormFieldPropertiesForApplicationView(getProxy().getApplicationType(), ViewType.VESSEL_OWNER_INFO);
		// The vessel must be loaded before the caption and the owner, since both read from it. Its
		// current stay supplies trenutnoDo, which becomes the baseline end date on the next line.
		vesselSelected = getEjbProxy().getPlovila().getPlovilaWithCurrentStay(idPlovila);
		lastTempDateTo = vesselSelected.getTrenutnoDo();
		view.setViewCaption(getViewCaption());
		// The owner is fetched by the vessel's owner id through the entity manager. The vessel id
		// is then set on it so owner-side code can know which boat is in context.
		kupciSelected = getProxy().getEjbProxy().getEntityManager().find(Kupci.class, vesselSelected.getIdLastnika());
		kupciSelected.setIdPlovila(vesselSelected.getId());
		currencyRateData = getEjbProxy().getKupci().getOwnerCurrencyRateData(kupciSelected.getId());
		// Records the opened vessel and owner in the user log, then notifies global listeners so
		// any log display can refresh.
		getMarinaProxy().addUserLog(new UserLogData(vesselSelected.getIdLastnika(), vesselSelected.getId(), kupciSelected.getName(), vesselSelected.getIme(), LocalDateTime.now()));
		getGlobalEventBus().post(new UserEvents.UpdateUserLogEvent());
		workOrdersServicesViewData = getProxy().getEjbProxy().getWorkOrder().getWorkOrdersServicesViewDataForOwnerAndBoat(getMarinaProxy(), vesselSelected.getIdLastnika(), vesselSelected.getId());
		allVesselsForOwner = getEjbProxy().getPlovila().getAllVesselsForOwnerOrderedById(vesselSelected.getIdLastnika(), showOnlyActiveBoats);
		// Must run after kupciSelected is set, because the owner list sources are filled for that
		// owner.
		dataSourceMap = getDataSourceMap();
		view.init(vesselSelected, kupciSelected, getCurrentFolder(), workOrdersServicesViewData, dataSourceMap);
		// Everything after view.init assumes the view's fields exist, so the refresh steps run
		// only after it.
		doAfterViewShow();
	}
	
	/**
	 * Builds the caption as location description, " - ", vessel name. For example, with a location
	 * "North" and vessel "Aurora" the result is "North - Aurora". With no location id, or the
	 * locations module off, it is just "Aurora". The separator is added only when the location
	 * part is not blank.
	 */
	private String getViewCaption() {
		String caption = "";
		if(Objects.nonNull(getProxy().getLocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)){
			Nnlocation location = getEjbProxy().getUtils().findEntity(Nnlocation.class, getProxy().getLocationId());
			caption += Objects.nonNull(location) ? StringUtils.emptyIfNull(location.getOpis()) : "";
		}
		if(StringUtils.isNotBlank(caption)){
			caption += " - ";
		}
		caption += StringUtils.emptyIfNull(vesselSelected.getIme());
		return caption;
	}

	/**
	 * Each ListDataSource wraps one code table. The boat and owner services then add further
	 * entries to the same map according to the active form field properties.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		nntipList = getProxy().getEjbProxy().getSifranti().getAllEntries(Nntip.class, "opis", true);
		dataSourceMap.put("ntip", new ListDataSource<>(nntipList, Nntip.class));
		dataSourceMap.put("model", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnmodel.class, false), Nnmodel.class));
		// One Nndrzave source object backs both the flag and the country combo.
		ListDataSource<Nndrzave> nndrzaveListDatasource = new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, false), Nndrzave.class);
		dataSourceMap.put("nzastava", nndrzaveListDatasource);
		dataSourceMap.put("ndrzava", nndrzaveListDatasource);
		// The object list is fetched once and wrapped three times, so the current berth, contract
		// berth and reservation combos each have their own source over the same entries.
		List<Nnobjekt> nnobjektList = getProxy().getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, true);
		dataSourceMap.put("trenutniObjektPriveza", new ListDataSource<>(nnobjektList, Nnobjekt.class));
		dataSourceMap.put("pogodbeniObjektPriveza", new ListDataSource<>(nnobjektList, Nnobjekt.class));
		dataSourceMap.put("rezervacObject", new ListDataSource<>(nnobjektList, Nnobjekt.class));
		dataSourceMap.put("nmaplok", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nmaplok.class, false), Nmaplok.class));
		// Countries with phone codes are flagged to show only the phone code as their description,
		// which suits the mobile phone prefix combo.
		List<Nndrzave> countriesWithPhoneCodes = getEjbProxy().getCountry().getCountriesWithPhoneCode();
		countriesWithPhoneCodes.stream().forEach(n -> n.setUseOnlyPhoneCodeAsDescription(true));
		dataSourceMap.put("mobilePhoneCountryCode", new ListDataSource<>(countriesWithPhoneCodes, Nndrzave.class));
		getEjbProxy().getPlovila().setListDataSourceValuesForBoat(getMarinaProxy(), dataSourceMap, true, formFieldProperties);
		getEjbProxy().getKupci().setListDataSourceValuesForOwner(getMarinaProxy(), kupciSelected, dataSourceMap, true, formFieldProperties);
		return dataSourceMap;
	}
	
	/**
	 * The order matters. Components are added before the refreshes that fill them.
	 * refreshVesselsCountForOwner sets the vessel position before setFieldsEnabledOrDisabled
	 * enables the navigation buttons. setFieldsVisibility runs last because it reads the
	 * visibility of buttons set just before.
	 */
	private void doAfterViewShow() {
		addComponents();
		selectDefaultTab();
		refreshBackground();
		replaceComponents();
		refreshBoatCards();
		refreshCoowners();
		refreshOwnerParentCustomers();
		refreshOwnerContacts();
		refreshOwnerCards();
		refreshOwnerAccesses();
		refreshVesselsCountForOwner();
		refreshOwnerBalanceData();
		refreshNotes();
		refreshCheckInOutButton();
		refreshBreakContractMI();
		refreshTemporaryData();
		refreshContractData();
		refreshReservationData();
		refreshWorkOrdersAndServices();
		// Whether attachment states are refreshed online at opening is decided by a marina
		// setting. The local attachment text is refreshed either way.
		refreshAttachmentsOnlineAndLocal(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.REFRESH_ATTACHMENT_AT_BOAT_OPEN));
		colorizeForm();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	/**
	 * Optional fields are added only when their isShow check passes. The matching refresh methods
	 * repeat the same check, so they never touch a field that was not added.
	 */
	private void addComponents() {
		if(isShowBoatCards()) {
			view.addBoatCardsField();
		}
		if(isShowCoowners()) {
			view.addCoownersField();
		}
		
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
		
		Long numberOfTemporaryBerths = getProxy().getEjbProxy().getPrivezi().countTemporaryBerthsForVessel(vesselSelected.getId());
		// The button appears only with two or more temporary berths. With a single berth the berth
		// fields already show it.
		if(numberOfTemporaryBerths > 1L) {
			view.addNumberOfTemporaryBerthsButton(numberOfTemporaryBerths.toString());
		}
		
		addDynamicComponents();
	}
	
	/**
	 * True only in the marina master application with the matching marina setting on. The other
	 * isShow methods follow the same pattern, each with its own setting.
	 */
	private boolean isShowBoatCards() {
		if(getProxy().isMarinaMaster() 
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.VESSEL_OWNER_INFO_SHOW_CARDS)) {
			return true;
		}
		return false;
	}
	
	private boolean isShowCoowners() {
		if(getProxy().isMarinaMaster() 
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.VESSEL_OWNER_INFO_SHOW_COOWNERS)) {
			return true;
		}
		return false;
	}
	
	private boolean isShowOwnerParentCustomers() {
		if(getProxy().isMarinaMaster()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_PARENT_CUSTOMERS)) {
			return true;
		}
		return false;
	}

	private boolean isShowOwnerContacts() {
		if(getProxy().isMarinaMaster()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_CONTACTS)) {
			return true;
		}
		return false;
	}

	private boolean isShowOwnerCards() {
		if(getProxy().isMarinaMaster()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_CARDS)) {
			return true;
		}
		return false;
	}
	
	private boolean isShowOwnerAccesses() {
		if(getProxy().isMarinaMaster()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_ACCESSES)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Form field properties for table "PLOVILA" become vessel components and those for "KUPCI"
	 * become owner components. Other table names are skipped. setDynamicFieldsEnabledOrDisabled
	 * uses the same split.
	 */
	private void addDynamicComponents() {
		for (FormFieldProperty formFieldProperty : formFieldProperties) {
			if(StringUtils.areTrimmedStrEql(formFieldProperty.getTableName(), "PLOVILA")) {
				view.addComponentForVesselBasicInfoByFormFieldProperty(formFieldProperty);
			} else if (StringUtils.areTrimmedStrEql(formFieldProperty.getTableName(), "KUPCI")) {
				view.addComponentForOwnerBasicInfoByFormFieldProperty(formFieldProperty);
			}
		}
	}

	/**
	 * The default tab comes from a marina string setting mapped to a VesselInfoDefaultScreen. Any
	 * value other than owner notes or image selects the vessel notes tab.
	 */
	private void selectDefaultTab() {
		Plovila.VesselInfoDefaultScreen vesselInfoDefaultScreen = 
				Plovila.VesselInfoDefaultScreen.fromCode(getEjbProxy().getSettings().getMarinaMarinaStringSetting(
						SNastavitveNaziv.VESSEL_INFO_DEFAULT_SCREEN, false));
		switch (vesselInfoDefaultScreen) {
		case VESSEL_NOTES:
			view.selectVesselNotesTab();
			break;
		case OWNER_NOTES:
			view.selectOwnerNotesTab();
			break;
		case IMAGE:
			view.selectBoatPhotoTab();
			break;
			default:
				view.selectVesselNotesTab();
				break;
		}
	}

	/**
	 * When a second length measure is configured, length, width and draft are swapped for
	 * components that show two measures.
	 */
	private void replaceComponents() {
		if(getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.replaceDolzinaWithDualMeasureComponent(false);
			view.replaceSirinaWithDualMeasureComponent(false);
			view.replaceGrezWithDualMeasureComponent(false);
		}
	}

	/**
	 * Returns the folder for this owner and vessel, or an empty Nmape when none exists, so the
	 * view always gets a non-null folder.
	 */
	private Nmape getCurrentFolder() {
		Nmape nmape = getProxy().getEjbProxy().getKupci().getNmapeByIdLastnikaAndIdPlovila(vesselSelected.getIdLastnika(), vesselSelected.getId());
		return nmape != null ? nmape : new Nmape(); 
	}
	
	/**
	 * Shows the card type descriptions of the active cards as a comma list, for example "Gate,
	 * Parking". The field colour tells whether any cards exist, and an empty list gives an empty
	 * string and the non-existing colour.
	 */
	private void refreshBoatCards() {
		if(!isShowBoatCards()) {
			return;
		}
		List<VNcard> cards = getAllActiveCardsForBoatAndOwner();
		String cardTypesJoined = cards.stream().map(c -> StringUtils.emptyIfNull(c.getNcardTypeOpis()))
				.collect(Collectors.joining(", "));
		view.setBoatCardsFieldValue(cardTypesJoined);
		if(Utils.isNotNullOrEmpty(cards)) {
			view.colorBoatCardsFieldForExistingCards();
		} else {
			view.colorBoatCardsFieldForNonexistingCards();
		}
	}
	
	/**
	 * Filters cards by vessel, owner, active status and the current location, with the
	 * location-can-be-empty flag set. The -1, -1 arguments and the null sort are passed as given.
	 */
	private List<VNcard> getAllActiveCardsForBoatAndOwner() {
		VNcard cardFilterData = new VNcard();
		cardFilterData.setIdPlovila(vesselSelected.getId());
		cardFilterData.setIdLastnika(vesselSelected.getIdLastnika());
		cardFilterData.setStatus(Ncard.Status.ACTIVE.getCode());
		cardFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		cardFilterData.setLocationCanBeEmpty(true);
		return getEjbProxy().getCard().getNcardFilterResultList(getMarinaProxy(), -1, -1, cardFilterData, null);
	}
	
	/**
	 * Joins the names of the vessel's contact persons flagged as co-owners into the co-owners
	 * field. Null names become empty strings.
	 */
	private void refreshCoowners() {
		if(!isShowCoowners()) {
			return;
		}
		List<VKontOsbPlovila> coowners = getAllCoownersForBoat();
		String coownersJoined = coowners.stream().map(c -> StringUtils.emptyIfNull(c.getOsebaName()))
				.collect(Collectors.joining(", "));
		view.setCoownersFieldValue(coownersJoined);
	}
	
	private List<VKontOsbPlovila> getAllCoownersForBoat() {
		VKontOsbPlovila filterData = new VKontOsbPlovila();
		filterData.setIdPlovila(vesselSelected.getId());
		filterData.setCoOwner(YesNoKey.YES.engVal());
		return getEjbProxy().getVesselContactPerson().getKontOsbPlovilaFilterResultList(getMarinaProxy(), -1, -1, filterData, null);
	}
	
	/**
	 * Parent customers are the owners for whom the selected owner is recorded as an active contact
	 * person, so the filter uses idOsebe and the displayed value is the lastnik name.
	 */
	private void refreshOwnerParentCustomers() {
		if(!isShowOwnerParentCustomers()) {
			return;
		}
		List<VKontOsbLastnik> parentCustomers = getParentCustomersForOwner();
		String parentCustomersJoined = parentCustomers.stream().map(pc -> StringUtils.emptyIfNull(pc.getLastnikName()))
				.collect(Collectors.joining(", "));
		view.setParentCustomersFieldValue(parentCustomersJoined);
	}
	
	private List<VKontOsbLastnik> getParentCustomersForOwner() {
		VKontOsbLastnik filterData = new VKontOsbLastnik();
		filterData.setIdOsebe(kupciSelected.getId());
		filterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getOwnerContactPerson().getKontOsbLastnikFilterResultList(getMarinaProxy(), -1, -1, filterData, null);
	}
	
	/**
	 * The reverse of the parent customer lookup: active contact persons recorded under this owner
	 * (idLastnika), shown by person name.
	 */
	private void refreshOwnerContacts() {
		if(!isShowOwnerContacts()) {
			return;
		}
		List<VKontOsbLastnik> contacts = getContactsForOwner();
		String contactsJoined = contacts.stream().map(pc -> StringUtils.emptyIfNull(pc.getOsebaIme()))
				.collect(Collectors.joining(", "));
		view.setContactsFieldValue(contactsJoined);
	}
	
	private List<VKontOsbLastnik> getContactsForOwner() {
		VKontOsbLastnik filterData = new VKontOsbLastnik();
		filterData.setIdLastnika(kupciSelected.getId());
		filterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getOwnerContactPerson().getKontOsbLastnikFilterResultList(getMarinaProxy(), -1, -1, filterData, null);
	}
	
	/**
	 * Same as the boat cards, but for all active cards of the owner regardless of vessel.
	 */
	private void refreshOwnerCards() {
		if(!isShowOwnerCards()) {
			return;
		}
		List<VNcard> cards = getAllActiveCardsForOwner();
		String cardTypesJoined = cards.stream().map(c -> StringUtils.emptyIfNull(c.getNcardTypeOpis()))
				.collect(Collectors.joining(", "));
		view.setOwnerCardsFieldValue(cardTypesJoined);
		if(Utils.isNotNullOrEmpty(cards)) {
			view.colorOwnerCardsFieldForExistingCards();
		} else {
			view.colorOwnerCardsFieldForNonexistingCards();
		}
	}
	
	private List<VNcard> getAllActiveCardsForOwner() {
		VNcard cardFilterData = new VNcard();
		cardFilterData.setIdLastnika(kupciSelected.getId());
		cardFilterData.setStatus(Ncard.Status.ACTIVE.getCode());
		cardFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		cardFilterData.setLocationCanBeEmpty(true);
		return getEjbProxy().getCard().getNcardFilterResultList(getMarinaProxy(), -1, -1, cardFilterData, null);
	}
	
	/**
	 * Shows the access group descriptions of the owner's active access records at the current
	 * location, coloured by whether any exist.
	 */
	private void refreshOwnerAccesses() {
		if(!isShowOwnerAccesses()) {
			return;
		}
		List<VAccessData> accesses = getAllActiveAccessesForOwner();
		String accessGroupsJoined = accesses.stream().map(c -> StringUtils.emptyIfNull(c.getAccessGroupDescription()))
				.collect(Collectors.joining(", "));
		view.setOwnerAccessesFieldValue(accessGroupsJoined);
		if(Utils.isNotNullOrEmpty(accesses)) {
			view.colorOwnerAccessesFieldForExistingAccesses();
		} else {
			view.colorOwnerAccessesFieldForNonexistingAccesses();
		}
	}
	
	private List<VAccessData> getAllActiveAccessesForOwner() {
		VAccessData accessFilterData = new VAccessData();
		accessFilterData.setKupciId(kupciSelected.getId());
		accessFilterData.setActive(YesNoKey.YES.engVal());
		accessFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		accessFilterData.setLocationCanBeEmpty(true);
		return getEjbProxy().getAccessData().getAccessDataFilterResultList(getMarinaProxy(), -1, -1, accessFilterData, null);
	}
	
	/**
	 * Builds the "position/total" string. For example, with three vessels and the selected one at
	 * index 1 it shows "2/3". An empty or null list counts as one vessel, giving "1/1".
	 */
	private void refreshVesselsCountForOwner() {
		currentVesselPositionInAllVesselsForOwnerList = getPositionForCurrentVesselInListOfAllVesselsForOwner();
		int allVesselsForOwnerCount = Utils.isNullOrEmpty(allVesselsForOwner) ? 1 : allVesselsForOwner.size();
		String vesselsForOwnerCountStr = (currentVesselPositionInAllVesselsForOwnerList + 1) + "/" + allVesselsForOwnerCount;
		view.addVesselsForOwnerCountString(vesselsForOwnerCountStr);
	}

	/**
	 * Scans the list for the selected vessel's id. When the list is empty or the vessel is not in
	 * it (for example an inactive boat with only active boats listed) the result falls back to 0.
	 */
	private int getPositionForCurrentVesselInListOfAllVesselsForOwner() {
		if(Utils.isNullOrEmpty(allVesselsForOwner)) {
			return 0;
		}
		for (int i = 0; i < allVesselsForOwner.size(); i++) {
			if(NumberUtils.isEqualTo(allVesselsForOwner.get(i).getId(), vesselSelected.getId())) {
				return i;
			}
		}
		return 0; 
	}

	/**
	 * Vessel notes, owner notes and the boat photo share the notes area, so they are refreshed
	 * together.
	 */
	private void refreshNotes() {
		refreshBoatNotes();
		refreshOwnerNotes();
		refreshBoatPhoto();
	}
	
	private void refreshBoatNotes() {
		String notes = getProxy().getEjbProxy().getVesselNote().
				getAllValidAndUnhiddenNotesInString(vesselSelected.getId(), getProxy().getLocale());
		view.setVesselNotesValue(notes);
	}
	
	private void refreshOwnerNotes() {
		String ownerNotes = getProxy().getEjbProxy().getOwnerNote().
				getAllValidAndUnhiddenNotesInString(vesselSelected.getIdLastnika(), getProxy().getLocale());
		view.setOwnerNotesValue(ownerNotes);
	}
	
	/**
	 * The image is set only when a photo exists. Otherwise the view keeps whatever image it had.
	 */
	private void refreshBoatPhoto() {
		FileByteData photo = getEjbProxy().getVesselFile().getLastBoatPhoto(vesselSelected.getId());
		if(Objects.nonNull(photo)) {
			view.setBoatImageValue(photo.getFileData(), photo.getFileExtension());
		}
	}
	
	/**
	 * The break contract option is checked when the vessel's podaljsa value equals the NO key's
	 * Slovenian value.
	 */
	private void refreshBreakContractMI() {
		boolean isBreakContract = StringUtils.areTrimmedStrEql(vesselSelected.getPodaljsa(), YesNoKey.NO.sloVal());
		view.setBreakContractOptionChecked(isBreakContract);
	}
	
	/**
	 * Reloads the work order and service status texts. A text counts as "existing" only when it is
	 * not blank and not "-", so "-" gets the same colour as empty.
	 */
	private void refreshWorkOrdersAndServices() {
		workOrdersServicesViewData = getProxy().getEjbProxy().getWorkOrder().
				getWorkOrdersServicesViewDataForOwnerAndBoat(getMarinaProxy(), vesselSelected.getIdLastnika(), vesselSelected.getId());
		view.setNnstatdnOpisFieldValue(workOrdersServicesViewData.getNnstatdnOpis());
		view.setNnstatstoOpisFieldValue(workOrdersServicesViewData.getNnstatstoOpis());
		if(!StringUtils.isBlank(workOrdersServicesViewData.getNnstatdnOpis())
				&& !StringUtils.areTrimmedStrEql(workOrdersServicesViewData.getNnstatdnOpis(), "-")) {
			view.colorNnstatdnOpisForExistingWorkOrders();
		} else {
			view.colorNnstatdnOpisForNonExistingWorkOrders();
		}
		if(!StringUtils.isBlank(workOrdersServicesViewData.getNnstatstoOpis())
				&& !StringUtils.areTrimmedStrEql(workOrdersServicesViewData.getNnstatstoOpis(), "-")) {
			view.colorNnstatstoOpisForExistingServices();
		} else {
			view.colorNnstatstoOpisForNonExistingServices();
		}
	}

	/**
	 * With refreshState true the attachment service first updates the attachment states online for
	 * this owner and vessel. The local description refresh always follows.
	 */
	private void refreshAttachmentsOnlineAndLocal(boolean refreshState) {
		if(refreshState) {
			getEjbProxy().getAttachments().updateAttachmentStateOnlineAndAllWorkingAttachments(getMarinaProxy(), vesselSelected.getIdLastnika(), vesselSelected.getId());
		}
		refreshAttachmentsLocal();
	}
	
	/**
	 * setFieldsEnabledOrDisabled runs again after the data source is replaced, so the new
	 * attachment field ends up disabled like the rest of the form.
	 */
	private void refreshAttachmentsLocal() {
		view.setNnprikljFormDataSource(getAttachment());
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Wraps the string of uninvoiced attachments for this owner and vessel in an unsaved Nnpriklj,
	 * only to give the form something to bind its opis field to.
	 */
	private Nnpriklj getAttachment() {
		Nnpriklj nnpriklj = new Nnpriklj();
		nnpriklj.setOpis(getEjbProxy().getAttachmentDetail().
				getUninvoicedAttachmentsForOwnerAndBoatInString(getMarinaProxy(), kupciSelected.getId(), vesselSelected.getId()));
		return nnpriklj;
	}
	
	private void colorizeForm(){
		colorizeFormForBasicOwnerData();
	}
	
	/**
	 * Light blue when the vessel's act flag reads as true, light gray otherwise.
	 */
	private void refreshBackground() {
		if(StringUtils.getBoolFromStr(vesselSelected.getAct(), true)){
			view.setBackgroundColor(CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		} else {
			view.setBackgroundColor(CommonStyleType.BACKGROUND_COLOR_LIGHT_GRAY);
		}
	}
	
	/**
	 * The surname is highlighted when the owner has open or closed work orders, or open services,
	 * on any other vessel. The three checks short-circuit, so later queries run only if earlier
	 * ones found nothing. The owner background colour is applied in every case.
	 */
	private void colorizeFormForBasicOwnerData() {
		if(getProxy().getEjbProxy().getWorkOrder().doesAnyWorkOrderExistForOwnerOnOtherVesselsByStatus(kupciSelected.getId(), vesselSelected.getId(), NnstatdnType.OPEN.getCode()) ||
				getProxy().getEjbProxy().getWorkOrder().doesAnyWorkOrderExistForOwnerOnOtherVesselsByStatus(kupciSelected.getId(), vesselSelected.getId(), NnstatdnType.CLOSED.getCode()) ||
				getProxy().getEjbProxy().getServices().doesAnyOpenServicesExistForOwnerOnOtherVessels(kupciSelected.getId(), vesselSelected.getId())) {
			view.colorPriimekForExistingWorkOrdersOrServices();
		}
		view.colorOwnerBackground(getProxy().getEjbProxy().getKupci().getCSVRGBColorForOwner(kupciSelected));
	}

	/**
	 * Home and foreign balances each get a negative or positive colour from the balance flags. The
	 * group balance is marked outstanding when any balance outside the current location has
	 * outstanding values.
	 */
	private void colorizeFormForOwnerBalanceData(List<VKupciBalance> ownerBalances, VKupciBalance ownerBalance) {
		if(ownerBalance.isHomeBalanceNegativeOrZeroWithOpenTransactions()) {
			view.colorSaldakontiSitForNegativeState();
		} else {
			view.colorSaldakontiSitForPositiveState();
		}
		if(ownerBalance.isForeignBalanceNegativeOrZeroWithOpenTransactions()) {
			view.colorSaldakontiDemForNegativeState();
		} else {
			view.colorSaldakontiDemForPositiveState();
		}
		if(getEjbProxy().getOwnerBalance().hasOwnerAnyOutstandingValuesOutsideCurrentLocationFromBalances(getMarinaProxy(), ownerBalances)) {
			view.colorGroupBalanceForOutstandingState();
		} else {
			view.colorGroupBalanceForNormalState();
		}
	}
	
	/**
	 * The caption and colour follow the owner's checkin flag: checked in shows the uppercase
	 * CHECKED_IN translation, otherwise CHECKED_OUT.
	 */
	private void refreshCheckInOutButton() {
		if(StringUtils.getBoolFromStr(kupciSelected.getCheckin(), true)) {
			view.setCheckInOutButtonCaption(
					StringUtils.toUpperCase(getProxy().getLocale(), getProxy().getTranslation("CHECKED_IN")));
			view.colorCheckInOutButtonCaptionForCheckInState();
		} else {
			view.setCheckInOutButtonCaption(
					StringUtils.toUpperCase(getProxy().getLocale(), getProxy().getTranslation("CHECKED_OUT")));
			view.colorCheckInOutButtonCaptionForCheckOutState();
		}
	}
	
	/**
	 * The form is read-only: every data field is disabled here. The one exception is the temporary
	 * end date, which is editable only in the master application and only while the vessel has a
	 * current berth number.
	 */
	private void setFieldsEnabledOrDisabled() {
		setDynamicFieldsEnabledOrDisabled();
		
		view.setPlovilaImeFieldEnabled(false);
		view.setRegistrskaNFieldEnabled(false);
		view.setNtipFieldEnabled(false);
		view.setProizvajalecFieldEnabled(false);
		view.setNzastavaFieldEnabled(false);
		view.setDolzinaFieldEnabled(false);
		view.setSirinaFieldEnabled(false);
		
		setBoatCardsFieldEnabled(false);
		
		view.setTrenutniObjektPrivezaFieldEnabled(false);
		view.setTrenutnaNPrivezaFieldEnabled(false);
		view.setTrenutnoOdFieldEnabled(false);
		view.setTrenutnoDoFieldEnabled(getProxy().isMarinaMaster() && !StringUtils.isBlank(vesselSelected.getTrenutnaNPriveza()));
		
		view.setPogodbeniObjektPrivezaFieldEnabled(false);
		view.setPogodbenaNPrivezaFieldEnabled(false);
		view.setContractFromFieldEnabled(false);
		view.setContractToFieldEnabled(false);
		
		view.setRezervacObjectFieldEnabled(false);
		view.setRezervacBerthFieldEnabled(false);
		view.setRezervacDateFromFieldEnabled(false);
		view.setRezervacDateToFieldEnabled(false);
		
		view.setNotesFieldEnabled(false);
		view.setNMapeFieldEnabled(false);
		view.setNmaplokFieldEnabled(false);
		
		view.setPriimekFieldEnabled(false);
		view.setKupciImeFieldEnabled(false);
		view.setYachtClubIdFieldEnabled(false);
		view.setNaslovFieldEnabled(false);
		view.setEmailFieldEnabled(false);
		view.setMobilePhoneCountryCodeFieldEnabled(false);
		view.setTelexFieldEnabled(false);
		view.setMestoFieldEnabled(false);
		view.setPostaFieldEnabled(false);
		view.setStateFieldEnabled(false);
		
		view.setIdMemberFieldEnabled(false);
		
		view.setNnprikljOpisFieldEnabled(false);
		
		// Previous is enabled when the position is at least 1. Next is enabled when a vessel
		// follows, for example position 2 of 3 vessels gives 3 < 3, so next is disabled.
		view.setShowPreviousVesselButtonEnabled(currentVesselPositionInAllVesselsForOwnerList + 1 > 1);
		view.setShowNextVesselButtonEnabled(currentVesselPositionInAllVesselsForOwnerList + 1 < allVesselsForOwner.size());
	}
	
	/**
	 * The boat cards field exists only when isShowBoatCards passes, so the call is guarded by the
	 * same check.
	 */
	private void setBoatCardsFieldEnabled(boolean enabled) {
		if(isShowBoatCards()) {
			view.setBoatCardsFieldEnabled(enabled);
		}
	}
	
	private void setDynamicFieldsEnabledOrDisabled() {
		for (FormFieldProperty formFieldProperty : formFieldProperties) {
			if(StringUtils.areTrimmedStrEql(formFieldProperty.getTableName(), "PLOVILA")) {
				view.setPlovilaFormFieldEnabledById(formFieldProperty.getPropertyName(), false);
			} else if (StringUtils.areTrimmedStrEql(formFieldProperty.getTableName(), "KUPCI")) {
				view.setKupciFormFieldEnabledById(formFieldProperty.getPropertyName(), false);
			}
		}
	}

	/**
	 * Balance fields and menu options are set first. The master or portal specific visibility
	 * follows. The other-data layout is then shown when the check-in button or either navigation
	 * button ended up visible.
	 */
	private void setFieldsVisibility() {
		setOwnerBalanceFieldsVisibility();
		setMenuOptionsVisibility();
		// The navigation buttons are visible only when the owner has at least two vessels.
		view.setShowPreviousVesselButtonVisible(allVesselsForOwner.size() > 1);
		view.setShowNextVesselButtonVisible(allVesselsForOwner.size() > 1);
		setFieldsVisibilityForMarinaMasterAndPortal();
		if(getProxy().isMarinaMaster()) {
			setFieldsVisibilityForMarinaMaster();
		} else if(getProxy().isMarinaMasterPortal()) {
			setFieldsVisibilityForMarinaMasterPortal();
		}
		view.setOtherDataLayoutVisible(view.isCheckInOutButtonVisible() 
				|| view.isShowPreviousVesselButtonVisible()
				|| view.isShowNextVesselButtonVisible());
		view.setGuestsMenuVisible(getEjbProxy().getGuestBook().hasGuestBook() 
				&& getProxy().doesUserHaveRight(RightsPravica.GUEST_REGISTRATION));
	}
	
	private void setFieldsVisibilityForMarinaMasterAndPortal() {
		boolean enablePhonePrefixes = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_PHONE_PREFIXES, false);
		view.setMobilePhoneCountryCodeFieldVisible(enablePhonePrefixes);
	}
	
	/**
	 * In the master application the sections and buttons depend on user rights and module
	 * settings. The GSM call and SMS buttons need a non-blank telex value on the owner.
	 */
	private void setFieldsVisibilityForMarinaMaster() {
		boolean isRightCreditCards = getProxy().doesUserHaveRight(RightsPravica.CREDIT_CARDS); 
		boolean isRightFinance = getProxy().doesUserHaveRight(RightsPravica.FINANCE);
		boolean isRightFinanceView = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
		boolean showCheckInOutOption = getEjbProxy().getSettings().isVesselShowCheckin(false);
		boolean advancedReservationFunctions = getEjbProxy().getSettings().isAdvancedReservationFunctions(false);
		boolean isBoatyardModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WAREHOUSE_MODULE, false);
		boolean isOnlineMeteringSystem = getEjbProxy().getAttachments().isOnlineMeteringSystem();
		boolean smsModule = getEjbProxy().getSettings().isGsmMessagesModule(false);
		boolean isRightAttachments = getProxy().doesUserHaveRight(RightsPravica.ATTACHMENTS);
				
		view.setOwnerDataVisible(true);
		view.setCommercialDataVisible(isRightFinanceView);
		view.setTemporaryLocationDataVisible(true);
		view.setContractDataVisible(true);
		view.setReservationDataVisible(advancedReservationFunctions);
		view.setWorkOrdersDataVisible(isBoatyardModule);
		view.setServicesDataVisible(true);
		view.setAttachmentDataVisible(true);
		
		view.setBerthDataTabVisible(true);
		view.setCommercialDataTabVisible(isRightFinance);
		view.setWorkOrdersAndServicesDataTabVisible(true);
		view.setNotesLayoutVisible(true);
		
		view.setOwnerCreditCardsButtonVisible(isRightCreditCards);
		view.setOwnerReportButtonVisible(true);
		view.setOwnerEmailButtonVisible(true);
		view.setOwnerSmsButtonVisible(smsModule);
		view.setOwnerCallByGSMButtonVisible(StringUtils.isNotBlank(kupciSelected.getTelex()));
		view.setOwnerPrepareSmsByGSMButtonVisible(StringUtils.isNotBlank(kupciSelected.getTelex()));
		view.setCheckInOutButtonVisible(showCheckInOutOption);
		view.setWorkOrdersValueButtonVisible(isRightFinanceView && isBoatyardModule);
		view.setServicesValueButtonVisible(isRightFinanceView);
		view.setRefreshAttachmentsStateOnlineButtonVisible(isOnlineMeteringSystem && isRightAttachments);
	}

	/**
	 * In the portal each section follows its own portal setting. A tab is hidden only when all of
	 * its sections are hidden, and the reservation section, notes and most owner buttons are
	 * always hidden.
	 */
	private void setFieldsVisibilityForMarinaMasterPortal() {
		boolean showOwnerData = getProxy().getEjbProxy().getSettings().isPortalVesselShowOwnerInfo(false);
		boolean showCommercialData = getProxy().getEjbProxy().getSettings().isPortalVesselShowCommercialInfo(false);
		boolean showTemporaryLocationData = getProxy().getEjbProxy().getSettings().isPortalVesselShowTemporaryInfo(false);
		boolean showContractData = getProxy().getEjbProxy().getSettings().isPortalVesselShowContractInfo(false);
		boolean showWorkOrdersData = getProxy().getEjbProxy().getSettings().isPortalVesselShowWorkOrdersInfo(false);
		boolean showServicesData = getProxy().getEjbProxy().getSettings().isPortalVesselShowServicesInfo(false);
		boolean showCheckInOutOption = getEjbProxy().getSettings().isPortalVesselShowCheckin(false);
		boolean showAttachmentsData = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_VESSEL_SHOW_ATTACHMENTS, false);
		
		view.setOwnerDataVisible(showOwnerData);
		view.setCommercialDataVisible(showCommercialData);
		view.setTemporaryLocationDataVisible(showTemporaryLocationData);
		view.setContractDataVisible(showContractData);
		view.setReservationDataVisible(false);
		view.setWorkOrdersDataVisible(showWorkOrdersData);
		view.setServicesDataVisible(showServicesData);
		view.setAttachmentDataVisible(showAttachmentsData);
				
		if(!showTemporaryLocationData && !showContractData) {
			view.setBerthDataTabVisible(false);
		}
		if(!showCommercialData) {
			view.setCommercialDataTabVisible(false);
		}
		if(!showWorkOrdersData && !showServicesData) {
			view.setWorkOrdersAndServicesDataTabVisible(false);
		}
		view.setNotesLayoutVisible(false);
		
		view.setOwnerCreditCardsButtonVisible(true);
		view.setOwnerReportButtonVisible(false);
		view.setOwnerEmailButtonVisible(false);
		view.setOwnerSmsButtonVisible(false);
		view.setOwnerCallByGSMButtonVisible(false);
		view.setOwnerPrepareSmsByGSMButtonVisible(false);
		view.setCheckInOutButtonVisible(showCheckInOutOption);
		view.setWorkOrdersValueButtonVisible(false);
		view.setServicesValueButtonVisible(false);
		view.setRefreshAttachmentsStateOnlineButtonVisible(false);
	}

	/**
	 * In the master application balance fields need FINANCE_VIEW. The foreign balance field also
	 * needs the owner's currency to differ from the home currency, compared trimmed and
	 * uppercased, so "EUR" and "eur " count as equal and hide it. In the portal every balance
	 * field is shown.
	 */
	private void setOwnerBalanceFieldsVisibility() {
		if(getProxy().isMarinaMaster()) {
			boolean rightFinanceView = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
			boolean marinaLocationsModule = getEjbProxy().getSettings().isMarinaLocationsModule(false);
			
			view.setSaldakontiSitFieldVisible(rightFinanceView);
			view.setSaldakontiDemFieldVisible(rightFinanceView && 
					!StringUtils.areTrimmedUpperStrEql(getEjbProxy().getSettings().getHomeCurrency(false), currencyRateData.getCurrency()));
			
			view.setGroupBalanceFieldVisible(marinaLocationsModule && getProxy().doesUserHaveRight(RightsPravica.GROUP_BALANCE));
			
			view.setOutstandingVouchersFieldVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_VOUCHERS));
			
			view.setTotalReceivedInvoicesFieldVisible(rightFinanceView);
			view.setSaldakontiKomFieldVisible(rightFinanceView);
		} else {
			view.setSaldakontiSitFieldVisible(true);
			view.setSaldakontiDemFieldVisible(true);
			
			view.setGroupBalanceFieldVisible(true);
			
			view.setOutstandingVouchersFieldVisible(true);
			
			view.setTotalReceivedInvoicesFieldVisible(true);
			view.setSaldakontiKomFieldVisible(true);
		}
	}

	/**
	 * The menu options depend on the application type. The vessel movement options are set in both
	 * cases.
	 */
	private void setMenuOptionsVisibility() {
		if(getProxy().isMarinaMaster()) {
			setMenuOptionsVisibilityForMarinaMaster();
		} else {
			setMenuOptionsVisibilityForMarinaMasterPortal();
		}
		setVesselMovementOptionsVisibility();
	}

	/**
	 * Master menu options are shown by user rights and module settings. The boat questionnaire
	 * option appears only if a boat questionnaire exists for the current location.
	 */
	private void setMenuOptionsVisibilityForMarinaMaster() {
		boolean isRightBelezke = getProxy().doesUserHaveRight(RightsPravica.BELEZKE);
		boolean isRightBoatReport = getEjbProxy().getReportCategory().canUserViewAnyReportForProgram(getProxy().getNuser(), Kategorije.ProgramType.PLOVILO);
		boolean isRightStore = getProxy().doesUserHaveRight(RightsPravica.STORE);
		boolean isBoatyardModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WAREHOUSE_MODULE, false);
		boolean isStoreModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.STORE_MODULE, false);
		boolean boatQuestionnaireExists = getEjbProxy().getQuestionnaire().isAnyQuestionnairePresentByTypeAndLocation(
				QuestionnaireType.Type.BOAT, getProxy().getLocationId());
		boolean accessControlModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ACCESS_CONTROL_MODULE, false);
		
		view.setBerthReservationSystemOptionVisible(getEjbProxy().getUsers().
				isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.RESERVATION_VIEW, getProxy().getRightsSetForUser()));
		view.setChangeOwnerOptionVisible(true);
		view.setDetailsOptionVisible(getProxy().doesUserHaveRight(RightsPravica.PLOVILO));
		view.setInsertNoteOptionVisible(isRightBelezke);
		view.setNotesHistoryOptionVisible(isRightBelezke);
		view.setBoatCardsOptionVisible(true);
		view.setBreakContractOptionVisible(true);
		view.setReviewsOptionVisible(true);
		view.setMergeVesselsOptionVisible(getProxy().doesUserHaveRight(RightsPravica.MERGE_VESSELS));
		view.setFoldersOptionVisible(true);
		view.setAssignAttachmentOptionVisible(getProxy().doesUserHaveRight(RightsPravica.ATTACHMENTS));
		view.setAttachmentsOptionVisible(getProxy().doesUserHaveRight(RightsPravica.ATTACHMENTS));
		view.setUpdateContractStatusOptionVisible(getProxy().doesUserHaveRight(RightsPravica.ASPOGODB));
		view.setLiveaboardOptionVisible(true);
		view.setBoatReportsOptionVisible(isRightBoatReport);
		view.setBoatQuestionnaireOptionVisible(boatQuestionnaireExists);
		
		view.setOwnerDataOptionVisible(true);
		view.setOwnerNotesOptionVisible(isRightBelezke);
		view.setOwnerCardsOptionVisible(true);
		view.setOwnerVouchersOptionVisible(getProxy().doesUserHaveRight(RightsPravica.VOUCHERS));
		view.setOwnerAccessesOptionVisible(accessControlModule);
		view.setOwnerCreditLimitsOptionVisible(true);
		view.setOwnerSubleaseOptionVisible(true);
		view.setBerthOwnersOptionVisible(true);
		view.setOwnerInsurancesOptionVisible(true);
		view.setQualtricsSurveysOptionVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.QUALTRICS_SURVEY_MANAGEMENT));
		view.setCRMMainOptionVisible(true);
		view.setQuestionnairesOptionVisible(true);
		
		view.setWorkOrdersOptionVisible(isBoatyardModule);
		view.setOpenServicesOptionVisible(true);
		view.setClosedServicesOptionVisible(true);
		view.setStoreRegisterInvoiceOptionVisible(isStoreModule && isRightStore);
		view.setStoreInvoiceByPostOptionVisible(isStoreModule && isRightStore);
		view.setProformaInvoicesOptionVisible(true);
		view.setOwnerAndYachtInvoicesOptionVisible(getProxy().doesUserHaveRight(RightsPravica.FINANCE));
		view.setOwnerInvoicesOptionVisible(getProxy().doesUserHaveRight(RightsPravica.FINANCE));
		view.setYachtInvoicesOptionVisible(getProxy().doesUserHaveRight(RightsPravica.FINANCE));
		view.setStatementsOfAccountsOptionVisible(getProxy().doesUserHaveRight(RightsPravica.FINANCE));
	}
	
	/**
	 * Portal menu options follow portal settings. The combined owner and yacht invoices option
	 * needs both the owner and the vessel invoice settings.
	 */
	private void setMenuOptionsVisibilityForMarinaMasterPortal() {
		boolean showVesselForm = getProxy().getEjbProxy().getSettings().isPortalVesselFormShowForm(false);
		boolean showOwner = getProxy().getEjbProxy().getSettings().isPortalVesselShowOwnerInfo(false);
		boolean showOwnerInvoices = getProxy().getEjbProxy().getSettings().isPortalOwnerShowInvoices(false);
		boolean showInvoices = getProxy().getEjbProxy().getSettings().isPortalVesselShowInvoices(false);
		boolean showWorkOrders = getProxy().getEjbProxy().getSettings().isPortalVesselShowWorkOrders(false);
		boolean showServices = getProxy().getEjbProxy().getSettings().isPortalVesselShowServices(false);
		boolean showProformaInvoices = getProxy().getEjbProxy().getSettings().isPortalVesselShowProformaInvoices(false);
		
		view.setBerthReservationSystemOptionVisible(false);
		view.setChangeOwnerOptionVisible(false);
		view.setDetailsOptionVisible(showVesselForm);
		view.setInsertNoteOptionVisible(false);
		view.setNotesHistoryOptionVisible(false);
		view.setBoatCardsOptionVisible(false);
		view.setBreakContractOptionVisible(false);
		view.setReviewsOptionVisible(true);
		view.setMergeVesselsOptionVisible(false);
		view.setFoldersOptionVisible(false);
		view.setAssignAttachmentOptionVisible(false);
		view.setAttachmentsOptionVisible(false);
		view.setUpdateContractStatusOptionVisible(false);
		view.setLiveaboardOptionVisible(false);
		view.setBoatReportsOptionVisible(false);
		view.setBoatQuestionnaireOptionVisible(false);
		
		view.setOwnerDataOptionVisible(showOwner);
		view.setOwnerNotesOptionVisible(false);
		view.setOwnerCardsOptionVisible(false);
		view.setOwnerVouchersOptionVisible(false);
		view.setOwnerAccessesOptionVisible(false);
		view.setOwnerCreditLimitsOptionVisible(false);
		view.setOwnerSubleaseOptionVisible(false);
		view.setBerthOwnersOptionVisible(false);
		view.setOwnerInsurancesOptionVisible(false);
		view.setQualtricsSurveysOptionVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.QUALTRICS_SURVEY_MANAGEMENT));
		view.setCRMMainOptionVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_VESSEL_SHOW_CRM));
		view.setQuestionnairesOptionVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PORTAL_VESSEL_SHOW_QUESTIONNAIRES));
		
		view.setWorkOrdersOptionVisible(showWorkOrders);
		view.setOpenServicesOptionVisible(showServices);
		view.setClosedServicesOptionVisible(showServices);
		view.setStoreRegisterInvoiceOptionVisible(false);
		view.setStoreInvoiceByPostOptionVisible(false);
		view.setProformaInvoicesOptionVisible(showProformaInvoices);
		view.setOwnerAndYachtInvoicesOptionVisible(showInvoices && showOwnerInvoices);
		view.setOwnerInvoicesOptionVisible(showOwnerInvoices);
		view.setYachtInvoicesOptionVisible(showInvoices);
		view.setStatementsOfAccountsOptionVisible(false);
	}
	
	private void setVesselMovementOptionsVisibility() {
		if(getProxy().isMarinaMaster()) {
			setVesselMovementOptionsVisibilityForMarinaMaster();
		} else {
			setVesselMovementOptionsVisibilityForMarinaMasterPortal();
		}
	}

	/**
	 * The options follow the vessel's state. Receive is offered only when it is neither in the
	 * marina nor on temporary exit. Temporary exit, contract return and final departure also need
	 * the user's location rights to allow movement, and exit and departure need their own user
	 * rights.
	 */
	private void setVesselMovementOptionsVisibilityForMarinaMaster() {
		boolean vesselInMarina = getProxy().getEjbProxy().getPlovila().isVesselCurrentlyInMarina(vesselSelected);
		boolean vesselOnTempExit = getProxy().getEjbProxy().getPlovila().isVesselCurrentlyOnTempExit(vesselSelected);
		boolean vesselMovementPossibleBasedOnUserLocationRights = getEjbProxy().getPlovila().isVesselMovementPossibleBasedOnUserLocationRights(getMarinaProxy(), vesselSelected.getId());
		view.setReceiveVesselOptionVisible(!vesselInMarina && !vesselOnTempExit);
		view.setMoveVesselOptionVisible(vesselInMarina);
		view.setTemporaryExitOptionVisible(vesselInMarina && !vesselOnTempExit 
				&& getProxy().doesUserHaveRight(RightsPravica.TEMPORARY_EXIT) 
				&& vesselMovementPossibleBasedOnUserLocationRights);
		view.setContractVesselReturnOptionVisible(vesselOnTempExit 
				&& vesselMovementPossibleBasedOnUserLocationRights);
		view.setFinalDepartureOptionVisible((vesselInMarina || vesselOnTempExit) 
				&& getProxy().doesUserHaveRight(RightsPravica.FINAL_DEPARTURE) 
				&& vesselMovementPossibleBasedOnUserLocationRights);
	}
	
	/**
	 * The portal offers no vessel movement options.
	 */
	private void setVesselMovementOptionsVisibilityForMarinaMasterPortal() {
		view.setReceiveVesselOptionVisible(false);
		view.setMoveVesselOptionVisible(false);
		view.setTemporaryExitOptionVisible(false);
		view.setContractVesselReturnOptionVisible(false);
		view.setFinalDepartureOptionVisible(false);
	}
	
	/**
	 * The button is disabled while the check-in toggle runs. A checked-in owner is checked out by
	 * passing NO, otherwise checked in by passing YES. The caption is then refreshed from
	 * kupciSelected before the button is enabled again.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.CheckInOutEvent event){
		view.setCheckInOutButtonEnabled(false);
		if(StringUtils.getBoolFromStr(kupciSelected.getCheckin(), true)) {
			getProxy().getEjbProxy().getKupci().checkInOut(getProxy().getMarinaProxy(), kupciSelected, vesselSelected.getId(), YesNoKey.NO.engVal());
		} else {
			getProxy().getEjbProxy().getKupci().checkInOut(getProxy().getMarinaProxy(), kupciSelected, vesselSelected.getId(), YesNoKey.YES.engVal());
		}
		refreshCheckInOutButton();
		view.setCheckInOutButtonEnabled(true);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.RefreshCheckInOutEvent event){
		refreshCheckInOutButton();
	}
	
	/**
	 * The null contract id asks the berth view for the vessel's temporary berths rather than a
	 * contract's berths.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.ShowTemporaryBerthsEvent event) {
		view.showBerthOccupiedView(vesselSelected.getId(), null);
	}
	
	/**
	 * Uses the contract shown in the contract area, so refreshContractData must have set
	 * shownBoatContract.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.ShowContractBerthsEvent event) {
		view.showBerthOccupiedView(vesselSelected.getId(), shownBoatContract.getIdPogodbe());
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowWorkOrdersSumDataViewEvent event) {
		view.showWorkOrdersSumDataView(kupciSelected.getId(), vesselSelected.getId());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOpenServicesSumDataViewEvent event) {
		view.showOpenServicesSumDataView(kupciSelected.getId(), vesselSelected.getId());
	}
	
	/**
	 * The vessel files filter is keyed by the vessel id set as the filter's id.
	 */
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesManagerViewEvent event) {
		VDatotekePlovil datotekePlovilFilterData = new VDatotekePlovil();
		datotekePlovilFilterData.setId(vesselSelected.getId());
		view.showVesselFilesManagerView(datotekePlovilFilterData);
	}
	
	/**
	 * The event flags choose the filter: owner, vessel, both or neither. Open documents are always
	 * requested.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowInvoiceManagerViewEvent event) {
		VSaldkont saldkontFilterData = new VSaldkont();
		if(event.isOwner()) {
			saldkontFilterData.setSaldkontIdKupca(kupciSelected.getId());
		}
		if(event.isBoat()) {
			saldkontFilterData.setSaldkontIdPlovila(vesselSelected.getId());
		}
		saldkontFilterData.setShowOpenDocuments(true);
		view.showInvoiceManagerView(saldkontFilterData, getClass());
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderManagerViewEvent event) {
		VMDeNa mDeNaFilterData = new VMDeNa();
		mDeNaFilterData.setIdLastnika(kupciSelected.getId());
		mDeNaFilterData.setIdPlovila(vesselSelected.getId());
		view.showWorkOrderManagerView(mDeNaFilterData);
	}
	
	/**
	 * In the master application the owner view needs the DETOWNER right, and without it a warning
	 * is shown. In the portal it opens without a rights check.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		if(getProxy().isMarinaMaster()) {
			if(getProxy().doesUserHaveRight(RightsPravica.DETOWNER)) {
				view.showOwnerInfoView(kupciSelected);
			} else {
				view.showWarning(getProxy().getTranslation("INSUFFICIENT_PRIVILEGES_FOR_THIS_OPTION"));
			}
		} else {
			view.showOwnerInfoView(kupciSelected);
		}
	}
	
	/**
	 * The owner view can change balances, so they are reloaded when it closes.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerInfoViewCloseEvent event) {
		refreshOwnerBalanceData();
	}
	
	/**
	 * The form gets a freshly loaded Plovila, not vesselSelected, which carries current stay data.
	 * In the portal the form opens only when the portal form setting is on, and otherwise the
	 * event is ignored.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselFormViewEvent event) {
		if(getProxy().isMarinaMaster()) {
			if(getProxy().doesUserHaveRight(RightsPravica.PLOVILO)) {
				view.showVesselFormView(getEjbProxy().getUtils().findEntity(Plovila.class, vesselSelected.getId()));
			} else {
				view.showWarning(getProxy().getTranslation("INSUFFICIENT_PRIVILEGES_FOR_THIS_OPTION"));
			}
		} else {
			if(getEjbProxy().getSettings().isPortalVesselFormShowForm(false)) {
				view.showVesselFormView(getEjbProxy().getUtils().findEntity(Plovila.class, vesselSelected.getId()));
			}
		}
	}
	
	/**
	 * After an owner edit the screen is refreshed first, then the same event is forwarded to the
	 * global bus so other screens can react.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.EditKupciSuccessEvent event) {
		refreshOwnerData();
		getGlobalEventBus().post(event);
	}
	
	/**
	 * Reloads the owner by id and rebinds the owner form. Notes and colours depend on owner data,
	 * and rebinding can re-enable fields, so both are refreshed and the fields disabled again.
	 */
	private void refreshOwnerData() {
		kupciSelected = getEjbProxy().getUtils().findEntity(Kupci.class, kupciSelected.getId());
		view.setKupciFormDataSource(kupciSelected);
		refreshOwnerNotes();
		colorizeFormForBasicOwnerData();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Same refresh-then-forward pattern as for owner edits.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		refreshVesselData();
		getGlobalEventBus().post(event);
	}
	
	/**
	 * Reloads the vessel with its current stay and rebinds the form. Every area derived from
	 * vessel data is then recomputed and the fields disabled again.
	 */
	private void refreshVesselData() {
		vesselSelected = getEjbProxy().getPlovila().getPlovilaWithCurrentStay(vesselSelected.getId());
		view.setPlovilaFormDataSource(vesselSelected);
		refreshBackground();
		refreshTemporaryData();
		refreshContractData();
		refreshReservationData();
		refreshBoatNotes();
		colorizeFormForBasicOwnerData();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Temporary data
	 */
	private void refreshTemporaryData() {
		// Kept as its own step so the temporary area refresh has one entry point next to the
		// contract and reservation refreshes.
		refreshTemporaryBerth();
	}
	
	/**
	 * Shows the vessel's main temporary berth. When there is none, the fields fall back to the
	 * current berth object and number stored on the vessel.
	 */
	private void refreshTemporaryBerth() {
		Nnprivez temporaryBerth = getEjbProxy().getNnprivez().getMainTemporaryBerthByIdPlovila(vesselSelected.getId());
		view.setTrenutniObjektPrivezaFieldValue(Objects.nonNull(temporaryBerth) ? temporaryBerth.getObjekt() : vesselSelected.getTrenutniObjektPriveza());
		view.setTrenutnaNPrivezaFieldValue(Objects.nonNull(temporaryBerth) ? temporaryBerth.getNPriveza() : vesselSelected.getTrenutnaNPriveza());
	}
	
	
	/**
	 * Berth data
	 */
	private void refreshContractData() {
		// Chooses which contract to show, in order: a contract that has already started, then a
		// future one, then the last expired one, else nothing. The first choice is the first
		// contract in list order whose start date is before today's database date, shown with the
		// background colour.
		refreshContractBerth();
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		List<VPogodbe> activeContracts = getAllOpenOrActiveContracts();
		refreshContractCaption(activeContracts);
		
		VPogodbe firstCurrentActiveContract = activeContracts.stream()
				.filter(c -> Objects.nonNull(c.getDatumZacetka()))
				.filter(c -> c.getDatumZacetka().isBefore(currentDate))
				.findFirst().orElse(null);
		if(Objects.nonNull(firstCurrentActiveContract)) {
			shownBoatContract = firstCurrentActiveContract;
			setContractValuesFromContract(firstCurrentActiveContract);
			view.colorPlovilaContractDataLayoutWithBackgroundColor();
			return;
		}
		// The list is reversed, so this picks the last contract in list order whose start is today
		// or later. For example, with today the 10th and contracts in list order starting on the
		// 20th and the 15th, none has started, and the reversed scan picks the one starting on the
		// 15th, coloured green.
		VPogodbe firstFutureContract = activeContracts.stream().collect(Utils.reverseStream())
				.filter(c -> Objects.nonNull(c.getDatumZacetka()))
				.filter(c -> DateUtils.isLocalDateAfterOrEqualToAnotherLocalDate(c.getDatumZacetka(), currentDate))
				.findFirst().orElse(null);
		if(Objects.nonNull(firstFutureContract)) {
			shownBoatContract = firstFutureContract;
			setContractValuesFromContract(firstFutureContract);
			view.colorPlovilaContractDataLayoutWithGreenColor();
			return;
		}
		// With no open or active contract, the latest expired one is shown. It is grayed only when
		// the vessel still has a current berth number and is not marked with podaljsa equal to the
		// NO value.
		VPogodbe lastExpiredContract = getLastExpiredContract();
		if(Objects.nonNull(lastExpiredContract)) {
			shownBoatContract = lastExpiredContract;
			setContractValuesFromContract(lastExpiredContract);
			if(StringUtils.isNotBlank(vesselSelected.getTrenutnaNPriveza()) && !StringUtils.areTrimmedUpperStrEql(vesselSelected.getPodaljsa(), YesNoKey.NO.sloVal())) {
				view.colorPlovilaContractDataLayoutWithGrayColor();
			}
			return;
		}
		// No contract at all: the shown contract is cleared and any extra-berths button is
		// removed.
		shownBoatContract = null;
		removeNumberOfContractBerthsButton();
		view.colorPlovilaContractDataLayoutWithBackgroundColor();
	}
	
	/**
	 * Fills the contract berth fields from the main contract berth, or from the vessel's stored
	 * contract berth values when none exists. A chosen contract later overwrites them.
	 */
	private void refreshContractBerth() {
		Nnprivez contractBerth = getEjbProxy().getNnprivez().getMainContractBerthByIdPlovila(vesselSelected.getId());
		view.setPogodbeniObjektPrivezaFieldValue(Objects.nonNull(contractBerth) ? contractBerth.getObjekt() : vesselSelected.getPogodbeniObjektPriveza());
		view.setPogodbenaNPrivezaFieldValue(Objects.nonNull(contractBerth) ? contractBerth.getNPriveza() : vesselSelected.getPogodbenaNPriveza());
	}
	
	/**
	 * Open or active contracts of this vessel and owner, with a sort entry on datumKonca.
	 * refreshContractCaption takes the first element of this order as the last active contract.
	 */
	private List<VPogodbe> getAllOpenOrActiveContracts() {
		VPogodbe contractFilterData = getContractFilterDataForOpenOrActiveContracts();
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
		propSortStates.put("datumKonca", false);
		return getEjbProxy().getContract().getVPogodbeFilterResultList(getMarinaProxy(), contractFilterData, propSortStates);
	}
	
	private VPogodbe getContractFilterDataForOpenOrActiveContracts() {
		VPogodbe contractFilterData = new VPogodbe();
		contractFilterData.setIdPlovila(vesselSelected.getId());
		contractFilterData.setIdLastnika(kupciSelected.getId());
		contractFilterData.setListOpenContracts(true);
		return contractFilterData;
	}

	/**
	 * The caption is the CONTRACT_NS translation, plus the boat price when the contract boat price
	 * setting is set. With more than one open contract it also gets the end date of the first one
	 * (its start date if the end is empty) and a green colour.
	 */
	private void refreshContractCaption(List<VPogodbe> activeContracts) {
		String contractCaption = getProxy().getTranslation("CONTRACT_NS");
		if(Objects.nonNull(getEjbProxy().getSettings().getContractBoatPrice(false))) {
			contractCaption += " - " + FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(vesselSelected.getBoatPrice()), getProxy().getLocale());
		}
		if(activeContracts.size() > 1) {
			VPogodbe lastActiveContract = activeContracts.get(0);
			LocalDate dateToShow = Objects.nonNull(lastActiveContract.getDatumKonca()) 
					? lastActiveContract.getDatumKonca() : lastActiveContract.getDatumZacetka();
			contractCaption += " - " + FormatUtils.formatLocalDateWithShortStyleByLocale(dateToShow, getProxy().getLocale());
			view.colorPlovilaContractCaptionWithGreenColor();
		} else {
			view.colorPlovilaContractCaptionWithBackgroundColor();
		}
		view.setContractAreaCaption(contractCaption);
	}
	
	/**
	 * Shows the contract's berth, dates and, when it spans several berths, a button with the berth
	 * count.
	 */
	private void setContractValuesFromContract(VPogodbe contract){
		view.setPogodbeniObjektPrivezaFieldValue(contract.getNnprivezObjekt());
		view.setPogodbenaNPrivezaFieldValue(contract.getNnprivezPrivez());
		view.setContractFromFieldValue(contract.getDatumZacetka());
		view.setContractToFieldValue(contract.getDatumKonca());
		setNumberOfBerthsForContract(contract);
	}
	
	/**
	 * The button is shown for two or more berths and removed otherwise, so switching to a
	 * single-berth contract clears a stale count.
	 */
	private void setNumberOfBerthsForContract(VPogodbe contract) {
		Long numberOfContractBerths = getProxy().getEjbProxy().getPrivezi().countContractBerthsForContract(contract.getIdPogodbe());
		if(numberOfContractBerths > 1L) {
			addOrRefreshNumberOfContractBerthsButton(numberOfContractBerths.toString());
		} else {
			removeNumberOfContractBerthsButton();
		}
	}
	
	/**
	 * The view may already hold the button from an earlier refresh, so its caption is updated
	 * rather than a second button added.
	 */
	private void addOrRefreshNumberOfContractBerthsButton(String caption) {
		if(view.isNumberOfContractBerthButtonPresent()) {
			view.setNumberOfContractBerthButtonCaption(caption);
		} else {
			view.addNumberOfContractBerthsButton(caption);
		}
	}
	
	private void removeNumberOfContractBerthsButton() {
		if(view.isNumberOfContractBerthButtonPresent()) {
			view.removeNumberOfContractBerthsButton();
		}
	}
	
	/**
	 * Expired contracts use the same datumKonca sort entry, are requested with the range arguments
	 * 0 and 2, and the first result is taken. An empty result gives null.
	 */
	private VPogodbe getLastExpiredContract() {
		VPogodbe contractFilterData = getContractFilterDataForExpiredContracts();
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
		propSortStates.put("datumKonca", false);
		List<VPogodbe> expiredContracts = getEjbProxy().getContract().getVPogodbeFilterResultList(getMarinaProxy(), 0, 2, contractFilterData, propSortStates);
		return Utils.isNotNullOrEmpty(expiredContracts) ? expiredContracts.get(0) : null; 
	}
	
	private VPogodbe getContractFilterDataForExpiredContracts() {
		VPogodbe contractFilterData = new VPogodbe();
		contractFilterData.setIdPlovila(vesselSelected.getId());
		contractFilterData.setIdLastnika(kupciSelected.getId());
		contractFilterData.setStatus(NnstatpogType.EXPIRED.getCode());
		return contractFilterData;
	}
	
	/**
	 * Reservation data
	 */
	private void refreshReservationData() {
		// The reservation service picks the first active future reservation or the last active
		// past one. When there is none, the berth lookup gets a null id and every reservation
		// field is cleared.
		Rezervac rezervac = getEjbProxy().getRezervac().getFirstActiveFutureOrLastActivePastRezervacForBoat(vesselSelected.getId());
		Nnprivez berth = getEjbProxy().getUtils().findEntity(Nnprivez.class, Objects.nonNull(rezervac) ? rezervac.getIdPrivez() : null);
		view.setRezervacObjectFieldValue(Objects.nonNull(berth) ? berth.getObjekt() : null);
		view.setRezervacBerthFieldValue(Objects.nonNull(berth) ? berth.getNPriveza() : null);
		view.setRezervacDateFromFieldValue(Objects.nonNull(rezervac) ? DateUtils.convertDateToLocalDateTime(rezervac.getDatumRezervacije()) : null);
		view.setRezervacDateToFieldValue(Objects.nonNull(rezervac) ? DateUtils.convertDateToLocalDateTime(getRezervacDateTo(rezervac)) : null);
	}
	
	/**
	 * The end date is the calculated one when the CALCULATE_RESERVATION_DATE_TO setting is on,
	 * otherwise the stored datumDo.
	 */
	private Date getRezervacDateTo(Rezervac rezervac) {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CALCULATE_RESERVATION_DATE_TO)) {
			return rezervac.getCalculatedDateTo();
		} else {
			return rezervac.getDatumDo();
		}
	}
	
	/**
	 * The manager opens only in the master application for users with the BELEZKE right. Otherwise
	 * the event is ignored.
	 */
	@Subscribe
	public void handleEvent(VesselNoteEvents.ShowVesselNoteManagerViewEvent event) {
		if(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.BELEZKE)) {
			VPlovilabelezke plovilabelezkeFilterData = new VPlovilabelezke();
			plovilabelezkeFilterData.setIdplovila(vesselSelected.getId());
			view.showVesselNoteManagerView(getClass(), plovilabelezkeFilterData);
		}
	}
	
	/**
	 * A new note also needs the insert note option to be visible, so the event does nothing when
	 * the menu hides that option.
	 */
	@Subscribe
	public void handleEvent(VesselNoteEvents.ShowVesselNoteFormViewEvent event) {
		if(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.BELEZKE)
				&& view.isInsertNoteOptionVisible()) {
			Plovilabelezke plovilabelezke = new Plovilabelezke();
			plovilabelezke.setIdplovila(vesselSelected.getId());
			view.showVesselNoteFormView(plovilabelezke);
		}
	}
	
	@Subscribe
	public void handleEvent(VesselNoteEvents.VesselNoteWriteToDBSuccessEvent event) {
		refreshBoatNotes();
	}
	
	@Subscribe
	public void handleEvent(OwnerNoteEvents.OwnerNoteWriteToDBSuccessEvent event) {
		refreshOwnerNotes();
	}
	
	/**
	 * Each id maps to one action group. The group is visible when the toggle flag is false and
	 * hidden when it is true. Unknown ids are ignored.
	 */
	@Subscribe
	public void handleEvent(ToggleEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), VESSEL_BASIC_ACTIONS)) {
			view.setVesselBasicActionsVisible(!event.isToggle());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), VESSEL_BASIC_COMMERCIAL_ACTIONS)) {
			view.setVesselBasicCommercialActionsVisible(!event.isToggle());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), VESSEL_BASIC_WORK_ORDER_ACTIONS)) {
			view.setVesselBasicWorkOrderActionsVisible(!event.isToggle());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), VESSEL_BASIC_SERVICE_ACTIONS)) {
			view.setVesselBasicServiceActionsVisible(!event.isToggle());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), VESSEL_TEMPORARY_BERTH_ACTIONS)) {
			view.setVesselTemporaryBerthActionsVisible(!event.isToggle());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), VESSEL_CONTRACT_BERTH_ACTIONS)) {
			view.setVesselContractBerthActionsVisible(!event.isToggle());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), VESSEL_RESERVATION_ACTIONS)) {
			view.setVesselReservationActionsVisible(!event.isToggle());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), VESSEL_ATTACHMENT_ACTIONS)) {
			view.setVesselAttachmentActionsVisible(!event.isToggle());
		}
	}
	
	/**
	 * Dialog answers arrive on the bus with the sender id passed to showQuestion, which routes
	 * them to the flow that asked.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), OPEN_SERVICES_UPDATE_SENDER_ID)) {
			doActionOnOpenServicesUpdateDialogChoice(event);
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), "DO_YOU_WANT_TO_MARK_VESSEL_AS_BREAK_CONTRACT")) {
			doActionOnMarkVesselAsBreakContractDialogChoice(event);
		}
	}
	
	/**
	 * Records whether the user answered YES to also updating open services, then resumes the
	 * pending date change stored in temporaryDateChangeData.
	 */
	private void doActionOnOpenServicesUpdateDialogChoice(DialogButtonClickedEvent event) {
		temporaryDateChangeData.setUpdateServices(event.getDialogButtonType() == DialogButtonType.YES);
		changeTemporaryDateTo();
	}
	
	/**
	 * Only YES marks the vessel and reloads notes and vessel data. The option is refreshed in
	 * every case, so a NO answer returns the check mark to the vessel's stored state.
	 */
	private void doActionOnMarkVesselAsBreakContractDialogChoice(DialogButtonClickedEvent event) {
		if(event.getDialogButtonType() == DialogButtonType.YES) {
			getProxy().getEjbProxy().getPlovila().markVesselAsBreakContract(getProxy().getMarinaProxy(), vesselSelected);
			refreshBoatNotes();
			refreshVesselData();
		}
		refreshBreakContractMI();
	}
	
	/**
	 * Marking asks for confirmation first, and the answer is handled in
	 * doActionOnMarkVesselAsBreakContractDialogChoice. Unmarking runs at once and refreshes the
	 * option and the vessel data.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.MarkAsBreakContractEvent event) {
		if(event.isMarkAsBreakContract()) {
			view.showQuestion("DO_YOU_WANT_TO_MARK_VESSEL_AS_BREAK_CONTRACT", 
					getProxy().getTranslation("DO_YOU_WANT_TO_MARK_VESSEL_AS_BREAK_CONTRACT"));
		} else {
			getProxy().getEjbProxy().getPlovila().unmarkVesselAsBreakContract(getProxy().getMarinaProxy(), vesselSelected);
			refreshBreakContractMI();
			refreshVesselData();
		}
	}
	
	@Subscribe
	public void handleEvent(EventEvents.ShowEventManagerViewEvent event) {
		VDogodki dogodkiFilterData = new VDogodki();
		dogodkiFilterData.setIdPlovila(vesselSelected.getId());
		view.showEventView(dogodkiFilterData, getClass());
	}
	
	/**
	 * The caller class lets the contract manager identify where it was opened from. The filter
	 * lists the open contracts of this owner and vessel.
	 */
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowMPogodbeSearchViewForOwnerAndVesselEvent event) {
		VPogodbe mPogodbeFilterData = new VPogodbe();
		mPogodbeFilterData.setCallerClass(getClass());
		mPogodbeFilterData.setIdLastnika(kupciSelected.getId());
		mPogodbeFilterData.setIdPlovila(vesselSelected.getId());
		mPogodbeFilterData.setListOpenContracts(true);
		view.showContractManagerView(mPogodbeFilterData);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceManagerViewEvent event) {
		showServiceManagerView(event.isOpen());
	}
	
	/**
	 * Open services are the uninvoiced ones and closed services the invoiced ones. For a boat
	 * whose type is a guest type, the service type filter is set to the UNKNOWN code. The service
	 * manager presenter is returned so callers can act on it.
	 */
	private ServiceManagerPresenter showServiceManagerView(boolean openServices) {
		VStoritve mStoritveFilterData = new VStoritve();
		mStoritveFilterData.setIdLastnika(kupciSelected.getId());
		mStoritveFilterData.setIdPlovila(vesselSelected.getId());
		mStoritveFilterData.setmStoritveInvoiced(!openServices);
		mStoritveFilterData.setMarinaAsFilterValue(true);
		mStoritveFilterData.setNumberOfRows(Config.DEFAULT_NUM_OF_TABLE_ROWS);
		mStoritveFilterData.setSelectAllServices(true);
		Nntip boatType = getBoatType();
		if(Objects.nonNull(boatType) && NntipType.fromCode(boatType.getNntipType()).isGuest()) {
			mStoritveFilterData.setServiceTypeFilter(MStoritve.ServiceTypeFilter.UNKNOWN.getCode());
		}
		return view.showServiceManagerView(mStoritveFilterData, null); 
	}
	
	/**
	 * Looks up the vessel's type code in the cached boat types by trimmed code. A blank code or an
	 * unknown code gives null.
	 */
	private Nntip getBoatType() {
		if(StringUtils.isBlank(vesselSelected.getNtip())) {
			return null;
		}
		return nntipList.stream().filter(n -> StringUtils.areTrimmedStrEql(n.getSifra(), vesselSelected.getNtip())).findFirst().orElse(null);
	}
	
	/**
	 * Opens the open services manager and immediately switches it to its quick create form.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.QuickServicesInputEvent event) {
		showServiceManagerView(true).showServiceCreateFormOrNormalForm(true);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselReviewManagerViewEvent event) {
		VPregledi preglediFilterData = new VPregledi();
		preglediFilterData.setIdPlovila(vesselSelected.getId());
		preglediFilterData.setIdLastnika(kupciSelected.getId());
		view.showVesselReviewManagerView(getClass(), preglediFilterData);
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowOfferManagerViewEvent event) {
		VMDeNa mDeNaFilterData = new VMDeNa();
		mDeNaFilterData.setIdLastnika(kupciSelected.getId());
		mDeNaFilterData.setIdPlovila(vesselSelected.getId());
		mDeNaFilterData.setType(MDeNa.WorkOrderType.OFFER.getCode());
		mDeNaFilterData.setConfirmed(MDeNa.ConfirmedType.OPEN.getCode());
		view.showOfferManagerView(mDeNaFilterData);
	}
	
	@Subscribe
	public void handleEvent(FolderEvents.ShowFolderManagerViewEvent event) {
		if(!getProxy().isMarinaMaster()) {
			return;
		}
		view.showFolderManagerView(getMapeFilterData());
	}
	
	/**
	 * The folder filter is keyed by vessel and owner, matching getCurrentFolder's lookup.
	 */
	private VMape getMapeFilterData() {
		VMape mapeFilterData = new VMape();
		mapeFilterData.setIdPlovila(vesselSelected.getId());
		mapeFilterData.setIdLastnika(kupciSelected.getId());
		return mapeFilterData;
	}
	
	/**
	 * The folder area is rebound to the current folder and the fields disabled again.
	 */
	@Subscribe
	public void handleEvent(FolderEvents.FolderWriteToDBSuccessEvent event) {
		view.setNmapeFormDataSource(getCurrentFolder());
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Each movement start event opens its view only while the matching menu option is visible, so
	 * the state checks in setVesselMovementOptionsVisibilityForMarinaMaster also guard the events.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveStartEvent event) {
		if(view.isReceiveVesselOptionVisible()) {
			view.showVesselReceiveProxyView(getClass(), null, vesselSelected.getIdLastnika(), vesselSelected.getId(), 
					vesselSelected.getLastPort(), vesselSelected.getNextPort());
		}
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveStartEvent event) {
		if(view.isMoveVesselOptionVisible()) {
			view.showVesselMoveProxyView(vesselSelected.getId(), null);
		}
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitStartEvent event) {
		if(view.isTemporaryExitOptionVisible()) {
			view.showVesselTemporaryExitView(vesselSelected.getId());
		}
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnStartEvent event) {
		if(view.isReturnVesselOptionVisible()) {
			view.showVesselContractReturnProxyView(vesselSelected.getId());
		}
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureStartEvent event) {
		if(view.isFinalDepartureOptionVisible()) {
			PlovilaMovementData departureParam = new PlovilaMovementData();
			departureParam.setIdPlovila(vesselSelected.getId());
			view.showVesselFinalDepartureView(departureParam);
		}
	}
	
	/**
	 * Opens the reservation manager for this vessel and owner. With no reservation it closes and
	 * starts a new one from the timeline. With exactly one it closes and selects it. With two or
	 * more the manager stays open.
	 */
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationTimelineViewEvent event) {
		ReservationManagerPresenter reservationManagerPresenter = showReservationManagerView();
		
		if(reservationManagerPresenter.getReservationTablePresenter().getLastResultList().isEmpty()){
			reservationManagerPresenter.getView().closeView();
			reservationManagerPresenter.insertReservationFromTimelineView();
		} else if(reservationManagerPresenter.getReservationTablePresenter().getLastResultList().size() == 1) {
			reservationManagerPresenter.getView().closeView();
			reservationManagerPresenter.selectReservation(reservationManagerPresenter.getReservationTablePresenter().getLastResultList().get(0));
		}
	}
	
	/**
	 * After a movement the vessel state changes, so the vessel data and the movement options are
	 * recomputed before the event is forwarded globally. The next four handlers follow the same
	 * pattern.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveSuccessEvent event) {
		refreshVesselData();
		setVesselMovementOptionsVisibility();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveSuccessEvent event) {
		refreshVesselData();
		setVesselMovementOptionsVisibility();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitSuccessEvent event) {
		refreshVesselData();
		setVesselMovementOptionsVisibility();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnSuccessEvent event) {
		refreshVesselData();
		setVesselMovementOptionsVisibility();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureSuccessEvent event) {
		refreshVesselData();
		setVesselMovementOptionsVisibility();
		getGlobalEventBus().post(event);
	}
	
	/**
	 * Ignored during init. The property id is compared trimmed and uppercased, so "trenutnoDo"
	 * matches whatever case the view reports.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "trenutnoDo")) {
			doActionOnTrenutnoDoFieldValueChange();
		}
	}
	
	/**
	 * Runs the change only when the new end date differs from the committed baseline at minute
	 * precision. For example, 14:30:10 against 14:30:50 on the same day counts as unchanged.
	 */
	private void doActionOnTrenutnoDoFieldValueChange() {
		if(!Utils.isEqualToWithMinutePrecision(lastTempDateTo, vesselSelected.getTrenutnoDo())) {
			temporaryDateChangeData = createDataFromCurrentVesselDataForTemporaryDateChange();
			doActionOnTemporaryDateToChange();
		}
	}
	
	/**
	 * The pending change goes from the committed baseline to the value now on vesselSelected.
	 */
	private PlovilaMovementData createDataFromCurrentVesselDataForTemporaryDateChange() {
		PlovilaMovementData plovilaMovementData = new PlovilaMovementData();
		plovilaMovementData.setIdPlovila(vesselSelected.getId());
		plovilaMovementData.setDateFrom(lastTempDateTo);
		plovilaMovementData.setDateTo(vesselSelected.getTrenutnoDo());
		return plovilaMovementData;
	}
	
	/**
	 * When the open services question is shown, the flow pauses and resumes from the dialog
	 * handler. Otherwise it continues at once, with the services update choice left unset.
	 */
	private void doActionOnTemporaryDateToChange() {
		boolean questionShown = showQuestionForOpenServicesOnTemporaryDateChangeIfNeededAndReturnIfShown();
		if(!questionShown) {
			changeTemporaryDateTo();
		}
	}
	
	/**
	 * The question is asked only when automatic service update is enabled and open services with
	 * automatic prices exist, found by the pending change's date-from. Their count goes into the
	 * text, for example "(3)".
	 */
	private boolean showQuestionForOpenServicesOnTemporaryDateChangeIfNeededAndReturnIfShown() {
		if(!getEjbProxy().getSettings().isAutoServiceUpdateOnTemporaryDateToChange(false)) {
			return false;
		}
		List<MStoritve> openServices = getEjbProxy().getServices().getAllOpenServiceWithAutoPriceForBoatAndOwnerByDateTo(getMarinaProxy(), 
				vesselSelected.getId(), vesselSelected.getIdLastnika(), DateUtils.convertDateToLocalDate(temporaryDateChangeData.getDateFrom()));
		if(Utils.isNotNullOrEmpty(openServices)) {
			String question = getProxy().getTranslation("WOULD_YOU_ALSO_LIKE_TO_UPDATE_OPEN_SERVICES", 
					"(" + openServices.size() + ")");
			view.showQuestion(VesselOwnerInfoPresenter.OPEN_SERVICES_UPDATE_SENDER_ID, question);
			return true;
		}
		return false;
	}
	
	/**
	 * A CheckException from the update is shown as a warning. lastTempDateTo then keeps its old
	 * value, so the next edit is still compared with the last committed date.
	 */
	private void changeTemporaryDateTo() {
		try {
			tryToChangeTemporaryDateTo();
			doActionAfterSuccessfulTemporaryDateToChange();
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * The global success event and the notification are sent only if the update does not throw.
	 */
	private void tryToChangeTemporaryDateTo() throws CheckException {
		getProxy().getEjbProxy().getPlovila().updateBoatTemporaryDateTo(getProxy().getMarinaProxy(), temporaryDateChangeData);
		getGlobalEventBus().post(new VesselEvents.VesselWriteToDBSuccessEvent());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	/**
	 * The extra views are opened before the baseline moves, because their filters still need the
	 * old end date as lastTempDateTo.
	 */
	private void doActionAfterSuccessfulTemporaryDateToChange() {
		showAdditionalViewsAfterSuccessfulTemporaryDateToChange();
		lastTempDateTo = vesselSelected.getTrenutnoDo();
	}
	
	private void showAdditionalViewsAfterSuccessfulTemporaryDateToChange() {
		showServiceManagerViewIfNeeded();
	}
	
	/**
	 * When a service view is needed, charged services are shown if there are no open services but
	 * there are charges. Otherwise the open services view is shown. The result reports whether any
	 * view was opened.
	 */
	private boolean showServiceManagerViewIfNeeded() {
		boolean viewShowed = false;
		if(shouldServiceManagerViewBeShown()) {
			viewShowed = checkChargesAndShowServiceManagerViewAndReturnIfShown();
			if(!viewShowed) {
				showServiceManagerViewForOpenServices();
				viewShowed = true;
			}
		}
		return viewShowed;
	}
	
	/**
	 * A service view is wanted only if the setting is on and no boat contract covers the new end
	 * date, counted over the single-day range from that date to itself.
	 */
	private boolean shouldServiceManagerViewBeShown() {
		LocalDate tempToDate = DateUtils.convertDateToLocalDate(vesselSelected.getTrenutnoDo());
		if(getEjbProxy().getSettings().isShowServiceFormOnTemporaryDateToChange(false) 
			&& getEjbProxy().getContract().countBoatContractsByDateRange(vesselSelected.getId(), tempToDate, tempToDate) == 0L) {
			return true;
		}
		return false;
	}
	
	/**
	 * Both counts use the temporary stay filter from trenutnoOd to the old end date. Charges are
	 * shown only when there are no open services. Before opening, the filter is switched from
	 * invoiced-and-not-reversed to plain invoiced.
	 */
	private boolean checkChargesAndShowServiceManagerViewAndReturnIfShown() {
		VStoritve openServicesFilterData = getServiceFilterDataForOpenServicesInTemporaryStay();
		Long openServicesCount = getEjbProxy().getServices().getMStoritveFilterResultsCount(getMarinaProxy(), openServicesFilterData);
		VStoritve chargedServicesFilterData = getServiceFilterDataForChargesInTemporaryStay();
		Long chargedServicesCount = getEjbProxy().getServices().getMStoritveFilterResultsCount(getMarinaProxy(), chargedServicesFilterData);
		if(openServicesCount == 0 && chargedServicesCount > 0) {
			chargedServicesFilterData.setmStoritveInvoicedAndNotReversed(null);
			chargedServicesFilterData.setmStoritveInvoiced(true);
			view.showServiceManagerView(chargedServicesFilterData, 
					getServiceParamDataForNewChargeOrCredit(chargedServicesFilterData)).setEnableMultipleDateChange(true);
			return true;
		}
		return false;
	}
	
	/**
	 * Selects services of the vessel across owners with the departure check set, invoiced and not
	 * reversed, within the stay from trenutnoOd to the old end date. The location is restricted
	 * only when the locations module is on.
	 */
	private VStoritve getServiceFilterDataForChargesInTemporaryStay() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setIdPlovila(vesselSelected.getId());
		storitveFilterData.setIdLastnika(kupciSelected.getId());
		storitveFilterData.setFilterServicesWithFilledAndEmptyEndDatesSeparately(true);
		storitveFilterData.setServiceTypeFilter("");
		storitveFilterData.setVrsta("");
		storitveFilterData.setNnstomarDepartureCheck(YesNoKey.YES.engVal());
		storitveFilterData.setmStoritveInvoicedAndNotReversed(true);
		storitveFilterData.setDoNotfilterByOwner(true);
		storitveFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getMarinaProxy().getLocationId() : null);
		storitveFilterData.setDateFromFilter(DateUtils.convertDateToLocalDate(vesselSelected.getTrenutnoOd()));
		storitveFilterData.setDateToFilter(DateUtils.convertDateToLocalDate(lastTempDateTo));
		storitveFilterData.setSelectAllServices(true);
		return storitveFilterData;
	}
	
	/**
	 * Copies the filter and adds the charge or credit parameters. Extending the stay from the 10th
	 * to the 15th charges the 10th to the 15th, with the additional charge dated the 15th.
	 * Shortening it to the 8th sets a credit date of the 8th, without crediting the first service
	 * part. The dates are compared without time.
	 */
	private VStoritve getServiceParamDataForNewChargeOrCredit(VStoritve storitveFilterData) {
		VStoritve storitveParamData = new VStoritve(storitveFilterData);
		if(Utils.isAfterWithoutTimeInstance(vesselSelected.getTrenutnoDo(), lastTempDateTo)) {
			storitveParamData.setDatumOd(DateUtils.convertDateToLocalDate(lastTempDateTo));
			storitveParamData.setDatumDo(DateUtils.convertDateToLocalDate(vesselSelected.getTrenutnoDo()));
			storitveParamData.setAdditionalChargeDate(DateUtils.convertDateToLocalDate(vesselSelected.getTrenutnoDo()));
		} else {
			storitveParamData.setCreditDate(DateUtils.convertDateToLocalDate(vesselSelected.getTrenutnoDo()));
			storitveParamData.setCreditFirstServicePart(false);
		}
		return storitveParamData;
	}
	
	private void showServiceManagerViewForOpenServices() {
		VStoritve storitveFilterData = getServiceFilterDataForOpenServicesInTemporaryStay();
		view.showServiceManagerView(storitveFilterData, getServiceParamDataForNewChargeOrCredit(storitveFilterData)).setEnableMultipleDateChange(true);
	}
	
	/**
	 * Same as the charges filter, but for uninvoiced services and without the select-all flag.
	 */
	private VStoritve getServiceFilterDataForOpenServicesInTemporaryStay() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setIdPlovila(vesselSelected.getId());
		storitveFilterData.setIdLastnika(kupciSelected.getId());
		storitveFilterData.setFilterServicesWithFilledAndEmptyEndDatesSeparately(true);
		storitveFilterData.setServiceTypeFilter("");
		storitveFilterData.setVrsta("");
		storitveFilterData.setNnstomarDepartureCheck(YesNoKey.YES.engVal());
		storitveFilterData.setmStoritveInvoiced(false);
		storitveFilterData.setDoNotfilterByOwner(true);
		storitveFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getMarinaProxy().getLocationId() : null);
		storitveFilterData.setDateFromFilter(DateUtils.convertDateToLocalDate(vesselSelected.getTrenutnoOd()));
		storitveFilterData.setDateToFilter(DateUtils.convertDateToLocalDate(lastTempDateTo));
		return storitveFilterData;
	}
	
	/**
	 * Reservations of the vessel are checked in again from today's database date before the vessel
	 * data is reloaded.
	 */
	@Subscribe
	public void handleEvent(UpdateContractStatusEvent event) {
		getProxy().getEjbProxy().getRezervac().recheckinReservationsForVessel(
				getProxy().getMarinaProxy(), vesselSelected.getId(), getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime(), null);
		refreshVesselData();
	}
	
	@Subscribe
	public void handleEvent(OwnerCRMEvents.ShowOwnerCRMMainViewEvent event) {
		view.showOwnerCRMView(vesselSelected.getIdLastnika(), new Kupci(), false);
	}
	
	@Subscribe
	public void handleEvent(OwnerCRMEvents.OwnerCRMMainViewCloseEvent event) {
		refreshOwnerData();
	}
	
	/**
	 * Relies on the previous button being enabled only when the position is at least 1. The
	 * current screen closes and a new one opens for the neighbour, keeping the active-boats
	 * filter.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.ShowPreviousVesselEvent event) {
		view.closeView();
		Long prevVesselId = allVesselsForOwner.get(currentVesselPositionInAllVesselsForOwnerList - 1).getId();
		view.showVesselOwnerInfoView(prevVesselId, showOnlyActiveBoats);
	}
	
	/**
	 * Relies on the next button being enabled only when a vessel follows the current one in the
	 * list.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.ShowNextVesselEvent event) {
		view.closeView();
		Long nextVesselId = allVesselsForOwner.get(currentVesselPositionInAllVesselsForOwnerList + 1).getId();
		view.showVesselOwnerInfoView(nextVesselId, showOnlyActiveBoats);
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ContractWriteToDBSuccessEvent event) {
		refreshVesselData();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.OfferManagerViewCloseEvent event) {
		refreshOwnerBalanceData();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderManagerViewCloseEvent event) {
		refreshWorkOrdersAndServices();
		refreshOwnerBalanceData();
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceManagerViewCloseEvent event) {
		refreshWorkOrdersAndServices();
		refreshOwnerBalanceData();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceManagerViewCloseEvent event) {
		refreshOwnerBalanceData();
		refreshWorkOrdersAndServices();
	}
	
	/**
	 * A missing balance is replaced by an empty VKupciBalance, so amounts come through zeroIfNull
	 * or getFinalOwnerBalance. The group balance is calculated over all of the owner's balances,
	 * not only the chosen one.
	 */
	private void refreshOwnerBalanceData() {
		List<VKupciBalance> ownerBalances = getEjbProxy().getOwnerBalance().getOwnerBalances(kupciSelected.getId());
		VKupciBalance ownerBalance = getEjbProxy().getOwnerBalance().getOwnerBalanceFromBalances(getMarinaProxy(), ownerBalances);
		if(Objects.isNull(ownerBalance)) {
			ownerBalance = new VKupciBalance();
		}
		view.setDepositValueFieldValue(NumberUtils.zeroIfNull(ownerBalance.getDeposit()));
		view.setSaldakontiSitFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(ownerBalance.getSaldakontiSit()));
		view.setSaldakontiDemFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(ownerBalance.getSaldakontiDem()));
		
		view.setGroupBalanceFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(getEjbProxy().getOwnerBalance().calculateOwnerGroupBalanceFromBalances(ownerBalances)));
		view.setOutstandingVouchersFieldValue(NumberUtils.zeroIfNull(ownerBalance.getOutstandingVouchers()));
		view.setTotalReceivedInvoicesFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(ownerBalance.getReceivedBalance()));
		view.setSaldakontiKomFieldValue(getEjbProxy().getOwnerBalance().getFinalOwnerBalance(ownerBalance.getCommercialBalance()));
		colorizeFormForOwnerBalanceData(ownerBalances, ownerBalance);
	}
	
	/**
	 * Cards are always filtered by owner. The vessel is added only when the event asks for boat
	 * cards.
	 */
	@Subscribe
	public void handleEvent(CardEvents.ShowCardManagerViewEvent event) {
		VNcard cardFilterData = new VNcard();
		cardFilterData.setIdLastnika(kupciSelected.getId());
		if(event.isBoat()) {
			cardFilterData.setIdPlovila(vesselSelected.getId());
		}
		view.showCardManagerView(cardFilterData);
	}
	
	/**
	 * Card changes can affect balances, so both are refreshed.
	 */
	@Subscribe
	public void handleEvent(CardEvents.CardManagerViewCloseEvent event) {
		refreshBoatCards();
		refreshOwnerBalanceData();
	}
	
	@Subscribe
	public void handleEvent(VesselContactPersonEvents.ShowVesselContactPersonManagerViewEvent event) {
		VKontOsbPlovila kontOsbPlovilaFilterData = new VKontOsbPlovila();
		kontOsbPlovilaFilterData.setIdPlovila(vesselSelected.getId());
		view.showVesselContactPersonManagerView(kontOsbPlovilaFilterData);
	}
	
	@Subscribe
	public void handleEvent(VesselContactPersonEvents.VesselContactPersonManagerViewCloseEvent event) {
		refreshCoowners();
	}
	
	/**
	 * Parent contacts filter by idOsebe and own contacts by idLastnika, matching the two owner
	 * contact fields.
	 */
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent event) {
		VKontOsbLastnik kontOsbLastnikFilterData = new VKontOsbLastnik();
		if(event.isShowParentContacts()) {
			kontOsbLastnikFilterData.setIdOsebe(kupciSelected.getId());
		} else {
			kontOsbLastnikFilterData.setIdLastnika(kupciSelected.getId());
		}
		view.showOwnerContactPersonManagerView(kontOsbLastnikFilterData);
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.ShowVoucherManagerViewEvent event) {
		if(getProxy().doesUserHaveRight(RightsPravica.VOUCHERS)) {
			showVoucherManagerView(event.getMainType());
		}
	}
	
	/**
	 * The voucher manager is filtered by the event's main voucher type and this owner.
	 */
	private void showVoucherManagerView(VoucherType.Type type) {
		VVoucher voucherFilterData = new VVoucher();
		voucherFilterData.setTypeType(type.getCode());
		voucherFilterData.setIdLastnika(kupciSelected.getId());
		view.showVoucherManagerView(voucherFilterData);
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.VoucherManagerViewCloseEvent event) {
		refreshOwnerBalanceData();
	}
	
	@Subscribe
	public void handleEvent(AccessDataEvents.ShowAccessDataManagerViewEvent event) {
		VAccessData accessDataFilterData = new VAccessData();
		accessDataFilterData.setKupciId(kupciSelected.getId());
		view.showAccessDataManagerView(accessDataFilterData);
	}
	
	@Subscribe
	public void handleEvent(CreditLimitEvents.ShowCreditLimitManagerViewEvent event) {
		VCreditLimit creditLimitFilterData = new VCreditLimit();
		creditLimitFilterData.setIdLastnika(kupciSelected.getId());
		view.showCreditLimitManagerView(creditLimitFilterData);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ShowEmailFormViewEvent event) {
		// The email form opens empty, with this owner as the only recipient id.
		view.showEmailFormView(new Email(), null, false, true, Arrays.asList(kupciSelected.getId()));
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsFormViewEvent event) {
		view.showSmsFormView(new Sms(), Arrays.asList(kupciSelected.getId()));
	}
	
	@Subscribe
	public void handleEvent(LiveaboardEvents.ShowLiveaboardManagerViewEvent event) {
		Liveaboard liveaboardFilterData = new Liveaboard();
		liveaboardFilterData.setIdPlovila(vesselSelected.getId());
		view.showLiveaboardManagerView(liveaboardFilterData);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthSubleaseManagerViewEvent event) {
		VBerthSublease berthSubleaseFilterData = new VBerthSublease();
		berthSubleaseFilterData.setIdLastnika(kupciSelected.getId());
		view.showBerthSubleaseManagerView(berthSubleaseFilterData);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthOwnerManagerViewEvent event) {
		VBerthOwner berthOwnerFilterData = new VBerthOwner();
		berthOwnerFilterData.setIdLastnika(kupciSelected.getId());
		view.showBerthOwnerManagerView(berthOwnerFilterData);
	}
	
	@Subscribe
	public void handleEvent(InsuranceEvents.ShowInsuranceManagerViewEvent event) {
		VInsurance insuranceFilterData = new VInsurance();
		insuranceFilterData.setIdLastnika(kupciSelected.getId());
		view.showInsuranceManagerView(insuranceFilterData);
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.ShowSurveyEventsManagerViewEvent event) {
		VSurveyEvents surveyFilterData = new VSurveyEvents();
		surveyFilterData.setOwnerId(kupciSelected.getId());
		view.showQualtricsManagerView(surveyFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerNoteEvents.ShowOwnerNotesManagerViewEvent event) {
		VKupcibelezke kupcibelezkeFilterData = new VKupcibelezke();
		kupcibelezkeFilterData.setIdkupca(kupciSelected.getId());
		view.showOwnerNotesManagerView(getClass(), kupcibelezkeFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent event) {
		view.showOwnerCreditCardManagerView(getKupciCreditCardFilterData(), getKupciCreditCardFormData());
	}
	
	/**
	 * Credit cards are listed for the owner. A new card is prefilled with both owner and vessel.
	 */
	private VKupciCreditCard getKupciCreditCardFilterData() {
		VKupciCreditCard kupciCreditCardFilterData = new VKupciCreditCard();
		kupciCreditCardFilterData.setIdKupca(kupciSelected.getId());
		return kupciCreditCardFilterData;
	}
	
	private KupciCreditCard getKupciCreditCardFormData() {
		KupciCreditCard kupciCreditCard = new KupciCreditCard();
		kupciCreditCard.setIdKupca(kupciSelected.getId());
		kupciCreditCard.setIdPlovila(vesselSelected.getId());
		return kupciCreditCard;
	}
	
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
	 * The balance filter keeps open documents for the owner and sets the vessel id along with the
	 * do-not-filter-by-vessel flag and the default date-to flag.
	 */
	private VSaldkont getSaldkontFilterData() {
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontIdKupca(kupciSelected.getId());
		saldkontFilterData.setSaldkontIdPlovila(vesselSelected.getId());
		saldkontFilterData.setDoNotFilterByVesselId(true);
		saldkontFilterData.setShowOpenDocuments(true);
		saldkontFilterData.setShowDefaultDatumDo(true);
		return saldkontFilterData;
	}
	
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
		saldkontParamData.setSaldkontIdKupca(kupciSelected.getId());
		return saldkontParamData;
	}
	
	/**
	 * Deposits reuse the balance filter with the deposit filter on and deposits not excluded.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowDepositsEvent event) {
		VSaldkont saldkontFilterData = getSaldkontFilterData();
		saldkontFilterData.setFilterDeposits(true);
		saldkontFilterData.setExcludeDeposits(false);
		view.showSaldkontManagerView(saldkontFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerBalanceManagerViewEvent event) {
		if(getProxy().doesUserHaveRight(RightsPravica.GROUP_BALANCE)) {
			showOwnerBalanceManagerView();
		}
	}
	
	private void showOwnerBalanceManagerView() {
		VKupciBalance kupciBalanceFilterData = new VKupciBalance();
		kupciBalanceFilterData.setKupciId(kupciSelected.getId());
		kupciBalanceFilterData.setPlovilaId(vesselSelected.getId());
		view.showOwnerBalanceManagerView(kupciBalanceFilterData);
	}
	
	/**
	 * The balance manager can change owner, balance and service data, so all three are refreshed.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontManagerViewCloseEvent event) {
		refreshOwnerData();
		refreshOwnerBalanceData();
		refreshWorkOrdersAndServices();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationManagerViewEvent event) {
		showReservationManagerView();
	}
	
	/**
	 * Reservations are filtered by vessel and the vessel's owner id. The presenter is returned for
	 * the timeline handler.
	 */
	private ReservationManagerPresenter showReservationManagerView() {
		VRezervac rezervacFilterData = new VRezervac();
		rezervacFilterData.setIdPlovila(vesselSelected.getId());
		rezervacFilterData.setIdLastnika(vesselSelected.getIdLastnika());
		return view.showReservationManagerView(getClass(), rezervacFilterData);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationManagerViewCloseEvent event) {
		refreshReservationData();
	}
	
	/**
	 * Attachment details open only in the master application for users with the ATTACHMENTS right.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentDetailManagerViewEvent event) {
		if(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.ATTACHMENTS)) {
			VPriklj prikljFilterData = new VPriklj();
			prikljFilterData.setIdPlovila(vesselSelected.getId());
			prikljFilterData.setIdLastnika(kupciSelected.getId());
			view.showAttachmentDetailManagerView(prikljFilterData);
		}
	}
	
	/**
	 * Attachment changes can alter service status texts as well as the uninvoiced attachment text.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentDetailManagerViewCloseEvent event) {
		refreshWorkOrdersAndServices();
		refreshAttachmentsLocal();
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentManagerViewEvent event) {
		view.showAttachmentManagerView(getNnprikljFilterData());
	}
	
	/**
	 * Offers free attachments with selection confirmation, limited to the vessel's temporary
	 * berths. The berth connection flag is true only when the vessel has at least one temporary
	 * berth.
	 */
	private VNnpriklj getNnprikljFilterData() {
		VNnpriklj nnprikljFilterData = new VNnpriklj();
		nnprikljFilterData.setFree(true);
		nnprikljFilterData.setConfirmSelection(true);
		List<Long> temporaryBerthIds = getEjbProxy().getPrivezi().getAllTemporaryBerthIdsByIdPlovila(vesselSelected.getId());
		nnprikljFilterData.setIdPrivezList(temporaryBerthIds);
		nnprikljFilterData.setBerthConnections(Utils.isNotNullOrEmpty(temporaryBerthIds));
		return nnprikljFilterData;
	}
	
	/**
	 * The chosen attachment is assigned to this owner and vessel and stamped with the current
	 * database time before the assignment form opens.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.ConfirmAttachmentSelectionEvent event) {
		Nnpriklj nnpriklj = getEjbProxy().getAttachments().getNnprikljByIdAndAssignOwnerAndBoat(
				event.getAttachment().getNnprikljId(), kupciSelected.getId(), vesselSelected.getId());
		nnpriklj.setExtDate(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
		view.showAttachmentAssignmentFormView(nnpriklj);
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.AttachmentWriteToDBSuccessEvent event) {
		refreshAttachmentsLocal();
	}
	
	/**
	 * The refresh button forces the online state update regardless of the opening setting.
	 */
	@Subscribe
	public void handleEvent(AttachmentEvents.RefreshAttachmentsStateOnlineEvent event) {
		refreshAttachmentsOnlineAndLocal(true);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselChangeOwnerViewEvent event) {
		view.showVesselChangeOwnerView(new ChangeVesselOwnerData(vesselSelected.getId()));
	}
	
	/**
	 * The screen is reopened for the same vessel so it loads the new owner.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.ChangeOwnerSuccessEvent event) {
		view.closeView();
		view.showVesselOwnerInfoView(vesselSelected.getId(), showOnlyActiveBoats);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselMergeFormViewEvent event) {
		view.showVesselMergeFormView(null, vesselSelected.getId());
	}
	
	/**
	 * After a merge the screen reopens on the vessel id carried by the event.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselMergeSuccessEvent event) {
		view.closeView();
		view.showVesselOwnerInfoView(event.getIdPlovila(), showOnlyActiveBoats);
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowReportSelectionViewEvent event) {
		view.showReportSelectionView(getPorocilaFilterDataForVesselReports());
	}
	
	/**
	 * Lists vessel program reports referenced by this vessel's id.
	 */
	private Porocila getPorocilaFilterDataForVesselReports() {
		Porocila porocilaFilterData = new Porocila();
		porocilaFilterData.setCategoryProgramType(Kategorije.ProgramType.PLOVILO);
		porocilaFilterData.setReferenceIdType(ReportIdType.BOAT);
		porocilaFilterData.setReferenceId(vesselSelected.getId());
		return porocilaFilterData;
	}
	
	/**
	 * Opens the owner's default report, or warns with OBJECT_NOT_FOUND filled with the REPORT_NS
	 * translation when there is none.
	 */
	@Subscribe
	public void handleEvent(ReportEvents.ShowReportGenerateViewEvent event) {
		Porocila ownerReport = getEjbProxy().getReport().getDefaultReportForOwner(kupciSelected.getId());
		if(Objects.nonNull(ownerReport)) {
			view.showReportGenerateFormView(ownerReport);
		} else {
			view.showWarning(getProxy().getTranslation("OBJECT_NOT_FOUND", getProxy().getTranslation("REPORT_NS")));
		}
	}
	
	/**
	 * The register invoice needs both the store module and the BLAGAJNA right. The payment data is
	 * prepared for this owner and vessel.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.StoreRegisterInvoiceEvent event) {
		boolean isStoreModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.STORE_MODULE, false);
		boolean isRightRegister = getProxy().doesUserHaveRight(RightsPravica.BLAGAJNA);
		if(isStoreModule && isRightRegister) {
			view.showInvoiceServiceView(getClass(), getPaymentDataForStoreInvoice(Nknjizba.NknjizbaType.REGISTER)).showStoreView();
		}
	}
	
	private PaymentData getPaymentDataForStoreInvoice(Nknjizba.NknjizbaType recordType) {
		PaymentData paramData = new PaymentData();
		paramData.setIdLastnika(kupciSelected.getId());
		paramData.setIdPlovila(vesselSelected.getId());
		return getEjbProxy().getSaldkont().getPaymentDataForForInvoice(getMarinaProxy(), recordType, paramData);
	}
	
	/**
	 * Invoice by post checks only the store module setting, not a user right.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.StoreInvoiceByPostEvent event) {
		boolean isStoreModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.STORE_MODULE, false);
		if(isStoreModule) {
			view.showInvoiceServiceView(getClass(), getPaymentDataForStoreInvoice(Nknjizba.NknjizbaType.BY_POST)).showStoreView();
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.CallOwnerByGSMEvent event) {
		String number = getEjbProxy().getKupci().getGsmNumberForOwner(kupciSelected);
		if(StringUtils.isNotBlank(number)) {
			sendCallTelephoneNumberRequestForMobile(number);
		}
	}
	
	/**
	 * Builds a CALL_TELEPHONE_NUMBER request with one telephoneNumber parameter and sends it to
	 * the view as JSON through Gson.
	 */
	private void sendCallTelephoneNumberRequestForMobile(String telephoneNumber) {
		MobileRequestData requestData = new MobileRequestData(MobileRequest.CALL_TELEPHONE_NUMBER);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("telephoneNumber", telephoneNumber));
		requestData.setParameters(paramList);
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.PrepareSmsForOwnerByGSMEvent event) {
		String number = getEjbProxy().getKupci().getGsmNumberForOwner(kupciSelected);
		if(StringUtils.isNotBlank(number)) {
			sendPrepareSmsRequestRequestForMobile(number, null);
		}
	}
	
	/**
	 * Same as the call request, with an added textContent parameter. The owner SMS handler passes
	 * null for the text.
	 */
	private void sendPrepareSmsRequestRequestForMobile(String telephoneNumber, String message) {
		MobileRequestData requestData = new MobileRequestData(MobileRequest.PREPARE_SMS_MESSAGE);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("telephoneNumber", telephoneNumber));
		paramList.add(new MobileParamData("textContent", message));
		requestData.setParameters(paramList);
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.ShowOwnerFileManagerViewEvent event) {
		VDatotekeKupcev datotekeKupcevFilterData = new VDatotekeKupcev();
		datotekeKupcevFilterData.setIdKupca(kupciSelected.getId());
		view.showOwnerFileManagerView(datotekeKupcevFilterData);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView event) {
		view.showQuestionnaireAnswerMasterManagerView(getQuestionnaireAnswerMasterFilterData(event.getQuestionnaireType()));
	}
	
	/**
	 * Lists new questionnaire answers for this vessel and owner. A null questionnaire type leaves
	 * the type filter null.
	 */
	private VQuestionnaireAnswerMaster getQuestionnaireAnswerMasterFilterData(QuestionnaireType.Type questionnaireType) {
		VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData = new VQuestionnaireAnswerMaster();
		questionnaireAnswerMasterFilterData.setIdPlovila(vesselSelected.getId());
		questionnaireAnswerMasterFilterData.setIdLastnika(kupciSelected.getId());
		questionnaireAnswerMasterFilterData.setQuestionnaireType(Objects.nonNull(questionnaireType) ? questionnaireType.getCode() : null);
		questionnaireAnswerMasterFilterData.setStatus(QuestionnaireAnswerMaster.Status.NEW.getCode());
		return questionnaireAnswerMasterFilterData;
	}
	
	@Subscribe
	public void handleEvent(GuestBookEvents.ShowPersonViewEvent event) {
		VOsebe personFilterData = new VOsebe();
		personFilterData.setIdPlovila(vesselSelected != null ? vesselSelected.getId() : null);
		view.showPersonView(personFilterData);
	}
	
	/**
	 * Opens the activity log for table "PLOVILA" and the vessel id as a string.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselLogEvent event) {
		view.showActManagerView(new VAct("PLOVILA", vesselSelected.getId().toString()));
	}

}
