/*
 * Backs the settings form. On construction it reads several hundred marina settings into one
 * SettingsData object, passes that object and a map of choice lists to the view, and then sets
 * which field groups are enabled or visible. A FormFieldValueChangedEvent names one field by its
 * property ID; when the view reports valid input, the matching switch case writes that field's
 * value from the shared SettingsData back through updateSetting. Some cases go through helpers
 * that also change other fields, and the tag and selection helpers append to a text field and post
 * a new change event for it, so the same switch saves the result. Confirm, cancel, refresh, file
 * upload and two batch events are handled separately, and confirm decides whether to close the
 * window from two flags left by the latest change.
 */
package si.galsavo.mmweb.views.snastavitve;

import si.galsavo.mmweb.data.ProxyData;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.PropertyIDCaptionData;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.enums.ConnectionSecurityType;
import si.galsavo.common.enums.MeasurementUnit;
import si.galsavo.common.enums.MobilePrinterBrand;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.BerthSubleaseCalcType;
import si.galsavo.mm.entities.Checklist;
import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.ExternalApplication;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.PlatniInstrumenti;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SKljuci;
import si.galsavo.mm.entities.SpreadsheetData;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.AccessControlSystemType;
import si.galsavo.mm.enums.BoatGroupPlacingType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.DaysInWeek;
import si.galsavo.mm.enums.DimensionType;
import si.galsavo.mm.enums.EmailAuthMethod;
import si.galsavo.mm.enums.ExportCustomerType;
import si.galsavo.mm.enums.FiscalizationType;
import si.galsavo.mm.enums.GsmSystemType;
import si.galsavo.mm.enums.NngrustoType;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.enums.OwnerDataType;
import si.galsavo.mm.enums.PaymentImportFormat;
import si.galsavo.mm.enums.QuarterPercentageType;
import si.galsavo.mm.enums.ReservationsManagementSectionType;
import si.galsavo.mm.enums.RezervacTipRezervac;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.enums.SmtpSecurityType;
import si.galsavo.mm.enums.UploadDataSifra;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mm.utils.enums.AttachmentSystemType;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.TempDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

@SuppressWarnings("serial")
public class SettingsFormPresenter extends BasePresenter{

	/**
	 * View field IDs that are locked while PCI-compliant password management is on. They are the
	 * same seven values that doActionOnPciDssComplianceFieldChange forces, so this list and that
	 * method must change together. userPassNumLastDiff and the dictionary and breach checks are
	 * not listed, so they stay editable in either mode.
	 */
	private static final String[] PASSWORD_POLICY_FIELDS = { "userPassMinLength", "userPassMandatoryNumber", "userPassMandatoryUcLetter",
			"userPassMandatoryLcLetter", "userPassMandatorySigns", "userPassCaseSensitive", "userPassExpiredDays" };

	/**
	 * The order of these steps matters. The caption is set first, settings must be loaded before
	 * view.init receives them, and the enablement and visibility calls come last because they read
	 * the settings field and change fields that init has created.
	 */
	public SettingsFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SettingsFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		// Kept as the concrete SettingsFormView so the presenter can call the form-specific
		// setters; the base class receives the same object through super.
		this.view = view;
		view.setViewCaption(getProxy().getTranslation("SETTING_NP"));
		// Fills the settings field before anything reads it. Every change handler below reads its
		// new value from this one object, and the tag helpers also write into it.
		settings = loadSettings();
		// getDataSourceMap is called only here, so the choice lists are built once and do not
		// change while the window stays open.
		view.init(settings, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setPaymentSystemFieldsVisibility();
		setSurveillanceFieldsVisibility();
	}

	// PCI compliant password management sets the password rules itself, so they are not edited by hand
	private void setFieldsEnabledOrDisabled() {
		// Reads the flag as a primitive through Utils.getPrimitiveFromBoolean. True disables every
		// listed field and false enables them again, so the same call also undoes an earlier lock
		// when the flag is switched off.
		boolean pciCompliant = Utils.getPrimitiveFromBoolean(settings.getUsersPciCompliantPasswordManagement());
		for (String fieldId : PASSWORD_POLICY_FIELDS) {
			view.setFieldEnabledById(fieldId, !pciCompliant);
		}
	}

	// Shows the settings of the payment gateway that the default payment system names
	private void setPaymentSystemFieldsVisibility() {
		// The setting holds the payment system's ID as text. A blank value skips the lookup and
		// leaves paymentSystem null; otherwise the text is turned into a Long and the entity is
		// fetched by that key.
		NnpaymentSystem paymentSystem = StringUtils.isBlank(settings.getDefaultPaymentSystem()) ? null
				: getEjbProxy().getUtils().findEntity(NnpaymentSystem.class, StringUtils.getLongFromStr(settings.getDefaultPaymentSystem()));
		// Builds the matching key from the description, lower-cased with spaces removed, so a
		// description "Abc Pay Gate" becomes "abcpaygate". With no payment system the key is the
		// empty string, and every contains test below is false, which hides all the gateway
		// groups.
		String name = paymentSystem == null ? "" : StringUtils.emptyIfNull(paymentSystem.getOpis()).toLowerCase().replace(" ", "");
		// Each group is tested on its own with contains, so a description holding two tokens shows
		// both groups, and a token inside a longer word still matches. Each call passes false as
		// well as true, so switching payment systems also hides the previous gateway's fields.
		view.setMerchantWarriorFieldsVisible(name.contains("merchantwarrior"));
		view.setFreewayFieldsVisible(name.contains("freeway"));
		view.setVistaMoneyFieldsVisible(name.contains("vistamoney"));
		view.setRcbFieldsVisible(name.contains("rcb"));
		view.setApcopayFieldsVisible(name.contains("apcopay"));
		view.setVivaWalletFieldsVisible(name.contains("vivawallet"));
	}

	private void setSurveillanceFieldsVisibility() {
		// Compares the code of one AccessControlSystemType constant with the stored string.
		// Calling equals on the constant's code rather than on the setting means a null setting
		// does not throw; it just hides the fields.
		view.setIntegritiFieldsVisible(AccessControlSystemType.INTEGRITI.getCode().equals(settings.getAccessControlSystem()));
	}

	/**
	 * Filter object for the service group template query in getDataSourceMap. Only the active flag
	 * is set, and every other criterion is left at its default.
	 */
	private VServiceGroupTemplate getServiceGroupTemplateFilterData() {
		VServiceGroupTemplate serviceGroupTemplateFilterData = new VServiceGroupTemplate();
		serviceGroupTemplateFilterData.setOnlyActive(true);
		return serviceGroupTemplateFilterData;
	}

	/**
	 * Keeps the templates whose filter type is RESERVATION. Because equals is called on the
	 * constant, a template with a null filter type is dropped instead of causing an error. The
	 * result feeds the reservation offer template choice, while charterBookingOfferTemplate gets
	 * the unfiltered list.
	 */
	private List<WorkOrderTemplate> getWorkOrderTemplatesForReservation(List<WorkOrderTemplate> workOrderTemplates) {
		return workOrderTemplates.stream().filter(t -> WorkOrderTemplate.Filter.RESERVATION.equals(t.getFilterType()))
				.collect(Collectors.toList());
	}

