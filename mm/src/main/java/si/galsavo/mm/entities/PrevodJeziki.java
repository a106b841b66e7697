/*
 * Persists a codebook of languages keyed by a string code that is set by hand, not generated, with
 * a description and a Y/N active flag. TableProperties and FormProperties fix column order and
 * captions for the three properties. ValueNameRetrievable maps the code to the value and the
 * description to the name for combos such as PrevodData's language field. ActiveStatusRetrievable
 * reports active only for "Y". getCodebookFields describes the same three properties again,
 * passing true only for the code.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "PREVODJEZIKI")
public class PrevodJeziki implements Serializable, ActiveStatusRetrievable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key has no generator, so it must be set before the row is persisted.
	 */
	@Id
	private String id;
	private String opis;
	private String active;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getId() {
		return id;
	}

	public void setId(String id) {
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

	@TableProperties(captionKey = "ACTIVE_NS", position = 3)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Only exactly "Y" counts as active; null, "N" or a lowercase "y" all give false.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}

	public Object getValue() {
		return id;
	}

	public String getName() {
		return opis;
	}

	public String getInternalDesc() {
		return opis;
	}

	/**
	 * Builds a new fixed-size list on each call, in the same order as the table positions: id,
	 * opis, active.
	 */
	public List<CodebookField> getCodebookFields() {
		return Arrays.asList(new CodebookField("id", "CODE_NS", String.class, true), new CodebookField("opis", "DESCRIPTION_NS", String.class, false),
				new CodebookField("active", "ACTIVE_NS", String.class, false));
	}
}
