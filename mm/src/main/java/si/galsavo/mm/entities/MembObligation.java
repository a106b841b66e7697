/*
 * Persists a row that links idKupca to an obligation code, sifraObveznosti, together with an akt
 * text and a generated key. No getter carries form or table annotations, and equals is not
 * overridden, so equality is object identity.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MEMBOBLIGATION")
public class MembObligation implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMembObligation;
	private Long idKupca;
	private String akt;
	private String sifraObveznosti;

	public String getSifraObveznosti() {
		return sifraObveznosti;
	}

	public void setSifraObveznosti(String sifraObveznosti) {
		this.sifraObveznosti = sifraObveznosti;
	}

	public Long getIdMembObligation() {
		return idMembObligation;
	}

	public void setIdMembObligation(Long idMembObligation) {
		this.idMembObligation = idMembObligation;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}
}
