/*
 * Lookup entity for LONGOPERATIONTYPE rows, each a generated id and a description. Through
 * ValueNameRetrievable it offers the id as the value and the description as both the display name
 * and the internal description, so the rows can feed selection lists.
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
@Table(name = "LONGOPERATIONTYPE")
public class LongOperationType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idLongOperationType;
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getIdLongOperationType() {
		return idLongOperationType;
	}

	public void setIdLongOperationType(Long idLongOperationType) {
		this.idLongOperationType = idLongOperationType;
	}

	public Object getValue() {
		return idLongOperationType;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	/**
	 * Same id-based equality and class-wide hash code as the other entities here.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof LongOperationType)) {
			return false;
		}
		return idLongOperationType != null && idLongOperationType.equals(((LongOperationType) o).idLongOperationType);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public enum Type {
		INVOICE_PDF_GENERATION, MATERIAL_CODEBOOK_IMPORT, UNKNOWN;

		public String getCode() {
			return name();
		}

		/**
		 * Matches on the constant name, so null or any unknown text yields UNKNOWN;
		 * fromCode("MATERIAL_CODEBOOK_IMPORT") returns that constant.
		 */
		public static Type fromCode(String code) {
			for (Type t : values()) {
				if (t.name().equals(code)) {
					return t;
				}
			}
			return UNKNOWN;
		}
	}
}
