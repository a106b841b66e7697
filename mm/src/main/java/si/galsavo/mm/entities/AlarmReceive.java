/*
 * Records one recipient's copy of an alarm under a generated id: the alarm id as a plain Long, the
 * receiving user, a confirmation flag, a comment and the confirmation time. There is no form
 * metadata and no equality override, so two objects are equal only when they are the same
 * instance.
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
@Table(name = "ALARMRECEIVE")
public class AlarmReceive implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * Plain column holding an alarm id, not a mapped relationship, so loading a row does not load
	 * the alarm.
	 */
	private Long idAlarm;
	private String userRecieve;
	private String confirmed;
	private String userComment;
	/**
	 * Stored with both date and time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumPotrditve;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdAlarm() {
		return idAlarm;
	}

	public void setIdAlarm(Long idAlarm) {
		this.idAlarm = idAlarm;
	}

	public String getUserRecieve() {
		return userRecieve;
	}

	public void setUserRecieve(String userRecieve) {
		this.userRecieve = userRecieve;
	}

	public String getConfirmed() {
		return confirmed;
	}

	public void setConfirmed(String confirmed) {
		this.confirmed = confirmed;
	}

	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	public Date getDatumPotrditve() {
		return datumPotrditve;
	}

	public void setDatumPotrditve(Date datumPotrditve) {
		this.datumPotrditve = datumPotrditve;
	}
}
