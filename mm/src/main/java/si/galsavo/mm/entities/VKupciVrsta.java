/*
 * Maps each row of V_KUPCIVRSTA to a serializable JPA entity keyed by idKupciVrsta, with one more
 * Long column, idKupca, whose getter carries a caption key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_KUPCIVRSTA")
public class VKupciVrsta implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idKupciVrsta;
	private Long idKupca;

	public Long getIdKupciVrsta() {
		return idKupciVrsta;
	}

	public void setIdKupciVrsta(Long idKupciVrsta) {
		this.idKupciVrsta = idKupciVrsta;
	}

	@TableProperties(captionKey = "ID_KUPCA")
	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}
}
