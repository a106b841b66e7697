/*
 * Persists a club membership row that holds idKupca, sifraKluba, a "Y"/"N" clan flag and imeKluba.
 * This class overrides neither equals nor hashCode, so two instances are equal only when they are
 * the same object.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "MEMBCLUB")
public class MembClub implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idKupca;
	private String sifraKluba;
	private String clan;
	private String imeKluba;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	/**
	 * Has no form annotation, so only clan and imeKluba carry form definitions.
	 */
	public String getSifraKluba() {
		return sifraKluba;
	}

	public void setSifraKluba(String sifraKluba) {
		this.sifraKluba = sifraKluba;
	}

	/**
	 * True is stored as "Y" and false as "N".
	 */
	@FormProperties(captionKey = "CLAN", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getClan() {
		return clan;
	}

	public void setClan(String clan) {
		this.clan = clan;
	}

	@FormProperties(captionKey = "IME_KLUBA")
	public String getImeKluba() {
		return imeKluba;
	}

	public void setImeKluba(String imeKluba) {
		this.imeKluba = imeKluba;
	}

}
