package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_PLOVILAMOTOR")
public class VPlovilaMotor implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idPlovilaMotor;
	private Long idPlovila;

	public Long getIdPlovilaMotor() {
		return idPlovilaMotor;
	}

	public void setIdPlovilaMotor(Long idPlovilaMotor) {
		this.idPlovilaMotor = idPlovilaMotor;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}
}
