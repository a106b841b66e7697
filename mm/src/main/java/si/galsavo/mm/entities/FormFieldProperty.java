/*
 * Persists the settings of one form field: property and column names, caption key, size, Y/N
 * enabled, required and visible flags, combo-box bean binding, checkbox mapping, placement numbers
 * and a default value. Each row is scoped by application, view and type ids. Its own getters carry
 * form annotations, binding several properties to combo boxes over NameValueData, ColumnData and
 * Nnaplication. Two fields, beanClass and returnType, are transient Class references that are
 * never stored and are null after loading until a caller sets them. No equals or hashCode
 * overrides exist, so instances compare by identity.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.mm.utils.data.ColumnData;

@Entity
@Table(name = "FORMFIELDPROPERTY")
public class FormFieldProperty implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFormFieldProperty;
	private String propertyName;
	private String captionKey;
	/**
	 * Precision 19 and scale 6 allow up to 13 digits before the decimal point and 6 after; height,
	 * checkBoxTrueAndFalseValue and defaultValue use the same mapping.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal width;
	@Column(precision = 19, scale = 6)
	private BigDecimal height;
	/**
	 * Enabled, required and visible are each stored as a string mapped to a check box, with "Y"
	 * for true and "N" for false.
	 */
	private String enabled;
	private String required;
	private String visible;
	/**
	 * Distinct from propertyName above; both are plain strings without form annotations.
	 */
	private String propertyID;
	private String caption;
	/**
	 * Stored as text rather than as the FieldType enum used in the annotations.
	 */
	private String fieldType;
	/**
	 * Transient, so it is not saved and is null after loading until set; beanIdClass below stores
	 * a class as a String instead.
	 */
	@Transient
	private Class<?> beanClass;
	/**
	 * A boxed Boolean, so null is a distinct state from false.
	 */
	private Boolean nullSelectionAllowed;
	private String beanIdClass;
	private String beanPropertyId;
	private Boolean multiselectable;
	private String orientationType;
	private Integer widthPoints;
	private Integer heightPoints;
	/**
	 * Also transient, and null after loading in the same way as beanClass.
	 */
	@Transient
	private Class<?> returnType;
	private String checkBoxMapClass;
	@Column(precision = 19, scale = 6)
	private BigDecimal checkBoxTrueAndFalseValue;
	private LocalDateTime dateShowType;
	private String tableName;
	/**
	 * The four numbers column1, row1, column2 and row2 are plain Integers with numeric form
	 * inputs, and each may be null.
	 */
	private Integer column1;
	private Integer row1;
	private Integer column2;
	private Integer row2;
	/**
	 * Stored in column X_POSITION; the type field follows the same prefixed naming with X_TYPE.
	 */
	@Column(name = "X_POSITION")
	private Integer position;
	private String act;
	private Long applicationId;
	private Long viewId;
	@Column(name = "X_TYPE")
	private Long type;
	private String columnName;
	/**
	 * Numeric default with the 19,6 mapping above, entered through a number input.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal defaultValue;

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * Options are NameValueData entries matched on their value property with a String id.
	 * tableName uses the same binding, while viewId and type use a Long id.
	 */
	@FormProperties(captionKey = "CAPTION_KEY", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCaptionKey() {
		return captionKey;
	}

	public void setCaptionKey(String captionKey) {
		this.captionKey = captionKey;
	}

	@FormProperties(captionKey = "WIDTH", inputType = InputType.NUMBER)
	public BigDecimal getWidth() {
		return width;
	}

	public void setWidth(BigDecimal width) {
		this.width = width;
	}

	@FormProperties(captionKey = "HEIGHT", inputType = InputType.NUMBER)
	public BigDecimal getHeight() {
		return height;
	}

	public void setHeight(BigDecimal height) {
		this.height = height;
	}

	@FormProperties(captionKey = "ENABLED", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	@FormProperties(captionKey = "REQUIRED", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getRequired() {
		return required;
	}

	public void setRequired(String required) {
		this.required = required;
	}

	@FormProperties(captionKey = "VISIBLE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getPropertyID() {
		return propertyID;
	}

	public void setPropertyID(String propertyID) {
		this.propertyID = propertyID;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	/**
	 * Returns whatever setBeanClass stored; there is no lookup from beanIdClass or any other
	 * stored field.
	 */
	public Class<?> getBeanClass() {
		return beanClass;
	}

	public void setBeanClass(Class<?> beanClass) {
		this.beanClass = beanClass;
	}

	public Boolean getNullSelectionAllowed() {
		return nullSelectionAllowed;
	}

	public void setNullSelectionAllowed(Boolean nullSelectionAllowed) {
		this.nullSelectionAllowed = nullSelectionAllowed;
	}

	public String getBeanIdClass() {
		return beanIdClass;
	}

	public void setBeanIdClass(String beanIdClass) {
		this.beanIdClass = beanIdClass;
	}

	public String getBeanPropertyId() {
		return beanPropertyId;
	}

	public void setBeanPropertyId(String beanPropertyId) {
		this.beanPropertyId = beanPropertyId;
	}

	public Boolean getMultiselectable() {
		return multiselectable;
	}

	public void setMultiselectable(Boolean multiselectable) {
		this.multiselectable = multiselectable;
	}

	public String getOrientationType() {
		return orientationType;
	}

	public void setOrientationType(String orientationType) {
		this.orientationType = orientationType;
	}

	public Integer getWidthPoints() {
		return widthPoints;
	}

	public void setWidthPoints(Integer widthPoints) {
		this.widthPoints = widthPoints;
	}

	public Integer getHeightPoints() {
		return heightPoints;
	}

	public void setHeightPoints(Integer heightPoints) {
		this.heightPoints = heightPoints;
	}

	public Class<?> getReturnType() {
		return returnType;
	}

	public void setReturnType(Class<?> returnType) {
		this.returnType = returnType;
	}

	public String getCheckBoxMapClass() {
		return checkBoxMapClass;
	}

	public void setCheckBoxMapClass(String checkBoxMapClass) {
		this.checkBoxMapClass = checkBoxMapClass;
	}

	public BigDecimal getCheckBoxTrueAndFalseValue() {
		return checkBoxTrueAndFalseValue;
	}

	public void setCheckBoxTrueAndFalseValue(BigDecimal checkBoxTrueAndFalseValue) {
		this.checkBoxTrueAndFalseValue = checkBoxTrueAndFalseValue;
	}

	public LocalDateTime getDateShowType() {
		return dateShowType;
	}

	public void setDateShowType(LocalDateTime dateShowType) {
		this.dateShowType = dateShowType;
	}

	@FormProperties(captionKey = "TABLE_NAME", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	@FormProperties(captionKey = "COLUMN1", inputType = InputType.NUMBER)
	public Integer getColumn1() {
		return column1;
	}

	public void setColumn1(Integer column1) {
		this.column1 = column1;
	}

	@FormProperties(captionKey = "ROW1", inputType = InputType.NUMBER)
	public Integer getRow1() {
		return row1;
	}

	public void setRow1(Integer row1) {
		this.row1 = row1;
	}

	@FormProperties(captionKey = "COLUMN2", inputType = InputType.NUMBER)
	public Integer getColumn2() {
		return column2;
	}

	public void setColumn2(Integer column2) {
		this.column2 = column2;
	}

	@FormProperties(captionKey = "ROW2", inputType = InputType.NUMBER)
	public Integer getRow2() {
		return row2;
	}

	public void setRow2(Integer row2) {
		this.row2 = row2;
	}

	@FormProperties(captionKey = "POSITION", inputType = InputType.NUMBER)
	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Long getIdFormFieldProperty() {
		return idFormFieldProperty;
	}

	public void setIdFormFieldProperty(Long idFormFieldProperty) {
		this.idFormFieldProperty = idFormFieldProperty;
	}

	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * Options come from Nnaplication, matched on its Long id property.
	 */
	@FormProperties(captionKey = "APPLICATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnaplication.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(Long applicationId) {
		this.applicationId = applicationId;
	}

	@FormProperties(captionKey = "VIEW_ID", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getViewId() {
		return viewId;
	}

	public void setViewId(Long viewId) {
		this.viewId = viewId;
	}

	@FormProperties(captionKey = "TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	/**
	 * Options come from ColumnData, matched on its id as a String.
	 */
	@FormProperties(captionKey = "COLUMN_NAME", fieldType = FieldType.COMBO_BOX, beanClass = ColumnData.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	@FormProperties(captionKey = "DEFAULT_VALUE", inputType = InputType.NUMBER)
	public BigDecimal getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(BigDecimal defaultValue) {
		this.defaultValue = defaultValue;
	}

}
