package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "V_PLSMETER")
public class VPlsMeter implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long plsMeterId;

	public Long getPlsMeterId() {
		return plsMeterId;
	}

	public void setPlsMeterId(Long plsMeterId) {
		this.plsMeterId = plsMeterId;
	}
}
