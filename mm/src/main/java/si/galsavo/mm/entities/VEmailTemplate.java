/*
 * JPA entity over V_EMAILTEMPLATE that also implements ValueNameRetrievable, reporting its id
 * through getValue and its name through getInternalDesc. Most columns use default naming, but the
 * type field is bound to X_TYPE explicitly. Getters carry caption keys. The location and type form
 * fields are combo boxes backed by Nnlocation, using its Long property id, and by
 * NnemailTemplateType, using its String property id.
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
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_EMAILTEMPLATE")
public class VEmailTemplate implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idEmailTemplate;
	private String act;
	/**
	 * Boxed Boolean that JPA never loads, so it is null unless set in code.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	private Long nnlocationId;
	private String templateValue;
	@Column(name = "X_TYPE")
	private String type;
	private String name;
	private String subtype;
	private String userSelectable;
	private String content;
	private String subject;

	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}

	@TableProperties(captionKey = "ACT_NS")
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "TEMPLATE_VALUE_NS")
	public String getTemplateValue() {
		return templateValue;
	}

	public void setTemplateValue(String templateValue) {
		this.templateValue = templateValue;
	}

	@TableProperties(captionKey = "TYPE")
	@FormProperties(captionKey = "TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NnemailTemplateType.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@TableProperties(captionKey = "NAME")
	@FormProperties(captionKey = "NAME", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "SUBTYPE")
	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	@TableProperties(captionKey = "USER_SELECTABLE_NS")
	public String getUserSelectable() {
		return userSelectable;
	}

	public void setUserSelectable(String userSelectable) {
		this.userSelectable = userSelectable;
	}

	@TableProperties(captionKey = "CONTENT")
	@FormProperties(captionKey = "CONTENT", fieldType = FieldType.TEXT_FIELD)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@TableProperties(captionKey = "SUBJECT")
	@FormProperties(captionKey = "SUBJECT", fieldType = FieldType.TEXT_FIELD)
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * Returns the id boxed as Object, which is null for an instance that has no id yet. It calls
	 * getIdEmailTemplate rather than reading the field.
	 */
	public Object getValue() {
		return getIdEmailTemplate();
	}

	/**
	 * Returns the name field as it is, so an unset name gives null.
	 */
	public String getInternalDesc() {
		return name;
	}
}
