/*
 * Holds the customer-portal settings as one serializable bean of nullable wrapper-typed values,
 * each read and written only through a getter/setter pair that stores or returns the reference
 * unchanged. Nearly every getter carries @FormProperties, which gives a caption key and, by type,
 * a check box for Boolean values, a number input for most Integer values, a combo box for the two
 * id-valued settings, and no field type for plain strings. No method validates, defaults or
 * cross-checks a value, so any setter accepts null, zero or negative input, and no call order
 * matters.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.mm.entities.Nnlocation;

/**
 * A plain mutable bean with no explicit constructor, so the implicit no-argument constructor
 * leaves every setting null until a setter runs. Reading a value and acting on it is left to
 * callers, and each setting is independent: changing one setter never touches another field.
 */
public class SettingsDataPortal implements Serializable {
	/**
	 * The version id is fixed at 1, so Java serialization will still read a stream written before
	 * a field was added or removed. Added fields come back null and fields missing from the class
	 * are skipped; changing a field's type still breaks reading old data.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The Integer type caps this at 2147483647, so if the value is a byte count as the name says,
	 * the largest limit it can hold is just under 2 GiB. A null here means no value has been set,
	 * not zero.
	 */
	private Integer fileSizeUploadLimitInBytes;
	/**
	 * Only a number is stored; nothing here keeps it positive or relates it to the four flags
	 * below. Code that unboxes it to int without a null check throws NullPointerException when the
	 * setting was never filled.
	 */
	private Integer passMinLength;
	/**
	 * This and the next three flags are separate Booleans with no combined rule, so any mix of
	 * true, false and null is possible. A check such as if (getPassMandatoryNumber()) throws
	 * NullPointerException on null; Boolean.TRUE.equals(...) treats null as false instead.
	 */
	private Boolean passMandatoryNumber;
	private Boolean passMandatoryUcLetter;
	private Boolean passMandatoryLcLetter;
	private Boolean passMandatorySigns;
	/**
	 * Stored as a wrapper like every flag here, so there are three states: true, false and unset.
	 * Which meaning null takes is decided by whoever reads it, not by this class.
	 */
	private Boolean usernameCaseSensitive;
	/**
	 * The left and top offsets are independent Integers with no unit or range enforced, so a
	 * negative or very large offset is stored as given.
	 */
	private Integer marinaMasterPortalLogoOffsetLeft;
	private Integer marinaMasterPortalLogoOffsetTop;
	/**
	 * Held as a free-form String; no separator, field list or format is parsed or checked here, so
	 * an empty string and null are both accepted and stay distinct.
	 */
	private String ownerDefaultUsernameFields;
	/**
	 * Unrelated in code to passMinLength even though both are minimum lengths; each must be set
	 * and read on its own.
	 */
	private Integer ownerMinUsernameLength;
	private Boolean portalSendEmailOnFileUpload;
	private Boolean portalVesselDataModification;
	private Boolean portalOwnerDataModification;
	/**
	 * This and the following portalVesselShow fields form one group of per-section flags, and the
	 * portalOwnerShow fields further down form a matching group. The code links no flag to any
	 * other, so turning one off never clears another.
	 */
	private Boolean portalVesselShowWorkOrders;
	private Boolean portalVesselShowServices;
	private Boolean portalVesselShowProformaInvoices;
	private Boolean portalVesselShowInvoices;
	private Boolean portalVesselShowOwnerInfo;
	private Boolean portalVesselShowCommercialInfo;
	private Boolean portalVesselShowTemporaryInfo;
	private Boolean portalVesselShowContractInfo;
	private Boolean portalVesselShowWorkOrdersInfo;
	private Boolean portalVesselShowServicesInfo;
	private Boolean portalVesselShowCheckin;
	/**
	 * portalVesselFormShowForm sits beside five section flags for the same form, but the class
	 * does not make those section flags depend on it. A caller that wants the whole form off must
	 * check this flag itself, apart from the section values.
	 */
	private Boolean portalVesselFormShowForm;
	private Boolean portalVesselFormShowAdditionalData;
	private Boolean portalVesselFormShowTechnicalData;
	private Boolean portalVesselFormShowOtherTechnicalData;
	private Boolean portalVesselFormShowCharterData;
	private Boolean portalVesselFormShowOtherData;
	private Boolean portalOwnerShowFiles;
	private Boolean portalOwnerShowWorkOrders;
	private Boolean portalOwnerShowServices;
	private Boolean portalOwnerShowProformaInvoices;
	private Boolean portalOwnerShowInvoices;
	private Boolean portalOwnerShowCommunicationInfo;
	private Boolean portalOwnerShowCommercialInfo;
	private Boolean portalOwnerShowContractInfo;
	private Boolean portalOwnerShowWorkOrdersInfo;
	private Boolean portalOwnerShowServicesInfo;
	private Boolean portalOwnerShowCheckin;
	/**
	 * Same pattern as the vessel form flags: one overall flag plus eight section flags, all stored
	 * independently and all nullable.
	 */
	private Boolean portalOwnerFormShowForm;
	private Boolean portalOwnerFormShowPersonalData;
	private Boolean portalOwnerFormShowCommunicationData;
	private Boolean portalOwnerFormShowBusinessData;
	private Boolean portalOwnerFormShowCorrespondenceData;
	private Boolean portalOwnerFormShowInternetSettingsData;
	private Boolean portalOwnerFormShowOtherData;
	private Boolean portalOwnerFormShowEnquiryData;
	private Boolean portalOwnerFormShowNewsletterData;
	private Boolean portalShowOnlyPublishedInvoices;
	/**
	 * The portalMainViewShow fields, including the later balance, meter, logo,
	 * reservation-process, assistance, state, booking, questionnaire and business ones, are
	 * scattered through the class rather than grouped. Search by prefix to find them all.
	 */
	private Boolean portalMainViewShowVessels;
	private Boolean portalMainViewShowOwner;
	private Boolean portalMainViewShowOrders;
	private Boolean portalMainViewShowNotifications;
	private Boolean portalMainViewShowExitReturn;
	private Boolean portalMainViewShowContactUs;
	private Boolean portalMainViewShowEvents;
	private Boolean portalMainViewShowAssistance;
	private Boolean portalMainViewShowCamera;
	private Boolean portalMainViewShowMenuOrder;
	private Boolean portalMainViewShowReservation;
	private Boolean portalUserCanLogout;
	private Boolean portalFirstViewShowReservation;
	private Boolean portalFirstViewShowSignup;
	/**
	 * No lower bound is kept, so zero or a negative count is stored unchanged; how such a value
	 * limits logins depends on the code that reads it.
	 */
	private Integer portalMaxInvalidLoginAttempts;
	private Boolean portalMainViewShowBoatAssistance;
	private Boolean portalMainViewShowCarAssistance;
	private Boolean portalShowOnlyActiveBoats;
	private Boolean portalMainViewShowMarinaState;
	private Boolean portalMainViewShowCharterBooking;
	private Boolean portalMainViewShowQuestionnaires;
	private Boolean portalMainViewShowMarinaBusinesses;
	private Boolean portalCreatePdfForPayments;
	private Boolean portalVesselShowAttachments;
	private Boolean portalOwnerShowAttachments;
	private Boolean portalOwnerShowSubleases;
	/**
	 * Holds only the numeric id of the chosen location, not a location object, so a copy of this
	 * bean stays small and carries no entity. An id whose location was later deleted is still kept
	 * here as is.
	 */
	private Long portalQuestionnaireDefaultLocation;
	/**
	 * The two colour strings are stored without any format check, so any text, an empty string or
	 * null is accepted.
	 */
	private String portalMobileBackgroundColor;
	private String portalMobileCaptionColor;
	private String portalMobileInfoText;
	private Boolean portalMainViewShowBalance;
	private Boolean portalMainViewShowOutstandingBalance;
	private Boolean portalMainViewShowCommercialBalance;
	private Boolean portalMainViewShowMeterStatus;
	private Boolean portalMainViewShowLogo;
	/**
	 * Height and width are separate Integers with no aspect ratio or range enforced between them.
	 */
	private Integer portalMainViewLogoHeight;
	private Integer portalMainViewLogoWidth;
	private Boolean portalMainViewShowReservationProcess;
	/**
	 * This free-text instruction and portalMeterNameBuildInstructionTag at the end of the field
	 * list are stored separately; nothing here checks that one is consistent with the other.
	 */
	private String portalMeterNameBuildInstruction;
	private Boolean portalVesselShowCRM;
	private Boolean portalVesselShowQuestionnaires;
	private Boolean portalOwnerShowCRM;
	private Boolean portalOwnerShowQuestionnaires;
	/**
	 * Kept as a plain String, not a URL object, so a malformed address is accepted by the setter
	 * and only fails where it is used.
	 */
	private String portalLongTermBookingUrl;
	private Boolean portalEnableSignatureUpload;
	private Boolean portalPreventCraneOrdersForDebtors;
	private String portalMeterNameBuildInstructionTag;

