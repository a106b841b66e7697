/*
 * Persists one list header in TECLIST: a generated idTecajneListe key, a date, an ntecaj code and
 * a dateFrom to dateTo range. Table annotations set caption keys and positions 10 to 50, with the
 * key flagged not visible. Form annotations render the three dates as date fields and ntecaj as a
 * NameValueData combo matched on value.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "TECLIST")
public class Teclist implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idTecajneListe;

	/**
	 * datum is a LocalDate, while dateFrom and dateTo are java.util.Date values stored as
	 * timestamps, so comparing them with datum needs a conversion.
	 */
	private LocalDate datum;

	@Column(name = "NTECAJ")
	private String ntecaj;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dateFrom;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dateTo;

	/**
	 * Unlike the other four getters, this one carries only table settings, flagged hidden, and no
	 * form settings.
	 */
	@TableProperties(captionKey = "EXCHANGE_RATE_LIST_NS", position = 10, visible = false)
	public Long getIdTecajneListe() {
		return idTecajneListe;
	}

	public void setIdTecajneListe(Long idTecajneListe) {
		this.idTecajneListe = idTecajneListe;
	}

	@TableProperties(captionKey = "DATE_NS", position = 20)
	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}

	/**
	 * The combo stores the selected NameValueData bean's value, typed String to match this field.
	 */
	@TableProperties(captionKey = "NTECAJ_NS", position = 30)
	@FormProperties(captionKey = "NTECAJ_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getNtecaj() {
		return ntecaj;
	}

	public void setNtecaj(String ntecaj) {
		this.ntecaj = ntecaj;
	}

	@TableProperties(captionKey = "DATE_FROM", position = 40)
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO", position = 50)
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}
}
