/*
 * Persists rows of SOBRACUN: an article line tied to delNalog, idArtikel and idPromet ids, with
 * quantity, gross price, tax and total amounts, a text opis and an integer zakljucen value. The
 * class only stores values; nothing here derives skupaj or davek from the other fields, so
 * whatever sets the amounts keeps them consistent.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SOBRACUN")
public class SObracun implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long delNalog;
	private Long idArtikel;
	private String opis;
	/**
	 * Every amount column uses precision 19 and scale 6: up to 13 digits before the decimal point
	 * and 6 after it.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal kolicina;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoCena;
	@Column(precision = 19, scale = 6)
	private BigDecimal davek;
	@Column(precision = 19, scale = 6)
	private BigDecimal skupaj;
	private Long idPromet;
	/**
	 * Boxed Integer, so the field can hold null as well as a number; unboxing it to int without a
	 * check throws on null.
	 */
	private Integer zakljucen;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDelNalog() {
		return delNalog;
	}

	public void setDelNalog(Long delNalog) {
		this.delNalog = delNalog;
	}

	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	public BigDecimal getKolicina() {
		return kolicina;
	}

	public void setKolicina(BigDecimal kolicina) {
		this.kolicina = kolicina;
	}

	public BigDecimal getBrutoCena() {
		return brutoCena;
	}

	public void setBrutoCena(BigDecimal brutoCena) {
		this.brutoCena = brutoCena;
	}

	public BigDecimal getDavek() {
		return davek;
	}

	public void setDavek(BigDecimal davek) {
		this.davek = davek;
	}

	public BigDecimal getSkupaj() {
		return skupaj;
	}

	public void setSkupaj(BigDecimal skupaj) {
		this.skupaj = skupaj;
	}

	public Long getIdPromet() {
		return idPromet;
	}

	public void setIdPromet(Long idPromet) {
		this.idPromet = idPromet;
	}

	public Integer getZakljucen() {
		return zakljucen;
	}

	public void setZakljucen(Integer zakljucen) {
		this.zakljucen = zakljucen;
	}
}
