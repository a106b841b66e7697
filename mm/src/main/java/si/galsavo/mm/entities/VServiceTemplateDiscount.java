/*
 * Maps the V_SERVICETEMPLATEDISCOUNT view by field access to a row holding an id and the id of a
 * service template build.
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
@Table(name = "V_SERVICETEMPLATEDISCOUNT")
public class VServiceTemplateDiscount implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * Held as a raw Long key with no JPA relationship, yet its getter still declares a text field
	 * form entry for it.
	 */
	private Long idServiceTemplateBuild;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "SERVICE_TEMPLATE_BUILD_NS")
	@FormProperties(captionKey = "SERVICE_TEMPLATE_BUILD_NS", fieldType = FieldType.TEXT_FIELD)
	public Long getIdServiceTemplateBuild() {
		return idServiceTemplateBuild;
	}

	public void setIdServiceTemplateBuild(Long idServiceTemplateBuild) {
		this.idServiceTemplateBuild = idServiceTemplateBuild;
	}
}