	public Integer getFileSizeUploadLimitInBytes() {
		return fileSizeUploadLimitInBytes;
	}

	/**
	 * Accepts null or a negative number as given; the setter does no conversion between units or
	 * sizes.
	 */
	public void setFileSizeUploadLimitInBytes(Integer fileSizeUploadLimitInBytes) {
		this.fileSizeUploadLimitInBytes = fileSizeUploadLimitInBytes;
	}

	/**
	 * The annotation sits on the getter, not on the field or setter, so code that reads it must
	 * look at the getter methods. The caption is given as a key string, and inputType NUMBER is
	 * used here instead of fieldType.
	 */
	@FormProperties(captionKey = "PASS_MIN_LENGTH", inputType = InputType.NUMBER)
	public Integer getPassMinLength() {
		return passMinLength;
	}

	/**
	 * Stores the reference directly, so a later get returns the same Integer object that was
	 * passed in.
	 */
	public void setPassMinLength(Integer passMinLength) {
		this.passMinLength = passMinLength;
	}

	/**
	 * Boolean settings are tagged fieldType CHECK_BOX instead of an inputType. A check box
	 * naturally offers only checked or unchecked, while the field itself can also be null.
	 */
	@FormProperties(captionKey = "PASS_MANDATORY_NUMBER", fieldType = FieldType.CHECK_BOX)
	public Boolean getPassMandatoryNumber() {
		return passMandatoryNumber;
	}

	public void setPassMandatoryNumber(Boolean passMandatoryNumber) {
		this.passMandatoryNumber = passMandatoryNumber;
	}

	@FormProperties(captionKey = "PASS_MANDATORY_UC_LETTER", fieldType = FieldType.CHECK_BOX)
	public Boolean getPassMandatoryUcLetter() {
		return passMandatoryUcLetter;
	}

	public void setPassMandatoryUcLetter(Boolean passMandatoryUcLetter) {
		this.passMandatoryUcLetter = passMandatoryUcLetter;
	}

	@FormProperties(captionKey = "PASS_MANDATORY_LC_LETTER", fieldType = FieldType.CHECK_BOX)
	public Boolean getPassMandatoryLcLetter() {
		return passMandatoryLcLetter;
	}

	public void setPassMandatoryLcLetter(Boolean passMandatoryLcLetter) {
		this.passMandatoryLcLetter = passMandatoryLcLetter;
	}

