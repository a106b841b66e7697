package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "FINALDEPARTURE")
public class FinalDeparture implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFinalDeparture;
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getIdFinalDeparture() {
		return idFinalDeparture;
	}

	public void setIdFinalDeparture(Long idFinalDeparture) {
		this.idFinalDeparture = idFinalDeparture;
	}

}
