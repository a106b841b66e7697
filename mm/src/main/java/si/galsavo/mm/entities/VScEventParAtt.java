/*
 * Minimal serializable JPA entity over V_SCEVENTPARATT that maps only its scEventparattId primary
 * key, so no other column of that source is read.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "V_SCEVENTPARATT")
public class VScEventParAtt implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long scEventparattId;

	public Long getScEventparattId() {
		return scEventparattId;
	}

	public void setScEventparattId(Long scEventparattId) {
		this.scEventparattId = scEventparattId;
	}
}
