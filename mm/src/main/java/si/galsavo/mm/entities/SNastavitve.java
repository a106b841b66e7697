/*
 * Persists rows of SNASTAVITVE, each a string vrednost stored under the three strings marina,
 * sekcija and naziv, plus a database-generated id; the class has no logic beyond accessors.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SNASTAVITVE")
public class SNastavitve implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String marina;
	private String sekcija;
	private String naziv;
	private String vrednost;

	/**
	 * JPA creates instances through this no-argument constructor when it loads rows.
	 */
	public SNastavitve() {
	}

	/**
	 * Builds an unsaved row; id stays null until the insert assigns it.
	 */
	public SNastavitve(String marina, String sekcija, String naziv, String vrednost) {
		this.marina = marina;
		this.sekcija = sekcija;
		this.naziv = naziv;
		this.vrednost = vrednost;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMarina() {
		return marina;
	}

	public void setMarina(String marina) {
		this.marina = marina;
	}

	public String getSekcija() {
		return sekcija;
	}

	public void setSekcija(String sekcija) {
		this.sekcija = sekcija;
	}

	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	public String getVrednost() {
		return vrednost;
	}

	public void setVrednost(String vrednost) {
		this.vrednost = vrednost;
	}
}
