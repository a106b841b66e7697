/*
 * JPA entity for table NNIMPORTCOLUMN whose only data besides its generated id is nnimportCode,
 * the id of an Nnimport row picked from a combo box.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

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
@Table(name = "NNIMPORTCOLUMN")
public class NnimportColumn implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long nnimportCode;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * This column is right-aligned in the table, and the combo box lists Nnimport beans and stores
	 * their Long id property.
	 */
	@TableProperties(captionKey = "IMPORT_CODE_NS", position = 2, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "IMPORT_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnimport.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnimportCode() {
		return nnimportCode;
	}

	public void setNnimportCode(Long nnimportCode) {
		this.nnimportCode = nnimportCode;
	}

	/**
	 * The entity has no text field, so the id serves as name and internal description.
	 * String.valueOf gives "42" for id 42 and the text "null" before the row is inserted.
	 */
	public String getName() {
		return String.valueOf(id);
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return String.valueOf(id);
	}
}
