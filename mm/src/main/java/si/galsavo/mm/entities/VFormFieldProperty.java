/*
 * JPA entity over V_FORMFIELDPROPERTY describing a form field property by its act text,
 * application, view, type and table name. Four of its getters are edited through combo boxes bound
 * to different bean classes. Each stored value is the id or value property of the chosen bean.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_FORMFIELDPROPERTY")
public class VFormFieldProperty implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idFormFieldProperty;
	private String act;
	private Long applicationId;
	private Long viewId;
	/**
	 * The Java field is named type, but JPA reads and writes the X_TYPE column, so renaming the
	 * field does not change the mapping.
	 */
	@Column(name = "X_TYPE")
	private Long type;
	private String tableName;

	public Long getIdFormFieldProperty() {
		return idFormFieldProperty;
	}

	public void setIdFormFieldProperty(Long idFormFieldProperty) {
		this.idFormFieldProperty = idFormFieldProperty;
	}

	@TableProperties(captionKey = "ACT_NS")
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * Stores the id property of the chosen Nnaplication bean.
	 */
	@TableProperties(captionKey = "APPLICATION_ID")
	@FormProperties(captionKey = "APPLICATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnaplication.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(Long applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * Bound to NameValueData with Long ids. tableName uses the same bean class with String ids, so
	 * the value property holds a Long in one case and a String in the other.
	 */
	@TableProperties(captionKey = "VIEW_ID")
	@FormProperties(captionKey = "VIEW_ID", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getViewId() {
		return viewId;
	}

	public void setViewId(Long viewId) {
		this.viewId = viewId;
	}

	@TableProperties(captionKey = "TYPE")
	@FormProperties(captionKey = "TYPE", fieldType = FieldType.COMBO_BOX, beanClass = FormFieldPropertyType.class, beanIdClass = Long.class, beanPropertyId = "idFormFieldPropertyType")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@TableProperties(captionKey = "TABLE_NAME")
	@FormProperties(captionKey = "TABLE_NAME", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
