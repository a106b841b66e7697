/*
 * Persists one row of PRAVILAKNJIZENJA: three condition strings, a location id and two account
 * strings, keyed by a generated identity. The class has no logic of its own beyond accessors. Only
 * the two account getters carry FormProperties caption keys.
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
@Table(name = "PRAVILAKNJIZENJA")
public class PravilaKnjizenja implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column assigns this key when the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String pogoj;

	private String pogoj2;

	private Long nnlocationId;

	private String pogoj1;

	private String konto;

	private String pkonto;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPogoj() {
		return pogoj;
	}

	public void setPogoj(String pogoj) {
		this.pogoj = pogoj;
	}

	public String getPogoj2() {
		return pogoj2;
	}

	public void setPogoj2(String pogoj2) {
		this.pogoj2 = pogoj2;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public String getPogoj1() {
		return pogoj1;
	}

	public void setPogoj1(String pogoj1) {
		this.pogoj1 = pogoj1;
	}

	/**
	 * FormProperties attaches the caption key for this property; pkonto below gets its own key.
	 */
	@FormProperties(captionKey = "ACCOUNT_NS")
	public String getKonto() {
		return konto;
	}

	public void setKonto(String konto) {
		this.konto = konto;
	}

	@FormProperties(captionKey = "PKONTO_NS")
	public String getPkonto() {
		return pkonto;
	}

	public void setPkonto(String pkonto) {
		this.pkonto = pkonto;
	}
}
