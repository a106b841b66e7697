/*
 * Maps a KUPCIVRSTA row to a JPA entity that stores one type code and a free-text note alongside
 * an idKupca value, with a database-generated key. Fields are persisted directly, and
 * FormProperties on two getters drives the form captions.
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
@Table(name = "KUPCIVRSTA")
public class KupciVrsta implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idKupciVrsta;
	private String vrsta;
	/**
	 * Plain Long column, not a JPA relation, so nothing loads or checks the row it names.
	 */
	private Long idKupca;
	private String note;

	public Long getIdKupciVrsta() {
		return idKupciVrsta;
	}

	public void setIdKupciVrsta(Long idKupciVrsta) {
		this.idKupciVrsta = idKupciVrsta;
	}

	/**
	 * The stored String is matched against the sifra property of Nnvrskup.
	 */
	@FormProperties(captionKey = "VRSTA", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	@FormProperties(captionKey = "NOTE", fieldType = FieldType.TEXT_AREA)
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
