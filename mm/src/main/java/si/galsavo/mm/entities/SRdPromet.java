/*
 * Persists one SRDPROMET line: an article with a text name and unit, quantity, price, free-text
 * rabat, tax choice and rate, and stored znesek and bruto amounts, linked to other records by the
 * idRdPromet, idArtikel, idPromet and idRazniDok values. Unlike SPromet it has no calculation
 * methods, so bruto and znesek hold whatever the caller set and are not checked against quantity,
 * price or rate here.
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

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "SRDPROMET")
public class SRdPromet implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Plain Long column; no JPA relationship is declared, so any link through this value is made
	 * by matching values in queries.
	 */
	private Long idRdPromet;

	private Long idArtikel;

	private Long idPromet;

	/**
	 * All amounts share precision 19, scale 6, so six decimals are kept as entered.
	 */
	@Column(name = "ZNESEK", precision = 19, scale = 6)
	private BigDecimal znesek;

	/**
	 * Shares its name with SRazniDok.idRazniDok, but no mapping ties the two; matching is by value
	 * only.
	 */
	private Long idRazniDok;

	private String arktikelNaziv;

	private String naziv;

	/**
	 * Unit held as text, whereas SPromet stores a numeric idEnota.
	 */
	private String enota;

	@Column(name = "KOLICINA", precision = 19, scale = 6)
	private BigDecimal kolicina;

	@Column(name = "CENA", precision = 19, scale = 6)
	private BigDecimal cena;

	/**
	 * Free text; nothing here parses it or applies it to cena or any amount.
	 */
	private String rabat;

	private Long idDavek;

	/**
	 * Stored rate; this class does not derive it from idDavek.
	 */
	@Column(name = "DAVSTOPNJA", precision = 19, scale = 6)
	private BigDecimal davStopnja;

	/**
	 * Stored value; nothing here computes it from cena, kolicina or davStopnja.
	 */
	@Column(name = "BRUTO", precision = 19, scale = 6)
	private BigDecimal bruto;

	@Column(name = "OPOMBA", length = 4000)
	private String opomba;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdRdPromet() {
		return idRdPromet;
	}

	public void setIdRdPromet(Long idRdPromet) {
		this.idRdPromet = idRdPromet;
	}

	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	public Long getIdPromet() {
		return idPromet;
	}

	public void setIdPromet(Long idPromet) {
		this.idPromet = idPromet;
	}

	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}

	public Long getIdRazniDok() {
		return idRazniDok;
	}

	public void setIdRazniDok(Long idRazniDok) {
		this.idRazniDok = idRazniDok;
	}

	/**
	 * The property name follows the getter, arktikelNaziv, so form bindings must use that exact
	 * spelling.
	 */
	@FormProperties(captionKey = "ARTICLE_NAME_NS")
	public String getArktikelNaziv() {
		return arktikelNaziv;
	}

	public void setArktikelNaziv(String arktikelNaziv) {
		this.arktikelNaziv = arktikelNaziv;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@FormProperties(captionKey = "UNIT_NS")
	public String getEnota() {
		return enota;
	}

	public void setEnota(String enota) {
		this.enota = enota;
	}

	@FormProperties(captionKey = "QUANTITY_NS", inputType = InputType.NUMBER)
	public BigDecimal getKolicina() {
		return kolicina;
	}

	public void setKolicina(BigDecimal kolicina) {
		this.kolicina = kolicina;
	}

	@FormProperties(captionKey = "PRICE_NS", inputType = InputType.NUMBER)
	public BigDecimal getCena() {
		return cena;
	}

	public void setCena(BigDecimal cena) {
		this.cena = cena;
	}

	@FormProperties(captionKey = "RABAT_NS")
	public String getRabat() {
		return rabat;
	}

	public void setRabat(String rabat) {
		this.rabat = rabat;
	}

	@FormProperties(captionKey = "TAX_NS", fieldType = FieldType.COMBO_BOX, beanClass = SDavek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdDavek() {
		return idDavek;
	}

	public void setIdDavek(Long idDavek) {
		this.idDavek = idDavek;
	}

	@FormProperties(captionKey = "TAX_RATE_NS", inputType = InputType.NUMBER)
	public BigDecimal getDavStopnja() {
		return davStopnja;
	}

	public void setDavStopnja(BigDecimal davStopnja) {
		this.davStopnja = davStopnja;
	}

	@FormProperties(captionKey = "GROSS_NS", inputType = InputType.NUMBER)
	public BigDecimal getBruto() {
		return bruto;
	}

	public void setBruto(BigDecimal bruto) {
		this.bruto = bruto;
	}

	@FormProperties(captionKey = "NOTE_NS", fieldType = FieldType.TEXT_AREA)
	public String getOpomba() {
		return opomba;
	}

	public void setOpomba(String opomba) {
		this.opomba = opomba;
	}
}
