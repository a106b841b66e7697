/*
 * JPA entity mapped to V_SRDPROMET, keyed by idRdPromet, that holds one related idRazniDok value.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_SRDPROMET")
public class VSRdPromet implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idRdPromet;
	/**
	 * A plain Long with no JPA association, so loading this row never loads a VSRazniDok along
	 * with it.
	 */
	private Long idRazniDok;

	public Long getIdRdPromet() {
		return idRdPromet;
	}

	public void setIdRdPromet(Long idRdPromet) {
		this.idRdPromet = idRdPromet;
	}

	@TableProperties(captionKey = "ID_RAZNI_DOK_NS")
	public Long getIdRazniDok() {
		return idRazniDok;
	}

	public void setIdRazniDok(Long idRazniDok) {
		this.idRazniDok = idRazniDok;
	}
}
