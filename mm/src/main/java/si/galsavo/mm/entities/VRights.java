/*
 * JPA entity read from V_RIGHTS holding an id and one text column, pravica; only the pravica
 * getter carries a table caption key, so the id has no caption metadata.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_RIGHTS")
public class VRights implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String pravica;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "PRAVICA_NS")
	public String getPravica() {
		return pravica;
	}

	public void setPravica(String pravica) {
		this.pravica = pravica;
	}
}