	/**
	 * Builds a fresh SettingsData by reading each setting one at a time. The object is a snapshot
	 * that the form binds to; changes reach the store field by field through the change handler
	 * and are never saved as a whole.
	 */
	private SettingsData loadSettings(){
		// Called before any getter, the same step that confirm runs again after a successful
		// change, so every value below is read after that reload.
		getProxy().getEjbProxy().getSettings().loadSettings();
		SettingsData settings = new SettingsData();
		settings.setEmailSmtpHost(getProxy().getEjbProxy().getSettings().getEmailSmtpHost(false));
		settings.setEmailSmtpPort(getProxy().getEjbProxy().getSettings().getEmailSmtpPort(false));
		settings.setEmailSmtpUser(getProxy().getEjbProxy().getSettings().getEmailSmtpUser(false));
		settings.setEmailSmtpPass(getProxy().getEjbProxy().getSettings().getEmailSmtpPass(false));
		settings.setEmailSmtpType(getProxy().getEjbProxy().getSettings().getEmailSmtpType(false));
		settings.setEmailSmtpAuth(getProxy().getEjbProxy().getSettings().isEmailSmtpAuth(false));
		settings.setEmailAddressTo(getProxy().getEjbProxy().getSettings().getEmailAddressTo(false));
		settings.setEmailIngoingLocale(getProxy().getEjbProxy().getSettings().getEmailIngoingLocale(false));
		settings.setEmailOutgoingLocale(getProxy().getEjbProxy().getSettings().getEmailOutgoingLocale(false));
		settings.setVesselWidthIfNull(getProxy().getEjbProxy().getSettings().getVesselWidthIfNull(false));
		settings.setVesselLengthIfNull(getProxy().getEjbProxy().getSettings().getVesselLengthIfNull(false));
		settings.setVesselWidthAppendOnStatCalc(getProxy().getEjbProxy().getSettings().getVesselWidthAppendOnStatCalc(false));
		settings.setVesselLengthAppendOnStatCalc(getProxy().getEjbProxy().getSettings().getVesselLengthAppendOnStatCalc(false));
		settings.setBerthWidthIfNull(getProxy().getEjbProxy().getSettings().getBerthWidthIfNull(false));
		settings.setBerthLengthIfNull(getProxy().getEjbProxy().getSettings().getBerthLengthIfNull(false));
		// List settings arrive as arrays and are joined into one CSV string here, so the form
		// edits them as plain text. The minimum fee services, the berth and vessel colour lists
		// and the export record type lists follow the same pattern.
		settings.setShownLanguages(StringUtils.getArrayContentInCSVFormat(getProxy().getEjbProxy().getSettings().getShownLanguages(false)));
		settings.setApplicationServerAddress(getProxy().getEjbProxy().getSettings().getApplicationServerAddress(false));
		settings.setApplicationServerAddressSecure(getProxy().getEjbProxy().getSettings().getApplicationServerAddressSecure(false));
		settings.setFileSizeUploadLimitInBytes(getProxy().getEjbProxy().getSettings().getFileSizeUploadLimitInBytes(false));
		settings.setIzhod(getProxy().getEjbProxy().getSettings().getIzhod(false));
		// The three SVG scales come from Config constants, not from stored settings. No change
		// case writes them; they are read only when an uploaded SVG is split into its PC, tablet
		// and smartphone sizes.
		settings.setSvgPcScale(Config.SVG_PC_SCALE);
		settings.setSvgTabletScale(Config.SVG_TABLET_SCALE);
		settings.setSvgSmartphoneScale(Config.SVG_SMARTPHONE_SCALE);
		settings.setPictureUnitMeterRatio(getProxy().getEjbProxy().getSettings().getPictureUnitMeterRatio(false));
		settings.setVesselLengthTolerancePercentage(getProxy().getEjbProxy().getSettings().getVesselLengthTolerancePercentage(false));
		settings.setVesselWidthTolerancePercentage(getProxy().getEjbProxy().getSettings().getVesselWidthTolerancePercentage(false));
		settings.setVesselDraughtTolerancePercentage(getProxy().getEjbProxy().getSettings().getVesselDraughtTolerancePercentage(false));
		settings.setCraneOperatingTimeFrom(getProxy().getEjbProxy().getSettings().getCraneOperatingTimeFrom(false));
		settings.setCraneOperatingTimeTo(getProxy().getEjbProxy().getSettings().getCraneOperatingTimeTo(false));
		settings.setImageResizeWidthTo(getProxy().getEjbProxy().getSettings().getImageResizeWidthTo(false));
		settings.setImageResizeHeightTo(getProxy().getEjbProxy().getSettings().getImageResizeHeightTo(false));
		settings.setImageMaintainProportionality(getProxy().getEjbProxy().getSettings().getImageMaintainProportionality(false));
		settings.setVesselHeightIfNull(getProxy().getEjbProxy().getSettings().getVesselHeightIfNull(false));
		settings.setBerthHeightIfNull(getProxy().getEjbProxy().getSettings().getBerthHeightIfNull(false));
		settings.setDefaultBerthLocationForReservations(getProxy().getEjbProxy().getSettings().getDefaultBerthLocationForReservations(false));
		// The setter and getter names differ here: the form field is webAppUserMaxInactiveInterval
		// while the getter is getWebUserMaxInactiveInterval. The save case uses
		// WEB_APP_USER_MAX_INACTIVE_INTERVAL.
		settings.setWebAppUserMaxInactiveInterval(getProxy().getEjbProxy().getSettings().getWebUserMaxInactiveInterval(false));
		settings.setPictureUnitMeterRatioShelf(getProxy().getEjbProxy().getSettings().getPictureUnitMeterRatioShelf(false));
		settings.setSvgFontSizeMarinaSituation(getProxy().getEjbProxy().getSettings().getSvgFontSizeMarinaSituation(false));
		settings.setSvgFontSizeShelf(getProxy().getEjbProxy().getSettings().getSvgFontSizeShelf(false));
		settings.setSvgVesselFlippedMarinaSituation(getProxy().getEjbProxy().getSettings().isSvgVesselFlippedMarinaSituation(false));
		settings.setSvgVesselFlippedShelf(getProxy().getEjbProxy().getSettings().isSvgVesselFlippedShelf(false));
		settings.setRezervacOwnerVesselInsert(getProxy().getEjbProxy().getSettings().isRezervacOwnerVesselInsert(false));
		settings.setBerthReservationSystem(getProxy().getEjbProxy().getSettings().isBerthReservationSystem(false));
		settings.setAdvancedReservationFunctions(getProxy().getEjbProxy().getSettings().isAdvancedReservationFunctions(false));
		settings.setAutoSendReservationEmail(getProxy().getEjbProxy().getSettings().isAutoSendReservationEmail(false));
		settings.setAutoUpdateContractStatuses(getProxy().getEjbProxy().getSettings().isAutoUpdateContractStatuses(false));
		settings.setDefaultPartialSearch(getProxy().getEjbProxy().getSettings().isDefaultPartialSearch(false));
		settings.setDelayAfterEachEmailSent(getProxy().getEjbProxy().getSettings().getDelayAfterEachEmailSent(false));
		settings.setDelayAfterEmailGroupSent(getProxy().getEjbProxy().getSettings().getDelayAfterEmailGroupSent(false));
		settings.setNumOfEmailsSentBeforeGroupDelay(getProxy().getEjbProxy().getSettings().getNumOfEmailsSentBeforeGroupDelay(false));
		settings.setEmailModule(getProxy().getEjbProxy().getSettings().isEmailModule(false));
		settings.setStcTimeStep(getProxy().getEjbProxy().getSettings().getStcTimeStep(false));
		settings.setStcStartHour(getProxy().getEjbProxy().getSettings().getStcStartHour(false));
		settings.setCraneTimeOffsetForTodayOrders(getProxy().getEjbProxy().getSettings().getCraneTimeOffsetForTodayOrders(false));
		settings.setEmailCopyToMarinaEmail(getProxy().getEjbProxy().getSettings().isEmailCopyToMarinaEmail(false));
		settings.setEmailCopyToUserEmail(getProxy().getEjbProxy().getSettings().isEmailCopyToUserEmail(false));
		settings.setMaxRecipientsInOneEmail(getProxy().getEjbProxy().getSettings().getMaxRecipientsInOneEmail(false));
		settings.setMarinaLocationsModule(getProxy().getEjbProxy().getSettings().isMarinaLocationsModule(false));
		settings.setPictureUnitMeterRatioMarinaLocations(getProxy().getEjbProxy().getSettings().getPictureUnitMeterRatioMarinaLocations(false));
		settings.setSvgFontSizeMarinaLocations(getProxy().getEjbProxy().getSettings().getSvgFontSizeMarinaLocations(false));
		settings.setPrepareServicesOnCounterInventory(getProxy().getEjbProxy().getSettings().isPrepareServicesOnCounterInventory(false));
		settings.setPriceRecalculation(getProxy().getEjbProxy().getSettings().isPriceRecalculation(false));
		settings.setCheckMiddleRate(getProxy().getEjbProxy().getSettings().isCheckMiddleRate(false));
		settings.setCheckExchangeRate(getProxy().getEjbProxy().getSettings().isCheckExchangeRate(false));
		settings.setUseMiddleRateOnLastKnownDateWhenNonCurrent(getProxy().getEjbProxy().getSettings().isUseMiddleRateOnLastKnownDateWhenNonCurrent(false));
		settings.setUseExchangeRateOnLastKnownDateWhenNonCurrent(getProxy().getEjbProxy().getSettings().isUseExchangeRateOnLastKnownDateWhenNonCurrent(false));
		settings.setRezervacOwnerLanguageEntry(getProxy().getEjbProxy().getSettings().isRezervacOwnerLanguageEntry(false));
		settings.setSecondLengthMeasure(getProxy().getEjbProxy().getSettings().isSecondLengthMeasure(false));
		settings.setDefaultOwnerOnVesselInsert(getEjbProxy().getSettings().getDefaultOwnerOnVesselInsert(false));
		settings.setStcMemberPriceCategory(getEjbProxy().getSettings().getStcMemberPriceCategory(false));
		settings.setStcNonMemberPriceCategory(getEjbProxy().getSettings().getStcNonMemberPriceCategory(false));
		settings.setServiceCommentDateFormat(getEjbProxy().getSettings().getServiceCommentDateFormat(false));
		settings.setServiceCommentTimeFormat(getEjbProxy().getSettings().getServiceCommentTimeFormat(false));
		settings.setMobileInvoicing(getProxy().getEjbProxy().getSettings().isMobileInvoicing(false));
		settings.setFiscalizationType(getEjbProxy().getSettings().getFiscalizationType(false));
		settings.setFiscalizationWsdlAddress(getEjbProxy().getSettings().getFiscalizationWsdlAddress(false));
		settings.setFiscalizationTest(getProxy().getEjbProxy().getSettings().isFiscalizationTest(false));
		settings.setCraneLiftService(getProxy().getEjbProxy().getSettings().getCraneLiftService(false));
		settings.setCraneLaunchService(getProxy().getEjbProxy().getSettings().getCraneLaunchService(false));
		settings.setDataToOpenAfterOwnerInsert(getProxy().getEjbProxy().getSettings().getDataToOpenAfterOwnerInsert(false));
		settings.setMeasurementUnit(getEjbProxy().getSettings().getMeasurementUnit(false));
		settings.setAutomaticActivityCreation(getEjbProxy().getSettings().isAutomaticActivityCreation(false));
		settings.setQuestionnaireModule(getEjbProxy().getSettings().isQuestionnaireModule(false));
		settings.setSvgFontSizeBerthInfo(getEjbProxy().getSettings().getSvgFontSizeBerthInfo(false));
		settings.setDefaultReservationType(getEjbProxy().getSettings().getDefaultReservationType(false));
		settings.setDefaultNumberOfRecordsForReservations(getEjbProxy().getSettings().getDefaultNumberOfRecordsForReservations(false));
		settings.setDefaultShowOnlyFreeBerthsForReservations(getEjbProxy().getSettings().getDefaultShowOnlyFreeBerthsForReservations(false));
		settings.setSvgBoatNameBuildInstruction(getEjbProxy().getSettings().getSvgBoatNameBuildInstruction(false));
		settings.setReservationNameBuildInstruction(getEjbProxy().getSettings().getReservationNameBuildInstruction(false));
		settings.setDockwalkNameBuildInstruction(getEjbProxy().getSettings().getDockWalkNameBuildInstruction(false));
		settings.setServiceTitleBuildInstruction(getEjbProxy().getSettings().getServiceTitleBuildInstruction(false));
		settings.setContactPersonBuildInstruction(getEjbProxy().getSettings().getContactPersonBuildInstruction(false));
		settings.setChangeFirstLastName(getEjbProxy().getSettings().getChangeFirstLastName(false));
		settings.setChangeFirstLastNameAddress(getEjbProxy().getSettings().getChangeFirstLastNameAddress(false));
		settings.setGsmMessagesModule(getEjbProxy().getSettings().isGsmMessagesModule(false));
		settings.setGsmServer(getEjbProxy().getSettings().getGsmServer(false));
		settings.setSmsSignature(getEjbProxy().getSettings().getSmsSignature(false));
		settings.setSmsMaxLength(getEjbProxy().getSettings().getSmsMaxLength(false));
		settings.setMinimumFeeServiceGeneration(getEjbProxy().getSettings().isMinimumFeeServiceGeneration(false));
		settings.setMinimumFeeService(getEjbProxy().getSettings().getMinimumFeeService(false));
		settings.setMinimumFeeServicesToCheck(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getMinimumFeeServicesToCheck(false)));
		settings.setMinimumFeeServiceAmount(getEjbProxy().getSettings().getMinimumFeeServiceAmount(false));
		settings.setMinimumFeeServiceYearDivision(getEjbProxy().getSettings().getMinimumFeeServiceYearDivision(false));
		settings.setMinimumFeeServiceCommentBuild(getEjbProxy().getSettings().getMinimumFeeServiceCommentBuild(false));
		settings.setOwnerFormShowDynamicCreatedContent(getEjbProxy().getSettings().isOwnerFormShowDynamicCreatedContent(false));
		settings.setVesselFormShowDynamicCreatedContent(getEjbProxy().getSettings().isVesselFormShowDynamicCreatedContent(false));
		settings.setDeleteEmailsOnServerOnRead(getEjbProxy().getSettings().isDeleteEmailsOnServerOnRead(false));
		settings.setOnlineInvoicePayments(getEjbProxy().getSettings().isOnlineInvoicePayments(false));
		settings.setTimelineDateFormat(getEjbProxy().getSettings().getTimelineDateFormat(false));
		settings.setMandatoryBoatName(getEjbProxy().getSettings().isMandatoryBoatName(false));
		settings.setMandatoryOwnerSurname(getEjbProxy().getSettings().isMandatoryOwnerSurname(false));
		settings.setDockwalkFileGroup(getEjbProxy().getSettings().getDockwalkFileGroup(false));
		settings.setAutomaticEmailRead(getEjbProxy().getSettings().isAutomaticEmailRead(false));
		settings.setAutomaticEmailReadInterval(getEjbProxy().getSettings().getAutomaticEmailReadInterval(false));
		settings.setFreeBerthTime(getEjbProxy().getSettings().getFreeBerthTime(false));
		settings.setSvgFastZoomScale(getEjbProxy().getSettings().getSvgFastZoomScale(false));
		settings.setUseGsmServerCustomPath(getEjbProxy().getSettings().isUseGsmServerCustomPath(false));
		settings.setGsmServerCustomPath(getEjbProxy().getSettings().getGsmServerCustomPath(false));
		settings.setAnnouncementWorkOrderInsert(getEjbProxy().getSettings().isAnnouncementWorkOrderInsert(false));
		settings.setMoreThanOneCounterSetInDay(getEjbProxy().getSettings().isMoreThanOneCounterSetInDay(false));
		settings.setVesselLengthToleranceType(getEjbProxy().getSettings().getVesselLengthToleranceType(false));
		settings.setVesselWidthToleranceType(getEjbProxy().getSettings().getVesselWidthToleranceType(false));
		settings.setVesselDraughtToleranceType(getEjbProxy().getSettings().getVesselDraughtToleranceType(false));
		settings.setBerthCheckBoatDimensionsByLength(getEjbProxy().getSettings().getBerthCheckBoatDimensionsByLength(false));
		settings.setBerthCheckBoatDimensionsByWidth(getEjbProxy().getSettings().getBerthCheckBoatDimensionsByWidth(false));
		settings.setBerthCheckBoatDimensionsByDraught(getEjbProxy().getSettings().getBerthCheckBoatDimensionsByDraught(false));
		settings.setBerthCheckBoatByWeight(getEjbProxy().getSettings().getBerthCheckBoatByWeight(false));
		settings.setAnnouncementAutomaticWorkOrderCreationType(getEjbProxy().getSettings().getAnnouncementAutomaticWorkOrderCreationType(false));
		settings.setWorkOrderTitleBuildInstruction(getEjbProxy().getSettings().getWorkOrderTitleBuildInstruction(false));
		settings.setShowMainOwnerBoatSearchViewOnReception(getEjbProxy().getSettings().getShowMainOwnerBoatSearchViewOnReception(false));
		settings.setBoatPlacingOnBerth(getEjbProxy().getSettings().getBoatPlacingOnBerth(false));
		settings.setMarinaStateShowOnlyPresentBoats(getEjbProxy().getSettings().getMarinaStateShowOnlyPresentBoats(false));
		settings.setUsePopForEmailRead(getEjbProxy().getSettings().getUsePopForEmailRead(false));
		settings.setEmailPopHost(getEjbProxy().getSettings().getEmailPopHost(false));
		settings.setEmailPopPort(getEjbProxy().getSettings().getEmailPopPort(false));
		settings.setEmailPopUsername(getEjbProxy().getSettings().getEmailPopUsername(false));
		settings.setEmailPopPassword(getEjbProxy().getSettings().getEmailPopPassword(false));
		settings.setEmailPopSecurity(getEjbProxy().getSettings().getEmailPopSecurity(false));
		settings.setEmailPopConnectionTimeout(getEjbProxy().getSettings().getEmailPopConnectionTimeout(false));
		settings.setEmailPopReadTimeout(getEjbProxy().getSettings().getEmailPopReadTimeout(false));
		settings.setEmailPopWriteTimeout(getEjbProxy().getSettings().getEmailPopWriteTimeout(false));
		settings.setShowRezervacOnReceiveAndDepartureOnSameDay(getEjbProxy().getSettings().isShowRezervacOnReceiveAndDepartureOnSameDay(false));
		settings.setExchangeRateImportUrlAddress(getEjbProxy().getSettings().getExchangeRateImportUrlAddress(false));
		settings.setMiddleRateImportUrlAddress(getEjbProxy().getSettings().getMiddleRateImportUrlAddress(false));
		settings.setAutomaticMiddleRateReading(getEjbProxy().getSettings().isAutomaticMiddleRateReading(false));
		settings.setAutoServiceUpdateOnTemporaryDateToChange(getEjbProxy().getSettings().isAutoServiceUpdateOnTemporaryDateToChange(false));
		settings.setAutoServiceUpdateOnReservationChange(getEjbProxy().getSettings().isAutoServiceUpdateOnReservationChange(false));
		settings.setMarinaVerificationCode(getEjbProxy().getSettings().getMarinaVerificationCode(false));
		settings.setAssignCategoriesToServicesForMeterReadings(getEjbProxy().getSettings().isAssignCategoriesToServicesForMeterReadings(false));
		settings.setRezervacDateFromOffsetInDaysFromToday(getEjbProxy().getSettings().getRezervacDateFromOffsetInDaysFromToday(false));
		settings.setAutomaticFinalDepartureExecutionInAdvance(getEjbProxy().getSettings().isAutomaticFinalDepartureExecutionInAdvance(false));
		settings.setDefaultBerthService(getEjbProxy().getSettings().getDefaultBerthService(false));
		settings.setDefaultYCService(getEjbProxy().getSettings().getDefaultYCService(false));
		settings.setAutoServiceOnReceive(getEjbProxy().getSettings().isAutoServiceOnReceive(false));
		settings.setOneReservationPerBerthInDateRangeCheck(getEjbProxy().getSettings().isOneReservationPerBerthInDateRangeCheck(false));
		settings.setReservationInContractExtensionPeriodCheck(getEjbProxy().getSettings().isReservationInContractExtensionPeriodCheck(false));
		settings.setSubleaseBerthColor(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getSubleaseBerthColor(false)));
		settings.setTrackRfid(getEjbProxy().getSettings().isTrackRfid(false));
		settings.setTrackRfidOnServer(getEjbProxy().getSettings().isTrackRfidOnServer(false));
		settings.setRfidPushNotify(getEjbProxy().getSettings().isRfidPushNotify(false));
		settings.setRfidSmsNotify(getEjbProxy().getSettings().isRfidSmsNotify(false));
		settings.setSvgPrintHorizontalOffset(getEjbProxy().getSettings().getSvgPrintHorizontalOffset(false));
		settings.setSvgPrintVerticalOffset(getEjbProxy().getSettings().getSvgPrintVerticalOffset(false));
		settings.setSvgPrintZoomScale(getEjbProxy().getSettings().getSvgPrintZoomScale(false));
		settings.setSvgPrintRotateDegrees(getEjbProxy().getSettings().getSvgPrintRotateDegrees(false));
		settings.setCheckinTime(getEjbProxy().getSettings().getCheckinTime(false));
		settings.setRezervacDatesFromCheckinCheckoutTimes(getEjbProxy().getSettings().isRezervacDatesFromCheckinCheckoutTimes(false));
		settings.setOwnerAssistanceBuildInstruction(getEjbProxy().getSettings().getOwnerAssistanceBuildInstruction(false));
		settings.setSubleaseOwnerPaymentShare(getEjbProxy().getSettings().getSubleaseOwnerPaymentShare(false));
		settings.setSubleaseOwnerReceivedInvoiceRecordType(getEjbProxy().getSettings().getSubleaseOwnerReceivedInvoiceRecordType(false));
		settings.setEnableMobilePushNotifications(getEjbProxy().getSettings().isEnableMobilePushNotifications(false));
		settings.setSubleaseProfitCenter(getEjbProxy().getSettings().getSubleaseProfitCenter(false));
		settings.setCraneTimeUnit(getEjbProxy().getSettings().getCraneTimeUnit(false));
		settings.setBerthNameBuildInstruction(getEjbProxy().getSettings().getBerthNameBuildInstruction(false));
		settings.setVesselLengthOffsetFromBerth(getEjbProxy().getSettings().getVesselLengthOffsetFromBerth(false));
		settings.setVesselLengthOffsetFromBerthType(getEjbProxy().getSettings().getVesselLengthOffsetFromBerthType(false));
		settings.setCraneNonWorkTimeFrom(getEjbProxy().getSettings().getCraneNonWorkTimeFrom(false));
		settings.setCraneNonWorkTimeTo(getEjbProxy().getSettings().getCraneNonWorkTimeTo(false));
		settings.setGsmSystemType(getEjbProxy().getSettings().getGsmSystemType(false));
		settings.setClickatellApiKey(getEjbProxy().getSettings().getClickatellApiKey(false));
		settings.setClickatellRestBaseUrl(getEjbProxy().getSettings().getClickatellRestBaseUrl(false));
		settings.setAutomaticBerthSubleaseUpdate(getEjbProxy().getSettings().isAutomaticBerthSubleaseUpdate(false));
		settings.setCraneNameBuildInstruction(getEjbProxy().getSettings().getCraneNameBuildInstruction(false));
		settings.setMerchantWarriorPaylinkUrl(getEjbProxy().getSettings().getMerchantWarriorPaylinkUrl(false));
		settings.setMerchantWarriorTokenPaymentsUrl(getEjbProxy().getSettings().getMerchantWarriorTokenPaymentsUrl(false));
		settings.setMerchantWarriorTransferUrl(getEjbProxy().getSettings().getMerchantWarriorTransferUrl(false));
		settings.setMerchantWarriorDirectApiUrl(getEjbProxy().getSettings().getMerchantWarriorDirectApiUrl(false));
		settings.setMerchantWarriorHostedPaymentsUrl(getEjbProxy().getSettings().getMerchantWarriorHostedPaymentsUrl(false));
		settings.setMerchantWarriorUuid(getEjbProxy().getSettings().getMerchantWarriorUuid(false));
		settings.setMerchantWarriorApiKey(getEjbProxy().getSettings().getMerchantWarriorApiKey(false));
		settings.setMerchantWarriorApiPassphrase(getEjbProxy().getSettings().getMerchantWarriorApiPassphrase(false));
		settings.setSendOwnerDataToMerchantWarrior(getEjbProxy().getSettings().isSendOwnerDataToMerchantWarrior(false));
		// Read as the text that setPaymentSystemFieldsVisibility later turns into a Long ID for
		// the entity lookup.
		settings.setDefaultPaymentSystem(getEjbProxy().getSettings().getDefaultPaymentSystem(false));
		settings.setGlobalApplicationServerAddress(getEjbProxy().getSettings().getGlobalApplicationServerAddress(false));
		settings.setMerchantWarriorReturnUrl(getEjbProxy().getSettings().getMerchantWarriorReturnUrl(false));
		settings.setBerthOwnerColor(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getBerthOwnerColor(false)));
		settings.setCalculateCRNForNewCustomers(getEjbProxy().getSettings().isCalculateCRNForNewCustomers(false));
		settings.setSvgBerthEdgeWidth(getEjbProxy().getSettings().getSvgBerthEdgeWidth(false));
		settings.setBerthMaintenanceColor(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getBerthMaintenanceColor(false)));
		settings.setIncludeToDimensionOnBerthColouring(getEjbProxy().getSettings().isIncludeToDimensionOnBerthColouring(false));
		settings.setAutoServiceOnReservation(getEjbProxy().getSettings().isAutoServiceOnReservation(false));
		settings.setVesselShowCheckin(getEjbProxy().getSettings().isVesselShowCheckin(false));
		settings.setOwnerShowCheckin(getEjbProxy().getSettings().isOwnerShowCheckin(false));
		settings.setDefaultServiceGroupTemplateForReservation(getEjbProxy().getSettings().getDefaultServiceGroupTemplateForReservation(false));
		settings.setRfidEmailSenderAddress(getEjbProxy().getSettings().getRfidEmailSenderAddress(false));
		settings.setAutoInvoiceOnReceive(getEjbProxy().getSettings().isAutoInvoiceOnReceive(false));
		settings.setMandatoryFinalDepartureReason(getEjbProxy().getSettings().isMandatoryFinalDepartureReason(false));
		settings.setMandatoryRecipientForIssue(getEjbProxy().getSettings().isMandatoryRecipientForIssue(false));
		settings.setCharterOpenFrom(getEjbProxy().getSettings().getCharterOpenFrom(false));
		settings.setCharterOpenTo(getEjbProxy().getSettings().getCharterOpenTo(false));
		settings.setCharterPlanningTimeUnit(getEjbProxy().getSettings().getCharterPlanningTimeUnit(false));
		settings.setVesselLiveaboardColor(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getVesselLiveaboardColor(false)));
		settings.setVesselCharterColor(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getVesselCharterColor(false)));
		settings.setWriteFinalDepartureToBoatNote(getEjbProxy().getSettings().isWriteFinalDepartureToBoatNote(false));
		settings.setDefaultVesselType(getEjbProxy().getSettings().getDefaultVesselType(false));
		settings.setBerthPrivateRentalColor(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getBerthPrivateRentalColor(false)));
		settings.setUpdateCustomerHRICodeWithId(getEjbProxy().getSettings().isUpdateCustomerHRICodeWithId(false));
		settings.setBerthStorageColor(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getBerthStorageColor(false)));
		settings.setBerthSubleaseCalculationType(getEjbProxy().getSettings().getBerthSubleaseCalculationType(false));
		settings.setBerthSubleaseUseTaxPayerStatusFromOwner(getEjbProxy().getSettings().isBerthSubleaseUseTaxPayerStatusFromOwner(false));
		settings.setExportFileNameForPayments(getEjbProxy().getSettings().getExportFileNameForPayments(false));
		settings.setCreateExportFileOnPaymentCreation(getEjbProxy().getSettings().isCreateExportFileOnPaymentCreation(false));
		settings.setExportCustomers(getEjbProxy().getSettings().getExportCustomers(false));
		settings.setUpdateVesselUnderwaterHullWithLengthIfNull(getEjbProxy().getSettings().isUpdateVesselUnderwaterHullWithLengthIfNull(false));
		settings.setCheckPrivateRentalOnContractBerths(getEjbProxy().getSettings().isCheckPrivateRentalOnContractBerths(false));
		settings.setDefaultOfferTemplateForReservation(getEjbProxy().getSettings().getDefaultOfferTemplateForReservation(false));
		settings.setProportionallyChangeSvgBerthMarkFontSize(getEjbProxy().getSettings().isProportionallyChangeSvgBerthMarkFontSize(false));
		settings.setNumberOfCharactersToSkipInSvgBerthMark(getEjbProxy().getSettings().getNumberOfCharactersToSkipInSvgBerthMark(false));
		settings.setTimelineDateFormatForDay(getEjbProxy().getSettings().getTimelineDateFormatForDay(false));
		settings.setFreewayStoreId(getEjbProxy().getSettings().getFreewayStoreId(false));
		settings.setFreewayTerminalId(getEjbProxy().getSettings().getFreewayTerminalId(false));
		settings.setFreewayFccXmlServerAddress(getEjbProxy().getSettings().getFreewayFccXmlServerAddress(false));
		settings.setFreewayWsdlUrl(getEjbProxy().getSettings().getFreewayWsdlUrl(false));
		settings.setFreewayHppWsdlUrl(getEjbProxy().getSettings().getFreewayHppWsdlUrl(false));
		settings.setFreewayHppTransactionTimeoutInMinutes(getEjbProxy().getSettings().getFreewayHppTransactionTimeoutInMinutes(false));
		settings.setFreewayDirectWebConnection(getEjbProxy().getSettings().isFreewayDirectWebConnection(false));
		settings.setSubleaseNumbering(getEjbProxy().getSettings().isSubleaseNumbering(false));
		settings.setSubleaseInvoiceDate(getEjbProxy().getSettings().getSubleaseInvoiceDate(false));
		settings.setPciDssCompliance(getEjbProxy().getSettings().isPciDssCompliance(false));
		settings.setReservationOfferPrepaymentShare(getEjbProxy().getSettings().getReservationOfferPrepaymentShare(false));
		settings.setSubleaseAmountSplit(getEjbProxy().getSettings().getSubleaseAmountSplit(false));
		settings.setPaymentExportRecordTypes(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getPaymentExportRecordTypes(false)));
		settings.setGlExportDeferralsOnly(getEjbProxy().getSettings().isGlExportDeferralsOnly(false));
		settings.setGlExportNegativeAmountAllowed(getEjbProxy().getSettings().isGlExportNegativeAmountAllowed(false));
		settings.setGlExportRecordTypes(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getGlExportRecordTypes(false)));
		settings.setEnableReservationOffers(getEjbProxy().getSettings().isEnableReservationOffers(false));
		settings.setSalesInvoiceOnBehalfOfSubleaseOwner(getEjbProxy().getSettings().isSalesInvoiceOnBehalfOfSubleaseOwner(false));
		settings.setSubleaseTaxCodeForNonTaxPayer(getEjbProxy().getSettings().getSubleaseTaxCodeForNonTaxPayer(false));
		settings.setDefaultCoownerSearch(getEjbProxy().getSettings().isDefaultCoownerSearch(false));
		settings.setReceiveBoatAfterWorkOrderConfirmation(getEjbProxy().getSettings().isReceiveBoatAfterWorkOrderConfirmation(false));
		settings.setEnableHourlyBerthReservationPlanning(getEjbProxy().getSettings().isEnableHourlyBerthReservationPlanning(false));
		settings.setBerthReservationPlanningTimeFrom(getEjbProxy().getSettings().getBerthReservationPlanningTimeFrom(false));
		settings.setBerthReservationPlanningTimeTo(getEjbProxy().getSettings().getBerthReservationPlanningTimeTo(false));
		settings.setShowReservationInfoOnHover(getEjbProxy().getSettings().isShowReservationInfoOnHover(false));
		settings.setAutomaticallyMoveBoatInMarinaOnReceive(getEjbProxy().getSettings().isAutomaticallyMoveBoatInMarinaOnReceive(false));
		settings.setBerthContractColor(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getBerthContractColor(false)));
		settings.setCarParkService(getEjbProxy().getSettings().getCarParkService(false));
		settings.setDefaultDepartureCheckService(getEjbProxy().getSettings().getDefaultDepartureCheckService(false));
		settings.setShowServiceFormOnTemporaryDateToChange(getEjbProxy().getSettings().isShowServiceFormOnTemporaryDateToChange(false));
		settings.setWebServerName(getEjbProxy().getSettings().getWebServerName(false));
		settings.setFilesMainPath(getEjbProxy().getSettings().getFilesMainPath(false));
		settings.setUseFileSystemForFiles(getEjbProxy().getSettings().isUseFileSystemForFiles(false));
		settings.setOfferDuration(getEjbProxy().getSettings().getOfferDuration(false));
		settings.setAutomaticOfferStatusUpdate(getEjbProxy().getSettings().isAutomaticOfferStatusUpdate(false));
		settings.setContractStillValidOnCancellationDate(getEjbProxy().getSettings().isContractStillValidOnCancellationDate(false));
		settings.setContractStillValidOnDepartureDate(getEjbProxy().getSettings().isContractStillValidOnDepartureDate(false));
		settings.setUninvoicedWorkOrderValueLimit(getEjbProxy().getSettings().getUninvoicedWorkOrderValueLimit(false));
		settings.setAutomaticPreauthorizationReversal(getEjbProxy().getSettings().isAutomaticPreauthorizationReversal(false));
		settings.setWorkOrderServicesSignatureCheck(getEjbProxy().getSettings().isWorkOrderServicesSignatureCheck(false));
		settings.setWarehouseModule(getEjbProxy().getSettings().isWarehouseModule(false));
		settings.setAutomaticPendingTransactionCheck(getEjbProxy().getSettings().isAutomaticPendingTransactionCheck(false));
		// From here on, values come from generic accessors keyed by SNastavitveNaziv constants
		// rather than from dedicated getters. This first group passes the marina proxy and a false
		// flag explicitly.
		settings.setDefaultOwnerAccountPaymentType(getEjbProxy().getSettings().getMarinaMarinaStringSetting(getMarinaProxy(), SNastavitveNaziv.DEFAULT_OWNER_ACCOUNT_PAYMENT_TYPE, false));
		settings.setUseRegisterNumberForElectronicDevice(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.USE_REGISTER_NUMBER_FOR_ELECTRONIC_DEVICE, false));
		settings.setFilterOwnerManagerByLoggedInUser(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER, false));
		settings.setBerthContractFreeColor(StringUtils.getArrayContentInCSVFormat(getEjbProxy().getSettings().getMarinaMarinaStringArraySetting(getMarinaProxy(), SNastavitveNaziv.BERTH_CONTRACT_FREE_COLOR, false)));
		settings.setAutomaticallyRecalculateVesselUnderwaterHull(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.AUTOMATICALLY_RECALCULATE_VESSEL_UNDERWATER_HULL, false));
		settings.setAutomaticallyRecalculateVesselTopSides(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(), SNastavitveNaziv.AUTOMATICALLY_RECALCULATE_VESSEL_TOP_SIDES, false));
		settings.setUserIdentificationNumber(getEjbProxy().getSettings().getMarinaMarinaStringSetting(getMarinaProxy(), SNastavitveNaziv.USER_IDENTIFICATION_NUMBER, false));
		// This form of the accessor takes only the constant, with no proxy or flag. Most later
		// settings are read this way and saved by the updateSetting overload that takes the marina
		// proxy, the name and the value.
		settings.setShowTransitBoatsInMarinaOnMainSearch(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_TRANSIT_BOATS_IN_MARINA_ON_MAIN_SEARCH));
		settings.setDockwalkStateResetTime(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.DOCKWALK_STATE_RESET_TIME));
		settings.setMmWebLogoOffsetLeft(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.MM_WEB_LOGO_OFFSET_LEFT));
		settings.setMmWebLogoOffsetTop(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.MM_WEB_LOGO_OFFSET_TOP));
		settings.setEnableCraneCommentAutoGeneration(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CRANE_COMMENT_AUTO_GENERATION));
		settings.setCraneMandatoryOwner(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_OWNER));
		settings.setCraneMandatoryBoat(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_BOAT));
		settings.setCraneMandatoryCrane(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_CRANE));
		settings.setCraneMandatoryService(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_MANDATORY_SERVICE));
		settings.setFiscalizationFolderPath(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.FISCALIZATION_FOLDER_PATH));
		settings.setMobilePrinterPortSettings(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.MOBILE_PRINTER_PORT_SETTINGS));
		settings.setFastBoatCheckinModule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FAST_BOAT_CHECKIN_MODULE));
		settings.setFastBoatCheckinReturnDay(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.FAST_BOAT_CHECKIN_RETURN_DAY));
		settings.setDefaultOwnerTypeForCrmQuery(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_OWNER_TYPE_FOR_CRM_QUERY));
		settings.setUseCCFirstThenDDForPayments(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_CC_FIRST_THEN_DD_FOR_PAYMENTS));
		settings.setGuestArrivalCheckinModule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.GUEST_ARRIVAL_CHECKIN_MODULE));
		settings.setOccupancyStatisticsByNumber(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_NUMBER));
		settings.setOccupancyStatisticsByArea(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_AREA));
		settings.setOccupancyStatisticsByLength(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_LENGTH));
		settings.setOccupancyStatisticsByLengthSold(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_LENGTH_SOLD));
		settings.setDockwalkSkipOwnerInsertOnReceive(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCKWALK_SKIP_OWNER_INSERT_ON_RECEIVE));
		settings.setUserPassMinLength(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.USER_PASS_MIN_LENGTH));
		settings.setUserPassExpiredDays(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.USER_PASS_EXPIRED_DAYS));
		settings.setUserPassMandatoryNumber(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_NUMBER));
		settings.setUserPassMandatoryUcLetter(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_UC_LETTER));
		settings.setUserPassMandatoryLcLetter(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_LC_LETTER));
		settings.setUserPassMandatorySigns(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_MANDATORY_SIGNS));
		settings.setUserPassCaseSensitive(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_CASE_SENSITIVE));
		settings.setUserPassNumLastDiff(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.USER_PASS_NUM_LAST_DIFF));
		// The PCI password flag is read after the individual password rules. The order inside this
		// method does not affect locking, because setFieldsEnabledOrDisabled runs only after
		// view.init.
		settings.setUsersPciCompliantPasswordManagement(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PCI_PASS_MANAGEMENT));
		settings.setUserPassNonRepetitiveConsecutiveCharsCheck(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_NON_REPETITIVE_CONSECUTIVE_CHARS_CHECK));
		settings.setUserPassDictionaryCheck(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_DICTIONARY_CHECK));
		settings.setUserPassDictionaryFolderPath(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.USER_PASS_DICTIONARY_FOLDER_PATH));
		settings.setUserPassBreachCheck(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USER_PASS_BREACH_CHECK));
		settings.setDockWalkBoatOptionRegisterInvoice(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_REGISTER_INVOICE));
		settings.setDockWalkBoatOptionReviews(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_REVIEWS));
		settings.setDockWalkBoatOptionNotes(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_NOTES));
		settings.setDockWalkBoatOptionBoatInformation(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_BOAT_INFORMATION));
		settings.setDockWalkBoatOptionCreditCards(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_CREDIT_CARDS));
		settings.setDockWalkBoatOptionCards(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_CARDS));
		settings.setDockWalkBoatOptionGuestArrivalAgreement(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_GUEST_ARRIVAL_AGREEMENT));
		settings.setDockWalkBoatOptionPhoto(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_PHOTO));
		settings.setDockWalkBoatOptionMovement(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_MOVEMENT));
		settings.setDockWalkBoatOptionTemporaryExit(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_TEMPORARY_EXIT));
		settings.setDockWalkBoatOptionFinalDeparture(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_FINAL_DEPARTURE));
		settings.setDockWalkBoatOptionBoatPresentAbsent(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_BOAT_PRESENT_ABSENT));
		settings.setDockWalkBoatOptionDailyExitReturn(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_DAILY_EXIT_RETURN));
		settings.setDefaultReservationsManagementSection(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_RESERVATIONS_MANAGEMENT_SECTION));
		settings.setPaymentSystemGlobalCreditCardToken(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PAYMENT_SYSTEM_GLOBAL_CREDIT_CARD_TOKEN));
		settings.setCompensationIssuedRecordType(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.COMPENSATION_ISSUED_RECORD_TYPE));
		settings.setCompensationReceivedRecordType(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.COMPENSATION_RECEIVED_RECORD_TYPE));
		settings.setSaveInvoiceToDatabase(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_INVOICE_TO_DATABASE));
		settings.setOwnerInfoDefaultScreen(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.OWNER_INFO_DEFAULT_SCREEN));
		settings.setMeterReadingsStateResetTime(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.METER_READINGS_STATE_RESET_TIME));
		settings.setExcludeDepositsFromStatementsOfAccounts(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.EXCLUDE_DEPOSITS_FROM_STATEMENTS_OF_ACCOUNTS));
		settings.setSpreadsheetDataExportType(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.SPREADSHEET_DATA_EXPORT_TYPE));
		settings.setCraneColorPriority(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CRANE_COLOR_PRIORITY));
		settings.setEnableZeroAmountInvoice(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_ZERO_AMOUNT_INVOICE));
		settings.setBerthMainOwnerColor(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.BERTH_MAIN_OWNER_COLOR));
		settings.setEnableCranePlannerTypes(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CRANE_PLANNER_TYPES));
		settings.setVesselInfoDefaultScreen(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VESSEL_INFO_DEFAULT_SCREEN));
		settings.setCrmDateFromOffsetInDaysFromToday(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.CRM_DATE_FROM_OFFSET_IN_DAYS_FROM_TODAY));
		settings.setFastDockwalk(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FAST_DOCKWALK));
		settings.setAutomaticContractBoatReturnExecution(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTOMATIC_CONTRACT_BOAT_RETURN_EXECUTION));
		settings.setEmailPopNumberOfEmailsToRead(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.EMAIL_POP_NUMBER_EMAILS_TO_READ));
		settings.setCustomerCRNPadLength(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.CUSTOMER_CRN_PAD_LENGTH));
		settings.setCustomerCRNPadString(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CUSTOMER_CRN_PAD_STRING));
		settings.setFiscalizationXmlGeneration(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FISCALIZATION_XML_GENERATION));
		settings.setHelpdeskLink(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.HELPDESK_LINK));
		settings.setInvoiceSubtype(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_SUBTYPE));
		settings.setGenGovernmentInputInvoice(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.GEN_GOVERNMENT_INPUT_INVOICE));
		settings.setGovernmentInputInvoiceAmount(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.GOVERNMENT_INPUT_INVOICE_AMOUNT));
		// Read from section AVTO_RACUNI under the name MATURITY. The paymentTermsInDays case
		// writes back with the same section and name, so the two sides must be changed together.
		settings.setPaymentTermsInDays(getEjbProxy().getSettings().getMarinaIntegerSetting(getProxy().getMarinaProxy(), SNastavitveSekcija.AVTO_RACUNI, SNastavitveNaziv.MATURITY, false));
		settings.setShowAdvancePaymentsTogetherWithServices(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_ADVANCE_PAYMENTS_TOGETHER_WITH_SERVICES));
		settings.setFilterOnlyVacantBerthsOnFreeBerthSearch(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FILTER_ONLY_VACANT_BERTHS_ON_FREE_BERTH_SEARCH));
		settings.setAutoPriceContract(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTO_PRICE_CONTRACT));
		settings.setAutoPriceWorkOrder(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTO_PRICE_WORK_ORDER));
		settings.setAutoPriceService(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTO_PRICE_SERVICE));
		settings.setCodaImportUseEntryDateForTransactionDate(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CODA_IMPORT_USE_ENTRY_DATE_FOR_TRANSACTION_DATE));
		settings.setIncludeGstOnYieldAnalysis(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INCLUDE_GST_ON_YIELD_ANALYSIS));
		settings.setGovernmentInputInvoiceMinimumAmount(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.GOVERNMENT_INPUT_INVOICE_MINIMUM_AMOUNT));
		settings.setPaymentImportFormat(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.PAYMENT_IMPORT_FORMAT));
		settings.setVesselLiveaboardTextColor(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VESSEL_LIVEABOARD_TEXT_COLOR));
		settings.setBerthPrivateRentalTextColor(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.BERTH_PRIVATE_RENTAL_TEXT_COLOR));
		settings.setBerthStorageTextColor(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.BERTH_STORAGE_TEXT_COLOR));
		settings.setSaveContractToOwnerFiles(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_CONTRACT_TO_OWNER_FILES));
		settings.setSaveWorkOrderDocumentToOwnerFiles(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_WORK_ORDER_DOCUMENT_TO_OWNER_FILES));
		settings.setSaveServiceDocumentToOwnerFiles(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_SERVICE_DOCUMENT_TO_OWNER_FILES));
		settings.setShowLanguageSelectionForDocuments(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_LANGUAGE_SELECTION_FOR_DOCUMENTS));
		settings.setCraneAdditionalServices(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_ADDITIONAL_SERVICES));
		settings.setInvoiceGeneratorIncludeOpenWorkOrders(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_INCLUDE_OPEN_WORK_ORDERS));
		settings.setDefaultSupplierPaymentType(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_SUPPLIER_PAYMENT_TYPE));
		settings.setPosInvoiceDetails(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.POS_INVOICE_DETAILS));
		settings.setReinvoiceReversedInvoices(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.REINVOICE_REVERSED_INVOICES));
		settings.setEditInvoice(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.EDIT_INVOICE));
		settings.setOwnerAlarmSituationForColoring(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.OWNER_ALARM_SITUATION_FOR_COLORING));
		settings.setEnableNegativeAmountInvoice(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_NEGATIVE_AMOUNT_INVOICE));
		settings.setGenAdvPaymentIfPaymentGreaterThanInvoice(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.GEN_ADV_PAYMENT_IF_PAYMENT_GREATER_THAN_INVOICE));
		settings.setDefaultWorkOrderProfitCenter(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_WORK_ORDER_PROFIT_CENTER));
		settings.setCheckCreditCardOnContractSignature(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CHECK_CREDIT_CARD_ON_CONTRACT_SIGNATURE));
		settings.setEnableInventoryTransferBetweenLocations(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_INVENTORY_TRANSFER_BETWEEN_LOCATIONS));
		settings.setManageCreditCardsByBoat(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANAGE_CREDIT_CARDS_BY_BOAT));
		settings.setAutomaticBoatMovementExecution(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTOMATIC_BOAT_MOVEMENT_EXECUTION));
		settings.setShowRecentReceiptsInStore(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_RECENT_RECEIPTS_IN_STORE));
		settings.setEnableReceiptMovementToBillOfIssue(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_RECEIPT_MOVEMENT_TO_BILL_OF_ISSUE));
		settings.setAttachmentSystem(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.ATTACHMENT_SYSTEM));
		settings.setIsOnlinePlusMarine(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.IS_ONLINE_PLUS_MARINE));
		settings.setReadOnlinePlusMarine(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.READ_ONLINE_PLUS_MARINE));
		settings.setEnableMultipleCraneServicesPlanning(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_MULTIPLE_CRANE_SERVICES_PLANNING));
		settings.setInvoiceGeneratorEnableSamplesSelection(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_SAMPLES_SELECTION));
		settings.setInvoiceGeneratorEnableServicesSelection(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_SERVICES_SELECTION));
		settings.setInvoiceGeneratorEnableWorkOrdersSelection(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_WORK_ORDERS_SELECTION));
		settings.setInvoiceGeneratorAutoCalcPriceFromWork(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_AUTO_CALC_PRICE_FROM_WORK));
		settings.setInvoiceGeneratorShowZeroAmountServices(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_SHOW_ZERO_AMOUNT_SERVICES));
		settings.setAccessControlSystem(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.ACCESS_CONTROL_SYSTEM));
		settings.setAccessControlFilePath(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.ACCESS_CONTROL_FILE_PATH));
		settings.setInvoiceGeneratorIncludeExpiredContracts(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_INCLUDE_EXPIRED_CONTRACTS));
		settings.setBoatAndBerthOwnerColor(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.BOAT_AND_BERTH_OWNER_COLOR));
		settings.setCrmQueryFilterOwner(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_OWNER));
		settings.setCrmQueryFilterInitialContactDate(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_INITIAL_CONTACT_DATE));
		settings.setCrmQueryFilterManager(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_MANAGER));
		settings.setCrmQueryFilterReferral(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_REFERRAL));
		settings.setCrmQueryFilterCountry(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_COUNTRY));
		settings.setCrmQueryFilterCountryMultipleSelection(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_COUNTRY_MULTIPLE_SELECTION));
		settings.setCrmQueryFilterLanguage(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_LANGUAGE));
		settings.setCrmQueryFilterSellPhaseStatus(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_SELL_PHASE_STATUS));
		settings.setCrmQueryFilterBillingRule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_BILLING_RULE));
		settings.setCrmQueryFilterLoyalty(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_LOYALTY));
		settings.setCrmQueryFilterSendText(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_SEND_TEXT));
		settings.setCrmQueryFilterActiveStatus(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_ACTIVE_STATUS));
		settings.setCrmQueryFilterBoatLength(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_LENGTH));
		settings.setCrmQueryFilterBoatTemporaryArea(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_TEMPORARY_AREA));
		settings.setCrmQueryFilterContractLocation(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_CONTRACT_LOCATION));
		settings.setCrmQueryFilterCurrentLocation(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_CURRENT_LOCATION));
		settings.setCrmQueryFilterOwnerType(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_OWNER_TYPE));
		settings.setCrmQueryFilterEnquirySubject(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_SUBJECT));
		settings.setCrmQueryFilterEnquiryTerm(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_TERM));
		settings.setCrmQueryFilterSellPhase(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_SELL_PHASE));
		settings.setCrmQueryFilterInitialConversionDate(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_CONVERSION_DATE));
		settings.setCrmQueryFilterInitialMembershipDate(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_MEMBERSHIP_DATE));
		settings.setUserManualLink(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.USER_MANUAL_LINK));
		settings.setAssetsAndMaintenanceModule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ASSETS_AND_MAINTENANCE_MODULE));
		settings.setEnableBarcodeScanForIssuesAndReceipts(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_BARCODE_SCAN_FOR_ISSUES_AND_RECEIPTS));
		settings.setAlarmModule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ALARM_MODULE));
		settings.setBankFeedModule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.BANK_FEED_MODULE));
		settings.setDefaultPaymentImportTransactionType(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.DEFAULT_PAYMENT_IMPORT_RECORD));
		settings.setGeneralCreditCardCommission(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.GENERAL_CREDIT_CARDS_COMMISION));
		settings.setVistaMoneyTerminalId(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VISTA_MONEY_TERMINAL_ID));
		settings.setVistaMoneyTerminalPassword(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VISTA_MONEY_TERMINAL_PASSWORD));
		settings.setVistaMoneyDirectApiUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VISTA_MONEY_DIRECT_API_URL));
		settings.setVistaMoneyPaylinkUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VISTA_MONEY_PAYLINK_URL));
		settings.setVistaMoneyPublicKeyFilePath(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VISTA_MONEY_PUBLIC_KEY_FILE_PATH));
		settings.setAllowOnlyDigitsForPostCode(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ALLOW_ONLY_DIGITS_FOR_POST_CODE));
		settings.setAllowOnlyDigitsForPhoneNumbers(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ALLOW_ONLY_DIGITS_FOR_PHONE_NUMBERS));
		settings.setEnablePhonePrefixes(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_PHONE_PREFIXES));
		settings.setMandatoryPhonePrefix(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANDATORY_PHONE_PREFIX));
		settings.setPhoneNumbersMaxLength(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.PHONE_NUMBERS_MAX_LENGTH));
		settings.setVesselOwnerInfoShowCards(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.VESSEL_OWNER_INFO_SHOW_CARDS));
		settings.setVesselOwnerInfoShowCoowners(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.VESSEL_OWNER_INFO_SHOW_COOWNERS));
		settings.setOwnerInfoShowCards(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_CARDS));
		settings.setOwnerInfoShowAccesses(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_ACCESSES));
		settings.setCharterBookingOfferTemplate(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.CHARTER_BOOKING_OFFER_TEMPLATE));
		settings.setCharterBookingOfferPrepaymentShare(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.CHARTER_BOOKING_OFFER_PREPAYMENT_SHARE));
		settings.setPaymentSystemDefaultPaymentType(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.PAYMENT_SYSTEM_DEFAULT_PAYMENT_TYPE));
		settings.setContractReservationColor(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CONTRACT_RESERVATION_COLOR));
		settings.setContractReservationNotOnContractBerthColor(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CONTRACT_RESERVATION_NOT_ON_CONTRACT_BERTH_COLOR));
		settings.setMarinaSvgSearchZoomScale(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.MARINA_SVG_SEARCH_ZOOM_SCALE));
		settings.setOwnerDuplicatedHriCodeCheck(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_DUPLICATED_HRI_CODE_CHECK));
		settings.setOwnerDuplicatedIdDocNumCheck(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_DUPLICATED_ID_DOC_NUM_CHECK));
		settings.setCreateCreditAfterContractCancellation(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CREATE_CREDIT_AFTER_CONTRACT_CANCELLATION));
		settings.setWarehouseMandatoryPurchasePrice(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WAREHOUSE_MANDATORY_PURCHASE_PRICE));
		settings.setExcludeContractsOnFreeBerthSearch(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.EXCLUDE_CONTRACTS_ON_FREE_BERTH_SEARCH));
		settings.setIncludeBoatsNotOnContractBerthOnFreeBerthSearch(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INCLUDE_BOATS_NOT_ON_CONTRACT_BERTH_ON_FREE_BERTH_SEARCH));
		settings.setMandatoryProfitCenterForQuotes(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANDATORY_PROFIT_CENTER_FOR_QUOTES));
		settings.setMandatoryProfitCenterForWorkOrders(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANDATORY_PROFIT_CENTER_FOR_WORK_ORDERS));
		settings.setPrioritizeOwnerHriCode(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PRIORITIZE_OWNER_HRI_CODE));
		settings.setShowPrintDialogInsteadOfPrintingOnMobile(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_PRINT_DIALOG_INSTEAD_OF_PRINTING_ON_MOBILE));
		// Read from section SALDAKONTI and saved by the minorAdjustmentsMaxAmount case with the
		// matching section-aware updateSetting. minorAdjustmentsAutoGeneration on the next line
		// uses the plain accessor and has no section.
		settings.setMinorAdjustmentsMaxAmount(getEjbProxy().getSettings().getMarinaBigDecimalSetting(getMarinaProxy(), SNastavitveSekcija.SALDAKONTI, SNastavitveNaziv.MINOR_ADJUSTMENTS_MAX_AMOUNT, false));
		settings.setMinorAdjustmentsAutoGeneration(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MINOR_ADJUSTMENTS_AUTO_GENERATION));
		settings.setShowOnlyOccupiedMetersOnGraphicalView(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_ONLY_OCCUPIED_METERS_ON_GRAPHICAL_VIEW));
		settings.setMobilePrinterBrand(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.MOBILE_PRINTER_BRAND));
		// The four service filters live in section DLGSTO and are read as Longs. Each has its own
		// save case that passes the same section.
		settings.setServiceFilterRegular(getEjbProxy().getSettings().getMarinaLongSetting(SNastavitveSekcija.DLGSTO, SNastavitveNaziv.SERVICE_FILTER_REGULAR, false));
		settings.setServiceFilterWorkOrder(getEjbProxy().getSettings().getMarinaLongSetting(SNastavitveSekcija.DLGSTO, SNastavitveNaziv.SERVICE_FILTER_WORK_ORDER, false));
		settings.setServiceFilterContract(getEjbProxy().getSettings().getMarinaLongSetting(SNastavitveSekcija.DLGSTO, SNastavitveNaziv.SERVICE_FILTER_CONTRACT, false));
		settings.setServiceFilterCharter(getEjbProxy().getSettings().getMarinaLongSetting(SNastavitveSekcija.DLGSTO, SNastavitveNaziv.SERVICE_FILTER_CHARTER, false));
		settings.setNavDataExchange(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.NAV_DATA_EXCHANGE));
		settings.setDalboraApp(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DALBORA_APP));
		// The default supplier and the default issue customer come from section SKLADISCE, and
		// their save cases pass that section too.
		settings.setDefaultSupplier(getEjbProxy().getSettings().getMarinaLongSetting(SNastavitveSekcija.SKLADISCE, SNastavitveNaziv.DEFAULT_SUPPLIER, false));
		settings.setDefaultIssueCustomer(getEjbProxy().getSettings().getMarinaLongSetting(SNastavitveSekcija.SKLADISCE, SNastavitveNaziv.DEFAULT_ISSUE_CUSTOMER, false));
		settings.setAutoFinishWarehouseDocument(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTO_FINISH_WAREHOUSE_DOCUMENT));
		settings.setDisableServicesCreationFromInactiveSamples(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DISABLE_SERVICES_CREATION_FROM_INACTIVE_SAMPLES));
		settings.setIncludeContractsInOneReservationPerBerthCheck(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INCLUDE_CONTRACTS_IN_ONE_RESERVATION_PER_BERTH_CHECK));
		settings.setOneContractPerBerthInDateRangeCheck(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ONE_CONTRACT_PER_BERTH_IN_DATE_RANGE_CHECK));
		settings.setTimesheetManagementModule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.TIMESHEET_MANAGEMENT_MODULE));
		settings.setWorkerTimesheetTimeFrom(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.WORKER_TIMESHEET_TIME_FROM));
		settings.setWorkerTimesheetTimeTo(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.WORKER_TIMESHEET_TIME_TO));
		settings.setWorkerTimesheetTimeUnit(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.WORKER_TIMESHEET_TIME_UNIT));
		settings.setWorkerTaskMandatoryPlannedHours(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WORKER_TASK_MANDATORY_PLANNED_HOURS));
		settings.setWorkerTaskOverlappingAllowed(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WORKER_TASK_OVERLAPPING_ALLOWED));
		settings.setWorkerTaskNameBuildInstruction(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.WORKER_TASK_NAME_BUILD_INSTRUCTION));
		settings.setInternalWorkOrderCounter(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.INTERNAL_WORK_ORDER_COUNTER));
		settings.setAssetWorkOrderCounter(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.ASSET_WORK_ORDER_COUNTER));
		settings.setScEventsModule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SC_EVENTS_MODULE));
		settings.setCharterTimeOffsetForTodayOrders(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.CHARTER_TIME_OFFSET_FOR_TODAY_ORDERS));
		settings.setCharterOffsetInDaysFromToday(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.CHARTER_OFFSET_IN_DAYS_FROM_TODAY));
		settings.setOwnerLastContactDateFromNotes(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_NOTES));
		settings.setOwnerLastContactDateFromActivities(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_ACTIVITIES));
		settings.setOwnerLastContactDateFromEmails(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_EMAILS));
		settings.setOwnerLastContactDateFromSms(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_SMS));
		settings.setCraneBoatSearchColor(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CRANE_BOAT_SEARCH_COLOR));
		settings.setFixedMargin(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.FIXED_MARGIN));
		settings.setUseDistributedCacheForMemoryData(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_DISTRIBUTED_CACHE_FOR_MEMORY_DATA));
		settings.setEnableContractUpgradeDowngrade(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CONTRACT_UPGRADE_DOWNGRADE));
		settings.setEnableContinuousNumberingForDocuments(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CONTINUOUS_NUMBERING_FOR_DOCUMENTS));
		settings.setSvgZoomSensitivity(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.SVG_ZOOM_SENSITIVITY));
		settings.setFbModule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_MODULE));
		settings.setFbWorkTimeFrom(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.FB_WORK_TIME_FROM));
		settings.setFbWorkTimeTo(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.FB_WORK_TIME_TO));
		settings.setFbTimeUnit(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.FB_TIME_UNIT));
		settings.setFbDefaultTimeSlot(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.FB_DEFAULT_TIME_SLOT));
		settings.setFbReservationNameBuildInstruction(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.FB_RESERVATION_NAME_BUILD_INSTRUCTION));
		settings.setFbOrderNumberCounter(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.FB_ORDER_NUMBER_COUNTER));
		settings.setRcbMerchantId(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.RCB_MERCHANT_ID));
		settings.setRcbMerchantPassword(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.RCB_MERCHANT_PASSWORD));
		settings.setRcbDirectApiUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.RCB_DIRECT_API_URL));
		settings.setSubleaseModule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SUBLEASE_MODULE));
		settings.setOfferPrepaymentShare(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.OFFER_PREPAYMENT_SHARE));
		settings.setInvoiceRounding(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.INVOICE_ROUNDING));
		settings.setProgramType(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.PROGRAM_TYPE));
		settings.setFiscalSoftwareCode(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.FISCALIZATION_SOFTWARE_CODE));
		settings.setYachtClubModule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE));
		settings.setInvoiceGeneratorMinInvoiceAmount(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.INVOICE_GENERATOR_MIN_INVOICE_AMOUNT));
		settings.setPaymentSystemTransactionFee(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.PAYMENT_SYSTEM_TRANSACTION_FEE));
		settings.setSurchargeAppliedByPaymentSystem(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SURCHARGE_APPLIED_BY_PAYMENT_SYSTEM));
		settings.setMarinaLocationSelectionAfterLogin(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MARINA_LOCATION_SELECTION_AFTER_LOGIN));
		settings.setUseActiveOwnersSearch(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_ACTIVE_OWNERS_SEARCH));
		settings.setUseActiveBoatsSearch(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_ACTIVE_BOATS_SEARCH));
		settings.setAutomaticTemporaryExitExecution(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTOMATIC_TEMPORARY_EXIT_EXECUTION));
		settings.setAutomaticFinalDepartureExecution(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTOMATIC_FINAL_DEPARTURE_EXECUTION));
		settings.setDefaultServiceCompletion(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.DEFAULT_SERVICE_COMPLETION));
		settings.setRememberWebUser(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.REMEMBER_WEB_USER));
		settings.setUseSimplifiedBankFeed(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_SIMPLIFIED_BANK_FEED));
		settings.setAccessControlModule(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ACCESS_CONTROL_MODULE));
		settings.setTimeBetweenDailyExitReturn(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.TIME_BETWEEN_DAILY_EXIT_RETURN));
		settings.setCancellationFeeServiceGroup(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CANCELLATION_FEE_SERVICE_GROUP));
		settings.setReservationCancellationOption(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.RESERVATION_CANCELLATION_OPTION));
		settings.setEnableLoyalty(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.LOYALTY));
		settings.setDuplicatesManagementActiveOwners(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DUPLICATES_MANAGEMENT_ACTIVE_OWNERS));
		// Both closing dates are read as dates from section KNJIZENJE. The taxPeriodDate and
		// bookkeepingPeriodDate cases save back to that section under ZAKLJUCEKDDV and
		// ZAKLJUCEK_KNJIZENJE.
		settings.setTaxPeriodDate(getEjbProxy().getSettings().getMarinaDateSetting(getMarinaProxy(), SNastavitveSekcija.KNJIZENJE, SNastavitveNaziv.ZAKLJUCEKDDV, false));
		settings.setBookkeepingPeriodDate(getEjbProxy().getSettings().getMarinaDateSetting(getMarinaProxy(), SNastavitveSekcija.KNJIZENJE, SNastavitveNaziv.ZAKLJUCEK_KNJIZENJE, false));
		settings.setAutoWarehouseCloseDate(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.AUTO_WAREHOUSE_CLOSE_DATE));
		settings.setAutoWarehouseCloseTime(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.AUTO_WAREHOUSE_CLOSE_TIME));
		settings.setAutoBookkeepingDate(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.AUTO_BOOKEEPING_DATE));
		settings.setAutoBookkeepingTime(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.AUTO_BOOKEEPING_TIME));
		settings.setAddTimesToDefaultBoatMovementDates(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ADD_TIMES_TO_DEFAULT_BOAT_MOVEMENT_DATES));
		settings.setInterfaceServices(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INTERFACE_SERVICES));
		settings.setAutomaticOnlinePaymentTransactionCheck(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTOMATIC_ONLINE_PAYMENT_TRANSACTION_CHECK));
		settings.setOwnerInfoShowParentCustomers(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_PARENT_CUSTOMERS));
		settings.setGsmNumberFrom(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.GSM_NUMBER_FROM));
		settings.setRefreshAttachmentAtBoatOpen(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.REFRESH_ATTACHMENT_AT_BOAT_OPEN));
		settings.setFreewayAvsCheck(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FREEWAY_AVS_CHECK));
		settings.setQualtricsSurveyManagement(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.QUALTRICS_SURVEY_MANAGEMENT));
		settings.setOwnerWebSettingsActiveOnStartMembership(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_WEB_SETTINGS_ACTIVE_ON_START_MEMBERSHIP));
		settings.setOwnerWebSettingsInactiveOnDeparture(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_WEB_SETTINS_INACTIVE_ON_DEPARTURE));
		settings.setMyPureCloudAuthServerUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.MY_PURE_CLOUD_AUTH_SERVER_URL));
		settings.setMyPureCloudAppServerUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.MY_PURE_CLOUD_APP_SERVER_URL));
		settings.setMyPureCloudApiUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.MY_PURE_CLOUD_API_URL));
		settings.setMyPureCloudClientId(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.MY_PURE_CLOUD_CLIENT_ID));
		settings.setMyPureCloudClientSecret(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.MY_PURE_CLOUD_CLIENT_SECRET));
		settings.setCalculateReservationDateTo(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CALCULATE_RESERVATION_DATE_TO));
		settings.setContractBlockOut(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_BLOCK_OUT));
		settings.setIntegritiApplicationServerUrlAddress(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.INTEGRITI_APPLICATION_SERVER_URL_ADDRESS));
		settings.setIntegritiApiUsername(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.INTEGRITI_API_USERNAME));
		settings.setIntegritiApiPassword(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.INTEGRITI_API_PASSWORD));
		settings.setClickatellApiUsername(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CLICKATELL_API_USERNAME));
		settings.setClickatellApiPassword(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CLICKATELL_API_PASSWORD));
		settings.setClickatellApiId(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CLICKATELL_API_ID));
		settings.setClickatellUseOldApi(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CLICKATELL_USE_OLD_API));
		settings.setOwnerInfoShowVouchers(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_VOUCHERS));
		settings.setOwnerInfoShowContacts(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_INFO_SHOW_CONTACTS));
		settings.setOnlineSapDataExchange(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ONLINE_SAP_DATA_EXCHANGE));
		settings.setShowCompletedCranePlans(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_COMPLETED_CRANE_PLANS));
		settings.setCaptureFundsForReservationPayments(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CAPTURE_FUNDS_FOR_RESERVATION_PAYMENTS));
		settings.setCreateInvoiceOnReservationPayment(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CREATE_INVOICE_ON_RESERVATION_PAYMENT));
		settings.setSaldkontDateToOffset(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.SALDKONT_DATE_TO_OFFSET));
		settings.setEnableCcDataInputBeforeContractSignature(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CC_DATA_INPUT_BEFORE_CONTRACT_SIGNATURE));
		settings.setShowNewReleases(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_NEW_RELEASES));
		settings.setShowInfoOnLongOperationComplete(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_INFO_ON_LONG_OPERATION_COMPLETE));
		settings.setDefaultAccessCardType(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.DEFAULT_ACCESS_CARD_TYPE));
		settings.setOnlineBookingCustomerType(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.ONLINE_BOOKING_CUSTOMER_TYPE));
		// One of the few date values read with the plain date accessor. Its change case passes the
		// date object on unchanged.
		settings.setOnlineBookingMaxDateTo(getEjbProxy().getSettings().getMarinaMarinaDateSetting(SNastavitveNaziv.ONLINE_BOOKING_MAX_DATE_TO));
		settings.setOnlineBookingMaxDuration(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.ONLINE_BOOKING_MAX_DURATION));
		settings.setEnableMeterStateInputOnQuickDockWalk(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_METER_STATE_INPUT_ON_QUICK_DOCK_WALK));
		settings.setDefaultContractStatus(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_CONTRACT_STATUS));
		settings.setOwnerDefaultEmailStatus(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.OWNER_DEFAULT_EMAIL_STATUS));
		settings.setPaymentTransactionExcludeDesc(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.PAYMENT_TRANSACTION_EXCLUDE_DESC));
		settings.setWorkOrderEnableBerthReservationInsertion(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WORK_ORDER_ENABLE_BERTH_RESERVATION_INSERTION));
		settings.setConfirmQuoteWhenSigned(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONFIRM_QUOTE_WHEN_SIGNED));
		settings.setConfirmLiftScheduleOnOfferConfirmation(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONFIRM_LIFT_SCHEDULE_ON_OFFER_CONFIRMATION));
		settings.setConfirmBerthReservationOnOfferConfirmation(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONFIRM_BERTH_RESERVATION_ON_OFFER_CONFIRMATION));
		settings.setPriceLists(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PRICE_LISTS));
		settings.setApcopayBuildTokenUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.APCOPAY_BUILD_TOKEN_URL));
		settings.setApcopayActionUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.APCOPAY_ACTION_URL));
		settings.setApcopayMerchantId(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.APCOPAY_MERCHANT_ID));
		settings.setApcopayMerchantPassword(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.APCOPAY_MERCHANT_PASSWORD));
		settings.setApcopayProfileId(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.APCOPAY_PROFILE_ID));
		settings.setContractPrepaymentShare(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.CONTRACT_PREPAYMENT_SHARE));
		settings.setCreateInvoiceAfterContractSignature(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CREATE_INVOICE_AFTER_CONTRACT_SIGNATURE));
		settings.setCharterBoatNameBuildInstruction(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CHARTER_BOAT_NAME_BUILD_INSTRUCTION));
		settings.setCharterAdditionalServices(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CHARTER_ADDITIONAL_SERVICES));
		settings.setEnableSignatureForCharterBooking(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_SIGNATURE_FOR_CHARTER_BOOKING));
		settings.setCreateReportAfterCharterBooking(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CREATE_REPORT_AFTER_CHARTER_BOOKING));
		settings.setCreateInvoiceAfterCharterBooking(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CREATE_INVOICE_AFTER_CHARTER_BOOKING));
		settings.setAutomaticInvOnlyByOwner(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTOMATIC_INVOICE_ONLY_BY_OWNER));
		settings.setAttachmentStateAutoPush(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ATTACHMENT_STATE_AUTO_PUSH));
		settings.setFobCardReader(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FOB_CARD_READER));
		settings.setCharterIncomeTransferService(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CHARTER_INCOME_TRANSFER_SERVICE));
		settings.setContractNotInMarinaReservationColor(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CONTRACT_NOT_IN_MARINA_RESERVATION_COLOR));
		settings.setPreventClosingStatementsOnDifferentLocations(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PREVENT_CLOSING_STATEMENTS_ON_DIFFERENT_LOCATIONS));
		settings.setGenerateDepositWhenFullyPaid(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.GENERATE_DEPOSIT_WHEN_FULLY_PAID));
		settings.setFbTipService(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.FB_TIP_SERVICE));
		settings.setCheckOwnerCountryForPhonePrefixes(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CHECK_OWNER_COUNTRY_FOR_PHONE_PREFIXES));
		settings.setProformaButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PROFORMA_BUTTON_VISIBLE));
		settings.setShowWorkOrdersInServices(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_WORK_ORDERS_IN_SERVICES));
		settings.setOwnerBalanceOppositeSign(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_BALANCE_OPPOSITE_SIGN));
		settings.setEnableSubusers(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_SUBUSERS));
		settings.setPartialPaymentCloseApplyAmount(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PARTIAL_PAYMENT_CLOSE_APPLY_AMOUNT));
		settings.setShowWorkersOnWorkOrderForm(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_WORKERS_ON_WORK_ORDER_FORM));
		settings.setDefaultWorkerService(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.DEFAULT_WORKER_SERVICE));
		settings.setUseShowSortForBerthsOnDockwalk(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_SHOW_SORT_FOR_BERTHS_ON_DOCKWALK));
		settings.setCraneFileGroup(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.CRANE_FILE_GROUP));
		settings.setCrnCodeInstruction(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CRN_CODE_INSTRUCTION));
		settings.setSendEmailForReservationOffer(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SEND_EMAIL_FOR_RESERVATION_OFFER));
		settings.setInsertNetoPrices(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INSERT_NETO_PRICES));
		settings.setShowOptionsOnQuickCranePlanCreation(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_OPTIONS_ON_QUICK_CRANE_PLAN_CREATION));
		// Two copy counts, read as Integers. They are saved by the racunKopij and racunBKopij
		// cases, and the related flag is stored under PRINT_DEFAULT_INVOICE_WHEN_MULTICOPIES.
		settings.setRacunKopij(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.RACUN_KOPIJ));
		settings.setRacunBKopij(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.RACUN_B_KOPIJ));
		settings.setDefaultRacunPriVecKopijah(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PRINT_DEFAULT_INVOICE_WHEN_MULTICOPIES));
		settings.setWorkerTaskDefaultPlannedHours(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.WORKER_TASK_DEFAULT_PLANNED_HOURS));
		settings.setEnableCraneDateTo(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CRANE_DATE_TO));
		settings.setVivaWalletApiUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VIVA_WALLET_API_URL));
		settings.setVivaWalletPaymentUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VIVA_WALLET_PAYMENT_URL));
		settings.setVivaWalletAuthServerUrl(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VIVA_WALLET_AUTH_SERVER_URL));
		settings.setVivaWalletPaymentSourceCode(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VIVA_WALLET_PAYMENT_SOURCE_CODE));
		settings.setVivaWalletClientId(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VIVA_WALLET_CLIENT_ID));
		settings.setVivaWalletClientSecret(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.VIVA_WALLET_CLIENT_SECRET));
		settings.setPurchaseOrders(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PURCHASE_ORDERS));
		settings.setCharterContractCounter(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CHARTER_CONTRACT_COUNTER));
		settings.setCrmQueryExcludeOwnerSubtypes(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_EXCLUDE_OWNER_SUBTYPES));
		settings.setWastageCustomer(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.WASTAGE_CUSTOMER));
		settings.setEmailSmtpConnectionTimeout(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.EMAIL_SMTP_CONNECTION_TIMEOUT));
		settings.setEmailSmtpReadTimeout(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.EMAIL_SMTP_READ_TIMEOUT));
		settings.setEmailSmtpWriteTimeout(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.EMAIL_SMTP_WRITE_TIMEOUT));
		settings.setCranePreventLaunchIfBoatNotPresent(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_PREVENT_LAUNCH_IF_BOAT_NOT_PRESENT));
		settings.setShowMarkExported(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_MARK_EXPORTED));
		settings.setFreewayAllowInternationalAddresses(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FREEWAY_ALLOW_INTERNATIONAL_ADDRESSES));
		settings.setCrmQueryFilterEnquiryBoatLength(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_BOAT_LENGTH));
		settings.setCrmQueryFilterBoatType(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_TYPE));
		settings.setCurrencyTransitionDateFrom(getEjbProxy().getSettings().getMarinaMarinaDateSetting(SNastavitveNaziv.CURRENCY_TRANSITION_DATE_FROM));
		settings.setCurrencyTransitionDateTo(getEjbProxy().getSettings().getMarinaMarinaDateSetting(SNastavitveNaziv.CURRENCY_TRANSITION_DATE_TO));
		settings.setCurrencyTransitionRate(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.CURRENCY_TRANSITION_RATE));
		settings.setEnableTransferIncome(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_TRANSFER_INCOME));
		settings.setMaintenanceDefaultWorkerFilter(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MAINTENANCE_DEFAULT_WORKER_FILTER));
		settings.setOneReservationPerBoatInDateRangeCheck(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ONE_RESERVATION_PER_BOAT_IN_DATE_RANGE_CHECK));
		settings.setUseEmailTemplateForExistingSoaDocumentSend(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_EMAIL_TEMPLATE_FOR_EXISTING_SOA_DOCUMENT_SEND));
		settings.setContractExtensionEnableLocationSelection(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_ENABLE_LOCATION_SELECTION));
		settings.setContractExtensionCreateNewContract(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_CREATE_NEW_CONTRACT));
		settings.setContractExtensionCreateOnlyQuote(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_CREATE_CREATE_ONLY_QUOTE));
		settings.setContractExtensionSampleStartDateFromNewContract(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_SAMPLE_START_DATE_FROM_NEW_CONTRACT));
		settings.setContractExtensionSampleEndDateFromNewContract(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_SAMPLE_END_DATE_FROM_NEW_CONTRACT));
		settings.setContractExtensionStartDateIsSameAsOldEndDate(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_START_DATE_IS_SAME_AS_OLD_END_DATE));
		settings.setContractExtensionKeepManualPricesFromOldContract(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_EXTENSION_KEEP_MANUAL_PRICES_FROM_OLD_CONTRACT));
		settings.setCreateServicesAfterContractSignature(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CREATE_SERVICES_AFTER_CONTRACT_SIGNATURE));
		settings.setWarehouseManagement(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.WAREHOUSE_MANAGEMENT));
		settings.setFbShowAllOrdersRegardlessOfArea(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_SHOW_ALL_ORDERS_REGARDLESS_OF_AREA));
		settings.setFbUseRegisterFromLocation(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_USE_REGISTER_FROM_LOCATION));
		settings.setRegisterFloatAmount(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.REGISTER_FLOAT_AMOUNT));
		settings.setShowPaymentFormForRegisterInvoiceAutomatically(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_PAYMENT_FORM_FOR_REGISTER_INVOICE_AUTOMATICALLY));
		settings.setQuestionnaireShowCheckboxLabelInSeparateRow(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.QUESTIONNAIRE_SHOW_CHECKBOX_LABEL_IN_SEPARATE_ROW));
		settings.setEmailImapHost(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_IMAP_HOST));
		settings.setEmailImapPort(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.EMAIL_IMAP_PORT));
		settings.setEmailImapUsername(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_IMAP_USERNAME));
		settings.setEmailImapPassword(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_IMAP_PASSWORD));
		settings.setEmailImapSecurity(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_IMAP_SECURITY));
		settings.setEmailImapConnectionTimeout(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.EMAIL_IMAP_CONNECTION_TIMEOUT));
		settings.setEmailImapReadTimeout(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.EMAIL_IMAP_READ_TIMEOUT));
		settings.setEmailImapWriteTimeout(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.EMAIL_IMAP_WRITE_TIMEOUT));
		settings.setEmailImapAuthMethod(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_IMAP_AUTH_METHOD));
		settings.setEmailImapApplicationId(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.EMAIL_IMAP_APPLICATION_ID));
		settings.setUseImapForEmailRead(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_IMAP_FOR_EMAIL_READ));
		settings.setEmailSmtpAuthMethod(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_SMTP_AUTH_METHOD));
		settings.setEmailSmtpApplicationId(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.EMAIL_SMTP_APPLICATION_ID));
		settings.setCalculateBerthIncome(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CALCULATE_BERTH_INCOME));
		settings.setBerthIncomeDays(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.BERTH_INCOME_DAYS));
		// Read with the Integer accessor even though the name reads like a flag. The
		// berthIncomeCalculateAllDays case passes the same Integer back, as does the per-night
		// setting on the next line.
		settings.setBerthIncomeCalculateAllDays(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.BERTH_INCOME_CALCULATE_ALL_DAYS));
		settings.setBerthIncomeCalculatePerNight(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.BERTH_INCOME_CALCULATE_PER_NIGHT));
		settings.setEnableStatisticsIncome(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_STATISTICS_INCOME));
		settings.setCalculateStatisticsIncomeOnline(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CALCULATE_STATISTICS_INCOME_ONLINE));
		settings.setBerthIncomeBerthFromService(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.BERTH_INCOME_BERTH_FROM_SERVICE));
		settings.setCrmQueryFilterExcludeUnsubscribed(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_EXCLUDE_UNSUBSCRIBED));
		settings.setFreewayUpdateOwnerAddressData(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FREEWAY_UPDATE_OWNER_ADDRESS_DATA));
		settings.setDefaultShowOnlyAvailableBerthsForReservations(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DEFAULT_SHOW_ONLY_AVAILABLE_BERTHS_FOR_RESERVATIONS));
		settings.setDockWalkBoatOptionShowBoatPhoto(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_SHOW_BOAT_PHOTO));
		settings.setDockWalkBoatOptionShowOwnerPhoto(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_SHOW_OWNER_PHOTO));
		settings.setCraneShowNonWorkTimes(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRANE_SHOW_NON_WORK_TIMES));
		// No checks run in this method. Whatever each accessor returns, null included, is stored
		// in SettingsData as it is.
		return settings;
	}

	/*
	 * Builds the map of data sources used by the settings form fields, keyed by field name.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Read once and reused for both the incoming and the outgoing e-mail locale fields.
		List<PropertyIDCaptionData> availableLocalesList = CommonUtils.getAvailableLocalesList();
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Query for the reservation service group template choice, restricted by
		// getServiceGroupTemplateFilterData to active templates.
		List<VServiceGroupTemplate> serviceGroupTemplateList = getProxy().getEjbProxy().getServiceTemplate().getServiceGroupTemplateFilterResultList(getMarinaProxy(), -1,
				-1, getServiceGroupTemplateFilterData(), null);
		// Fetched once. The full active list feeds charterBookingOfferTemplate, and a
		// RESERVATION-only copy feeds defaultOfferTemplateForReservation.
		List<WorkOrderTemplate> workOrderTemplateList = getEjbProxy().getWorkOrderTemplate().getAllActiveWorkOrderTemplates();
		// Only entries whose active column equals the YES key are kept, ordered by
		// applicationName. The list backs both the SMTP and the IMAP application ID choices.
		List<ExternalApplication> externalApplications = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(ExternalApplication.class, "active",
				YesNoKey.YES.engVal(), "applicationName");
		dataSourceMap.put("mobilePrinterBrand", new ListDataSource<>(MobilePrinterBrand.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("emailSmtpType", new ListDataSource<>(SmtpSecurityType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("emailSmtpAuthMethod", new ListDataSource<>(EmailAuthMethod.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("emailSmtpApplicationId", new ListDataSource<>(externalApplications, ExternalApplication.class));
		dataSourceMap.put("emailIngoingLocale", new ListDataSource<>(availableLocalesList, PropertyIDCaptionData.class));
		dataSourceMap.put("emailOutgoingLocale", new ListDataSource<>(availableLocalesList, PropertyIDCaptionData.class));
		dataSourceMap.put("shownLanguagesLocaleId", new ListDataSource<>(BaseLocaleID.getAvailableLanguagesInEnglish(), NameValueData.class));
		dataSourceMap.put("defaultBerthLocationForReservations", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, true),
				Nnobjekt.class));
		dataSourceMap.put("fiscalizationType", new ListDataSource<>(FiscalizationType.getAvailableTypes(), NameValueData.class));
		// Services filtered by the crane group code and ordered by opis. The same list instance is
		// shared by the lift and launch service pickers.
		final List<MNnstomar> craneServiceList = getProxy().getEjbProxy().getSifranti().getAllMNnstomarByNgrupa(NngrustoType.CRANE.getCode(), "opis", true);
		dataSourceMap.put("craneLiftService", new ListDataSource<>(craneServiceList, MNnstomar.class));
		dataSourceMap.put("craneLaunchService", new ListDataSource<>(craneServiceList, MNnstomar.class));
		dataSourceMap.put("dataToOpenAfterOwnerInsert", new ListDataSource<>(OwnerDataType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("measurementUnit", new ListDataSource<>(MeasurementUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("defaultReservationType", new ListDataSource<>(RezervacTipRezervac.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		// The tag lists build on each other by copying. boatOwnerNameTags holds the boat tags plus
		// the owner tags, and the reservation, assistance and crane lists copy it and then add
		// their own. Copying with new ArrayList keeps each addAll from changing the list it
		// started from: with boat tags [A] and owner tags [B], the reservation list ends as [A, B,
		// R] while boatNameTags stays [A].
		final List<NameValueData> boatNameTags = Plovila.PlovilaInstructionTag.getAvailableTypes();
		final List<NameValueData> boatOwnerNameTags = new ArrayList<>(boatNameTags);
		boatOwnerNameTags.addAll(Kupci.KupciInstructionTag.getAvailableTypes());
		final List<NameValueData> rezervacNameTags = new ArrayList<>(boatOwnerNameTags);
		rezervacNameTags.addAll(Rezervac.RezervacInstructionTag.getAvailableTypes());
		final List<NameValueData> assistanceNameTags = new ArrayList<>(boatOwnerNameTags);
		assistanceNameTags.addAll(Assistance.AssistanceInstructionTag.getAvailableTypes());
		final List<NameValueData> craneNameTags = new ArrayList<>(boatOwnerNameTags);
		craneNameTags.addAll(Najave.NajaveInstructionTag.getAvailableTypes());
		craneNameTags.addAll(MDeNa.MDeNaInstructionTag.getAvailableTypes());
		// Four instruction fields offer the same boatOwnerNameTags list. The charter boat field
		// gets boat tags only, the contact person field gets owner tags only, and the berth name
		// field gets berth tags only.
		dataSourceMap.put("svgBoatNameBuildInstructionTag", new ListDataSource<>(boatOwnerNameTags, NameValueData.class));
		dataSourceMap.put("reservationNameBuildInstructionTag", new ListDataSource<>(rezervacNameTags, NameValueData.class));
		dataSourceMap.put("dockwalkNameBuildInstructionTag", new ListDataSource<>(boatOwnerNameTags, NameValueData.class));
		dataSourceMap.put("serviceTitleBuildInstructionTag", new ListDataSource<>(boatOwnerNameTags, NameValueData.class));
		dataSourceMap.put("workOrderTitleBuildInstructionTag", new ListDataSource<>(boatOwnerNameTags, NameValueData.class));
		dataSourceMap.put("contactPersonBuildInstructionTag", new ListDataSource<>(Kupci.KupciInstructionTag.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("ownerAssistanceBuildInstructionTag", new ListDataSource<>(assistanceNameTags, NameValueData.class));
		dataSourceMap.put("berthNameBuildInstructionTag", new ListDataSource<>(Nnprivez.NnprivezInstructionTag.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("craneNameBuildInstructionTag", new ListDataSource<>(craneNameTags, NameValueData.class));
		dataSourceMap.put("charterBoatNameBuildInstructionTag", new ListDataSource<>(boatNameTags, NameValueData.class));
		// One ordered list of all services backs nine service pickers, so adding a service picker
		// needs no extra query.
		final List<MNnstomar> allServicesList = getEjbProxy().getSifranti().getAllEntries(MNnstomar.class, "opis", true);
		dataSourceMap.put("minimumFeeService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("defaultBerthService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("defaultYCService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("carParkService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("defaultDepartureCheckService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("charterAdditionalServiceSelection", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("charterIncomeTransferService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("fbTipService", new ListDataSource<>(allServicesList, MNnstomar.class));
		dataSourceMap.put("defaultWorkerService", new ListDataSource<>(allServicesList, MNnstomar.class));
		// The Nnstofilter entries back both file group fields and all four service filter fields.
		final List<Nnstofilter> serviceFilters = getProxy().getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, "opis", true);
		dataSourceMap.put("dockwalkFileGroup", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		dataSourceMap.put("craneFileGroup", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		dataSourceMap.put("serviceFilterRegular", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		dataSourceMap.put("serviceFilterWorkOrder", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		dataSourceMap.put("serviceFilterContract", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		dataSourceMap.put("serviceFilterCharter", new ListDataSource<>(serviceFilters, Nnstofilter.class));
		// Unlike the other entries, one ListDataSource instance, not just one list, is shared by
		// the four dimension-type fields.
		final ListDataSource<NameValueData> dimensionTypes = new ListDataSource<>(DimensionType.getAvailableTypes(), NameValueData.class);
		dataSourceMap.put("vesselLengthToleranceType", dimensionTypes);
		dataSourceMap.put("vesselWidthToleranceType", dimensionTypes);
		dataSourceMap.put("vesselDraughtToleranceType", dimensionTypes);
		dataSourceMap.put("vesselLengthOffsetFromBerthType", dimensionTypes);
		dataSourceMap.put("defaultVesselType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nntip.class, "opis", true), Nntip.class));
		dataSourceMap.put("announcementAutomaticWorkOrderCreationType", new ListDataSource<>(MDeNa.WorkOrderType.getAvailableTypes(getProxy().getLocale()),
				NameValueData.class));
		dataSourceMap.put("boatPlacingOnBerth", new ListDataSource<>(BoatGroupPlacingType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("emailPopSecurity", new ListDataSource<>(ConnectionSecurityType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("emailImapSecurity", new ListDataSource<>(ConnectionSecurityType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("emailImapAuthMethod", new ListDataSource<>(EmailAuthMethod.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("emailImapApplicationId", new ListDataSource<>(externalApplications, ExternalApplication.class));
		// Record types filtered by the RECEIVED and INVOICE codes. They are offered only for the
		// sublease owner's received invoice record type.
		List<Nknjizba> receivedInvoiceRecordTypes = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPl(SdkRnTipType.RECEIVED.getCode(),
				SdkRnPlType.INVOICE.getCode());
		dataSourceMap.put("subleaseOwnerReceivedInvoiceRecordType", new ListDataSource<>(receivedInvoiceRecordTypes, Nknjizba.class));
		// The profit centres are reused further down for defaultWorkOrderProfitCenter.
		final List<Nnpc> profitCenters = getProxy().getEjbProxy().getSifranti().getAllEntries(Nnpc.class, "opis", true);
		dataSourceMap.put("subleaseProfitCenter", new ListDataSource<>(profitCenters, Nnpc.class));
		dataSourceMap.put("subleaseInvoiceDate", new ListDataSource<>(BerthSublease.ReceivedInvoiceDate.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("subleaseAmountSplit", new ListDataSource<>(BerthSublease.AmountSplit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("craneTimeUnit", new ListDataSource<>(Najave.TimeUnit.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("gsmSystemType", new ListDataSource<>(GsmSystemType.getAvailableTypes(), NameValueData.class));
		// These are the payment systems whose IDs setPaymentSystemFieldsVisibility looks up by key
		// when the default system changes.
		dataSourceMap.put("defaultPaymentSystem", new ListDataSource<>(getEjbProxy().getPaymentSystem().getAvailablePaymentSystems(), NnpaymentSystem.class));
		dataSourceMap.put("defaultServiceGroupTemplateForReservation", new ListDataSource<>(serviceGroupTemplateList, VServiceGroupTemplate.class));
		dataSourceMap.put("defaultOfferTemplateForReservation", new ListDataSource<>(getWorkOrderTemplatesForReservation(workOrderTemplateList),
				WorkOrderTemplate.class));
		dataSourceMap.put("charterPlanningTimeUnit",
				new ListDataSource<>(Rezervacije.TimeUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("berthSubleaseCalculationType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(BerthSubleaseCalcType.class,
				"act", YesNoKey.YES.engVal(), "opis", true), BerthSubleaseCalcType.class));
		dataSourceMap.put("exportCustomers", new ListDataSource<>(ExportCustomerType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("subleaseTaxCodeForNonTaxPayer", new ListDataSource<>(getEjbProxy().getTax().getAllActiveTaxes(), SDavek.class));
		// nncardsList backs the owner-account and supplier payment types. The creditCards list
		// below keeps only entries whose money type, trimmed and upper-cased, equals the credit
		// card code, and it backs only the payment system default payment type.
		final List<Nncard> nncardsList = getEjbProxy().getSifranti().getAllEntries(Nncard.class, "opis", true);
		final List<Nncard> creditCards = nncardsList.stream()
				.filter(n -> StringUtils.areTrimmedUpperStrEql(n.getVrstaDenarja(), PlatniInstrumenti.MoneyType.CREDIT_CARD.getCode())).collect(Collectors.toList());
		dataSourceMap.put("defaultOwnerAccountPaymentType", new ListDataSource<>(nncardsList, Nncard.class));
		dataSourceMap.put("defaultSupplierPaymentType", new ListDataSource<>(nncardsList, Nncard.class));
		dataSourceMap.put("paymentSystemDefaultPaymentType", new ListDataSource<>(creditCards, Nncard.class));
		dataSourceMap.put("fastBoatCheckinReturnDay", new ListDataSource<>(DaysInWeek.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		final List<Nnvrskup> ownerTypes = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis");
		dataSourceMap.put("defaultOwnerTypeForCrmQuery", new ListDataSource<>(ownerTypes, Nnvrskup.class));
		dataSourceMap.put("defaultReservationsManagementSection", new ListDataSource<>(ReservationsManagementSectionType.getAvailableTypes(getProxy().getLocale()),
				NameValueData.class));
		// Issued payment record types serve compensationIssuedRecordType, and the received ones
		// fetched next serve the received counterpart.
		List<Nknjizba> issuedPaymentsRecordTypes = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPl(SdkRnTipType.ISSUED.getCode(), SdkRnPlType.PAYMENT.getCode());
		dataSourceMap.put("compensationIssuedRecordType", new ListDataSource<>(issuedPaymentsRecordTypes, Nknjizba.class));
		List<Nknjizba> receivedPaymentsRecordTypes = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPl(SdkRnTipType.RECEIVED.getCode(),
				SdkRnPlType.PAYMENT.getCode());
		dataSourceMap.put("compensationReceivedRecordType", new ListDataSource<>(receivedPaymentsRecordTypes, Nknjizba.class));
		dataSourceMap.put("ownerInfoDefaultScreen", new ListDataSource<>(Kupci.OwnerInfoDefaultScreen.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("spreadsheetDataExportType", new ListDataSource<>(SpreadsheetData.ExportType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("craneColorPriorityBuildInstructionTag", new ListDataSource<>(Najave.ColorPriority.getAvailableTypes(getMarinaProxy()),
				NameValueData.class));
		dataSourceMap.put("vesselInfoDefaultScreen", new ListDataSource<>(Plovila.VesselInfoDefaultScreen.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("paymentImportFormat", new ListDataSource<>(PaymentImportFormat.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		// Queried again with the same ISSUED and PAYMENT codes as issuedPaymentsRecordTypes, which
		// gives the payment import default a list of its own.
		List<Nknjizba> defaultPaymentImportRecordTypes = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPl(SdkRnTipType.ISSUED.getCode(),
				SdkRnPlType.PAYMENT.getCode());
		dataSourceMap.put("defaultPaymentImportTransactionType", new ListDataSource<>(defaultPaymentImportRecordTypes, Nknjizba.class));
		dataSourceMap.put("ownerAlarmSituationForColoring", new ListDataSource<>(Kupci.OwnerAlarmSituation.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("defaultWorkOrderProfitCenter", new ListDataSource<>(profitCenters, Nnpc.class));
		dataSourceMap.put("attachmentSystem", new ListDataSource<>(AttachmentSystemType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("accessControlSystem", new ListDataSource<>(AccessControlSystemType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("charterBookingOfferTemplate", new ListDataSource<>(workOrderTemplateList, WorkOrderTemplate.class));
		// Counter entries ordered by idkljuc back four counter fields: internal work orders, asset
		// work orders, charter contracts and the order number counter.
		final List<SKljuci> counters = getEjbProxy().getSifranti().getAllEntries(SKljuci.class, "idkljuc");
		dataSourceMap.put("internalWorkOrderCounter", new ListDataSource<>(counters, SKljuci.class));
		dataSourceMap.put("assetWorkOrderCounter", new ListDataSource<>(counters, SKljuci.class));
		dataSourceMap.put("charterContractCounter", new ListDataSource<>(counters, SKljuci.class));
		dataSourceMap.put("workerTimesheetTimeUnit", new ListDataSource<>(Delavci.TimeUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		// Appends four fixed tags to the list that getAvailableTypes returned, not to a copy. Each
		// NameValueData uses the tag code as both its name and its value.
		final List<NameValueData> workerTaskNameTypes = Delavci.WorkerTaskInstructionTag.getAvailableTypes();
		workerTaskNameTypes.add(new NameValueData(Plovila.PlovilaInstructionTag.BOAT_NAME.getCode(), Plovila.PlovilaInstructionTag.BOAT_NAME.getCode()));
		workerTaskNameTypes.add(new NameValueData(Asset.AssetInstructionTag.ASSET_NAME.getCode(), Asset.AssetInstructionTag.ASSET_NAME.getCode()));
		workerTaskNameTypes.add(new NameValueData(Checklist.ChecklistInstructionTag.CHECKLIST_NAME.getCode(), Checklist.ChecklistInstructionTag.CHECKLIST_NAME.getCode()));
		workerTaskNameTypes.add(new NameValueData(MDeNa.MDeNaInstructionTag.WORK_ORDER_NUMBER.getCode(), MDeNa.MDeNaInstructionTag.WORK_ORDER_NUMBER.getCode()));
		dataSourceMap.put("workerTaskNameBuildInstructionTag", new ListDataSource<>(workerTaskNameTypes, NameValueData.class));
		dataSourceMap.put("fbTimeUnit", new ListDataSource<>(FbReservation.TimeUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("fbReservationNameBuildInstructionTag", new ListDataSource<>(FbReservation.FbReservationInstructionTag.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("fbOrderNumberCounter", new ListDataSource<>(counters, SKljuci.class));
		dataSourceMap.put("invoiceRounding", new ListDataSource<>(RoundType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("defaultServiceCompletion", new ListDataSource<>(QuarterPercentageType.getAvailableTypes(), NameValueData.class));
		// Ordered by opis, with no active filter, unlike the card types and e-mail statuses below.
		final List<Nngrusto> serviceGroups = getEjbProxy().getSifranti().getAllEntries(Nngrusto.class, "opis");
		dataSourceMap.put("cancellationFeeServiceGroup", new ListDataSource<>(serviceGroups, Nngrusto.class));
		// Only the card types whose act column equals the YES key are offered.
		final List<NcardType> cardTypes = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NcardType.class, "act", YesNoKey.YES.engVal(), "opis");
		dataSourceMap.put("defaultAccessCardType", new ListDataSource<>(cardTypes, NcardType.class));
		dataSourceMap.put("onlineBookingCustomerType", new ListDataSource<>(Rezervac.OnlineBookingCustomerType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("defaultContractStatus", new ListDataSource<>(NnstatpogType.getAvailableOpenTypes(getMarinaProxy()), NameValueData.class));
		// Active e-mail statuses chosen by their akt column; the final false argument is passed as
		// given.
		dataSourceMap.put("ownerDefaultEmailStatus", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntries(NnemailStatus.class, "akt",
				YesNoKey.YES.engVal(), false), NnemailStatus.class));
		dataSourceMap.put("crnCodeInstruction", new ListDataSource<>(Kupci.CrnCodeType.getAvailableTypes(), NameValueData.class));
		// Most keys in this map match a case label in the change handler, which is how a selection
		// from one of these lists gets saved.
		return dataSourceMap;
	}

	/**
	 * Set in the constructor and used for every form read, enablement change and field update.
	 */
	private SettingsFormView view;
	/**
	 * The single SettingsData instance given to view.init. Change cases read their new values from
	 * it, and the tag helpers also write into it.
	 */
	private SettingsData settings;
	/**
	 * Set when the latest change event failed validation. Confirm keeps the window open in that
	 * case, as long as nothing was saved.
	 */
	private boolean hasAnyWarningOccured;
	/**
	 * Set to true once a valid change has passed through the switch. It is reset at the start of
	 * every change event, so it reflects only the most recent change; confirm reloads settings and
	 * reports success when it is true.
	 */
	private boolean hasAnyValueSuccessfullyChanged;
	
	/**
	 * Runs for every field change. Both flags are cleared first, and then input validity is
	 * checked; an invalid state shows a warning and saves nothing.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		hasAnyValueSuccessfullyChanged = false;
		hasAnyWarningOccured = false;
		// isInputValid takes no field argument, so the check covers the view as a whole, not just
		// the field named by the event.
		if(!view.isInputValid()) {
			hasAnyWarningOccured = true;
			view.showWarning(getProxy().getTranslation("INVALID_INPUT"));
		}else{
		// Saves the changed field to its setting, or hands it to a helper that needs extra handling
		switch (event.getPropertyID()) {
		// Saved under its name alone, with no section, even though its companion
		// minorAdjustmentsMaxAmount is stored in section SALDAKONTI.
		case "minorAdjustmentsAutoGeneration":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MINOR_ADJUSTMENTS_AUTO_GENERATION.getName(),
					settings.getMinorAdjustmentsAutoGeneration());
			break;
		// The choices come from Rezervac.OnlineBookingCustomerType in getDataSourceMap, and the
		// setting is read back with the generic string accessor.
		case "onlineBookingCustomerType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONLINE_BOOKING_CUSTOMER_TYPE.getName(),
					settings.getOnlineBookingCustomerType());
			break;
		// Also reached indirectly: the work order title tag helper appends a tag and posts a
		// change for this field, which lands here and saves the joined text.
		case "workOrderTitleBuildInstruction":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORK_ORDER_TITLE_BUILD_INSTRUCTION.getName(),
					settings.getWorkOrderTitleBuildInstruction());
			break;
		// The choices are RezervacTipRezervac types in the user's locale. The value is loaded
		// through a dedicated getter but saved by constant name.
		case "defaultReservationType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_RESERVATION_TYPE.getName(),
							settings.getDefaultReservationType());
			break;
		// Read with the BigDecimal accessor. It is one of four prepayment shares, alongside offer,
		// reservation offer and charter booking offer, each saved under its own name.
		case "contractPrepaymentShare":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_PREPAYMENT_SHARE.getName(),
					settings.getContractPrepaymentShare());
			break;
		// One of several invoice generator flags that are read with the generic boolean accessor
		// and saved one case each.
		case "invoiceGeneratorIncludeOpenWorkOrders":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_INCLUDE_OPEN_WORK_ORDERS.getName(),
					settings.getInvoiceGeneratorIncludeOpenWorkOrders());
			break;
		// This setting is tied to a section, so SKLADISCE is passed as well. The read in
		// loadSettings uses the same section, so both sides must name it.
		case "defaultIssueCustomer":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.SKLADISCE.getName(),
							SNastavitveNaziv.DEFAULT_ISSUE_CUSTOMER.getName(),
							settings.getDefaultIssueCustomer());
			break;
		// An Integer offset; the top offset has its own case, and the two are saved independently.
		case "mmWebLogoOffsetLeft":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MM_WEB_LOGO_OFFSET_LEFT.getName(),
					settings.getMmWebLogoOffsetLeft());
			break;
		// A single colour string, unlike the berth colour lists that loadSettings joins from
		// arrays.
		case "craneBoatSearchColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_BOAT_SEARCH_COLOR.getName(),
					settings.getCraneBoatSearchColor());
			break;
		// Loaded through the dedicated isPriceRecalculation getter but saved by constant name,
		// like the rest of this switch.
		case "priceRecalculation":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.PRICE_RECALCULATION.getName(),
							settings.getPriceRecalculation());
			break;
		// Besides direct edits, the charter service selection helper appends a service here,
		// separated by a comma, and posts a change that reaches this case.
		case "charterAdditionalServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_ADDITIONAL_SERVICES.getName(),
					settings.getCharterAdditionalServices());
			break;
		// Part of a gateway group that is shown only when the default payment system's description
		// contains the matching token. The case saves the value the same way whether the group is
		// shown or hidden.
		case "vivaWalletAuthServerUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_AUTH_SERVER_URL.getName(),
					settings.getVivaWalletAuthServerUrl());
			break;
		// A flag that is not tied to any gateway group, so it stays visible whatever default
		// payment system is chosen.
		case "surchargeAppliedByPaymentSystem":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SURCHARGE_APPLIED_BY_PAYMENT_SYSTEM.getName(),
					settings.getSurchargeAppliedByPaymentSystem());
			break;
		// Paired with the width limit and the proportionality flag; the three are saved
		// independently, and the presenter does not compare them.
		case "imageResizeHeightTo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.IMAGE_RESIZE_HEIGHT_TO.getName(),
							settings.getImageResizeHeightTo());
			break;
		// One of the CRM query filter flags. Each is read with the generic boolean accessor and
		// has its own case.
		case "crmQueryFilterLoyalty":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_LOYALTY.getName(),
					settings.getCrmQueryFilterLoyalty());
			break;
		// Delegates to a helper because the PCI handler also calls that helper after forcing the
		// checkbox on, which keeps the stored key in one place.
		case "userPassMandatoryUcLetter":
			doActionOnUserPassMandatoryUcLetterFieldChange();
			break;
		// Part of the POP group. Whether POP reading is used at all is a separate flag that the
		// POP/IMAP helpers keep exclusive with IMAP.
		case "emailPopPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_PASSWORD.getName(),
					settings.getEmailPopPassword());
			break;
		// The value was joined from an array into CSV text in loadSettings; this case passes the
		// edited text straight on, with no splitting here.
		case "subleaseBerthColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_BERTH_COLOR.getName(),
					settings.getSubleaseBerthColor());
			break;
		case "showOptionsOnQuickCranePlanCreation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_OPTIONS_ON_QUICK_CRANE_PLAN_CREATION.getName(),
					settings.getShowOptionsOnQuickCranePlanCreation());
			break;
		// Read as an Integer with the generic accessor.
		case "timeBetweenDailyExitReturn":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TIME_BETWEEN_DAILY_EXIT_RETURN.getName(),
					settings.getTimeBetweenDailyExitReturn());
			break;
		// Chosen from the shared list of all services ordered by opis.
		case "carParkService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CAR_PARK_SERVICE.getName(),
					settings.getCarParkService());
			break;
		// One of the contract extension flags, all read with the generic boolean accessor and
		// saved one case each.
		case "contractExtensionCreateNewContract":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_CREATE_NEW_CONTRACT.getName(),
					settings.getContractExtensionCreateNewContract());
			break;
		// Works together with oneReservationPerBerthInDateRangeCheck, but each flag is saved on
		// its own, and neither case changes the other flag.
		case "includeContractsInOneReservationPerBerthCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INCLUDE_CONTRACTS_IN_ONE_RESERVATION_PER_BERTH_CHECK.getName(),
					settings.getIncludeContractsInOneReservationPerBerthCheck());
			break;
		// Loaded through a dedicated getter and saved as entered; no format check runs in this
		// presenter beyond the view's isInputValid.
		case "marinaVerificationCode":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MARINA_VERIFICATION_CODE.getName(),
					settings.getMarinaVerificationCode());
			break;
		case "rezervacDatesFromCheckinCheckoutTimes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REZERVAC_DATES_FROM_CHECKIN_CHECKOUT_TIMES.getName(),
					settings.getRezervacDatesFromCheckinCheckoutTimes());
			break;
		// Chosen from the shared list of all services, the same one used for the default berth
		// service.
		case "defaultYCService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_YC_SERVICE.getName(),
					settings.getDefaultYCService());
			break;
		// The SMTP fields from here through emailSmtpUser are loaded with dedicated getters and
		// saved by constant name. The SMTP timeouts, auth method and application ID are read with
		// the generic accessors instead.
		case "emailSmtpAuth":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_AUTH.getName(),
							settings.getEmailSmtpAuth());
			break;
		case "emailSmtpHost":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_HOST.getName(),
							settings.getEmailSmtpHost());
			break;
		case "emailSmtpPass":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_PASS.getName(),
							settings.getEmailSmtpPass());
			break;
		// The port goes through a dedicated getter, while the connection, read and write timeouts
		// are generic Integer settings with their own cases.
		case "emailSmtpPort":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_PORT.getName(),
							settings.getEmailSmtpPort());
			break;
		// The choices come from SmtpSecurityType in getDataSourceMap.
		case "emailSmtpType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_TYPE.getName(),
							settings.getEmailSmtpType());
			break;
		case "emailSmtpUser":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_USER.getName(),
							settings.getEmailSmtpUser());
			break;
		// Works together with exportFileNameForPayments, which has its own case; neither case
		// checks the other.
		case "createExportFileOnPaymentCreation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_EXPORT_FILE_ON_PAYMENT_CREATION.getName(),
					settings.getCreateExportFileOnPaymentCreation());
			break;
		case "showLanguageSelectionForDocuments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_LANGUAGE_SELECTION_FOR_DOCUMENTS.getName(),
					settings.getShowLanguageSelectionForDocuments());
			break;
		// A gateway-specific flag read with the generic boolean accessor and saved even while its
		// gateway group is hidden.
		case "freewayUpdateOwnerAddressData":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_UPDATE_OWNER_ADDRESS_DATA.getName(),
					settings.getFreewayUpdateOwnerAddressData());
			break;
		case "defaultCoownerSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_COOWNER_SEARCH.getName(),
					settings.getDefaultCoownerSearch());
			break;
		case "rezervacOwnerLanguageEntry":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.REZERVAC_OWNER_LANGUAGE_ENTRY.getName(),
							settings.getRezervacOwnerLanguageEntry());
			break;
		// Saved on its own, like craneNonWorkTimeTo; the presenter does not compare the two ends
		// of the range.
		case "craneNonWorkTimeFrom":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_NON_WORK_TIME_FROM.getName(),
							settings.getCraneNonWorkTimeFrom());
			break;
		case "marinaStateShowOnlyPresentBoats":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MARINA_STATE_SHOW_ONLY_PRESENT_BOATS.getName(),
					settings.getMarinaStateShowOnlyPresentBoats());
			break;
		// Part of the access-control group that setSurveillanceFieldsVisibility shows only for one
		// access control system type. It is saved even while hidden.
		case "integritiApplicationServerUrlAddress":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INTEGRITI_APPLICATION_SERVER_URL_ADDRESS.getName(),
					settings.getIntegritiApplicationServerUrlAddress());
			break;
		// Chosen from the SKljuci counters list, which is shared with three other counter fields.
		case "internalWorkOrderCounter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INTERNAL_WORK_ORDER_COUNTER.getName(),
					settings.getInternalWorkOrderCounter());
			break;
		case "contractExtensionSampleStartDateFromNewContract":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_SAMPLE_START_DATE_FROM_NEW_CONTRACT.getName(),
					settings.getContractExtensionSampleStartDateFromNewContract());
			break;
		// The width counterpart of imageResizeHeightTo; each is stored separately.
		case "imageResizeWidthTo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.IMAGE_RESIZE_WIDTH_TO.getName(),
							settings.getImageResizeWidthTo());
			break;
		// A URL saved as entered. The ReadMiddleRatesEvent handler at the end triggers the import
		// action but does not pass any URL itself.
		case "exchangeRateImportUrlAddress":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EXCHANGE_RATE_IMPORT_URL_ADDRESS.getName(),
					settings.getExchangeRateImportUrlAddress());
			break;
		case "dockWalkBoatOptionDailyExitReturn":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_DAILY_EXIT_RETURN.getName(),
					settings.getDockWalkBoatOptionDailyExitReturn());
			break;
		// One of the "IfNull" defaults for berth and vessel dimensions. Each is loaded through a
		// dedicated getter and saved one case each.
		case "berthHeightIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.BERTH_HEIGHT_IF_NULL.getName(),
							settings.getBerthHeightIfNull());
			break;
		// Tied to section DLGSTO, which loadSettings also uses for this Long, so the section must
		// match on both sides.
		case "serviceFilterRegular":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.DLGSTO.getName(),
							SNastavitveNaziv.SERVICE_FILTER_REGULAR.getName(),
							settings.getServiceFilterRegular());
			break;
		// The choices come from SpreadsheetData.ExportType for the marina.
		case "spreadsheetDataExportType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SPREADSHEET_DATA_EXPORT_TYPE.getName(),
					settings.getSpreadsheetDataExportType());
			break;
		case "crmQueryFilterActiveStatus":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_ACTIVE_STATUS.getName(),
					settings.getCrmQueryFilterActiveStatus());
			break;
		// The choices are all Nnobjekt entries, loaded once in getDataSourceMap.
		case "defaultBerthLocationForReservations":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_BERTH_LOCATION_FOR_RESERVATIONS.getName(),
							settings.getDefaultBerthLocationForReservations());
			break;
		case "ownerBalanceOppositeSign":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_BALANCE_OPPOSITE_SIGN.getName(),
					settings.getOwnerBalanceOppositeSign());
			break;
		// The field ID and the constant differ in wording: EMAIL_POP_NUMBER_EMAILS_TO_READ.
		// Renaming either side breaks the link between the form and the stored key.
		case "emailPopNumberOfEmailsToRead":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_NUMBER_EMAILS_TO_READ.getName(),
					settings.getEmailPopNumberOfEmailsToRead());
			break;
		// One of four berth check settings: length, width, draught and weight. Each is read
		// through a dedicated getter and saved by its own case.
		case "berthCheckBoatByWeight":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CHECK_BOAT_BY_WEIGHT.getName(),
					settings.getBerthCheckBoatByWeight());
			break;
		// The target of the SVG boat name tag helper, which appends a tag and posts a change event
		// for this field.
		case "svgBoatNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_BOAT_NAME_BUILD_INSTRUCTION.getName(),
							settings.getSvgBoatNameBuildInstruction());
			break;
		case "automaticOnlinePaymentTransactionCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_ONLINE_PAYMENT_TRANSACTION_CHECK.getName(),
					settings.getAutomaticOnlinePaymentTransactionCheck());
			break;
		// A default length loaded through a dedicated getter. The width and height defaults have
		// their own cases.
		case "vesselLengthIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_LENGTH_IF_NULL.getName(),
							settings.getVesselLengthIfNull());
			break;
		case "ownerLastContactDateFromEmails":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_EMAILS.getName(),
					settings.getOwnerLastContactDateFromEmails());
			break;
		// Its choices are the one ListDataSource instance shared by all four dimension-type
		// fields.
		case "vesselDraughtToleranceType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_DRAUGHT_TOLERANCE_TYPE.getName(),
					settings.getVesselDraughtToleranceType());
			break;
		// Belongs to the minimum fee group; the service, the amount, the year division and the
		// services-to-check list are saved separately.
		case "minimumFeeServiceCommentBuild":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICE_COMMENT_BUILD.getName(),
							settings.getMinimumFeeServiceCommentBuild());
			break;
		case "freewayWsdlUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_WSDL_URL.getName(),
					settings.getFreewayWsdlUrl());
			break;
		// The choices come from BerthSublease.AmountSplit in the user's locale.
		case "subleaseAmountSplit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_AMOUNT_SPLIT.getName(),
					settings.getSubleaseAmountSplit());
			break;
		case "dockwalkSkipOwnerInsertOnReceive":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCKWALK_SKIP_OWNER_INSERT_ON_RECEIVE.getName(),
					settings.getDockwalkSkipOwnerInsertOnReceive());
			break;
		case "svgFontSizeMarinaLocations":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_FONT_SIZE_MARINA_LOCATIONS.getName(),
							settings.getSvgFontSizeMarinaLocations());
			break;
		// Not among the fields that PCI management locks or forces, so it stays editable and is
		// saved directly.
		case "userPassNonRepetitiveConsecutiveCharsCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_PASS_NON_REPETITIVE_CONSECUTIVE_CHARS_CHECK.getName(),
					settings.getUserPassNonRepetitiveConsecutiveCharsCheck());
			break;
		// A gateway credential read with the generic string accessor. Like the other gateway
		// fields, it is saved whether its group is visible or not.
		case "rcbMerchantPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RCB_MERCHANT_PASSWORD.getName(),
					settings.getRcbMerchantPassword());
			break;
		case "rcbMerchantId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RCB_MERCHANT_ID.getName(),
					settings.getRcbMerchantId());
			break;
		case "useShowSortForBerthsOnDockwalk":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_SHOW_SORT_FOR_BERTHS_ON_DOCKWALK.getName(),
					settings.getUseShowSortForBerthsOnDockwalk());
			break;
		// Tied to section DLGSTO, like the other three service filters.
		case "serviceFilterContract":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.DLGSTO.getName(),
							SNastavitveNaziv.SERVICE_FILTER_CONTRACT.getName(),
							settings.getServiceFilterContract());
			break;
		// The choices come from MobilePrinterBrand; the value is read back with the generic string
		// accessor.
		case "mobilePrinterBrand":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MOBILE_PRINTER_BRAND.getName(),
					settings.getMobilePrinterBrand());
			break;
		case "showRezervacOnReceiveAndDepartureOnSameDay":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_REZERVAC_ON_RECEIVE_AND_DEPARTURE_ON_SAME_DAY.getName(),
					settings.getShowRezervacOnReceiveAndDepartureOnSameDay());
			break;
		case "autoFinishWarehouseDocument":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_FINISH_WAREHOUSE_DOCUMENT.getName(),
					settings.getAutoFinishWarehouseDocument());
			break;
		case "svgPrintVerticalOffset":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_PRINT_VERTICAL_OFFSET.getName(),
					settings.getSvgPrintVerticalOffset());
			break;
		case "mmWebLogoOffsetTop":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MM_WEB_LOGO_OFFSET_TOP.getName(),
					settings.getMmWebLogoOffsetTop());
			break;
		// The choices come from OwnerDataType in the user's locale.
		case "dataToOpenAfterOwnerInsert":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DATA_TO_OPEN_AFTER_OWNER_INSERT.getName(),
							settings.getDataToOpenAfterOwnerInsert());
			break;
		// Stored under WEB_APP_USER_MAX_INACTIVE_INTERVAL, although loadSettings reads it through
		// getWebUserMaxInactiveInterval.
		case "webAppUserMaxInactiveInterval":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.WEB_APP_USER_MAX_INACTIVE_INTERVAL.getName(),
							settings.getWebAppUserMaxInactiveInterval());
			break;
		case "enableSubusers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_SUBUSERS.getName(),
					settings.getEnableSubusers());
			break;
		case "automaticBerthSubleaseUpdate":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.AUTOMATIC_BERTH_SUBLEASE_UPDATE.getName(),
							settings.getAutomaticBerthSubleaseUpdate());
			break;
		case "changeFirstLastNameAddress":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CHANGE_FIRST_LAST_NAME_ADDRESS.getName(),
							settings.getChangeFirstLastNameAddress());
			break;
		// The constant name differs from the field ID: DEFAULT_PAYMENT_IMPORT_RECORD. Keep both
		// sides in step when renaming.
		case "defaultPaymentImportTransactionType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_PAYMENT_IMPORT_RECORD.getName(),
							settings.getDefaultPaymentImportTransactionType());
			break;
		case "mandatoryOwnerSurname":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_OWNER_SURNAME.getName(),
					settings.getMandatoryOwnerSurname());
			break;
		// The target of the fb reservation name tag helper, which writes the view through
		// setTextFieldValueById and then posts a change for this field.
		case "fbReservationNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FB_RESERVATION_NAME_BUILD_INSTRUCTION.getName(),
							settings.getFbReservationNameBuildInstruction());
			break;
		case "proportionallyChangeSvgBerthMarkFontSize":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PROPORTIONALLY_CHANGE_SVG_BERTH_MARK_FONT_SIZE.getName(),
					settings.getProportionallyChangeSvgBerthMarkFontSize());
			break;
		// The target of the charter boat name tag helper; its tag list offers boat tags only.
		case "charterBoatNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CHARTER_BOAT_NAME_BUILD_INSTRUCTION.getName(),
							settings.getCharterBoatNameBuildInstruction());
			break;
		// Loaded through a dedicated getter and saved by name, as is its length counterpart
		// vesselLengthAppendOnStatCalc.
		case "vesselWidthAppendOnStatCalc":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_WIDTH_APPEND_ON_STAT_CALC.getName(),
							settings.getVesselWidthAppendOnStatCalc());
			break;
		// A BigDecimal share, saved independently of the reservation and charter booking offer
		// shares.
		case "offerPrepaymentShare":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OFFER_PREPAYMENT_SHARE.getName(),
					settings.getOfferPrepaymentShare());
			break;
		case "fastDockwalk":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FAST_DOCKWALK.getName(),
					settings.getFastDockwalk());
			break;
		case "mandatoryPhonePrefix":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_PHONE_PREFIX.getName(),
					settings.getMandatoryPhonePrefix());
			break;
		case "enableBarcodeScanForIssuesAndReceipts":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_BARCODE_SCAN_FOR_ISSUES_AND_RECEIPTS.getName(),
					settings.getEnableBarcodeScanForIssuesAndReceipts());
			break;
		case "defaultOfferTemplateForReservation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_OFFER_TEMPLATE_FOR_RESERVATION.getName(),
					settings.getDefaultOfferTemplateForReservation());
			break;
		// The constant is spelled GENERAL_CREDIT_CARDS_COMMISION, which differs from the field ID;
		// the same constant is used when loading.
		case "generalCreditCardCommission":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GENERAL_CREDIT_CARDS_COMMISION.getName(),
					settings.getGeneralCreditCardCommission());
			break;
		case "delayAfterEachEmailSent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DELAY_AFTER_EACH_EMAIL_SENT.getName(),
							settings.getDelayAfterEachEmailSent());
			break;
		case "fbTimeUnit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_TIME_UNIT.getName(),
					settings.getFbTimeUnit());
			break;
		// A tag picker whose value is never stored itself. The helper appends the tag to
		// contactPersonBuildInstruction and posts a change for that field.
		case "contactPersonBuildInstructionTag":
			doActionOnContactPersonBuildInstructionTagChange();
			break;
		case "emailSmtpWriteTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_SMTP_WRITE_TIMEOUT.getName(),
					settings.getEmailSmtpWriteTimeout());
			break;
		case "craneMandatoryService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_MANDATORY_SERVICE.getName(),
					settings.getCraneMandatoryService());
			break;
		case "yachtClubModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.YACHT_CLUB_MODULE.getName(),
					settings.getYachtClubModule());
			break;
		case "reservationOfferPrepaymentShare":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RESERVATION_OFFER_PREPAYMENT_SHARE.getName(),
					settings.getReservationOfferPrepaymentShare());
			break;
		case "contractReservationNotOnContractBerthColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_RESERVATION_NOT_ON_CONTRACT_BERTH_COLOR.getName(),
					settings.getContractReservationNotOnContractBerthColor());
			break;
		case "crmQueryFilterManager":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_MANAGER.getName(),
					settings.getCrmQueryFilterManager());
			break;
		case "filterOwnerManagerByLoggedInUser":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER.getName(),
					settings.getFilterOwnerManagerByLoggedInUser());
			break;
		// A credential read with the generic string accessor and saved as entered.
		case "clickatellApiPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CLICKATELL_API_PASSWORD.getName(),
					settings.getClickatellApiPassword());
			break;
		case "showRecentReceiptsInStore":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_RECENT_RECEIPTS_IN_STORE.getName(),
					settings.getShowRecentReceiptsInStore());
			break;
		case "merchantWarriorReturnUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_RETURN_URL.getName(),
							settings.getMerchantWarriorReturnUrl());
			break;
		case "includeGstOnYieldAnalysis":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INCLUDE_GST_ON_YIELD_ANALYSIS.getName(),
					settings.getIncludeGstOnYieldAnalysis());
			break;
		case "showWorkOrdersInServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_WORK_ORDERS_IN_SERVICES.getName(),
					settings.getShowWorkOrdersInServices());
			break;
		case "reinvoiceReversedInvoices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REINVOICE_REVERSED_INVOICES.getName(),
					settings.getReinvoiceReversedInvoices());
			break;
		// The tag picker for service titles; the helper saves nothing directly and relies on the
		// posted serviceTitleBuildInstruction change.
		case "serviceTitleBuildInstructionTag":
			doActionOnServiceTitleBuildInstructionTagChange();
			break;
		case "advancedReservationFunctions":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.ADVANCED_RESERVATION_FUNCTIONS.getName(),
							settings.getAdvancedReservationFunctions());
			break;
		case "enableContinuousNumberingForDocuments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CONTINUOUS_NUMBERING_FOR_DOCUMENTS.getName(),
					settings.getEnableContinuousNumberingForDocuments());
			break;
		// An Integer password rule that the PCI helper neither forces nor locks.
		case "userPassNumLastDiff":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_PASS_NUM_LAST_DIFF.getName(),
					settings.getUserPassNumLastDiff());
			break;
		case "crmQueryFilterOwnerType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_OWNER_TYPE.getName(),
					settings.getCrmQueryFilterOwnerType());
			break;
		case "boatAndBerthOwnerColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BOAT_AND_BERTH_OWNER_COLOR.getName(),
					settings.getBoatAndBerthOwnerColor());
			break;
		case "priceLists":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PRICE_LISTS.getName(),
					settings.getPriceLists());
			break;
		case "rcbDirectApiUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RCB_DIRECT_API_URL.getName(),
					settings.getRcbDirectApiUrl());
			break;
		// Works with vesselLengthOffsetFromBerthType, whose choices come from the shared
		// dimension-type list; each is saved on its own.
		case "vesselLengthOffsetFromBerth":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_LENGTH_OFFSET_FROM_BERTH.getName(),
							settings.getVesselLengthOffsetFromBerth());
			break;
		case "showAdvancePaymentsTogetherWithServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_ADVANCE_PAYMENTS_TOGETHER_WITH_SERVICES.getName(),
					settings.getShowAdvancePaymentsTogetherWithServices());
			break;
		case "dockWalkBoatOptionBoatPresentAbsent":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_BOAT_PRESENT_ABSENT.getName(),
					settings.getDockWalkBoatOptionBoatPresentAbsent());
			break;
		case "crmQueryFilterCountry":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_COUNTRY.getName(),
					settings.getCrmQueryFilterCountry());
			break;
		// The tag picker for worker task names. Its list holds the worker task tags plus four
		// fixed tags added in getDataSourceMap.
		case "workerTaskNameBuildInstructionTag":
			doActionOnWorkerTaskNameBuildInstructionTagChange();
			break;
		case "ownerInfoShowAccesses":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_SHOW_ACCESSES.getName(),
					settings.getOwnerInfoShowAccesses());
			break;
		case "vesselCharterColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_CHARTER_COLOR.getName(),
					settings.getVesselCharterColor());
			break;
		// The tag picker for berth names, backed by the berth tag list only.
		case "berthNameBuildInstructionTag":
			doActionOnBerthNameBuildInstructionTagChange();
			break;
		// The choices come from BerthSublease.ReceivedInvoiceDate in the user's locale.
		case "subleaseInvoiceDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_INVOICE_DATE.getName(),
					settings.getSubleaseInvoiceDate());
			break;
		case "showNewReleases":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_NEW_RELEASES.getName(),
					settings.getShowNewReleases());
			break;
		case "defaultBerthService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_BERTH_SERVICE.getName(),
					settings.getDefaultBerthService());
			break;
		case "glExportNegativeAmountAllowed":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GL_EXPORT_NEGATIVE_AMOUNT_ALLOWED.getName(),
					settings.getGlExportNegativeAmountAllowed());
			break;
		case "svgPrintRotateDegrees":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_PRINT_ROTATE_DEGREES.getName(),
					settings.getSvgPrintRotateDegrees());
			break;
		case "invoiceGeneratorEnableSamplesSelection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_SAMPLES_SELECTION.getName(),
					settings.getInvoiceGeneratorEnableSamplesSelection());
			break;
		case "contractBlockOut":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_BLOCK_OUT.getName(),
					settings.getContractBlockOut());
			break;
		case "assetWorkOrderCounter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ASSET_WORK_ORDER_COUNTER.getName(),
					settings.getAssetWorkOrderCounter());
			break;
		case "merchantWarriorDirectApiUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_DIRECT_API_URL.getName(),
							settings.getMerchantWarriorDirectApiUrl());
			break;
		case "paymentImportFormat":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_IMPORT_FORMAT.getName(),
					settings.getPaymentImportFormat());
			break;
		case "pictureUnitMeterRatio":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.PICTURE_UNIT_METER_RATIO.getName(),
							settings.getPictureUnitMeterRatio());
			break;
		case "subleaseProfitCenter":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SUBLEASE_PROFIT_CENTER.getName(),
							settings.getSubleaseProfitCenter());
			break;
		case "automaticMiddleRateReading":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_MIDDLE_RATE_READING.getName(),
					settings.getAutomaticMiddleRateReading());
			break;
		// One of the berth check settings, loaded through a dedicated getter.
		case "berthCheckBoatDimensionsByDraught":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_DRAUGHT.getName(),
					settings.getBerthCheckBoatDimensionsByDraught());
			break;
		case "occupancyStatisticsByLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_LENGTH.getName(),
					settings.getOccupancyStatisticsByLength());
			break;
		case "warehouseManagement":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WAREHOUSE_MANAGEMENT.getName(),
					settings.getWarehouseManagement());
			break;
		case "crmQueryFilterInitialContactDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_INITIAL_CONTACT_DATE.getName(),
					settings.getCrmQueryFilterInitialContactDate());
			break;
		case "checkExchangeRate":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CHECK_EXCHANGE_RATE.getName(),
							settings.getCheckExchangeRate());
			break;
		case "showMarkExported":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_MARK_EXPORTED.getName(),
					settings.getShowMarkExported());
			break;
		// Comma-joined text. The locale picker helper appends to the view field and posts a change
		// that ends here, so this case saves what the settings object then holds.
		case "shownLanguages":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SHOWN_LANGUAGES.getName(),
							settings.getShownLanguages());
			break;
		case "vivaWalletClientId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_CLIENT_ID.getName(),
					settings.getVivaWalletClientId());
			break;
		case "saveContractToOwnerFiles":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SAVE_CONTRACT_TO_OWNER_FILES.getName(),
					settings.getSaveContractToOwnerFiles());
			break;
		case "allowOnlyDigitsForPostCode":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ALLOW_ONLY_DIGITS_FOR_POST_CODE.getName(),
					settings.getAllowOnlyDigitsForPostCode());
			break;
		case "allowOnlyDigitsForPhoneNumbers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ALLOW_ONLY_DIGITS_FOR_PHONE_NUMBERS.getName(),
					settings.getAllowOnlyDigitsForPhoneNumbers());
			break;
		case "invoiceSubtype":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_SUBTYPE.getName(),
					settings.getInvoiceSubtype());
			break;
		case "merchantWarriorPaylinkUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_PAYLINK_URL.getName(),
							settings.getMerchantWarriorPaylinkUrl());
			break;
		case "calculateStatisticsIncomeOnline":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CALCULATE_STATISTICS_INCOME_ONLINE.getName(),
					settings.getCalculateStatisticsIncomeOnline());
			break;
		case "guestArrivalCheckinModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GUEST_ARRIVAL_CHECKIN_MODULE.getName(),
					settings.getGuestArrivalCheckinModule());
			break;
		case "occupancyStatisticsByNumber":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_NUMBER.getName(),
					settings.getOccupancyStatisticsByNumber());
			break;
		case "contractExtensionStartDateIsSameAsOldEndDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_START_DATE_IS_SAME_AS_OLD_END_DATE.getName(),
					settings.getContractExtensionStartDateIsSameAsOldEndDate());
			break;
		// The target of the service title tag helper.
		case "serviceTitleBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SERVICE_TITLE_BUILD_INSTRUCTION.getName(),
							settings.getServiceTitleBuildInstruction());
			break;
		case "phoneNumbersMaxLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PHONE_NUMBERS_MAX_LENGTH.getName(),
					settings.getPhoneNumbersMaxLength());
			break;
		case "receiveBoatAfterWorkOrderConfirmation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RECEIVE_BOAT_AFTER_WORK_ORDER_CONFIRMATION.getName(),
					settings.getReceiveBoatAfterWorkOrderConfirmation());
			break;
		case "integritiApiPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INTEGRITI_API_PASSWORD.getName(),
					settings.getIntegritiApiPassword());
			break;
		// Chosen from the shared list of all services. The list of services to check is a separate
		// CSV field.
		case "minimumFeeService":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICE.getName(),
							settings.getMinimumFeeService());
			break;
		case "charterBookingOfferPrepaymentShare":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_BOOKING_OFFER_PREPAYMENT_SHARE.getName(),
					settings.getCharterBookingOfferPrepaymentShare());
			break;
		case "genGovernmentInputInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GEN_GOVERNMENT_INPUT_INVOICE.getName(),
					settings.getGenGovernmentInputInvoice());
			break;
		case "ownerDuplicatedHriCodeCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_DUPLICATED_HRI_CODE_CHECK.getName(),
					settings.getOwnerDuplicatedHriCodeCheck());
			break;
		case "enableSignatureForCharterBooking":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_SIGNATURE_FOR_CHARTER_BOOKING.getName(),
					settings.getEnableSignatureForCharterBooking());
			break;
		case "assetsAndMaintenanceModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ASSETS_AND_MAINTENANCE_MODULE.getName(),
					settings.getAssetsAndMaintenanceModule());
			break;
		case "freewayDirectWebConnection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_DIRECT_WEB_CONNECTION.getName(),
					settings.getFreewayDirectWebConnection());
			break;
		// Tied to section DLGSTO, like the other service filters.
		case "serviceFilterWorkOrder":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.DLGSTO.getName(),
							SNastavitveNaziv.SERVICE_FILTER_WORK_ORDER.getName(),
							settings.getServiceFilterWorkOrder());
			break;
		case "posInvoiceDetails":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.POS_INVOICE_DETAILS.getName(),
					settings.getPosInvoiceDetails());
			break;
		// A BigDecimal rate, read with the generic accessor. Its two dates are separate date
		// settings with their own cases.
		case "currencyTransitionRate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CURRENCY_TRANSITION_RATE.getName(),
					settings.getCurrencyTransitionRate());
			break;
		case "emailImapAuthMethod":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_AUTH_METHOD.getName(),
					settings.getEmailImapAuthMethod());
			break;
		case "rfidPushNotify":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RFID_PUSH_NOTIFY.getName(),
					settings.getRfidPushNotify());
			break;
		case "vesselWidthToleranceType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_WIDTH_TOLERANCE_TYPE.getName(),
					settings.getVesselWidthToleranceType());
			break;
		case "codaImportUseEntryDateForTransactionDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CODA_IMPORT_USE_ENTRY_DATE_FOR_TRANSACTION_DATE.getName(),
					settings.getCodaImportUseEntryDateForTransactionDate());
			break;
		case "disableServicesCreationFromInactiveSamples":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DISABLE_SERVICES_CREATION_FROM_INACTIVE_SAMPLES.getName(),
					settings.getDisableServicesCreationFromInactiveSamples());
			break;
		case "timesheetManagementModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TIMESHEET_MANAGEMENT_MODULE.getName(),
					settings.getTimesheetManagementModule());
			break;
		case "dockWalkBoatOptionMovement":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_MOVEMENT.getName(),
					settings.getDockWalkBoatOptionMovement());
			break;
		// Chosen from the crane-group service list, which it shares with craneLaunchService.
		case "craneLiftService":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_LIFT_SERVICE.getName(),
							settings.getCraneLiftService());
			break;
		// Delegates to the helper that the PCI handler also calls after forcing this checkbox on.
		case "userPassMandatorySigns":
			doActionOnUserPassMandatorySignsFieldChange();
			break;
		case "useActiveBoatsSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_ACTIVE_BOATS_SEARCH.getName(),
					settings.getUseActiveBoatsSearch());
			break;
		case "defaultSupplierPaymentType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_SUPPLIER_PAYMENT_TYPE.getName(),
					settings.getDefaultSupplierPaymentType());
			break;
		case "useGsmServerCustomPath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_GSM_SERVER_CUSTOM_PATH.getName(),
					settings.getUseGsmServerCustomPath());
			break;
		case "berthIncomeCalculateAllDays":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_INCOME_CALCULATE_ALL_DAYS.getName(),
					settings.getBerthIncomeCalculateAllDays());
			break;
		case "contractNotInMarinaReservationColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_NOT_IN_MARINA_RESERVATION_COLOR.getName(),
					settings.getContractNotInMarinaReservationColor());
			break;
		case "automaticallyRecalculateVesselUnderwaterHull":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATICALLY_RECALCULATE_VESSEL_UNDERWATER_HULL.getName(),
					settings.getAutomaticallyRecalculateVesselUnderwaterHull());
			break;
		case "paymentSystemTransactionFee":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_SYSTEM_TRANSACTION_FEE.getName(),
					settings.getPaymentSystemTransactionFee());
			break;
		case "fbWorkTimeFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_WORK_TIME_FROM.getName(),
					settings.getFbWorkTimeFrom());
			break;
		case "svgVesselFlippedMarinaSituation":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_VESSEL_FLIPPED_MARINA_SITUATION.getName(),
							settings.getSvgVesselFlippedMarinaSituation());
			break;
		case "minimumFeeServiceAmount":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICE_AMOUNT.getName(),
							settings.getMinimumFeeServiceAmount());
			break;
		case "offerDuration":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OFFER_DURATION.getName(),
					settings.getOfferDuration());
			break;
		// Delegates to the helper that the PCI handler calls after setting the field to "8".
		case "userPassMinLength":
			doActionOnUserPassMinLengthFieldChange();
			break;
		case "freewayFccXmlServerAddress":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_FCC_XML_SERVER_ADDRESS.getName(),
					settings.getFreewayFccXmlServerAddress());
			break;
		case "freewayStoreId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_STORE_ID.getName(),
					settings.getFreewayStoreId());
			break;
		case "updateCustomerHRICodeWithId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.UPDATE_CUSTOMER_HRI_CODE_WITH_ID.getName(),
					settings.getUpdateCustomerHRICodeWithId());
			break;
		case "dockWalkBoatOptionShowBoatPhoto":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_SHOW_BOAT_PHOTO.getName(),
					settings.getDockWalkBoatOptionShowBoatPhoto());
			break;
		case "dockWalkBoatOptionFinalDeparture":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_FINAL_DEPARTURE.getName(),
					settings.getDockWalkBoatOptionFinalDeparture());
			break;
		case "freewayAllowInternationalAddresses":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_ALLOW_INTERNATIONAL_ADDRESSES.getName(),
					settings.getFreewayAllowInternationalAddresses());
			break;
		case "ownerInfoShowVouchers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_SHOW_VOUCHERS.getName(),
					settings.getOwnerInfoShowVouchers());
			break;
		// An interval for automatic e-mail reading; the flag that turns that reading on has its
		// own case.
		case "automaticEmailReadInterval":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_EMAIL_READ_INTERVAL.getName(),
					settings.getAutomaticEmailReadInterval());
			break;
		case "userPassDictionaryFolderPath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_PASS_DICTIONARY_FOLDER_PATH.getName(),
					settings.getUserPassDictionaryFolderPath());
			break;
		case "prepareServicesOnCounterInventory":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.PREPARE_SERVICES_ON_COUNTER_INVENTORY.getName(),
							settings.getPrepareServicesOnCounterInventory());
			break;
		case "crmQueryFilterBoatLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_LENGTH.getName(),
					settings.getCrmQueryFilterBoatLength());
			break;
		case "enableHourlyBerthReservationPlanning":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_HOURLY_BERTH_RESERVATION_PLANNING.getName(),
					settings.getEnableHourlyBerthReservationPlanning());
			break;
		// CSV text joined from an array in loadSettings and saved back as edited.
		case "glExportRecordTypes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GL_EXPORT_RECORD_TYPES.getName(),
					settings.getGlExportRecordTypes());
			break;
		case "craneOperatingTimeTo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_OPERATING_TIME_TO.getName(),
							settings.getCraneOperatingTimeTo());
			break;
		case "excludeDepositsFromStatementsOfAccounts":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EXCLUDE_DEPOSITS_FROM_STATEMENTS_OF_ACCOUNTS.getName(),
					settings.getExcludeDepositsFromStatementsOfAccounts());
			break;
		case "crmQueryFilterEnquiryBoatLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_BOAT_LENGTH.getName(),
					settings.getCrmQueryFilterEnquiryBoatLength());
			break;
		case "defaultReservationsManagementSection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_RESERVATIONS_MANAGEMENT_SECTION.getName(),
					settings.getDefaultReservationsManagementSection());
			break;
		case "enableZeroAmountInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_ZERO_AMOUNT_INVOICE.getName(),
					settings.getEnableZeroAmountInvoice());
			break;
		case "ownerShowCheckin":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_SHOW_CHECKIN.getName(),
					settings.getOwnerShowCheckin());
			break;
		case "sendOwnerDataToMerchantWarrior":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SEND_OWNER_DATA_TO_MERCHANT_WARRIOR.getName(),
							settings.getSendOwnerDataToMerchantWarrior());
			break;
		case "berthMaintenanceColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_MAINTENANCE_COLOR.getName(),
					settings.getBerthMaintenanceColor());
			break;
		// The getter here is isEnableTransferIncome, which Boolean.valueOf wraps before the value
		// is passed on; the other boolean cases pass their getter's value directly.
		case "enableTransferIncome":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_TRANSFER_INCOME.getName(),
					Boolean.valueOf(settings.isEnableTransferIncome()));
			break;
		case "governmentInputInvoiceAmount":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GOVERNMENT_INPUT_INVOICE_AMOUNT.getName(),
					settings.getGovernmentInputInvoiceAmount());
			break;
		case "vesselDraughtTolerancePercentage":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_DRAUGHT_TOLERANCE_PERCENTAGE.getName(),
							settings.getVesselDraughtTolerancePercentage());
			break;
		case "invoiceGeneratorIncludeExpiredContracts":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_INCLUDE_EXPIRED_CONTRACTS.getName(),
					settings.getInvoiceGeneratorIncludeExpiredContracts());
			break;
		case "ownerLastContactDateFromSms":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_SMS.getName(),
					settings.getOwnerLastContactDateFromSms());
			break;
		case "crmQueryFilterEnquirySubject":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_SUBJECT.getName(),
					settings.getCrmQueryFilterEnquirySubject());
			break;
		case "enableCraneDateTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CRANE_DATE_TO.getName(),
					settings.getEnableCraneDateTo());
			break;
		case "svgPrintZoomScale":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_PRINT_ZOOM_SCALE.getName(),
					settings.getSvgPrintZoomScale());
			break;
		case "interfaceServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INTERFACE_SERVICES.getName(),
					settings.getInterfaceServices());
			break;
		case "calculateCRNForNewCustomers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CALCULATE_CRN_FOR_NEW_CUSTOMERS.getName(),
					settings.getCalculateCRNForNewCustomers());
			break;
		case "customerCRNPadLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CUSTOMER_CRN_PAD_LENGTH.getName(),
					settings.getCustomerCRNPadLength());
			break;
		case "charterOpenTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_OPEN_TO.getName(),
					settings.getCharterOpenTo());
			break;
		// Goes through a helper because POP and IMAP reading are kept from both being on; the
		// helper clears IMAP if both read true.
		case "usePopForEmailRead":
			doActionOnUsePopForEmailReadFieldChange();
			break;
		// Chosen from all Nngrusto entries ordered by opis.
		case "cancellationFeeServiceGroup":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CANCELLATION_FEE_SERVICE_GROUP.getName(),
					settings.getCancellationFeeServiceGroup());
			break;
		case "warehouseModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WAREHOUSE_MODULE.getName(),
					settings.getWarehouseModule());
			break;
		case "uninvoicedWorkOrderValueLimit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.UNINVOICED_WORK_ORDER_VALUE_LIMIT.getName(),
					settings.getUninvoicedWorkOrderValueLimit());
			break;
		case "invoiceGeneratorEnableWorkOrdersSelection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_WORK_ORDERS_SELECTION.getName(),
					settings.getInvoiceGeneratorEnableWorkOrdersSelection());
			break;
		case "berthLengthIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.BERTH_LENGTH_IF_NULL.getName(),
							settings.getBerthLengthIfNull());
			break;
		case "svgFontSizeMarinaSituation":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_FONT_SIZE_MARINA_SITUATION.getName(),
							settings.getSvgFontSizeMarinaSituation());
			break;
		case "fastBoatCheckinModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FAST_BOAT_CHECKIN_MODULE.getName(),
					settings.getFastBoatCheckinModule());
			break;
		case "exportCustomers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EXPORT_CUSTOMERS.getName(),
					settings.getExportCustomers());
			break;
		case "rfidEmailSenderAddress":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RFID_EMAIL_SENDER_ADDRESS.getName(),
					settings.getRfidEmailSenderAddress());
			break;
		case "userManualLink":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_MANUAL_LINK.getName(),
					settings.getUserManualLink());
			break;
		case "clickatellApiId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CLICKATELL_API_ID.getName(),
					settings.getClickatellApiId());
			break;
		case "bankFeedModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BANK_FEED_MODULE.getName(),
					settings.getBankFeedModule());
			break;
		case "crmQueryExcludeOwnerSubtypes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_EXCLUDE_OWNER_SUBTYPES.getName(),
					settings.getCrmQueryExcludeOwnerSubtypes());
			break;
		case "reservationCancellationOption":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RESERVATION_CANCELLATION_OPTION.getName(),
					settings.getReservationCancellationOption());
			break;
		// A tag picker; the helper appends the tag to svgBoatNameBuildInstruction and posts a
		// change for that field.
		case "svgBoatNameBuildInstructionTag":
			doActionOnSvgBoatNameBuildInstructionTagChange();
			break;
		case "generateDepositWhenFullyPaid":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GENERATE_DEPOSIT_WHEN_FULLY_PAID.getName(),
					settings.getGenerateDepositWhenFullyPaid());
			break;
		case "subleaseModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_MODULE.getName(),
					settings.getSubleaseModule());
			break;
		case "preventClosingStatementsOnDifferentLocations":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PREVENT_CLOSING_STATEMENTS_ON_DIFFERENT_LOCATIONS.getName(),
					settings.getPreventClosingStatementsOnDifferentLocations());
			break;
		case "scEventsModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SC_EVENTS_MODULE.getName(),
					settings.getScEventsModule());
			break;
		// The constant is spelled AUTO_BOOKEEPING_DATE, and the time setting uses
		// AUTO_BOOKEEPING_TIME; keep the field IDs and these constants paired.
		case "autoBookkeepingDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_BOOKEEPING_DATE.getName(),
					settings.getAutoBookkeepingDate());
			break;
		case "autoBookkeepingTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_BOOKEEPING_TIME.getName(),
					settings.getAutoBookkeepingTime());
			break;
		// An Integer copy count; racunKopij has its own case further down.
		case "racunBKopij":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RACUN_B_KOPIJ.getName(),
					settings.getRacunBKopij());
			break;
		// Delegates to the helper that the PCI handler also calls after forcing this checkbox on.
		case "userPassMandatoryLcLetter":
			doActionOnUserPassMandatoryLcLetterFieldChange();
			break;
		case "ownerDuplicatedIdDocNumCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_DUPLICATED_ID_DOC_NUM_CHECK.getName(),
					settings.getOwnerDuplicatedIdDocNumCheck());
			break;
		case "smsMaxLength":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SMS_MAX_LENGTH.getName(),
							settings.getSmsMaxLength());
			break;
		// The constant is CONTRACT_EXTENSION_CREATE_CREATE_ONLY_QUOTE, which does not mirror the
		// field ID; the same constant is used for loading.
		case "contractExtensionCreateOnlyQuote":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_CREATE_CREATE_ONLY_QUOTE.getName(),
					settings.getContractExtensionCreateOnlyQuote());
			break;
		case "questionnaireModule":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.QUESTIONNAIRE_MODULE.getName(),
							settings.getQuestionnaireModule());
			break;
		// Stored under CRM_QUERY_FILTER_MEMBERSHIP_DATE, without the "Initial" in the field ID.
		case "crmQueryFilterInitialMembershipDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_MEMBERSHIP_DATE.getName(),
					settings.getCrmQueryFilterInitialMembershipDate());
			break;
		case "secondLengthMeasure":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SECOND_LENGTH_MEASURE.getName(),
							settings.getSecondLengthMeasure());
			break;
		case "stcMemberPriceCategory":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.STC_MEMBER_PRICE_CATEGORY.getName(),
							settings.getStcMemberPriceCategory());
			break;
		// CSV text that loadSettings joined from an array; it is saved back unsplit.
		case "minimumFeeServicesToCheck":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICES_TO_CHECK.getName(),
							settings.getMinimumFeeServicesToCheck());
			break;
		case "salesInvoiceOnBehalfOfSubleaseOwner":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SALES_INVOICE_ON_BEHALF_OF_SUBLEASE_OWNER.getName(),
					settings.getSalesInvoiceOnBehalfOfSubleaseOwner());
			break;
		case "boatPlacingOnBerth":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BOAT_PLACING_ON_BERTH.getName(),
					settings.getBoatPlacingOnBerth());
			break;
		case "oneReservationPerBerthInDateRangeCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONE_RESERVATION_PER_BERTH_IN_DATE_RANGE_CHECK.getName(),
					settings.getOneReservationPerBerthInDateRangeCheck());
			break;
		// Works with customerCRNPadLength; the presenter saves the pad string and the pad length
		// separately.
		case "customerCRNPadString":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CUSTOMER_CRN_PAD_STRING.getName(),
					settings.getCustomerCRNPadString());
			break;
		case "writeFinalDepartureToBoatNote":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WRITE_FINAL_DEPARTURE_TO_BOAT_NOTE.getName(),
					settings.getWriteFinalDepartureToBoatNote());
			break;
		case "userIdentificationNumber":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_IDENTIFICATION_NUMBER.getName(),
					settings.getUserIdentificationNumber());
			break;
		case "vesselLengthToleranceType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_LENGTH_TOLERANCE_TYPE.getName(),
					settings.getVesselLengthToleranceType());
			break;
		case "editInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EDIT_INVOICE.getName(),
					settings.getEditInvoice());
			break;
		case "filterOnlyVacantBerthsOnFreeBerthSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FILTER_ONLY_VACANT_BERTHS_ON_FREE_BERTH_SEARCH.getName(),
					settings.getFilterOnlyVacantBerthsOnFreeBerthSearch());
			break;
		case "createInvoiceAfterCharterBooking":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_INVOICE_AFTER_CHARTER_BOOKING.getName(),
					settings.getCreateInvoiceAfterCharterBooking());
			break;
		case "crmQueryFilterBillingRule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_BILLING_RULE.getName(),
					settings.getCrmQueryFilterBillingRule());
			break;
		case "autoUpdateContractStatuses":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.AUTO_UPDATE_CONTRACT_STATUSES.getName(),
							settings.getAutoUpdateContractStatuses());
			break;
		case "clickatellRestBaseUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CLICKATELL_REST_BASE_URL.getName(),
							settings.getClickatellRestBaseUrl());
			break;
		case "excludeContractsOnFreeBerthSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EXCLUDE_CONTRACTS_ON_FREE_BERTH_SEARCH.getName(),
					settings.getExcludeContractsOnFreeBerthSearch());
			break;
		case "emailSmtpConnectionTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_SMTP_CONNECTION_TIMEOUT.getName(),
					settings.getEmailSmtpConnectionTimeout());
			break;
		case "berthPrivateRentalTextColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_PRIVATE_RENTAL_TEXT_COLOR.getName(),
					settings.getBerthPrivateRentalTextColor());
			break;
		case "isOnlinePlusMarine":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.IS_ONLINE_PLUS_MARINE.getName(),
					settings.getIsOnlinePlusMarine());
			break;
		case "mobileInvoicing":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MOBILE_INVOICING.getName(),
							settings.getMobileInvoicing());
			break;
		case "onlineSapDataExchange":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONLINE_SAP_DATA_EXCHANGE.getName(),
					settings.getOnlineSapDataExchange());
			break;
		// The section-aware updateSetting with SALDAKONTI matches the getMarinaBigDecimalSetting
		// read in loadSettings.
		case "minorAdjustmentsMaxAmount":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.SALDAKONTI.getName(),
							SNastavitveNaziv.MINOR_ADJUSTMENTS_MAX_AMOUNT.getName(),
							settings.getMinorAdjustmentsMaxAmount());
			break;
		case "useFileSystemForFiles":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_FILE_SYSTEM_FOR_FILES.getName(),
					settings.getUseFileSystemForFiles());
			break;
		case "freewayAvsCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_AVS_CHECK.getName(),
					settings.getFreewayAvsCheck());
			break;
		case "defaultWorkOrderProfitCenter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_WORK_ORDER_PROFIT_CENTER.getName(),
					settings.getDefaultWorkOrderProfitCenter());
			break;
		case "addTimesToDefaultBoatMovementDates":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ADD_TIMES_TO_DEFAULT_BOAT_MOVEMENT_DATES.getName(),
					settings.getAddTimesToDefaultBoatMovementDates());
			break;
		case "emailIngoingLocale":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_INGOING_LOCALE.getName(),
							settings.getEmailIngoingLocale());
			break;
		case "myPureCloudClientId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MY_PURE_CLOUD_CLIENT_ID.getName(),
					settings.getMyPureCloudClientId());
			break;
		case "berthIncomeDays":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_INCOME_DAYS.getName(),
					settings.getBerthIncomeDays());
			break;
		case "gsmMessagesModule":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.GSM_MESSAGES_MODULE.getName(),
							settings.getGsmMessagesModule());
			break;
		case "crmQueryFilterSendText":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_SEND_TEXT.getName(),
					settings.getCrmQueryFilterSendText());
			break;
		case "charterPlanningTimeUnit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_PLANNING_TIME_UNIT.getName(),
					settings.getCharterPlanningTimeUnit());
			break;
		case "emailPopHost":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_HOST.getName(),
					settings.getEmailPopHost());
			break;
		case "emailPopPort":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_PORT.getName(),
					settings.getEmailPopPort());
			break;
		// The constant is spelled OWNER_WEB_SETTINS_INACTIVE_ON_DEPARTURE; the loader uses the
		// same spelling.
		case "ownerWebSettingsInactiveOnDeparture":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_WEB_SETTINS_INACTIVE_ON_DEPARTURE.getName(),
					settings.getOwnerWebSettingsInactiveOnDeparture());
			break;
		case "createReportAfterCharterBooking":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_REPORT_AFTER_CHARTER_BOOKING.getName(),
					settings.getCreateReportAfterCharterBooking());
			break;
		case "gsmServerCustomPath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GSM_SERVER_CUSTOM_PATH.getName(),
					settings.getGsmServerCustomPath());
			break;
		// One of three POP timeouts read with the generic Integer accessor.
		case "emailPopConnectionTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_CONNECTION_TIMEOUT.getName(),
					settings.getEmailPopConnectionTimeout());
			break;
		case "enablePhonePrefixes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_PHONE_PREFIXES.getName(),
					settings.getEnablePhonePrefixes());
			break;
		// The choices come from QuarterPercentageType, and the value is read back as a BigDecimal.
		case "defaultServiceCompletion":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_SERVICE_COMPLETION.getName(),
					settings.getDefaultServiceCompletion());
			break;
		case "merchantWarriorTokenPaymentsUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_TOKEN_PAYMENTS_URL.getName(),
							settings.getMerchantWarriorTokenPaymentsUrl());
			break;
		case "enableContractUpgradeDowngrade":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CONTRACT_UPGRADE_DOWNGRADE.getName(),
					settings.getEnableContractUpgradeDowngrade());
			break;
		case "navDataExchange":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.NAV_DATA_EXCHANGE.getName(),
					settings.getNavDataExchange());
			break;
		case "dockWalkBoatOptionCards":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_CARDS.getName(),
					settings.getDockWalkBoatOptionCards());
			break;
		// The target of the reservation name tag helper, whose tags combine boat, owner and
		// reservation tags.
		case "reservationNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.RESERVATION_NAME_BUILD_INSTRUCTION.getName(),
							settings.getReservationNameBuildInstruction());
			break;
		case "webServerName":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WEB_SERVER_NAME.getName(),
					settings.getWebServerName());
			break;
		case "berthReservationPlanningTimeTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_RESERVATION_PLANNING_TIME_TO.getName(),
					settings.getBerthReservationPlanningTimeTo());
			break;
		case "dockWalkBoatOptionNotes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_NOTES.getName(),
					settings.getDockWalkBoatOptionNotes());
			break;
		case "dockWalkBoatOptionPhoto":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_PHOTO.getName(),
					settings.getDockWalkBoatOptionPhoto());
			break;
		case "includeBoatsNotOnContractBerthOnFreeBerthSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INCLUDE_BOATS_NOT_ON_CONTRACT_BERTH_ON_FREE_BERTH_SEARCH.getName(),
					settings.getIncludeBoatsNotOnContractBerthOnFreeBerthSearch());
			break;
		case "warehouseMandatoryPurchasePrice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WAREHOUSE_MANDATORY_PURCHASE_PRICE.getName(),
					settings.getWarehouseMandatoryPurchasePrice());
			break;
		case "berthMainOwnerColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_MAIN_OWNER_COLOR.getName(),
					settings.getBerthMainOwnerColor());
			break;
		case "craneMandatoryCrane":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_MANDATORY_CRANE.getName(),
					settings.getCraneMandatoryCrane());
			break;
		case "governmentInputInvoiceMinimumAmount":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GOVERNMENT_INPUT_INVOICE_MINIMUM_AMOUNT.getName(),
					settings.getGovernmentInputInvoiceMinimumAmount());
			break;
		case "craneMandatoryOwner":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_MANDATORY_OWNER.getName(),
					settings.getCraneMandatoryOwner());
			break;
		case "createInvoiceOnReservationPayment":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_INVOICE_ON_RESERVATION_PAYMENT.getName(),
					settings.getCreateInvoiceOnReservationPayment());
			break;
		case "middleRateImportUrlAddress":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MIDDLE_RATE_IMPORT_URL_ADDRESS.getName(),
					settings.getMiddleRateImportUrlAddress());
			break;
		case "crmQueryFilterCurrentLocation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_CURRENT_LOCATION.getName(),
					settings.getCrmQueryFilterCurrentLocation());
			break;
		case "manageCreditCardsByBoat":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANAGE_CREDIT_CARDS_BY_BOAT.getName(),
					settings.getManageCreditCardsByBoat());
			break;
		case "vesselLengthAppendOnStatCalc":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_LENGTH_APPEND_ON_STAT_CALC.getName(),
							settings.getVesselLengthAppendOnStatCalc());
			break;
		case "vistaMoneyPaylinkUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VISTA_MONEY_PAYLINK_URL.getName(),
					settings.getVistaMoneyPaylinkUrl());
			break;
		case "paymentSystemDefaultPaymentType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_SYSTEM_DEFAULT_PAYMENT_TYPE.getName(),
					settings.getPaymentSystemDefaultPaymentType());
			break;
		case "mobilePrinterPortSettings":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MOBILE_PRINTER_PORT_SETTINGS.getName(),
					settings.getMobilePrinterPortSettings());
			break;
		case "apcopayMerchantPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.APCOPAY_MERCHANT_PASSWORD.getName(),
					settings.getApcopayMerchantPassword());
			break;
		case "merchantWarriorApiPassphrase":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_API_PASSPHRASE.getName(),
							settings.getMerchantWarriorApiPassphrase());
			break;
		case "maintenanceDefaultWorkerFilter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MAINTENANCE_DEFAULT_WORKER_FILTER.getName(),
					settings.getMaintenanceDefaultWorkerFilter());
			break;
		case "fbUseRegisterFromLocation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_USE_REGISTER_FROM_LOCATION.getName(),
					settings.getFbUseRegisterFromLocation());
			break;
		case "fobCardReader":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FOB_CARD_READER.getName(),
					settings.getFobCardReader());
			break;
		case "enableCcDataInputBeforeContractSignature":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CC_DATA_INPUT_BEFORE_CONTRACT_SIGNATURE.getName(),
					settings.getEnableCcDataInputBeforeContractSignature());
			break;
		case "alarmModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ALARM_MODULE.getName(),
					settings.getAlarmModule());
			break;
		// The choices come from DaysInWeek for the marina, and the value is read back as an
		// Integer.
		case "fastBoatCheckinReturnDay":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FAST_BOAT_CHECKIN_RETURN_DAY.getName(),
					settings.getFastBoatCheckinReturnDay());
			break;
		// The choices come from Kupci.CrnCodeType.
		case "crnCodeInstruction":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRN_CODE_INSTRUCTION.getName(),
					settings.getCrnCodeInstruction());
			break;
		case "showInfoOnLongOperationComplete":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_INFO_ON_LONG_OPERATION_COMPLETE.getName(),
					settings.getShowInfoOnLongOperationComplete());
			break;
		case "mandatoryProfitCenterForWorkOrders":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_PROFIT_CENTER_FOR_WORK_ORDERS.getName(),
					settings.getMandatoryProfitCenterForWorkOrders());
			break;
		case "svgZoomSensitivity":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_ZOOM_SENSITIVITY.getName(),
					settings.getSvgZoomSensitivity());
			break;
		case "apcopayMerchantId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.APCOPAY_MERCHANT_ID.getName(),
					settings.getApcopayMerchantId());
			break;
		case "dockWalkBoatOptionGuestArrivalAgreement":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_GUEST_ARRIVAL_AGREEMENT.getName(),
					settings.getDockWalkBoatOptionGuestArrivalAgreement());
			break;
		case "workOrderServicesSignatureCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORK_ORDER_SERVICES_SIGNATURE_CHECK.getName(),
					settings.getWorkOrderServicesSignatureCheck());
			break;
		case "dockWalkBoatOptionBoatInformation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_BOAT_INFORMATION.getName(),
					settings.getDockWalkBoatOptionBoatInformation());
			break;
		// The tag picker for reservation names; the tag itself is not stored.
		case "reservationNameBuildInstructionTag":
			doActionOnReservationNameBuildInstructionTagChange();
			break;
		case "useActiveOwnersSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_ACTIVE_OWNERS_SEARCH.getName(),
					settings.getUseActiveOwnersSearch());
			break;
		case "workerTaskDefaultPlannedHours":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TASK_DEFAULT_PLANNED_HOURS.getName(),
					settings.getWorkerTaskDefaultPlannedHours());
			break;
		case "vesselLiveaboardColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_LIVEABOARD_COLOR.getName(),
					settings.getVesselLiveaboardColor());
			break;
		case "refreshAttachmentAtBoatOpen":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REFRESH_ATTACHMENT_AT_BOAT_OPEN.getName(),
					settings.getRefreshAttachmentAtBoatOpen());
			break;
		case "oneReservationPerBoatInDateRangeCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONE_RESERVATION_PER_BOAT_IN_DATE_RANGE_CHECK.getName(),
					settings.getOneReservationPerBoatInDateRangeCheck());
			break;
		// A Long read with the generic accessor, chosen from the Nnstofilter list shared with
		// dockwalkFileGroup.
		case "craneFileGroup":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_FILE_GROUP.getName(),
					settings.getCraneFileGroup());
			break;
		case "glExportDeferralsOnly":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GL_EXPORT_DEFERRALS_ONLY.getName(),
					settings.getGlExportDeferralsOnly());
			break;
		case "subleaseOwnerPaymentShare":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SUBLEASE_OWNER_PAYMENT_SHARE.getName(),
							settings.getSubleaseOwnerPaymentShare());
			break;
		case "dockWalkBoatOptionReviews":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_REVIEWS.getName(),
					settings.getDockWalkBoatOptionReviews());
			break;
		case "paymentTransactionExcludeDesc":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_TRANSACTION_EXCLUDE_DESC.getName(),
					settings.getPaymentTransactionExcludeDesc());
			break;
		case "crmQueryFilterOwner":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_OWNER.getName(),
					settings.getCrmQueryFilterOwner());
			break;
		case "subleaseOwnerReceivedInvoiceRecordType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SUBLEASE_OWNER_RECEIVED_INVOICE_RECORD_TYPE.getName(),
							settings.getSubleaseOwnerReceivedInvoiceRecordType());
			break;
		case "crmQueryFilterEnquiryTerm":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_TERM.getName(),
					settings.getCrmQueryFilterEnquiryTerm());
			break;
		case "contractStillValidOnDepartureDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_STILL_VALID_ON_DEPARTURE_DATE.getName(),
					settings.getContractStillValidOnDepartureDate());
			break;
		case "filesMainPath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FILES_MAIN_PATH.getName(),
					settings.getFilesMainPath());
			break;
		case "attachmentStateAutoPush":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ATTACHMENT_STATE_AUTO_PUSH.getName(),
					settings.getAttachmentStateAutoPush());
			break;
		case "serviceCommentDateFormat":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SERVICE_COMMENT_DATE_FORMAT.getName(),
							settings.getServiceCommentDateFormat());
			break;
		case "vesselShowCheckin":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_SHOW_CHECKIN.getName(),
					settings.getVesselShowCheckin());
			break;
		case "crmDateFromOffsetInDaysFromToday":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_DATE_FROM_OFFSET_IN_DAYS_FROM_TODAY.getName(),
					settings.getCrmDateFromOffsetInDaysFromToday());
			break;
		case "berthReservationSystem":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.BERTH_RESERVATION_SYSTEM.getName(),
							settings.getBerthReservationSystem());
			break;
		case "mandatoryProfitCenterForQuotes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_PROFIT_CENTER_FOR_QUOTES.getName(),
					settings.getMandatoryProfitCenterForQuotes());
			break;
		case "crmQueryFilterBoatType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_TYPE.getName(),
					settings.getCrmQueryFilterBoatType());
			break;
		case "saldkontDateToOffset":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SALDKONT_DATE_TO_OFFSET.getName(),
					settings.getSaldkontDateToOffset());
			break;
		case "proformaButtonVisible":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PROFORMA_BUTTON_VISIBLE.getName(),
					settings.getProformaButtonVisible());
			break;
		case "craneOperatingTimeFrom":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_OPERATING_TIME_FROM.getName(),
							settings.getCraneOperatingTimeFrom());
			break;
		// Loaded through getIzhod and saved under the IZHOD constant.
		case "izhod":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(), SNastavitveNaziv.IZHOD.getName(),
							settings.getIzhod());
			break;
		case "apcopayProfileId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.APCOPAY_PROFILE_ID.getName(),
					settings.getApcopayProfileId());
			break;
		case "userPassBreachCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_PASS_BREACH_CHECK.getName(),
					settings.getUserPassBreachCheck());
			break;
		// The tag picker for fb reservation names; the helper posts a change for
		// fbReservationNameBuildInstruction.
		case "fbReservationNameBuildInstructionTag":
			doActionOnFbReservationNameBuildInstructionTagChange();
			break;
		case "qualtricsSurveyManagement":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.QUALTRICS_SURVEY_MANAGEMENT.getName(),
					settings.getQualtricsSurveyManagement());
			break;
		case "enableMultipleCraneServicesPlanning":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_MULTIPLE_CRANE_SERVICES_PLANNING.getName(),
					settings.getEnableMultipleCraneServicesPlanning());
			break;
		case "crmQueryFilterContractLocation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_CONTRACT_LOCATION.getName(),
					settings.getCrmQueryFilterContractLocation());
			break;
		case "ownerInfoShowContacts":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_SHOW_CONTACTS.getName(),
					settings.getOwnerInfoShowContacts());
			break;
		case "helpdeskLink":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.HELPDESK_LINK.getName(),
					settings.getHelpdeskLink());
			break;
		case "prioritizeOwnerHriCode":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PRIORITIZE_OWNER_HRI_CODE.getName(),
					settings.getPrioritizeOwnerHriCode());
			break;
		case "timelineDateFormatForDay":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TIMELINE_DATE_FORMAT_FOR_DAY.getName(),
					settings.getTimelineDateFormatForDay());
			break;
		case "apcopayBuildTokenUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.APCOPAY_BUILD_TOKEN_URL.getName(),
					settings.getApcopayBuildTokenUrl());
			break;
		case "freewayHppTransactionTimeoutInMinutes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_HPP_TRANSACTION_TIMEOUT_IN_MINUTES.getName(),
					settings.getFreewayHppTransactionTimeoutInMinutes());
			break;
		// Goes through the helper that keeps IMAP and POP reading exclusive.
		case "useImapForEmailRead":
			doActionOnUseImapForEmailReadFieldChange();
			break;
		case "accessControlFilePath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ACCESS_CONTROL_FILE_PATH.getName(),
					settings.getAccessControlFilePath());
			break;
		case "automaticEmailRead":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_EMAIL_READ.getName(),
					settings.getAutomaticEmailRead());
			break;
		case "dockWalkBoatOptionTemporaryExit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_TEMPORARY_EXIT.getName(),
					settings.getDockWalkBoatOptionTemporaryExit());
			break;
		case "berthStorageTextColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_STORAGE_TEXT_COLOR.getName(),
					settings.getBerthStorageTextColor());
			break;
		case "showPrintDialogInsteadOfPrintingOnMobile":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_PRINT_DIALOG_INSTEAD_OF_PRINTING_ON_MOBILE.getName(),
					settings.getShowPrintDialogInsteadOfPrintingOnMobile());
			break;
		// One of three IMAP timeouts read with the generic Integer accessor.
		case "emailImapWriteTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_WRITE_TIMEOUT.getName(),
					settings.getEmailImapWriteTimeout());
			break;
		case "rememberWebUser":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REMEMBER_WEB_USER.getName(),
					settings.getRememberWebUser());
			break;
		case "checkCreditCardOnContractSignature":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHECK_CREDIT_CARD_ON_CONTRACT_SIGNATURE.getName(),
					settings.getCheckCreditCardOnContractSignature());
			break;
		case "enableNegativeAmountInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_NEGATIVE_AMOUNT_INVOICE.getName(),
					settings.getEnableNegativeAmountInvoice());
			break;
		case "autoServiceOnReceive":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_SERVICE_ON_RECEIVE.getName(),
					settings.getAutoServiceOnReceive());
			break;
		case "berthContractColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CONTRACT_COLOR.getName(),
					settings.getBerthContractColor());
			break;
		// An Integer copy count, the counterpart of racunBKopij.
		case "racunKopij":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RACUN_KOPIJ.getName(),
					settings.getRacunKopij());
			break;
		case "serviceCommentTimeFormat":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SERVICE_COMMENT_TIME_FORMAT.getName(),
							settings.getServiceCommentTimeFormat());
			break;
		case "attachmentSystem":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ATTACHMENT_SYSTEM.getName(),
					settings.getAttachmentSystem());
			break;
		case "exportFileNameForPayments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EXPORT_FILE_NAME_FOR_PAYMENTS.getName(),
					settings.getExportFileNameForPayments());
			break;
		case "automaticInvOnlyByOwner":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_INVOICE_ONLY_BY_OWNER.getName(),
					settings.getAutomaticInvOnlyByOwner());
			break;
		// A date read with the plain date accessor; the end date and the rate have their own
		// cases.
		case "currencyTransitionDateFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CURRENCY_TRANSITION_DATE_FROM.getName(),
					settings.getCurrencyTransitionDateFrom());
			break;
		case "meterReadingsStateResetTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.METER_READINGS_STATE_RESET_TIME.getName(),
					settings.getMeterReadingsStateResetTime());
			break;
		case "defaultServiceGroupTemplateForReservation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_SERVICE_GROUP_TEMPLATE_FOR_RESERVATION.getName(),
					settings.getDefaultServiceGroupTemplateForReservation());
			break;
		case "craneTimeUnit":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_TIME_UNIT.getName(),
							settings.getCraneTimeUnit());
			break;
		case "charterOpenFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_OPEN_FROM.getName(),
					settings.getCharterOpenFrom());
			break;
		// The constant is spelled MANDATORY_FINAL_DEPARTURE_REASEON, which differs from the field
		// ID.
		case "mandatoryFinalDepartureReason":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_FINAL_DEPARTURE_REASEON.getName(),
					settings.getMandatoryFinalDepartureReason());
			break;
		// Tied to section SKLADISCE, matching the getMarinaLongSetting read in loadSettings.
		case "defaultSupplier":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.SKLADISCE.getName(),
							SNastavitveNaziv.DEFAULT_SUPPLIER.getName(),
							settings.getDefaultSupplier());
			break;
		case "vistaMoneyPublicKeyFilePath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VISTA_MONEY_PUBLIC_KEY_FILE_PATH.getName(),
					settings.getVistaMoneyPublicKeyFilePath());
			break;
		case "merchantWarriorHostedPaymentsUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_HOSTED_PAYMENTS_URL.getName(),
							settings.getMerchantWarriorHostedPaymentsUrl());
			break;
		case "autoServiceUpdateOnReservationChange":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_SERVICE_UPDATE_ON_RESERVATION_CHANGE.getName(),
					settings.getAutoServiceUpdateOnReservationChange());
			break;
		case "insertNetoPrices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INSERT_NETO_PRICES.getName(),
					settings.getInsertNetoPrices());
			break;
		case "dockWalkBoatOptionCreditCards":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_CREDIT_CARDS.getName(),
					settings.getDockWalkBoatOptionCreditCards());
			break;
		// Delegates to the helper that the PCI handler also calls after forcing this checkbox on.
		case "userPassMandatoryNumber":
			doActionOnUserPassMandatoryNumberFieldChange();
			break;
		case "confirmBerthReservationOnOfferConfirmation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONFIRM_BERTH_RESERVATION_ON_OFFER_CONFIRMATION.getName(),
					settings.getConfirmBerthReservationOnOfferConfirmation());
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PRICE_LISTS.getName(),
					settings.getPriceLists());
			break;
		case "numberOfCharactersToSkipInSvgBerthMark":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.NUMBER_OF_CHARACTERS_TO_SKIP_IN_SVG_BERTH_MARK.getName(),
					settings.getNumberOfCharactersToSkipInSvgBerthMark());
			break;
		// Goes through a helper because this flag and reservation offers are kept from both being
		// on.
		case "autoServiceOnReservation":
			doActionOnAutoServiceOnReservationFieldChange();
			break;
		case "enableMobilePushNotifications":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.ENABLE_MOBILE_PUSH_NOTIFICATIONS.getName(),
							settings.getEnableMobilePushNotifications());
			break;
		case "checkMiddleRate":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CHECK_MIDDLE_RATE.getName(),
							settings.getCheckMiddleRate());
			break;
		case "berthIncomeCalculatePerNight":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_INCOME_CALCULATE_PER_NIGHT.getName(),
					settings.getBerthIncomeCalculatePerNight());
			break;
		case "charterTimeOffsetForTodayOrders":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_TIME_OFFSET_FOR_TODAY_ORDERS.getName(),
					settings.getCharterTimeOffsetForTodayOrders());
			break;
		case "freewayHppWsdlUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_HPP_WSDL_URL.getName(),
					settings.getFreewayHppWsdlUrl());
			break;
		case "partialPaymentCloseApplyAmount":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PARTIAL_PAYMENT_CLOSE_APPLY_AMOUNT.getName(),
					settings.getPartialPaymentCloseApplyAmount());
			break;
		case "emailPopReadTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_READ_TIMEOUT.getName(),
					settings.getEmailPopReadTimeout());
			break;
		// A separate setting from usersPciCompliantPasswordManagement; changing it neither locks
		// nor forces the password fields.
		case "pciDssCompliance":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PCI_DSS_COMPLIANCE.getName(),
					settings.getPciDssCompliance());
			break;
		// The target of the berth name tag helper.
		case "berthNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.BERTH_NAME_BUILD_INSTRUCTION.getName(),
							settings.getBerthNameBuildInstruction());
			break;
		case "useCCFirstThenDDForPayments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_CC_FIRST_THEN_DD_FOR_PAYMENTS.getName(),
					settings.getUseCCFirstThenDDForPayments());
			break;
		case "emailOutgoingLocale":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_OUTGOING_LOCALE.getName(),
							settings.getEmailOutgoingLocale());
			break;
		case "announcementAutomaticWorkOrderCreationType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ANNOUNCEMENT_AUTOMATIC_WORK_ORDER_CREATION_TYPE.getName(),
					settings.getAnnouncementAutomaticWorkOrderCreationType());
			break;
		case "ownerLastContactDateFromNotes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_NOTES.getName(),
					settings.getOwnerLastContactDateFromNotes());
			break;
		case "createServicesAfterContractSignature":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_SERVICES_AFTER_CONTRACT_SIGNATURE.getName(),
					settings.getCreateServicesAfterContractSignature());
			break;
		case "marinaLocationsModule":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MARINA_LOCATIONS_MODULE.getName(),
							settings.getMarinaLocationsModule());
			break;
		case "defaultShowOnlyAvailableBerthsForReservations":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_SHOW_ONLY_AVAILABLE_BERTHS_FOR_RESERVATIONS.getName(),
					settings.getDefaultShowOnlyAvailableBerthsForReservations());
			break;
		case "deleteEmailsOnServerOnRead":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DELETE_EMAILS_ON_SERVER_ON_READ.getName(),
					settings.getDeleteEmailsOnServerOnRead());
			break;
		case "emailSmtpAuthMethod":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_SMTP_AUTH_METHOD.getName(),
					settings.getEmailSmtpAuthMethod());
			break;
		case "vesselInfoDefaultScreen":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_INFO_DEFAULT_SCREEN.getName(),
					settings.getVesselInfoDefaultScreen());
			break;
		case "emailImapReadTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_READ_TIMEOUT.getName(),
					settings.getEmailImapReadTimeout());
			break;
		case "createCreditAfterContractCancellation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_CREDIT_AFTER_CONTRACT_CANCELLATION.getName(),
					settings.getCreateCreditAfterContractCancellation());
			break;
		case "contractExtensionEnableLocationSelection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_ENABLE_LOCATION_SELECTION.getName(),
					settings.getContractExtensionEnableLocationSelection());
			break;
		case "defaultShowOnlyFreeBerthsForReservations":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_SHOW_ONLY_FREE_BERTHS_FOR_RESERVATIONS.getName(),
							settings.getDefaultShowOnlyFreeBerthsForReservations());
			break;
		// The target of the dockwalk name tag helper.
		case "dockwalkNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DOCKWALK_NAME_BUILD_INSTRUCTION.getName(),
							settings.getDockwalkNameBuildInstruction());
			break;
		case "pictureUnitMeterRatioShelf":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.PICTURE_UNIT_METER_RATIO_SHELF.getName(),
							settings.getPictureUnitMeterRatioShelf());
			break;
		case "vesselWidthIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_WIDTH_IF_NULL.getName(),
							settings.getVesselWidthIfNull());
			break;
		case "myPureCloudAppServerUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MY_PURE_CLOUD_APP_SERVER_URL.getName(),
					settings.getMyPureCloudAppServerUrl());
			break;
		case "ownerAlarmSituationForColoring":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_ALARM_SITUATION_FOR_COLORING.getName(),
					settings.getOwnerAlarmSituationForColoring());
			break;
		// A Long chosen from the card types whose act column is YES.
		case "defaultAccessCardType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_ACCESS_CARD_TYPE.getName(),
					settings.getDefaultAccessCardType());
			break;
		case "automaticallyMoveBoatInMarinaOnReceive":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATICALLY_MOVE_BOAT_IN_MARINA_ON_RECEIVE.getName(),
					settings.getAutomaticallyMoveBoatInMarinaOnReceive());
			break;
		case "contractStillValidOnCancellationDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_STILL_VALID_ON_CANCELLATION_DATE.getName(),
					settings.getContractStillValidOnCancellationDate());
			break;
		// The tag picker for charter boat names; the helper writes the view through
		// setTextFieldValueById.
		case "charterBoatNameBuildInstructionTag":
			doActionOnCharterBoatNameBuildInstructionTagChange();
			break;
		case "charterIncomeTransferService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_INCOME_TRANSFER_SERVICE.getName(),
					settings.getCharterIncomeTransferService());
			break;
		case "freeBerthTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREE_BERTH_TIME.getName(),
					settings.getFreeBerthTime());
			break;
		case "announcementWorkOrderInsert":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ANNOUNCEMENT_WORK_ORDER_INSERT.getName(),
					settings.getAnnouncementWorkOrderInsert());
			break;
		case "svgFontSizeBerthInfo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_FONT_SIZE_BERTH_INFO.getName(),
							settings.getSvgFontSizeBerthInfo());
			break;
		case "contractReservationColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_RESERVATION_COLOR.getName(),
					settings.getContractReservationColor());
			break;
		case "minimumFeeServiceGeneration":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICE_GENERATION.getName(),
							settings.getMinimumFeeServiceGeneration());
			break;
		case "charterContractCounter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_CONTRACT_COUNTER.getName(),
					settings.getCharterContractCounter());
			break;
		case "subleaseNumbering":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_NUMBERING.getName(),
					settings.getSubleaseNumbering());
			break;
		case "autoPriceWorkOrder":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_PRICE_WORK_ORDER.getName(),
					settings.getAutoPriceWorkOrder());
			break;
		case "invoiceGeneratorShowZeroAmountServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_SHOW_ZERO_AMOUNT_SERVICES.getName(),
					settings.getInvoiceGeneratorShowZeroAmountServices());
			break;
		// Goes through the helper that clears automatic services on reservation when both flags
		// read true.
		case "enableReservationOffers":
			doActionOnEnableReservationOffersFieldChange();
			break;
		// The field ID and the helper name differ: this field drives
		// doActionOnPciDssComplianceFieldChange, which saves USER_PCI_PASS_MANAGEMENT and may
		// force seven password fields.
		case "usersPciCompliantPasswordManagement":
			doActionOnPciDssComplianceFieldChange();
			break;
		case "berthReservationPlanningTimeFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_RESERVATION_PLANNING_TIME_FROM.getName(),
					settings.getBerthReservationPlanningTimeFrom());
			break;
		case "emailImapUsername":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_USERNAME.getName(),
					settings.getEmailImapUsername());
			break;
		// The IMAP connection timeout, read with the generic Integer accessor.
		case "emailImapConnectionTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_CONNECTION_TIMEOUT.getName(),
					settings.getEmailImapConnectionTimeout());
			break;
		case "paymentSystemGlobalCreditCardToken":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_SYSTEM_GLOBAL_CREDIT_CARD_TOKEN.getName(),
					settings.getPaymentSystemGlobalCreditCardToken());
			break;
		case "craneTimeOffsetForTodayOrders":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_TIME_OFFSET_FOR_TODAY_ORDERS.getName(),
							settings.getCraneTimeOffsetForTodayOrders());
			break;
		case "workerTaskOverlappingAllowed":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TASK_OVERLAPPING_ALLOWED.getName(),
					settings.getWorkerTaskOverlappingAllowed());
			break;
		// The end date of the currency transition range; the presenter saves it without comparing
		// it to the start date.
		case "currencyTransitionDateTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CURRENCY_TRANSITION_DATE_TO.getName(),
					settings.getCurrencyTransitionDateTo());
			break;
		case "craneMandatoryBoat":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_MANDATORY_BOAT.getName(),
					settings.getCraneMandatoryBoat());
			break;
		case "includeToDimensionOnBerthColouring":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INCLUDE_TO_DIMENSION_ON_BERTH_COLOURING.getName(),
					settings.getIncludeToDimensionOnBerthColouring());
			break;
		// Tied to section KNJIZENJE under ZAKLJUCEK_KNJIZENJE, the same pair loadSettings reads.
		case "bookkeepingPeriodDate":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.KNJIZENJE.getName(),
							SNastavitveNaziv.ZAKLJUCEK_KNJIZENJE.getName(),
							settings.getBookkeepingPeriodDate());
			break;
		case "berthIncomeBerthFromService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_INCOME_BERTH_FROM_SERVICE.getName(),
					settings.getBerthIncomeBerthFromService());
			break;
		// A Long chosen from the active external applications, the same list as the IMAP
		// application ID.
		case "emailSmtpApplicationId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_SMTP_APPLICATION_ID.getName(),
					settings.getEmailSmtpApplicationId());
			break;
		// Stored under PRINT_DEFAULT_INVOICE_WHEN_MULTICOPIES, whose name does not mirror the
		// field ID.
		case "defaultRacunPriVecKopijah":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PRINT_DEFAULT_INVOICE_WHEN_MULTICOPIES.getName(),
					settings.getDefaultRacunPriVecKopijah());
			break;
		case "trackRfid":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TRACK_RFID.getName(),
					settings.getTrackRfid());
			break;
		// The helper name is spelled doActionOnUserPassCaseSensiteveFieldChange; the PCI handler
		// calls the same helper.
		case "userPassCaseSensitive":
			doActionOnUserPassCaseSensiteveFieldChange();
			break;
		// A selection field whose value is never stored itself. The helper appends it to
		// charterAdditionalServices with a comma and posts a change for that field.
		case "charterAdditionalServiceSelection":
			doActionOnCharterAdditionalServiceSelectionChange();
			break;
		case "vesselFormShowDynamicCreatedContent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_FORM_SHOW_DYNAMIC_CREATED_CONTENT.getName(),
							settings.getVesselFormShowDynamicCreatedContent());
			break;
		case "crmQueryFilterExcludeUnsubscribed":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_EXCLUDE_UNSUBSCRIBED.getName(),
					settings.getCrmQueryFilterExcludeUnsubscribed());
			break;
		case "fbModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_MODULE.getName(),
					settings.getFbModule());
			break;
		case "emailPopUsername":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_USERNAME.getName(),
					settings.getEmailPopUsername());
			break;
		case "enableCraneCommentAutoGeneration":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CRANE_COMMENT_AUTO_GENERATION.getName(),
					settings.getEnableCraneCommentAutoGeneration());
			break;
		case "calculateBerthIncome":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CALCULATE_BERTH_INCOME.getName(),
					settings.getCalculateBerthIncome());
			break;
		case "workerTimesheetTimeTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TIMESHEET_TIME_TO.getName(),
					settings.getWorkerTimesheetTimeTo());
			break;
		case "svgFastZoomScale":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_FAST_ZOOM_SCALE.getName(),
					settings.getSvgFastZoomScale());
			break;
		case "confirmLiftScheduleOnOfferConfirmation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONFIRM_LIFT_SCHEDULE_ON_OFFER_CONFIRMATION.getName(),
					settings.getConfirmLiftScheduleOnOfferConfirmation());
			break;
		case "autoPriceContract":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_PRICE_CONTRACT.getName(),
					settings.getAutoPriceContract());
			break;
		case "fiscalizationTest":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FISCALIZATION_TEST.getName(),
							settings.getFiscalizationTest());
			break;
		case "fiscalizationType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FISCALIZATION_TYPE.getName(),
							settings.getFiscalizationType());
			break;
		case "applicationServerAddressSecure":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.APPLICATION_SERVER_ADDRESS_SECURE.getName(),
							settings.getApplicationServerAddressSecure());
			break;
		case "gsmNumberFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GSM_NUMBER_FROM.getName(),
					settings.getGsmNumberFrom());
			break;
		case "cranePreventLaunchIfBoatNotPresent":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_PREVENT_LAUNCH_IF_BOAT_NOT_PRESENT.getName(),
					settings.getCranePreventLaunchIfBoatNotPresent());
			break;
		case "automaticallyRecalculateVesselTopSides":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATICALLY_RECALCULATE_VESSEL_TOP_SIDES.getName(),
					settings.getAutomaticallyRecalculateVesselTopSides());
			break;
		case "genAdvPaymentIfPaymentGreaterThanInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GEN_ADV_PAYMENT_IF_PAYMENT_GREATER_THAN_INVOICE.getName(),
					settings.getGenAdvPaymentIfPaymentGreaterThanInvoice());
			break;
		case "occupancyStatisticsByArea":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_AREA.getName(),
					settings.getOccupancyStatisticsByArea());
			break;
		case "vivaWalletClientSecret":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_CLIENT_SECRET.getName(),
					settings.getVivaWalletClientSecret());
			break;
		case "registerFloatAmount":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REGISTER_FLOAT_AMOUNT.getName(),
					settings.getRegisterFloatAmount());
			break;
		// The target of the crane name tag helper, whose tags combine boat, owner and two
		// crane-related tag sets.
		case "craneNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_NAME_BUILD_INSTRUCTION.getName(),
							settings.getCraneNameBuildInstruction());
			break;
		// Delegates to the helper that the PCI handler calls after setting the field to "90".
		case "userPassExpiredDays":
			doActionOnUserPassExpiredDaysFieldChange();
			break;
		case "fixedMargin":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FIXED_MARGIN.getName(),
					settings.getFixedMargin());
			break;
		case "berthPrivateRentalColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_PRIVATE_RENTAL_COLOR.getName(),
					settings.getBerthPrivateRentalColor());
			break;
		case "createInvoiceAfterContractSignature":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_INVOICE_AFTER_CONTRACT_SIGNATURE.getName(),
					settings.getCreateInvoiceAfterContractSignature());
			break;
		case "rezervacOwnerVesselInsert":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.REZERVAC_OWNER_VESSEL_INSERT.getName(),
							settings.getRezervacOwnerVesselInsert());
			break;
		// A Long chosen from the active e-mail statuses.
		case "ownerDefaultEmailStatus":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_DEFAULT_EMAIL_STATUS.getName(),
					settings.getOwnerDefaultEmailStatus());
			break;
		case "dockwalkStateResetTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCKWALK_STATE_RESET_TIME.getName(),
					settings.getDockwalkStateResetTime());
			break;
		case "useMiddleRateOnLastKnownDateWhenNonCurrent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.USE_MIDDLE_RATE_ON_LAST_KNOWN_DATE_WHEN_NON_CURRENT.getName(),
							settings.getUseMiddleRateOnLastKnownDateWhenNonCurrent());
			break;
		case "fbOrderNumberCounter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_ORDER_NUMBER_COUNTER.getName(),
					settings.getFbOrderNumberCounter());
			break;
		case "questionnaireShowCheckboxLabelInSeparateRow":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.QUESTIONNAIRE_SHOW_CHECKBOX_LABEL_IN_SEPARATE_ROW.getName(),
					settings.getQuestionnaireShowCheckboxLabelInSeparateRow());
			break;
		case "useExchangeRateOnLastKnownDateWhenNonCurrent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.USE_EXCHANGE_RATE_ON_LAST_KNOWN_DATE_WHEN_NON_CURRENT.getName(),
							settings.getUseExchangeRateOnLastKnownDateWhenNonCurrent());
			break;
		case "fiscalizationFolderPath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FISCALIZATION_FOLDER_PATH.getName(),
					settings.getFiscalizationFolderPath());
			break;
		case "clickatellUseOldApi":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CLICKATELL_USE_OLD_API.getName(),
					settings.getClickatellUseOldApi());
			break;
		case "contractExtensionSampleEndDateFromNewContract":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_SAMPLE_END_DATE_FROM_NEW_CONTRACT.getName(),
					settings.getContractExtensionSampleEndDateFromNewContract());
			break;
		case "enableReceiptMovementToBillOfIssue":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_RECEIPT_MOVEMENT_TO_BILL_OF_ISSUE.getName(),
					settings.getEnableReceiptMovementToBillOfIssue());
			break;
		// The target of the owner assistance tag helper.
		case "ownerAssistanceBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.OWNER_ASSISTANCE_BUILD_INSTRUCTION.getName(),
							settings.getOwnerAssistanceBuildInstruction());
			break;
		case "subleaseTaxCodeForNonTaxPayer":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_TAX_CODE_FOR_NON_TAX_PAYER.getName(),
					settings.getSubleaseTaxCodeForNonTaxPayer());
			break;
		// A locale picker whose value is never stored itself. The helper appends it to
		// shownLanguages and posts a change for that field.
		case "shownLanguagesLocaleId":
			doActionOnShownLanguagesLocaleIdChange();
			break;
		case "vesselOwnerInfoShowCoowners":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_OWNER_INFO_SHOW_COOWNERS.getName(),
					settings.getVesselOwnerInfoShowCoowners());
			break;
		case "enableMeterStateInputOnQuickDockWalk":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_METER_STATE_INPUT_ON_QUICK_DOCK_WALK.getName(),
					settings.getEnableMeterStateInputOnQuickDockWalk());
			break;
		case "automaticContractBoatReturnExecution":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_CONTRACT_BOAT_RETURN_EXECUTION.getName(),
					settings.getAutomaticContractBoatReturnExecution());
			break;
		case "merchantWarriorTransferUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_TRANSFER_URL.getName(),
							settings.getMerchantWarriorTransferUrl());
			break;
		case "invoiceRounding":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_ROUNDING.getName(),
					settings.getInvoiceRounding());
			break;
		case "defaultOwnerTypeForCrmQuery":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_OWNER_TYPE_FOR_CRM_QUERY.getName(),
					settings.getDefaultOwnerTypeForCrmQuery());
			break;
		case "myPureCloudAuthServerUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MY_PURE_CLOUD_AUTH_SERVER_URL.getName(),
					settings.getMyPureCloudAuthServerUrl());
			break;
		case "showCompletedCranePlans":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_COMPLETED_CRANE_PLANS.getName(),
					settings.getShowCompletedCranePlans());
			break;
		case "enableStatisticsIncome":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_STATISTICS_INCOME.getName(),
					settings.getEnableStatisticsIncome());
			break;
		// An Integer read with the generic accessor.
		case "fbDefaultTimeSlot":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_DEFAULT_TIME_SLOT.getName(),
					settings.getFbDefaultTimeSlot());
			break;
		case "merchantWarriorUuid":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_UUID.getName(),
							settings.getMerchantWarriorUuid());
			break;
		case "contractExtensionKeepManualPricesFromOldContract":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_KEEP_MANUAL_PRICES_FROM_OLD_CONTRACT.getName(),
					settings.getContractExtensionKeepManualPricesFromOldContract());
			break;
		case "showOnlyOccupiedMetersOnGraphicalView":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_ONLY_OCCUPIED_METERS_ON_GRAPHICAL_VIEW.getName(),
					settings.getShowOnlyOccupiedMetersOnGraphicalView());
			break;
		case "invoiceGeneratorAutoCalcPriceFromWork":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_AUTO_CALC_PRICE_FROM_WORK.getName(),
					settings.getInvoiceGeneratorAutoCalcPriceFromWork());
			break;
		case "enableInventoryTransferBetweenLocations":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_INVENTORY_TRANSFER_BETWEEN_LOCATIONS.getName(),
					settings.getEnableInventoryTransferBetweenLocations());
			break;
		case "vivaWalletPaymentUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_PAYMENT_URL.getName(),
					settings.getVivaWalletPaymentUrl());
			break;
		case "useEmailTemplateForExistingSoaDocumentSend":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_EMAIL_TEMPLATE_FOR_EXISTING_SOA_DOCUMENT_SEND.getName(),
					settings.getUseEmailTemplateForExistingSoaDocumentSend());
			break;
		case "useSimplifiedBankFeed":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_SIMPLIFIED_BANK_FEED.getName(),
					settings.getUseSimplifiedBankFeed());
			break;
		case "vesselWidthTolerancePercentage":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_WIDTH_TOLERANCE_PERCENTAGE.getName(),
							settings.getVesselWidthTolerancePercentage());
			break;
		case "captureFundsForReservationPayments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CAPTURE_FUNDS_FOR_RESERVATION_PAYMENTS.getName(),
					settings.getCaptureFundsForReservationPayments());
			break;
		case "paymentExportRecordTypes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_EXPORT_RECORD_TYPES.getName(),
					settings.getPaymentExportRecordTypes());
			break;
		case "occupancyStatisticsByLengthSold":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_LENGTH_SOLD.getName(),
					settings.getOccupancyStatisticsByLengthSold());
			break;
		case "craneLaunchService":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_LAUNCH_SERVICE.getName(),
							settings.getCraneLaunchService());
			break;
		case "crmQueryFilterLanguage":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_LANGUAGE.getName(),
					settings.getCrmQueryFilterLanguage());
			break;
		case "defaultWorkerService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_WORKER_SERVICE.getName(),
					settings.getDefaultWorkerService());
			break;
		case "maxRecipientsInOneEmail":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MAX_RECIPIENTS_IN_ONE_EMAIL.getName(),
							settings.getMaxRecipientsInOneEmail());
			break;
		case "ownerInfoShowCards":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_SHOW_CARDS.getName(),
					settings.getOwnerInfoShowCards());
			break;
		case "defaultNumberOfRecordsForReservations":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_NUMBER_OF_RECORDS_FOR_RESERVATIONS.getName(),
							settings.getDefaultNumberOfRecordsForReservations());
			break;
		case "craneShowNonWorkTimes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_SHOW_NON_WORK_TIMES.getName(),
					settings.getCraneShowNonWorkTimes());
			break;
		case "ownerWebSettingsActiveOnStartMembership":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_WEB_SETTINGS_ACTIVE_ON_START_MEMBERSHIP.getName(),
					settings.getOwnerWebSettingsActiveOnStartMembership());
			break;
		// Stored under CRM_QUERY_FILTER_CONVERSION_DATE, without the "Initial" in the field ID.
		case "crmQueryFilterInitialConversionDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_CONVERSION_DATE.getName(),
					settings.getCrmQueryFilterInitialConversionDate());
			break;
		case "showServiceFormOnTemporaryDateToChange":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_SERVICE_FORM_ON_TEMPORARY_DATE_TO_CHANGE.getName(),
					settings.getShowServiceFormOnTemporaryDateToChange());
			break;
		case "moreThanOneCounterSetInDay":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MORE_THAN_ONE_COUNTER_SET_IN_DAY.getName(),
					settings.getMoreThanOneCounterSetInDay());
			break;
		case "berthOwnerColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_OWNER_COLOR.getName(),
					settings.getBerthOwnerColor());
			break;
		case "vistaMoneyTerminalPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VISTA_MONEY_TERMINAL_PASSWORD.getName(),
					settings.getVistaMoneyTerminalPassword());
			break;
		// Tied to section AVTO_RACUNI under the name MATURITY, not under a name derived from the
		// field ID.
		case "paymentTermsInDays":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.AVTO_RACUNI.getName(),
							SNastavitveNaziv.MATURITY.getName(),
							settings.getPaymentTermsInDays());
			break;
		case "automaticOfferStatusUpdate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_OFFER_STATUS_UPDATE.getName(),
					settings.getAutomaticOfferStatusUpdate());
			break;
		case "clickatellApiUsername":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CLICKATELL_API_USERNAME.getName(),
					settings.getClickatellApiUsername());
			break;
		case "crmQueryFilterSellPhase":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_SELL_PHASE.getName(),
					settings.getCrmQueryFilterSellPhase());
			break;
		case "marinaLocationSelectionAfterLogin":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MARINA_LOCATION_SELECTION_AFTER_LOGIN.getName(),
					settings.getMarinaLocationSelectionAfterLogin());
			break;
		case "fbShowAllOrdersRegardlessOfArea":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_SHOW_ALL_ORDERS_REGARDLESS_OF_AREA.getName(),
					settings.getFbShowAllOrdersRegardlessOfArea());
			break;
		case "defaultVesselType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_VESSEL_TYPE.getName(),
					settings.getDefaultVesselType());
			break;
		case "berthContractFreeColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CONTRACT_FREE_COLOR.getName(),
					settings.getBerthContractFreeColor());
			break;
		case "berthSubleaseUseTaxPayerStatusFromOwner":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_SUBLEASE_USE_TAX_PAYER_STATUS_FROM_OWNER.getName(),
					settings.getBerthSubleaseUseTaxPayerStatusFromOwner());
			break;
		case "vesselHeightIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_HEIGHT_IF_NULL.getName(),
							settings.getVesselHeightIfNull());
			break;
		// The tag picker for dockwalk names, offering the shared boat and owner tags.
		case "dockwalkNameBuildInstructionTag":
			doActionOnDockwalkNameBuildInstructionTagChange();
			break;
		case "berthCheckBoatDimensionsByLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_LENGTH.getName(),
					settings.getBerthCheckBoatDimensionsByLength());
			break;
		case "checkPrivateRentalOnContractBerths":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHECK_PRIVATE_RENTAL_ON_CONTRACT_BERTHS.getName(),
					settings.getCheckPrivateRentalOnContractBerths());
			break;
		// A Long chosen from the issued payment record types.
		case "compensationIssuedRecordType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.COMPENSATION_ISSUED_RECORD_TYPE.getName(),
					settings.getCompensationIssuedRecordType());
			break;
		case "apcopayActionUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.APCOPAY_ACTION_URL.getName(),
					settings.getApcopayActionUrl());
			break;
		case "vesselLengthTolerancePercentage":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_LENGTH_TOLERANCE_PERCENTAGE.getName(),
							settings.getVesselLengthTolerancePercentage());
			break;
		case "smsSignature":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SMS_SIGNATURE.getName(),
							settings.getSmsSignature());
			break;
		case "accessControlModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ACCESS_CONTROL_MODULE.getName(),
					settings.getAccessControlModule());
			break;
		case "timelineDateFormat":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TIMELINE_DATE_FORMAT.getName(),
					settings.getTimelineDateFormat());
			break;
		case "invoiceGeneratorEnableServicesSelection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_SERVICES_SELECTION.getName(),
					settings.getInvoiceGeneratorEnableServicesSelection());
			break;
		case "fbWorkTimeTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_WORK_TIME_TO.getName(),
					settings.getFbWorkTimeTo());
			break;
		case "checkinTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHECKIN_TIME.getName(),
					settings.getCheckinTime());
			break;
		case "marinaSvgSearchZoomScale":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MARINA_SVG_SEARCH_ZOOM_SCALE.getName(),
					settings.getMarinaSvgSearchZoomScale());
			break;
		case "mandatoryBoatName":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_BOAT_NAME.getName(),
					settings.getMandatoryBoatName());
			break;
		// The tag picker for work order titles, offering the shared boat and owner tags.
		case "workOrderTitleBuildInstructionTag":
			doActionOnWorkOrderTitleBuildInstructionTagChange();
			break;
		case "defaultOwnerOnVesselInsert":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_OWNER_ON_VESSEL_INSERT.getName(),
							settings.getDefaultOwnerOnVesselInsert());
			break;
		case "readOnlinePlusMarine":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.READ_ONLINE_PLUS_MARINE.getName(),
					settings.getReadOnlinePlusMarine());
			break;
		case "dockwalkFileGroup":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCKWALK_FILE_GROUP.getName(),
					settings.getDockwalkFileGroup());
			break;
		case "fbTipService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_TIP_SERVICE.getName(),
					settings.getFbTipService());
			break;
		case "fiscalizationXmlGeneration":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FISCALIZATION_XML_GENERATION.getName(),
					settings.getFiscalizationXmlGeneration());
			break;
		case "pictureUnitMeterRatioMarinaLocations":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.PICTURE_UNIT_METER_RATIO_MARINA_LOCATIONS.getName(),
							settings.getPictureUnitMeterRatioMarinaLocations());
			break;
		case "purchaseOrders":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PURCHASE_ORDERS.getName(),
					settings.getPurchaseOrders());
			break;
		case "emailSmtpReadTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_SMTP_READ_TIMEOUT.getName(),
					settings.getEmailSmtpReadTimeout());
			break;
		case "wastageCustomer":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WASTAGE_CUSTOMER.getName(),
					settings.getWastageCustomer());
			break;
		// Tied to section KNJIZENJE under ZAKLJUCEKDDV, the same pair loadSettings reads as a
		// date.
		case "taxPeriodDate":
			getEjbProxy().getSettings().updateSetting(
					getMarinaProxy(),
					SNastavitveSekcija.KNJIZENJE.getName(),
					SNastavitveNaziv.ZAKLJUCEKDDV.getName(),
					settings.getTaxPeriodDate());
			break;
		case "showWorkersOnWorkOrderForm":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_WORKERS_ON_WORK_ORDER_FORM.getName(),
					settings.getShowWorkersOnWorkOrderForm());
			break;
		case "duplicatesManagementActiveOwners":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DUPLICATES_MANAGEMENT_ACTIVE_OWNERS.getName(),
					settings.getDuplicatesManagementActiveOwners());
			break;
		case "saveServiceDocumentToOwnerFiles":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SAVE_SERVICE_DOCUMENT_TO_OWNER_FILES.getName(),
					settings.getSaveServiceDocumentToOwnerFiles());
			break;
		case "numOfEmailsSentBeforeGroupDelay":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.NUM_OF_EMAILS_SENT_BEFORE_GROUP_DELAY.getName(),
							settings.getNumOfEmailsSentBeforeGroupDelay());
			break;
		// The tag picker for crane names.
		case "craneNameBuildInstructionTag":
			doActionOnCraneNameBuildInstructionTagChange();
			break;
		// Stored under LOYALTY, not under a name derived from the field ID.
		case "enableLoyalty":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.LOYALTY.getName(),
					settings.getEnableLoyalty());
			break;
		case "svgBerthEdgeWidth":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_BERTH_EDGE_WIDTH.getName(),
					settings.getSvgBerthEdgeWidth());
			break;
		// Chosen from the active BerthSubleaseCalcType entries.
		case "berthSubleaseCalculationType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_SUBLEASE_CALCULATION_TYPE.getName(),
					settings.getBerthSubleaseCalculationType());
			break;
		case "emailImapApplicationId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_APPLICATION_ID.getName(),
					settings.getEmailImapApplicationId());
			break;
		case "vesselLengthOffsetFromBerthType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_LENGTH_OFFSET_FROM_BERTH_TYPE.getName(),
							settings.getVesselLengthOffsetFromBerthType());
			break;
		case "sendEmailForReservationOffer":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SEND_EMAIL_FOR_RESERVATION_OFFER.getName(),
					settings.getSendEmailForReservationOffer());
			break;
		case "useRegisterNumberForElectronicDevice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_REGISTER_NUMBER_FOR_ELECTRONIC_DEVICE.getName(),
					settings.getUseRegisterNumberForElectronicDevice());
			break;
		case "trackRfidOnServer":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TRACK_RFID_ON_SERVER.getName(),
					settings.getTrackRfidOnServer());
			break;
		case "charterOffsetInDaysFromToday":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_OFFSET_IN_DAYS_FROM_TODAY.getName(),
					settings.getCharterOffsetInDaysFromToday());
			break;
		case "oneContractPerBerthInDateRangeCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONE_CONTRACT_PER_BERTH_IN_DATE_RANGE_CHECK.getName(),
					settings.getOneContractPerBerthInDateRangeCheck());
			break;
		case "saveWorkOrderDocumentToOwnerFiles":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SAVE_WORK_ORDER_DOCUMENT_TO_OWNER_FILES.getName(),
					settings.getSaveWorkOrderDocumentToOwnerFiles());
			break;
		case "calculateReservationDateTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CALCULATE_RESERVATION_DATE_TO.getName(),
					settings.getCalculateReservationDateTo());
			break;
		// Visibility is recalculated from the settings object, which the save below also reads, so
		// the access-control group follows the new system type at once.
		case "accessControlSystem":
			setSurveillanceFieldsVisibility();
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ACCESS_CONTROL_SYSTEM.getName(),
					settings.getAccessControlSystem());
			break;
		case "emailImapHost":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_HOST.getName(),
					settings.getEmailImapHost());
			break;
		case "emailImapPort":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_PORT.getName(),
					settings.getEmailImapPort());
			break;
		case "workerTaskMandatoryPlannedHours":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TASK_MANDATORY_PLANNED_HOURS.getName(),
					settings.getWorkerTaskMandatoryPlannedHours());
			break;
		case "onlineInvoicePayments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONLINE_INVOICE_PAYMENTS.getName(),
					settings.getOnlineInvoicePayments());
			break;
		case "automaticPreauthorizationReversal":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_PREAUTHORIZATION_REVERSAL.getName(),
					settings.getAutomaticPreauthorizationReversal());
			break;
		case "integritiApiUsername":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INTEGRITI_API_USERNAME.getName(),
					settings.getIntegritiApiUsername());
			break;
		case "automaticFinalDepartureExecutionInAdvance":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_FINAL_DEPARTURE_EXECUTION_IN_ADVANCE.getName(),
					settings.getAutomaticFinalDepartureExecutionInAdvance());
			break;
		case "craneAdditionalServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_ADDITIONAL_SERVICES.getName(),
					settings.getCraneAdditionalServices());
			break;
		case "crmQueryFilterCountryMultipleSelection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_COUNTRY_MULTIPLE_SELECTION.getName(),
					settings.getCrmQueryFilterCountryMultipleSelection());
			break;
		case "stcStartHour":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.STC_START_HOUR.getName(),
							settings.getStcStartHour());
			break;
		case "dockWalkBoatOptionRegisterInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_REGISTER_INVOICE.getName(),
					settings.getDockWalkBoatOptionRegisterInvoice());
			break;
		case "vivaWalletApiUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_API_URL.getName(),
					settings.getVivaWalletApiUrl());
			break;
		case "applicationServerAddress":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.APPLICATION_SERVER_ADDRESS.getName(),
							settings.getApplicationServerAddress());
			break;
		case "fileSizeUploadLimitInBytes":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FILE_SIZE_UPLOAD_LIMIT_IN_BYTES.getName(),
							settings.getFileSizeUploadLimitInBytes());
			break;
		case "vesselOwnerInfoShowCards":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_OWNER_INFO_SHOW_CARDS.getName(),
					settings.getVesselOwnerInfoShowCards());
			break;
		case "berthCheckBoatDimensionsByWidth":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_WIDTH.getName(),
					settings.getBerthCheckBoatDimensionsByWidth());
			break;
		case "defaultPartialSearch":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_PARTIAL_SEARCH.getName(),
							settings.getDefaultPartialSearch());
			break;
		case "berthWidthIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.BERTH_WIDTH_IF_NULL.getName(),
							settings.getBerthWidthIfNull());
			break;
		case "berthStorageColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_STORAGE_COLOR.getName(),
					settings.getBerthStorageColor());
			break;
		case "showTransitBoatsInMarinaOnMainSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_TRANSIT_BOATS_IN_MARINA_ON_MAIN_SEARCH.getName(),
					settings.getShowTransitBoatsInMarinaOnMainSearch());
			break;
		case "enableCranePlannerTypes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CRANE_PLANNER_TYPES.getName(),
					settings.getEnableCranePlannerTypes());
			break;
		case "defaultOwnerAccountPaymentType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_OWNER_ACCOUNT_PAYMENT_TYPE.getName(),
					settings.getDefaultOwnerAccountPaymentType());
			break;
		case "automaticActivityCreation":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.AUTOMATIC_ACTIVITY_CREATION.getName(),
							settings.getAutomaticActivityCreation());
			break;
		// Stored under FISCALIZATION_SOFTWARE_CODE, whose name differs from the field ID.
		case "fiscalSoftwareCode":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FISCALIZATION_SOFTWARE_CODE.getName(),
							settings.getFiscalSoftwareCode());
			break;
		// An Integer, while the related maximum date is a date setting with its own case.
		case "onlineBookingMaxDuration":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONLINE_BOOKING_MAX_DURATION.getName(),
					settings.getOnlineBookingMaxDuration());
			break;
		case "craneNonWorkTimeTo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_NON_WORK_TIME_TO.getName(),
							settings.getCraneNonWorkTimeTo());
			break;
		// Visibility is recalculated before saving; both steps read the same text ID from the
		// settings object.
		case "defaultPaymentSystem":
			setPaymentSystemFieldsVisibility();
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_PAYMENT_SYSTEM.getName(),
							settings.getDefaultPaymentSystem());
			break;
		case "autoPriceService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_PRICE_SERVICE.getName(),
					settings.getAutoPriceService());
			break;
		case "automaticBoatMovementExecution":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_BOAT_MOVEMENT_EXECUTION.getName(),
					settings.getAutomaticBoatMovementExecution());
			break;
		case "assignCategoriesToServicesForMeterReadings":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ASSIGN_CATEGORIES_TO_SERVICES_FOR_METER_READINGS.getName(),
					settings.getAssignCategoriesToServicesForMeterReadings());
			break;
		case "emailAddressTo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_ADDRESS_TO.getName(),
							settings.getEmailAddressTo());
			break;
		case "rfidSmsNotify":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RFID_SMS_NOTIFY.getName(),
					settings.getRfidSmsNotify());
			break;
		case "showMainOwnerBoatSearchViewOnReception":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_MAIN_OWNER_BOAT_SEARCH_VIEW_ON_RECEPTION.getName(),
					settings.getShowMainOwnerBoatSearchViewOnReception());
			break;
		case "workerTimesheetTimeFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TIMESHEET_TIME_FROM.getName(),
					settings.getWorkerTimesheetTimeFrom());
			break;
		case "workerTimesheetTimeUnit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TIMESHEET_TIME_UNIT.getName(),
					settings.getWorkerTimesheetTimeUnit());
			break;
		case "measurementUnit":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MEASUREMENT_UNIT.getName(),
							settings.getMeasurementUnit());
			break;
		case "workOrderEnableBerthReservationInsertion":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORK_ORDER_ENABLE_BERTH_RESERVATION_INSERTION.getName(),
					settings.getWorkOrderEnableBerthReservationInsertion());
			break;
		case "autoSendReservationEmail":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.AUTO_SEND_RESERVATION_EMAIL.getName(),
							settings.getAutoSendReservationEmail());
			break;
		case "automaticFinalDepartureExecution":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_FINAL_DEPARTURE_EXECUTION.getName(),
					settings.getAutomaticFinalDepartureExecution());
			break;
		case "globalApplicationServerAddress":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.GLOBAL_APPLICATION_SERVER_ADDRESS.getName(),
							settings.getGlobalApplicationServerAddress());
			break;
		// Also the target of the crane colour priority tag helper, which joins tags with commas.
		case "craneColorPriority":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_COLOR_PRIORITY.getName(),
					settings.getCraneColorPriority());
			break;
		case "confirmQuoteWhenSigned":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONFIRM_QUOTE_WHEN_SIGNED.getName(),
					settings.getConfirmQuoteWhenSigned());
			break;
		case "emailModule":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_MODULE.getName(),
							settings.getEmailModule());
			break;
		case "autoServiceUpdateOnTemporaryDateToChange":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_SERVICE_UPDATE_ON_TEMPORARY_DATE_TO_CHANGE.getName(),
					settings.getAutoServiceUpdateOnTemporaryDateToChange());
			break;
		case "svgPrintHorizontalOffset":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_PRINT_HORIZONTAL_OFFSET.getName(),
					settings.getSvgPrintHorizontalOffset());
			break;
		case "automaticTemporaryExitExecution":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_TEMPORARY_EXIT_EXECUTION.getName(),
					settings.getAutomaticTemporaryExitExecution());
			break;
		case "showPaymentFormForRegisterInvoiceAutomatically":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_PAYMENT_FORM_FOR_REGISTER_INVOICE_AUTOMATICALLY.getName(),
					settings.getShowPaymentFormForRegisterInvoiceAutomatically());
			break;
		case "crmQueryFilterSellPhaseStatus":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_SELL_PHASE_STATUS.getName(),
					settings.getCrmQueryFilterSellPhaseStatus());
			break;
		case "checkOwnerCountryForPhonePrefixes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHECK_OWNER_COUNTRY_FOR_PHONE_PREFIXES.getName(),
					settings.getCheckOwnerCountryForPhonePrefixes());
			break;
		// The target of the contact person tag helper, whose tags are owner tags only.
		case "contactPersonBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CONTACT_PERSON_BUILD_INSTRUCTION.getName(),
							settings.getContactPersonBuildInstruction());
			break;
		case "updateVesselUnderwaterHullWithLengthIfNull":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.UPDATE_VESSEL_UNDERWATER_HULL_WITH_LENGTH_IF_NULL.getName(),
					settings.getUpdateVesselUnderwaterHullWithLengthIfNull());
			break;
		case "stcNonMemberPriceCategory":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.STC_NON_MEMBER_PRICE_CATEGORY.getName(),
							settings.getStcNonMemberPriceCategory());
			break;
		case "emailPopWriteTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_WRITE_TIMEOUT.getName(),
					settings.getEmailPopWriteTimeout());
			break;
		case "autoInvoiceOnReceive":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_INVOICE_ON_RECEIVE.getName(),
					settings.getAutoInvoiceOnReceive());
			break;
		case "delayAfterEmailGroupSent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DELAY_AFTER_EMAIL_GROUP_SENT.getName(),
							settings.getDelayAfterEmailGroupSent());
			break;
		case "useDistributedCacheForMemoryData":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_DISTRIBUTED_CACHE_FOR_MEMORY_DATA.getName(),
					settings.getUseDistributedCacheForMemoryData());
			break;
		case "vistaMoneyDirectApiUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VISTA_MONEY_DIRECT_API_URL.getName(),
					settings.getVistaMoneyDirectApiUrl());
			break;
		case "gsmServer":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.GSM_SERVER.getName(),
							settings.getGsmServer());
			break;
		case "changeFirstLastName":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CHANGE_FIRST_LAST_NAME.getName(),
							settings.getChangeFirstLastName());
			break;
		case "imageMaintainProportionality":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.IMAGE_MAINTAIN_PROPORTIONALITY.getName(),
							settings.getImageMaintainProportionality());
			break;
		case "vivaWalletPaymentSourceCode":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_PAYMENT_SOURCE_CODE.getName(),
					settings.getVivaWalletPaymentSourceCode());
			break;
		case "showReservationInfoOnHover":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_RESERVATION_INFO_ON_HOVER.getName(),
					settings.getShowReservationInfoOnHover());
			break;
		// The tag picker for owner assistance, offering the shared boat and owner tags plus the
		// assistance tags.
		case "ownerAssistanceBuildInstructionTag":
			doActionOnOwnerAssistanceBuildInstructionTagChange();
			break;
		case "crmQueryFilterBoatTemporaryArea":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_TEMPORARY_AREA.getName(),
					settings.getCrmQueryFilterBoatTemporaryArea());
			break;
		case "svgFontSizeShelf":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_FONT_SIZE_SHELF.getName(),
							settings.getSvgFontSizeShelf());
			break;
		case "gsmSystemType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.GSM_SYSTEM_TYPE.getName(),
							settings.getGsmSystemType());
			break;
		case "ownerInfoShowParentCustomers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_SHOW_PARENT_CUSTOMERS.getName(),
					settings.getOwnerInfoShowParentCustomers());
			break;
		case "myPureCloudApiUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MY_PURE_CLOUD_API_URL.getName(),
					settings.getMyPureCloudApiUrl());
			break;
		case "invoiceGeneratorMinInvoiceAmount":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_MIN_INVOICE_AMOUNT.getName(),
					settings.getInvoiceGeneratorMinInvoiceAmount());
			break;
		case "emailImapSecurity":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_SECURITY.getName(),
					settings.getEmailImapSecurity());
			break;
		case "emailCopyToUserEmail":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_COPY_TO_USER_EMAIL.getName(),
							settings.getEmailCopyToUserEmail());
			break;
		case "clickatellApiKey":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CLICKATELL_API_KEY.getName(),
							settings.getClickatellApiKey());
			break;
		case "autoWarehouseCloseDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_WAREHOUSE_CLOSE_DATE.getName(),
					settings.getAutoWarehouseCloseDate());
			break;
		case "autoWarehouseCloseTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_WAREHOUSE_CLOSE_TIME.getName(),
					settings.getAutoWarehouseCloseTime());
			break;
		case "emailCopyToMarinaEmail":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_COPY_TO_MARINA_EMAIL.getName(),
							settings.getEmailCopyToMarinaEmail());
			break;
		case "dalboraApp":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DALBORA_APP.getName(),
					settings.getDalboraApp());
			break;
		// A Long chosen from the received payment record types.
		case "compensationReceivedRecordType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.COMPENSATION_RECEIVED_RECORD_TYPE.getName(),
					settings.getCompensationReceivedRecordType());
			break;
		case "myPureCloudClientSecret":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MY_PURE_CLOUD_CLIENT_SECRET.getName(),
					settings.getMyPureCloudClientSecret());
			break;
		case "userPassDictionaryCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_PASS_DICTIONARY_CHECK.getName(),
					settings.getUserPassDictionaryCheck());
			break;
		case "stcTimeStep":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.STC_TIME_STEP.getName(),
							settings.getStcTimeStep());
			break;
		case "svgVesselFlippedShelf":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_VESSEL_FLIPPED_SHELF.getName(),
							settings.getSvgVesselFlippedShelf());
			break;
		case "vesselLiveaboardTextColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_LIVEABOARD_TEXT_COLOR.getName(),
					settings.getVesselLiveaboardTextColor());
			break;
		// The tag picker for crane colour priority; its choices come from Najave.ColorPriority.
		case "craneColorPriorityBuildInstructionTag":
			doActionOnCraneColorPriorityBuildInstructionTagChange();
			break;
		case "reservationInContractExtensionPeriodCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RESERVATION_IN_CONTRACT_EXTENSION_PERIOD_CHECK.getName(),
					settings.getReservationInContractExtensionPeriodCheck());
			break;
		case "ownerInfoDefaultScreen":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_DEFAULT_SCREEN.getName(),
					settings.getOwnerInfoDefaultScreen());
			break;
		case "emailPopSecurity":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_SECURITY.getName(),
					settings.getEmailPopSecurity());
			break;
		case "vistaMoneyTerminalId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VISTA_MONEY_TERMINAL_ID.getName(),
					settings.getVistaMoneyTerminalId());
			break;
		case "crmQueryFilterReferral":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_REFERRAL.getName(),
					settings.getCrmQueryFilterReferral());
			break;
		// The choices come from the open NnstatpogType values for the marina.
		case "defaultContractStatus":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_CONTRACT_STATUS.getName(),
					settings.getDefaultContractStatus());
			break;
		case "freewayTerminalId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_TERMINAL_ID.getName(),
					settings.getFreewayTerminalId());
			break;
		case "minimumFeeServiceYearDivision":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICE_YEAR_DIVISION.getName(),
							settings.getMinimumFeeServiceYearDivision());
			break;
		case "charterBookingOfferTemplate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_BOOKING_OFFER_TEMPLATE.getName(),
					settings.getCharterBookingOfferTemplate());
			break;
		case "merchantWarriorApiKey":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_API_KEY.getName(),
							settings.getMerchantWarriorApiKey());
			break;
		case "saveInvoiceToDatabase":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SAVE_INVOICE_TO_DATABASE.getName(),
					settings.getSaveInvoiceToDatabase());
			break;
		case "ownerFormShowDynamicCreatedContent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.OWNER_FORM_SHOW_DYNAMIC_CREATED_CONTENT.getName(),
							settings.getOwnerFormShowDynamicCreatedContent());
			break;
		case "rezervacDateFromOffsetInDaysFromToday":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REZERVAC_DATE_FROM_OFFSET_IN_DAYS_FROM_TODAY.getName(),
					settings.getRezervacDateFromOffsetInDaysFromToday());
			break;
		case "automaticPendingTransactionCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_PENDING_TRANSACTION_CHECK.getName(),
					settings.getAutomaticPendingTransactionCheck());
			break;
		// The target of the worker task name tag helper.
		case "workerTaskNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.WORKER_TASK_NAME_BUILD_INSTRUCTION.getName(),
							settings.getWorkerTaskNameBuildInstruction());
			break;
		// Tied to section DLGSTO, the last of the four service filters.
		case "serviceFilterCharter":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.DLGSTO.getName(),
							SNastavitveNaziv.SERVICE_FILTER_CHARTER.getName(),
							settings.getServiceFilterCharter());
			break;
		case "mandatoryRecipientForIssue":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_RECIPIENT_FOR_ISSUE.getName(),
					settings.getMandatoryRecipientForIssue());
			break;
		case "fiscalizationWsdlAddress":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FISCALIZATION_WSDL_ADDRESS.getName(),
							settings.getFiscalizationWsdlAddress());
			break;
		case "onlineBookingMaxDateTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONLINE_BOOKING_MAX_DATE_TO.getName(),
					settings.getOnlineBookingMaxDateTo());
			break;
		case "ownerLastContactDateFromActivities":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_ACTIVITIES.getName(),
					settings.getOwnerLastContactDateFromActivities());
			break;
		case "emailImapPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_PASSWORD.getName(),
					settings.getEmailImapPassword());
			break;
		case "dockWalkBoatOptionShowOwnerPhoto":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_SHOW_OWNER_PHOTO.getName(),
					settings.getDockWalkBoatOptionShowOwnerPhoto());
			break;
		// Chosen from the shared list of all services.
		case "defaultDepartureCheckService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_DEPARTURE_CHECK_SERVICE.getName(),
					settings.getDefaultDepartureCheckService());
			break;
		}
		// Reached after any valid change, including a property ID that no case lists, so the flag
		// is true whenever validation passed.
		hasAnyValueSuccessfullyChanged = true;
		}
	}
	
	/**
	 * Saves the PCI password management flag. When it is on, the handler forces the seven password
	 * rules, saving each through its helper, and then locks them. Each helper saves whatever the
	 * settings object holds for its field after the view setter has run.
	 */
	private void doActionOnPciDssComplianceFieldChange() {
		// The flag is saved first, so it is stored even when turning it off leaves the rules as
		// they are.
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PCI_PASS_MANAGEMENT.getName(), settings.getUsersPciCompliantPasswordManagement());
		if (Utils.getPrimitiveFromBoolean(settings.getUsersPciCompliantPasswordManagement())) {
			// The minimum length is forced to "8" as field text before its helper saves the stored
			// value.
			view.setTextFieldValueById("userPassMinLength", "8");
			doActionOnUserPassMinLengthFieldChange();
			
			view.setCheckBoxFieldValueById("userPassMandatoryNumber", true);
			doActionOnUserPassMandatoryNumberFieldChange();
						
			view.setCheckBoxFieldValueById("userPassMandatoryUcLetter", true);
			doActionOnUserPassMandatoryUcLetterFieldChange();
			
			view.setCheckBoxFieldValueById("userPassMandatoryLcLetter", true);
			doActionOnUserPassMandatoryLcLetterFieldChange();
			
			view.setCheckBoxFieldValueById("userPassMandatorySigns", true);
			doActionOnUserPassMandatorySignsFieldChange();
			
			view.setCheckBoxFieldValueById("userPassCaseSensitive", true);
			doActionOnUserPassCaseSensiteveFieldChange();
			
			// Password expiry is forced to "90" days, the last of the seven forced values.
			view.setTextFieldValueById("userPassExpiredDays", "90");
			doActionOnUserPassExpiredDaysFieldChange();
		}
		// Runs in both branches: turning the flag on locks the seven fields, and turning it off
		// unlocks them but keeps their current values.
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Shared by the userPassMinLength case and the PCI helper, so this stored key is written in
	 * one place.
	 */
	private void doActionOnUserPassMinLengthFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_MIN_LENGTH.getName(), settings.getUserPassMinLength());
	}
	
	/**
	 * Shared by the userPassMandatoryNumber case and the PCI helper.
	 */
	private void doActionOnUserPassMandatoryNumberFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_MANDATORY_NUMBER.getName(), settings.getUserPassMandatoryNumber());
	}
	
	/**
	 * Shared by the upper-case letter case and the PCI helper.
	 */
	private void doActionOnUserPassMandatoryUcLetterFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_MANDATORY_UC_LETTER.getName(), settings.getUserPassMandatoryUcLetter());
	}
	
	/**
	 * Shared by the lower-case letter case and the PCI helper.
	 */
	private void doActionOnUserPassMandatoryLcLetterFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_MANDATORY_LC_LETTER.getName(), settings.getUserPassMandatoryLcLetter());
	}

	/**
	 * Shared by the userPassMandatorySigns case and the PCI helper.
	 */
	private void doActionOnUserPassMandatorySignsFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_MANDATORY_SIGNS.getName(), settings.getUserPassMandatorySigns());
	}
	
	/**
	 * Shared by the case-sensitivity case and the PCI helper.
	 */
	private void doActionOnUserPassCaseSensiteveFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_CASE_SENSITIVE.getName(), settings.getUserPassCaseSensitive());
	}
	
	/**
	 * Shared by the userPassExpiredDays case and the PCI helper.
	 */
	private void doActionOnUserPassExpiredDaysFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_EXPIRED_DAYS.getName(), settings.getUserPassExpiredDays());
	}
	
	/**
	 * Appends the picked locale ID to the shown languages list. A blank pick returns early, so
	 * clearing the picker changes nothing.
	 */
	private void doActionOnShownLanguagesLocaleIdChange() {
		if (StringUtils.isBlank(settings.getShownLanguagesLocaleId())) {
			return;
		}
		// With shownLanguages "en,de" and a picked ID "fr", the field becomes "en,de,fr", while a
		// blank list gives just "fr". Nothing here stops the same ID from being added twice.
		view.setTextFieldValueById("shownLanguages", (StringUtils.isBlank(settings.getShownLanguages()) ? "" : settings.getShownLanguages() + ",") + settings.getShownLanguagesLocaleId());
		// Only the view field is written here, not the settings object as the tag helpers do. The
		// posted change is saved by the shownLanguages case.
		getPresenterEventBus().post(new FormFieldValueChangedEvent("shownLanguages"));
	}
	
	/**
	 * Appends the picked tag to the SVG boat name instruction with one space: "X" plus tag "Y"
	 * gives "X Y", and a null instruction gives just "Y". A blank tag returns early.
	 */
	private void doActionOnSvgBoatNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getSvgBoatNameBuildInstructionTag())) {
			return;
		}
		// Only null counts as absent here, so an empty instruction still gets the separator and
		// yields " Y".
		String startInstruction = (settings.getSvgBoatNameBuildInstruction() == null ? "" : settings.getSvgBoatNameBuildInstruction() + " ");
		// The settings object is updated first, then the view, then the change event is posted, so
		// the save case reads the joined text.
		settings.setSvgBoatNameBuildInstruction(startInstruction + settings.getSvgBoatNameBuildInstructionTag());
		view.setBoatNameBuildInstructionFieldValue(settings.getSvgBoatNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("svgBoatNameBuildInstruction"));
	}
	
	/**
	 * Same append pattern, for the reservation name instruction, ending in a change event for
	 * reservationNameBuildInstruction.
	 */
	private void doActionOnReservationNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getReservationNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getReservationNameBuildInstruction() == null ? "" : settings.getReservationNameBuildInstruction() + " ");
		settings.setReservationNameBuildInstruction(startInstruction + settings.getReservationNameBuildInstructionTag());
		view.setReservationNameBuildInstructionFieldValue(settings.getReservationNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("reservationNameBuildInstruction"));
	}
	
	/**
	 * Same append pattern, for the dockwalk name instruction.
	 */
	private void doActionOnDockwalkNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getDockwalkNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getDockwalkNameBuildInstruction() == null ? "" : settings.getDockwalkNameBuildInstruction() + " ");
		settings.setDockwalkNameBuildInstruction(startInstruction + settings.getDockwalkNameBuildInstructionTag());
		view.setDockwalkNameBuildInstructionFieldValue(settings.getDockwalkNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("dockwalkNameBuildInstruction"));
	}
	
	/**
	 * Same append pattern, for the service title instruction.
	 */
	private void doActionOnServiceTitleBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getServiceTitleBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getServiceTitleBuildInstruction() == null ? "" : settings.getServiceTitleBuildInstruction() + " ");
		settings.setServiceTitleBuildInstruction(startInstruction + settings.getServiceTitleBuildInstructionTag());
		view.setServiceTitleBuildInstructionFieldValue(settings.getServiceTitleBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("serviceTitleBuildInstruction"));
	}
	
	/**
	 * Appends the picked tag to the work order title instruction and posts a change for
	 * workOrderTitleBuildInstruction.
	 */
	private void doActionOnWorkOrderTitleBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getWorkOrderTitleBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getWorkOrderTitleBuildInstructionTag() == null ? "" : StringUtils.emptyIfNull(settings.getWorkOrderTitleBuildInstruction()) + " ");
		settings.setWorkOrderTitleBuildInstruction(startInstruction + settings.getWorkOrderTitleBuildInstructionTag());
		view.setWorkOrderTitleBuildInstructionFieldValue(settings.getWorkOrderTitleBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("workOrderTitleBuildInstruction"));
	}
	
	/**
	 * Same append pattern, for the contact person instruction, whose tags are owner tags only.
	 */
	private void doActionOnContactPersonBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getContactPersonBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getContactPersonBuildInstruction() == null ? "" : settings.getContactPersonBuildInstruction() + " ");
		settings.setContactPersonBuildInstruction(startInstruction + settings.getContactPersonBuildInstructionTag());
		view.setContactPersonBuildInstructionFieldValue(settings.getContactPersonBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("contactPersonBuildInstruction"));
	}

	/**
	 * Same append pattern, for the owner assistance instruction.
	 */
	private void doActionOnOwnerAssistanceBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getOwnerAssistanceBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getOwnerAssistanceBuildInstruction() == null ? "" : settings.getOwnerAssistanceBuildInstruction() + " ");
		settings.setOwnerAssistanceBuildInstruction(startInstruction + settings.getOwnerAssistanceBuildInstructionTag());
		view.setOwnerAssistanceBuildInstructionFieldValue(settings.getOwnerAssistanceBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("ownerAssistanceBuildInstruction"));
	}
	
	/**
	 * Same append pattern, for the berth name instruction.
	 */
	private void doActionOnBerthNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getBerthNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getBerthNameBuildInstruction() == null ? "" : settings.getBerthNameBuildInstruction() + " ");
		settings.setBerthNameBuildInstruction(startInstruction + settings.getBerthNameBuildInstructionTag());
		view.setBerthNameBuildInstructionFieldValue(settings.getBerthNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("berthNameBuildInstruction"));
	}
	
	/**
	 * Same append pattern, for the crane name instruction.
	 */
	private void doActionOnCraneNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getCraneNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getCraneNameBuildInstruction() == null ? "" : settings.getCraneNameBuildInstruction() + " ");
		settings.setCraneNameBuildInstruction(startInstruction + settings.getCraneNameBuildInstructionTag());
		view.setCraneNameBuildInstructionFieldValue(settings.getCraneNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("craneNameBuildInstruction"));
	}
	
	/**
	 * Same append pattern, for the worker task name instruction.
	 */
	private void doActionOnWorkerTaskNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getWorkerTaskNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getWorkerTaskNameBuildInstruction() == null ? "" : settings.getWorkerTaskNameBuildInstruction() + " ");
		settings.setWorkerTaskNameBuildInstruction(startInstruction + settings.getWorkerTaskNameBuildInstructionTag());
		view.setWorkerTaskNameBuildInstructionFieldValue(settings.getWorkerTaskNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("workerTaskNameBuildInstruction"));
	}
	
	/**
	 * Same append pattern, but the view is updated through setTextFieldValueById because this
	 * field has no dedicated setter.
	 */
	private void doActionOnFbReservationNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getFbReservationNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getFbReservationNameBuildInstruction() == null ? "" : settings.getFbReservationNameBuildInstruction() + " ");
		settings.setFbReservationNameBuildInstruction(startInstruction + settings.getFbReservationNameBuildInstructionTag());
		view.setTextFieldValueById("fbReservationNameBuildInstruction", settings.getFbReservationNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("fbReservationNameBuildInstruction"));
	}
	
	/**
	 * Same append pattern through setTextFieldValueById, for the charter boat name instruction.
	 */
	private void doActionOnCharterBoatNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getCharterBoatNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getCharterBoatNameBuildInstruction() == null ? "" : settings.getCharterBoatNameBuildInstruction() + " ");
		settings.setCharterBoatNameBuildInstruction(startInstruction + settings.getCharterBoatNameBuildInstructionTag());
		view.setTextFieldValueById("charterBoatNameBuildInstruction", settings.getCharterBoatNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("charterBoatNameBuildInstruction"));
	}
	
	/**
	 * Joins with a comma and treats a blank value as empty: "" plus "Y" gives "Y", while "A" plus
	 * "Y" gives "A,Y".
	 */
	private void doActionOnCraneColorPriorityBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getCraneColorPriorityBuildInstructionTag())) {
			return;
		}
		String startInstruction = (StringUtils.isBlank(settings.getCraneColorPriority()) ? "" : settings.getCraneColorPriority() + ",");
		settings.setCraneColorPriority(startInstruction + settings.getCraneColorPriorityBuildInstructionTag());
		view.setCraneColorPriorityFieldValue(settings.getCraneColorPriority());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("craneColorPriority"));
	}
	
	/**
	 * Appends the picked service to charterAdditionalServices with a comma; "S1" plus "S2" gives
	 * "S1,S2", and a blank list gives "S2".
	 */
	private void doActionOnCharterAdditionalServiceSelectionChange() {
		if (StringUtils.isBlank(settings.getCharterAdditionalServiceSelection())) {
			return;
		}
		String startStr = (StringUtils.isBlank(settings.getCharterAdditionalServices()) ? "" : settings.getCharterAdditionalServices() + ",");
		settings.setCharterAdditionalServices(startStr + settings.getCharterAdditionalServiceSelection());
		view.setTextFieldValueById("charterAdditionalServices", settings.getCharterAdditionalServices());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("charterAdditionalServices"));
	}
	
	/**
	 * Saves the reservation offers flag. Reservation offers and automatic services on reservation
	 * are kept from both being on: if both read true after saving, the other checkbox is cleared
	 * and its helper runs.
	 */
	private void doActionOnEnableReservationOffersFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.ENABLE_RESERVATION_OFFERS.getName(), settings.getEnableReservationOffers());
		if(Utils.getPrimitiveFromBoolean(settings.getEnableReservationOffers())
				&& Utils.getPrimitiveFromBoolean(settings.getAutoServiceOnReservation())){
			// The nested helper checks both flags again against the current settings values, so
			// the exchange repeats only while both still read true.
			view.setAutoServiceOnReservationFieldValue(false);
			doActionOnAutoServiceOnReservationFieldChange();
		}
	}
	
	/**
	 * The mirror of the reservation offers helper: if both flags read true after saving,
	 * reservation offers is cleared and saved through its helper.
	 */
	private void doActionOnAutoServiceOnReservationFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.AUTO_SERVICE_ON_RESERVATION.getName(), settings.getAutoServiceOnReservation());
		if(Utils.getPrimitiveFromBoolean(settings.getAutoServiceOnReservation())
				&& Utils.getPrimitiveFromBoolean(settings.getEnableReservationOffers())){
			view.setEnableReservationOffersFieldValue(false);
			doActionOnEnableReservationOffersFieldChange();
		}
	}
	
	/**
	 * Saves the POP flag, and if IMAP is also on, clears the IMAP checkbox and saves it, so at
	 * most one reading method stays enabled.
	 */
	private void doActionOnUsePopForEmailReadFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USE_POP_FOR_EMAIL_READ.getName(), settings.getUsePopForEmailRead());
		if(settings.getUseImapForEmailRead() && settings.getUsePopForEmailRead()) {
			view.setCheckBoxFieldValueById("useImapForEmailRead", false);
			doActionOnUseImapForEmailReadFieldChange();
		}
	}
	
	/**
	 * The mirror of the POP helper: turning IMAP on while POP is on clears and saves POP.
	 */
	private void doActionOnUseImapForEmailReadFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USE_IMAP_FOR_EMAIL_READ.getName(), settings.getUseImapForEmailRead());
		if(settings.getUseImapForEmailRead() && settings.getUsePopForEmailRead()) {
			view.setCheckBoxFieldValueById("usePopForEmailRead", false);
			doActionOnUsePopForEmailReadFieldChange();
		}
	}
	
	/**
	 * Three outcomes. If the latest change was saved, settings are reloaded, success is shown and
	 * the window closes; if there was no change and no warning, the window just closes; after a
	 * failed validation, it stays open.
	 */
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if (hasAnyValueSuccessfullyChanged) {
			// Runs the same reload step that loadSettings starts with, before reporting success.
			getProxy().getEjbProxy().getSettings().loadSettings();
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeWindow();
		} else if(!hasAnyWarningOccured) {
			view.closeWindow();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event) {
		// Reloads translations only; the settings form itself is not read again.
		getProxy().getEjbProxy().getTranslation().checkAndLoadTranslations();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		// Closes without reverting anything; changes already saved by the change handler stay
		// stored.
		view.closeWindow();
	}
	
	/**
	 * Stores an uploaded file. Four SVG upload IDs are each split into PC, tablet and smartphone
	 * variants, and any other ID is stored as it is. Every branch reloads upload data before the
	 * success notice.
	 */
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		try {
			// IDs are compared trimmed and upper-cased against the enum names, so "marina_svg_pc "
			// matches MARINA_SVG_PC.
			if (StringUtils.areTrimmedUpperStrEql(event.getId(), UploadDataSifra.MARINA_SVG_PC.name())) {
				// One PC upload yields three SVGs, scaled by the Config-based PC, tablet and
				// smartphone factors held in settings and stored under the three matching codes.
				getProxy().getEjbProxy().getSvg().createAndWriteSVGsByScaleFactors(
						event.getFile(),
						settings.getSvgPcScale(), settings.getSvgTabletScale(), settings.getSvgSmartphoneScale(), 
						UploadDataSifra.MARINA_SVG_PC.name(), UploadDataSifra.MARINA_SVG_TABLET.name(), UploadDataSifra.MARINA_SVG_SMARTPHONE.name());
				getProxy().getEjbProxy().getApplication().reloadUploadData();
			} else if (StringUtils.areTrimmedUpperStrEql(event.getId(), UploadDataSifra.SHELF_SVG_PC.name())) {
				getProxy().getEjbProxy().getSvg().createAndWriteSVGsByScaleFactors(
						event.getFile(),
						settings.getSvgPcScale(), settings.getSvgTabletScale(), settings.getSvgSmartphoneScale(), 
						UploadDataSifra.SHELF_SVG_PC.name(), UploadDataSifra.SHELF_SVG_TABLET.name(), UploadDataSifra.SHELF_SVG_SMARTPHONE.name());
				getProxy().getEjbProxy().getApplication().reloadUploadData();
			} else if (StringUtils.areTrimmedUpperStrEql(event.getId(), UploadDataSifra.MARINA_LOCATION_SVG_PC.name())) {
				getProxy().getEjbProxy().getSvg().createAndWriteSVGsByScaleFactors(
						event.getFile(),
						settings.getSvgPcScale(), settings.getSvgTabletScale(), settings.getSvgSmartphoneScale(), 
						UploadDataSifra.MARINA_LOCATION_SVG_PC.name(), UploadDataSifra.MARINA_LOCATION_SVG_TABLET.name(), UploadDataSifra.MARINA_LOCATION_SVG_SMARTPHONE.name());
				getProxy().getEjbProxy().getApplication().reloadUploadData();
			} else if (StringUtils.areTrimmedUpperStrEql(event.getId(), UploadDataSifra.MARINA_PRINT_SVG_PC.name())) {
				getProxy().getEjbProxy().getSvg().createAndWriteSVGsByScaleFactors(
						event.getFile(),
						settings.getSvgPcScale(), settings.getSvgTabletScale(), settings.getSvgSmartphoneScale(), 
						UploadDataSifra.MARINA_PRINT_SVG_PC.name(), UploadDataSifra.MARINA_PRINT_SVG_TABLET.name(), UploadDataSifra.MARINA_PRINT_SVG_SMARTPHONE.name());
				getProxy().getEjbProxy().getApplication().reloadUploadData();
			} else {
				// Any other ID is converted back to an UploadDataSifra and written to the database
				// without scaling.
				getProxy().getEjbProxy().getUpload().writeUploadedFileToDatabase(UploadDataSifra.getSifraFromString(event.getId()), event.getFile());
				getProxy().getEjbProxy().getApplication().reloadUploadData();
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}
	
	@Subscribe
	public void handleEvent(TempDataEvents.ProcessTemporaryDataEvent event) {
		// Processes temporary data for the current marina, then reports completion.
		getEjbProxy().getTemp().processTempData(getMarinaProxy());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(PriceListEvents.ReadMiddleRatesEvent event) {
		// Imports the online middle rates for the current marina, then reports completion.
		getEjbProxy().getTecaj().readAndImportOnlineMiddleRates(getMarinaProxy());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

}
