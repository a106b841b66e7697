/*
 * Holds one ACT row: a generated Long key, several string columns and a timestamp, with no
 * behavior beyond getters and setters. equals and hashCode are not overridden, so two Act objects
 * are equal only when they are the same instance.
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
@Table(name = "ACT")
public class Act implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idact;
	private String tbl;
	/**
	 * A String column separate from the Long key idact, so setId never changes the entity's
	 * identity.
	 */
	private String id;
	private String cnt;
	/**
	 * Stored with both the date and the time of day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date cas;
	private String usr;
	private String cmp;
	private String sfactType;
	private String sfapp;

	public Long getIdact() {
		return idact;
	}

	public void setIdact(Long idact) {
		this.idact = idact;
	}

	public String getTbl() {
		return tbl;
	}

	public void setTbl(String tbl) {
		this.tbl = tbl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public Date getCas() {
		return cas;
	}

	public void setCas(Date cas) {
		this.cas = cas;
	}

	public String getUsr() {
		return usr;
	}

	public void setUsr(String usr) {
		this.usr = usr;
	}

	public String getCmp() {
		return cmp;
	}

	public void setCmp(String cmp) {
		this.cmp = cmp;
	}

	public String getSfactType() {
		return sfactType;
	}

	public void setSfactType(String sfactType) {
		this.sfactType = sfactType;
	}

	public String getSfapp() {
		return sfapp;
	}

	public void setSfapp(String sfapp) {
		this.sfapp = sfapp;
	}
}
