/*
 * Maps a KUPCIREFERRAL row to a JPA entity pairing a generated key with a description.
 * ValueNameRetrievable exposes them as value and name. Equality follows the key, and unsaved
 * instances are equal only to themselves.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "KUPCIREFERRAL")
public class KupciReferral implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idKupciReferral;
	private String opis;

	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	public Long getIdKupciReferral() {
		return idKupciReferral;
	}

	public void setIdKupciReferral(Long idKupciReferral) {
		this.idKupciReferral = idKupciReferral;
	}

	public Object getValue() {
		return idKupciReferral;
	}

	/**
	 * Both the name and the internal description return opis directly, so a null opis gives null
	 * rather than text.
	 */
	public String getName() {
		return opis;
	}

	public String getInternalDesc() {
		return opis;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof KupciReferral)) {
			return false;
		}
		return idKupciReferral != null && idKupciReferral.equals(((KupciReferral) o).idKupciReferral);
	}

	@Override
	public int hashCode() {
		// A per-class constant keeps the hash unchanged when the key is assigned on insert, which
		// keeps it consistent with the key-based equals.
		return getClass().hashCode();
	}
}
