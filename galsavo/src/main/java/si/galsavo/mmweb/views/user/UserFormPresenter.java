/*
 * Drives a form for creating or editing one Nuser record. The constructor decides between insert
 * and edit from whether the entity has an id, then init fills the caption, defaults, option lists,
 * required flags, enabled states and visibility on the view, in that order. After that the
 * presenter reacts to bus events. Confirm saves through the users service and posts a success
 * event on the global bus. Field-change events upper-case the login name or mirror the register
 * number. Events from child views (locations, areas, signature, email template) refresh lists or
 * store new ids on the same Nuser instance the view was given.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnlokaci;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpattern;
import si.galsavo.mm.entities.NnpatternType;
import si.galsavo.mm.entities.NnwebPageTemplateType;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mm.enums.MarinaStateMonitorType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class UserFormPresenter extends BasePresenter {

	private UserFormView view;
	/**
	 * The entity handed to view.init; the change handlers read values from it after field edits,
	 * and the confirm handler saves this same instance.
	 */
	private Nuser nuser;
	/**
	 * Fixed in the constructor and decides the caption, the defaults, whether a password is
	 * required and what happens after saving.
	 */
	private boolean insertOperation;
	/**
	 * Stays false while init runs, so any FormFieldValueChangedEvent delivered before init
	 * finishes is ignored.
	 */
	private boolean viewInitialized;


	public UserFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserFormView view, Nuser nuser) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nuser = nuser;
		// A new Nuser with a null id gives true; a loaded one with an id gives false.
		this.insertOperation = nuser.getId() == null;
		// view and nuser must be assigned first; viewInitialized is set only after init returns.
		init();
		viewInitialized = true;
	}
	
	/**
	 * Defaults go into nuser before view.init receives it, so a new user is shown with them;
	 * captions, required flags, enabled states and visibility are applied after view.init.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(nuser, getDataSourceMap());
		setFieldCaptions();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * For a new user the result is the USER_NS translation, " - ", then the INSERT_V translation;
	 * otherwise EDIT_V replaces INSERT_V.
	 */
	private String getViewCaption() {
		String caption = "";
		caption += getProxy().getTranslation("USER_NS") +  " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}
		else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		
		return caption;
	}
	
	/**
	 * Only for inserts, and only null values are filled: akt becomes the YES key and nBlagajne
	 * becomes 1, so values the caller already set are kept.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		if (Objects.isNull(nuser.getAkt())) {
			nuser.setAkt(YesNoKey.YES.engVal());
		}
		if (Objects.isNull(nuser.getnBlagajne())) {
			nuser.setnBlagajne(1);
		}
	}

	/**
	 * Keys are the field ids whose option lists the view fills; each list is loaded once here, and
	 * only the location and area lists are replaced later through their update methods.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("currentNnlocationId", new ListDataSource<>(getLocations(), Nnlocation.class));
		dataSourceMap.put("areaCode", new ListDataSource<>(getAreas(), Nnobjekt.class));
		dataSourceMap.put("computerLocation", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnlokaci.class, "naziv", true), Nnlokaci.class));
		dataSourceMap.put("idWorkstation", new ListDataSource<>(getEjbProxy().getWorkstation().getAllActiveWorkstations(), Workstation.class));
		dataSourceMap.put("idFbLocation", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(FbLocation.class, "active", YesNoKey.YES.engVal(), "description"), FbLocation.class));
		dataSourceMap.put("dateFormat", new ListDataSource<>(getEjbProxy().getPattern().getAllValidPatternsByType(NnpatternType.PatternType.DATE.getCode()), Nnpattern.class));
		dataSourceMap.put("timeFormat", new ListDataSource<>(getEjbProxy().getPattern().getAllValidPatternsByType(NnpatternType.PatternType.TIME.getCode()), Nnpattern.class));
		// The choices depend on the edited user as well as the marina.
		dataSourceMap.put("firstView", new ListDataSource<>(getEjbProxy().getUsers().getAvailableMarinaViewSelectionsForUser(getMarinaProxy(), nuser), NameValueData.class));
		dataSourceMap.put("marinaStateMonitor", new ListDataSource<>(MarinaStateMonitorType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("cranePlannerType", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(VrstaNajave.class, "active", YesNoKey.YES.engVal(), "opis"), VrstaNajave.class));
		// The offered source types depend on the assets and maintenance module setting, which
		// counts as false when not set.
		dataSourceMap.put("timesheetWorkSource", new ListDataSource<>(Delavci.SourceType.getAvailableTypes(getProxy().getLocale(), getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				SNastavitveNaziv.ASSETS_AND_MAINTENANCE_MODULE, false)), NameValueData.class));
		return dataSourceMap;
	}
	
	/**
	 * Depends on nuser, so it is called again after the user's locations are saved to rebuild the
	 * field options.
	 */
	private List<Nnlocation> getLocations() {
		return getEjbProxy().getLocation().getActiveLocationsForUser(nuser);
	}
	
	/**
	 * Depends on nuser, so it is called again after the user's areas are saved.
	 */
	private List<Nnobjekt> getAreas() {
		return getEjbProxy().getBerthLocation().getAreasForUser(nuser);
	}
	
	/**
	 * With no signature id the button reads ADD_SIGNATURE, with one SHOW_SIGNATURE; the email
	 * button works the same way. Called again whenever either id changes.
	 */
	private void setFieldCaptions() {
		view.setUserSignatureButtonCaption(nuser.getIdSignature() == null ? getProxy().getTranslation("ADD_SIGNATURE") : getProxy().getTranslation("SHOW_SIGNATURE"));
		view.setEmailSignatureButtonCaption(nuser.getIdTemplateEmailSignature() == null ? getProxy().getTranslation("ADD_EMAIL_SIGNATURE") : getProxy().getTranslation("EDIT_EMAIL_SIGNATURE"));
	}
	
	/**
	 * The password is required only on insert, so an edit can leave it empty; the current location
	 * is required only when the locations module is on.
	 */
	private void setRequiredFields() {
		view.setNuserFieldInputRequired();
		view.setUserFieldInputRequired();
		if (insertOperation) {
			view.setPlainPasswordFieldInputRequired();
		}
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			view.setCurrentNnlocationIdFieldInputRequired();
		}
	}
	
	/**
	 * The login name can be typed only on insert; the electronic device field is locked when the
	 * register number is used for it, because the nBlagajne change handler then fills it.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean useRegisterNumberAsElectronicDevice = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				getMarinaProxy(), SNastavitveNaziv.USE_REGISTER_NUMBER_FOR_ELECTRONIC_DEVICE, false);
		view.setFieldEnabledById("nuser", insertOperation);
		view.setFieldEnabledById("electronicDevice", !useRegisterNumberAsElectronicDevice);
		view.setFieldEnabledById("idFbLocation", getProxy().doesUserHaveRight(RightsPravica.FOOD_AND_BEVERAGE));
	}

	/**
	 * A user with edit rights sees every field, subject to module settings; a user editing their
	 * own existing record sees only personal fields such as password, workstation, formats, first
	 * view, refresh intervals and signature buttons. Anyone else sees none of the guarded fields.
	 */
	private void setFieldsVisibility() {
		boolean rightToEditUserData = hasLoggedInUserRightToEditUserData();
		// Login names are compared after trimming; on insert a match is ignored by the next line,
		// so typing one's own name into a new record gains nothing.
		boolean sameUserAsLoggedIn =  StringUtils.areTrimmedStrEql(getProxy().getNuser().getNuser(), nuser.getNuser());
		boolean notInsertOperationAndSameUserAsLoggedIn = !insertOperation && sameUserAsLoggedIn;
		boolean fbModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_MODULE, false);
		
		view.setFieldVisibleById("nuser", rightToEditUserData);
		view.setFieldVisibleById("user", rightToEditUserData);
		view.setFieldVisibleById("plainPassword", rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setFieldVisibleById("email", rightToEditUserData);
		view.setFieldVisibleById("davcnaSt", rightToEditUserData);
		view.setFieldVisibleById("nBlagajne", rightToEditUserData);
		view.setFieldVisibleById("computerLocation", rightToEditUserData);
		view.setFieldVisibleById("electronicDevice", rightToEditUserData);
		view.setFieldVisibleById("currentNnlocationId", rightToEditUserData && getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setUserLocationsButtonVisible(rightToEditUserData && getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setFieldVisibleById("idWorkstation", rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setFieldVisibleById("idFbLocation", rightToEditUserData && fbModule);
		view.setFieldVisibleById("gsm", rightToEditUserData);
		view.setFieldVisibleById("jobTitle", rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setFieldVisibleById("dateFormat", rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setFieldVisibleById("timeFormat", rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setFieldVisibleById("firstView", rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setFieldVisibleById("marinaStateMonitor", rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setFieldVisibleById("cranePlannerType", rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setFieldVisibleById("code", rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setFieldVisibleById("marinaStateRefreshInterval", rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setFieldVisibleById("cranePlannerRefreshInterval", rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setFieldVisibleById("areaCode", rightToEditUserData);
		view.setUserAreasButtonVisible(rightToEditUserData);
		view.setNotSentEmailsLogFieldVisible(rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setAktFieldVisible(rightToEditUserData);
		view.setUserSignatureButtonVisible(rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setEmailSignatureButtonVisible(rightToEditUserData || notInsertOperationAndSameUserAsLoggedIn);
		view.setSubusersButtonVisible(rightToEditUserData && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_SUBUSERS));
		// Runs after every visibility flag is set, so the layout reflects the final state.
		view.rearrangeFieldsBasedOnVisibility();
	}
	
	/**
	 * True for power users or for holders of the UPORABNIKI right.
	 */
	private boolean hasLoggedInUserRightToEditUserData() {
		if (getProxy().isPowerUser() || getProxy().doesUserHaveRight(RightsPravica.UPORABNIKI)) {
			return true;
		}
		return false;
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
		tryToCheckAndInsertOrUpdateUser();
	}
	
	/**
	 * A CheckException is shown as a warning and any other IrmException as an error; in both cases
	 * the view stays open, no success event is posted and no extra view opens.
	 */
	private void tryToCheckAndInsertOrUpdateUser() {
		try {
			checkAndInsertOrUpdateUser();
			showAdditionalViewsAfterInsertOrUpdateIfNeeded();
		} catch (CheckException e){
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	/**
	 * The steps after the service call run only if it returns: notification, closing, then the
	 * global success event carrying the saved entity.
	 */
	private void checkAndInsertOrUpdateUser() throws IrmException {
		resetIdIfNeeded();
		getEjbProxy().getUsers().checkAndInsertOrUpdateUser(getProxy().getMarinaProxy(), nuser);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new UserEvents.UserWriteToDBSuccessEvent().setEntity(nuser));
	}
	
	/**
	 * Guarantees an insert is sent with a null id.
	 */
	private void resetIdIfNeeded() {
		if (insertOperation) {
			nuser.setId(null);
		}
	}

	/**
	 * After a new user is saved, the department view opens with no department and a filter of that
	 * login name and active users.
	 */
	private void showAdditionalViewsAfterInsertOrUpdateIfNeeded() {
		if (insertOperation) {
			VNuser userFilterData = new VNuser();
			userFilterData.setCommonFilter(nuser.getNuser());
			userFilterData.setAkt(YesNoKey.YES.engVal());
			view.showUserDepartmentView(null, userFilterData);
		}
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Only the nuser and nBlagajne fields have side effects; other property ids are ignored.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "nuser")) {
			doActionOnNuserFieldValueChange();
		}
		else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "nBlagajne")) {
			doActionOnNBlagajneFieldValueChange();
		}
	}
	
	private void doActionOnNuserFieldValueChange() {
		// Uses the user's locale for the case rules, e.g. "ana" becomes "ANA".
		nuser.setNuser(StringUtils.toUpperCase(getProxy().getLocale(), nuser.getNuser()));
	}
	
	/**
	 * When the register number doubles as the electronic device, it is copied into that field as
	 * text, e.g. 3 becomes "3"; a cleared register clears the device field.
	 */
	private void doActionOnNBlagajneFieldValueChange() {
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
				getMarinaProxy(), SNastavitveNaziv.USE_REGISTER_NUMBER_FOR_ELECTRONIC_DEVICE, false)) {
			view.setElectronicDeviceFieldValue(Objects.nonNull(nuser.getnBlagajne()) ? nuser.getnBlagajne().toString() : null);
		}
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.ShowUserLocationViewEvent event) {
		view.showUserLocationView(nuser);
	}
	
	/**
	 * Reloads the location options after the user's locations are saved and clears the current
	 * location if it is no longer among them. On insert the login name field is disabled from then
	 * on.
	 */
	@Subscribe
	public void handleEvent(LocationEvents.UserLocationsWriteToDbSuccessEvent event) {
		List<Nnlocation> locations = getLocations();
		view.updateCurrentNnlocationIdFieldData(locations);
		
		// Ids are compared with NumberUtils.isEqualTo, not with ==; a null current location is
		// left alone.
		if (Objects.nonNull(nuser.getCurrentNnlocationId()) && locations.stream().noneMatch(l -> NumberUtils.isEqualTo(l.getId(), nuser.getCurrentNnlocationId()))) {
			nuser.setCurrentNnlocationId(null);
		}
		if (insertOperation) {
			view.setFieldEnabledById("nuser", false);
		}
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowUserAreaViewEvent event) {
		view.showUserAreaView(nuser);
	}
	
	/**
	 * Reloads the area options after the user's areas are saved and clears the area code if no
	 * area's sifra matches it after trimming. On insert the login name field is disabled from then
	 * on.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.UserAreasWriteToDBSuccessEvent event) {
		List<Nnobjekt> areas = getAreas();
		view.updateAreaCodeFieldData(areas);
		
		// A blank area code is skipped, so it is never reset to null here.
		if (StringUtils.isNotBlank(nuser.getAreaCode()) && areas.stream().noneMatch(l -> StringUtils.areTrimmedStrEql(l.getSifra(), nuser.getAreaCode()))) {
			nuser.setAreaCode(null);
		}
		if (insertOperation) {
			view.setFieldEnabledById("nuser", false);
		}
	}
	
	/**
	 * Without a signature id, opens the signature form for this login name with save set; with
	 * one, loads the document and shows its unzipped data, doing nothing if the document is
	 * missing or has no file data.
	 */
	@Subscribe
	public void handleEvent(UserEvents.AddUserSignatureEvent event) {
		if (nuser.getIdSignature() == null) {
			CommonParam commonParam = new CommonParam.Builder().setNuser(nuser.getNuser()).setSave(true).build();
			view.showSignatureFormView(commonParam);
		}
		else {
			DocumentFile documentFile = getEjbProxy().getUtils().findEntity(DocumentFile.class, nuser.getIdSignature());
			if (documentFile != null && !Utils.isNullOrEmpty(documentFile.getFiledata())) {
				view.showFileShowView(documentFile.getFileDataUnzipped());
			}
		}
	}
	
	@Subscribe
	public void handleEvent(SignatureEvents.SignatureWriteSuccessEvent event) {
		// Stores the id from the event and switches the button caption to SHOW_SIGNATURE.
		nuser.setIdSignature(event.getIdSignature());
		setFieldCaptions();
	}
	
	/**
	 * With no linked template, opens a new one named "Email signature" of the email-signature
	 * type; otherwise loads the linked template for editing.
	 */
	@Subscribe
	public void handleEvent(UserEvents.AddEmailSignatureEvent event) {
		if (Objects.isNull(nuser.getIdTemplateEmailSignature())) {
			WebPageTemplate webPageTemplate = new WebPageTemplate();
			webPageTemplate.setName("Email signature");
			webPageTemplate.setType(NnwebPageTemplateType.WebPageTemplateType.EMAIL_SIGNATURE.getCode());
			view.showWebPageTemplateFormView(webPageTemplate);
		}
		else {
			WebPageTemplate webPageTemplate = getEjbProxy().getUtils().findEntity(WebPageTemplate.class, nuser.getIdTemplateEmailSignature());
			view.showWebPageTemplateFormView(webPageTemplate);
		}
	}
	
	@Subscribe
	public void handleEvent(WebPageTemplateEvents.WebPageTemplateWriteToDBSuccessEvent event) {
		// Links the saved template's id, which switches the button caption to
		// EDIT_EMAIL_SIGNATURE.
		nuser.setIdTemplateEmailSignature(event.getEntity().getIdWebPageTemplate());
		setFieldCaptions();
	}
	
	@Subscribe
	public void handleEvent(UserEvents.ShowSubuserManagerViewEvent event) {
		// Opens the subuser manager for this user with no filter data.
		view.showSubuserManagerView(nuser, null);
	}
}
