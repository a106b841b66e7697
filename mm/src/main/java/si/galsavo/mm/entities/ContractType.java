/*
 * Codebook entity for the CONTRACTTYPE table with an id, a description and an active flag.
 * TableProperties place the three properties at table positions 1 to 3, and FormProperties
 * describe their form fields. getCodebookFields lists the same three properties as CodebookField
 * descriptors in that order. Unlike the sibling entities, hashCode is derived from the id rather
 * than the class.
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
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "CONTRACTTYPE")
public class ContractType implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idContractType;
	private String description;
	private String active;

	/**
	 * The id is exposed as a numeric text field in forms as well as a table column.
	 */
	@TableProperties(captionKey = "ID_NS", position = 1)
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getIdContractType() {
		return idContractType;
	}

	public void setIdContractType(Long idContractType) {
		this.idContractType = idContractType;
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

	/**
	 * Builds a new fixed-size list on each call, ordered like the table positions. Only the id
	 * entry passes true as the last argument, and adding to or removing from the list throws
	 * UnsupportedOperationException.
	 */
	public List<CodebookField> getCodebookFields() {
		return Arrays.asList(new CodebookField("idContractType", "ID_NS", Long.class, true),
				new CodebookField("description", "DESCRIPTION_NS", String.class, false),
				new CodebookField("active", "ACTIVE_NS", String.class, false));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ContractType)) {
			return false;
		}
		return idContractType != null && idContractType.equals(((ContractType) o).idContractType);
	}

	@Override
	public int hashCode() {
		// Returns 0 while unsaved and the id's hash afterwards, so the hash changes when the id is
		// assigned. Equal instances share a non-null id, so equal objects still get equal hashes.
		return idContractType == null ? 0 : idContractType.hashCode();
	}

}
