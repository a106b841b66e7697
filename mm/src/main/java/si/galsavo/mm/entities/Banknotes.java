/*
 * Maps BANKNOTES rows to a JPA entity holding a banknote value, a description and an active flag.
 * Each getter carries table and form metadata with caption keys ending in _NS and table positions
 * 1 to 4 in declaration order. getCodebookFields describes the same four properties as
 * CodebookField objects. Equality and hashing both follow the id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Column;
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
@Table(name = "BANKNOTES")
public class Banknotes implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idBanknotes;
	@Column(precision = 19, scale = 6)
	private BigDecimal banknoteValue;
	private String description;
	private String active;

	@TableProperties(captionKey = "ID_NS", position = 1)
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getIdBanknotes() {
		return idBanknotes;
	}

	public void setIdBanknotes(Long idBanknotes) {
		this.idBanknotes = idBanknotes;
	}

	@TableProperties(captionKey = "VALUE_NS", position = 2)
	@FormProperties(captionKey = "VALUE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getBanknoteValue() {
		return banknoteValue;
	}

	public void setBanknoteValue(BigDecimal banknoteValue) {
		this.banknoteValue = banknoteValue;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 4)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Returns a new fixed-size list on each call, so add or remove on it throws
	 * UnsupportedOperationException. The property names and caption keys repeat those used in the
	 * annotations, so renaming a property or key needs the matching string changed here too;
	 * idBanknotes is the only entry passed true.
	 */
	public List<CodebookField> getCodebookFields() {
		return Arrays.asList(new CodebookField("idBanknotes", "ID_NS", Long.class, true),
				new CodebookField("banknoteValue", "VALUE_NS", BigDecimal.class, false),
				new CodebookField("description", "DESCRIPTION_NS", String.class, false),
				new CodebookField("active", "ACTIVE_NS", String.class, false));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Banknotes)) {
			return false;
		}
		return idBanknotes != null && idBanknotes.equals(((Banknotes) o).idBanknotes);
	}

	/**
	 * Hashes the id, or returns 0 while it is null; this agrees with equals because equal
	 * instances share a non-null id.
	 */
	@Override
	public int hashCode() {
		return idBanknotes == null ? 0 : idBanknotes.hashCode();
	}

}
