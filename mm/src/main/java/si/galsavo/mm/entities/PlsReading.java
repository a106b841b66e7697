/*
 * Maps a PLSREADING row to a JPA entity for one reading period of a meter. It holds raw start and
 * end values, initial states, conversion factors and stored consumption. Two transient values are
 * derived in memory. recalc turns the raw value difference into an end state by applying
 * convFactor on top of initialStateStart. getFinalConsumption subtracts the start state from
 * either the stored end state or the calculated one. Both transient fields are empty after
 * loading, so the first getter call computes them, and the cached end state ignores later input
 * changes until recalc runs again.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "PLSREADING")
public class PlsReading implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long plsMeterId;

	/**
	 * All BigDecimal columns here use precision 19 and scale 6, i.e. up to 13 digits before the
	 * decimal point and 6 after.
	 */
	@Column(name = "CURRENTCONVFACTOR", precision = 19, scale = 6)
	private BigDecimal currentConvFactor;

	@Column(name = "CURRENTVALUE", precision = 19, scale = 6)
	private BigDecimal currentValue;

	@Column(name = "INITIALSTATEMTR", precision = 19, scale = 6)
	private BigDecimal initialStateMtr;

	@Column(name = "CONVFACTORMTR", precision = 19, scale = 6)
	private BigDecimal convFactorMtr;

	@Column(name = "VALUEEND", precision = 19, scale = 6)
	private BigDecimal valueEnd;

	@Column(name = "VALUEENDMTR", precision = 19, scale = 6)
	private BigDecimal valueEndMtr;

	@Column(name = "VALUESTART", precision = 19, scale = 6)
	private BigDecimal valueStart;

	@Column(name = "VALUESTARTMTR", precision = 19, scale = 6)
	private BigDecimal valueStartMtr;

	private String meterName;

	private String locked;

	private String status;

	/**
	 * TIMESTAMP keeps both the date and the time of day in the column.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dtReadStart;

	@Column(name = "INITIALSTATESTART", precision = 19, scale = 6)
	private BigDecimal initialStateStart;

	@Column(name = "INITIALSTATEEND", precision = 19, scale = 6)
	private BigDecimal initialStateEnd;

	@Column(name = "CONSUMPTION", precision = 19, scale = 6)
	private BigDecimal consumption;

	/**
	 * recalc uses this as the multiplier for the value difference, and treats null as 1, never as
	 * 0.
	 */
	@Column(name = "CONVFACTOR", precision = 19, scale = 6)
	private BigDecimal convFactor;

	private Long idPrivez;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dtReadEnd;

	/**
	 * Transient cache of the calculated end state; null means it has not been computed yet.
	 */
	@Transient
	private BigDecimal initialStateEndCalc;

	/**
	 * Transient manual override for the final consumption; while it is null, the getter derives
	 * the value instead.
	 */
	@Transient
	private BigDecimal finalConsumption;

	/**
	 * Null inputs count as neutral: a missing factor becomes 1, and missing states or values
	 * become 0. Example: initialStateStart 100, valueStart 2000, valueEnd 2500 and convFactor 0.1
	 * give pulses 500 and an end state of 100 + 500 × 0.1 = 150.0. It also clears any
	 * finalConsumption override, so the next read follows the new figures.
	 */
	public void recalc() {
		BigDecimal factor = convFactor == null ? BigDecimal.ONE : convFactor;
		BigDecimal start = initialStateStart == null ? BigDecimal.ZERO : initialStateStart;
		BigDecimal pulses = (valueEnd == null ? BigDecimal.ZERO : valueEnd).subtract(valueStart == null ? BigDecimal.ZERO : valueStart);
		initialStateEndCalc = start.add(pulses.multiply(factor));
		finalConsumption = null;
	}

	public BigDecimal getInitialStateEndCalc() {
		// Computes lazily on first access. Because recalc also clears finalConsumption, this first
		// call drops any override set before it. A value placed by the setter, or an earlier
		// result, is returned as is, even if the inputs have changed since.
		if (initialStateEndCalc == null) {
			recalc();
		}
		return initialStateEndCalc;
	}

	public void setInitialStateEndCalc(BigDecimal initialStateEndCalc) {
		this.initialStateEndCalc = initialStateEndCalc;
	}

	/**
	 * A non-null override wins outright. Otherwise a stored initialStateEnd takes precedence over
	 * the calculated one. For example, with start 100, a stored end of 160 gives 60, while a null
	 * stored end with the calculated 150.0 gives 50.0.
	 */
	public BigDecimal getFinalConsumption() {
		if (finalConsumption != null) {
			return finalConsumption;
		}
		BigDecimal end = initialStateEnd != null ? initialStateEnd : getInitialStateEndCalc();
		return end.subtract(initialStateStart == null ? BigDecimal.ZERO : initialStateStart);
	}

	public void setFinalConsumption(BigDecimal finalConsumption) {
		this.finalConsumption = finalConsumption;
	}

	/**
	 * True only before the database has assigned the identity id on insert.
	 */
	public boolean isNewEntry() {
		return getId() == null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPlsMeterId() {
		return plsMeterId;
	}

	public void setPlsMeterId(Long plsMeterId) {
		this.plsMeterId = plsMeterId;
	}

	public BigDecimal getCurrentConvFactor() {
		return currentConvFactor;
	}

	public void setCurrentConvFactor(BigDecimal currentConvFactor) {
		this.currentConvFactor = currentConvFactor;
	}

	public BigDecimal getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(BigDecimal currentValue) {
		this.currentValue = currentValue;
	}

	public BigDecimal getInitialStateMtr() {
		return initialStateMtr;
	}

	public void setInitialStateMtr(BigDecimal initialStateMtr) {
		this.initialStateMtr = initialStateMtr;
	}

	public BigDecimal getConvFactorMtr() {
		return convFactorMtr;
	}

	public void setConvFactorMtr(BigDecimal convFactorMtr) {
		this.convFactorMtr = convFactorMtr;
	}

	public BigDecimal getValueEnd() {
		return valueEnd;
	}

	public void setValueEnd(BigDecimal valueEnd) {
		this.valueEnd = valueEnd;
	}

	public BigDecimal getValueEndMtr() {
		return valueEndMtr;
	}

	public void setValueEndMtr(BigDecimal valueEndMtr) {
		this.valueEndMtr = valueEndMtr;
	}

	public BigDecimal getValueStart() {
		return valueStart;
	}

	public void setValueStart(BigDecimal valueStart) {
		this.valueStart = valueStart;
	}

	public BigDecimal getValueStartMtr() {
		return valueStartMtr;
	}

	public void setValueStartMtr(BigDecimal valueStartMtr) {
		this.valueStartMtr = valueStartMtr;
	}

	@FormProperties(captionKey = "METER_NAME_NS")
	public String getMeterName() {
		return meterName;
	}

	public void setMeterName(String meterName) {
		this.meterName = meterName;
	}

	@FormProperties(captionKey = "LOCKED_NS")
	public String getLocked() {
		return locked;
	}

	public void setLocked(String locked) {
		this.locked = locked;
	}

	@FormProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@FormProperties(captionKey = "DT_READ_START_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDtReadStart() {
		return dtReadStart;
	}

	public void setDtReadStart(Date dtReadStart) {
		this.dtReadStart = dtReadStart;
	}

	@FormProperties(captionKey = "INITIAL_STATE_START_NS", inputType = InputType.NUMBER)
	public BigDecimal getInitialStateStart() {
		return initialStateStart;
	}

	public void setInitialStateStart(BigDecimal initialStateStart) {
		this.initialStateStart = initialStateStart;
	}

	@FormProperties(captionKey = "INITIAL_STATE_END_NS", inputType = InputType.NUMBER)
	public BigDecimal getInitialStateEnd() {
		return initialStateEnd;
	}

	public void setInitialStateEnd(BigDecimal initialStateEnd) {
		this.initialStateEnd = initialStateEnd;
	}

	@FormProperties(captionKey = "CONSUMPTION_NS", inputType = InputType.NUMBER)
	public BigDecimal getConsumption() {
		return consumption;
	}

	public void setConsumption(BigDecimal consumption) {
		this.consumption = consumption;
	}

	@FormProperties(captionKey = "CONV_FACTOR_NS", inputType = InputType.NUMBER)
	public BigDecimal getConvFactor() {
		return convFactor;
	}

	public void setConvFactor(BigDecimal convFactor) {
		this.convFactor = convFactor;
	}

	@FormProperties(captionKey = "BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@FormProperties(captionKey = "DT_READ_END_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDtReadEnd() {
		return dtReadEnd;
	}

	public void setDtReadEnd(Date dtReadEnd) {
		this.dtReadEnd = dtReadEnd;
	}
}
