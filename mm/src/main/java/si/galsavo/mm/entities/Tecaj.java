/*
 * Persists one rate line in TECAJ, tied to a list by idTecajneListe. It holds a date, a
 * description, a sifra code, an nvaluta text, an ntecaj code and two decimal amounts, enota and
 * tecaj. Form annotations make sifra a combo of Nnvalute beans matched on their sifra property and
 * ntecaj a NameValueData combo, and mark the two amounts as number inputs.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "TECAJ")
public class Tecaj implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database generates this key on insert; here the key field is named idTecaj rather than
	 * id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idTecaj;

	private Long idTecajneListe;

	private LocalDate datum;

	/**
	 * The column is declared with a length of 4000 characters.
	 */
	@Column(name = "OPIS", length = 4000)
	private String opis;

	private String sifra;

	private String nvaluta;

	@Column(name = "NTECAJ")
	private String ntecaj;

	/**
	 * Precision 19 with scale 6 allows up to 13 digits before the decimal point and 6 after, for
	 * example 1234567890123.123456.
	 */
	@Column(name = "ENOTA", precision = 19, scale = 6)
	private BigDecimal enota;

	@Column(name = "TECAJ", precision = 19, scale = 6)
	private BigDecimal tecaj;

	public Long getIdTecaj() {
		return idTecaj;
	}

	public void setIdTecaj(Long idTecaj) {
		this.idTecaj = idTecaj;
	}

	public Long getIdTecajneListe() {
		return idTecajneListe;
	}

	public void setIdTecajneListe(Long idTecajneListe) {
		this.idTecajneListe = idTecajneListe;
	}

	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}

	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvalute.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@FormProperties(captionKey = "NVALUTA_NS")
	public String getNvaluta() {
		return nvaluta;
	}

	public void setNvaluta(String nvaluta) {
		this.nvaluta = nvaluta;
	}

	@FormProperties(captionKey = "NTECAJ_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getNtecaj() {
		return ntecaj;
	}

	public void setNtecaj(String ntecaj) {
		this.ntecaj = ntecaj;
	}

	@FormProperties(captionKey = "UNIT_NS", inputType = InputType.NUMBER)
	public BigDecimal getEnota() {
		return enota;
	}

	public void setEnota(BigDecimal enota) {
		this.enota = enota;
	}

	/**
	 * Only this amount sets formatPrecisely = true; enota above uses the same number input without
	 * it.
	 */
	@FormProperties(captionKey = "RATE_NS", inputType = InputType.NUMBER, formatPrecisely = true)
	public BigDecimal getTecaj() {
		return tecaj;
	}

	public void setTecaj(BigDecimal tecaj) {
		this.tecaj = tecaj;
	}
}
