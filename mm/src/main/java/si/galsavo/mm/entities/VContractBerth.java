/*
 * Maps rows of V_CONTRACTBERTH to a serializable JPA entity keyed by id, holding idPlovila,
 * plovilaIme, idLastnika, owner, idPrivez and three LocalDate fields. Every stored field except
 * the key has a caption key on its getter. Two block-out dates are transient and live in memory
 * only, and isCancelled derives its answer from datumPrekinitve.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_CONTRACTBERTH")
public class VContractBerth implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long idPlovila;
	private String plovilaIme;
	private Long idLastnika;
	private String owner;
	private LocalDate datumKonca;
	private LocalDate datumZacetka;
	private LocalDate datumPrekinitve;
	private Long idPrivez;
	/**
	 * blockOutFrom and blockOutTo are not mapped to columns. An entity loaded from the database
	 * has both set to null until a caller sets them, and neither is written when the entity is
	 * saved.
	 */
	@Transient
	private LocalDate blockOutFrom;
	@Transient
	private LocalDate blockOutTo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "DATUM_KONCA")
	public LocalDate getDatumKonca() {
		return datumKonca;
	}

	public void setDatumKonca(LocalDate datumKonca) {
		this.datumKonca = datumKonca;
	}

	@TableProperties(captionKey = "DATUM_ZACETKA")
	public LocalDate getDatumZacetka() {
		return datumZacetka;
	}

	public void setDatumZacetka(LocalDate datumZacetka) {
		this.datumZacetka = datumZacetka;
	}

	@TableProperties(captionKey = "DATUM_PREKINITVE")
	public LocalDate getDatumPrekinitve() {
		return datumPrekinitve;
	}

	public void setDatumPrekinitve(LocalDate datumPrekinitve) {
		this.datumPrekinitve = datumPrekinitve;
	}

	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public LocalDate getBlockOutFrom() {
		return blockOutFrom;
	}

	public void setBlockOutFrom(LocalDate blockOutFrom) {
		this.blockOutFrom = blockOutFrom;
	}

	public LocalDate getBlockOutTo() {
		return blockOutTo;
	}

	public void setBlockOutTo(LocalDate blockOutTo) {
		this.blockOutTo = blockOutTo;
	}

	/**
	 * Any non-null datumPrekinitve counts as cancelled, whatever date it holds, even one later
	 * than datumKonca; only a null date gives false.
	 */
	public boolean isCancelled() {
		return datumPrekinitve != null;
	}
}
