/*
 * Maps the OSEBE table to one record per person, keyed by a database-generated id. Each getter
 * carries a caption key for forms: surname, name, document type and number, birth date, city and
 * country, address, city, post code, phone, email, person type and status, and spol. Coded fields
 * are combo boxes that store the chosen bean's sifra as a String, drawing on Nndokume, Nvrsgos,
 * Nstagos, Nndrzave and Nnspol. isNewEntry lets callers tell an unsaved instance from a stored
 * one.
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

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "OSEBE")
public class Osebe implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * With IDENTITY generation the database assigns id on insert; until then it is null, which is
	 * what isNewEntry tests.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String priimek;

	private String ime;

	private String vrstaDokumenta;

	private String ndokumenta;

	/**
	 * TIMESTAMP keeps the time of day as well as the date, although the form edits the value with
	 * a date field.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumRojstva;

	private String mestoRojstva;

	private String naslov;

	private String mesto;

	private String posta;

	private String telefon;

	private String email;

	private String vrstaOsebe;

	private String statusOsebe;

	private String drzavaRojstva;

	private String ndrzava;

	private String spol;

	/**
	 * True only while id is null: before the first insert, or for an instance built in code
	 * without an id.
	 */
	public boolean isNewEntry() {
		return getId() == null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "SURNAME_NS")
	public String getPriimek() {
		return priimek;
	}

	public void setPriimek(String priimek) {
		this.priimek = priimek;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	/**
	 * The combo box stores the selected Nndokume bean's sifra, not the bean, so vrstaDokumenta
	 * holds only that key.
	 */
	@FormProperties(captionKey = "TYPE_DOKUMENTA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndokume.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrstaDokumenta() {
		return vrstaDokumenta;
	}

	public void setVrstaDokumenta(String vrstaDokumenta) {
		this.vrstaDokumenta = vrstaDokumenta;
	}

	@FormProperties(captionKey = "NDOKUMENTA_NS")
	public String getNdokumenta() {
		return ndokumenta;
	}

	public void setNdokumenta(String ndokumenta) {
		this.ndokumenta = ndokumenta;
	}

	@FormProperties(captionKey = "DATE_BIRTH_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatumRojstva() {
		return datumRojstva;
	}

	public void setDatumRojstva(Date datumRojstva) {
		this.datumRojstva = datumRojstva;
	}

	@FormProperties(captionKey = "CITY_BIRTH_NS")
	public String getMestoRojstva() {
		return mestoRojstva;
	}

	public void setMestoRojstva(String mestoRojstva) {
		this.mestoRojstva = mestoRojstva;
	}

	@FormProperties(captionKey = "ADDRESS_NS")
	public String getNaslov() {
		return naslov;
	}

	public void setNaslov(String naslov) {
		this.naslov = naslov;
	}

	@FormProperties(captionKey = "CITY_NS")
	public String getMesto() {
		return mesto;
	}

	public void setMesto(String mesto) {
		this.mesto = mesto;
	}

	@FormProperties(captionKey = "POST_CODE_NS")
	public String getPosta() {
		return posta;
	}

	public void setPosta(String posta) {
		this.posta = posta;
	}

	@FormProperties(captionKey = "PHONE_NS")
	public String getTelefon() {
		return telefon;
	}

	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}

	@FormProperties(captionKey = "EMAIL_NS")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@FormProperties(captionKey = "TYPE_PERSON_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nvrsgos.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrstaOsebe() {
		return vrstaOsebe;
	}

	public void setVrstaOsebe(String vrstaOsebe) {
		this.vrstaOsebe = vrstaOsebe;
	}

	@FormProperties(captionKey = "STATUS_PERSON_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nstagos.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStatusOsebe() {
		return statusOsebe;
	}

	public void setStatusOsebe(String statusOsebe) {
		this.statusOsebe = statusOsebe;
	}

	/**
	 * Both drzavaRojstva and ndrzava draw on Nndrzave by sifra, so the two can name different
	 * entries of the same list.
	 */
	@FormProperties(captionKey = "COUNTRY_BIRTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDrzavaRojstva() {
		return drzavaRojstva;
	}

	public void setDrzavaRojstva(String drzavaRojstva) {
		this.drzavaRojstva = drzavaRojstva;
	}

	@FormProperties(captionKey = "NDRZAVA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNdrzava() {
		return ndrzava;
	}

	public void setNdrzava(String ndrzava) {
		this.ndrzava = ndrzava;
	}

	@FormProperties(captionKey = "SPOL_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnspol.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSpol() {
		return spol;
	}

	public void setSpol(String spol) {
		this.spol = spol;
	}
}
