/*
 * A JPA entity for the SALDKONTZAP table that records an amount between two Saldkont ids,
 * idPlSaldkont and idSaldkont, together with the date of change. Both ids are plain Long columns,
 * so the entity itself enforces no link, ordering or uniqueness between rows.
 */
package si.galsavo.mm.entities;

import java.time.LocalDate;
import java.math.BigDecimal;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SALDKONTZAP")
public class SaldkontZap implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idSaldkontZap;

	private Long idPlSaldkont;

	private Long idSaldkont;

	/**
	 * Six decimal places as on Saldkont's amounts; with no name given, the column takes the
	 * default name derived from the field.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal znesek;

	/**
	 * A LocalDate, so only the calendar day is kept, with no time of day.
	 */
	private LocalDate datumSpremembe;

	public Long getIdSaldkontZap() {
		return idSaldkontZap;
	}

	public void setIdSaldkontZap(Long idSaldkontZap) {
		this.idSaldkontZap = idSaldkontZap;
	}

	public Long getIdPlSaldkont() {
		return idPlSaldkont;
	}

	public void setIdPlSaldkont(Long idPlSaldkont) {
		this.idPlSaldkont = idPlSaldkont;
	}

	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}

	public LocalDate getDatumSpremembe() {
		return datumSpremembe;
	}

	public void setDatumSpremembe(LocalDate datumSpremembe) {
		this.datumSpremembe = datumSpremembe;
	}
}
