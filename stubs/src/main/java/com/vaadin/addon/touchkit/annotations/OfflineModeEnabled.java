// Stand-in for TouchKit's com.vaadin.addon.touchkit.annotations.OfflineModeEnabled (no registry serves it).
package com.vaadin.addon.touchkit.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OfflineModeEnabled {
	boolean value() default true;
}
