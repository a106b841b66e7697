/*
 * Maps each V_TECAJ row by field access: idTecaj, datum, idTecajneListe, ntecaj, sifra, opis and
 * two BigDecimal amounts, enota and tecaj. No field is transient, and the getters declare table
 * captions only, with no form annotations.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_TECAJ")
public class VTecaj implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idTecaj;
	private LocalDate datum;
	private Long idTecajneListe;
	private String ntecaj;
	private String sifra;
	private String opis;
	/**
	 * enota and tecaj stay BigDecimal, so no binary floating-point rounding is introduced when
	 * they are read from the view.
	 */
	private BigDecimal enota;
	private BigDecimal tecaj;

	public Long getIdTecaj() {
		return idTecaj;
	}

	public void setIdTecaj(Long idTecaj) {
		this.idTecaj = idTecaj;
	}

	@TableProperties(captionKey = "DATE_NS")
	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}

	@TableProperties(captionKey = "EXCHANGE_RATE_LIST_NS")
	public Long getIdTecajneListe() {
		return idTecajneListe;
	}

	public void setIdTecajneListe(Long idTecajneListe) {
		this.idTecajneListe = idTecajneListe;
	}

	@TableProperties(captionKey = "NTECAJ_NS")
	public String getNtecaj() {
		return ntecaj;
	}

	public void setNtecaj(String ntecaj) {
		this.ntecaj = ntecaj;
	}

	@TableProperties(captionKey = "CODE_NS")
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "UNIT_NS")
	public BigDecimal getEnota() {
		return enota;
	}

	public void setEnota(BigDecimal enota) {
		this.enota = enota;
	}

	/**
	 * Read as a DecimalFormat pattern, this asks for grouping separators and exactly six decimals;
	 * for example, 1234.5 would show as 1,234.500000.
	 */
	@TableProperties(captionKey = "RATE_NS", format = "#,##0.000000")
	public BigDecimal getTecaj() {
		return tecaj;
	}

	public void setTecaj(BigDecimal tecaj) {
		this.tecaj = tecaj;
	}
}
