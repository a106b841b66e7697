/*
 * Maps one row of the DOGODKI table as plain fields with matching getters and setters and no logic
 * of its own. A row holds a generated key, several Long references, two category strings, daily
 * and active strings, a start date and a creation timestamp. The class declares no equals or
 * hashCode, so two instances loaded for the same row compare by reference.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "DOGODKI")
public class Dogodki implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this key on insert (IDENTITY), so it is null on a new instance until it
	 * is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idPlovila;
	private Long idLastnika;
	private Long idPrivez;
	private Long nnlocationId;
	private Long idPogodbe;
	private String kategorijaDogodka;
	private String categoryType;
	private LocalDate datumZacetka;
	/**
	 * A java.util.Date must name its SQL type, and TIMESTAMP keeps both the date and the time of
	 * day, unlike datumZacetka.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumKreiranja;
	private String daily;
	private String active;
	/**
	 * idPrivezFrom and nnlocationIdFrom are set independently of idPrivez and nnlocationId, and
	 * nothing in this class links the pairs.
	 */
	private Long idPrivezFrom;
	private Long nnlocationIdFrom;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	public String getKategorijaDogodka() {
		return kategorijaDogodka;
	}

	public void setKategorijaDogodka(String kategorijaDogodka) {
		this.kategorijaDogodka = kategorijaDogodka;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public LocalDate getDatumZacetka() {
		return datumZacetka;
	}

	public void setDatumZacetka(LocalDate datumZacetka) {
		this.datumZacetka = datumZacetka;
	}

	public Date getDatumKreiranja() {
		return datumKreiranja;
	}

	public void setDatumKreiranja(Date datumKreiranja) {
		this.datumKreiranja = datumKreiranja;
	}

	public String getDaily() {
		return daily;
	}

	public void setDaily(String daily) {
		this.daily = daily;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public Long getIdPrivezFrom() {
		return idPrivezFrom;
	}

	public void setIdPrivezFrom(Long idPrivezFrom) {
		this.idPrivezFrom = idPrivezFrom;
	}

	public Long getNnlocationIdFrom() {
		return nnlocationIdFrom;
	}

	public void setNnlocationIdFrom(Long nnlocationIdFrom) {
		this.nnlocationIdFrom = nnlocationIdFrom;
	}
}
