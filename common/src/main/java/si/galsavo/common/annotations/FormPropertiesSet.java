package si.galsavo.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Form field metadata that applies only to the forms that ask for property set id. On a property it holds that
 * property's FormProperties; inside a class's FormPropertiesSets each FormProperties names its propertyId.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.TYPE })
public @interface FormPropertiesSet {
	String id();
	// Has no default, so every set must list its FormProperties explicitly, even when there is
	// just one.
	FormProperties[] formProperties();
}
