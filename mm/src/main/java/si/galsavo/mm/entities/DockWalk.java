/*
 * JPA entity for table DOCKWALK. Each row records a start and end timestamp and the user Strings
 * for each end, under an identity-generated key. Both timestamps use java.util.Date with TIMESTAMP
 * mapping, so date and time of day are both stored.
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
@Table(name = "DOCKWALK")
public class DockWalk implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDockWalk;
	/**
	 * TemporalType.TIMESTAMP keeps the time of day. DATE would cut it to the day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateStart;
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateEnd;
	private String userStart;
	private String userEnd;

	public Long getIdDockWalk() {
		return idDockWalk;
	}

	public void setIdDockWalk(Long idDockWalk) {
		this.idDockWalk = idDockWalk;
	}

	/**
	 * The getter returns the stored Date object itself, and the setter keeps the caller's object.
	 * Mutating either one changes this entity's start time.
	 */
	public Date getDateStart() {
		return dateStart;
	}

	public void setDateStart(Date dateStart) {
		this.dateStart = dateStart;
	}

	public Date getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(Date dateEnd) {
		this.dateEnd = dateEnd;
	}

	public String getUserStart() {
		return userStart;
	}

	public void setUserStart(String userStart) {
		this.userStart = userStart;
	}

	public String getUserEnd() {
		return userEnd;
	}

	public void setUserEnd(String userEnd) {
		this.userEnd = userEnd;
	}

}
