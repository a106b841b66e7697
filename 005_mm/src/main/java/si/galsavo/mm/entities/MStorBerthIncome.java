package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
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
		return idMsbi != null && idMsbi.equals(((MStorBerthIncome) o).idMsbi);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
