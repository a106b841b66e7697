/*
 * Maps a PLOVILABELEZKE row to a JPA entity: a note text of up to 4000 characters, attached by
 * plain Long ids to a parent record and to a web call. The note is classified by a type and a
 * subtype chosen from lookup beans. Its timestamp is filled in automatically on the first insert
 * when the caller left it empty.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "PLOVILABELEZKE")
public class Plovilabelezke implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPlbelezke;

	private Long idplovila;

	private Long idWebCall;

	/**
	 * The column is named X_TYPE, not TYPE. The combo box below fills it with the Long id of an
	 * NplovilabelezkeType bean, not with a String sifra as subtype uses.
	 */
	@Column(name = "X_TYPE")
	private Long type;

	private String subtype;

	@Column(name = "BELEZKA", length = 4000)
	private String belezka;

	private String hidden;

	private String veljavna;
	private LocalDateTime datum;

	public Long getIdPlbelezke() {
		return idPlbelezke;
	}

	public void setIdPlbelezke(Long idPlbelezke) {
		this.idPlbelezke = idPlbelezke;
	}

	public Long getIdplovila() {
		return idplovila;
	}

	public void setIdplovila(Long idplovila) {
		this.idplovila = idplovila;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NplovilabelezkeType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@FormProperties(captionKey = "SUBTYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NplovilabelezkeSubtype.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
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

	/**
	 * Ticking the box stores "Y" and clearing it stores "N".
	 */
	@FormProperties(captionKey = "VALID_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getVeljavna() {
		return veljavna;
	}

	public void setVeljavna(String veljavna) {
		this.veljavna = veljavna;
	}
	/**
	 * The JPA provider calls this just before the insert. A datum the caller already set is kept;
	 * otherwise the current local time is used. Updates do not pass through here, so later saves
	 * keep the stored value.
	 */
	@PrePersist
	void setDatumOnInsert() {
		if (datum == null) {
			datum = LocalDateTime.now();
		}
	}

	public LocalDateTime getDatum() {
		return datum;
	}

	public void setDatum(LocalDateTime datum) {
		this.datum = datum;
	}

}
