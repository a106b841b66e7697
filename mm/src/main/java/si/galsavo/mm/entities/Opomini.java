/*
 * Maps one OPOMINI row, keyed by a database-generated idOpomini, holding a tekst, an npismo that
 * refers to an Npismo by its sifra, and the plain ids idEmail and idKupca.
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
@Table(name = "OPOMINI")
public class Opomini implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves idOpomini null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idOpomini;
	private Long idEmail;

	private Long idKupca;

	private String npismo;

	private String tekst;

	public Long getIdOpomini() {
		return idOpomini;
	}

	public void setIdOpomini(Long idOpomini) {
		this.idOpomini = idOpomini;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	/**
	 * The combo box lists Npismo beans and stores the chosen bean's sifra in this String, not the
	 * bean itself.
	 */
	@FormProperties(captionKey = "NPISMO_NS", fieldType = FieldType.COMBO_BOX, beanClass = Npismo.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNpismo() {
		return npismo;
	}

	public void setNpismo(String npismo) {
		this.npismo = npismo;
	}

	@FormProperties(captionKey = "TEKST_NS")
	public String getTekst() {
		return tekst;
	}

	public void setTekst(String tekst) {
		this.tekst = tekst;
	}

	public Long getIdEmail() {
		return idEmail;
	}

	public void setIdEmail(Long idEmail) {
		this.idEmail = idEmail;
	}
}
