/*
 * Persists one row of RACUNDATA with Long references, two text fields and five decimal amounts,
 * all set and read independently through plain accessors. No method derives one amount from
 * another. Any relation between kolicina, cena, davek, neto and znesek must therefore be kept by
 * whatever code fills the row.
 */
package si.galsavo.mm.entities;

import java.math.BigDecimal;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RACUNDATA")
public class RacunData implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idSaldkont;

	private Long idStoritve;

	private String storitev;

	private String opis;

	/**
	 * Every BigDecimal column here is declared with precision 19 and scale 6, so at most 13 digits
	 * can come before the decimal point and six after it.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal kolicina;

	@Column(precision = 19, scale = 6)
	private BigDecimal cena;

	@Column(precision = 19, scale = 6)
	private BigDecimal davek;

	/**
	 * Stored next to the davek amount as a separate plain Long; nothing here checks that the two
	 * agree.
	 */
	private Long idDavek;

	@Column(precision = 19, scale = 6)
	private BigDecimal neto;

	@Column(precision = 19, scale = 6)
	private BigDecimal znesek;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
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

	public BigDecimal getCena() {
		return cena;
	}

	public void setCena(BigDecimal cena) {
		this.cena = cena;
	}

	public BigDecimal getDavek() {
		return davek;
	}

	public void setDavek(BigDecimal davek) {
		this.davek = davek;
	}

	public Long getIdDavek() {
		return idDavek;
	}

	public void setIdDavek(Long idDavek) {
		this.idDavek = idDavek;
	}

	public BigDecimal getNeto() {
		return neto;
	}

	public void setNeto(BigDecimal neto) {
		this.neto = neto;
	}

	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}
}
