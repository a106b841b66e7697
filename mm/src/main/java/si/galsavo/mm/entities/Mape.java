/*
 * Maps one row of the MAPE table: a generated key, several Long references, a free-text maplok, an
 * nmaplok value and a date. Only getIdNmape, getMaplok and getNmaplok carry FormProperties.
 * Because @Id sits on a field, JPA reads and writes the fields directly, and the getter
 * annotations play no part in persistence.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "MAPE")
public class Mape implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMape;
	private Long idPlovila;
	private Long idLastnika;
	private Long idNmape;
	private String maplok;
	private Long idWebCall;
	private Long nmaplok;

	private LocalDate datum;

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	/**
	 * The annotation names VNmape as the source bean and its idNmape property, typed Long, as the
	 * value kept in this field.
	 */
	@FormProperties(captionKey = "ID_NMAPE", fieldType = FieldType.COMBO_BOX, beanClass = VNmape.class, beanIdClass = Long.class, beanPropertyId = "idNmape")
	public Long getIdNmape() {
		return idNmape;
	}

	public void setIdNmape(Long idNmape) {
		this.idNmape = idNmape;
	}

	@FormProperties(captionKey = "MAPLOK")
	public String getMaplok() {
		return maplok;
	}

	public void setMaplok(String maplok) {
		this.maplok = maplok;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	/**
	 * This combo is keyed by the source bean's id property, unlike idNmape, which uses a property
	 * with the same name.
	 */
	@FormProperties(captionKey = "NMAPLOK", fieldType = FieldType.COMBO_BOX, beanClass = Nmaplok.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNmaplok() {
		return nmaplok;
	}

	public void setNmaplok(Long nmaplok) {
		this.nmaplok = nmaplok;
	}

	public Long getIdMape() {
		return idMape;
	}

	public void setIdMape(Long idMape) {
		this.idMape = idMape;
	}


	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}
}
