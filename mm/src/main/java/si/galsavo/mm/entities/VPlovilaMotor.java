/*
 * Maps one engine row of V_PLOVILAMOTOR, linked to a vessel through idPlovila. Each getter carries
 * a table caption and, all but one, a position; the class has no form annotations, so it feeds
 * listings only.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;

@Entity
@Table(name = "V_PLOVILAMOTOR")
public class VPlovilaMotor implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key of the engine row. idPlovila below is an ordinary column with no uniqueness
	 * declared here, so several engine rows may share one vessel id.
	 */
	@Id
	private Long idPlovilaMotor;
	private Long idPlovila;
	private String engineType;
	private String engineTypeDescription;
	private String engineNumber;
	/**
	 * The year is kept as text, so sorting and comparison are lexical: "999" sorts after "2010"
	 * because '9' is greater than '2'.
	 */
	private String manufactureYear;
	private BigDecimal power;
	private String powerUnit;
	private String engineType2;
	private Integer numHours;
	private String fuelType;
	/**
	 * The capacity is a String, so any arithmetic on it needs parsing first, and a NULL column
	 * gives null.
	 */
	private String fuelTankCapacity;

	public Long getIdPlovilaMotor() {
		return idPlovilaMotor;
	}

	public void setIdPlovilaMotor(Long idPlovilaMotor) {
		this.idPlovilaMotor = idPlovilaMotor;
	}

	/**
	 * No position is given here, unlike the other columns, which run from 1 to 10; where the table
	 * places it depends on the annotation's default.
	 */
	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ENGINE_TYPE_NS", position = 1)
	public String getEngineType() {
		return engineType;
	}

	public void setEngineType(String engineType) {
		this.engineType = engineType;
	}

	@TableProperties(captionKey = "ENGINE_TYPE_DESCRIPTION_NS", position = 2)
	public String getEngineTypeDescription() {
		return engineTypeDescription;
	}

	public void setEngineTypeDescription(String engineTypeDescription) {
		this.engineTypeDescription = engineTypeDescription;
	}

	@TableProperties(captionKey = "ENGINE_NUMBER_NS", position = 3)
	public String getEngineNumber() {
		return engineNumber;
	}

	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}

	@TableProperties(captionKey = "MANUFACTURE_YEAR_NS", position = 4)
	public String getManufactureYear() {
		return manufactureYear;
	}

	public void setManufactureYear(String manufactureYear) {
		this.manufactureYear = manufactureYear;
	}

	/**
	 * RIGHT alignment is set only on the numeric power and hours columns. powerUnit is a separate
	 * text column, so a power of 110 and its unit show in two cells.
	 */
	@TableProperties(captionKey = "POWER_NS", position = 5, alignment = Alignment.RIGHT)
	public BigDecimal getPower() {
		return power;
	}

	public void setPower(BigDecimal power) {
		this.power = power;
	}

	@TableProperties(captionKey = "POWER_UNIT_NS", position = 6)
	public String getPowerUnit() {
		return powerUnit;
	}

	public void setPowerUnit(String powerUnit) {
		this.powerUnit = powerUnit;
	}

	@TableProperties(captionKey = "ENGINE_TYPE2_NS", position = 7)
	public String getEngineType2() {
		return engineType2;
	}

	public void setEngineType2(String engineType2) {
		this.engineType2 = engineType2;
	}

	@TableProperties(captionKey = "NUM_HOURS_NS", position = 8, alignment = Alignment.RIGHT)
	public Integer getNumHours() {
		return numHours;
	}

	public void setNumHours(Integer numHours) {
		this.numHours = numHours;
	}

	@TableProperties(captionKey = "FUEL_TYPE_NS", position = 9)
	public String getFuelType() {
		return fuelType;
	}

	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}

	@TableProperties(captionKey = "FUEL_TANK_CAPACITY_NS", position = 10)
	public String getFuelTankCapacity() {
		return fuelTankCapacity;
	}

	public void setFuelTankCapacity(String fuelTankCapacity) {
		this.fuelTankCapacity = fuelTankCapacity;
	}
}
