/*
 * Declares read-only access to one column's settings: its property name and type, caption,
 * display, sorting and aggregation flags, and the settings for an edit form field.
 * TableFieldProperty serves them from settable fields and TablePropertyInfo from an annotation, so
 * a consumer can take either without knowing the source.
 */
package si.galsavo.webcommon.utils.base;

import si.galsavo.common.enums.AggregateType;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.FilterMode;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.enums.UsageType;

public interface TablePropertyParams {

	String getPropertyName();

	Class<?> getReturnType();

	String getCaptionKey();

	boolean isTranslateCaption();

	String getNullValueCaptionKey();

	boolean isVisible();

	int getWidthPoints();

	int getPosition();

	String getFormat();

	boolean isFormatPrecisely();

	Alignment getAlignment();

	boolean isReadOnly();

	AggregateType getAggregate();

	boolean isSortableLocal();

	boolean isSortDescending();

	/**
	 * Implementations differ when no sort field is given: TablePropertyInfo returns the property
	 * name, TableFieldProperty its stored value, which is empty by default.
	 */
	String getTargetSortField();

	boolean isSortableGlobal();

	boolean isSortVisible();

	boolean isTimeVisible();

	boolean isDateVisible();

	boolean isBooleanString();

	UsageType getUsageType();

	FieldType getFormFieldType();

	boolean isFormFieldReadOnly();

	int getFormFieldHeightPoints();

	int getFormFieldWidthPoints();

	InputType getFormFieldInputType();

	String getFormFieldFormatString();

	boolean isFormFieldFormatPrecisely();

	String getFormFieldInputPromptKey();

	String getFormFieldNullStringRepresentation();

	DateShowType getFormFieldDateShowType();

	String[] getFormFieldCheckBoxTrueAndFalseValue();

	Class<?> getFormFieldCheckBoxMapClass();

	Class<?> getFormFieldTargetSearchClass();

	FilterMode getFormFieldComboBoxfilterMode();

	Class<?> getFormFieldBeanClass();

	Class<?> getFormFieldBeanIdClass();

	String getFormFieldBeanPropertyId();

	OrientationType getFormFieldOrientationType();
}
