/*
 * Maps table NNCONTACTGROUP to a JPA entity keyed by the string sifra, with opis and interniOpis
 * editable in forms. Unlike its sibling lookups, it defines equality by sifra alone, so two loaded
 * copies of the same row compare equal and collapse to one entry in hash-based sets.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNCONTACTGROUP")
public class NncontactGroup implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private String opis;
	private String interniOpis;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * Two objects are equal only when both have the exact same class and the same non-null sifra.
	 * A group whose sifra is null equals only itself, so two unsaved groups with null keys stay
	 * distinct.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass() || sifra == null) {
			return false;
		}
		return sifra.equals(((NncontactGroup) obj).sifra);
	}

	/**
	 * Objects.hashCode yields 0 for a null sifra, which stays consistent with equals because equal
	 * groups always share a non-null sifra.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(sifra);
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}
}
