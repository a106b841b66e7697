/*
 * Persists one SRAZNIDOK document header with a date, number, partner, group code, note and open
 * flag, linked to other records only through the idDn and idRazniDok values. No relationship
 * mapping or logic lives here beyond accessors and form annotations.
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
@Table(name = "SRAZNIDOK")
public class SRazniDok implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idDn;

	private Long idRazniDok;

	/**
	 * Primitive boolean, so a new object starts as false rather than null.
	 */
	private boolean open;

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datum;

	private String stevilka;

	private String partner;

	private String ngrupa;

	/**
	 * Note column sized for up to 4000 characters.
	 */
	@Column(name = "OPOMBA", length = 4000)
	private String opomba;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	public Long getIdRazniDok() {
		return idRazniDok;
	}

	public void setIdRazniDok(Long idRazniDok) {
		this.idRazniDok = idRazniDok;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	@FormProperties(captionKey = "NUMBER_NS")
	public String getStevilka() {
		return stevilka;
	}

	public void setStevilka(String stevilka) {
		this.stevilka = stevilka;
	}

	@FormProperties(captionKey = "PARTNER_NS")
	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	/**
	 * Combo box over Nngrusto rows keyed by their String ngrupa property, so the stored value is
	 * that key, not a numeric id.
	 */
	@FormProperties(captionKey = "NGRUPA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nngrusto.class, beanIdClass = String.class, beanPropertyId = "ngrupa")
	public String getNgrupa() {
		return ngrupa;
	}

	public void setNgrupa(String ngrupa) {
		this.ngrupa = ngrupa;
	}

	@FormProperties(captionKey = "NOTE_NS", fieldType = FieldType.TEXT_AREA)
	public String getOpomba() {
		return opomba;
	}

	public void setOpomba(String opomba) {
		this.opomba = opomba;
	}
}