	@FormProperties(captionKey = "PASS_MANDATORY_SIGNS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPassMandatorySigns() {
		return passMandatorySigns;
	}

	public void setPassMandatorySigns(Boolean passMandatorySigns) {
		this.passMandatorySigns = passMandatorySigns;
	}

	@FormProperties(captionKey = "USERNAME_CASE_SENSITIVE", fieldType = FieldType.CHECK_BOX)
	public Boolean getUsernameCaseSensitive() {
		return usernameCaseSensitive;
	}

	public void setUsernameCaseSensitive(Boolean usernameCaseSensitive) {
		this.usernameCaseSensitive = usernameCaseSensitive;
	}

	/**
	 * Number-input settings are tagged with inputType and no fieldType. The left and top offsets
	 * get separate caption keys, so each appears as its own input.
	 */
	@FormProperties(captionKey = "MARINA_MASTER_PORTAL_LOGO_OFFSET_LEFT", inputType = InputType.NUMBER)
	public Integer getMarinaMasterPortalLogoOffsetLeft() {
		return marinaMasterPortalLogoOffsetLeft;
	}

	public void setMarinaMasterPortalLogoOffsetLeft(Integer marinaMasterPortalLogoOffsetLeft) {
		this.marinaMasterPortalLogoOffsetLeft = marinaMasterPortalLogoOffsetLeft;
	}

	@FormProperties(captionKey = "MARINA_MASTER_PORTAL_LOGO_OFFSET_TOP", inputType = InputType.NUMBER)
	public Integer getMarinaMasterPortalLogoOffsetTop() {
		return marinaMasterPortalLogoOffsetTop;
	}

	public void setMarinaMasterPortalLogoOffsetTop(Integer marinaMasterPortalLogoOffsetTop) {
		this.marinaMasterPortalLogoOffsetTop = marinaMasterPortalLogoOffsetTop;
	}

	/**
	 * Has a caption key but neither fieldType nor inputType, leaving both to whatever defaults
	 * FormProperties declares; the other plain-text settings are tagged the same way.
	 */
	@FormProperties(captionKey = "OWNER_DEFAULT_USERNAME_FIELDS")
	public String getOwnerDefaultUsernameFields() {
		return ownerDefaultUsernameFields;
	}

	public void setOwnerDefaultUsernameFields(String ownerDefaultUsernameFields) {
		this.ownerDefaultUsernameFields = ownerDefaultUsernameFields;
	}

	/**
	 * Tagged as a number input like passMinLength; both are stored as Integer, so null stays
	 * possible even where a number input is used.
	 */
	@FormProperties(captionKey = "OWNER_MIN_USERNAME_LENGTH", inputType = InputType.NUMBER)
	public Integer getOwnerMinUsernameLength() {
		return ownerMinUsernameLength;
	}

	public void setOwnerMinUsernameLength(Integer ownerMinUsernameLength) {
		this.ownerMinUsernameLength = ownerMinUsernameLength;
	}

