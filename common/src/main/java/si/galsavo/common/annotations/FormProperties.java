/*
 * Runtime-retained annotation read by reflection from a getter or field; each element carries one
 * setting of the generated form field, and an element left unset keeps its default. Declared
 * directly on a property it applies to every form, while copies nested in FormPropertiesSet
 * entries carry values for one property set only.
 */
package si.galsavo.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.FilterMode;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.enums.OrientationType;

/**
 * Form field metadata on a bean property's getter (or field): the field a form creates for the
 * property, whatever property set the form asks for. Per-set values go in FormPropertiesSet(s).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface FormProperties {
	String propertyId() default "";
	String captionKey() default "";
	String caption() default "";
	FieldType fieldType() default FieldType.TEXT_FIELD;
	// Both sizes default to -1, below any real point size.
	int widthPoints() default -1;
	int heightPoints() default -1;
	boolean visible() default true;
	InputType inputType() default InputType.STRING;
	String formatString() default "";
	boolean formatPrecisely() default false;
	String inputPromptKey() default "";
	String nullStringRepresentation() default "";
	DateShowType dateShowType() default DateShowType.DATE;
	// Two strings: the first stands for a checked box, the second for an unchecked one; the
	// defaults are the two one-letter values shown.
	String[] checkBoxTrueAndFalseValue() default { "D", "N" };
	Class<?> checkBoxMapClass() default String.class;
	// Annotation elements cannot be null, so these class-valued elements use Object.class
	// (String.class for the check-box map) as their unset default.
	Class<?> targetSearchClass() default Object.class;
	FilterMode comboBoxfilterMode() default FilterMode.STARTS_WITH;
	Class<?> beanClass() default Object.class;
	Class<?> beanIdClass() default Object.class;
	String beanPropertyId() default "";
	boolean alsoActAsFilter() default false;
	int position() default 0;
	OrientationType orientationType() default OrientationType.VERTICAL;
	boolean multiselectable() default false;
	boolean useBeanItemContainer() default false;
	boolean nullSelectionAllowed() default true;
}
