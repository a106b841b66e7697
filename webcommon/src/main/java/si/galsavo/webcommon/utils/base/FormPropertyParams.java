/*
 * Read-only view of one form field's settings. It is implemented both by the annotation-backed
 * FormPropertyInfo and by the settable FormFieldProperty, so code can accept either.
 */
package si.galsavo.webcommon.utils.base;

import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.FilterMode;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.enums.OrientationType;

public interface FormPropertyParams {
	
	/**
	 * May be null: FormPropertyInfo's three-argument constructor and FormFieldProperty's defaults
	 * both leave it null.
	 */
	public Object getItemID();
	
	public String getPropertyID();
	
	public Class<?> getReturnType();
	
	public String getCaptionKey();

	public int getWidthPoints();

	public int getHeightPoints();

	public boolean isVisible();

	public InputType getInputType();

	public String getFormatString();
	
	public boolean isFormatPrecisely();

	public String getInputPromptKey();

	public String getNullStringRepresentation();

	public DateShowType getDateShowType();
	
	/**
	 * May be null. FormPropertyInfo returns null here, and also for the checkbox map class and
	 * target search class, unless the field type matches, while FormFieldProperty returns whatever
	 * it stores.
	 */
	public String[] getCheckBoxTrueAndFalseValue();
	
	public Class<?> getCheckBoxMapClass();
	
	/**
	 * An unset value shows up as null from FormPropertyInfo and as Null.class from
	 * FormFieldProperty's defaults, so callers may see either.
	 */
	public Class<?> getTargetSearchClass();

	public FieldType getFieldType();

	public FilterMode getComboBoxFilterMode();

	public Class<?> getBeanClass();

	public Class<?> getBeanIdClass();
	
	public String getBeanPropertyId();
	
	public boolean getUseBeanItemContainer();
	
	public boolean canAlsoActAsFilter();
	
	public int getPosition();
	
	public OrientationType getOrientationType();
	
	public boolean isMultiselectable();
	
	public String getCaption();
	
	public boolean isNullSelectionAllowed();
}
