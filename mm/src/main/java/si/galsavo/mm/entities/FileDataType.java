/*
 * Persists a file type with a Y/N active string and a description, presented as a value/name pair
 * of id and description. Equality is by id, with a class-constant hash. The nested Type enum names
 * one fixed type code.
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
@Table(name = "FILEDATATYPE")
public class FileDataType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFileDataType;
	/**
	 * A plain string with no form annotation here, unlike the check-box active fields of the other
	 * entities.
	 */
	private String active;
	private String description;

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public Long getIdFileDataType() {
		return idFileDataType;
	}

	public void setIdFileDataType(Long idFileDataType) {
		this.idFileDataType = idFileDataType;
	}

	public Object getValue() {
		return idFileDataType;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FileDataType)) {
			return false;
		}
		// A null id is equal only to itself.
		return idFileDataType != null && idFileDataType.equals(((FileDataType) o).idFileDataType);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public enum Type {
		/**
		 * The only constant; its code is the same text as its name.
		 */
		CHARTER_TERMS_AND_CONDITIONS("CHARTER_TERMS_AND_CONDITIONS");

		private final String code;

		Type(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
