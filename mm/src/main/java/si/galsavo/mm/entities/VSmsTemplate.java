/*
 * Maps the V_SMSTEMPLATE view by field access and exposes each template as an id/name pair via
 * ValueNameRetrievable, with getValue going through getIdSmsTemplate. Content, receiver, name, act
 * and location are declared for both table and form use. The template value and the
 * user-selectable flag only have table captions. The location getter is a combo box over
 * Nnlocation beans keyed by their Long id.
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
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_SMSTEMPLATE")
public class VSmsTemplate implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idSmsTemplate;
	private String act;
	private Long nnlocationId;
	/**
	 * Transient and boxed, unlike the primitive flag on the service templates, so it is null
	 * rather than false until a caller sets it. Code reading it must handle null before unboxing.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	private String templateValue;
	/**
	 * Stored as a String column rather than a boolean, so checks must compare against the text the
	 * view holds.
	 */
	private String userSelectable;
	private String content;
	private String name;
	private String receiver;

	public Long getIdSmsTemplate() {
		return idSmsTemplate;
	}

	public void setIdSmsTemplate(Long idSmsTemplate) {
		this.idSmsTemplate = idSmsTemplate;
	}

	@TableProperties(captionKey = "ACT_NS")
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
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

	@TableProperties(captionKey = "TEMPLATE_VALUE_NS")
	public String getTemplateValue() {
		return templateValue;
	}

	public void setTemplateValue(String templateValue) {
		this.templateValue = templateValue;
	}

	@TableProperties(captionKey = "USER_SELECTABLE_NS")
	public String getUserSelectable() {
		return userSelectable;
	}

	public void setUserSelectable(String userSelectable) {
		this.userSelectable = userSelectable;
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

	@TableProperties(captionKey = "RECEIVER_NS")
	@FormProperties(captionKey = "RECEIVER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	/**
	 * Delegates to getIdSmsTemplate instead of reading the field, so an override of that getter
	 * would also change the value returned here.
	 */
	public Object getValue() {
		return getIdSmsTemplate();
	}

	public String getInternalDesc() {
		return name;
	}
}
