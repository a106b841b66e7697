/*
 * Maps table NAJAVESERVICE, where each row pairs a Najave key in idNajave with one service code in
 * sifraStoritve, and the database generates the row key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/** An additional service asked for on a crane plan (the form's "Select additional services"). */
@Entity
@Table(name = "NAJAVESERVICE")
public class NajaveService implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * Holds the parent's key only as a Long, with no JPA relationship annotation, so nothing here
	 * cascades or checks that the parent exists.
	 */
	private Long idNajave;
	private String sifraStoritve;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdNajave() {
		return idNajave;
	}

	public void setIdNajave(Long idNajave) {
		this.idNajave = idNajave;
	}

	public String getSifraStoritve() {
		return sifraStoritve;
	}

	public void setSifraStoritve(String sifraStoritve) {
		this.sifraStoritve = sifraStoritve;
	}
}
