/*
 * JPA entity for table V_PRINTMODULI, keyed by the String moduleId, with a moduleType and an opis
 * text. moduleIdFilter is @Transient and carries only a FormProperties text field, so it holds an
 * entered value in memory and is never stored.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PRINTMODULI")
public class VPrintModuli implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private String moduleId;
	/**
	 * Kept apart from moduleId, so a value entered here never changes the entity's key.
	 */
	@Transient
	private String moduleIdFilter;
	private String moduleType;
	private String opis;

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	@FormProperties(captionKey = "MODULE_ID_FILTER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getModuleIdFilter() {
		return moduleIdFilter;
	}

	public void setModuleIdFilter(String moduleIdFilter) {
		this.moduleIdFilter = moduleIdFilter;
	}

	/**
	 * The combo box is bound to PrintModuleType through its id property, which is a String like
	 * moduleType.
	 */
	@TableProperties(captionKey = "MODULE_TYPE_NS")
	@FormProperties(captionKey = "MODULE_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrintModuleType.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}
}
