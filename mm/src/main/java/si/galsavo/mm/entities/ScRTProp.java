/*
 * Maps a named row in table SCRTPROP that refers to a resource type and carries an exclusive-only
 * setting, both held as plain strings. The getter annotations lay out a table with a hidden id and
 * three visible columns, and a form whose resource-type field is a combo box over ScResType beans
 * with a String id class and the id property.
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
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "SCRTPROP")
public class ScRTProp implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * A String column, not a relation, so no join or foreign key ties it to SCRESTYPE; whatever
	 * string is set is stored as is.
	 */
	private String scResType;

	@Column(name = "X_NAME")
	private String name;

	private String exclusiveOnly;

	public boolean isNew() {
		return getId() == null;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "SC_RES_TYPE_NS", position = 20)
	@FormProperties(captionKey = "SC_RES_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScResType.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getScResType() {
		return scResType;
	}

	public void setScResType(String scResType) {
		this.scResType = scResType;
	}

	@TableProperties(captionKey = "NAME_NS", position = 30)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "EXCLUSIVE_ONLY_NS", position = 40)
	@FormProperties(captionKey = "EXCLUSIVE_ONLY_NS")
	public String getExclusiveOnly() {
		return exclusiveOnly;
	}

	public void setExclusiveOnly(String exclusiveOnly) {
		this.exclusiveOnly = exclusiveOnly;
	}
}
