/*
 * Maps one row of the KUPCIADDRESS table to a JPA entity holding seven free-text address strings
 * and a database-generated key. JPA reads and writes the fields directly, because @Id sits on a
 * field. The getters carry only the FormProperties caption keys. Getters and setters do no checks,
 * so any value, null included, passes through unchanged.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;

@Entity
@Table(name = "KUPCIADDRESS")
public class KupciAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY means the database assigns the key on insert, so a new instance has a null id until
	 * it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idKupciAddress;
	private String company;
	private String naziv;
	private String ulica;
	private String kraj;
	private String posta;
	private String state;
	private String ndrzava;

	@FormProperties(captionKey = "COMPANY")
	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	@FormProperties(captionKey = "NAZIV")
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@FormProperties(captionKey = "ULICA")
	public String getUlica() {
		return ulica;
	}

	public void setUlica(String ulica) {
		this.ulica = ulica;
	}

	@FormProperties(captionKey = "KRAJ")
	public String getKraj() {
		return kraj;
	}

	public void setKraj(String kraj) {
		this.kraj = kraj;
	}

	@FormProperties(captionKey = "POSTA")
	public String getPosta() {
		return posta;
	}

	public void setPosta(String posta) {
		this.posta = posta;
	}

	@FormProperties(captionKey = "STATE")
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@FormProperties(captionKey = "NDRZAVA")
	public String getNdrzava() {
		return ndrzava;
	}

	public void setNdrzava(String ndrzava) {
		this.ndrzava = ndrzava;
	}

	/**
	 * Unlike the seven address getters, this one has no FormProperties annotation.
	 */
	public Long getIdKupciAddress() {
		return idKupciAddress;
	}

	public void setIdKupciAddress(Long idKupciAddress) {
		this.idKupciAddress = idKupciAddress;
	}

}
