/*
 * Maps table NNOBJEKT, one row per code sifra, holding display settings, reservation settings,
 * service references and a set of Y/N flags. Every property getter is annotated for form editing,
 * and nine of them, positions 1 to 9, also for table display; the rest appear only in forms.
 * Equality and hash are based on sifra alone, and ValueNameRetrievable exposes sifra, opis and
 * interniOpis. Three helper methods turn stored codes into typed values: the hourly flag into a
 * boolean, and the time unit and object type codes into enums through their fromCode methods.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.enums.NnobjektObjectType;

@Entity
@Table(name = "NNOBJEKT")
public class Nnobjekt implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key is assigned, not generated, so sifra must be set before persisting; equals and
	 * hashCode also depend on it.
	 */
	@Id
	private String sifra;
	/**
	 * Mapped as a large object, so the instruction text is not limited to an ordinary string
	 * column; the tag and both SVG fields are mapped the same way.
	 */
	@Lob
	private String berthNameBuildInstruction;
	@Lob
	private String berthNameBuildInstructionTag;
	/**
	 * This and every other String flag whose getter has a check box annotation hold Y or N, as
	 * listed in checkBoxTrueAndFalseValue.
	 */
	private String contractBlockOut;
	/**
	 * Picked in the form from a combo box of NameValueData items matched on their value property,
	 * and stored as a Long.
	 */
	private Long rezervacDefaultStatus;
	/**
	 * Precision 19 with scale 6 leaves 13 digits before the decimal point and 6 after; for
	 * example, 1.5 is held as 1.500000.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal rezervacMinDuration;
	private String rezervacOnlineBooking;
	/**
	 * The operating times, this one and the To field, are plain text with no format check in this
	 * class.
	 */
	private String rezervacOperatingTimeFrom;
	private String rezervacOperatingTimeTo;
	/**
	 * Holds the code that getRezervacTimeUnitType passes to Rezervac.TimeUnit.fromCode; the form
	 * offers it from a NameValueData combo box.
	 */
	private String rezervacTimeUnit;
	private String storage;
	private String opis;
	private String interniOpis;
	/**
	 * Holds a Sifrant code, chosen in a combo matched on sifra, that getNnobjektObjectType decodes
	 * into NnobjektObjectType.
	 */
	private String objectType;
	private String barva;
	private String oblika;
	@Lob
	private String svgOblikaTop;
	@Lob
	private String svgOblikaFront;
	/**
	 * Both service fields hold the sifra of an MNnstomar row picked in a combo box, not a JPA
	 * relation.
	 */
	private String craneService;
	private String berthService;
	private String ownerOnlyArea;
	private String transparentnost;
	private String centerPozicijaPlovila;
	private String yieldAnalysis;
	private String rezervacDefaultObject;
	private String rezervacHourly;
	private String active;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "BERTH_NAME_BUILD_INSTRUCTION_NS", position = 2)
	@FormProperties(captionKey = "BERTH_NAME_BUILD_INSTRUCTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBerthNameBuildInstruction() {
		return berthNameBuildInstruction;
	}

	public void setBerthNameBuildInstruction(String berthNameBuildInstruction) {
		this.berthNameBuildInstruction = berthNameBuildInstruction;
	}

	@TableProperties(captionKey = "BERTH_NAME_BUILD_INSTRUCTION_TAG_NS", position = 3)
	@FormProperties(captionKey = "BERTH_NAME_BUILD_INSTRUCTION_TAG_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getBerthNameBuildInstructionTag() {
		return berthNameBuildInstructionTag;
	}

	public void setBerthNameBuildInstructionTag(String berthNameBuildInstructionTag) {
		this.berthNameBuildInstructionTag = berthNameBuildInstructionTag;
	}

	@TableProperties(captionKey = "CONTRACT_BLOCK_OUT_NS", position = 4)
	@FormProperties(captionKey = "CONTRACT_BLOCK_OUT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getContractBlockOut() {
		return contractBlockOut;
	}

	public void setContractBlockOut(String contractBlockOut) {
		this.contractBlockOut = contractBlockOut;
	}

	/**
	 * Right alignment in the table applies to this numeric column and to the minimum duration
	 * below.
	 */
	@TableProperties(captionKey = "RESERVATION_DEFAULT_STATUS_NS", position = 5, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "RESERVATION_DEFAULT_STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Long getRezervacDefaultStatus() {
		return rezervacDefaultStatus;
	}

	public void setRezervacDefaultStatus(Long rezervacDefaultStatus) {
		this.rezervacDefaultStatus = rezervacDefaultStatus;
	}

	@TableProperties(captionKey = "RESERVATION_MIN_DURATION_NS", position = 6, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "RESERVATION_MIN_DURATION_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getRezervacMinDuration() {
		return rezervacMinDuration;
	}

	public void setRezervacMinDuration(BigDecimal rezervacMinDuration) {
		this.rezervacMinDuration = rezervacMinDuration;
	}

	/**
	 * This and the following properties carry only form annotations, except opis, interniOpis and
	 * active, which continue the table positions at 7, 8 and 9.
	 */
	@FormProperties(captionKey = "RESERVATION_ONLINE_BOOKING_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getRezervacOnlineBooking() {
		return rezervacOnlineBooking;
	}

	public void setRezervacOnlineBooking(String rezervacOnlineBooking) {
		this.rezervacOnlineBooking = rezervacOnlineBooking;
	}

	@FormProperties(captionKey = "RESERVATION_OPERATING_TIME_FROM_NS", fieldType = FieldType.TEXT_FIELD)
	public String getRezervacOperatingTimeFrom() {
		return rezervacOperatingTimeFrom;
	}

	public void setRezervacOperatingTimeFrom(String rezervacOperatingTimeFrom) {
		this.rezervacOperatingTimeFrom = rezervacOperatingTimeFrom;
	}

	@FormProperties(captionKey = "RESERVATION_OPERATING_TIME_TO_NS", fieldType = FieldType.TEXT_FIELD)
	public String getRezervacOperatingTimeTo() {
		return rezervacOperatingTimeTo;
	}

	public void setRezervacOperatingTimeTo(String rezervacOperatingTimeTo) {
		this.rezervacOperatingTimeTo = rezervacOperatingTimeTo;
	}

	@FormProperties(captionKey = "RESERVATION_TIME_UNIT_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getRezervacTimeUnit() {
		return rezervacTimeUnit;
	}

	public void setRezervacTimeUnit(String rezervacTimeUnit) {
		this.rezervacTimeUnit = rezervacTimeUnit;
	}

	@FormProperties(captionKey = "STORAGE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getStorage() {
		return storage;
	}

	public void setStorage(String storage) {
		this.storage = storage;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 7)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 8)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@FormProperties(captionKey = "OBJECT_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Sifrant.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	@FormProperties(captionKey = "COLOR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBarva() {
		return barva;
	}

	public void setBarva(String barva) {
		this.barva = barva;
	}

	@FormProperties(captionKey = "SHAPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Sifrant.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getOblika() {
		return oblika;
	}

	public void setOblika(String oblika) {
		this.oblika = oblika;
	}

	/**
	 * The SVG markup is edited as a single text field, like the front shape below, even though
	 * both columns are large objects.
	 */
	@FormProperties(captionKey = "SVG_SHAPE_TOP_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSvgOblikaTop() {
		return svgOblikaTop;
	}

	public void setSvgOblikaTop(String svgOblikaTop) {
		this.svgOblikaTop = svgOblikaTop;
	}

	@FormProperties(captionKey = "SVG_SHAPE_FRONT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSvgOblikaFront() {
		return svgOblikaFront;
	}

	public void setSvgOblikaFront(String svgOblikaFront) {
		this.svgOblikaFront = svgOblikaFront;
	}

	@FormProperties(captionKey = "CRANE_SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCraneService() {
		return craneService;
	}

	public void setCraneService(String craneService) {
		this.craneService = craneService;
	}

	@FormProperties(captionKey = "BERTH_SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getBerthService() {
		return berthService;
	}

	public void setBerthService(String berthService) {
		this.berthService = berthService;
	}

	@FormProperties(captionKey = "OWNER_ONLY_AREA_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getOwnerOnlyArea() {
		return ownerOnlyArea;
	}

	public void setOwnerOnlyArea(String ownerOnlyArea) {
		this.ownerOnlyArea = ownerOnlyArea;
	}

	@FormProperties(captionKey = "TRANSPARENCY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTransparentnost() {
		return transparentnost;
	}

	public void setTransparentnost(String transparentnost) {
		this.transparentnost = transparentnost;
	}

	@FormProperties(captionKey = "CENTER_POSITION_VESSEL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getCenterPozicijaPlovila() {
		return centerPozicijaPlovila;
	}

	public void setCenterPozicijaPlovila(String centerPozicijaPlovila) {
		this.centerPozicijaPlovila = centerPozicijaPlovila;
	}

	@FormProperties(captionKey = "YIELD_ANALYSIS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getYieldAnalysis() {
		return yieldAnalysis;
	}

	public void setYieldAnalysis(String yieldAnalysis) {
		this.yieldAnalysis = yieldAnalysis;
	}

	@FormProperties(captionKey = "RESERVATION_DEFAULT_OBJECT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getRezervacDefaultObject() {
		return rezervacDefaultObject;
	}

	public void setRezervacDefaultObject(String rezervacDefaultObject) {
		this.rezervacDefaultObject = rezervacDefaultObject;
	}

	@FormProperties(captionKey = "RESERVATION_HOURLY_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getRezervacHourly() {
		return rezervacHourly;
	}

	public void setRezervacHourly(String rezervacHourly) {
		this.rezervacHourly = rezervacHourly;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 9)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Two instances are equal only when they have the same class and the same non-null sifra, so
	 * two objects with sifra A are equal. An object with a null sifra is equal only to itself,
	 * even to another object with a null sifra. Because getClass is compared, an instance of a
	 * subclass is never equal to a plain Nnobjekt.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass() || sifra == null) {
			return false;
		}
		return sifra.equals(((Nnobjekt) obj).sifra);
	}

	/**
	 * Agrees with equals because both use only sifra, and a null sifra hashes to 0. Changing sifra
	 * while the object is in a hash-based collection leaves it stored under its old hash, so
	 * lookups no longer find it.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(sifra);
	}

	/**
	 * For ValueNameRetrievable, opis is the display name and sifra is the value, which is the same
	 * key that equals uses.
	 */
	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	/**
	 * True only for exactly "Y"; null, "N" and lower-case "y" all give false.
	 */
	public boolean isHourlyReservation() {
		return "Y".equals(rezervacHourly);
	}
	/**
	 * Decodes the stored time unit code on every call; the result for null or an unknown code is
	 * whatever Rezervac.TimeUnit.fromCode returns.
	 */
	public Rezervac.TimeUnit getRezervacTimeUnitType() {
		return Rezervac.TimeUnit.fromCode(rezervacTimeUnit);
	}

	/**
	 * Decodes objectType the same way through NnobjektObjectType.fromCode; nothing is cached, so a
	 * setter change shows up on the next call.
	 */
	public NnobjektObjectType getNnobjektObjectType() {
		return NnobjektObjectType.fromCode(objectType);
	}
}
