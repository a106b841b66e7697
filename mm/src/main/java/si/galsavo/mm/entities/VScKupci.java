/*
 * Serializable JPA entity over V_SCKUPCI keyed by id, exposing nine string columns through plain
 * getters and setters. Unlike the neighbouring entities, no getter carries table or form
 * annotations, so this class supplies no caption keys.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "V_SCKUPCI")
public class VScKupci implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Only the id is numeric; every other field, telefon1 and posta included, is mapped as String,
	 * so values arrive as stored text without numeric conversion.
	 */
	@Id
	private Long id;
	private String ime;
	private String priimek;
	private String email;
	private String naslov;
	private String mesto;
	private String posta;
	private String telefon1;
	private String ndrzava;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	public String getPriimek() {
		return priimek;
	}

	public void setPriimek(String priimek) {
		this.priimek = priimek;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNaslov() {
		return naslov;
	}

	public void setNaslov(String naslov) {
		this.naslov = naslov;
	}

	public String getMesto() {
		return mesto;
	}

	public void setMesto(String mesto) {
		this.mesto = mesto;
	}

	public String getPosta() {
		return posta;
	}

	public void setPosta(String posta) {
		this.posta = posta;
	}

	public String getTelefon1() {
		return telefon1;
	}

	public void setTelefon1(String telefon1) {
		this.telefon1 = telefon1;
	}

	public String getNdrzava() {
		return ndrzava;
	}

	public void setNdrzava(String ndrzava) {
		this.ndrzava = ndrzava;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
