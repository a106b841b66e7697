/*
 * Drives an edit form for one Plovila record. It loads the record, either directly or from the
 * return id of a WebCall, and prepares the VesselFormView: calculated values, list data sources,
 * replaced components, enabled, required and visible fields, and optional dynamic fields. After
 * that it reacts to events the view posts on the event bus. The edited Plovila bean is the state
 * shared by all handlers: field edits land in it, change handlers recompute dependent fields from
 * it, and the confirm action passes it, together with a separately re-read copy and the
 * accumulated user decisions, to the Plovila EJB for saving. Handlers for events from the
 * code-list, motor, order, contact and credit-card managers keep the open form's lists and values
 * in step with what those managers wrote.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.OperationType;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.entities.NnpropulsionType;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.TableEntityMap;
import si.galsavo.mm.enums.ViewType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ConstructionMaterialEvents;
import si.galsavo.mmweb.events.main.ManufacturerEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.PowerUnitEvents;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselModelTypeEvents;
import si.galsavo.mmweb.events.main.VesselMotorEvents;
import si.galsavo.mmweb.events.main.VesselOrderEvents;
import si.galsavo.mmweb.events.main.VesselTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonTableClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselFormPresenter extends BasePresenter {

	/**
	 * Sender id of the reload question shown when the save reports a data-change conflict; the
	 * DialogButtonClickedEvent handler matches on it to decide whether to reload.
	 */
	private static final String BOAT_DATA_CHANGED_ID = "BOAT_DATA_CHANGED_ID";
	
	private VesselFormView view;
	
	/**
	 * Bean the view is bound to; handlers read user edits from it and write recalculated values
	 * into it.
	 */
	private Plovila plovila;
	/**
	 * Copy of the same record re-read by id at initialization; it is passed alongside plovila on
	 * save so the EJB can compare the two.
	 */
	private Plovila plovilaOriginal;
	
	/**
	 * Collects YES answers across confirm attempts, so an answered question does not block the
	 * next resubmission of the same save.
	 */
	private UserDecisions userDecisions;
	/**
	 * Stays false while init() fills the view, so value-change events fired during setup are
	 * ignored; it is never reset to false afterwards.
	 */
	private boolean viewInitialized = false;
	/**
	 * Set by the first value-change event accepted after setup; it is only read when deciding
	 * whether to queue the portal data-change email.
	 */
	private boolean anyValueChanged = false;
	
	/**
	 * Null when the presenter was built from a Plovila directly; setWebCallSuccess then does
	 * nothing.
	 */
	private WebCall webCall;
	/**
	 * Loaded only when the dynamic data tab is visible; otherwise it stays null and is passed as
	 * null to the save call.
	 */
	private List<FormFieldProperty> formFieldProperties;
	
	/**
	 * Ids of fields whose one-time text normalization has already run, so "ime" and "registrskaN"
	 * are normalized only on their first change in this presenter's lifetime.
	 */
	private Set<String> formFieldCapitalizeChangeIds;
	
	/**
	 * Entry point for a form opened through a WebCall whose returnId1 carries the vessel id.
	 */
	public VesselFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselFormView view, Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		// A missing WebCall leaves webCall null and makes the next line look up a null id.
		webCall = getEjbProxy().getUtils().findEntity(WebCall.class, idWebCall);
		// returnId1 is stored as text and parsed to a Long before the entity lookup.
		Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, webCall == null ? null : StringUtils.getLongFromStr(webCall.getReturnId1()));
		// Falls back to a fresh, empty Plovila when no record is found, so the form still opens.
		if(plovila == null){
			plovila = new Plovila();
		}
		
		initialize(view, plovila);
	}
	
	/**
	 * Entry point when the caller already holds the Plovila to edit.
	 */
	public VesselFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselFormView view, Plovila plovila) {
		super(globalEventBus, presenterEventBus, proxy, view);
		initialize(view, plovila);
	}
	
	/**
	 * Shared setup for both constructors; the view and plovila fields must be set before init()
	 * runs because every step of init() reads them.
	 */
	private void initialize(VesselFormView view, Plovila plovila){
		this.view = view;
		this.plovila = plovila;
		// The copy is read before init() writes calculated values such as kontOsbPlovila and
		// vesselOrder into plovila.
		this.plovilaOriginal = getEjbProxy().getUtils().findEntity(Plovila.class, plovila.getId());
		
		this.userDecisions = new UserDecisions();
		this.formFieldCapitalizeChangeIds = new HashSet<>();
		// Clearing the flag before init() and setting it after makes value-change events during
		// setup no-ops in handleEvent(FormFieldValueChangedEvent).
		this.viewInitialized = false;
		init();
		viewInitialized = true;
	}

	/**
	 * The order of steps matters. Calculated values go into plovila before view.init binds it, so
	 * the bound fields show them. Components are replaced only after the view has built them.
	 * setRequiredFields relies on the components replaceComponents chose. addDynamicData reads the
	 * dynamic-tab visibility set by setFieldsVisibility and may hide that tab again, so
	 * selectAppropriateTab runs last.
	 */
	private void init() {
		view.setViewCaption(StringUtils.emptyIfNull(plovila.getIme()));
		setCalculatedValues();
		view.init(plovila, getProxy().isMarinaMaster(), getDataSourceMap());
		setNonPersistentFieldValues();
		replaceComponents();
		refreshBackground();
		refreshProvizijaDelitevProcent();
		setFieldsEnabledOrDisabled();
		setRequiredFields();
		setFieldsVisibility();
		addDynamicData();
		selectAppropriateTab();
	}
	
	/**
	 * Fills the non-stored preferred contact and order ids so the matching selects start on those
	 * entries.
	 */
	private void setCalculatedValues(){
		setFirstPreferredVesselContact();
		setFirstPreferredVesselOrder();
	}
	
	/**
	 * Stores the id of the first preferred contact person; when there is none, the field is
	 * cleared to null.
	 */
	private void setFirstPreferredVesselContact() {
		VKontOsbPlovila vesselContact = getEjbProxy().getVesselContactPerson().getFirstPreferredContactPersonForVessel(getMarinaProxy(), plovila.getId());
		plovila.setKontOsbPlovila(vesselContact == null ? null : vesselContact.getIdKontOsbPlovila());
	}
	
	/**
	 * Same as the contact step, but for the first preferred vessel order.
	 */
	private void setFirstPreferredVesselOrder() {
		VPlovilaOrder vesselOrder = getEjbProxy().getVesselOrder().getFirstPreferredVesselOrderForVessel(getMarinaProxy(), plovila.getId());
		plovila.setVesselOrder(vesselOrder == null ? null : vesselOrder.getIdPlovilaOrder());
	}
	
	/**
	 * The owner card name is not a stored field; it is looked up from kupciCreditCardId, and a
	 * missing card leaves the field empty.
	 */
	private void setNonPersistentFieldValues() {
		setOwnerCreditCardNameFieldValueFromKupciCreditCard(getEjbProxy().getUtils().findEntity(VKupciCreditCard.class, plovila.getKupciCreditCardId()));
	}
	
	/**
	 * When the second length measure setting is on, the four dimension fields are swapped for
	 * dual-measure components. setRequiredFields checks the same setting to pick which length
	 * component is marked required.
	 */
	private void replaceComponents() {
		if(getEjbProxy().getSettings().isSecondLengthMeasure(false)){
			view.replaceDolzinaWithDualMeasureComponent(true);
			view.replaceSirinaWithDualMeasureComponent(true);
			view.replaceVisinaWithDualMeasureComponent(true);
			view.replaceGrezWithDualMeasureComponent(true);
		}
	}

	/**
	 * Enablement is split by tab. refreshForm calls this again after a motor change so the rules
	 * are re-applied to the rebound data.
	 */
	private void setFieldsEnabledOrDisabled() {
		setBasicFieldsEnabledOrDisabled();
		setAdditionalFieldsEnabledOrDisabled();
		setTechnicalFieldsEnabledOrDisabled();
		setOtherTechnicalFieldsEnabledOrDisabled();
		setCharterFieldsEnabledOrDisabled();
		setOtherFieldsEnabledOrDisabled();
		setButtonsEnabledOrDisabled();
	}

	/**
	 * Basic fields are editable only in MarinaMaster; "id" is never editable.
	 */
	private void setBasicFieldsEnabledOrDisabled() {
		view.setPlovilaFieldEnabledById("id", false);
		view.setPlovilaFieldEnabledById("act", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("ime", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("ntip", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("nzastava", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("registrskaN", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("regExpireDate", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("trailerRegistrationNum", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("idPlovilaCarina", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("vrsKup", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("dolzina", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("sirina", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("rfid", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("rfidsignal", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("color", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("exCode", getProxy().isMarinaMaster());
	}

	/**
	 * Most additional fields are also editable in the portal. valutaZavarovalneVsote, dovoljenje,
	 * lastnistvo, kontOsbPlovila, lastPort, belezka2 and measureDate stay MarinaMaster-only.
	 */
	private void setAdditionalFieldsEnabledOrDisabled() {
		view.setPlovilaFieldEnabledById("maticnaLuka", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("vrednost", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("visina", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("grez", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("teza", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("brutoTeza", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("zavarovalnaVsota", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("valutaZavarovalneVsote", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("NZavarovalnePolice", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("datumZavarovanje", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("zavarovalnica", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("kaskoZavarovanjeDo", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("plovnoDovoljenje", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("datPlovDov", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("dovoljenje", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("lastnistvo", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("kontOsbPlovila", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("lastPort", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("belezka2", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("stPotnikov", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("numOfCrew", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("loadingWeight", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("loadingVolume", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("measureDate", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("insurancePolicyName", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("thirdPartyLiability", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("bungs", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("numOfBungs", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
	}

	/**
	 * Code-list fields (idTipa, idProizvajalca, idKonstrMat) are MarinaMaster-only, while their
	 * free-text counterparts (tipPlovila, proizvajalec, konstrukcijskiMaterial) are also editable
	 * in the portal.
	 */
	private void setTechnicalFieldsEnabledOrDisabled() {
		view.setPlovilaFieldEnabledById("idTipa", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("tipPlovila", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("idProizvajalca", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("proizvajalec", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("idKonstrMat", getProxy().isMarinaMaster()); 
		view.setPlovilaFieldEnabledById("konstrukcijskiMaterial", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal()); 
		view.setPlovilaFieldEnabledById("letoIzdelave", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("mocMotorja", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("enotaMociMotorja", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("steviloMotorjev", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("idPodstavka", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("fekalniTank", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("propulsionType", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("hullIdNumber", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("gasBottle", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("gasBottleExpiry", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("idAmperageType", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("imoNr", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("serialNumber", getProxy().isMarinaMaster());
	}

	private void setOtherTechnicalFieldsEnabledOrDisabled() {
		view.setPlovilaFieldEnabledById("surface", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("underwaterHull", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("topSides", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("deck", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("deckLength", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("superStructure", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("datumRedServis", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
		view.setPlovilaFieldEnabledById("datumMenjOlja", getProxy().isMarinaMaster() || getProxy().isMarinaMasterPortal());
	}

	private void setCharterFieldsEnabledOrDisabled() {
		view.setPlovilaFieldEnabledById("charterNnlocationId", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("booking", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("gorivo", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("model", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("plovilaIzvor", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("steviloKabin", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("steviloLezisc", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("plovilaObracun", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("pooblastiloDo", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("vpisListDo", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("provizijaDelitev", getProxy().isMarinaMaster());
		// Always read-only because refreshProvizijaDelitevProcent computes it from
		// provizijaDelitev.
		view.setPlovilaFieldEnabledById("provizijaDelitevProcent", false);
		view.setPlovilaFieldEnabledById("provizija", getProxy().isMarinaMaster());
	}

	private void setOtherFieldsEnabledOrDisabled() {
		view.setPlovilaFieldEnabledById("paymentType", getProxy().isMarinaMaster());
		// Read-only because its value is set only through credit card selection or removal.
		view.setPlovilaFieldEnabledById("ownerCreditCardName", false);
		view.setPlovilaFieldEnabledById("boatPrice", getProxy().isMarinaMaster());
		view.setPlovilaFieldEnabledById("vesselOrder", getProxy().isMarinaMaster());
	}
	
	/**
	 * The delete button is enabled only in MarinaMaster and only while a card id is assigned. Card
	 * selection and removal change this state later.
	 */
	private void setButtonsEnabledOrDisabled() {
		if(getProxy().isMarinaMaster()){
			view.setOwnerCreditCardDeleteButtonEnabled(plovila.getKupciCreditCardId() != null);
		}else{
			view.setOwnerCreditCardDeleteButtonEnabled(false);
		}
	}
	
	/**
	 * The name is required only when the mandatory-name setting is on (default true). The flag
	 * field is always required. The length requirement goes to whichever length component
	 * replaceComponents left in place.
	 */
	private void setRequiredFields() {
		if(getEjbProxy().getSettings().isMandatoryBoatName(true)){
			view.setImeFieldInputRequired();
		}
		view.setNzastavaFieldInputRequired();
		if(!getEjbProxy().getSettings().isSecondLengthMeasure(false)){
			view.setDolzinaFieldInputRequired();
		}else{
			view.setDolzinaDualMeasureComponentInputRequired();
		}
	}

	/**
	 * Builds the field-id to list map used by view.init. The EJB first fills the shared code
	 * lists, then the three vessel-specific lists are put. Because they are put later, they
	 * replace any entries the EJB stored under the same keys.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		getEjbProxy().getPlovila().setListDataSourceValuesForBoat(getMarinaProxy(), dataSourceMap, false, null);
		dataSourceMap.put("kontOsbPlovila", new ListDataSource<>(getProxy().getEjbProxy().getVesselContactPerson().getContactPersonsForVessel(getMarinaProxy(), plovila.getId(), null, null), VKontOsbPlovila.class));
		dataSourceMap.put("plovilaObracun", new ListDataSource<>(getProxy().getEjbProxy().getVesselSettlementPerson().getSettlementPersonsForVessel(plovila.getId()), NameValueData.class));
		dataSourceMap.put("vesselOrder", new ListDataSource<>(getProxy().getEjbProxy().getVesselOrder().getActiveVesselOrdersForVessel(getMarinaProxy(), plovila.getId(), null, null), VPlovilaOrder.class));
		return dataSourceMap;
	}
	
	/**
	 * This and the four helpers below reload a whole code list sorted by "opis". The refresh
	 * handlers at the end of the class call them after a manager view has saved or deleted an
	 * entry.
	 */
	private List<Nntip> getNntipList() {
		return getProxy().getEjbProxy().getSifranti().getAllEntries(Nntip.class, "opis", true);
	}
	
	private List<Nntipp> getNntippList() {
		return getProxy().getEjbProxy().getSifranti().getAllEntries(Nntipp.class, "opis", true);
	}
	
	private List<Nnproizvajalec> getNnproizvajalecList() {
		return getProxy().getEjbProxy().getSifranti().getAllEntries(Nnproizvajalec.class, "opis", true);
	}
	
	private List<NnkonsMat> getNnkonstMatList() {
		return getProxy().getEjbProxy().getSifranti().getAllEntries(NnkonsMat.class, "opis", true);
	}
	
	private List<NnenotaMoci> getEnotaMociMotorjaList() {
		return getProxy().getEjbProxy().getSifranti().getAllEntries(NnenotaMoci.class, "opis", true);
	}

	/**
	 * The location field and the boat price field depend only on settings. Role-specific rules
	 * follow, and a user who is neither MarinaMaster nor portal gets only these two.
	 */
	private void setFieldsVisibility() {
		view.setPlovilaFieldVisibleById("charterNnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setBoatPriceFieldVisible(getProxy().getEjbProxy().getSettings().getContractBoatPrice(true) != null);
		if(getProxy().isMarinaMaster()){
			setFielsVisibilityForMarinaMaster();
		}else if(getProxy().isMarinaMasterPortal()){
			setFielsVisibilityForMarinaMasterPortal();
		}
	}
	
	/**
	 * In MarinaMaster, the act field is shown only to users with the PLOVILOACT right; the motors
	 * button is always shown.
	 */
	private void setFielsVisibilityForMarinaMaster() {
		view.setDynamicDataTabVisible(getEjbProxy().getSettings().isVesselFormShowDynamicCreatedContent(true));
		view.setShowMotorsButtonVisible(true);
		view.setActFieldVisible(getProxy().doesUserHaveRight(RightsPravica.PLOVILOACT));
	}
	
	/**
	 * In the portal, each tab and the confirm button follow their own setting, with a default of
	 * true. The dynamic tab, the motors button and the act field are always hidden.
	 */
	private void setFielsVisibilityForMarinaMasterPortal() {
		view.setConfirmButtonVisible(getEjbProxy().getSettings().isPortalVesselDataModification(true));
		view.setAdditionalDataTabVisible(getEjbProxy().getSettings().isPortalVesselFormShowAdditionalData(true));
		view.setTechnicalDataTabVisible(getEjbProxy().getSettings().isPortalVesselFormShowTechnicalData(true));
		view.setOtherTechnicalDataTabVisible(getEjbProxy().getSettings().isPortalVesselFormShowOtherTechnicalData(true));
		view.setCharterDataTabVisible(getEjbProxy().getSettings().isPortalVesselFormShowCharterData(true));
		view.setOtherDataTabVisible(getEjbProxy().getSettings().isPortalVesselFormShowOtherData(true));
		view.setDynamicDataTabVisible(false);
		view.setShowMotorsButtonVisible(false);
		view.setActFieldVisible(false);
	}

	/**
	 * Opens on the dynamic tab whenever it survived addDynamicData; otherwise the basic tab is
	 * opened.
	 */
	private void selectAppropriateTab() {
		if(view.isDynamicDataTabVisible()){
			view.selectDynamicDataTab();
		}else{
			view.selectBasicDataTab();
		}		
	}

	/**
	 * Runs only when the dynamic tab is visible, and hides the tab again if no active properties
	 * exist for this application and view.
	 */
	private void addDynamicData() {
		if(!view.isDynamicDataTabVisible()){
			return;
		}
		
		this.formFieldProperties = getEjbProxy().getFormFieldProperty().getAllActiveFormFieldPropertiesForApplicationView(getProxy().getApplicationType(), ViewType.VESSEL_FORM);
		if(Utils.isNullOrEmpty(formFieldProperties)){
			view.setDynamicDataTabVisible(false);
			return;
		}
		
		// Grid size is the largest column or row index plus one; for example, a largest column
		// index of 2 gives 3 columns.
		int numColumns = getEjbProxy().getFormFieldProperty().getMaxColumn2FromFormFieldProperties(formFieldProperties) + 1;
		int numRows = getEjbProxy().getFormFieldProperty().getMaxRow2FromFormFieldProperties(formFieldProperties) + 1;
		view.setDynamicContentLayoutDimensions(numColumns, numRows);
		
		addDynamicFormFields();
	}

	/**
	 * Only properties whose table maps to Plovila, or to a supertype of it, get a component here;
	 * the rest are skipped.
	 */
	private void addDynamicFormFields() {
		List<Object> plovilaBoundedPropertyIds = view.getPlovilaBoundedPropertyIds();
		for (FormFieldProperty formFieldProperty : formFieldProperties) {
			Class<?> entityClass = TableEntityMap.getEntityClassFromTableName(formFieldProperty.getTableName());
			if(entityClass.isAssignableFrom(Plovila.class)){
				checkAndAddDynamicPlovilaFormField(formFieldProperty, plovilaBoundedPropertyIds);
			}
		}		
	}
	
	/**
	 * Skips properties with a blank name. A property already bound to a static field has that
	 * field disabled and unbound before the dynamic component for the same property is added. The
	 * dynamic component is added in every non-blank case.
	 */
	private void checkAndAddDynamicPlovilaFormField(FormFieldProperty formFieldProperty, List<Object> plovilaBoundedPropertyIds) {
		final String formFieldPropertyId = formFieldProperty.getPropertyName();
		if(StringUtils.isBlank(formFieldPropertyId)){
			return;
		}
		
		boolean currentIdInBoundedPropertyIdList = false;
		// The scan does not stop at the first match; the flag only records whether any bound id
		// equals the property name.
		for (Object id : plovilaBoundedPropertyIds) {
			if(formFieldPropertyId.equals(id)){
				currentIdInBoundedPropertyIdList = true;
			}
		}
		
		if(currentIdInBoundedPropertyIdList){
			view.setPlovilaFieldEnabledById(formFieldPropertyId, false);
			view.unbindPlovilaFieldById(formFieldPropertyId);
		}
		view.addPlovilaComponentByFormFieldProperty(formFieldProperty);
		
	}

	// Handlers for events on view
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Drops events fired while init() populates the view.
		if(!viewInitialized){
			return;
		}
		// Any accepted change marks the form as changed, including fields that have no branch
		// below.
		anyValueChanged = true;
		
		// Only the first matching branch runs; fields not listed need no dependent update.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "provizijaDelitev")){
			refreshProvizijaDelitevProcent();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "act")){
			refreshBackground();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "ime") && !formFieldCapitalizeChangeIds.contains("ime")){
			// Capitalizes the first letter of the name taken from plovila using the user's locale.
			// The id is then recorded so later edits are left as typed.
			view.setImeFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), plovila.getIme()));
			formFieldCapitalizeChangeIds.add(event.getPropertyID());
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "registrskaN") && !formFieldCapitalizeChangeIds.contains("registrskaN")){
			// Trims and upper-cases the registration number once, in the same way as the name.
			view.setRegistrskaNieldValue(StringUtils.trimAndSetToUpperCase(getProxy().getLocale(), plovila.getRegistrskaN()));	
			formFieldCapitalizeChangeIds.add(event.getPropertyID());
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dolzina")){
			doActionOnDolzinaFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "sirina")){
			doActionOnSirinaFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "visina")){
			doActionOnVisinaFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "grez")){
			doActionOnGrezFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idTipa")){
			doActionOnIdTipaFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idProizvajalca")){
			doActionOnIdProizvajalcaFieldValueChange();
		}
	}
	
	/**
	 * Shows the remainder of the split as 100 minus provizijaDelitev; for example, 30 gives 70.
	 * When provizijaDelitev is null, the percentage field is left unchanged.
	 */
	private void refreshProvizijaDelitevProcent() {
		if(plovila.getProvizijaDelitev() != null){
			BigDecimal provizijaDelitevProcent = Const.ONE_HUNDRED.subtract(plovila.getProvizijaDelitev());
			view.setProvizijaDelitevProcentValue(provizijaDelitevProcent);
		}
	}
	
	/**
	 * The act text is parsed with true as the default passed to getBoolFromStr. A true result
	 * gives a light blue background, anything else gives maroon.
	 */
	private void refreshBackground() {
		if(StringUtils.getBoolFromStr(plovila.getAct(), true)){
			view.setBackgroundColor(CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		}else{
			view.setBackgroundColor(CommonStyleType.BACKGROUND_COLOR_MAROON);
		}
	}

	private void doActionOnDolzinaFieldValueChange() {
		recalculateSurfaceFieldValue();
		recalculateUnderwaterHullAndTopSides();
	}
	
	/**
	 * Surface is length times width; for example, 12 and 4 give 48. If either value is null, the
	 * surface field keeps its previous value.
	 */
	private void recalculateSurfaceFieldValue(){
		if(plovila.getDolzina() != null && plovila.getSirina() != null){
			view.setSufraceFieldValue(NumberUtils.multiply(plovila.getDolzina(), plovila.getSirina()));
		}
	}
	
	/**
	 * The EJB decides whether a recalculation applies and writes the result into plovila. The view
	 * is updated only when it reports true.
	 */
	private void recalculateUnderwaterHullAndTopSides(){
		if(getEjbProxy().getPlovila().recalculateVesselUnderwaterHullIfNeeded(getMarinaProxy(), plovila)){
			view.setUnderwaterHullFieldValue(plovila.getUnderwaterHull());
		}
		if(getEjbProxy().getPlovila().recalculateVesselTopSidesIfNeeded(getMarinaProxy(), plovila)){
			view.setTopSidesFieldValue(plovila.getTopSides());
		}
	}

	/**
	 * Width feeds both surface and hull values, like length.
	 */
	private void doActionOnSirinaFieldValueChange() {
		recalculateSurfaceFieldValue();
		recalculateUnderwaterHullAndTopSides();
	}
	
	/**
	 * Height and draught affect only the hull and top-sides values, not the surface.
	 */
	private void doActionOnVisinaFieldValueChange() {
		recalculateUnderwaterHullAndTopSides();
	}
	
	private void doActionOnGrezFieldValueChange() {
		recalculateUnderwaterHullAndTopSides();
	}
	
	/**
	 * Copies the selected model type's description into tipPlovila only while that text is blank,
	 * so text the user typed is never overwritten.
	 */
	private void doActionOnIdTipaFieldValueChange() {
		Nntipp vesselType = getEjbProxy().getUtils().findEntity(Nntipp.class, plovila.getIdTipa());
		if(Objects.nonNull(vesselType) && StringUtils.isBlank(plovila.getTipPlovila())) {
			view.setTipPlovilaFieldValue(vesselType.getOpis());
		}
	}

	/**
	 * Same rule as idTipa, applied to the manufacturer code and the proizvajalec text.
	 */
	private void doActionOnIdProizvajalcaFieldValueChange() {
		Nnproizvajalec manufacturer = getEjbProxy().getUtils().findEntity(Nnproizvajalec.class, plovila.getIdProizvajalca());
		if(Objects.nonNull(manufacturer) && StringUtils.isBlank(plovila.getProizvajalec())) {
			view.setProizvajalecFieldValue(manufacturer.getOpis());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		// Closes the form without saving; edits made to plovila are not written.
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * Invalid input stops before any server call. On success, the steps run in order: queue the
	 * portal email, complete the WebCall, close the view, notify the user, then post a success
	 * event so other listeners can refresh. A failure at any point skips all the later steps.
	 */
	private void doActionOnButtonConfirmClick() {
		if (!view.isInputValid()) {
			view.showWarning(getProxy().getTranslation("INVALID_INPUT"));
			return;
		}
		try {
			// OperationType.UPDATE is passed in every case. plovilaOriginal and userDecisions let
			// the EJB detect concurrent changes and skip questions already answered.
			getProxy().getEjbProxy().getPlovila().checkAndInsertOrUpdatePlovila(getProxy().getMarinaProxy(), plovila, plovilaOriginal, userDecisions,
					OperationType.UPDATE, formFieldProperties);
			createAndSendDataChangeEmail();
			setWebCallSuccess();
			view.closeView();
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			getGlobalEventBus().post(new VesselEvents.VesselWriteToDBSuccessEvent().setEntity(plovila));
		} catch (CheckException e) {
			// A data-change check asks whether to reload; every other check failure is shown as a
			// plain warning.
			if(e.getCheckType().isDataChange()){
				showMessageForBoatDataChanged();
			}else{
				view.showWarning(e.getMessage());
			}			
		} catch (UserInputRequiredException e) {
			// The exception key becomes the dialog sender id. Only the key
			// VESSEL_WITH_SAME_NAME_AND_LENGTH_ALREADY_EXISTS is acted on when the answer comes
			// back.
			view.showQuestion(e.getMessage(), e.getKey());
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void createAndSendDataChangeEmail() {
		// Queues the data-change email only for portal users who changed at least one field after
		// setup.
		if(getProxy().isMarinaMasterPortal() && anyValueChanged){
			getEjbProxy().getEmailTemplateCaller().insertEmailsToSendOnUserExecution(getMarinaProxy(), EmailTemplateType.PORTAL_VESSEL_DATA_CHANGE.getCode(), plovila.getId());
		}
	}
	
	private void setWebCallSuccess() {
		if (webCall == null) {
			return;
		}
		// Marks the originating WebCall complete with "OK".
		getEjbProxy().getWebcall().fillSecondIdAndCompleteWebcall(webCall.getIdWebCall(), "OK");
	}
	
	private void showMessageForBoatDataChanged() {
		// The two translated lines are joined with an HTML line break. The question carries
		// BOAT_DATA_CHANGED_ID so the answer is routed to the reload path.
		view.showQuestion(new StringBuilder(String.valueOf(getMarinaProxy().getTranslation("DATA_WAS_CHANGED_WHILE_EDITING")))
				.append("<br />").append(getMarinaProxy().getTranslation("DO_YOU_WANT_TO_RELOAD_THE_DATA")).toString(),
				BOAT_DATA_CHANGED_ID);
	}

	@Subscribe
	public void handleEvent(ButtonTableClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), "kontOsbPlovila")){
			VKontOsbPlovila kontOsbPlovilaFilterData = new VKontOsbPlovila();
			kontOsbPlovilaFilterData.setIdPlovila(plovila.getId());
			view.showVesselContactPersonManagerView(kontOsbPlovilaFilterData);
		}else if(StringUtils.areTrimmedStrEql(event.getId(), "plovilaObracun")){
			view.showVesselAccountedCustomerView(plovila.getId());
		}else if(StringUtils.areTrimmedStrEql(event.getId(), "ntip")){
			view.showVesselTypeManagerView(new Nntip());
		}else if(StringUtils.areTrimmedStrEql(event.getId(), "idTipa")){
			view.showVesselModelTypeManagerView(new Nntipp());
		}else if(StringUtils.areTrimmedStrEql(event.getId(), "idProizvajalca")){
			view.showManufacturerManagerView(new Nnproizvajalec());
		}else if(StringUtils.areTrimmedStrEql(event.getId(), "idKonstrMat")){
			view.showConstructionMaterialManagerView(new NnkonsMat());
		}else if(StringUtils.areTrimmedStrEql(event.getId(), "enotaMociMotorja")){
			view.showPowerUnitManagerView(new NnenotaMoci());
		}else if(StringUtils.areTrimmedStrEql(event.getId(), "propulsionType")){
			NnpropulsionType record = new NnpropulsionType();
			// Propulsion types have no dedicated manager, so the generic codebook manager gets a
			// supplier for new records and the field list taken from an empty record.
			Supplier<NnpropulsionType> drzaveSupplier = () -> new NnpropulsionType();
			view.showCodebookManagerView(NnpropulsionType.class, drzaveSupplier, getMarinaProxy().getTranslation("PROPULSION_TYPES"), record, record.getCodebookFields());
		}
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// A YES records the decision and re-runs the whole confirm flow; any other button abandons
		// the save without a message.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), "VESSEL_WITH_SAME_NAME_AND_LENGTH_ALREADY_EXISTS")){
			if(event.getDialogButtonType() == DialogButtonType.YES){
				userDecisions.makeYesDecision("VESSEL_WITH_SAME_NAME_AND_LENGTH_ALREADY_EXISTS");
				doActionOnButtonConfirmClick();
			}
		}else if(StringUtils.areTrimmedStrEql(event.getSenderID(), BOAT_DATA_CHANGED_ID)){
			if(event.getDialogButtonType() == DialogButtonType.YES){
				// Only YES reloads; any other answer leaves the form open with the user's edits.
				doActionOnDataReloadConfirmation();
			}
		}
	}

	/**
	 * Closes this form and opens a new one on the freshly read record, so the user's unsaved edits
	 * are discarded.
	 */
	private void doActionOnDataReloadConfirmation() {
		view.closeView();
		view.showVesselFormView(getEjbProxy().getUtils().findEntity(Plovila.class, plovila.getId()));
	}
	
	@Subscribe
	public void handleEvent(VesselContactPersonEvents.VesselContactPersonWriteToDBSuccessEvent event) {
		setFirstPreferredVesselContact();
		view.refreshKontOsbPlovilaField(getProxy().getEjbProxy().getVesselContactPerson().getContactPersonsForVessel(getMarinaProxy(), plovila.getId(), null, null));
	}

	@Subscribe
	public void handleEvent(VesselMotorEvents.ShowVesselMotorManagerViewEvent event) {
		VPlovilaMotor plovilaMotorFilterData = new VPlovilaMotor();
		plovilaMotorFilterData.setIdPlovila(plovila.getId());
		view.showVesselMotorManagerView(plovilaMotorFilterData);
	}
	
	@Subscribe
	public void handleEvent(VesselOrderEvents.ShowVesselOrderManagerViewEvent event) {
		VPlovilaOrder plovilaOrderFilterData = new VPlovilaOrder();
		plovilaOrderFilterData.setIdPlovila(plovila.getId());
		view.showVesselOrderManagerView(plovilaOrderFilterData);
	}
	
	@Subscribe
	public void handleEvent(VesselOrderEvents.VesselOrderWriteToDBSuccessEvent event) {
		setFirstPreferredVesselOrder();
		view.refreshVesselOrderField(getProxy().getEjbProxy().getVesselOrder().getActiveVesselOrdersForVessel(getMarinaProxy(), plovila.getId(), null, null));
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent event) {
		// Cards are filtered by the vessel owner's id, so only that owner's cards are offered.
		VKupciCreditCard kupciCreditCardFilterData = new VKupciCreditCard();
		kupciCreditCardFilterData.setIdKupca(plovila.getIdLastnika());
		view.showOwnerCreditCardSearchView(kupciCreditCardFilterData);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Reacts only while the card search view is open and a card bean is selected. Selections
		// from other tables are ignored.
		if(view.isOwnerCreditCardSearchViewVisible() && event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciCreditCard.class)){
			view.closeOwnerCreditSearchView();
			doActionOnCreditCardSelected((VKupciCreditCard)event.getSelectedBean());
		}
	}

	/**
	 * Assigns the card to plovila, enables the delete button when the card has an id, and shows
	 * the card's internal description.
	 */
	private void doActionOnCreditCardSelected(VKupciCreditCard kupciCreditCard) {
		plovila.setKupciCreditCardId(kupciCreditCard.getIdKupciCc());
		view.setOwnerCreditCardDeleteButtonEnabled(kupciCreditCard.getIdKupciCc() != null);
		setOwnerCreditCardNameFieldValueFromKupciCreditCard(kupciCreditCard);
	}
	
	private void setOwnerCreditCardNameFieldValueFromKupciCreditCard(VKupciCreditCard kupciCreditCard) {
		view.setOwnerCreditCardNameFieldValue(kupciCreditCard == null ? null : kupciCreditCard.getCardsInterniOpis());
	}

	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.RemoveOwnerCreditCardEvent event) {
		// Clears the card from plovila; the delete button and the name field are reset to match.
		plovila.setKupciCreditCardId(null);
		view.setOwnerCreditCardDeleteButtonEnabled(false);
		setOwnerCreditCardNameFieldValueFromKupciCreditCard(null);
	}
	
	@Subscribe
	public void handleEvent(VesselMotorEvents.VesselMotorWriteToDBSuccessEvent event) {
		refreshPlovilaFormOnMotorWrite(event.getEntity());
	}
	
	@Subscribe
	public void handleEvent(VesselMotorEvents.VesselMotorDeleteFromDBSuccessEvent event) {
		// A deleted motor is passed on as a new PlovilaMotor that carries only its oldCode. This
		// lets the same copy step run as for a saved motor.
		PlovilaMotor plovilaMotor = new PlovilaMotor();
		plovilaMotor.setOldCode(event.getEntity().getOldCode());
		refreshPlovilaFormOnMotorWrite(plovilaMotor);
	}
	
	private void refreshPlovilaFormOnMotorWrite(PlovilaMotor plovilaMotor) {
		// The EJB copies motor-derived values into plovila, and the form is then rebound so it
		// shows them.
		getEjbProxy().getVesselMotor().setPlovilaMotorValuesFromMotor(plovila, plovilaMotor);
		refreshForm();
	}

	/**
	 * Rebinds the view to plovila and re-applies the background, the commission percentage and
	 * field enablement. Required fields, visibility and dynamic fields set at init are not redone.
	 */
	private void refreshForm() {
		view.setPlovilaFormDataSource(plovila);
		refreshBackground();
		refreshProvizijaDelitevProcent();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(VesselTypeEvents.VesselTypeWriteToDBSuccessEvent event) {
		view.refreshNtipField(getNntipList());
	}
	
	@Subscribe
	public void handleEvent(VesselTypeEvents.VesselTypeDeleteFromDBSuccessEvent event) {
		// After a vessel type is deleted, the list is reloaded. If plovila pointed at the deleted
		// code (compared trimmed on sifra), that reference is cleared. The same pattern is used
		// for the other code lists below.
		view.refreshNtipField(getNntipList());
		if(event.getEntity() != null && StringUtils.areTrimmedStrEql(plovila.getNtip(), event.getEntity().getSifra())){
			plovila.setNtip(null);
		}
	}
	
	@Subscribe
	public void handleEvent(VesselModelTypeEvents.VesselModelTypeWriteToDBSuccessEvent event) {
		view.refreshIdTipaField(getNntippList());
	}
	
	@Subscribe
	public void handleEvent(VesselModelTypeEvents.VesselModelTypeDeleteFromDBSuccessEvent event) {
		view.refreshIdTipaField(getNntippList());
		if(event.getEntity() != null && StringUtils.areTrimmedStrEql(plovila.getIdTipa(), event.getEntity().getSifra())){
			plovila.setIdTipa(null);
		}
	}
	
	@Subscribe
	public void handleEvent(ManufacturerEvents.ManufacturerWriteToDBSuccessEvent event) {
		view.refreshIdProizvajalcaField(getNnproizvajalecList());
	}
	
	@Subscribe
	public void handleEvent(ManufacturerEvents.ManufacturerDeleteFromDBSuccessEvent event) {
		view.refreshIdProizvajalcaField(getNnproizvajalecList());
		if(event.getEntity() != null && StringUtils.areTrimmedStrEql(plovila.getIdProizvajalca(), event.getEntity().getSifra())){
			plovila.setIdProizvajalca(null);
		}
	}
	
	@Subscribe
	public void handleEvent(ConstructionMaterialEvents.ConstructionMaterialWriteToDBSuccessEvent event) {
		view.refreshIdKonstrMatField(getNnkonstMatList());
	}
	
	@Subscribe
	public void handleEvent(ConstructionMaterialEvents.ConstructionMaterialDeleteFromDBSuccessEvent event) {
		view.refreshIdKonstrMatField(getNnkonstMatList());
		if(event.getEntity() != null && StringUtils.areTrimmedStrEql(plovila.getIdKonstrMat(), event.getEntity().getSifra())){
			plovila.setIdKonstrMat(null);
		}
	}
	
	@Subscribe
	public void handleEvent(PowerUnitEvents.PowerUnitWriteToDBSuccessEvent event) {
		view.refreshEnotaMociMotorjaField(getEnotaMociMotorjaList());
	}
	
	@Subscribe
	public void handleEvent(PowerUnitEvents.PowerUnitDeleteFromDBSuccessEvent event) {
		view.refreshEnotaMociMotorjaField(getEnotaMociMotorjaList());
		if(event.getEntity() != null && StringUtils.areTrimmedStrEql(plovila.getEnotaMociMotorja(), event.getEntity().getSifra())){
			plovila.setEnotaMociMotorja(null);
		}
	}
}
