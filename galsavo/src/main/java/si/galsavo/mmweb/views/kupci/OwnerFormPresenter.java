/*
 * Runs the edit form for one Kupci record, together with its address and enquiry. It loads the
 * record, builds the lookup lists the view binds to, and sets which fields are enabled, visible or
 * required depending on whether the application runs in the isMarinaMaster or the
 * isMarinaMasterPortal mode. After that, it reacts to events: field changes adjust related fields,
 * and child manager views report saves that cause lists to be reloaded. On confirm it checks and
 * saves the record. A yes/no question raised by the check is answered through a dialog; the answer
 * is stored in userDecisions and the same action runs again. The kupci field is the working copy
 * shared by all of these steps, and originalKupci is the stored version it is compared against.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Enquiry;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciAddress;
import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.NnenquiryBoatLength;
import si.galsavo.mm.entities.NnenquirySubject;
import si.galsavo.mm.entities.NnenquiryTerm;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.entities.Nntaxpayer;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.enums.OwnerDataType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.StartMarinaType;
import si.galsavo.mm.enums.TableEntityMap;
import si.galsavo.mm.enums.ViewType;
import si.galsavo.mm.enums.VrstaNajaveType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerAccountEvents;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerCorrespondenceEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.events.main.TaxpayerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonEmailClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerFormPresenter extends BasePresenter {
	
	/**
	 * Sender ids for the dialogs this class opens itself. DialogButtonClickedEvent carries the
	 * sender id back so the answer can be routed. CHANGE_OWNER_CONFIRMATION_SENDER_ID is also used
	 * as a decision key in userDecisions.
	 */
	private static final String CHANGE_BOAT_OWNER_CONFIRMATION_SENDER_ID = "CHANGE_BOAT_OWNER_CONFIRMATION_SENDER_ID";
	private static final String CHANGE_OWNER_CONFIRMATION_SENDER_ID = "CHANGE_OWNER_CONFIRMATION_SENDER_ID";
	private static final String OWNER_DATA_CHANGED_ID = "OWNER_DATA_CHANGED_ID";
	
	private OwnerFormView view;
	
	private OwnerManagerPresenter ownerManagerPresenter;
	
	private Kupci kupci;
	/**
	 * A fresh read of the same id from the database, taken when the form opens. Renaming, subtype
	 * cleanup, the act comparison and credit-limit handling are judged against it. Where it is
	 * null the code treats the record as having no stored version.
	 */
	private Kupci originalKupci;
	/**
	 * Keyed by view property id. The "idState" entry is replaced each time the country changes,
	 * and getSelectedState and shouldStateBeSelectedFromCodeList both read that entry.
	 */
	private Map<String, ListDataSource<?>> dataSourceMap;
	/**
	 * Decisions recorded here persist for the life of the presenter, so each repeated doCheckKupci
	 * call sees every answer given so far.
	 */
	private UserDecisions userDecisions;
	/**
	 * Chooses which action doActionAfterDialogConfirm repeats once a dialog is answered: true
	 * means save, false means the registration email path.
	 */
	private boolean isButtonConfirmClicked;
	
	/**
	 * Kept false while init fills the view, so FormFieldValueChangedEvents raised by that filling
	 * are ignored and do not set anyValueChanged or trigger auto-casing.
	 */
	private boolean viewInitialized = false;
	private boolean anyValueChanged = false;
	
	/**
	 * Set only by the follow-up activity dialog. After a successful save, showViewAfterConfirm
	 * opens that view when the value is non-null.
	 */
	private Class<?> viewToShowAfterConfirm;
	
	/**
	 * Present only when the form was opened through the webcall constructor. It chooses the
	 * starting tab and is completed when the form closes.
	 */
	private WebCall webCall;
	
	/**
	 * Stays null unless the dynamic data tab is visible and has active properties. It is passed to
	 * doCheckKupci on every check.
	 */
	private List<FormFieldProperty> formFieldProperties;
	/**
	 * Property ids of fields that have already been auto-cased once. A field is recased only on
	 * its first change, so later edits keep the user's spelling.
	 */
	private Set<String> formFieldCapitalizeChangeIds;

	/**
	 * Loads the WebCall by id and uses its returnId1, parsed as a number, as the Kupci id. When
	 * the webcall is missing, null is passed as the id. When no Kupci is found, a blank new Kupci
	 * is edited instead.
	 */
	public OwnerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerFormView view, Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.webCall = getEjbProxy().getUtils().findEntity(WebCall.class, idWebCall);
		Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, webCall == null ? null : StringUtils.getLongFromStr(webCall.getReturnId1()));
		if(kupci == null) {
			kupci = new Kupci();
		}
		initialize(view, kupci);
	}
	
	public OwnerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerFormView view, Kupci kupci) {
		super(globalEventBus, presenterEventBus, proxy, view);
		initialize(view, kupci);
	}
	
	/**
	 * The address and enquiry are attached to kupci before init runs, because view.init receives
	 * them from kupci. The viewInitialized flag brackets init so that change events raised while
	 * the view is filled are ignored.
	 */
	private void initialize(OwnerFormView view, Kupci kupci) {
		this.view = view;
		this.kupci = kupci;
		this.originalKupci = getEjbProxy().getUtils().findEntity(Kupci.class, kupci.getId());
		this.userDecisions = new UserDecisions();
		this.formFieldCapitalizeChangeIds = new HashSet<>();
		this.kupci.setKupciAddress(getProxy().getEjbProxy().getOwnerCorrespondence().getKupciAddressByIdLastnika(kupci.getId(), true));
		this.kupci.setEnquiry(getEjbProxy().getOwnerEnquiry().getEnquiryForOwner(getMarinaProxy(), kupci.getId()));
		
		viewInitialized = false;
		init();
		viewInitialized = true;
	}

	/**
	 * The order matters. Calculated ids are set on kupci before view.init so the view shows them.
	 * The data source map has to exist before setFieldsEnabledOrDisabled, which reads its
	 * "idState" entry. addDynamicData runs after the visibility setup because it checks the
	 * dynamic tab's visibility and may hide the tab. selectAppropriateTab runs last so it sees the
	 * final tab state.
	 */
	private void init() {
		view.setViewCaption(CommonUtils.getOwnerFromMemberIdNameAndSurname(kupci.getIdMember(), kupci.getIme(), kupci.getPriimek()));
		
		setCalculatedValues();
		
		dataSourceMap = getDataSourceMap();
		view.init(kupci, kupci.getKupciAddress(), kupci.getEnquiry(), getProxy().isMarinaMaster(), dataSourceMap);
		// The company name comes from a separate lookup of kupci.getIdCompany(). When that finds
		// nothing, setCompanyNameFieldValueFromOwner receives null and clears the field.
		setCompanyNameFieldValueFromOwner(getEjbProxy().getUtils().findEntity(Kupci.class, kupci.getIdCompany()));
		setTaxpayerDateFromFieldValue();
		
		refreshBackground();
		setFieldsInputPrompts();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		setRequiredFields();
		setFieldsDimensions(dataSourceMap);
		
		addDynamicData();
		selectAppropriateTab();
	}

	/**
	 * Each step copies the id of the first preferred related row into kupci, or null when there is
	 * none, so the matching combo box opens preselected.
	 */
	private void setCalculatedValues() {
		setPreferredEmail();
		setFirstPreferredOwnerContact();
		setFirstPreferredOwnerCorrespondence();
		setFirstPreferredOwnerAccount();
		setFirstPreferredOwnerActivityMail();
	}

	private void setPreferredEmail() {
		kupci.setPreferredEmail(getProxy().getEjbProxy().getOwnerCorrespondence().getFirstPreferredEmailAddressForOwner(kupci.getId()));
	}

	private void setFirstPreferredOwnerContact() {
		VKontOsbLastnik ownerContact = getEjbProxy().getOwnerContactPerson().getFirstPreferredContactPersonForOwner(getMarinaProxy(), kupci.getId());
		kupci.setKontOsbLastnik(ownerContact == null ? null : ownerContact.getIdKontOsbLastnik());
	}

	private void setFirstPreferredOwnerCorrespondence() {
		VKupciCorrespondence ownerCorrespondence = getEjbProxy().getOwnerCorrespondence().getFirstPreferredKupciCorrespondenceForOwner(getMarinaProxy(), kupci.getId());
		kupci.setVrstaCorr(ownerCorrespondence == null ? null : ownerCorrespondence.getIdKupciCorrespondence());
	}

	private void setFirstPreferredOwnerAccount() {
		VRacuniKupcev ownerAccount = getEjbProxy().getOwnerAccount().getFirstPreferredAccountForOwner(getMarinaProxy(), kupci.getId());
		kupci.setRacuniKupcev(ownerAccount == null ? null : ownerAccount.getIdRacuna());
	}

	private void setFirstPreferredOwnerActivityMail() {
		VActivitiesMail ownerActivityMail = getEjbProxy().getOwnerActivity().getFirstPreferredActivityForOwner(getMarinaProxy(), kupci.getId());
		kupci.setActivityMail(ownerActivityMail == null ? null : ownerActivityMail.getIdActivitiesMail());
	}

	/**
	 * The act flag is read with true as the default passed to getBoolFromStr. The light blue
	 * background marks the true case and maroon marks the false case. The same method runs again
	 * whenever act changes.
	 */
	private void refreshBackground() {
		if(StringUtils.getBoolFromStr(kupci.getAct(), true)) {
			view.setBackgroundColor(CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		} else {
			view.setBackgroundColor(CommonStyleType.BACKGROUND_COLOR_MAROON);
		}
	}
	
	/**
	 * Puts a fixed HTML snippet into the publicText field as its input prompt.
	 */
	private void setFieldsInputPrompts() {
		view.setKupciFieldInputPromptById("publicText", "<a href='https://www.product-site.example/'>Click here</a>");
	}
	
	/**
	 * The preferred email field is disabled in every mode. In a mode that is neither of the two
	 * checked here, nothing else is changed.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setPreferredEmailFieldEnabled(false);
		if(getProxy().isMarinaMaster()) {
			setFieldsEnabledOrDisabledForMarinaMaster();
		} else if(getProxy().isMarinaMasterPortal()) {
			setFieldsEnabledOrDisabledForPortal();
		}
	}
	
	/**
	 * vrsta is locked while a loyalty code exists, because a loyalty code change copies the code
	 * into vrsta. loyaltyCode is locked once loyalty is true. The registration email button needs
	 * aktiven to be exactly 1, so a null value disables it. Company removal is possible only while
	 * a company is linked.
	 */
	private void setFieldsEnabledOrDisabledForMarinaMaster() {
		// The free-text state field is editable only when the selected country has no state list
		// to choose from.
		view.setKupciFieldEnabledById("state", !shouldStateBeSelectedFromCodeList());
		view.setKupciFieldEnabledById("vrsta", StringUtils.isBlank(kupci.getLoyaltyCode()));
		view.setKupciFieldEnabledById("loyaltyCode", !StringUtils.getBoolFromEngStr(kupci.getLoyalty()));
		view.setKupciFieldEnabledById("registrationDate", false);
		view.setKupciFieldEnabledById("publicText", getProxy().doesUserHaveRight(RightsPravica.CUSTOMER_PORTAL_PUBLISH));
		view.setKupciFieldEnabledById("publishOnPortal", getProxy().doesUserHaveRight(RightsPravica.CUSTOMER_PORTAL_PUBLISH));
		view.setDomaciTujiCBEnabled(getProxy().getEjbProxy().getSettings().isEnableForeignCustomers(false));
		view.setSendRegistrationEmailButtonEnabled(kupci.getAktiven() != null && kupci.getAktiven() == 1);
		view.setCompanyDeleteButtonEnabled(kupci.getIdCompany() != null);
	}
	
	/**
	 * True when the current "idState" list is non-empty, which means the country has states to
	 * pick from a code list.
	 */
	private boolean shouldStateBeSelectedFromCodeList() {
		return !dataSourceMap.get("idState").getDataList().isEmpty();
	}
	
	/**
	 * Portal fields are unlocked only when the portal setting allows owner data changes. Otherwise
	 * the enabled state set by view.init stays as it is.
	 */
	private void setFieldsEnabledOrDisabledForPortal() {
		if(getEjbProxy().getSettings().isPortalOwnerDataModification(false)) {
			enablePersonalFieldsForPortal();
			enableCommunicationFieldsForPortal();
			enableBusinessFieldsForPortal();
		}
	}

	private void enablePersonalFieldsForPortal() {
		view.setKupciFieldEnabledById("datumRojstva", true);
		view.setKupciFieldEnabledById("mestoRojstva", true);
		view.setKupciFieldEnabledById("drzavaRojstva", true);
		view.setKupciFieldEnabledById("vrstaDokumenta", true);
		view.setKupciFieldEnabledById("veljavnostDokumenta", true);
		view.setKupciFieldEnabledById("NDokumenta", true);
		view.setKupciFieldEnabledById("izdajateljDokumenta", true);
		view.setKupciFieldEnabledById("idMember", true);
		view.setKupciFieldEnabledById("maritalStatus", true);
		view.setKupciFieldEnabledById("spol", true);
		view.setKupciFieldEnabledById("occupation", true);
		view.setKupciFieldEnabledById("school", true);
		view.setKupciFieldEnabledById("interests", true);
		view.setKupciFieldEnabledById("hobbies", true);
	}
	
	private void enableCommunicationFieldsForPortal() {
		view.setKupciFieldEnabledById("kontaktnaOseba", true);
		view.setKupciFieldEnabledById("kontaktnaOsebaTujina", true);
		view.setKupciFieldEnabledById("telefon1", true);
		view.setKupciFieldEnabledById("telefon2", true);
		view.setKupciFieldEnabledById("telex", true);
		view.setKupciFieldEnabledById("telefax", true);
	}
	
	private void enableBusinessFieldsForPortal() {
		view.setCreditCardsButtonEnabled(true);
		view.setAllowCcFieldEnabled(true);
	}
	
	/**
	 * The settings shared by both modes are applied first, and then the branch for the active
	 * mode.
	 */
	private void setFieldsVisibility() {
		setFieldsVisibilityForMarinaMasterAndPortal();
		if(getProxy().isMarinaMaster()) {
			setFieldsVisibilityForMarinaMaster();
		} else if(getProxy().isMarinaMasterPortal()) {
			setFieldsVisibilityForPortal();
		}
	}
	
	private void setFieldsVisibilityForMarinaMasterAndPortal() {
		// Phone prefix fields follow a single marina setting whose default is false. All three
		// prefix fields are shown or hidden together.
		boolean enablePhonePrefixes = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_PHONE_PREFIXES, false);
		view.setKupciFieldVisibleById("primaryPhoneCountryCode", enablePhonePrefixes);
		view.setKupciFieldVisibleById("secondaryPhoneCountryCode", enablePhonePrefixes);
		view.setKupciFieldVisibleById("mobilePhoneCountryCode", enablePhonePrefixes);
		
		boolean loyaltyModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.LOYALTY);
		view.setLoyaltyFieldVisible(loyaltyModule);
		view.setKupciFieldVisibleById("loyaltyCode", loyaltyModule);
	}
	
	private void setFieldsVisibilityForMarinaMaster() {
		view.setPreferredEmailFieldVisible(true);
		view.setActFieldVisible(getProxy().doesUserHaveRight(RightsPravica.PLOVILOACT));
		view.setProvizijaDdvCBVisible(getProxy().getEjbProxy().getSettings().isStoritveCalculationRules(true));
		view.setKupciFieldVisibleById("idState", shouldStateBeSelectedFromCodeList());
		view.setKupciFieldVisibleById("publicText", true);
		view.setKupciFieldVisibleById("publishOnPortal", true);
		
		// Fuel-related enquiry fields are shown only when an announcement type with the FUEL code
		// exists.
		boolean fuelCraneTypeExists = getEjbProxy().getNajaveType().doesVrstaNajaveExistsByCode(VrstaNajaveType.FUEL.getCode());
		view.setEnquiryFieldVisibleById("quantityRequested", fuelCraneTypeExists);
		view.setEnquiryFieldVisibleById("sizeOfFill", fuelCraneTypeExists);
		view.setEnquiryFieldVisibleById("fillLocation", fuelCraneTypeExists);
		view.setEnquiryFieldVisibleById("fuelStationHeight", fuelCraneTypeExists);
		
		view.setCreditCardsButtonVisible(getProxy().doesUserHaveRight(RightsPravica.CREDIT_CARDS));
		view.setChangePasswordButtonVisible(false);
		view.setSendRegistrationEmailButtonVisible(true);
		
		view.setDynamicDataTabVisible(getEjbProxy().getSettings().isOwnerFormShowDynamicCreatedContent(true));
	}
	
	/**
	 * The portal shows a fixed set of fields. Each tab, and the confirm button, follows its own
	 * portal setting, with true as the default.
	 */
	private void setFieldsVisibilityForPortal() {
		view.setPreferredEmailFieldVisible(false);
		view.setActFieldVisible(false);
		view.setProvizijaDdvCBVisible(true);
		view.setKupciFieldVisibleById("idState", true);
		view.setKupciFieldVisibleById("publicText", false);
		view.setKupciFieldVisibleById("publishOnPortal", false);
		view.setEnquiryFieldVisibleById("quantityRequested", false);
		view.setEnquiryFieldVisibleById("sizeOfFill", false);
		view.setEnquiryFieldVisibleById("fillLocation", false);
		view.setEnquiryFieldVisibleById("fuelStationHeight", false);
		view.setCreditCardsButtonVisible(true);
		view.setChangePasswordButtonVisible(true);
		view.setSendRegistrationEmailButtonVisible(false);
		view.setConfirmButtonVisible(getEjbProxy().getSettings().isPortalOwnerDataModification(true));
		view.setPersonalDataTabVisible(getEjbProxy().getSettings().isPortalOwnerFormShowPersonalData(true));
		view.setCommunicationDataTabVisible(getEjbProxy().getSettings().isPortalOwnerFormShowCommunicationData(true));
		view.setBusinessDataTabVisible(getEjbProxy().getSettings().isPortalOwnerFormShowBusinessData(true));
		view.setCorrespondenceDataTabVisible(getEjbProxy().getSettings().isPortalOwnerFormShowCorrespondenceData(true));
		view.setInternetSettingsDataTabVisible(getEjbProxy().getSettings().isPortalOwnerFormShowInternetSettingsData(true));
		view.setOtherDataTabVisible(getEjbProxy().getSettings().isPortalOwnerFormShowOtherData(true));
		view.setEnquiryDataTabVisible(getEjbProxy().getSettings().isPortalOwnerFormShowEnquiryData(true));
		view.setNewsletterDataTabVisible(getEjbProxy().getSettings().isPortalOwnerFormShowNewsletterData(true));
		
		view.setDynamicDataTabVisible(false);
	}
	
	/**
	 * The surname is required only when the setting asks for it. The country and payment currency
	 * are always required. The title and the address fields are required unless the
	 * getStartKateraMarina setting equals StartMarinaType.VERUDA's code, compared ignoring case.
	 */
	private void setRequiredFields() {
		if(getEjbProxy().getSettings().isMandatoryOwnerSurname(true)) {
			view.setPriimekFieldInputRequired();
		}
		view.setNdrzavaFieldInputRequired();
		view.setValutaPlacilaInputRequired();
		
		if(!getProxy().getEjbProxy().getSettings().getStartKateraMarina(true).equalsIgnoreCase(StartMarinaType.VERUDA.getCode())) {
			view.setNtitleInputRequired();
			view.setNaslovInputRequired();
			view.setMestoInputRequired();
			view.setPostaInputRequired();
		}
	}
	
	/**
	 * List heights grow by 15 per entry; for example, 6 active enquiry subjects give a height of
	 * 90. Empty or missing lists keep the height the view already has.
	 */
	private void setFieldsDimensions(Map<String, ListDataSource<?>> dataSourceMap) {
		if(!Utils.isNullOrEmpty(dataSourceMap.get("enquirySubjects").getDataList())) {
			view.setEnquirySubjectFieldHeight(dataSourceMap.get("enquirySubjects").getDataList().size() * 15);
		}
		if(!Utils.isNullOrEmpty(dataSourceMap.get("enquiryTerms").getDataList())) {
			view.setEnquiryTermFieldHeight(dataSourceMap.get("enquiryTerms").getDataList().size() * 15);
		}
	}

	/**
	 * The Kupci service fills its own entries into the map first, and the entries put below are
	 * added afterwards. A put on a key the service already filled replaces that list. Each key is
	 * a view property id. The code lists are filtered on their activity column equal to
	 * YesNoKey.YES.engVal().
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		getEjbProxy().getKupci().setListDataSourceValuesForOwner(getMarinaProxy(), kupci, dataSourceMap, false, null);
		
		dataSourceMap.put("kontOsbLastnik", new ListDataSource<>(getProxy().getEjbProxy().getOwnerContactPerson().getContactPersonsForOwner(
				getMarinaProxy(), kupci.getId(), null, null), VKontOsbLastnik.class));
		dataSourceMap.put("racuniKupcev", new ListDataSource<>(getEjbProxy().getOwnerAccount().getAccountsForOwner(
				getMarinaProxy(), kupci.getId(), null, null), VRacuniKupcev.class));
		dataSourceMap.put("ndrzava", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(
				Nndrzave.class, "opis", true), Nndrzave.class));
		
		dataSourceMap.put("enquirySubjects", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NnenquirySubject.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), NnenquirySubject.class));
		dataSourceMap.put("enquiryTerms", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NnenquiryTerm.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), NnenquiryTerm.class));
		dataSourceMap.put("sellPhase", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NnsellPhase.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), NnsellPhase.class));
		dataSourceMap.put("sellPhaseStatus", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NnsellPhaseStatus.class, "active", YesNoKey.YES.engVal(), false, "description", true), NnsellPhaseStatus.class));
		dataSourceMap.put("preferredSide", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NnpreferredSide.class, "act", YesNoKey.YES.engVal(), false, "description", true), NnpreferredSide.class));
		dataSourceMap.put("boatLengthId", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NnenquiryBoatLength.class, "act", YesNoKey.YES.engVal(), false, "description", true), NnenquiryBoatLength.class));
		dataSourceMap.put("boatLocationId", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				Nnlocation.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), Nnlocation.class));
		
		dataSourceMap.put("activityMail", new ListDataSource<>(getProxy().getEjbProxy().getOwnerActivity().getActivitiesMailForOwner(
				getMarinaProxy(), kupci.getId(), null, null), VActivitiesMail.class));
		dataSourceMap.put("vrstaCorr", new ListDataSource<>(getEjbProxy().getOwnerCorrespondence().getKupciCorrespondenceForOwner(
				getMarinaProxy(), kupci.getId(), null, null), VKupciCorrespondence.class));
		
		dataSourceMap.put("subtype", new ListDataSource<>(getEjbProxy().getOwnerType().getNnvrskupListByIdKupca(kupci.getId()),
				Nnvrskup.class));
		
		return dataSourceMap;
	}
	
	/**
	 * A tab named in the webcall's returnId2 wins. Otherwise the dynamic tab is chosen when it is
	 * visible, and the basic tab when it is not.
	 */
	private void selectAppropriateTab() {
		if(webCall != null && !StringUtils.isBlank(webCall.getReturnId2())) {
			selectTabByOwnerDataType(webCall.getReturnId2());
		} else if(view.isDynamicDataTabVisible()) {
			view.selectDynamicDataTab();
		} else {
			view.selectBasicDataTab();
		}
	}
	
	/**
	 * A tab is selected only if it is currently visible. A hidden target, or a type with no case,
	 * leaves the current tab selected.
	 */
	public void selectTabByOwnerDataType(String ownerDataTypeStr) {
		OwnerDataType ownerDataType = OwnerDataType.fromString(ownerDataTypeStr);
		switch (ownerDataType) {
		case DYNAMIC_DATA:
			if(view.isDynamicDataTabVisible()) {
				view.selectDynamicDataTab();
			}
			break;
		case BASIC_DATA:
			if(view.isBasicDataTabVisible()) {
				view.selectBasicDataTab();
			}
			break;
		case PERSONAL_DATA:
			if(view.isPersonalDataTabVisible()) {
				view.selectPersonalDataTab();
			}
			break;
		case COMMUNICATION_DATA:
			if(view.isCommunicationDataVisible()) {
				view.selectCommunicationDataTab();
			}
			break;
		case BUSINESS_DATA:
			if(view.isBusinessDataTabVisible()) {
				view.selectBusinessDataTab();
			}
			break;
		case CORRESPONDENCE_ADDRESS_DATA:
			if(view.isCorrespondenceDataTabVisible()) {
				view.selectCorrespondenceDataTab();
			}
			break;
		case INTERNET_SETTINGS_DATA:
			if(view.isInternetSettingsDataTabVisible()) {
				view.selectInternetSettingsDataTab();
			}
			break;
		case OTHER_DATA:
			if(view.isOtherDataTabVisible()) {
				view.selectOtherDataTab();
			}
			break;
		case ENQUIRY_DATA:
			if(view.isEnquiryDataTabVisible()) {
				view.selectEnquiryDataTab();
			}
			break;
		case NEWSLETTER_DATA:
			if(view.isNewsletterDataTabVisible()) {
				view.selectNewsletterDataTab();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The grid size is the largest column and row index plus one; for example, a largest column of
	 * 2 and a largest row of 4 give 3 columns and 5 rows. When no active properties exist for this
	 * view, the tab is hidden again, and selectAppropriateTab then falls back to the basic tab.
	 */
	private void addDynamicData() {
		if(!view.isDynamicDataTabVisible()) {
			return;
		}
		formFieldProperties = getEjbProxy().getFormFieldProperty().getAllActiveFormFieldPropertiesForApplicationView(
				getProxy().getApplicationType(), ViewType.OWNER_FORM);
		if(Utils.isNullOrEmpty(formFieldProperties)) {
			view.setDynamicDataTabVisible(false);
			return;
		}
		int numColumns = getEjbProxy().getFormFieldProperty().getMaxColumn2FromFormFieldProperties(formFieldProperties) + 1;
		int numRows = getEjbProxy().getFormFieldProperty().getMaxRow2FromFormFieldProperties(formFieldProperties) + 1;
		view.setDynamicContentLayoutDimensions(numColumns, numRows);
		addDynamicFormFields();
	}
	
	/**
	 * The bound property id lists are read once before the loop. Each property is routed by the
	 * class mapped from its table name. isAssignableFrom matches when that class is Kupci, Enquiry
	 * or KupciAddress, or a supertype of one of them, tested in that order. Properties mapped to
	 * any other class are skipped.
	 */
	private void addDynamicFormFields() {
		List<Object> kupciBoundedPropertyIds = view.getKupciBoundedPropertyIds();
		List<Object> enquiryBoundedPropertyIds = view.getEnquiryBoundedPropertyIds();
		List<Object> kupciAddressPropertyIds = view.getKupciAddressBoundedPropertyIds();
		for(FormFieldProperty formFieldProperty : formFieldProperties) {
			Class<?> entityClass = TableEntityMap.getEntityClassFromTableName(formFieldProperty.getTableName());
			if(entityClass.isAssignableFrom(Kupci.class)) {
				checkAndAddDynamicKupciFormField(formFieldProperty, kupciBoundedPropertyIds);
			} else if(entityClass.isAssignableFrom(Enquiry.class)) {
				checkAndAddDynamicEnquiryFormField(formFieldProperty, enquiryBoundedPropertyIds);
			} else if(entityClass.isAssignableFrom(KupciAddress.class)) {
				checkAndAddDynamicKupciAddressFormField(formFieldProperty, kupciAddressPropertyIds);
			}
		}
	}
	
	// A field already bound on the form is disabled and unbound so the dynamic field takes over its property
	private void checkAndAddDynamicKupciFormField(FormFieldProperty formFieldProperty, List<Object> kupciBoundedPropertyIds) {
		// A property with a blank name has nothing to bind to, so no component is added for it.
		String formFieldPropertyId = formFieldProperty.getPropertyName();
		if(StringUtils.isBlank(formFieldPropertyId)) {
			return;
		}
		boolean currentIdInBoundedPropertyIdList = false;
		// The bound ids are Objects, so the comparison uses the String's equals. An id of any
		// other type never matches.
		for(Object id : kupciBoundedPropertyIds) {
			if(formFieldPropertyId.equals(id)) {
				currentIdInBoundedPropertyIdList = true;
				break;
			}
		}
		if(currentIdInBoundedPropertyIdList) {
			view.setKupciFieldEnabledById(formFieldPropertyId, false);
			view.unbindKupciFieldById(formFieldPropertyId);
		}
		view.addKupciComponentByFormFieldProperty(formFieldProperty);
	}
	
	/**
	 * Same procedure as the Kupci variant, applied to the enquiry field group.
	 */
	private void checkAndAddDynamicEnquiryFormField(FormFieldProperty formFieldProperty, List<Object> enquiryBoundedPropertyIds) {
		String formFieldPropertyId = formFieldProperty.getPropertyName();
		if(StringUtils.isBlank(formFieldPropertyId)) {
			return;
		}
		boolean currentIdInBoundedPropertyIdList = false;
		for(Object id : enquiryBoundedPropertyIds) {
			if(formFieldPropertyId.equals(id)) {
				currentIdInBoundedPropertyIdList = true;
				break;
			}
		}
		if(currentIdInBoundedPropertyIdList) {
			view.setEnquiryFieldEnabledById(formFieldPropertyId, false);
			view.unbindEnquiryFieldById(formFieldPropertyId);
		}
		view.addEnquiryComponentByFormFieldProperty(formFieldProperty);
	}
	
	/**
	 * Same procedure again, for the address field group.
	 */
	private void checkAndAddDynamicKupciAddressFormField(FormFieldProperty formFieldProperty, List<Object> kupciAddressBoundedPropertyIds) {
		String formFieldPropertyId = formFieldProperty.getPropertyName();
		if(StringUtils.isBlank(formFieldPropertyId)) {
			return;
		}
		boolean currentIdInBoundedPropertyIdList = false;
		for(Object id : kupciAddressBoundedPropertyIds) {
			if(formFieldPropertyId.equals(id)) {
				currentIdInBoundedPropertyIdList = true;
				break;
			}
		}
		if(currentIdInBoundedPropertyIdList) {
			view.setKupciAddressFieldEnabledById(formFieldPropertyId, false);
			view.unbindKupciAddressFieldById(formFieldPropertyId);
		}
		view.addKupciAddressComponentByFormFieldProperty(formFieldProperty);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		anyValueChanged = true;
		if(StringUtils.emptyIfNull(event.getPropertyID()).equals("aktiven")) {
			view.setSendRegistrationEmailButtonEnabled(kupci.getAktiven().intValue() == 1);
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "priimek") && !formFieldCapitalizeChangeIds.contains("priimek")) {
			view.setPriimekFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), kupci.getPriimek()));
			// The event's own property id is recorded, and the contains check above uses the
			// literal name.
			formFieldCapitalizeChangeIds.add(event.getPropertyID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "ime") && !formFieldCapitalizeChangeIds.contains("ime")) {
			view.setImeFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), kupci.getIme()));
			formFieldCapitalizeChangeIds.add(event.getPropertyID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "naslov") && !formFieldCapitalizeChangeIds.contains("naslov")) {
			view.setNaslovFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), kupci.getNaslov()));
			formFieldCapitalizeChangeIds.add(event.getPropertyID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "mesto") && !formFieldCapitalizeChangeIds.contains("mesto")) {
			view.setMestoFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), kupci.getMesto()));
			formFieldCapitalizeChangeIds.add(event.getPropertyID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "posta") && !formFieldCapitalizeChangeIds.contains("posta")) {
			view.setPostaFieldValue(StringUtils.trimAndSetToUpperCase(getProxy().getLocale(), kupci.getPosta()));
			formFieldCapitalizeChangeIds.add(event.getPropertyID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "email") && !formFieldCapitalizeChangeIds.contains("email")) {
			view.setEmailFieldValue(StringUtils.lowerCaseFirstLetter(getProxy().getLocale(), kupci.getEmail()));
			formFieldCapitalizeChangeIds.add(event.getPropertyID());
		} else if(StringUtils.emptyIfNull(event.getPropertyID()).equals("act")) {
			doActionOnActFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "ndrzava")) {
			doActionOnNdrzavaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idState")) {
			doActionOnIdStateFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "valutaPlacila")) {
			doActionOnValutaPlacilaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "davcniZavezanec")) {
			doActionOnDavcniZavezanecFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "vrsta")) {
			doActionOnVrstaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "loyalty")) {
			doActionOnLoyalyFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "loyaltyCode")) {
			doActionOnLoyaltyCodeFieldValueChange();
		}
	}
	
	private void doActionOnActFieldValueChange() {
		refreshBackground();
	}
	
	/**
	 * Order matters. A currency change also sets domaciTuji from the currency, and
	 * setHomeForeignValueFromSelectedCountry runs afterwards and sets domaciTuji again from the
	 * country, so after a country change the country decides the domestic or foreign value.
	 */
	private void doActionOnNdrzavaFieldValueChange() {
		if(getEjbProxy().getSettings().isTwoCurrencySystem(false)) {
			setCurrenciesBasedOnSelectedCountry();
		}
		refreshStatesFromSelectedCountry();
		setHomeForeignValueFromSelectedCountry();
	}
	
	/**
	 * The view and kupci are both set so that the following domestic/foreign logic reads the new
	 * currency. A home country with a non-home currency switches to the home currency. A foreign
	 * country paying in the home currency switches to the foreign currency. A foreign country with
	 * some other currency is left alone.
	 */
	private void setCurrenciesBasedOnSelectedCountry() {
		String homeCountry = getEjbProxy().getSettings().getDefaultCountryCode(false);
		String homeCurrency = getEjbProxy().getSettings().getHomeCurrency(false);
		String foreignCurrency = getEjbProxy().getSettings().getForeignCurrency(false);

		if(StringUtils.areTrimmedStrEql(kupci.getNdrzava(), homeCountry)) {
			if(!StringUtils.areTrimmedStrEql(kupci.getValutaPlacila(), homeCurrency)) {
				view.setValutaPlacilaFieldValue(homeCurrency);
				kupci.setValutaPlacila(homeCurrency);
				doActionOnValutaPlacilaFieldValueChange();
			}
		} else {
			if(StringUtils.areTrimmedStrEql(kupci.getValutaPlacila(), homeCurrency)) {
				view.setValutaPlacilaFieldValue(foreignCurrency);
				kupci.setValutaPlacila(foreignCurrency);
				doActionOnValutaPlacilaFieldValueChange();
			}
		}
	}
	
	/**
	 * The "idState" entry is replaced first, because the enable and visibility checks re-run next
	 * and read it. When the new country has no states, the selected state is cleared so no id from
	 * the previous country is kept.
	 */
	private void refreshStatesFromSelectedCountry() {
		List<Nnstate> statesForCountry = getEjbProxy().getCountry().getAllStatesForCountry(kupci.getNdrzava());
		dataSourceMap.put("idState", new ListDataSource<>(statesForCountry, Nnstate.class));
		
		view.refreshIdStateField(statesForCountry);
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		if(!shouldStateBeSelectedFromCodeList()) {
			view.setIdStateFieldValue(null);
		}
	}
	
	// "D" marks a domestic owner, "T" a foreign one
	private void setHomeForeignValueFromSelectedCountry() {
		String homeCountry = getEjbProxy().getSettings().getDefaultCountryCode(false);
		if(StringUtils.areTrimmedStrEql(kupci.getNdrzava(), homeCountry)) {
			view.setDomaciTujiFieldValue(false);
			kupci.setDomaciTuji("D");
		} else {
			view.setDomaciTujiFieldValue(true);
			kupci.setDomaciTuji("T");
		}
	}

	/**
	 * The description of the chosen state is copied into the state text field. When the id matches
	 * nothing in the current list, the field is set to null.
	 */
	private void doActionOnIdStateFieldValueChange() {
		Nnstate selectedState = getSelectedState();
		view.setStateFieldValue(Objects.nonNull(selectedState) ? selectedState.getDescription() : null);
	}

	/**
	 * Looks up kupci's idState in the current "idState" list with NumberUtils.isEqualTo and
	 * returns the first match, or null when there is none.
	 */
	private Nnstate getSelectedState() {
		List<Nnstate> states = (List<Nnstate>) dataSourceMap.get("idState").getDataList();
		return states.stream()
				.filter(s -> NumberUtils.isEqualTo(s.getIdState(), kupci.getIdState()))
				.findFirst().orElse(null);		
	}
	
	/**
	 * A blank currency sets domaciTuji to null. The home currency sets "D". Any other currency
	 * sets "T".
	 */
	private void doActionOnValutaPlacilaFieldValueChange() {
		String homeCurrency = getEjbProxy().getSettings().getHomeCurrency(false);
		if(StringUtils.isBlank(kupci.getValutaPlacila())) {
			view.setDomaciTujiFieldValue(false);
			kupci.setDomaciTuji(null);
		} else if(StringUtils.areTrimmedStrEql(kupci.getValutaPlacila(), homeCurrency)) {
			view.setDomaciTujiFieldValue(false);
			kupci.setDomaciTuji("D");
		} else {
			view.setDomaciTujiFieldValue(true);
			kupci.setDomaciTuji("T");
		}
	}
	
	private void doActionOnDavcniZavezanecFieldValueChange() {
		setTaxpayerDateFromFieldValue();
	}
	
	/**
	 * When vrsta is cleared on a record that has a stored version, the KupciVrsta row for the
	 * stored vrsta is deleted at once through the service. This happens apart from any later
	 * confirm or cancel, and the subtype list is then reloaded.
	 */
	private void doActionOnVrstaFieldValueChange() {
		if(StringUtils.isBlank(kupci.getVrsta()) && originalKupci != null) {
			KupciVrsta previousOwnerSubtype = getEjbProxy().getOwnerType().getKupciVrstaByIdKupcaAndVrsta(kupci.getId(), originalKupci.getVrsta());
			if(Objects.nonNull(previousOwnerSubtype)) {
				getEjbProxy().getOwnerType().deleteKupciVrsta(getMarinaProxy(), previousOwnerSubtype.getIdKupciVrsta());
				refreshSubtypes();
			}
		}
	}
	
	/**
	 * This calls the lock rules of the isMarinaMaster mode whatever mode is active.
	 */
	private void doActionOnLoyalyFieldValueChange() {
		setFieldsEnabledOrDisabledForMarinaMaster();
	}
	
	/**
	 * The loyalty code is copied into vrsta, and the locks are recomputed so vrsta becomes
	 * read-only while a code exists.
	 */
	private void doActionOnLoyaltyCodeFieldValueChange() {
		view.setVrstaFieldValue(kupci.getLoyaltyCode());
		setFieldsEnabledOrDisabledForMarinaMaster();
	}
	
	/**
	 * The flag is cleared first so that any dialog answered during this path repeats the email
	 * action, not the save.
	 */
	@Subscribe
	public void handleEvent(ButtonEmailClickedEvent event) {
		this.isButtonConfirmClicked = false;
		doActionOnButtonEmailClick();
	}
	
	/**
	 * The order is: fill a default username, run the check, issue a new token, close the form,
	 * announce the edit, then show the registration email template. A check question opens a
	 * yes/no dialog keyed by e.getKey(). The answer returns through DialogButtonClickedEvent and
	 * starts this method again.
	 */
	private void doActionOnButtonEmailClick() {
		try {
			setDefaultUsername();
			// The boolean argument is true only when a stored version exists and its act value
			// differs from the edited one, compared after trimming.
			getEjbProxy().getKupci().doCheckKupci(getMarinaProxy(), kupci, originalKupci, userDecisions,
					originalKupci != null && !StringUtils.areTrimmedStrEql(originalKupci.getAct(), kupci.getAct()), formFieldProperties);
			getEjbProxy().getOwnerCredential().setNewTokenForOwner(getMarinaProxy(), kupci);
			view.closeView();
			getGlobalEventBus().post(new OwnerEvents.EditKupciSuccessEvent());
			showEmailTemplateForUserRegistration();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			view.showYesNoQuestionDialog(e.getMessage(), e.getKey());
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * Only a blank username is filled, and only when the service proposes a non-blank one. The
	 * proposal is written to the view field.
	 */
	private void setDefaultUsername() {
		if(StringUtils.isBlank(kupci.getUporabniskoIme())) {
			String defaultUsername = getProxy().getEjbProxy().getOwnerCredential().getDefaultUsernameForOwner(kupci);
			if(StringUtils.isNotBlank(defaultUsername)) {
				view.setUporabniskoImeFieldValue(defaultUsername);
			}
		}
	}
	
	private void showEmailTemplateForUserRegistration() {
		view.showEmailTemplateTesterProxyView(getEmailTemplateDataForUserRegistration());
	}
	
	/**
	 * The template receives a single query parameter named "ID" that holds the kupci id.
	 */
	private EmailTemplateData getEmailTemplateDataForUserRegistration() {
		QueryParameterData queryParam = new QueryParameterData("ID", kupci.getId());
		return new EmailTemplateData(EmailTemplateType.PORTAL_USER_REGISTRATION.getCode(),
				Arrays.asList(queryParam));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), CHANGE_BOAT_OWNER_CONFIRMATION_SENDER_ID)) {
			// Yes means the rename is handled as a change of boat owner: the stored names are put
			// back on kupci, this form closes, and the vessel owner change opens. No asks a second
			// confirmation, and yes to that saves the renamed record.
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				kupci.setPriimek(originalKupci.getPriimek());
				kupci.setIme(originalKupci.getIme());
				
				view.closeView();
				view.showVesselChangeOwnerView(new ChangeVesselOwnerData(kupci.getIdPlovila()));
			} else {
				view.showYesNoQuestionDialog(getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"),
						CHANGE_OWNER_CONFIRMATION_SENDER_ID);
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), CHANGE_OWNER_CONFIRMATION_SENDER_ID)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision(CHANGE_OWNER_CONFIRMATION_SENDER_ID);
				doActionAfterDialogConfirm();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), "OWNER_WITH_SAME_LAST_AND_FIRST_NAME_ALREADY_EXISTS")) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("OWNER_WITH_SAME_LAST_AND_FIRST_NAME_ALREADY_EXISTS");
				doActionAfterDialogConfirm();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), "OWNER_WITH_SAME_HRI_CODE_ALREADY_EXISTS")) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("OWNER_WITH_SAME_HRI_CODE_ALREADY_EXISTS");
				doActionAfterDialogConfirm();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), "OWNER_WITH_SAME_IDENTIFICATION_DOCUMENT_NUMBER_ALREADY_EXISTS")) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("OWNER_WITH_SAME_IDENTIFICATION_DOCUMENT_NUMBER_ALREADY_EXISTS");
				doActionAfterDialogConfirm();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), "OWNER_DOES_NOT_HAVE_ANY_FOLLOW_UP_ACTIVITY_SET")) {
			// Yes saves and then opens the CRM view. No still saves, but without opening anything
			// afterwards.
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("OWNER_DOES_NOT_HAVE_ANY_FOLLOW_UP_ACTIVITY_SET");
				viewToShowAfterConfirm = OwnerCRMMainPresenter.class;
				doActionAfterDialogConfirm();
			} else if(event.getDialogButtonType() == DialogButtonType.NO) {
				userDecisions.makeNoDecision("OWNER_DOES_NOT_HAVE_ANY_FOLLOW_UP_ACTIVITY_SET");
				viewToShowAfterConfirm = null;
				doActionAfterDialogConfirm();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), "COUNTRY_AND_CURRENCY_ARE_NOT_CONSISTENT")) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("COUNTRY_AND_CURRENCY_ARE_NOT_CONSISTENT");
				doActionAfterDialogConfirm();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), "OWNER_CURRENCY_AND_DOMESTIC_FOREIGN_SETTINGS_ARE_NOT_CONSISTENT")) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("OWNER_CURRENCY_AND_DOMESTIC_FOREIGN_SETTINGS_ARE_NOT_CONSISTENT");
				doActionAfterDialogConfirm();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), "CUSTOMER_HAS_ACTIVE_CREDIT_LIMIT_DO_YOU_WANT_TO_DEACTIVATE")) {
			// Both answers continue the save. Yes also passes the stored vrsta as the owner type
			// whose credit limit is to be deactivated.
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("CUSTOMER_HAS_ACTIVE_CREDIT_LIMIT_DO_YOU_WANT_TO_DEACTIVATE");
				kupci.setOwnerTypeForCreditLimitDeactivation(originalKupci.getVrsta());
			} else if(event.getDialogButtonType() == DialogButtonType.NO) {
				userDecisions.makeNoDecision("CUSTOMER_HAS_ACTIVE_CREDIT_LIMIT_DO_YOU_WANT_TO_DEACTIVATE");
			}
			doActionAfterDialogConfirm();
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), OWNER_DATA_CHANGED_ID)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnOwnerDataReloadConfirmation();
			}
		}
	}
	
	private void doActionAfterDialogConfirm() {
		if(isButtonConfirmClicked) {
			doActionOnButtonConfirmClick();
		} else {
			doActionOnButtonEmailClick();
		}
	}
	
	/**
	 * Reopens the form on a fresh database copy. Edits made in the closed form are dropped.
	 */
	private void doActionOnOwnerDataReloadConfirmation() {
		view.closeView();
		view.showOwnerFormView(getEjbProxy().getUtils().findEntity(Kupci.class, kupci.getId()));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		this.isButtonConfirmClicked = true;
		if(doesOwnerChangeNeedToStartBecauseOfChangeImportantOwnerData() && Objects.nonNull(kupci.getIdPlovila())) {
			view.showYesNoQuestionDialog(getProxy().getTranslation("DO_YOU_WANT_TO_CHANGE_BOAT_OWNER"),
					CHANGE_BOAT_OWNER_CONFIRMATION_SENDER_ID);
		} else {
			doActionOnButtonConfirmClick();
		}
	}
	
	/**
	 * null and "" count as equal; for example, ime going from "A" to "A" with priimek going from
	 * null to "" is not a change. A record with no stored version never counts as changed.
	 */
	private boolean doesOwnerChangeNeedToStartBecauseOfChangeImportantOwnerData() {
		if(originalKupci == null) {
			return false;
		}
		if(StringUtils.emptyIfNull(originalKupci.getPriimek()).equals(StringUtils.emptyIfNull(kupci.getPriimek())) &&
				StringUtils.emptyIfNull(originalKupci.getIme()).equals(StringUtils.emptyIfNull(kupci.getIme()))) {
			return false;
		}
		return true;
	}
	
	/**
	 * The check runs before anything is written, so a failed check changes nothing. A non-blank
	 * password is hashed into kupci before updateKupci. A CheckException whose type is a data
	 * change means the record changed while it was being edited, and it leads to the reload prompt
	 * instead of a warning.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			setDefaultUsername();
			getProxy().getEjbProxy().getKupci().doCheckKupci(getProxy().getMarinaProxy(), kupci,
					originalKupci, userDecisions, originalKupci != null && !StringUtils.areTrimmedStrEql(originalKupci.getAct(), kupci.getAct()), formFieldProperties);
			if(!StringUtils.isBlank(kupci.getPassword())) {
				getProxy().getEjbProxy().getOwnerCredential().generateHashedPasswordForKupci(getProxy().getMarinaProxy(), kupci, kupci.getPassword());
			}
			getProxy().getEjbProxy().getKupci().updateKupci(getProxy().getMarinaProxy(), kupci);
			createAndSendDataChangeEmail();
			
			view.closeView();
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			getGlobalEventBus().post(new OwnerEvents.EditKupciSuccessEvent());
			showViewAfterConfirm();
		} catch (CheckException e) {
			if(e.getCheckType().isDataChange()) {
				showMessageForOwnerDataChanged();
			} else {
				view.showWarning(e.getMessage());
			}
		} catch (UserInputRequiredException e) {
			view.showYesNoQuestionDialog(e.getMessage(), e.getKey());
		} catch (InternalException ie) {
			view.showError(ie.getMessage());
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * A data-change email is queued only in portal mode and only when some field changed after the
	 * form finished loading.
	 */
	private void createAndSendDataChangeEmail() {
		if(getProxy().isMarinaMasterPortal() && anyValueChanged) {
			getEjbProxy().getEmailTemplateCaller().insertEmailsToSendOnUserExecution(getMarinaProxy(),
					EmailTemplateType.PORTAL_OWNER_DATA_CHANGE.getCode(), kupci.getId());
		}
	}

	/**
	 * Only OwnerCRMMainPresenter is handled. It opens for this kupci id with a blank Kupci as
	 * filter, and the boolean tells it whether the form came from a webcall.
	 */
	private void showViewAfterConfirm() {
		if(viewToShowAfterConfirm == null) {
			return;
		}
		if(viewToShowAfterConfirm.isAssignableFrom(OwnerCRMMainPresenter.class)) {
			view.showOwnerCRMMainView(kupci.getId(), new Kupci(), webCall != null);
		}
	}

	/**
	 * The two translated texts are joined with an HTML line break. The YES answer comes back under
	 * OWNER_DATA_CHANGED_ID and reloads the form.
	 */
	private void showMessageForOwnerDataChanged() {
		view.showYesNoQuestionDialog(new StringBuilder(String.valueOf(getMarinaProxy().getTranslation("DATA_WAS_CHANGED_WHILE_EDITING"))).append("<br />")
				.append(getMarinaProxy().getTranslation("DO_YOU_WANT_TO_RELOAD_THE_DATA")).toString(),
				OWNER_DATA_CHANGED_ID);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent event) {
		VKontOsbLastnik kontOsbLastnikFilterData = new VKontOsbLastnik();
		kontOsbLastnikFilterData.setIdLastnika(kupci.getId());
		view.showOwnerContactPersonManagerView(kontOsbLastnikFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerChangePasswordViewEvent event) {
		view.showOwnerChangePasswordFormView(kupci);
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.ShowOwnerTypesManagerViewEvent event) {
		VKupciVrsta kupciVrstaFilterData = new VKupciVrsta();
		kupciVrstaFilterData.setIdKupca(kupci.getId());
		view.showOwnerTypesManagerView(kupciVrstaFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.OwnerTypesWriteToDBSuccessEvent event) {
		refreshSubtypes();
	}
	
	private void refreshSubtypes() {
		view.refreshSubtypeField(getEjbProxy().getOwnerType().getNnvrskupListByIdKupca(kupci.getId()));
	}
	
	/**
	 * After a deletion the subtype list is reloaded. The chosen subtype is cleared when its code
	 * no longer appears, compared trimmed and ignoring case. vrsta is cleared when it equals the
	 * deleted row's vrsta.
	 */
	@Subscribe
	public void handleEvent(OwnerTypeEvents.OwnerTypesDeleteFromDBSuccessEvent event) {
		List<Nnvrskup> newSubypes = getEjbProxy().getOwnerType().getNnvrskupListByIdKupca(kupci.getId());
		view.refreshSubtypeField(newSubypes);
		Predicate<Nnvrskup> subtypeMatchPredicate = n -> StringUtils.areTrimmedUpperStrEql(n.getSifra(), kupci.getSubtype());
		if(newSubypes.stream().noneMatch(subtypeMatchPredicate)) {
			view.setSubtypeFieldValue(null);
		}
		if(StringUtils.areTrimmedStrEql(event.getEntity().getVrsta(), kupci.getVrsta())) {
			view.setVrstaFieldValue(null);
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.OwnerContactPersonWriteToDBSuccessEvent event) {
		setFirstPreferredOwnerContact();
		view.refreshKontOsbLastnikField(getProxy().getEjbProxy().getOwnerContactPerson().getContactPersonsForOwner(
				getMarinaProxy(), kupci.getId(), null, null));
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.ShowOwnerActivitiesMailManagerViewEvent event) {
		VActivitiesMail activitiesMailFilterData = new VActivitiesMail();
		activitiesMailFilterData.setIdKupca(kupci.getId());
		view.showOwnerActivitiesMailManagerView(activitiesMailFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.OwnerActivitiesMailWriteToDBSuccessEvent event) {
		setFirstPreferredOwnerActivityMail();
		view.refreshActivityMailField(getProxy().getEjbProxy().getOwnerActivity().getActivitiesMailForOwner(
				getMarinaProxy(), kupci.getId(), null, null));
	}
	
	@Subscribe
	public void handleEvent(OwnerCorrespondenceEvents.ShowOwnerCorrespondenceManagerViewEvent event) {
		VKupciCorrespondence kupciCorrespondenceFilterData = new VKupciCorrespondence();
		kupciCorrespondenceFilterData.setIdKupca(kupci.getId());
		view.showOwnerCorrespondenceManagerView(kupciCorrespondenceFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerCorrespondenceEvents.OwnerCorrespondenceWriteToDBSuccessEvent event) {
		setFirstPreferredOwnerCorrespondence();
		view.refreshVrstaCorrField(getEjbProxy().getOwnerCorrespondence().getKupciCorrespondenceForOwner(
				getMarinaProxy(), kupci.getId(), null, null));
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent event) {
		VKupciCreditCard kupciCreditCardFilterData = new VKupciCreditCard();
		kupciCreditCardFilterData.setIdKupca(kupci.getId());
		view.showOwnerCreditCardManagerView(kupciCreditCardFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerAccountEvents.ShowOwnerAccountManagerViewEvent event) {
		VRacuniKupcev racuniKupcevFilterData = new VRacuniKupcev();
		racuniKupcevFilterData.setIdLastnika(kupci.getId());
		view.showOwnerAccountManagerView(racuniKupcevFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerAccountEvents.OwnerAccountWriteToDBSuccessEvent event) {
		setFirstPreferredOwnerAccount();
		view.refreshRacuniKupcevField(getProxy().getEjbProxy().getOwnerAccount().getAccountsForOwner(
				getMarinaProxy(), kupci.getId(), null, null));
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		// Keeps the opened manager's presenter so that the table selection handler can check and
		// close its view.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), null, false);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(ownerManagerPresenter.getView().isViewVisible() &&
				event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Kupci.class)) {
			ownerManagerPresenter.getView().closeView();
			doActionOnOwnerSelected((Kupci) event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerSelected(Kupci owner) {
		kupci.setIdCompany(owner.getId());
		view.setCompanyDeleteButtonEnabled(owner.getId() != null);
		setCompanyNameFieldValueFromOwner(owner);
	}
	
	/**
	 * A null argument clears the company name field; otherwise the field shows the name and
	 * surname joined.
	 */
	private void setCompanyNameFieldValueFromOwner(Kupci owner) {
		view.setCompanyNameFieldValue(owner == null ? null : CommonUtils.getOwnerFromNameAndSurname(owner.getIme(), owner.getPriimek()));
	}
	
	/**
	 * For a non-blank value other than the NO key, the value is read as a taxpayer type code, and
	 * the dateFrom of the first valid entry of that type is shown. The NO key, a blank value or no
	 * valid entry clears the date.
	 */
	private void setTaxpayerDateFromFieldValue() {
		if(!StringUtils.isBlank(kupci.getDavcniZavezanec()) && !StringUtils.areTrimmedUpperStrEql(kupci.getDavcniZavezanec(), YesNoKey.NO.engVal())) {
			Nntaxpayer.Type taxpayerType = Nntaxpayer.Type.fromCode(kupci.getDavcniZavezanec());
			Taxpayer validTaxpayerEntry = getEjbProxy().getTaxpayer().getFirstValidTaxpayerEntryForOwnerByType(kupci.getId(), taxpayerType);
			view.setTaxpayerDateFromFieldValue(validTaxpayerEntry == null ? null : DateUtils.convertLocalDateToDate(validTaxpayerEntry.getDateFrom()));
		} else {
			view.setTaxpayerDateFromFieldValue(null);
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.RemoveOwnerCompanyEvent event) {
		kupci.setIdCompany(null);
		view.setCompanyDeleteButtonEnabled(false);
		setCompanyNameFieldValueFromOwner(null);
	}
	
	@Subscribe
	public void handleEvent(OwnerCorrespondenceEvents.ClearMainCorrespondenceAddressEvent event) {
		clearKupciAddressFieldValues();
		view.setKupciAddressFormDataSource(kupci.getKupciAddress());
	}
	
	/**
	 * Clears seven fields of the attached address object in place. The object itself stays
	 * attached to kupci.
	 */
	private void clearKupciAddressFieldValues() {
		kupci.getKupciAddress().setCompany(null);
		kupci.getKupciAddress().setNaziv(null);
		kupci.getKupciAddress().setUlica(null);
		kupci.getKupciAddress().setKraj(null);
		kupci.getKupciAddress().setPosta(null);
		kupci.getKupciAddress().setState(null);
		kupci.getKupciAddress().setNdrzava(null);
	}
	
	@Subscribe
	public void handleEvent(OwnerCorrespondenceEvents.SetMainCorrespondenceAddressEvent event) {
		// Copies the selected vrstaCorr correspondence into the attached address, then rebinds the
		// view to show the copied values.
		getEjbProxy().getOwnerCorrespondence().setKupciAddressValuesFromKupciCorrespondence(kupci.getKupciAddress(), kupci.getVrstaCorr());
		view.setKupciAddressFormDataSource(kupci.getKupciAddress());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.ShowOwnerActivityManagerViewEvent event) {
		showOwnerActivityManagerView();
	}

	/**
	 * The filter lists only activities of this kupci that are not completed, marked "N".
	 */
	private void showOwnerActivityManagerView() {
		VKupciActivity kupciActivityFilterData = new VKupciActivity();
		kupciActivityFilterData.setKupciId(kupci.getId());
		kupciActivityFilterData.setActivityCompleted("N");
		view.showOwnerActivityManagerView(getClass(), kupciActivityFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.OwnerActivityWriteToDBSuccessEvent event) {
		refreshDatesDependentOfActivities();
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.OwnerActivityDeleteFromDBSuccessEvent event) {
		refreshDatesDependentOfActivities();
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.OwnerActivityCompleteSuccessEvent event) {
		refreshDatesDependentOfActivities();
	}
	
	/**
	 * Re-reads the enquiry and shows its last contact and next follow-up dates. These are
	 * refreshed after an activity is saved, deleted or completed.
	 */
	private void refreshDatesDependentOfActivities() {
		Enquiry enquiry = getProxy().getEjbProxy().getOwnerEnquiry().getEnquiryForOwner(getMarinaProxy(), kupci.getId());
		view.setEnquiryLastContactDateFieldValue(DateUtils.convertLocalDateTimeToDate(enquiry.getLastContactDate()));
		view.setEnquiryNextFollowUpDateFieldValue(DateUtils.convertLocalDateToDate(enquiry.getNextFollowUpDate()));
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerFormViewCloseEvent event) {
		// When the form closes, the webcall it was opened from is marked completed.
		if(webCall != null) {
			getEjbProxy().getWebcall().completeWebcall(webCall.getIdWebCall());
		}
	}
	
	@Subscribe
	public void handleEvent(TaxpayerEvents.ShowTaxpayerManagerViewEvent event) {
		VTaxpayer taxpayerFilterData = new VTaxpayer();
		taxpayerFilterData.setIdLastnika(kupci.getId());
		view.showTaxpayerManagerView(taxpayerFilterData);
	}
	
	@Subscribe
	public void handleEvent(TaxpayerEvents.TaxpayerManagerViewCloseEvent event) {
		setTaxpayerDateFromFieldValue();
	}
}
