/*
 * Maps one V_PLSREADING row of meter readings on top of VPlsReadingBase. The superclass
 * contributes the @Id id and the meterOnline column, so the key and online flag are inherited
 * rather than declared here. Persistent fields carry the meter, berth, status, read times and the
 * start, end and consumption values. Consumption is loaded as stored, not derived from the other
 * two. Four @Transient fields hold filter and lock state that loading leaves at null or false.
 */
package si.galsavo.mm.entities;

import java.math.BigDecimal;
import javax.persistence.TemporalType;
import javax.persistence.Temporal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PLSREADING")
public class VPlsReading extends VPlsReadingBase {
	private static final long serialVersionUID = 1L;

	private String nprikljSifra;
	private Long plsMeterId;
	/**
	 * Primitive, so a freshly loaded reading reports false until a caller sets it. The persistent
	 * locked column below is a separate String.
	 */
	@Transient
	private boolean meterLocked;
	/**
	 * Boxed check-box values that stay null until set, so filter code must decide how null
	 * compares with false.
	 */
	@Transient
	private Boolean showAvailableOnly;
	@Transient
	private Boolean showInactive;
	@Transient
	private Boolean showOffline;
	private String meterName;
	private Long idPrivez;
	private String status;
	private String locked;
	@Temporal(TemporalType.TIMESTAMP)
	private Date dtReadStart;
	@Temporal(TemporalType.TIMESTAMP)
	private Date dtReadEnd;
	/**
	 * Exact decimal meter values. Consumption is a separate column, so changing valueStart or
	 * valueEnd here leaves it unchanged.
	 */
	private BigDecimal valueStart;
	private BigDecimal valueEnd;
	private BigDecimal consumption;

	@TableProperties(captionKey = "NPRIKLJ_CODE_NS")
	public String getNprikljSifra() {
		return nprikljSifra;
	}

	public void setNprikljSifra(String nprikljSifra) {
		this.nprikljSifra = nprikljSifra;
	}

	@TableProperties(captionKey = "PLS_METER_ID_NS")
	public Long getPlsMeterId() {
		return plsMeterId;
	}

	public void setPlsMeterId(Long plsMeterId) {
		this.plsMeterId = plsMeterId;
	}

	public boolean getMeterLocked() {
		return meterLocked;
	}

	public void setMeterLocked(boolean meterLocked) {
		this.meterLocked = meterLocked;
	}

	@FormProperties(captionKey = "SHOW_AVAILABLE_ONLY_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowAvailableOnly() {
		return showAvailableOnly;
	}

	public void setShowAvailableOnly(Boolean showAvailableOnly) {
		this.showAvailableOnly = showAvailableOnly;
	}

	@FormProperties(captionKey = "SHOW_INACTIVE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowInactive() {
		return showInactive;
	}

	public void setShowInactive(Boolean showInactive) {
		this.showInactive = showInactive;
	}

	@FormProperties(captionKey = "SHOW_OFFLINE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowOffline() {
		return showOffline;
	}

	public void setShowOffline(Boolean showOffline) {
		this.showOffline = showOffline;
	}

	@TableProperties(captionKey = "METER_NAME_NS")
	public String getMeterName() {
		return meterName;
	}

	public void setMeterName(String meterName) {
		this.meterName = meterName;
	}

	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "LOCKED_NS")
	public String getLocked() {
		return locked;
	}

	public void setLocked(String locked) {
		this.locked = locked;
	}

	@TableProperties(captionKey = "DT_READ_START_NS")
	public Date getDtReadStart() {
		return dtReadStart;
	}

	public void setDtReadStart(Date dtReadStart) {
		this.dtReadStart = dtReadStart;
	}

	@TableProperties(captionKey = "DT_READ_END_NS")
	public Date getDtReadEnd() {
		return dtReadEnd;
	}

	public void setDtReadEnd(Date dtReadEnd) {
		this.dtReadEnd = dtReadEnd;
	}

	@TableProperties(captionKey = "INITIAL_STATE_START_NS")
	public BigDecimal getValueStart() {
		return valueStart;
	}

	public void setValueStart(BigDecimal valueStart) {
		this.valueStart = valueStart;
	}

	@TableProperties(captionKey = "FINAL_STATE")
	public BigDecimal getValueEnd() {
		return valueEnd;
	}

	public void setValueEnd(BigDecimal valueEnd) {
		this.valueEnd = valueEnd;
	}

	@TableProperties(captionKey = "CONSUMPTION_NS")
	public BigDecimal getConsumption() {
		return consumption;
	}

	public void setConsumption(BigDecimal consumption) {
		this.consumption = consumption;
	}
}
