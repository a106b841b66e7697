/*
 * Maps the BERTHOWNERTYPE codebook: a numeric id, a description and a Y/N active flag. Getters
 * carry table column order and form editor hints. getCodebookFields describes the same three
 * properties for generic codebook handling, with only the id flagged true. The
 * ValueNameRetrievable methods expose the id as value and the description as label. The nested
 * Type enum gives ids 1, 2 and 3 named constants, so other entities such as BerthOwner can
 * interpret a stored type number.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "BERTHOWNERTYPE")
public class BerthOwnerType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idBerthOwnerType;
	private String description;
	/**
	 * Stored as "Y" or "N"; the check box maps its checked and unchecked states onto these two
	 * strings.
	 */
	private String active;

	@TableProperties(captionKey = "ID_NS", position = 1)
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getIdBerthOwnerType() {
		return idBerthOwnerType;
	}

	public void setIdBerthOwnerType(Long idBerthOwnerType) {
		this.idBerthOwnerType = idBerthOwnerType;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 3)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public List<CodebookField> getCodebookFields() {
		// The property names repeat the getter properties and the caption keys repeat those in the
		// annotations, so renaming a property means changing it here as well.
		return Arrays.asList(new CodebookField("idBerthOwnerType", "ID_NS", Long.class, true),
				new CodebookField("description", "DESCRIPTION_NS", String.class, false),
				new CodebookField("active", "ACTIVE_NS", String.class, false));
	}

	@Override
	public Object getValue() {
		return idBerthOwnerType;
	}

	@Override
	public String getName() {
		return description;
	}

	@Override
	public String getInternalDesc() {
		return description;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BerthOwnerType)) {
			return false;
		}
		return idBerthOwnerType != null && idBerthOwnerType.equals(((BerthOwnerType) o).idBerthOwnerType);
	}

	@Override
	public int hashCode() {
		// Uses the id's hash, or 0 while the id is null, so instances that are equal by id share a
		// hash.
		return idBerthOwnerType == null ? 0 : idBerthOwnerType.hashCode();
	}

	public enum Type {
		BERTH_OWNER(1L), OWNER_OCCUPIED(2L), PRIVATE_RENTAL(3L), UNKNOWN(-1L);

		private final Long code;

		Type(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		public static Type fromCode(Long code) {
			for (Type t : values()) {
				// Calling equals on the constant's code means a null argument simply matches
				// nothing instead of throwing.
				if (t.code.equals(code)) {
					return t;
				}
			}
			// -1 is UNKNOWN's own code, so fromCode(-1L) and any unmatched code give the same
			// result.
			return UNKNOWN;
		}

		public boolean isOwnerOccupied() {
			return this == OWNER_OCCUPIED;
		}
	}

}
