/*
 * Maps one V_PLSREADINGEXP row, a reading together with its meter and berth, and doubles as a
 * search form. Getters with FormProperties give the date-range, connection-code, berth and
 * availability inputs, while TableProperties give the result columns. Unlike VPlsReading, it does
 * not extend VPlsReadingBase, so it declares its own @Id and has no meterOnline column. The
 * reading's own id is a separate column, plsReadingId, shown under ID_NS, while the key id has no
 * caption.
 */
package si.galsavo.mm.entities;

import java.math.BigDecimal;
import javax.persistence.TemporalType;
import javax.persistence.Temporal;
import java.util.Date;
import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PLSREADINGEXP")
public class VPlsReadingExp implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String nprikljSifra;
	/**
	 * Id of the underlying reading, distinct from the row key id; nothing here declares it unique.
	 */
	private Long plsReadingId;
	private Long plsMeterId;
	/**
	 * Persistent LocalDate columns that are also form date inputs, so one instance may hold either
	 * loaded values or entered criteria.
	 */
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private Long idPrivez;
	/**
	 * Two independent transient Boolean filters: each may be null, true or false, including both
	 * true at once.
	 */
	@Transient
	private Boolean showAvailable;
	@Transient
	private Boolean showUnavailable;
	private String meterName;
	private String status;
	private String locked;
	/**
	 * The TIMESTAMP temporal type is required for java.util.Date and keeps the time of day, unlike
	 * dateFrom and dateTo, which are date-only.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dtReadStart;
	@Temporal(TemporalType.TIMESTAMP)
	private Date dtReadEnd;
	/**
	 * Exact decimal meter values; consumption is a stored column and is not recomputed from
	 * valueStart and valueEnd here.
	 */
	private BigDecimal valueStart;
	private BigDecimal valueEnd;
	private BigDecimal consumption;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The combo lists NameValueData beans keyed by their String value property, so the stored code
	 * equals that value.
	 */
	@TableProperties(captionKey = "NPRIKLJ_CODE_NS")
	@FormProperties(captionKey = "NPRIKLJ_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getNprikljSifra() {
		return nprikljSifra;
	}

	public void setNprikljSifra(String nprikljSifra) {
		this.nprikljSifra = nprikljSifra;
	}

	@TableProperties(captionKey = "ID_NS")
	public Long getPlsReadingId() {
		return plsReadingId;
	}

	public void setPlsReadingId(Long plsReadingId) {
		this.plsReadingId = plsReadingId;
	}

	@TableProperties(captionKey = "PLS_METER_ID_NS")
	public Long getPlsMeterId() {
		return plsMeterId;
	}

	public void setPlsMeterId(Long plsMeterId) {
		this.plsMeterId = plsMeterId;
	}

	@TableProperties(captionKey = "DATE_FROM")
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * The berth combo lists Nnprivez beans keyed by their Long idPrivez property, and the stored
	 * Long is matched against that property.
	 */
	@TableProperties(captionKey = "BERTH_NS")
	@FormProperties(captionKey = "BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@FormProperties(captionKey = "SHOW_AVAILABLE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowAvailable() {
		return showAvailable;
	}

	public void setShowAvailable(Boolean showAvailable) {
		this.showAvailable = showAvailable;
	}

	@FormProperties(captionKey = "SHOW_UNAVAILABLE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowUnavailable() {
		return showUnavailable;
	}

	public void setShowUnavailable(Boolean showUnavailable) {
		this.showUnavailable = showUnavailable;
	}

	@TableProperties(captionKey = "METER_NAME_NS")
	public String getMeterName() {
		return meterName;
	}

	public void setMeterName(String meterName) {
		this.meterName = meterName;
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
