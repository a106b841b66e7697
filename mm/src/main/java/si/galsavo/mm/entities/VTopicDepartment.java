/*
 * Maps V_TOPICDEPARTMENT by field access to an id with two strings, nntopic and ndepartment. Both
 * appear as table columns, but only nntopic is declared as a form text field, so ndepartment has
 * no form entry.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_TOPICDEPARTMENT")
public class VTopicDepartment implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * Plain text columns with no JPA relationship declared to any other entity.
	 */
	private String nntopic;
	private String ndepartment;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "NNTOPIC_NS")
	@FormProperties(captionKey = "NNTOPIC_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNntopic() {
		return nntopic;
	}

	public void setNntopic(String nntopic) {
		this.nntopic = nntopic;
	}

	@TableProperties(captionKey = "DEPARTMENT_NS")
	public String getNdepartment() {
		return ndepartment;
	}

	public void setNdepartment(String ndepartment) {
		this.ndepartment = ndepartment;
	}
}
