/*
 * Persists a departure record made of a free-text status, an idPlovila reference and a departure
 * date-time, under a database-generated id; instances compare by object identity.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "FINALDEPARTURE")
public class FinalDeparture implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFinalDeparture;
	/**
	 * Free text; no fixed set of values is enforced here.
	 */
	private String status;

	private Long idPlovila;

	/**
	 * TIMESTAMP keeps the time of day as well as the date. The getter returns the same mutable
	 * Date instance, not a copy.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date departureDate;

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


	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Date getDepartureDate() {
		return departureDate;
	}

	public void setDepartureDate(Date departureDate) {
		this.departureDate = departureDate;
	}
}
