/*
 * Maps table NNPATTERN to a JPA entity with a generated id, an akt flag, a type reference, a
 * pattern string, opis and interniOpis. Its ValueNameRetrievable mapping differs from the other
 * entities here: the name is the pattern string and the internal description is opis. interniOpis
 * is therefore reached only through its own getter.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNPATTERN")
public class Nnpattern implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String akt;
	/**
	 * The Java field type is stored in column X_TYPE rather than in a column named after the
	 * field.
	 */
	@Column(name = "X_TYPE")
	private Long type;
	private String pattern;
	private String opis;
	private String interniOpis;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	/**
	 * Picked from a combo box of NnpatternType rows matched on their Long id, so the stored value
	 * is an NnpatternType id. The table shows it right-aligned as a number.
	 */
	@TableProperties(captionKey = "TYPE_NS", position = 3, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnpatternType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@TableProperties(captionKey = "PATTERN_NS", position = 4)
	@FormProperties(captionKey = "PATTERN_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 5)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 6)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * Returns pattern, not opis, so the displayed name of a row is its pattern text.
	 */
	public String getName() {
		return pattern;
	}

	public Object getValue() {
		return id;
	}

	/**
	 * Returns opis rather than interniOpis.
	 */
	public String getInternalDesc() {
		return opis;
	}
}
