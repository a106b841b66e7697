/*
 * Gathers the choices recorded when a contract quote is accepted: a typed comment and a generated
 * comment, initials, selected options, check-box flags, two files, and lists of service template
 * and sample ids. Option fields hold Long keys picked from combo boxes backed by VServiceTemplate
 * or NnAmperage beans, and yes/no choices are nullable Boolean values. The nested WebPageTag enum
 * lists named tags and renders each one wrapped in braces.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.NnAmperage;
import si.galsavo.mm.entities.VServiceTemplate;

public class ContractQuoteAcceptanceData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The getters for idPogodbe, generatedComment and initials carry no form metadata, unlike
	 * those for comment and the option fields.
	 */
	private Long idPogodbe;
	private String comment;
	/**
	 * comment is the text-area input, while generatedComment has its own setter, so setting one
	 * never changes the other.
	 */
	private String generatedComment;
	private String initials;
	/**
	 * power, parking and dockBoxRental each store the id property of a chosen VServiceTemplate
	 * bean, while powerSimple stores the id of an NnAmperage bean, as declared on their getters.
	 */
	private Long power;
	private Long powerSimple;
	private Long parking;
	private Long dockBoxRental;
	/**
	 * Each Boolean flag stays null until it is set, so null, true and false are three distinct
	 * states for readers.
	 */
	private Boolean water;
	private Boolean waterSimple;
	private Boolean loyaltyProgram;
	private Boolean loyaltyTextAlert;
	private Boolean loyaltyOptOut;
	/**
	 * The insurance and licence files are held as FileByteData objects whose getters carry no form
	 * metadata, so they are filled apart from the annotated inputs.
	 */
	private FileByteData boatInsuranceFileData;
	private FileByteData boatLicenseFileData;
	/**
	 * Both id lists start empty rather than null, so callers can add to them at once. The getters
	 * return the live lists, so changes made through them affect this object, and the setters
	 * replace the lists outright.
	 */
	private List<Long> serviceTemplateIds = new ArrayList<>();
	private List<Long> unselectedSampleIds = new ArrayList<>();

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getGeneratedComment() {
		return generatedComment;
	}

	public void setGeneratedComment(String generatedComment) {
		this.generatedComment = generatedComment;
	}

	public String getInitials() {
		return initials;
	}

	public void setInitials(String initials) {
		this.initials = initials;
	}

	@FormProperties(captionKey = "POWER_NS", fieldType = FieldType.COMBO_BOX, beanClass = VServiceTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getPower() {
		return power;
	}

	public void setPower(Long power) {
		this.power = power;
	}

	@FormProperties(captionKey = "POWER_SIMPLE", fieldType = FieldType.COMBO_BOX, beanClass = NnAmperage.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getPowerSimple() {
		return powerSimple;
	}

	public void setPowerSimple(Long powerSimple) {
		this.powerSimple = powerSimple;
	}

	@FormProperties(captionKey = "PARKING", fieldType = FieldType.COMBO_BOX, beanClass = VServiceTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getParking() {
		return parking;
	}

	public void setParking(Long parking) {
		this.parking = parking;
	}

	@FormProperties(captionKey = "DOCK_BOX_RENTAL", fieldType = FieldType.COMBO_BOX, beanClass = VServiceTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getDockBoxRental() {
		return dockBoxRental;
	}

	public void setDockBoxRental(Long dockBoxRental) {
		this.dockBoxRental = dockBoxRental;
	}

	@FormProperties(captionKey = "WATER_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getWater() {
		return water;
	}

	public void setWater(Boolean water) {
		this.water = water;
	}

	@FormProperties(captionKey = "WATER_SIMPLE", fieldType = FieldType.CHECK_BOX)
	public Boolean getWaterSimple() {
		return waterSimple;
	}

	public void setWaterSimple(Boolean waterSimple) {
		this.waterSimple = waterSimple;
	}

	@FormProperties(captionKey = "LOYALTY_PROGRAM", fieldType = FieldType.CHECK_BOX)
	public Boolean getLoyaltyProgram() {
		return loyaltyProgram;
	}

	public void setLoyaltyProgram(Boolean loyaltyProgram) {
		this.loyaltyProgram = loyaltyProgram;
	}

	@FormProperties(captionKey = "LOYALTY_TEXT_ALERT", fieldType = FieldType.CHECK_BOX)
	public Boolean getLoyaltyTextAlert() {
		return loyaltyTextAlert;
	}

	public void setLoyaltyTextAlert(Boolean loyaltyTextAlert) {
		this.loyaltyTextAlert = loyaltyTextAlert;
	}

	@FormProperties(captionKey = "LOYALTY_OPT_OUT", fieldType = FieldType.CHECK_BOX)
	public Boolean getLoyaltyOptOut() {
		return loyaltyOptOut;
	}

	public void setLoyaltyOptOut(Boolean loyaltyOptOut) {
		this.loyaltyOptOut = loyaltyOptOut;
	}

	public FileByteData getBoatInsuranceFileData() {
		return boatInsuranceFileData;
	}

	public void setBoatInsuranceFileData(FileByteData boatInsuranceFileData) {
		this.boatInsuranceFileData = boatInsuranceFileData;
	}

	public FileByteData getBoatLicenseFileData() {
		return boatLicenseFileData;
	}

	public void setBoatLicenseFileData(FileByteData boatLicenseFileData) {
		this.boatLicenseFileData = boatLicenseFileData;
	}

	public List<Long> getServiceTemplateIds() {
		return serviceTemplateIds;
	}

	public void setServiceTemplateIds(List<Long> serviceTemplateIds) {
		this.serviceTemplateIds = serviceTemplateIds;
	}

	public List<Long> getUnselectedSampleIds() {
		return unselectedSampleIds;
	}

	public void setUnselectedSampleIds(List<Long> unselectedSampleIds) {
		this.unselectedSampleIds = unselectedSampleIds;
	}

	/**
	 * The constant names, wrapped in braces by getName, form the tag text, so renaming a constant
	 * changes the text it produces.
	 */
	public enum WebPageTag {
		AREA, ARRIVAL_DATE, BACK_TO_BERTHING_OPTIONS, BACK_TO_SEARCH_AVAILABILITY, BOAT_AMPERAGE, BOAT_DRAFT, BOAT_DRAFT_REPEAT, BOAT_DRAFT_SECONDARY,
		BOAT_DRAFT_SECONDARY_REPEAT, BOAT_FUEL_TYPE, BOAT_INSURANCE_COMPANY, BOAT_INSURANCE_DOCUMENT, BOAT_INSURANCE_EXPIRY_DATE, BOAT_INSURANCE_POLICY_NUMBER,
		BOAT_LENGTH, BOAT_LENGTH_REPEAT, BOAT_LENGTH_SECONDARY, BOAT_LENGTH_SECONDARY_REPEAT, BOAT_LICENSE_DOCUMENT, BOAT_MANUFACTURER, BOAT_MODEL, BOAT_NAME,
		BOAT_PLUG_TYPE, BOAT_POWER_REQUIREMENT, BOAT_PREFERRED_SIDE, BOAT_REGISTRATION_NUMBER, BOAT_TYPE, BOAT_WIDTH, BOAT_WIDTH_REPEAT, BOAT_WIDTH_SECONDARY,
		BOAT_WIDTH_SECONDARY_REPEAT, CATEGORY_CODE, COMMENT, CONFIRM_BERTH_OPTION, CREATE_PAYMENT, DEPARTURE_DATE, DOCK_BOX_RENTAL, FINISH, ID_OFFER_TEMPLATE,
		INITIAL, LOCATION_ID, LONG_TERM_BOOKING, LOYALTY_OPT_OUT, LOYALTY_PROGRAM, LOYALTY_TEXT_ALERT, OWNER_ADDRESS, OWNER_CITY, OWNER_COUNTRY,
		OWNER_COVID_DOCUMENT, OWNER_COVID_DOCUMENT_2, OWNER_COVID_DOCUMENT_3, OWNER_EMAIL, OWNER_MOBILE_PHONE, OWNER_NAME, OWNER_POST_CODE, OWNER_STATE,
		OWNER_SURNAME, PARKING, POWER, POWER_SIMPLE, SAMPLES, SEARCH_AVAILABILITY, SHORT_TERM_BOOKING, SHOW_TERMS_AND_CONDITIONS, SIGNATURE, TERM_AGREEMENT,
		WATER, WATER_SIMPLE;

		/**
		 * Wraps the constant name in braces, so POWER yields "{POWER}". The built-in name() still
		 * returns the bare "POWER".
		 */
		public String getName() {
			return "{" + name() + "}";
		}
	}
}
