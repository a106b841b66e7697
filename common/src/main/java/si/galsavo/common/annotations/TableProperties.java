/*
 * Runtime-retained column annotation read by reflection from a getter or field, one per property.
 * Column settings cover caption, width, format, alignment, sorting, footer aggregate and
 * visibility, and the elements prefixed formField repeat the FormProperties settings for the field
 * used in an editable table, with matching defaults. Each element left unset keeps the default
 * shown.
 */
package si.galsavo.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import si.galsavo.common.enums.AggregateType;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.FilterMode;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.enums.UsageType;

/**
 * Table column metadata on a bean property's getter (or field). propertySetIds names the property
 * sets (tables) the column belongs to; empty means every set. The formField… elements describe the
 * field used when the table is editable.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface TableProperties {
	String[] propertySetIds() default {};
	String captionKey() default "";
	boolean translateCaption() default true;
	String nullValueCaptionKey() default "";
	// Width values of -1 are the defaults for both the column and its form field.
	int widthPoints() default -1;
	boolean visible() default true;
	String format() default "";
	boolean formatPrecisely() default false;
	Alignment alignment() default Alignment.LEFT;
	boolean sortDescending() default false;
	int position() default 0;
	AggregateType aggregate() default AggregateType.NONE;
	String targetSortField() default "";
	boolean sortVisible() default true;
	// The column is read-only by default, set apart from formFieldReadOnly, which defaults to
	// false.
	boolean readOnly() default true;
	// Local and global sorting are two separate switches, both on by default.
	boolean sortableLocal() default true;
	boolean sortableGlobal() default true;
	boolean timeVisible() default false;
	boolean dateVisible() default true;
	boolean booleanString() default false;
	UsageType usageType() default UsageType.NONE;
	FieldType formFieldType() default FieldType.TEXT_FIELD;
	boolean formFieldReadOnly() default false;
	int formFieldHeightPoints() default -1;
	int formFieldWidthPoints() default -1;
	InputType formFieldInputType() default InputType.STRING;
	String formFieldFormatString() default "";
	boolean formFieldFormatPrecisely() default false;
	String formFieldInputPromptKey() default "";
	String formFieldNullStringRepresentation() default "";
	DateShowType formFieldDateShowType() default DateShowType.DATE;
	// Same two-string checked and unchecked pair as FormProperties.checkBoxTrueAndFalseValue, with
	// the same defaults.
	String[] formFieldCheckBoxTrueAndFalseValue() default { "D", "N" };
	Class<?> formFieldCheckBoxMapClass() default String.class;
	Class<?> formFieldTargetSearchClass() default Object.class;
	FilterMode formFieldComboBoxfilterMode() default FilterMode.STARTS_WITH;
	Class<?> formFieldBeanClass() default Object.class;
	Class<?> formFieldBeanIdClass() default Object.class;
	String formFieldBeanPropertyId() default "";
	OrientationType formFieldOrientationType() default OrientationType.VERTICAL;
}
