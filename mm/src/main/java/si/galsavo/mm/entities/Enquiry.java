/*
 * Holds one enquiry as a JPA entity mapped to the ENQUIRY table, with a database-generated
 * identity key and a getter and setter for each column. The FormProperties annotations on the
 * getters declare, for each editable property, a caption key and an input kind: a date field, a
 * number input, or a combo box that names a bean class and the property of that bean whose value
 * is stored here. Two fields are transient and are never written to the table, so a loaded entity
 * has them null until a caller sets them. No method holds logic beyond reading or writing its
 * field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "ENQUIRY")
public class Enquiry implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this key on insert, so a new entity has a null id until it has been
	 * persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idEnquiry;
	private LocalDate arrivalDate;
	private String boatLocation;
	private String lengthOfStay;
	/**
	 * Precision 19 with scale 6 leaves 13 digits before the point and 6 after, e.g.
	 * 1234567890123.123456 fits, while a value needing a 14th integer digit does not.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal quantityRequested;
	private String sizeOfFill;
	private String fillLocation;
	private String fuelStationHeight;
	/**
	 * The only date-time field in the entity; every other date here is a LocalDate with no time of
	 * day.
	 */
	private LocalDateTime lastContactDate;
	private LocalDate nextFollowUpDate;
	private String sellPhase;
	private String sellPhaseStatus;
	private LocalDate departureDate;
	private String preferredSide;
	private String boatName;
	/**
	 * Stores only the selected entry's id, not an association, so nothing in this class checks
	 * that the referenced row exists; boatLength below is a separate free number.
	 */
	private Long boatLengthId;
	@Column(precision = 19, scale = 6)
	private BigDecimal boatLength;
	private Long boatLocationId;
	private LocalDate initialContactDate;
	private String enquirySubjects;
	private String enquiryTerms;
	private String compendiumReceived;
	private LocalDate compendiumReceivedDate;
	private LocalDate conversionDate;
	/**
	 * Both transient fields live only in memory beside enquirySubjects and enquiryTerms, and
	 * setting them never changes the persisted codes.
	 */
	@Transient
	private String enquirySubjectString;
	@Transient
	private String enquiryTermString;

	/**
	 * Plain id column; its getter carries no FormProperties annotation, unlike most getters here.
	 */
	private Long idLastnika;

	@FormProperties(captionKey = "ARRIVAL_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(LocalDate arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	@FormProperties(captionKey = "BOAT_LOCATION")
	public String getBoatLocation() {
		return boatLocation;
	}

	public void setBoatLocation(String boatLocation) {
		this.boatLocation = boatLocation;
	}

	@FormProperties(captionKey = "LENGTH_OF_STAY")
	public String getLengthOfStay() {
		return lengthOfStay;
	}

	public void setLengthOfStay(String lengthOfStay) {
		this.lengthOfStay = lengthOfStay;
	}

	@FormProperties(captionKey = "QUANTITY_REQUESTED", inputType = InputType.NUMBER)
	public BigDecimal getQuantityRequested() {
		return quantityRequested;
	}

	public void setQuantityRequested(BigDecimal quantityRequested) {
		this.quantityRequested = quantityRequested;
	}

	@FormProperties(captionKey = "SIZE_OF_FILL")
	public String getSizeOfFill() {
		return sizeOfFill;
	}

	public void setSizeOfFill(String sizeOfFill) {
		this.sizeOfFill = sizeOfFill;
	}

	@FormProperties(captionKey = "FILL_LOCATION")
	public String getFillLocation() {
		return fillLocation;
	}

	public void setFillLocation(String fillLocation) {
		this.fillLocation = fillLocation;
	}

	@FormProperties(captionKey = "FUEL_STATION_HEIGHT")
	public String getFuelStationHeight() {
		return fuelStationHeight;
	}

	public void setFuelStationHeight(String fuelStationHeight) {
		this.fuelStationHeight = fuelStationHeight;
	}

	@FormProperties(captionKey = "LAST_CONTACT_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDateTime getLastContactDate() {
		return lastContactDate;
	}

	public void setLastContactDate(LocalDateTime lastContactDate) {
		this.lastContactDate = lastContactDate;
	}

	@FormProperties(captionKey = "NEXT_FOLLOW_UP_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getNextFollowUpDate() {
		return nextFollowUpDate;
	}

	public void setNextFollowUpDate(LocalDate nextFollowUpDate) {
		this.nextFollowUpDate = nextFollowUpDate;
	}

	/**
	 * The combo stores the selected NnsellPhase's sifra, so beanIdClass has to stay String to
	 * match this field's type.
	 */
	@FormProperties(captionKey = "SELL_PHASE", fieldType = FieldType.COMBO_BOX, beanClass = NnsellPhase.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSellPhase() {
		return sellPhase;
	}

	public void setSellPhase(String sellPhase) {
		this.sellPhase = sellPhase;
	}

	@FormProperties(captionKey = "SELL_PHASE_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = NnsellPhaseStatus.class, beanIdClass = String.class, beanPropertyId = "code")
	public String getSellPhaseStatus() {
		return sellPhaseStatus;
	}

	public void setSellPhaseStatus(String sellPhaseStatus) {
		this.sellPhaseStatus = sellPhaseStatus;
	}

	@FormProperties(captionKey = "DEPARTURE_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDepartureDate() {
		return departureDate;
	}

	public void setDepartureDate(LocalDate departureDate) {
		this.departureDate = departureDate;
	}

	@FormProperties(captionKey = "PREFERRED_SIDE", fieldType = FieldType.COMBO_BOX, beanClass = NnpreferredSide.class, beanIdClass = String.class, beanPropertyId = "code")
	public String getPreferredSide() {
		return preferredSide;
	}

	public void setPreferredSide(String preferredSide) {
		this.preferredSide = preferredSide;
	}

	@FormProperties(captionKey = "BOAT_NAME")
	public String getBoatName() {
		return boatName;
	}

	public void setBoatName(String boatName) {
		this.boatName = boatName;
	}

	/**
	 * beanIdClass Long matches the Long field; the value kept is the id property of the chosen
	 * NnenquiryBoatLength.
	 */
	@FormProperties(captionKey = "BOAT_LENGTH_ID", fieldType = FieldType.COMBO_BOX, beanClass = NnenquiryBoatLength.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getBoatLengthId() {
		return boatLengthId;
	}

	public void setBoatLengthId(Long boatLengthId) {
		this.boatLengthId = boatLengthId;
	}

	@FormProperties(captionKey = "BOAT_LENGTH", inputType = InputType.NUMBER)
	public BigDecimal getBoatLength() {
		return boatLength;
	}

	public void setBoatLength(BigDecimal boatLength) {
		this.boatLength = boatLength;
	}

	@FormProperties(captionKey = "BOAT_LOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getBoatLocationId() {
		return boatLocationId;
	}

	public void setBoatLocationId(Long boatLocationId) {
		this.boatLocationId = boatLocationId;
	}

	@FormProperties(captionKey = "INITIAL_CONTACT_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getInitialContactDate() {
		return initialContactDate;
	}

	public void setInitialContactDate(LocalDate initialContactDate) {
		this.initialContactDate = initialContactDate;
	}

	/**
	 * Holds one sifra from NnenquirySubject as a String; enquirySubjectString is filled separately
	 * and is not kept in step by this class.
	 */
	@FormProperties(captionKey = "ENQUIRY_SUBJECTS", fieldType = FieldType.COMBO_BOX, beanClass = NnenquirySubject.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getEnquirySubjects() {
		return enquirySubjects;
	}

	public void setEnquirySubjects(String enquirySubjects) {
		this.enquirySubjects = enquirySubjects;
	}

	@FormProperties(captionKey = "ENQUIRY_TERMS", fieldType = FieldType.COMBO_BOX, beanClass = NnenquiryTerm.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getEnquiryTerms() {
		return enquiryTerms;
	}

	public void setEnquiryTerms(String enquiryTerms) {
		this.enquiryTerms = enquiryTerms;
	}

	@FormProperties(captionKey = "COMPENDIUM_RECEIVED")
	public String getCompendiumReceived() {
		return compendiumReceived;
	}

	public void setCompendiumReceived(String compendiumReceived) {
		this.compendiumReceived = compendiumReceived;
	}

	@FormProperties(captionKey = "COMPENDIUM_RECEIVED_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getCompendiumReceivedDate() {
		return compendiumReceivedDate;
	}

	public void setCompendiumReceivedDate(LocalDate compendiumReceivedDate) {
		this.compendiumReceivedDate = compendiumReceivedDate;
	}

	@FormProperties(captionKey = "CONVERSION_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getConversionDate() {
		return conversionDate;
	}

	public void setConversionDate(LocalDate conversionDate) {
		this.conversionDate = conversionDate;
	}

	/**
	 * The key getter has no form annotation, so the key is not declared as an editable property.
	 */
	public Long getIdEnquiry() {
		return idEnquiry;
	}

	public void setIdEnquiry(Long idEnquiry) {
		this.idEnquiry = idEnquiry;
	}

	public String getEnquirySubjectString() {
		return enquirySubjectString;
	}

	public void setEnquirySubjectString(String enquirySubjectString) {
		this.enquirySubjectString = enquirySubjectString;
	}

	public String getEnquiryTermString() {
		return enquiryTermString;
	}

	public void setEnquiryTermString(String enquiryTermString) {
		this.enquiryTermString = enquiryTermString;
	}


	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}
}
