/*
 * Persists one record that links a vessel, an owner, a web call and a berth by their ids. The
 * record also holds a state code, a timestamp, a comment, the recording user and two flag strings.
 * FormProperties annotations on three getters shape their form fields: the state as a combo box,
 * the date as a date field and the comment as a text area. The rest are plain accessors.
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
@Table(name = "PREGLEDI")
public class Pregledi implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column generates this key on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPregledi;

	private Long idPlovila;

	private Long idLastnika;

	private Long idWebCall;

	private String nstanje;

	/**
	 * TIMESTAMP keeps both date and time in the column, not only the day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datum;

	/**
	 * The comment column holds up to 4000 characters.
	 */
	@Column(name = "KOMENTAR", length = 4000)
	private String komentar;

	private Long idPrivez;

	@Column(name = "X_USER")
	private String user;

	private String readByOwner;

	private String archived;

	public Long getIdPregledi() {
		return idPregledi;
	}

	public void setIdPregledi(Long idPregledi) {
		this.idPregledi = idPregledi;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	/**
	 * The combo box lists Nstanje beans and matches them by their nstanje property, taken as a
	 * String. The selected code is what ends up in this field.
	 */
	@FormProperties(captionKey = "NSTANJE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nstanje.class, beanIdClass = String.class, beanPropertyId = "nstanje")
	public String getNstanje() {
		return nstanje;
	}

	public void setNstanje(String nstanje) {
		this.nstanje = nstanje;
	}

	/**
	 * Shown as a date field, although the column keeps a full timestamp.
	 */
	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getReadByOwner() {
		return readByOwner;
	}

	public void setReadByOwner(String readByOwner) {
		this.readByOwner = readByOwner;
	}

	public String getArchived() {
		return archived;
	}

	public void setArchived(String archived) {
		this.archived = archived;
	}
}
