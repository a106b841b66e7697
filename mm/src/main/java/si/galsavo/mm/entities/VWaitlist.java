/*
 * Maps V_WAITLIST rows to an entity for a waitlist entry with its boat, owner, owner type,
 * location, area, berth, type and status code. It also carries transient From/To bounds for boat
 * draught, length, width, length of stay and dates, which JPA never reads or writes and which
 * exist only as form fields on the instance. getStatusType derives an enum from the stored status
 * code each time it is called.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_WAITLIST")
public class VWaitlist implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idWaitlist;
	/**
	 * idPlovila and idLastnika are plain Long ids with table captions but no form field declared.
	 */
	private Long idPlovila;
	private Long idLastnika;
	private Long nnlocationId;
	private String status;
	private String area;
	private String berthLengthDesc;
	/**
	 * Unlike the other range bounds, the draught bounds are Strings, so any numeric comparison
	 * needs parsing by the caller, and non-numeric text is not rejected here.
	 */
	@Transient
	private String boatDraughtFrom;
	@Transient
	private String boatDraughtTo;
	/**
	 * Each From/To pair is independent; nothing in this class checks that a From value is not
	 * larger than its To value, and a null bound is simply left unset.
	 */
	@Transient
	private BigDecimal boatLengthFrom;
	@Transient
	private BigDecimal boatLengthTo;
	private String boatName;
	@Transient
	private BigDecimal boatWidthFrom;
	@Transient
	private BigDecimal boatWidthTo;
	/**
	 * Mutable java.util.Date bounds; the getters return the stored reference itself, so changing
	 * the returned Date changes this instance.
	 */
	@Transient
	private Date dateFromFilter;
	@Transient
	private Date dateToFilter;
	private Long idPrivez;
	private Long idType;
	@Transient
	private BigDecimal lengthOfStayFrom;
	@Transient
	private BigDecimal lengthOfStayTo;
	private String owner;
	private String ownerType;

	public Long getIdWaitlist() {
		return idWaitlist;
	}

	public void setIdWaitlist(Long idWaitlist) {
		this.idWaitlist = idWaitlist;
	}

	/**
	 * Computed from status on every call through Waitlist.Status.fromCode, so it changes when
	 * setStatus does; with no setter it cannot be edited, and for a null or unknown code it yields
	 * whatever fromCode returns.
	 */
	@TableProperties(captionKey = "STATUS_TYPE")
	public Waitlist.Status getStatusType() {
		return Waitlist.Status.fromCode(status);
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * Combo box items are NameValueData beans whose String value property becomes the stored code
	 * that getStatusType later decodes.
	 */
	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Combo box of Nnobjekt beans keyed by their String sifra property.
	 */
	@TableProperties(captionKey = "AREA_NS")
	@FormProperties(captionKey = "AREA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	@TableProperties(captionKey = "BERTH_LENGTH_DESC_NS")
	@FormProperties(captionKey = "BERTH_LENGTH_DESC_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBerthLengthDesc() {
		return berthLengthDesc;
	}

	public void setBerthLengthDesc(String berthLengthDesc) {
		this.berthLengthDesc = berthLengthDesc;
	}

	@FormProperties(captionKey = "BOAT_DRAUGHT_FROM_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBoatDraughtFrom() {
		return boatDraughtFrom;
	}

	public void setBoatDraughtFrom(String boatDraughtFrom) {
		this.boatDraughtFrom = boatDraughtFrom;
	}

	@FormProperties(captionKey = "BOAT_DRAUGHT_TO_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBoatDraughtTo() {
		return boatDraughtTo;
	}

	public void setBoatDraughtTo(String boatDraughtTo) {
		this.boatDraughtTo = boatDraughtTo;
	}

	@FormProperties(captionKey = "BOAT_LENGTH_FROM_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getBoatLengthFrom() {
		return boatLengthFrom;
	}

	public void setBoatLengthFrom(BigDecimal boatLengthFrom) {
		this.boatLengthFrom = boatLengthFrom;
	}

	@FormProperties(captionKey = "BOAT_LENGTH_TO_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getBoatLengthTo() {
		return boatLengthTo;
	}

	public void setBoatLengthTo(BigDecimal boatLengthTo) {
		this.boatLengthTo = boatLengthTo;
	}

	@TableProperties(captionKey = "BOAT_NAME_NS")
	@FormProperties(captionKey = "BOAT_NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBoatName() {
		return boatName;
	}

	public void setBoatName(String boatName) {
		this.boatName = boatName;
	}

	@FormProperties(captionKey = "BOAT_WIDTH_FROM_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getBoatWidthFrom() {
		return boatWidthFrom;
	}

	public void setBoatWidthFrom(BigDecimal boatWidthFrom) {
		this.boatWidthFrom = boatWidthFrom;
	}

	@FormProperties(captionKey = "BOAT_WIDTH_TO_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getBoatWidthTo() {
		return boatWidthTo;
	}

	public void setBoatWidthTo(BigDecimal boatWidthTo) {
		this.boatWidthTo = boatWidthTo;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(Date dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(Date dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	/**
	 * Combo box of Nnprivez beans keyed by their Long idPrivez property.
	 */
	@TableProperties(captionKey = "BERTH_NS")
	@FormProperties(captionKey = "BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	/**
	 * Combo box of WaitlistType beans keyed by their Long idWaitlistType property.
	 */
	@TableProperties(captionKey = "TYPE_NS")
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = WaitlistType.class, beanIdClass = Long.class, beanPropertyId = "idWaitlistType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	@FormProperties(captionKey = "LENGTH_OF_STAY_FROM_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getLengthOfStayFrom() {
		return lengthOfStayFrom;
	}

	public void setLengthOfStayFrom(BigDecimal lengthOfStayFrom) {
		this.lengthOfStayFrom = lengthOfStayFrom;
	}

	@FormProperties(captionKey = "LENGTH_OF_STAY_TO_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getLengthOfStayTo() {
		return lengthOfStayTo;
	}

	public void setLengthOfStayTo(BigDecimal lengthOfStayTo) {
		this.lengthOfStayTo = lengthOfStayTo;
	}

	@TableProperties(captionKey = "OWNER_NS")
	@FormProperties(captionKey = "OWNER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Combo box of Nnvrskup beans keyed by their String sifra property.
	 */
	@TableProperties(captionKey = "OWNER_TYPE_NS")
	@FormProperties(captionKey = "OWNER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}
}
