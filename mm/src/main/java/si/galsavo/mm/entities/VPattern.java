/*
 * Maps rows of V_PATTERN to a serializable JPA entity with a Long id, a text property akt and a
 * Long type.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PATTERN")
public class VPattern implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String akt;
	/**
	 * The value is stored in column X_TYPE. The form edits it as a combo box of NnpatternType
	 * beans and keeps the chosen bean's Long id.
	 */
	@Column(name = "X_TYPE")
	private Long type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "AKT_NS")
	@FormProperties(captionKey = "AKT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	@TableProperties(captionKey = "TYPE_NS")
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnpatternType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}
}
