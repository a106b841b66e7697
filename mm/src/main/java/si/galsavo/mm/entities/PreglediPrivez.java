/*
 * Persists one state record for a berth: the berth id, a state code chosen from NstanjePrivez, a
 * comment, a timestamp and the recording user. Only the state and comment getters carry form
 * annotations; the date has no FormProperties annotation.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "PREGLEDIPRIVEZ")
public class PreglediPrivez implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column generates this key on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPreglediPrivez;

	private Long idPrivez;

	private String nstanjePrivez;

	@Column(name = "KOMENTAR", length = 4000)
	private String komentar;

	/**
	 * TIMESTAMP keeps both date and time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datum;

	@Column(name = "X_USER")
	private String user;

	public Long getIdPreglediPrivez() {
		return idPreglediPrivez;
	}

	public void setIdPreglediPrivez(Long idPreglediPrivez) {
		this.idPreglediPrivez = idPreglediPrivez;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	/**
	 * The combo box lists NstanjePrivez beans keyed by their sifra property as a String, and the
	 * chosen code is stored here.
	 */
	@FormProperties(captionKey = "NSTANJE_BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = NstanjePrivez.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNstanjePrivez() {
		return nstanjePrivez;
	}

	public void setNstanjePrivez(String nstanjePrivez) {
		this.nstanjePrivez = nstanjePrivez;
	}

	/**
	 * The comment is edited in a text area and stored in a column of up to 4000 characters.
	 */
	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
