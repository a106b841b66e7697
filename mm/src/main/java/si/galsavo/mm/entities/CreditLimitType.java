/*
 * Lookup entity for the CREDITLIMITTYPE table with a description and an active flag. As a
 * ValueNameRetrievable, it supplies its id as the value and its description as the name, which is
 * what CreditLimit's type combo box stores and shows. The nested Type enum maps a limit kind code
 * to the matching Nknjizba record type.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "CREDITLIMITTYPE")
public class CreditLimitType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idCreditLimitType;
	private String description;
	private String active;

	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public Long getIdCreditLimitType() {
		return idCreditLimitType;
	}

	public void setIdCreditLimitType(Long idCreditLimitType) {
		this.idCreditLimitType = idCreditLimitType;
	}

	public Object getValue() {
		return idCreditLimitType;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CreditLimitType)) {
			return false;
		}
		// Unsaved instances with null ids are equal only to themselves.
		return idCreditLimitType != null && idCreditLimitType.equals(((CreditLimitType) o).idCreditLimitType);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	/**
	 * Each constant pairs a string code with the Nknjizba.NknjizbaType used for it; currently only
	 * TRANSFER_INCOME exists.
	 */
	public enum Type {
		TRANSFER_INCOME("TRANSFER_INCOME", Nknjizba.NknjizbaType.TRANSFER_INCOME);

		private final String code;
		private final Nknjizba.NknjizbaType recordType;

		Type(String code, Nknjizba.NknjizbaType recordType) {
			this.code = code;
			this.recordType = recordType;
		}

		public String getCode() {
			return code;
		}

		public Nknjizba.NknjizbaType getRecordType() {
			return recordType;
		}

		/**
		 * Unlike the enums in ContractExtensionRule, this returns null when nothing matches,
		 * including for a null code, so callers must handle null.
		 */
		public static Type fromCode(String code) {
			for (Type t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}
	}
}
