/*
 * Maps one row of the PLOVILAMOTOR table to a JPA entity holding engine details, linked to a
 * parent record through the plain idPlovila column. The database assigns id on insert. Each getter
 * carrying FormProperties gives the form builder the caption key and input widget for that
 * property. Combo-box properties store only the String sifra of the chosen lookup bean, not the
 * bean itself.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "PLOVILAMOTOR")
public class PlovilaMotor implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves id null until the insert runs, so reading it right after
	 * construction gives null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * A plain Long column rather than a mapped relation, so JPA neither loads nor cascades to the
	 * parent row; callers must set it themselves before saving.
	 */
	private Long idPlovila;

	private String oldCode;

	private String engineType;

	/**
	 * Lob maps this text to a large-object column instead of a length-limited one.
	 */
	@Lob
	private String engineTypeDescription;

	private String engineNumber;

	/**
	 * Kept as text, so the form accepts any string and no year range is enforced in this class.
	 */
	private String manufactureYear;

	/**
	 * Precision 19 with scale 6 allows up to 13 digits before the decimal point and 6 after, e.g.
	 * 9999999999999.999999.
	 */
	@Column(name = "POWER", precision = 19, scale = 6)
	private BigDecimal power;

	private String powerUnit;

	private String engineType2;

	private Integer numHours;

	private String fuelType;

	private String fuelTankCapacity;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public String getOldCode() {
		return oldCode;
	}

	public void setOldCode(String oldCode) {
		this.oldCode = oldCode;
	}

	/**
	 * The combo box lists NntipMotorja beans and writes the chosen bean's sifra into engineType,
	 * which is why the property is a String and not the bean.
	 */
	@FormProperties(captionKey = "ENGINE_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NntipMotorja.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getEngineType() {
		return engineType;
	}

	public void setEngineType(String engineType) {
		this.engineType = engineType;
	}

	@FormProperties(captionKey = "ENGINE_TYPE_DESCRIPTION_NS")
	public String getEngineTypeDescription() {
		return engineTypeDescription;
	}

	public void setEngineTypeDescription(String engineTypeDescription) {
		this.engineTypeDescription = engineTypeDescription;
	}

	@FormProperties(captionKey = "ENGINE_NUMBER_NS")
	public String getEngineNumber() {
		return engineNumber;
	}

	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}

	@FormProperties(captionKey = "MANUFACTURE_YEAR_NS")
	public String getManufactureYear() {
		return manufactureYear;
	}

	public void setManufactureYear(String manufactureYear) {
		this.manufactureYear = manufactureYear;
	}

	/**
	 * NUMBER input matches the BigDecimal type; the unit lives separately in powerUnit, so this
	 * number alone carries no unit.
	 */
	@FormProperties(captionKey = "POWER_NS", inputType = InputType.NUMBER)
	public BigDecimal getPower() {
		return power;
	}

	public void setPower(BigDecimal power) {
		this.power = power;
	}

	@FormProperties(captionKey = "POWER_UNIT_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnenotaMoci.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getPowerUnit() {
		return powerUnit;
	}

	public void setPowerUnit(String powerUnit) {
		this.powerUnit = powerUnit;
	}

	@FormProperties(captionKey = "ENGINE_TYPE2_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnengineType.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getEngineType2() {
		return engineType2;
	}

	public void setEngineType2(String engineType2) {
		this.engineType2 = engineType2;
	}

	@FormProperties(captionKey = "NUM_HOURS_NS", inputType = InputType.NUMBER)
	public Integer getNumHours() {
		return numHours;
	}

	public void setNumHours(Integer numHours) {
		this.numHours = numHours;
	}

	@FormProperties(captionKey = "FUEL_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnfuelType.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getFuelType() {
		return fuelType;
	}

	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}

	/**
	 * Stored as free text, unlike power, so no numeric input type is declared for it.
	 */
	@FormProperties(captionKey = "FUEL_TANK_CAPACITY_NS")
	public String getFuelTankCapacity() {
		return fuelTankCapacity;
	}

	public void setFuelTankCapacity(String fuelTankCapacity) {
		this.fuelTankCapacity = fuelTankCapacity;
	}
}
