/*
 * A persistent row in table DUPLICATECHECKFIELD that names one field taking part in a duplicate
 * check, linked to that check by its id. Annotations on the getters set the table captions and
 * form widgets: the field name is picked from a ColumnData combo, and case sensitivity is a check
 * box stored as "Y" or "N". Identity and hashing rest on the generated key, and the insert state
 * is derived from it.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.utils.data.ColumnData;

@Entity
@Table(name = "DUPLICATECHECKFIELD")
public class DuplicateCheckField implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDuplicateCheckField;
	/**
	 * A plain foreign-key value, not a JPA relation, so the parent check is never loaded through
	 * this entity.
	 */
	private Long idDuplicateCheck;
	/**
	 * Not stored; it lets a caller force insert handling even when a key is already set.
	 */
	@Transient
	private boolean insertOperation;
	private String active;
	private String fieldName;
	private String caseSensitive;

	@TableProperties(captionKey = "ID_DUPLICATE_CHECK")
	public Long getIdDuplicateCheck() {
		return idDuplicateCheck;
	}

	public void setIdDuplicateCheck(Long idDuplicateCheck) {
		this.idDuplicateCheck = idDuplicateCheck;
	}

	public boolean isInsertOperation() {
		// True when the flag is set or the generated key has not been assigned yet, so a freshly
		// built row counts as an insert without calling the setter.
		return insertOperation || idDuplicateCheckField == null;
	}

	public void setInsertOperation(boolean insertOperation) {
		this.insertOperation = insertOperation;
	}

	public Long getIdDuplicateCheckField() {
		return idDuplicateCheckField;
	}

	public void setIdDuplicateCheckField(Long idDuplicateCheckField) {
		this.idDuplicateCheckField = idDuplicateCheckField;
	}

	@TableProperties(captionKey = "ACTIVE")
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "FIELD_NAME")
	@FormProperties(captionKey = "FIELD_NAME", fieldType = FieldType.COMBO_BOX, beanClass = ColumnData.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@TableProperties(captionKey = "CASE_SENSITIVE")
	@FormProperties(captionKey = "CASE_SENSITIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(String caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DuplicateCheckField)) {
			return false;
		}
		// Equal only by a non-null generated key, so two unsaved rows differ unless they are the
		// same reference.
		return idDuplicateCheckField != null && idDuplicateCheckField.equals(((DuplicateCheckField) o).idDuplicateCheckField);
	}

	@Override
	public int hashCode() {
		// A class-wide constant, so the hash does not change when the key is assigned on persist;
		// every instance falls into the same hash bucket.
		return getClass().hashCode();
	}
}
