package si.galsavo.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Several FormPropertiesSet, one for each property set id: on one property (value), or on a class for all its
 * properties (formPropertiesSets).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.TYPE })
public @interface FormPropertiesSets {
	// Both elements default to empty, so either can be used alone; value also allows the short
	// form with a bare array.
	FormPropertiesSet[] value() default {};
	FormPropertiesSet[] formPropertiesSets() default {};
}
