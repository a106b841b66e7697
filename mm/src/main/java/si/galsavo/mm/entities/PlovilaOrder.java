/*
 * Maps a PLOVILAORDER row to a JPA entity tied to a parent record through the plain idPlovila
 * column. It holds a Nncomplimentary lookup code, a free-text comment, a preferred value and an
 * active flag, each edited through a FormProperties-driven form field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "PLOVILAORDER")
public class PlovilaOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idPlovila;

	private String nncomplimentary;

	/**
	 * The column is capped at 4000 characters, and nothing in this class trims longer text from
	 * the TEXT_AREA field before saving.
	 */
	@Column(name = "KOMENTAR", length = 4000)
	private String komentar;

	private String preferred;

	private String akt;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@FormProperties(captionKey = "NNCOMPLIMENTARY_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nncomplimentary.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNncomplimentary() {
		return nncomplimentary;
	}

	public void setNncomplimentary(String nncomplimentary) {
		this.nncomplimentary = nncomplimentary;
	}

	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	@FormProperties(captionKey = "PREFERRED_NS")
	public String getPreferred() {
		return preferred;
	}

	public void setPreferred(String preferred) {
		this.preferred = preferred;
	}

	/**
	 * The check box writes "Y" when ticked and "N" when cleared, so akt holds those strings rather
	 * than a Boolean.
	 */
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}
}
