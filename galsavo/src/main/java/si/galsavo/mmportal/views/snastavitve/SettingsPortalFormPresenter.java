/*
 * Backs the portal settings form. The constructor reads every portal-related setting from the
 * settings service into one SettingsDataPortal object and hands that object, with two selection
 * lists, to the view. After that, the presenter reacts to the events the view posts. Each valid
 * field change is written to storage at once, under a SNastavitveNaziv name and the marina from
 * getMarinaProxy(), so the form has no batch save step. Two flags record how the latest field
 * change went, and they decide whether confirm reloads and closes or leaves the window open.
 * Colour picks, file uploads, bulk owner credential creation and opening the web resource manager
 * each have their own subscriber.
 */
package si.galsavo.mmportal.views.snastavitve;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Priklj;
import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.UploadDataSifra;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.SettingsDataPortal;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SettingsEvents;
import si.galsavo.mmweb.events.main.WebResourceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColorSelectedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class SettingsPortalFormPresenter extends BasePresenter{
	
	/**
	 * Held as the concrete view type because the presenter calls form-specific methods on it:
	 * init, isInputValid, setTextFieldValueById, showWebResourceManagerView and closeWindow.
	 */
	private SettingsPortalFormView view;
	/**
	 * The same instance goes to the view in init. The change handler reads the value to persist
	 * from this object, not from the event, so the view must already hold the edited value in it
	 * when it posts a change. Presenter and view must keep working on this one instance.
	 */
	private SettingsDataPortal settings;
	/**
	 * True only when the most recent FormFieldValueChangedEvent passed validation. Confirm reads
	 * it to decide whether to reload settings and report success before closing.
	 */
	private boolean hasAnyValueSuccessfullyChanged;
	/**
	 * True only when the most recent FormFieldValueChangedEvent failed validation. Confirm reads
	 * it to keep the window open so the user can correct the input.
	 */
	private boolean hasAnyWarningOccured;
	
	/**
	 * The order of these steps matters. The settings must be loaded before view.init, because init
	 * receives them together with the list sources. Field visibility is set after init, once the
	 * view has been given its content.
	 */
	public SettingsPortalFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SettingsPortalFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		this.view = view;
		// Both flags start false, so confirming before any edit just closes the window, with no
		// reload and no notification.
		this.hasAnyValueSuccessfullyChanged = false;
		this.hasAnyWarningOccured = false;
		this.settings = loadSettings();
		// The caption joins two translated keys with a spaced dash. For example, translations
		// "Settings" and "Portal" give "Settings - Portal".
		view.setViewCaption(proxy.getTranslation("SETTING_NP") + " - " + proxy.getTranslation("PORTAL_NS"));
		view.init(settings, getDataSourceMap());
		setFieldsVisibility();
	}

	/**
	 * Builds a fresh SettingsDataPortal by calling one service getter per setting and copying the
	 * result into the matching property. Boolean switches use is... getters, and numbers and text
	 * use get... getters. A second group asks for marina-scoped values by SNastavitveNaziv key.
	 * The object is built once per presenter, in the constructor.
	 */
	private SettingsDataPortal loadSettings() {
		// The service's loadSettings is called before any getter reads a value. Confirm calls the
		// same method again after successful edits.
		getProxy().getEjbProxy().getSettings().loadSettings();
		SettingsDataPortal settings = new SettingsDataPortal();
		// This is the only getter here that is passed true; every other call in this method passes
		// false. The loaded upload limit has no matching case in the change handler, so nothing in
		// this class writes it back.
		settings.setFileSizeUploadLimitInBytes(getProxy().getEjbProxy().getSettings().getFileSizeUploadLimitInBytes(true));
		settings.setPassMinLength(getProxy().getEjbProxy().getSettings().getPassMinLength(false));
		settings.setPassMandatoryNumber(getProxy().getEjbProxy().getSettings().isPassMandatoryNumber(false));
		settings.setPassMandatoryUcLetter(getProxy().getEjbProxy().getSettings().isPassMandatoryUcLetter(false));
		settings.setPassMandatoryLcLetter(getProxy().getEjbProxy().getSettings().isPassMandatoryLcLetter(false));
		settings.setPassMandatorySigns(getProxy().getEjbProxy().getSettings().isPassMandatorySigns(false));
		settings.setUsernameCaseSensitive(getProxy().getEjbProxy().getSettings().isUsernameCaseSensitive(false));
		settings.setMarinaMasterPortalLogoOffsetLeft(getProxy().getEjbProxy().getSettings().getMarinaMasterPortalLogoOffsetLeft(false));
		settings.setMarinaMasterPortalLogoOffsetTop(getProxy().getEjbProxy().getSettings().getMarinaMasterPortalLogoOffsetTop(false));
		// The service returns the username fields as an array, and the array is flattened into one
		// CSV string for the form. The change handler saves that CSV string as it stands under
		// OWNER_DEFAULT_USERNAME_FIELDS.
		settings.setOwnerDefaultUsernameFields(StringUtils.getArrayContentInCSVFormat(getProxy().getEjbProxy().getSettings().getOwnerDefaultUsernameFields(false)));
		settings.setOwnerMinUsernameLength(getProxy().getEjbProxy().getSettings().getOwnerMinUsernameLength(false));
		
		settings.setPortalSendEmailOnFileUpload(getProxy().getEjbProxy().getSettings().isPortalSendEmailOnFileUpload(false));
		settings.setPortalVesselDataModification(getProxy().getEjbProxy().getSettings().isPortalVesselDataModification(false));
		settings.setPortalOwnerDataModification(getProxy().getEjbProxy().getSettings().isPortalOwnerDataModification(false));
		settings.setPortalVesselShowWorkOrders(getProxy().getEjbProxy().getSettings().isPortalVesselShowWorkOrders(false));
		settings.setPortalVesselShowServices(getProxy().getEjbProxy().getSettings().isPortalVesselShowServices(false));
		settings.setPortalVesselShowProformaInvoices(getProxy().getEjbProxy().getSettings().isPortalVesselShowProformaInvoices(false));
		settings.setPortalVesselShowInvoices(getProxy().getEjbProxy().getSettings().isPortalVesselShowInvoices(false));
		settings.setPortalVesselShowOwnerInfo(getProxy().getEjbProxy().getSettings().isPortalVesselShowOwnerInfo(false));
		settings.setPortalVesselShowCommercialInfo(getProxy().getEjbProxy().getSettings().isPortalVesselShowCommercialInfo(false));
		settings.setPortalVesselShowTemporaryInfo(getProxy().getEjbProxy().getSettings().isPortalVesselShowTemporaryInfo(false));
		settings.setPortalVesselShowContractInfo(getProxy().getEjbProxy().getSettings().isPortalVesselShowContractInfo(false));
		settings.setPortalVesselShowWorkOrdersInfo(getProxy().getEjbProxy().getSettings().isPortalVesselShowWorkOrdersInfo(false));
		settings.setPortalVesselShowServicesInfo(getProxy().getEjbProxy().getSettings().isPortalVesselShowServicesInfo(false));
		settings.setPortalVesselShowCheckin(getProxy().getEjbProxy().getSettings().isPortalVesselShowCheckin(false));
		settings.setPortalVesselFormShowForm(getProxy().getEjbProxy().getSettings().isPortalVesselFormShowForm(false));
		settings.setPortalVesselFormShowAdditionalData(getProxy().getEjbProxy().getSettings().isPortalVesselFormShowAdditionalData(false));
		settings.setPortalVesselFormShowTechnicalData(getProxy().getEjbProxy().getSettings().isPortalVesselFormShowTechnicalData(false));
		settings.setPortalVesselFormShowOtherTechnicalData(getProxy().getEjbProxy().getSettings().isPortalVesselFormShowOtherTechnicalData(false));
		settings.setPortalVesselFormShowCharterData(getProxy().getEjbProxy().getSettings().isPortalVesselFormShowCharterData(false));
		settings.setPortalVesselFormShowOtherData(getProxy().getEjbProxy().getSettings().isPortalVesselFormShowOtherData(false));
		
		settings.setPortalOwnerShowFiles(getProxy().getEjbProxy().getSettings().isPortalOwnerShowFiles(false));
		settings.setPortalOwnerShowWorkOrders(getProxy().getEjbProxy().getSettings().isPortalOwnerShowWorkOrders(false));
		settings.setPortalOwnerShowServices(getProxy().getEjbProxy().getSettings().isPortalOwnerShowServices(false));
		settings.setPortalOwnerShowProformaInvoices(getProxy().getEjbProxy().getSettings().isPortalOwnerShowProformaInvoices(false));
		settings.setPortalOwnerShowInvoices(getProxy().getEjbProxy().getSettings().isPortalOwnerShowInvoices(false));
		settings.setPortalOwnerShowCommunicationInfo(getProxy().getEjbProxy().getSettings().isPortalOwnerShowCommunicationInfo(false));
		settings.setPortalOwnerShowCommercialInfo(getProxy().getEjbProxy().getSettings().isPortalOwnerShowCommercialInfo(false));
		settings.setPortalOwnerShowContractInfo(getProxy().getEjbProxy().getSettings().isPortalOwnerShowContractInfo(false));
		settings.setPortalOwnerShowWorkOrdersInfo(getProxy().getEjbProxy().getSettings().isPortalOwnerShowWorkOrdersInfo(false));
		settings.setPortalOwnerShowServicesInfo(getProxy().getEjbProxy().getSettings().isPortalOwnerShowServicesInfo(false));
		settings.setPortalOwnerShowCheckin(getProxy().getEjbProxy().getSettings().isPortalOwnerShowCheckin(false));
		settings.setPortalOwnerFormShowForm(getProxy().getEjbProxy().getSettings().isPortalOwnerFormShowForm(false));
		settings.setPortalOwnerFormShowPersonalData(getProxy().getEjbProxy().getSettings().isPortalOwnerFormShowPersonalData(false));
		settings.setPortalOwnerFormShowCommunicationData(getProxy().getEjbProxy().getSettings().isPortalOwnerFormShowCommunicationData(false));
		settings.setPortalOwnerFormShowBusinessData(getProxy().getEjbProxy().getSettings().isPortalOwnerFormShowBusinessData(false));
		settings.setPortalOwnerFormShowCorrespondenceData(getProxy().getEjbProxy().getSettings().isPortalOwnerFormShowCorrespondenceData(false));
		settings.setPortalOwnerFormShowInternetSettingsData(getProxy().getEjbProxy().getSettings().isPortalOwnerFormShowInternetSettingsData(false));
		settings.setPortalOwnerFormShowOtherData(getProxy().getEjbProxy().getSettings().isPortalOwnerFormShowOtherData(false));
		settings.setPortalOwnerFormShowEnquiryData(getProxy().getEjbProxy().getSettings().isPortalOwnerFormShowEnquiryData(false));
		settings.setPortalOwnerFormShowNewsletterData(getProxy().getEjbProxy().getSettings().isPortalOwnerFormShowNewsletterData(false));
		settings.setPortalShowOnlyPublishedInvoices(getProxy().getEjbProxy().getSettings().isPortalShowOnlyPublishedInvoices(false));
		
		settings.setPortalMainViewShowVessels(getProxy().getEjbProxy().getSettings().isPortalMainViewShowVessels(false));
		settings.setPortalMainViewShowOwner(getProxy().getEjbProxy().getSettings().isPortalMainViewShowOwner(false));
		settings.setPortalMainViewShowOrders(getProxy().getEjbProxy().getSettings().isPortalMainViewShowOrders(false));
		settings.setPortalMainViewShowNotifications(getProxy().getEjbProxy().getSettings().isPortalMainViewShowNotifications(false));
		settings.setPortalMainViewShowExitReturn(getProxy().getEjbProxy().getSettings().isPortalMainViewShowExitReturn(false));
		settings.setPortalMainViewShowContactUs(getProxy().getEjbProxy().getSettings().isPortalMainViewShowContactUs(false));
		settings.setPortalMainViewShowEvents(getProxy().getEjbProxy().getSettings().isPortalMainViewShowEvents(false));
		settings.setPortalMainViewShowAssistance(getEjbProxy().getSettings().isPortalMainViewShowAssistance(false));
		settings.setPortalMainViewShowCamera(getEjbProxy().getSettings().isPortalMainViewShowCamera(false));
		settings.setPortalMainViewShowMenuOrder(getEjbProxy().getSettings().isPortalMainViewShowMenuOrder(false));
		settings.setPortalMainViewShowReservation(getEjbProxy().getSettings().isPortalMainViewShowReservation(false));
		settings.setPortalUserCanLogout(getEjbProxy().getSettings().isPortalUserCanLogout(false));
		
		settings.setPortalFirstViewShowReservation(getEjbProxy().getSettings().isPortalFirstViewShowReservation(false));
		settings.setPortalFirstViewShowSignup(getEjbProxy().getSettings().isPortalFirstViewShowSignup(false));
		settings.setPortalMaxInvalidLoginAttempts(getEjbProxy().getSettings().getPortalMaxInvalidLoginAttempts(false));
		
		// From here on, settings are read through typed marina-scoped lookups. Each call passes
		// getMarinaProxy(), the SNastavitveNaziv key and false, and the change handler saves each
		// one under the same key's getName().
		settings.setPortalMainViewShowBoatAssistance(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_BOAT_ASSISTANCE, false));
		settings.setPortalMainViewShowCarAssistance(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_CAR_ASSISTANCE, false));
		settings.setPortalShowOnlyActiveBoats(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_SHOW_ONLY_ACTIVE_BOATS, false));
		settings.setPortalMainViewShowMarinaState(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_MARINA_STATE, false));
		settings.setPortalMainViewShowCharterBooking(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_CHARTER_BOOKING, false));
		settings.setPortalMainViewShowQuestionnaires(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_QUESTIONNAIRES, false));
		settings.setPortalMainViewShowMarinaBusinesses(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_MARINA_BUSINESSES, false));
		settings.setPortalCreatePdfForPayments(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_CREATE_PDF_FOR_PAYMENTS, false));
		settings.setPortalVesselShowAttachments(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_ATTACHMENTS, false));
		settings.setPortalOwnerShowAttachments(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_ATTACHMENTS, false));
		settings.setPortalOwnerShowSubleases(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_SUBLEASES, false));
		
		// Lookups are chosen by the setting's value kind. The questionnaire location is read as a
		// Long, colours, info text, meter instruction and booking URL as Strings, and logo height
		// and width as Integers.
		settings.setPortalQuestionnaireDefaultLocation(getEjbProxy().getSettings().getMarinaMarinaLongSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_QUESTIONNAIRE_DEFAULT_LOCATION, false));
		// Both mobile colours are loaded here, but they are saved by the ColorSelectedEvent
		// handler, not by the field-change switch, which has no case for them.
		settings.setPortalMobileBackgroundColor(getEjbProxy().getSettings().getMarinaMarinaStringSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MOBILE_BACKGROUND_COLOR, false));
		settings.setPortalMobileCaptionColor(getEjbProxy().getSettings().getMarinaMarinaStringSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MOBILE_CAPTION_COLOR, false));
		settings.setPortalMobileInfoText(getEjbProxy().getSettings().getMarinaMarinaStringSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MOBILE_INFO_TEXT, false));
		
		settings.setPortalMainViewShowBalance(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_BALANCE, false));
		settings.setPortalMainViewShowOutstandingBalance(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_OUTSTANDING_BALANCE, false));
		settings.setPortalMainViewShowCommercialBalance(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_COMMERCIAL_BALANCE, false));
		settings.setPortalMainViewShowMeterStatus(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_METER_STATUS, false));
		settings.setPortalMainViewShowLogo(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_LOGO, false));
		settings.setPortalMainViewLogoHeight(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_LOGO_HEIGHT, false));
		settings.setPortalMainViewLogoWidth(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_LOGO_WIDTH, false));
		settings.setPortalMainViewShowReservationProcess(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_RESERVATION_PROCESS, false));
		
		settings.setPortalMeterNameBuildInstruction(getEjbProxy().getSettings().getMarinaMarinaStringSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_METER_NAME_BUILD_INSTRUCTION, false));
		settings.setPortalVesselShowCRM(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_CRM, false));
		settings.setPortalVesselShowQuestionnaires(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_QUESTIONNAIRES, false));
		settings.setPortalOwnerShowCRM(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_CRM, false));
		settings.setPortalOwnerShowQuestionnaires(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_QUESTIONNAIRES, false));
		settings.setPortalLongTermBookingUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_LONG_TERM_BOOKING_URL, false));
		
		settings.setPortalEnableSignatureUpload(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_ENABLE_SIGNATURE_UPLOAD, false));
		settings.setPortalPreventCraneOrdersForDebtors(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_PREVENT_CRANE_ORDERS_FOR_DEBTORS, false));
		
		// portalMeterNameBuildInstructionTag is not filled here. It serves only as a picker whose
		// chosen value gets appended to the meter name instruction.
		return settings;
	}
	
	/**
	 * Returns the option lists the view needs, keyed by the same property IDs the form uses for
	 * the matching fields. A fresh map and fresh lists are built on each call, and the constructor
	 * calls this once.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The tag picker offers the name/value pairs from
		// Priklj.MeterInstructionTag.getAvailableTypes(). Picking one triggers the append logic
		// instead of a direct save.
		dataSourceMap.put("portalMeterNameBuildInstructionTag", new ListDataSource<NameValueData>(Priklj.MeterInstructionTag.getAvailableTypes(), NameValueData.class));
		// The location list comes from the code-list service for Nnlocation, with arguments "akt",
		// the yes value of YesNoKey and "opis". The chosen location is saved under
		// PORTAL_QUESTIONNAIRE_DEFAULT_LOCATION.
		dataSourceMap.put("portalQuestionnaireDefaultLocation"
				, new ListDataSource<Nnlocation>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnlocation.class, "akt", YesNoKey.YES.engVal(), "opis"), Nnlocation.class));
		return dataSourceMap;
	}
	
	/**
	 * The button that generates owner usernames and passwords is shown only when the proxy reports
	 * a power user; for everyone else it is hidden.
	 */
	private void setFieldsVisibility() {		
		view.setGenerateUsernamesAndPasswordsButtonVisible(getProxy().isPowerUser());
	}
	
	/**
	 * Persists a single field as soon as the view reports that the field changed. The property ID
	 * picks the SNastavitveNaziv key, and the value is read from the shared settings object. Every
	 * write goes through updateSetting with the current marina, so an edit is stored even if the
	 * user later presses cancel.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Both flags are cleared at the start of every change event, so they only describe the
		// latest change. For example, a valid edit followed by an invalid one leaves changed false
		// and warning true.
		hasAnyValueSuccessfullyChanged = false;
		hasAnyWarningOccured = false;
		// Validity is checked on the whole form, not just the changed field. One invalid field
		// anywhere therefore blocks saving any other field until it is corrected.
		if(view.isInputValid()) {
			String propertyID = event.getPropertyID();
			// The case labels must match the view's property IDs exactly, because the switch
			// compares strings. A renamed ID falls through to default and silently saves nothing.
			switch (propertyID) {
			case "passMandatoryLcLetter":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PASS_MANDATORY_LC_LETTER.getName(), settings.getPassMandatoryLcLetter());
				break;
			case "passMandatoryUcLetter":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PASS_MANDATORY_UC_LETTER.getName(), settings.getPassMandatoryUcLetter());
				break;
			case "passMandatoryNumber":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PASS_MANDATORY_NUMBER.getName(), settings.getPassMandatoryNumber());
				break;
			case "passMandatorySigns":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PASS_MANDATORY_SIGNS.getName(), settings.getPassMandatorySigns());
				break;
			case "usernameCaseSensitive":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USERNAME_CASE_SENSITIVE.getName(), settings.getUsernameCaseSensitive());
				break;
			case "marinaMasterPortalLogoOffsetLeft":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.MM_PORTAL_LOGO_OFFSET_LEFT.getName(), settings.getMarinaMasterPortalLogoOffsetLeft());
				break;
			case "marinaMasterPortalLogoOffsetTop":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.MM_PORTAL_LOGO_OFFSET_TOP.getName(), settings.getMarinaMasterPortalLogoOffsetTop());
				break;
			case "passMinLength":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PASS_MIN_LENGTH.getName(), settings.getPassMinLength());
				break;
			// The value saved here is the CSV string built from the array in loadSettings, or the
			// user's edit of it.
			case "ownerDefaultUsernameFields":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.OWNER_DEFAULT_USERNAME_FIELDS.getName(), settings.getOwnerDefaultUsernameFields());
				break;
			case "ownerMinUsernameLength":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.OWNER_MIN_USERNAME_LENGTH.getName(), settings.getOwnerMinUsernameLength());
				break;
			case "portalSendEmailOnFileUpload":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_SEND_EMAIL_ON_FILE_UPLOAD.getName(), settings.getPortalSendEmailOnFileUpload());
				break;
			case "portalVesselDataModification":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_DATA_MODIFICATION.getName(), settings.getPortalVesselDataModification());
				break;
			case "portalOwnerDataModification":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_DATA_MODIFICATION.getName(), settings.getPortalOwnerDataModification());
				break;
			case "portalVesselShowWorkOrders":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_WORK_ORDERS.getName(), settings.getPortalVesselShowWorkOrders());
				break;
			case "portalVesselShowServices":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_SERVICES.getName(), settings.getPortalVesselShowServices());
				break;
			case "portalVesselShowProformaInvoices":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_PROFORMA_INVOICES.getName(), settings.getPortalVesselShowProformaInvoices());
				break;
			case "portalVesselShowInvoices":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_INVOICES.getName(), settings.getPortalVesselShowInvoices());
				break;
			case "portalVesselShowOwnerInfo":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_OWNER_INFO.getName(), settings.getPortalVesselShowOwnerInfo());
				break;
			case "portalVesselShowCommercialInfo":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_COMMERCIAL_INFO.getName(), settings.getPortalVesselShowCommercialInfo());
				break;
			case "portalVesselShowTemporaryInfo":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_TEMPORARY_INFO.getName(), settings.getPortalVesselShowTemporaryInfo());
				break;
			case "portalVesselShowContractInfo":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_CONTRACT_INFO.getName(), settings.getPortalVesselShowContractInfo());
				break;
			case "portalVesselShowWorkOrdersInfo":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_WORK_ORDERS_INFO.getName(), settings.getPortalVesselShowWorkOrdersInfo());
				break;
			case "portalVesselShowServicesInfo":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_SERVICES_INFO.getName(), settings.getPortalVesselShowServicesInfo());
				break;
			case "portalVesselShowCheckin":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_CHECKIN.getName(), settings.getPortalVesselShowCheckin());
				break;
			case "portalVesselFormShowForm":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_FORM.getName(), settings.getPortalVesselFormShowForm());
				break;
			case "portalVesselFormShowAdditionalData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_ADDITIONAL_DATA.getName(), settings.getPortalVesselFormShowAdditionalData());
				break;
			case "portalVesselFormShowTechnicalData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_TECHNICAL_DATA.getName(), settings.getPortalVesselFormShowTechnicalData());
				break;
			case "portalVesselFormShowOtherTechnicalData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_OTHER_TECHNICAL_DATA.getName(), settings.getPortalVesselFormShowOtherTechnicalData());
				break;
			case "portalVesselFormShowCharterData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_CHARTER_DATA.getName(), settings.getPortalVesselFormShowCharterData());
				break;
			case "portalVesselFormShowOtherData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_OTHER_DATA.getName(), settings.getPortalVesselFormShowOtherData());
				break;
			case "portalOwnerShowFiles":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_FILES.getName(), settings.getPortalOwnerShowFiles());
				break;
			case "portalOwnerShowWorkOrders":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_WORK_ORDERS.getName(), settings.getPortalOwnerShowWorkOrders());
				break;
			case "portalOwnerShowServices":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_SERVICES.getName(), settings.getPortalOwnerShowServices());
				break;
			case "portalOwnerShowProformaInvoices":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_PROFORMA_INVOICES.getName(), settings.getPortalOwnerShowProformaInvoices());
				break;
			case "portalOwnerShowInvoices":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_INVOICES.getName(), settings.getPortalOwnerShowInvoices());
				break;
			case "portalOwnerShowCommunicationInfo":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_COMMUNICATION_INFO.getName(), settings.getPortalOwnerShowCommunicationInfo());
				break;
			case "portalOwnerShowCommercialInfo":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_COMMERCIAL_INFO.getName(), settings.getPortalOwnerShowCommercialInfo());
				break;
			case "portalOwnerShowContractInfo":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_CONTRACT_INFO.getName(), settings.getPortalOwnerShowContractInfo());
				break;
			case "portalOwnerShowWorkOrdersInfo":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_WORK_ORDERS_INFO.getName(), settings.getPortalOwnerShowWorkOrdersInfo());
				break;
			case "portalOwnerShowServicesInfo":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_SERVICES_INFO.getName(), settings.getPortalOwnerShowServicesInfo());
				break;
			case "portalOwnerShowCheckin":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_CHECKIN.getName(), settings.getPortalOwnerShowCheckin());
				break;
			case "portalOwnerFormShowForm":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_FORM.getName(), settings.getPortalOwnerFormShowForm());
				break;
			case "portalOwnerFormShowPersonalData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_PERSONAL_DATA.getName(), settings.getPortalOwnerFormShowPersonalData());
				break;
			case "portalOwnerFormShowCommunicationData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_COMMUNICATION_DATA.getName(), settings.getPortalOwnerFormShowCommunicationData());
				break;
			case "portalOwnerFormShowBusinessData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_BUSINESS_DATA.getName(), settings.getPortalOwnerFormShowBusinessData());
				break;
			case "portalOwnerFormShowCorrespondenceData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_CORRESPONDENCE_DATA.getName(), settings.getPortalOwnerFormShowCorrespondenceData());
				break;
			case "portalOwnerFormShowInternetSettingsData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_INTERNET_SETTINGS_DATA.getName(), settings.getPortalOwnerFormShowInternetSettingsData());
				break;
			case "portalOwnerFormShowOtherData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_OTHER_DATA.getName(), settings.getPortalOwnerFormShowOtherData());
				break;
			case "portalOwnerFormShowEnquiryData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_ENQUIRY_DATA.getName(), settings.getPortalOwnerFormShowEnquiryData());
				break;
			case "portalOwnerFormShowNewsletterData":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_NEWSLETTER_DATA.getName(), settings.getPortalOwnerFormShowNewsletterData());
				break;
			case "portalShowOnlyPublishedInvoices":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_SHOW_ONLY_PUBLISHED_INVOICES.getName(), settings.getPortalShowOnlyPublishedInvoices());
				break;
			case "portalMainViewShowVessels":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_VESSELS.getName(), settings.getPortalMainViewShowVessels());
				break;
			case "portalMainViewShowOwner":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_OWNER.getName(), settings.getPortalMainViewShowOwner());
				break;
			case "portalMainViewShowOrders":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_ORDERS.getName(), settings.getPortalMainViewShowOrders());
				break;
			case "portalMainViewShowNotifications":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_NOTIFICATIONS.getName(), settings.getPortalMainViewShowNotifications());
				break;
			case "portalMainViewShowExitReturn":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_EXIT_RETURN.getName(), settings.getPortalMainViewShowExitReturn());
				break;
			case "portalMainViewShowContactUs":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_CONTACT_US.getName(), settings.getPortalMainViewShowContactUs());
				break;
			case "portalMainViewShowEvents":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_EVENTS.getName(), settings.getPortalMainViewShowEvents());
				break;
			case "portalMainViewShowAssistance":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_ASSISTANCE.getName(), settings.getPortalMainViewShowAssistance());
				break;
			case "portalMainViewShowCamera":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_CAMERA.getName(), settings.getPortalMainViewShowCamera());
				break;
			case "portalMainViewShowMenuOrder":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_MENU_ORDER.getName(), settings.getPortalMainViewShowMenuOrder());
				break;
			case "portalMainViewShowReservation":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_RESERVATION.getName(), settings.getPortalMainViewShowReservation());
				break;
			case "portalUserCanLogout":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_USER_CAN_LOGOUT.getName(), settings.getPortalUserCanLogout());
				break;
			case "portalFirstViewShowReservation":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_FIRST_VIEW_SHOW_RESERVATION.getName(), settings.getPortalFirstViewShowReservation());
				break;
			case "portalFirstViewShowSignup":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_FIRST_VIEW_SHOW_SIGNUP.getName(), settings.getPortalFirstViewShowSignup());
				break;
			// Numeric settings such as this attempt limit are passed to updateSetting as the value
			// SettingsDataPortal holds; no range is checked in this class beyond the view's
			// isInputValid.
			case "portalMaxInvalidLoginAttempts":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAX_INVALID_LOGIN_ATTEMPTS.getName(), settings.getPortalMaxInvalidLoginAttempts());
				break;
			case "portalMainViewShowBoatAssistance":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_BOAT_ASSISTANCE.getName(), settings.getPortalMainViewShowBoatAssistance());
				break;
			case "portalMainViewShowCarAssistance":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_CAR_ASSISTANCE.getName(), settings.getPortalMainViewShowCarAssistance());
				break;
			case "portalShowOnlyActiveBoats":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_SHOW_ONLY_ACTIVE_BOATS.getName(), settings.getPortalShowOnlyActiveBoats());
				break;
			case "portalMainViewShowMarinaState":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_MARINA_STATE.getName(), settings.getPortalMainViewShowMarinaState());
				break;
			case "portalMainViewShowCharterBooking":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_CHARTER_BOOKING.getName(), settings.getPortalMainViewShowCharterBooking());
				break;
			case "portalMainViewShowQuestionnaires":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_QUESTIONNAIRES.getName(), settings.getPortalMainViewShowQuestionnaires());
				break;
			case "portalMainViewShowMarinaBusinesses":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_MARINA_BUSINESSES.getName(), settings.getPortalMainViewShowMarinaBusinesses());
				break;
			case "portalCreatePdfForPayments":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_CREATE_PDF_FOR_PAYMENTS.getName(), settings.getPortalCreatePdfForPayments());
				break;
			case "portalVesselShowAttachments":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_ATTACHMENTS.getName(), settings.getPortalVesselShowAttachments());
				break;
			case "portalOwnerShowAttachments":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_ATTACHMENTS.getName(), settings.getPortalOwnerShowAttachments());
				break;
			case "portalOwnerShowSubleases":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_SUBLEASES.getName(), settings.getPortalOwnerShowSubleases());
				break;
			case "portalMobileInfoText":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MOBILE_INFO_TEXT.getName(), settings.getPortalMobileInfoText());
				break;
			case "portalMainViewShowBalance":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_BALANCE.getName(), settings.getPortalMainViewShowBalance());
				break;
			case "portalMainViewShowOutstandingBalance":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_OUTSTANDING_BALANCE.getName(), settings.getPortalMainViewShowOutstandingBalance());
				break;
			case "portalMainViewShowCommercialBalance":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_COMMERCIAL_BALANCE.getName(), settings.getPortalMainViewShowCommercialBalance());
				break;
			case "portalMainViewShowMeterStatus":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_METER_STATUS.getName(), settings.getPortalMainViewShowMeterStatus());
				break;
			case "portalMainViewShowLogo":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_LOGO.getName(), settings.getPortalMainViewShowLogo());
				break;
			case "portalMainViewLogoHeight":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_LOGO_HEIGHT.getName(), settings.getPortalMainViewLogoHeight());
				break;
			case "portalMainViewLogoWidth":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_LOGO_WIDTH.getName(), settings.getPortalMainViewLogoWidth());
				break;
			case "portalMainViewShowReservationProcess":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_RESERVATION_PROCESS.getName(), settings.getPortalMainViewShowReservationProcess());
				break;
			// This case runs both for direct typing in the instruction field and for the change
			// event posted after a tag is appended. Either way, the stored instruction is the full
			// text currently in settings.
			case "portalMeterNameBuildInstruction":
				getProxy().getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_METER_NAME_BUILD_INSTRUCTION.getName(), settings.getPortalMeterNameBuildInstruction());
				break;
			case "portalVesselShowCRM":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_CRM.getName(), settings.getPortalVesselShowCRM());
				break;
			case "portalVesselShowQuestionnaires":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_VESSEL_SHOW_QUESTIONNAIRES.getName(), settings.getPortalVesselShowQuestionnaires());
				break;
			case "portalOwnerShowCRM":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_CRM.getName(), settings.getPortalOwnerShowCRM());
				break;
			case "portalOwnerShowQuestionnaires":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_OWNER_SHOW_QUESTIONNAIRES.getName(), settings.getPortalOwnerShowQuestionnaires());
				break;
			case "portalLongTermBookingUrl":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_LONG_TERM_BOOKING_URL.getName(), settings.getPortalLongTermBookingUrl());
				break;
			case "portalEnableSignatureUpload":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_ENABLE_SIGNATURE_UPLOAD.getName(), settings.getPortalEnableSignatureUpload());
				break;
			case "portalPreventCraneOrdersForDebtors":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_PREVENT_CRANE_ORDERS_FOR_DEBTORS.getName(), settings.getPortalPreventCraneOrdersForDebtors());
				break;
			// Saves the questionnaire location value held in settings under
			// PORTAL_QUESTIONNAIRE_DEFAULT_LOCATION.
			case "portalQuestionnaireDefaultLocation":
				getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_QUESTIONNAIRE_DEFAULT_LOCATION.getName(), settings.getPortalQuestionnaireDefaultLocation());
				break;
			// A tag pick does not store the tag itself. It appends the tag to the instruction
			// text, and that text is saved through the instruction's own case.
			case "portalMeterNameBuildInstructionTag":
				doActionOnPortalMeterNameBuildInstructionTagChange();
				break;
			// Property IDs with no case store nothing, yet they still fall through to the success
			// flag below, so confirm treats them as a successful change.
			default:
				break;
			}
			
			// Reached after any case, including default. An exception thrown by updateSetting
			// would skip this line and leave both flags false, because they were cleared at the
			// start.
			hasAnyValueSuccessfullyChanged = true;
		} else {
			// An invalid form saves nothing for this event. The warning flag keeps confirm from
			// closing the window until a later valid change clears it.
			hasAnyWarningOccured = true;
			view.showWarning(getProxy().getTranslation("INVALID_INPUT"));
		}
	}
	
	/**
	 * Appends the selected meter name tag to the end of the instruction text, separated by a
	 * space. It then pushes the new text into the visible field and announces an instruction
	 * change, so the combined text is saved like a typed edit.
	 */
	private void doActionOnPortalMeterNameBuildInstructionTagChange() {
		// If the tag picker is blank, for example after it was cleared, there is nothing to append
		// and the instruction is left as it is.
		if(StringUtils.isBlank(settings.getPortalMeterNameBuildInstructionTag())) {
			return;
		}
		// A null instruction contributes nothing, so the tag becomes the whole text. Otherwise a
		// space is added before the tag. For example, "A B" with tag "C" becomes "A B C", and a
		// null instruction with tag "C" becomes "C".
		String startInstruction = settings.getPortalMeterNameBuildInstruction() == null ? "" : settings.getPortalMeterNameBuildInstruction() + " ";
		settings.setPortalMeterNameBuildInstruction(startInstruction + settings.getPortalMeterNameBuildInstructionTag());
		// The text field is updated by hand because the instruction value was changed in code, not
		// typed. Without this call, the form would keep showing the old text while settings held
		// the new one.
		view.setTextFieldValueById("portalMeterNameBuildInstruction", settings.getPortalMeterNameBuildInstruction());
		// Posting a change event for "portalMeterNameBuildInstruction" sends the appended text
		// through the same save path as a typed edit, including the form validity check.
		getPresenterEventBus().post(new FormFieldValueChangedEvent("portalMeterNameBuildInstruction"));
	}
	
	/**
	 * Confirm works on the result of the latest field change. If it succeeded, the service reloads
	 * its settings, success is reported and the window closes. If it failed, the window stays open
	 * with the warning already shown. If no field change happened, for example the user only
	 * picked colours or uploaded files, the window just closes.
	 */
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if(hasAnyValueSuccessfullyChanged) {
			// Edits were already stored one by one, so confirm writes nothing. It only asks the
			// settings service to reload, and the local settings object is not rebuilt.
			getProxy().getEjbProxy().getSettings().loadSettings();
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeWindow();
		} else {
			// Both flags false means there was no field change, so the window closes without the
			// success notification.
			if(!hasAnyWarningOccured) {
				view.closeWindow();
			}
		}
	}
	
	/**
	 * Cancel only closes the window. Values saved by earlier change, colour or upload events stay
	 * stored, because each was written when it happened.
	 */
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeWindow();
	}
	
	/**
	 * Saves a picked colour straight away, first copying the RGB string into settings and then
	 * storing it under the matching key. The event ID is compared after trimming, and IDs other
	 * than the two colour fields are ignored. Neither flag is touched, so confirm behaves as if no
	 * field changed.
	 */
	@Subscribe
	public void handleEvent(ColorSelectedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), "portalMobileBackgroundColor")) {
			settings.setPortalMobileBackgroundColor(event.getColorRgbString());
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MOBILE_BACKGROUND_COLOR.getName(), settings.getPortalMobileBackgroundColor());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), "portalMobileCaptionColor")) {
			settings.setPortalMobileCaptionColor(event.getColorRgbString());
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.PORTAL_MOBILE_CAPTION_COLOR.getName(), settings.getPortalMobileCaptionColor());
		}
	}
	
	/**
	 * Stores an uploaded file in the database under the upload code derived from the event ID. The
	 * application's cached upload data is then reloaded so the new file is used. The flags are not
	 * changed, so the upload's outcome has no effect on what confirm does.
	 */
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		try {
			// The event ID is turned into an UploadDataSifra by getSifraFromString, so the upload
			// component's ID must match an upload code's string form.
			getProxy().getEjbProxy().getUpload().writeUploadedFileToDatabase(UploadDataSifra.getSifraFromString(event.getId()), event.getFile());
			getProxy().getEjbProxy().getApplication().reloadUploadData();
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}
	
	/**
	 * Creates usernames and passwords for all owners of the current marina in one service call,
	 * which the service documents as working from temporary data. The view shows this button only
	 * to power users. An InternalException's message is shown as an error instead of the
	 * completion notice.
	 */
	@Subscribe
	public void handleEvent(SettingsEvents.GenerateUsernamesAndPasswordsForOwnersEvent event) {
		try {
			getProxy().getEjbProxy().getOwnerCredential().createNewUsernameAndPasswordForOwnersFromTempData(getMarinaProxy());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (InternalException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Opens the web resource manager pre-filtered to portal resources. It builds an empty
	 * VWebResource and sets only its portal flag, then passes it to the view as the filter.
	 */
	@Subscribe
	public void handleEvent(WebResourceEvents.ShowWebResourceManagerViewEvent event) {
		VWebResource webResourceFilterData = new VWebResource();
		// The portal flag is set to the English yes value of YesNoKey, which matches the form in
		// which yes is passed to the location lookup in getDataSourceMap.
		webResourceFilterData.setPortal(YesNoKey.YES.engVal());
		view.showWebResourceManagerView(webResourceFilterData);
	}

}
