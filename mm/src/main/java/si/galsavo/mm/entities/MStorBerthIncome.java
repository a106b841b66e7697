/*
 * Maps one MSTORBERTHINCOME row: an amount znesek on a datum, tied to an idStoritve and an
 * idPrivez. It also carries non-persisted filter inputs, a date range and a list of idPrivez
 * values, that callers can fill when selecting such rows. Equality follows idMsbi.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "MSTORBERTHINCOME")
public class MStorBerthIncome implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMsbi;
	@Transient
	private LocalDate dateFromFilter;
	@Transient
	private LocalDate dateToFilter;
	@Transient
	private List<Long> idPrivezList;
	private Long idStoritve;
	private Long idPrivez;
	private LocalDate datum;
	/**
	 * Precision 19 with scale 6 allows up to 13 digits before the decimal point and 6 after, for
	 * example 1234567.123456.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal znesek;

	@FormProperties(captionKey = "DATE_FROM_FILTER", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDate dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(LocalDate dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	public List<Long> getIdPrivezList() {
		return idPrivezList;
	}

	public void setIdPrivezList(List<Long> idPrivezList) {
		this.idPrivezList = idPrivezList;
	}

	@TableProperties(captionKey = "ID_STORITVE")
	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@TableProperties(captionKey = "DATE")
	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}

	@TableProperties(captionKey = "AMOUNT")
	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}

	public Long getIdMsbi() {
		return idMsbi;
	}

	public void setIdMsbi(Long idMsbi) {
		this.idMsbi = idMsbi;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MStorBerthIncome)) {
			return false;
		}
		// A row with a null idMsbi equals only itself, so two unsaved rows stay distinct.
		return idMsbi != null && idMsbi.equals(((MStorBerthIncome) o).idMsbi);
	}

	@Override
	public int hashCode() {
		// A constant hash per class keeps the value stable when the database assigns idMsbi on
		// insert.
		return getClass().hashCode();
	}
}
