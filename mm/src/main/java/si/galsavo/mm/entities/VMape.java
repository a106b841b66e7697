/*
 * JPA entity mapped to the V_MAPE table, in which every field is persisted through plain get/set
 * pairs. The annotations on the getters attach caption keys and, for the date, text and combo
 * properties, the form field type. Because @Id sits on the field, JPA uses field access, so the
 * getters do not drive the mapping.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_MAPE")
public class VMape implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idMape;
	private Long idPlovila;
	private Long idWebCall;
	private Long idLastnika;
	/**
	 * Both dates are LocalDate with no time part, and the form edits them as date fields.
	 */
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private String nmapeNMape;
	private Long nmaplok;

	public Long getIdMape() {
		return idMape;
	}

	public void setIdMape(Long idMape) {
		this.idMape = idMape;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ID_WEB_CALL")
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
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

	@TableProperties(captionKey = "NMAPE_NMAPE_NS")
	@FormProperties(captionKey = "NMAPE_NMAPE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNmapeNMape() {
		return nmapeNMape;
	}

	public void setNmapeNMape(String nmapeNMape) {
		this.nmapeNMape = nmapeNMape;
	}

	/**
	 * The combo lists Nmaplok beans and stores their Long id property in this field rather than
	 * the bean itself.
	 */
	@TableProperties(captionKey = "NMAPLOK")
	@FormProperties(captionKey = "NMAPLOK", fieldType = FieldType.COMBO_BOX, beanClass = Nmaplok.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNmaplok() {
		return nmaplok;
	}

	public void setNmaplok(Long nmaplok) {
		this.nmaplok = nmaplok;
	}
}
