/*
 * JPA entity over V_FINALDEPARTURE listing final departures with a status, vessel id and vessel
 * name. Two @Transient Date bounds serve as a departure-date filter. The status is held twice: as
 * a Long id edited in a combo box and as statusOpis text.
 */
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
@Table(name = "V_FINALDEPARTURE")
public class VFinalDeparture implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long status;
	private String statusOpis;
	private Long idPlovila;
	/**
	 * Transient lower bound of the departure-date filter. It is a mutable java.util.Date held by
	 * reference, so a caller that changes the object after setting it also changes this filter.
	 */
	@Transient
	private Date departureDateFromFilter;
	/**
	 * Transient upper bound; the setter does not check it against the lower bound, and either
	 * bound may be null.
	 */
	@Transient
	private Date departureDateToFilter;
	/**
	 * The vessel name is the only field with both a table caption and a form text field.
	 */
	private String plovilaIme;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnfinalDepartureStatus.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	// the table shows the status's description (NNFINALDEPARTURESTATUS), not its number
	@TableProperties(captionKey = "STATUS_NS")
	public String getStatusOpis() {
		return statusOpis;
	}

	public void setStatusOpis(String statusOpis) {
		this.statusOpis = statusOpis;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@FormProperties(captionKey = "DEPARTURE_DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDepartureDateFromFilter() {
		return departureDateFromFilter;
	}

	public void setDepartureDateFromFilter(Date departureDateFromFilter) {
		this.departureDateFromFilter = departureDateFromFilter;
	}

	@FormProperties(captionKey = "DEPARTURE_DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDepartureDateToFilter() {
		return departureDateToFilter;
	}

	public void setDepartureDateToFilter(Date departureDateToFilter) {
		this.departureDateToFilter = departureDateToFilter;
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
