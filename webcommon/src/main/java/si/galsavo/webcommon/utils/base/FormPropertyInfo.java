/*
 * Exposes one FormProperties annotation as FormPropertyParams and adds the property id, return
 * type and optional item id, which the annotation does not carry. Most getters forward straight to
 * the annotation, while three return null unless the annotation's field type calls for them.
 * Instances sort by the annotation's position in ascending order.
 */
package si.galsavo.webcommon.utils.base;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.FilterMode;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.enums.OrientationType;

public class FormPropertyInfo implements Comparable<FormPropertyInfo>, FormPropertyParams {
	
	/**
	 * Read on every call with nothing cached; a null annotation makes every forwarding getter
	 * throw a NullPointerException.
	 */
	private FormProperties formProps;
	private String propertyID;
	private Class<?> returnType;
	private Object itemID;
	
	/**
	 * Delegates with a null itemID.
	 */
	public FormPropertyInfo(FormProperties formProps, String propertyID, Class<?> returnType) {
		this(formProps, propertyID, returnType, null);
	}
	
	public FormPropertyInfo(FormProperties formProps, String propertyID, Class<?> returnType, Object itemID) {
		this.formProps = formProps;
		this.propertyID = propertyID;
		this.returnType = returnType;
		this.itemID = itemID;
	}
	
	@Override
	public String getCaptionKey() {
		return formProps.captionKey();
	}

	@Override
	public int getWidthPoints() {
		return formProps.widthPoints();
	}

	@Override
	public int getHeightPoints() {
		return formProps.heightPoints();
	}

	@Override
	public boolean isVisible() {
		return formProps.visible();
	}

	@Override
	public InputType getInputType() {
		return formProps.inputType();
	}

	@Override
	public String getFormatString() {
		return formProps.formatString();
	}
	
	@Override
	public boolean isFormatPrecisely() {
		return formProps.formatPrecisely();
	}

	@Override
	public String getInputPromptKey() {
		return formProps.inputPromptKey();
	}

	@Override
	public String getNullStringRepresentation() {
		return formProps.nullStringRepresentation();
	}

	@Override
	public DateShowType getDateShowType() {
		return formProps.dateShowType();
	}

	/**
	 * Null for any field type but CHECK_BOX, even when the annotation sets values, so callers
	 * cannot read checkbox values for other field types.
	 */
	@Override
	public String[] getCheckBoxTrueAndFalseValue() {
		if(formProps.fieldType() == FieldType.CHECK_BOX) {
			return formProps.checkBoxTrueAndFalseValue();
		} else {
			return null;
		}
	}
	
	/**
	 * Gated the same way as the true and false values: only a CHECK_BOX field gets the class.
	 */
	@Override
	public Class<?> getCheckBoxMapClass() {
		if(formProps.fieldType() == FieldType.CHECK_BOX) {
			return formProps.checkBoxMapClass();
		} else {
			return null;
		}
	}

	/**
	 * Only CUSTOM_FIELD exposes the search class; every other type gets null.
	 */
	@Override
	public Class<?> getTargetSearchClass() {
		if(formProps.fieldType() == FieldType.CUSTOM_FIELD) {
			return formProps.targetSearchClass();
		} else {
			return null;
		}
	}

	@Override
	public FieldType getFieldType() {
		return formProps.fieldType();
	}

	@Override
	public String getPropertyID() {
		return propertyID;
	}

	@Override
	public Class<?> getReturnType() {
		return returnType;
	}

	@Override
	public FilterMode getComboBoxFilterMode() {
		return formProps.comboBoxfilterMode();
	}

	@Override
	public Class<?> getBeanClass() {
		return formProps.beanClass();
	}

	@Override
	public Class<?> getBeanIdClass() {
		return formProps.beanIdClass();
	}

	@Override
	public String getBeanPropertyId() {
		return formProps.beanPropertyId();
	}

	@Override
	public boolean canAlsoActAsFilter() {
		return formProps.alsoActAsFilter();
	}

	@Override
	public int getPosition() {
		return formProps.position();
	}

	/**
	 * Orders by ascending position: positions 3 and 1 give a positive result, so the field at 1
	 * sorts first, and equal positions compare as 0. Comparing boxed Integers avoids the overflow
	 * that subtracting extreme positions could hit.
	 */
	@Override
	public int compareTo(FormPropertyInfo o) {
		return Integer.valueOf(getPosition()).compareTo(Integer.valueOf(o.getPosition()));
	}

	@Override
	public OrientationType getOrientationType() {
		return formProps.orientationType();
	}

	@Override
	public boolean isMultiselectable() {
		return formProps.multiselectable();
	}

	@Override
	public boolean getUseBeanItemContainer() {
		return formProps.useBeanItemContainer();
	}
	
	@Override
	public String getCaption() {
		return formProps.caption();
	}

	@Override
	public Object getItemID() {
		return itemID;
	}
	
	@Override
	public boolean isNullSelectionAllowed() {
		return formProps.nullSelectionAllowed();
	}
}
