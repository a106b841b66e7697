package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PEOPLECOUNTER")
public class VPeopleCounter implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long idWebCall;
	private String active;
	@Transient
	private Date dateFromFilter;
	@Transient
	private Date dateToFilter;
	private String plovilaIme;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ID_WEB_CALL")
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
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

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	@FormProperties(captionKey = "PLOVILA_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}
}
