/*
 * Maps table NNODNOS to a JPA entity whose row holds a generated Long id, opis, interniOpis and an
 * akt flag. Besides its table and form annotations, it implements ActiveStatusRetrievable through
 * the akt flag, and ValueNameRetrievable with id as the value and opis as the name.
 * getCodebookFields describes the same four properties as a list of CodebookField entries that
 * callers can use generically.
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
import si.galsavo.common.enums.InputType;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "NNODNOS")
public class Nnodnos implements Serializable, ActiveStatusRetrievable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String opis;
	private String interniOpis;
	private String akt;

	/**
	 * The id has a numeric form field as well as a table column, while its value on insert comes
	 * from the database identity column.
	 */
	@TableProperties(captionKey = "ID_NS", position = 1)
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	@TableProperties(captionKey = "ACTIVE_NS", position = 4)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	/**
	 * True only when akt is exactly "Y"; null, "N" or any other string counts as inactive.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(akt);
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	/**
	 * Builds a new fixed-size list of four entries on every call, so callers cannot add or remove
	 * entries. The first string of each entry matches a field name, so renaming a field means
	 * updating the string here. The boolean argument is true only for id.
	 */
	public List<CodebookField> getCodebookFields() {
		return Arrays.asList(new CodebookField("id", "ID_NS", Long.class, true), new CodebookField("opis", "DESCRIPTION_NS", String.class, false),
				new CodebookField("interniOpis", "INTERNAL_DESCRIPTION_NS", String.class, false), new CodebookField("akt", "ACTIVE_NS", String.class, false));
	}
}
