/*
 * Holds every form-field setting as a mutable bean and implements FormPropertyParams, so it can
 * stand wherever the annotation-backed FormPropertyInfo is used. The no-argument constructor gives
 * every field a default. The second constructor runs it first and then overwrites the settings
 * that TablePropertyInfo supplies, which turns a table column's settings into a form field. All
 * other members are plain getters and setters with no checks, so the last value set wins, nulls
 * included.
 */
package si.galsavo.webcommon.utils.base;

import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.FilterMode;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.utils.Null;

public class FormFieldProperty implements FormPropertyParams {
	
	private String captionKey;
	private FieldType fieldType;
	private int heightPoints;
	private int widthPoints;
	private boolean visible;
	private InputType inputType;
	private String formatString;
	private boolean formatPrecisely;
	private String inputPromptKey;
	private String nullStringRepresentation;
	private DateShowType dateShowType;
	/**
	 * The getter and setter pass this array reference itself, so a caller that changes its
	 * elements changes this object too.
	 */
	private String[] checkBoxTrueAndFalseValue;
	private Class<?> checkBoxMapClass;
	private Class<?> targetSearchClass;
	private FilterMode comboBoxFilterMode;
	private Class<?> beanClass;
	private Class<?> beanIdClass;
	private boolean useBeanItemContainer;
	private String beanPropertyId;
	private boolean alsoActAsFilter;
	private int position;
	private OrientationType orientationType;
	private boolean multiselectable;
	private String propertyID;
	private Class<?> returnType;
	private String caption;
	/**
	 * Neither constructor fills this; it stays null until setItemID is called.
	 */
	private Object itemID;
	private boolean nullSelectionAllowed;
	
	/**
	 * Defaults: an 18 by 130 point STRING field that is visible, with DATE show type, STARTS_WITH
	 * filtering, VERTICAL orientation, single selection and null selection allowed. fieldType,
	 * captionKey and itemID start null, and the string settings start empty.
	 */
	public FormFieldProperty() {
		this.captionKey = null;
		this.fieldType = null;
		this.heightPoints = 18;
		this.widthPoints = 130;
		this.visible = true;
		this.inputType = InputType.STRING;
		this.formatString = "";
		this.formatPrecisely = false;
		this.inputPromptKey = "";
		this.nullStringRepresentation = "";
		this.dateShowType = DateShowType.DATE;
		// A new array is made for each instance, so instances never share the default pair.
		this.checkBoxTrueAndFalseValue = new String[]{"D", "N"};
		this.checkBoxMapClass = String.class;
		// Null.class, not null, marks an unset class here and in beanClass, beanIdClass and
		// returnType. FormPropertyInfo instead returns plain null for the checkbox and search
		// classes when the field type does not use them.
		this.targetSearchClass = Null.class;
		this.comboBoxFilterMode = FilterMode.STARTS_WITH;
		this.beanClass = Null.class;
		this.beanIdClass = Null.class;
		this.useBeanItemContainer = false;
		this.beanPropertyId = "";
		this.alsoActAsFilter = false;
		this.position = 0;
		this.orientationType = OrientationType.VERTICAL;
		this.multiselectable = false;
		this.propertyID = "";
		this.returnType = Null.class;
		this.caption = "";
		this.itemID = null;
		this.nullSelectionAllowed = true;
	}
	
	/**
	 * Calls this() first, so the nine settings TablePropertyInfo does not supply keep their
	 * defaults: captionKey, visible, useBeanItemContainer, alsoActAsFilter, position,
	 * multiselectable, caption, itemID and nullSelectionAllowed. Values are copied without checks,
	 * so if tableInfo returns null for a setting, that null replaces the default. A null tableInfo
	 * throws a NullPointerException at the first call.
	 */
	public FormFieldProperty(TablePropertyInfo tableInfo) {
		this();
		setReturnType(tableInfo.getReturnType());
		setFieldType(tableInfo.getFormFieldType());
		setHeightPoints(tableInfo.getFormFieldHeightPoints());
		setWidthPoints(tableInfo.getFormFieldWidthPoints());
		setInputType(tableInfo.getFormFieldInputType());
		setFormatString(tableInfo.getFormFieldFormatString());
		setFormatPrecisely(tableInfo.isFormFieldFormatPrecisely());
		setInputPromptKey(tableInfo.getFormFieldInputPromptKey());
		setNullStringRepresentation(tableInfo.getFormFieldNullStringRepresentation());
		setDateShowType(tableInfo.getFormFieldDateShowType());
		setCheckBoxTrueAndFalseValue(tableInfo.getFormFieldCheckBoxTrueAndFalseValue());
		setCheckBoxMapClass(tableInfo.getFormFieldCheckBoxMapClass());
		setTargetSearchClass(tableInfo.getFormFieldTargetSearchClass());
		setComboBoxFilterMode(tableInfo.getFormFieldComboBoxfilterMode());
		setBeanClass(tableInfo.getFormFieldBeanClass());
		setBeanIdClass(tableInfo.getFormFieldBeanIdClass());
		setBeanPropertyId(tableInfo.getFormFieldBeanPropertyId());
		setOrientationType(tableInfo.getFormFieldOrientationType());
		// propertyID takes the table property's name, so the form field and the column describe
		// the same property.
		setPropertyID(tableInfo.getPropertyName());
	}
	
	@Override
	public String getCaptionKey() {
		return captionKey;
	}

	public void setCaptionKey(String captionKey) {
		this.captionKey = captionKey;
	}

