/*
 * JPA entity for table V_RACUNDATA, keyed by idRacunData. It carries idSaldkont with saldkontDatum
 * and saldkontNRacuna, the kupciPriimek, nnprivezNPriveza and plovilaIme texts, an opis, and three
 * BigDecimal values: kolicina, cena and znesek. Four strings and the date carry FormProperties, as
 * text fields and a DATE_FIELD, while the three numbers carry only TableProperties with RIGHT
 * alignment. numberOfRows is @Transient and never stored.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_RACUNDATA")
public class VRacunData implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idRacunData;
	/**
	 * Boxed and transient, so it is null until a caller sets it.
	 */
	@Transient
	private Integer numberOfRows;
	private Long idSaldkont;
	private String kupciPriimek;
	private String nnprivezNPriveza;
	private String plovilaIme;
	@Temporal(TemporalType.TIMESTAMP)
	private Date saldkontDatum;
	private String saldkontNRacuna;
	private String opis;
	private BigDecimal kolicina;
	private BigDecimal cena;
	/**
	 * znesek is loaded as stored and is not computed here from kolicina times cena. With kolicina
	 * 2 and cena 10.50, the class does no multiplication and returns the column's value as is.
	 */
	private BigDecimal znesek;

	public Long getIdRacunData() {
		return idRacunData;
	}

	public void setIdRacunData(Long idRacunData) {
		this.idRacunData = idRacunData;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	/**
	 * idSaldkont is shown under an INVOICE_NS caption but has no form field.
	 */
	@TableProperties(captionKey = "INVOICE_NS")
	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	@TableProperties(captionKey = "KUPCI_PRIIMEK_NS")
	@FormProperties(captionKey = "KUPCI_PRIIMEK_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}

	@TableProperties(captionKey = "NNPRIVEZ_NPRIVEZA_NS")
	@FormProperties(captionKey = "NNPRIVEZ_NPRIVEZA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNnprivezNPriveza() {
		return nnprivezNPriveza;
	}

	public void setNnprivezNPriveza(String nnprivezNPriveza) {
		this.nnprivezNPriveza = nnprivezNPriveza;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	@FormProperties(captionKey = "PLOVILA_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	@TableProperties(captionKey = "SALDKONT_DATUM_NS")
	@FormProperties(captionKey = "SALDKONT_DATUM_NS", fieldType = FieldType.DATE_FIELD)
	public Date getSaldkontDatum() {
		return saldkontDatum;
	}

	public void setSaldkontDatum(Date saldkontDatum) {
		this.saldkontDatum = saldkontDatum;
	}

	@TableProperties(captionKey = "INVOICE_INVOICE_NUMBER_NS")
	@FormProperties(captionKey = "INVOICE_INVOICE_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSaldkontNRacuna() {
		return saldkontNRacuna;
	}

	public void setSaldkontNRacuna(String saldkontNRacuna) {
		this.saldkontNRacuna = saldkontNRacuna;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "QUANTITY_NS", alignment = Alignment.RIGHT)
	public BigDecimal getKolicina() {
		return kolicina;
	}

	public void setKolicina(BigDecimal kolicina) {
		this.kolicina = kolicina;
	}

	@TableProperties(captionKey = "UNIT_PRICE", alignment = Alignment.RIGHT)
	public BigDecimal getCena() {
		return cena;
	}

	public void setCena(BigDecimal cena) {
		this.cena = cena;
	}

	@TableProperties(captionKey = "AMOUNT_NS", alignment = Alignment.RIGHT)
	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}
}
