/*
 * JPA entity for table PROFORMA that holds a database-generated key and five Long reference
 * values, with no relationships or logic. Each reference is a plain column value that the caller
 * fills in, either through the five-argument constructor or through the setters.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PROFORMA")
public class Proforma implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column assigns the key on insert, so it stays null on objects built
	 * with either constructor until they are saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idLastnika;

	private Long idPlovila;

	private Long idStoritve;

	private Long idObracun;

	private Long idDn;

	/**
	 * JPA needs this no-argument constructor to create instances when it loads rows.
	 */
	public Proforma() {
	}

	/**
	 * Sets the five references in the order of their parameters and leaves id null for the
	 * database to assign.
	 */
	public Proforma(Long idLastnika, Long idPlovila, Long idStoritve, Long idObracun, Long idDn) {
		this.idLastnika = idLastnika;
		this.idPlovila = idPlovila;
		this.idStoritve = idStoritve;
		this.idObracun = idObracun;
		this.idDn = idDn;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	public Long getIdObracun() {
		return idObracun;
	}

	public void setIdObracun(Long idObracun) {
		this.idObracun = idObracun;
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}
}