	@Override
	public FieldType getFieldType() {
		return fieldType;
	}

	public void setFieldType(FieldType fieldType) {
		this.fieldType = fieldType;
	}

	@Override
	public int getHeightPoints() {
		return heightPoints;
	}

	public void setHeightPoints(int heightPoints) {
		this.heightPoints = heightPoints;
	}

	@Override
	public int getWidthPoints() {
		return widthPoints;
	}

	public void setWidthPoints(int widthPoints) {
		this.widthPoints = widthPoints;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public InputType getInputType() {
		return inputType;
	}

	public void setInputType(InputType inputType) {
		this.inputType = inputType;
	}

	@Override
	public String getFormatString() {
		return formatString;
	}

	public void setFormatString(String formatString) {
		this.formatString = formatString;
	}

	@Override
	public boolean isFormatPrecisely() {
		return formatPrecisely;
	}

	public void setFormatPrecisely(boolean formatPrecisely) {
		this.formatPrecisely = formatPrecisely;
	}

	@Override
	public String getInputPromptKey() {
		return inputPromptKey;
	}

	public void setInputPromptKey(String inputPromptKey) {
		this.inputPromptKey = inputPromptKey;
	}

	@Override
	public String getNullStringRepresentation() {
		return nullStringRepresentation;
	}

	public void setNullStringRepresentation(String nullStringRepresentation) {
		this.nullStringRepresentation = nullStringRepresentation;
	}

	@Override
	public DateShowType getDateShowType() {
		return dateShowType;
	}

	public void setDateShowType(DateShowType dateShowType) {
		this.dateShowType = dateShowType;
	}

	/**
	 * Returned whatever the field type, unlike FormPropertyInfo, which gives null unless the field
	 * is a CHECK_BOX.
	 */
	@Override
	public String[] getCheckBoxTrueAndFalseValue() {
		return checkBoxTrueAndFalseValue;
	}

	public void setCheckBoxTrueAndFalseValue(String[] checkBoxTrueAndFalseValue) {
		this.checkBoxTrueAndFalseValue = checkBoxTrueAndFalseValue;
	}

	@Override
	public Class<?> getCheckBoxMapClass() {
		return checkBoxMapClass;
	}

	public void setCheckBoxMapClass(Class<?> checkBoxMapClass) {
		this.checkBoxMapClass = checkBoxMapClass;
	}

	/**
	 * Also returned whatever the field type, whereas FormPropertyInfo exposes it only for
	 * CUSTOM_FIELD.
	 */
	@Override
	public Class<?> getTargetSearchClass() {
		return targetSearchClass;
	}

	public void setTargetSearchClass(Class<?> targetSearchClass) {
		this.targetSearchClass = targetSearchClass;
	}

	@Override
	public FilterMode getComboBoxFilterMode() {
		return comboBoxFilterMode;
	}

	public void setComboBoxFilterMode(FilterMode comboBoxFilterMode) {
		this.comboBoxFilterMode = comboBoxFilterMode;
	}

	@Override
	public Class<?> getBeanClass() {
		return beanClass;
	}

	public void setBeanClass(Class<?> beanClass) {
		this.beanClass = beanClass;
	}

	@Override
	public Class<?> getBeanIdClass() {
		return beanIdClass;
	}

	public void setBeanIdClass(Class<?> beanIdClass) {
		this.beanIdClass = beanIdClass;
	}

	@Override
	public boolean getUseBeanItemContainer() {
		return useBeanItemContainer;
	}

	public void setUseBeanItemContainer(boolean useBeanItemContainer) {
		this.useBeanItemContainer = useBeanItemContainer;
	}
	
	@Override
	public String getBeanPropertyId() {
		return beanPropertyId;
	}

	public void setBeanPropertyId(String beanPropertyId) {
		this.beanPropertyId = beanPropertyId;
	}

	/**
	 * Defaults to false and is not copied by the table-info constructor, so only
	 * setAlsoActAsFilter can turn it on.
	 */
	@Override
	public boolean canAlsoActAsFilter() {
		return alsoActAsFilter;
	}

	public void setAlsoActAsFilter(boolean alsoActAsFilter) {
		this.alsoActAsFilter = alsoActAsFilter;
	}

	/**
	 * Defaults to 0 and is not copied from table info, so every converted field has position 0
	 * until setPosition is called.
	 */
	@Override
	public int getPosition() {
		return position;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public OrientationType getOrientationType() {
		return orientationType;
	}

	public void setOrientationType(OrientationType orientationType) {
		this.orientationType = orientationType;
	}

	@Override
	public boolean isMultiselectable() {
		return multiselectable;
	}

	public void setMultiselectable(boolean multiselectable) {
		this.multiselectable = multiselectable;
	}

	@Override
	public String getPropertyID() {
		return propertyID;
	}

	public void setPropertyID(String propertyID) {
		this.propertyID = propertyID;
	}

	@Override
	public Class<?> getReturnType() {
		return returnType;
	}

	public void setReturnType(Class<?> returnType) {
		this.returnType = returnType;
	}

	@Override
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public Object getItemID() {
		return itemID;
	}

	public void setItemID(Object itemID) {
		this.itemID = itemID;
	}

	/**
	 * Defaults to true, and the table-info constructor keeps that default.
	 */
	@Override
	public boolean isNullSelectionAllowed() {
		return nullSelectionAllowed;
	}

	public void setNullSelectionAllowed(boolean nullSelectionAllowed) {
		this.nullSelectionAllowed = nullSelectionAllowed;
	}
}
