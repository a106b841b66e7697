/*
 * JPA entity mapped to V_SRAZNIDOK, keyed by idRazniDok, that holds a closed flag and an idDn
 * value, each with a plain getter and setter.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_SRAZNIDOK")
public class VSRazniDok implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idRazniDok;
	private Boolean closed;
	private Long idDn;

	public Long getIdRazniDok() {
		return idRazniDok;
	}

	public void setIdRazniDok(Long idRazniDok) {
		this.idRazniDok = idRazniDok;
	}

	public Boolean getClosed() {
		return closed;
	}

	public void setClosed(Boolean closed) {
		this.closed = closed;
	}

	/**
	 * Reads null as false, so a row whose closed column is null counts as not closed here, while
	 * getClosed still returns null.
	 */
	public boolean isClosed() {
		return Boolean.TRUE.equals(closed);
	}

	@TableProperties(captionKey = "ID_DN")
	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}
}
