/*
 * JPA entity for a note row in PRIVEZIBELEZKE. It links by plain Long ids to idPrivez and
 * idWebCall records and carries the note text, its creation date-time, and hidden and veljavna
 * string flags. Only the note text and the two flags carry FormProperties, so the ids and
 * datumkreiranja must be set by code rather than through the form.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "PRIVEZIBELEZKE")
public class Privezibelezke implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPrbelezke;

	private Long idPrivez;

	private Long idWebCall;

	/**
	 * No default is set, so this stays null unless a caller fills it.
	 */
	private LocalDateTime datumkreiranja;

	/**
	 * Capped at 4000 characters and edited in a multi-line text area.
	 */
	@Column(name = "BELEZKA", length = 4000)
	private String belezka;

	/**
	 * Unlike veljavna, hidden has no field type or Y/N mapping in its form annotation, so the form
	 * imposes no fixed set of values on it.
	 */
	private String hidden;

	private String veljavna;

	public Long getIdPrbelezke() {
		return idPrbelezke;
	}

	public void setIdPrbelezke(Long idPrbelezke) {
		this.idPrbelezke = idPrbelezke;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	public LocalDateTime getDatumkreiranja() {
		return datumkreiranja;
	}

	public void setDatumkreiranja(LocalDateTime datumkreiranja) {
		this.datumkreiranja = datumkreiranja;
	}

	@FormProperties(captionKey = "NOTE_NS", fieldType = FieldType.TEXT_AREA)
	public String getBelezka() {
		return belezka;
	}

	public void setBelezka(String belezka) {
		this.belezka = belezka;
	}

	@FormProperties(captionKey = "HIDDEN_NS")
	public String getHidden() {
		return hidden;
	}

	public void setHidden(String hidden) {
		this.hidden = hidden;
	}

	@FormProperties(captionKey = "VALID_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getVeljavna() {
		return veljavna;
	}

	public void setVeljavna(String veljavna) {
		this.veljavna = veljavna;
	}
}
