/*
 * JPA entity mapped to table V_PRIJAVE and keyed by idZapisa, with plain getters and setters for
 * its columns. The @Id annotation sits on a field, so the persistence provider reads and writes
 * the fields directly. The getters exist for callers and for the TableProperties and
 * FormProperties annotations, which attach caption keys. filterForExport is @Transient, so it
 * lives only on the in-memory instance.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PRIJAVE")
public class VPrijave implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idZapisa;
	private Long idOsebe;
	private Long idPlovila;
	private Long idRezervacije;
	/**
	 * Mapped to no column, so its value is lost on reload. It starts as false on each new
	 * instance.
	 */
	@Transient
	private boolean filterForExport;
	private LocalDate od;
	private String imeOsebe;

	public Long getIdZapisa() {
		return idZapisa;
	}

	public void setIdZapisa(Long idZapisa) {
		this.idZapisa = idZapisa;
	}

	@TableProperties(captionKey = "ID_OSEBE_NS")
	public Long getIdOsebe() {
		return idOsebe;
	}

	public void setIdOsebe(Long idOsebe) {
		this.idOsebe = idOsebe;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ID_REZERVACIJE")
	public Long getIdRezervacije() {
		return idRezervacije;
	}

	public void setIdRezervacije(Long idRezervacije) {
		this.idRezervacije = idRezervacije;
	}

	public boolean isFilterForExport() {
		return filterForExport;
	}

	public void setFilterForExport(boolean filterForExport) {
		this.filterForExport = filterForExport;
	}

	@TableProperties(captionKey = "FROM_NS")
	public LocalDate getOd() {
		return od;
	}

	public void setOd(LocalDate od) {
		this.od = od;
	}

	/**
	 * The only getter here that also carries FormProperties, with a TEXT_FIELD field type.
	 */
	@TableProperties(captionKey = "IME_OSEBE_NS")
	@FormProperties(captionKey = "IME_OSEBE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getImeOsebe() {
		return imeOsebe;
	}

	public void setImeOsebe(String imeOsebe) {
		this.imeOsebe = imeOsebe;
	}
}
