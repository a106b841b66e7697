/*
 * Persists a link row in TIMERDATAQUERY that pairs an idTimerData with an idQuery under its own
 * generated key. The class itself places no uniqueness constraint on the pair, and its getters
 * carry no table or form annotations.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TIMERDATAQUERY")
public class TimerDataQuery implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idTimerData;

	private Long idQuery;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdTimerData() {
		return idTimerData;
	}

	public void setIdTimerData(Long idTimerData) {
		this.idTimerData = idTimerData;
	}

	public Long getIdQuery() {
		return idQuery;
	}

	public void setIdQuery(Long idQuery) {
		this.idQuery = idQuery;
	}
}
