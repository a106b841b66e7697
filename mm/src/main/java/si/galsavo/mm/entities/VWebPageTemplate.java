/*
 * Maps V_WEBPAGETEMPLATE rows to an entity holding a named template's content, an active marker, a
 * location and a numeric type. The type field is mapped to the X_TYPE column explicitly, and
 * locationCanBeEmpty is a transient flag that JPA never stores.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_WEBPAGETEMPLATE")
public class VWebPageTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idWebPageTemplate;
	private String active;
	private Long nnlocationId;
	/**
	 * A wrapper Boolean, so null is possible besides true and false; it starts null on every new
	 * instance.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	private String content;
	private String name;
	@Column(name = "X_TYPE")
	private Long type;

	public Long getIdWebPageTemplate() {
		return idWebPageTemplate;
	}

	public void setIdWebPageTemplate(Long idWebPageTemplate) {
		this.idWebPageTemplate = idWebPageTemplate;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@TableProperties(captionKey = "CONTENT_NS")
	@FormProperties(captionKey = "CONTENT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@TableProperties(captionKey = "NAME_NS")
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Combo over NameValueData beans declared with a Long bean id class, matching the Long field,
	 * whereas the VWaitlist status combo over the same bean class declares String.
	 */
	@TableProperties(captionKey = "TYPE_NS")
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}
}
