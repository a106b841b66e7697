/*
 * Persists a certificate row tied to an idKupca key. The row holds a "Y"/"N" akt flag, a
 * lastnistvo text, a certificate code and a certificate name. Equality uses only the generated id,
 * and the hash is constant per class.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "MEMBCERTIFICATE")
public class MembCertificate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idKupca;
	private String akt;
	private String lastnistvo;
	private String sifraCertifikata;
	private String imeCertifikata;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Has a table caption but no FormProperties, so it carries no form field definition.
	 */
	@TableProperties(captionKey = "ID_KUPCA")
	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	/**
	 * The check box stores "Y" for true and "N" for false.
	 */
	@TableProperties(captionKey = "AKT")
	@FormProperties(captionKey = "AKT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	@TableProperties(captionKey = "LASTNISTVO")
	public String getLastnistvo() {
		return lastnistvo;
	}

	public void setLastnistvo(String lastnistvo) {
		this.lastnistvo = lastnistvo;
	}

	/**
	 * Keyed by the String sifra property of Nncertificate beans, so this field holds that code.
	 * imeCertifikata is a separate column and is not filled from the chosen bean here.
	 */
	@TableProperties(captionKey = "SIFRA_CERTIFIKATA")
	@FormProperties(captionKey = "SIFRA_CERTIFIKATA", fieldType = FieldType.COMBO_BOX, beanClass = Nncertificate.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSifraCertifikata() {
		return sifraCertifikata;
	}

	public void setSifraCertifikata(String sifraCertifikata) {
		this.sifraCertifikata = sifraCertifikata;
	}

	@TableProperties(captionKey = "IME_CERTIFIKATA")
	@FormProperties(captionKey = "IME_CERTIFIKATA")
	public String getImeCertifikata() {
		return imeCertifikata;
	}

	public void setImeCertifikata(String imeCertifikata) {
		this.imeCertifikata = imeCertifikata;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MembCertificate)) {
			return false;
		}
		return id != null && id.equals(((MembCertificate) o).id);
	}

	@Override
	public int hashCode() {
		// A constant per-class hash keeps the value unchanged when the id is assigned on persist.
		return getClass().hashCode();
	}
}