	/**
	 * Each Boolean getter returns the wrapper, not a primitive, so callers see null for a setting
	 * that was never stored.
	 */
	@FormProperties(captionKey = "PORTAL_SEND_EMAIL_ON_FILE_UPLOAD", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalSendEmailOnFileUpload() {
		return portalSendEmailOnFileUpload;
	}

	public void setPortalSendEmailOnFileUpload(Boolean portalSendEmailOnFileUpload) {
		this.portalSendEmailOnFileUpload = portalSendEmailOnFileUpload;
	}

	/**
	 * The vessel and owner data-modification flags are separate settings; setting one leaves the
	 * other as it was.
	 */
	@FormProperties(captionKey = "PORTAL_VESSEL_DATA_MODIFICATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselDataModification() {
		return portalVesselDataModification;
	}

	public void setPortalVesselDataModification(Boolean portalVesselDataModification) {
		this.portalVesselDataModification = portalVesselDataModification;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_DATA_MODIFICATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerDataModification() {
		return portalOwnerDataModification;
	}

	public void setPortalOwnerDataModification(Boolean portalOwnerDataModification) {
		this.portalOwnerDataModification = portalOwnerDataModification;
	}

	/**
	 * In every CHECK_BOX entry the caption key is the property name written in upper case with
	 * underscores, for example portalVesselShowWorkOrders becomes PORTAL_VESSEL_SHOW_WORK_ORDERS.
	 * A new flag can follow the same pattern.
	 */
	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_WORK_ORDERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowWorkOrders() {
		return portalVesselShowWorkOrders;
	}

	public void setPortalVesselShowWorkOrders(Boolean portalVesselShowWorkOrders) {
		this.portalVesselShowWorkOrders = portalVesselShowWorkOrders;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_SERVICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowServices() {
		return portalVesselShowServices;
	}

	public void setPortalVesselShowServices(Boolean portalVesselShowServices) {
		this.portalVesselShowServices = portalVesselShowServices;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_PROFORMA_INVOICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowProformaInvoices() {
		return portalVesselShowProformaInvoices;
	}

	public void setPortalVesselShowProformaInvoices(Boolean portalVesselShowProformaInvoices) {
		this.portalVesselShowProformaInvoices = portalVesselShowProformaInvoices;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_INVOICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowInvoices() {
		return portalVesselShowInvoices;
	}

	public void setPortalVesselShowInvoices(Boolean portalVesselShowInvoices) {
		this.portalVesselShowInvoices = portalVesselShowInvoices;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_OWNER_INFO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowOwnerInfo() {
		return portalVesselShowOwnerInfo;
	}

	public void setPortalVesselShowOwnerInfo(Boolean portalVesselShowOwnerInfo) {
		this.portalVesselShowOwnerInfo = portalVesselShowOwnerInfo;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_COMMERCIAL_INFO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowCommercialInfo() {
		return portalVesselShowCommercialInfo;
	}

	public void setPortalVesselShowCommercialInfo(Boolean portalVesselShowCommercialInfo) {
		this.portalVesselShowCommercialInfo = portalVesselShowCommercialInfo;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_TEMPORARY_INFO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowTemporaryInfo() {
		return portalVesselShowTemporaryInfo;
	}

	public void setPortalVesselShowTemporaryInfo(Boolean portalVesselShowTemporaryInfo) {
		this.portalVesselShowTemporaryInfo = portalVesselShowTemporaryInfo;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_CONTRACT_INFO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowContractInfo() {
		return portalVesselShowContractInfo;
	}

	public void setPortalVesselShowContractInfo(Boolean portalVesselShowContractInfo) {
		this.portalVesselShowContractInfo = portalVesselShowContractInfo;
	}

	/**
	 * Distinct from portalVesselShowWorkOrders above: the two have their own fields and caption
	 * keys, so one can be on while the other is off.
	 */
	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_WORK_ORDERS_INFO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowWorkOrdersInfo() {
		return portalVesselShowWorkOrdersInfo;
	}

	public void setPortalVesselShowWorkOrdersInfo(Boolean portalVesselShowWorkOrdersInfo) {
		this.portalVesselShowWorkOrdersInfo = portalVesselShowWorkOrdersInfo;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_SERVICES_INFO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowServicesInfo() {
		return portalVesselShowServicesInfo;
	}

	public void setPortalVesselShowServicesInfo(Boolean portalVesselShowServicesInfo) {
		this.portalVesselShowServicesInfo = portalVesselShowServicesInfo;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_CHECKIN", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowCheckin() {
		return portalVesselShowCheckin;
	}

	public void setPortalVesselShowCheckin(Boolean portalVesselShowCheckin) {
		this.portalVesselShowCheckin = portalVesselShowCheckin;
	}

	/**
	 * Reading the whole-form flag tells nothing about the section flags that follow; each section
	 * getter returns its own stored value.
	 */
	@FormProperties(captionKey = "PORTAL_VESSEL_FORM_SHOW_FORM", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselFormShowForm() {
		return portalVesselFormShowForm;
	}

	public void setPortalVesselFormShowForm(Boolean portalVesselFormShowForm) {
		this.portalVesselFormShowForm = portalVesselFormShowForm;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_FORM_SHOW_ADDITIONAL_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselFormShowAdditionalData() {
		return portalVesselFormShowAdditionalData;
	}

	public void setPortalVesselFormShowAdditionalData(Boolean portalVesselFormShowAdditionalData) {
		this.portalVesselFormShowAdditionalData = portalVesselFormShowAdditionalData;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_FORM_SHOW_TECHNICAL_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselFormShowTechnicalData() {
		return portalVesselFormShowTechnicalData;
	}

	public void setPortalVesselFormShowTechnicalData(Boolean portalVesselFormShowTechnicalData) {
		this.portalVesselFormShowTechnicalData = portalVesselFormShowTechnicalData;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_FORM_SHOW_OTHER_TECHNICAL_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselFormShowOtherTechnicalData() {
		return portalVesselFormShowOtherTechnicalData;
	}

	public void setPortalVesselFormShowOtherTechnicalData(Boolean portalVesselFormShowOtherTechnicalData) {
		this.portalVesselFormShowOtherTechnicalData = portalVesselFormShowOtherTechnicalData;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_FORM_SHOW_CHARTER_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselFormShowCharterData() {
		return portalVesselFormShowCharterData;
	}

	public void setPortalVesselFormShowCharterData(Boolean portalVesselFormShowCharterData) {
		this.portalVesselFormShowCharterData = portalVesselFormShowCharterData;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_FORM_SHOW_OTHER_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselFormShowOtherData() {
		return portalVesselFormShowOtherData;
	}

	public void setPortalVesselFormShowOtherData(Boolean portalVesselFormShowOtherData) {
		this.portalVesselFormShowOtherData = portalVesselFormShowOtherData;
	}

	/**
	 * The owner group has a files flag that the vessel group lacks, so the two groups are not
	 * mirror images of each other.
	 */
	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_FILES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowFiles() {
		return portalOwnerShowFiles;
	}

	public void setPortalOwnerShowFiles(Boolean portalOwnerShowFiles) {
		this.portalOwnerShowFiles = portalOwnerShowFiles;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_WORK_ORDERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowWorkOrders() {
		return portalOwnerShowWorkOrders;
	}

	public void setPortalOwnerShowWorkOrders(Boolean portalOwnerShowWorkOrders) {
		this.portalOwnerShowWorkOrders = portalOwnerShowWorkOrders;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_SERVICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowServices() {
		return portalOwnerShowServices;
	}

	public void setPortalOwnerShowServices(Boolean portalOwnerShowServices) {
		this.portalOwnerShowServices = portalOwnerShowServices;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_PROFORMA_INVOICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowProformaInvoices() {
		return portalOwnerShowProformaInvoices;
	}

	public void setPortalOwnerShowProformaInvoices(Boolean portalOwnerShowProformaInvoices) {
		this.portalOwnerShowProformaInvoices = portalOwnerShowProformaInvoices;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_INVOICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowInvoices() {
		return portalOwnerShowInvoices;
	}

	public void setPortalOwnerShowInvoices(Boolean portalOwnerShowInvoices) {
		this.portalOwnerShowInvoices = portalOwnerShowInvoices;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_COMMUNICATION_INFO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowCommunicationInfo() {
		return portalOwnerShowCommunicationInfo;
	}

	public void setPortalOwnerShowCommunicationInfo(Boolean portalOwnerShowCommunicationInfo) {
		this.portalOwnerShowCommunicationInfo = portalOwnerShowCommunicationInfo;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_COMMERCIAL_INFO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowCommercialInfo() {
		return portalOwnerShowCommercialInfo;
	}

	public void setPortalOwnerShowCommercialInfo(Boolean portalOwnerShowCommercialInfo) {
		this.portalOwnerShowCommercialInfo = portalOwnerShowCommercialInfo;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_CONTRACT_INFO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowContractInfo() {
		return portalOwnerShowContractInfo;
	}

	public void setPortalOwnerShowContractInfo(Boolean portalOwnerShowContractInfo) {
		this.portalOwnerShowContractInfo = portalOwnerShowContractInfo;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_WORK_ORDERS_INFO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowWorkOrdersInfo() {
		return portalOwnerShowWorkOrdersInfo;
	}

	public void setPortalOwnerShowWorkOrdersInfo(Boolean portalOwnerShowWorkOrdersInfo) {
		this.portalOwnerShowWorkOrdersInfo = portalOwnerShowWorkOrdersInfo;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_SERVICES_INFO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowServicesInfo() {
		return portalOwnerShowServicesInfo;
	}

	public void setPortalOwnerShowServicesInfo(Boolean portalOwnerShowServicesInfo) {
		this.portalOwnerShowServicesInfo = portalOwnerShowServicesInfo;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_CHECKIN", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowCheckin() {
		return portalOwnerShowCheckin;
	}

	public void setPortalOwnerShowCheckin(Boolean portalOwnerShowCheckin) {
		this.portalOwnerShowCheckin = portalOwnerShowCheckin;
	}

	/**
	 * Starts the owner form group, with the same kind of independent section flags as the vessel
	 * form group.
	 */
	@FormProperties(captionKey = "PORTAL_OWNER_FORM_SHOW_FORM", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerFormShowForm() {
		return portalOwnerFormShowForm;
	}

	public void setPortalOwnerFormShowForm(Boolean portalOwnerFormShowForm) {
		this.portalOwnerFormShowForm = portalOwnerFormShowForm;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_FORM_SHOW_PERSONAL_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerFormShowPersonalData() {
		return portalOwnerFormShowPersonalData;
	}

	public void setPortalOwnerFormShowPersonalData(Boolean portalOwnerFormShowPersonalData) {
		this.portalOwnerFormShowPersonalData = portalOwnerFormShowPersonalData;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_FORM_SHOW_COMMUNICATION_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerFormShowCommunicationData() {
		return portalOwnerFormShowCommunicationData;
	}

	public void setPortalOwnerFormShowCommunicationData(Boolean portalOwnerFormShowCommunicationData) {
		this.portalOwnerFormShowCommunicationData = portalOwnerFormShowCommunicationData;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_FORM_SHOW_BUSINESS_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerFormShowBusinessData() {
		return portalOwnerFormShowBusinessData;
	}

	public void setPortalOwnerFormShowBusinessData(Boolean portalOwnerFormShowBusinessData) {
		this.portalOwnerFormShowBusinessData = portalOwnerFormShowBusinessData;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_FORM_SHOW_CORRESPONDENCE_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerFormShowCorrespondenceData() {
		return portalOwnerFormShowCorrespondenceData;
	}

	public void setPortalOwnerFormShowCorrespondenceData(Boolean portalOwnerFormShowCorrespondenceData) {
		this.portalOwnerFormShowCorrespondenceData = portalOwnerFormShowCorrespondenceData;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_FORM_SHOW_INTERNET_SETTINGS_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerFormShowInternetSettingsData() {
		return portalOwnerFormShowInternetSettingsData;
	}

	public void setPortalOwnerFormShowInternetSettingsData(Boolean portalOwnerFormShowInternetSettingsData) {
		this.portalOwnerFormShowInternetSettingsData = portalOwnerFormShowInternetSettingsData;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_FORM_SHOW_OTHER_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerFormShowOtherData() {
		return portalOwnerFormShowOtherData;
	}

	public void setPortalOwnerFormShowOtherData(Boolean portalOwnerFormShowOtherData) {
		this.portalOwnerFormShowOtherData = portalOwnerFormShowOtherData;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_FORM_SHOW_ENQUIRY_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerFormShowEnquiryData() {
		return portalOwnerFormShowEnquiryData;
	}

	public void setPortalOwnerFormShowEnquiryData(Boolean portalOwnerFormShowEnquiryData) {
		this.portalOwnerFormShowEnquiryData = portalOwnerFormShowEnquiryData;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_FORM_SHOW_NEWSLETTER_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerFormShowNewsletterData() {
		return portalOwnerFormShowNewsletterData;
	}

	public void setPortalOwnerFormShowNewsletterData(Boolean portalOwnerFormShowNewsletterData) {
		this.portalOwnerFormShowNewsletterData = portalOwnerFormShowNewsletterData;
	}

	/**
	 * One flag for both vessel and owner views, unlike the per-group show flags, and stored like
	 * them with no default.
	 */
	@FormProperties(captionKey = "PORTAL_SHOW_ONLY_PUBLISHED_INVOICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalShowOnlyPublishedInvoices() {
		return portalShowOnlyPublishedInvoices;
	}

	public void setPortalShowOnlyPublishedInvoices(Boolean portalShowOnlyPublishedInvoices) {
		this.portalShowOnlyPublishedInvoices = portalShowOnlyPublishedInvoices;
	}

	/**
	 * Starts the main view flags; further main-view getters appear later in the file, mixed with
	 * other settings.
	 */
	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_VESSELS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowVessels() {
		return portalMainViewShowVessels;
	}

	public void setPortalMainViewShowVessels(Boolean portalMainViewShowVessels) {
		this.portalMainViewShowVessels = portalMainViewShowVessels;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_OWNER", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowOwner() {
		return portalMainViewShowOwner;
	}

	public void setPortalMainViewShowOwner(Boolean portalMainViewShowOwner) {
		this.portalMainViewShowOwner = portalMainViewShowOwner;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_ORDERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowOrders() {
		return portalMainViewShowOrders;
	}

	public void setPortalMainViewShowOrders(Boolean portalMainViewShowOrders) {
		this.portalMainViewShowOrders = portalMainViewShowOrders;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_NOTIFICATIONS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowNotifications() {
		return portalMainViewShowNotifications;
	}

	public void setPortalMainViewShowNotifications(Boolean portalMainViewShowNotifications) {
		this.portalMainViewShowNotifications = portalMainViewShowNotifications;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_EXIT_RETURN", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowExitReturn() {
		return portalMainViewShowExitReturn;
	}

	public void setPortalMainViewShowExitReturn(Boolean portalMainViewShowExitReturn) {
		this.portalMainViewShowExitReturn = portalMainViewShowExitReturn;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_CONTACT_US", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowContactUs() {
		return portalMainViewShowContactUs;
	}

	public void setPortalMainViewShowContactUs(Boolean portalMainViewShowContactUs) {
		this.portalMainViewShowContactUs = portalMainViewShowContactUs;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_EVENTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowEvents() {
		return portalMainViewShowEvents;
	}

	public void setPortalMainViewShowEvents(Boolean portalMainViewShowEvents) {
		this.portalMainViewShowEvents = portalMainViewShowEvents;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_ASSISTANCE", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowAssistance() {
		return portalMainViewShowAssistance;
	}

	public void setPortalMainViewShowAssistance(Boolean portalMainViewShowAssistance) {
		this.portalMainViewShowAssistance = portalMainViewShowAssistance;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_CAMERA", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowCamera() {
		return portalMainViewShowCamera;
	}

	public void setPortalMainViewShowCamera(Boolean portalMainViewShowCamera) {
		this.portalMainViewShowCamera = portalMainViewShowCamera;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_MENU_ORDER", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowMenuOrder() {
		return portalMainViewShowMenuOrder;
	}

	public void setPortalMainViewShowMenuOrder(Boolean portalMainViewShowMenuOrder) {
		this.portalMainViewShowMenuOrder = portalMainViewShowMenuOrder;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_RESERVATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowReservation() {
		return portalMainViewShowReservation;
	}

	public void setPortalMainViewShowReservation(Boolean portalMainViewShowReservation) {
		this.portalMainViewShowReservation = portalMainViewShowReservation;
	}

	/**
	 * Like all flags here, null is a third state a check box cannot show. A form bound to it may
	 * turn null into false when saved.
	 */
	@FormProperties(captionKey = "PORTAL_USER_CAN_LOGOUT", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalUserCanLogout() {
		return portalUserCanLogout;
	}

	public void setPortalUserCanLogout(Boolean portalUserCanLogout) {
		this.portalUserCanLogout = portalUserCanLogout;
	}

	/**
	 * The first-view reservation and signup flags are distinct from the main-view reservation
	 * flags, which have their own getters and caption keys.
	 */
	@FormProperties(captionKey = "PORTAL_FIRST_VIEW_SHOW_RESERVATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalFirstViewShowReservation() {
		return portalFirstViewShowReservation;
	}

	public void setPortalFirstViewShowReservation(Boolean portalFirstViewShowReservation) {
		this.portalFirstViewShowReservation = portalFirstViewShowReservation;
	}

	@FormProperties(captionKey = "PORTAL_FIRST_VIEW_SHOW_SIGNUP", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalFirstViewShowSignup() {
		return portalFirstViewShowSignup;
	}

	public void setPortalFirstViewShowSignup(Boolean portalFirstViewShowSignup) {
		this.portalFirstViewShowSignup = portalFirstViewShowSignup;
	}

	/**
	 * Tagged as a number input, but the value reaches this bean only through the setter, which
	 * takes any Integer, including zero, negatives or null.
	 */
	@FormProperties(captionKey = "PORTAL_MAX_INVALID_LOGIN_ATTEMPTS", inputType = InputType.NUMBER)
	public Integer getPortalMaxInvalidLoginAttempts() {
		return portalMaxInvalidLoginAttempts;
	}

	public void setPortalMaxInvalidLoginAttempts(Integer portalMaxInvalidLoginAttempts) {
		this.portalMaxInvalidLoginAttempts = portalMaxInvalidLoginAttempts;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_BOAT_ASSISTANCE", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowBoatAssistance() {
		return portalMainViewShowBoatAssistance;
	}

	public void setPortalMainViewShowBoatAssistance(Boolean portalMainViewShowBoatAssistance) {
		this.portalMainViewShowBoatAssistance = portalMainViewShowBoatAssistance;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_CAR_ASSISTANCE", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowCarAssistance() {
		return portalMainViewShowCarAssistance;
	}

	public void setPortalMainViewShowCarAssistance(Boolean portalMainViewShowCarAssistance) {
		this.portalMainViewShowCarAssistance = portalMainViewShowCarAssistance;
	}

	/**
	 * A display filter flag, stored like the others; this class never combines it with other
	 * flags.
	 */
	@FormProperties(captionKey = "PORTAL_SHOW_ONLY_ACTIVE_BOATS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalShowOnlyActiveBoats() {
		return portalShowOnlyActiveBoats;
	}

	public void setPortalShowOnlyActiveBoats(Boolean portalShowOnlyActiveBoats) {
		this.portalShowOnlyActiveBoats = portalShowOnlyActiveBoats;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_MARINA_STATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowMarinaState() {
		return portalMainViewShowMarinaState;
	}

	public void setPortalMainViewShowMarinaState(Boolean portalMainViewShowMarinaState) {
		this.portalMainViewShowMarinaState = portalMainViewShowMarinaState;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_CHARTER_BOOKING", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowCharterBooking() {
		return portalMainViewShowCharterBooking;
	}

	public void setPortalMainViewShowCharterBooking(Boolean portalMainViewShowCharterBooking) {
		this.portalMainViewShowCharterBooking = portalMainViewShowCharterBooking;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_QUESTIONNAIRES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowQuestionnaires() {
		return portalMainViewShowQuestionnaires;
	}

	public void setPortalMainViewShowQuestionnaires(Boolean portalMainViewShowQuestionnaires) {
		this.portalMainViewShowQuestionnaires = portalMainViewShowQuestionnaires;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_MARINA_BUSINESSES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowMarinaBusinesses() {
		return portalMainViewShowMarinaBusinesses;
	}

	public void setPortalMainViewShowMarinaBusinesses(Boolean portalMainViewShowMarinaBusinesses) {
		this.portalMainViewShowMarinaBusinesses = portalMainViewShowMarinaBusinesses;
	}

	/**
	 * Returns the stored flag only; nothing here produces documents.
	 */
	@FormProperties(captionKey = "PORTAL_CREATE_PDF_FOR_PAYMENTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalCreatePdfForPayments() {
		return portalCreatePdfForPayments;
	}

	public void setPortalCreatePdfForPayments(Boolean portalCreatePdfForPayments) {
		this.portalCreatePdfForPayments = portalCreatePdfForPayments;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_ATTACHMENTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowAttachments() {
		return portalVesselShowAttachments;
	}

	public void setPortalVesselShowAttachments(Boolean portalVesselShowAttachments) {
		this.portalVesselShowAttachments = portalVesselShowAttachments;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_ATTACHMENTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowAttachments() {
		return portalOwnerShowAttachments;
	}

	public void setPortalOwnerShowAttachments(Boolean portalOwnerShowAttachments) {
		this.portalOwnerShowAttachments = portalOwnerShowAttachments;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_SUBLEASES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowSubleases() {
		return portalOwnerShowSubleases;
	}

	public void setPortalOwnerShowSubleases(Boolean portalOwnerShowSubleases) {
		this.portalOwnerShowSubleases = portalOwnerShowSubleases;
	}

	/**
	 * A combo box whose choices are Nnlocation beans, identified by a Long read from each bean's
	 * id property. The bean stores only that id, so the getter returns the id and never the chosen
	 * Nnlocation object.
	 */
	@FormProperties(captionKey = "PORTAL_QUESTIONNAIRE_DEFAULT_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getPortalQuestionnaireDefaultLocation() {
		return portalQuestionnaireDefaultLocation;
	}

	/**
	 * Any Long is accepted, including one that matches no location; the setter does no lookup.
	 */
	public void setPortalQuestionnaireDefaultLocation(Long portalQuestionnaireDefaultLocation) {
		this.portalQuestionnaireDefaultLocation = portalQuestionnaireDefaultLocation;
	}

	/**
	 * No annotation on this getter or on the caption colour getter, so the colours are not
	 * described by FormProperties metadata, even though the info text below them is.
	 */
	public String getPortalMobileBackgroundColor() {
		return portalMobileBackgroundColor;
	}

	public void setPortalMobileBackgroundColor(String portalMobileBackgroundColor) {
		this.portalMobileBackgroundColor = portalMobileBackgroundColor;
	}

	public String getPortalMobileCaptionColor() {
		return portalMobileCaptionColor;
	}

	public void setPortalMobileCaptionColor(String portalMobileCaptionColor) {
		this.portalMobileCaptionColor = portalMobileCaptionColor;
	}

	/**
	 * A text setting with a caption key only, like the other plain String settings that carry an
	 * annotation.
	 */
	@FormProperties(captionKey = "PORTAL_MOBILE_INFO_TEXT")
	public String getPortalMobileInfoText() {
		return portalMobileInfoText;
	}

	public void setPortalMobileInfoText(String portalMobileInfoText) {
		this.portalMobileInfoText = portalMobileInfoText;
	}

	/**
	 * The balance, outstanding-balance and commercial-balance flags are three separate settings;
	 * enabling one does not imply the others.
	 */
	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_BALANCE", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowBalance() {
		return portalMainViewShowBalance;
	}

	public void setPortalMainViewShowBalance(Boolean portalMainViewShowBalance) {
		this.portalMainViewShowBalance = portalMainViewShowBalance;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_OUTSTANDING_BALANCE", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowOutstandingBalance() {
		return portalMainViewShowOutstandingBalance;
	}

	public void setPortalMainViewShowOutstandingBalance(Boolean portalMainViewShowOutstandingBalance) {
		this.portalMainViewShowOutstandingBalance = portalMainViewShowOutstandingBalance;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_COMMERCIAL_BALANCE", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowCommercialBalance() {
		return portalMainViewShowCommercialBalance;
	}

	public void setPortalMainViewShowCommercialBalance(Boolean portalMainViewShowCommercialBalance) {
		this.portalMainViewShowCommercialBalance = portalMainViewShowCommercialBalance;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_METER_STATUS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowMeterStatus() {
		return portalMainViewShowMeterStatus;
	}

	public void setPortalMainViewShowMeterStatus(Boolean portalMainViewShowMeterStatus) {
		this.portalMainViewShowMeterStatus = portalMainViewShowMeterStatus;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_LOGO", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowLogo() {
		return portalMainViewShowLogo;
	}

	public void setPortalMainViewShowLogo(Boolean portalMainViewShowLogo) {
		this.portalMainViewShowLogo = portalMainViewShowLogo;
	}

	/**
	 * Height and width each get their own number input and caption key; a caller pairing them must
	 * handle one being set and the other null.
	 */
	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_LOGO_HEIGHT", inputType = InputType.NUMBER)
	public Integer getPortalMainViewLogoHeight() {
		return portalMainViewLogoHeight;
	}

	public void setPortalMainViewLogoHeight(Integer portalMainViewLogoHeight) {
		this.portalMainViewLogoHeight = portalMainViewLogoHeight;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_LOGO_WIDTH", inputType = InputType.NUMBER)
	public Integer getPortalMainViewLogoWidth() {
		return portalMainViewLogoWidth;
	}

	public void setPortalMainViewLogoWidth(Integer portalMainViewLogoWidth) {
		this.portalMainViewLogoWidth = portalMainViewLogoWidth;
	}

	@FormProperties(captionKey = "PORTAL_MAIN_VIEW_SHOW_RESERVATION_PROCESS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalMainViewShowReservationProcess() {
		return portalMainViewShowReservationProcess;
	}

	public void setPortalMainViewShowReservationProcess(Boolean portalMainViewShowReservationProcess) {
		this.portalMainViewShowReservationProcess = portalMainViewShowReservationProcess;
	}

	/**
	 * A plain text setting; the instruction text is not parsed or checked against the tag setting
	 * at the end of the class.
	 */
	@FormProperties(captionKey = "PORTAL_METER_NAME_BUILD_INSTRUCTION")
	public String getPortalMeterNameBuildInstruction() {
		return portalMeterNameBuildInstruction;
	}

	public void setPortalMeterNameBuildInstruction(String portalMeterNameBuildInstruction) {
		this.portalMeterNameBuildInstruction = portalMeterNameBuildInstruction;
	}

	/**
	 * The CRM and questionnaire flags exist once for vessels and once for owners, four settings in
	 * all, each stored separately.
	 */
	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_CRM", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowCRM() {
		return portalVesselShowCRM;
	}

	public void setPortalVesselShowCRM(Boolean portalVesselShowCRM) {
		this.portalVesselShowCRM = portalVesselShowCRM;
	}

	@FormProperties(captionKey = "PORTAL_VESSEL_SHOW_QUESTIONNAIRES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalVesselShowQuestionnaires() {
		return portalVesselShowQuestionnaires;
	}

	public void setPortalVesselShowQuestionnaires(Boolean portalVesselShowQuestionnaires) {
		this.portalVesselShowQuestionnaires = portalVesselShowQuestionnaires;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_CRM", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowCRM() {
		return portalOwnerShowCRM;
	}

	public void setPortalOwnerShowCRM(Boolean portalOwnerShowCRM) {
		this.portalOwnerShowCRM = portalOwnerShowCRM;
	}

	@FormProperties(captionKey = "PORTAL_OWNER_SHOW_QUESTIONNAIRES", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalOwnerShowQuestionnaires() {
		return portalOwnerShowQuestionnaires;
	}

	public void setPortalOwnerShowQuestionnaires(Boolean portalOwnerShowQuestionnaires) {
		this.portalOwnerShowQuestionnaires = portalOwnerShowQuestionnaires;
	}

	/**
	 * Tagged as plain text, so the address is not checked on input by the annotation's field type
	 * either.
	 */
	@FormProperties(captionKey = "PORTAL_LONG_TERM_BOOKING_URL")
	public String getPortalLongTermBookingUrl() {
		return portalLongTermBookingUrl;
	}

	public void setPortalLongTermBookingUrl(String portalLongTermBookingUrl) {
		this.portalLongTermBookingUrl = portalLongTermBookingUrl;
	}

	/**
	 * Another independent check box flag, stored as a nullable Boolean like the rest.
	 */
	@FormProperties(captionKey = "PORTAL_ENABLE_SIGNATURE_UPLOAD", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalEnableSignatureUpload() {
		return portalEnableSignatureUpload;
	}

	public void setPortalEnableSignatureUpload(Boolean portalEnableSignatureUpload) {
		this.portalEnableSignatureUpload = portalEnableSignatureUpload;
	}

	/**
	 * Only the flag is stored here; deciding who counts as a debtor, or refusing an order, is not
	 * done in this class.
	 */
	@FormProperties(captionKey = "PORTAL_PREVENT_CRANE_ORDERS_FOR_DEBTORS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPortalPreventCraneOrdersForDebtors() {
		return portalPreventCraneOrdersForDebtors;
	}

	public void setPortalPreventCraneOrdersForDebtors(Boolean portalPreventCraneOrdersForDebtors) {
		this.portalPreventCraneOrdersForDebtors = portalPreventCraneOrdersForDebtors;
	}

	/**
	 * A combo box whose choices are NameValueData beans, identified by the String in each bean's
	 * value property. Only that value string is stored, so a value that no longer matches any
	 * choice is still returned unchanged.
	 */
	@FormProperties(captionKey = "PORTAL_METER_NAME_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getPortalMeterNameBuildInstructionTag() {
		return portalMeterNameBuildInstructionTag;
	}

	/**
	 * The last setter follows the same pattern: it assigns the given reference directly, with no
	 * trimming, lookup or null check.
	 */
	public void setPortalMeterNameBuildInstructionTag(String portalMeterNameBuildInstructionTag) {
		this.portalMeterNameBuildInstructionTag = portalMeterNameBuildInstructionTag;
	}
}
