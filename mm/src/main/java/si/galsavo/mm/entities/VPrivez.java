/*
 * JPA entity for table V_PRIVEZ, keyed by id. It carries nnlocationId with its nnlocationOpis,
 * idPrivez, idPogodbe and idPlovila, a berthFree flag and a temporary string. Only the
 * nnlocationId, nnlocationOpis and idPrivez getters carry TableProperties captions.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_PRIVEZ")
public class VPrivez implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long nnlocationId;
	private String nnlocationOpis;
	private Boolean berthFree;
	private Long idPrivez;
	private Long idPogodbe;
	private Long idPlovila;
	/**
	 * The column name is given explicitly as X_TEMPORARY instead of the default derived from the
	 * field name.
	 */
	@Column(name = "X_TEMPORARY")
	private String temporary;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "NNLOCATION_OPIS_NS")
	public String getNnlocationOpis() {
		return nnlocationOpis;
	}

	public void setNnlocationOpis(String nnlocationOpis) {
		this.nnlocationOpis = nnlocationOpis;
	}

	public Boolean getBerthFree() {
		return berthFree;
	}

	public void setBerthFree(Boolean berthFree) {
		this.berthFree = berthFree;
	}

	/**
	 * Null-safe view of berthFree. It returns true only when the field holds TRUE, so null and
	 * FALSE both give false, while getBerthFree returns the raw Boolean, null included.
	 */
	public boolean isBerthFree() {
		return Boolean.TRUE.equals(berthFree);
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public String getTemporary() {
		return temporary;
	}

	public void setTemporary(String temporary) {
		this.temporary = temporary;
	}

	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}
}
