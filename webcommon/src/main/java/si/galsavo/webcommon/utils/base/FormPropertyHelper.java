/*
 * Builds, once in the constructor, a map from property id to FormPropertyInfo that callers then
 * query by id or for the filter properties. Getters are scanned first and the class-level sets
 * second, so a class-level entry with the same property id replaces the getter's entry. Property
 * names come from getPropertyName, which TablePropertyHelper also calls, so both helpers derive a
 * getter's name the same way. A property's type is its getter's return type, else the type of a
 * field of that name found up the superclass chain, else Object.
 */
package si.galsavo.webcommon.utils.base;

import java.beans.Introspector;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.FormPropertiesSet;
import si.galsavo.common.annotations.FormPropertiesSets;
import si.galsavo.common.utils.StringUtils;

/**
 * Reads the form field annotations of the target class for one property set (a null set id means
 * the "default" set). A FormPropertiesSet of that id wins over the plain FormProperties of a
 * property; sets are read from the getters and from the class, where each FormProperties names its
 * propertyId. Properties with neither have no form field.
 */
public class FormPropertyHelper {

	private static final String DEFAULT_SET_ID = "default";

	/**
	 * Keyed by property id. Putting an existing id again replaces its value but keeps its first
	 * insertion position.
	 */
	private final Map<String, FormPropertyInfo> formPropertyInfos = new LinkedHashMap<>();

	public FormPropertyHelper(Class<?> targetClass, String propertySetId) {
		String setId = propertySetId != null ? propertySetId : DEFAULT_SET_ID;
		// getMethods returns only public methods, inherited ones included, in no specified order.
		for (Method method : targetClass.getMethods()) {
			String propertyID = getPropertyName(method);
			if (propertyID == null) {
				continue;
			}
			List<FormProperties> fromSet = getFormPropertiesOfSet(method, setId);
			// Only the first entry of a matching set is used. For example, a getter with a plain
			// FormProperties and a set "long" takes the set's entry when setId is "long" and the
			// plain one for any other id.
			FormProperties formProperties = fromSet.isEmpty() ? method.getAnnotation(FormProperties.class) : fromSet.get(0);
			if (formProperties != null) {
				formPropertyInfos.put(propertyID, new FormPropertyInfo(formProperties, propertyID, method.getReturnType()));
			}
		}
		// Class-level entries sit on no getter, so each must carry its own propertyId, and blank
		// ones are skipped. Because this loop runs after the getter loop, its entries replace a
		// getter's entry of the same id.
		for (FormProperties formProperties : getFormPropertiesOfSet(targetClass, setId)) {
			String propertyID = formProperties.propertyId();
			if (StringUtils.isNotBlank(propertyID)) {
				formPropertyInfos.put(propertyID, new FormPropertyInfo(formProperties, propertyID, getPropertyType(targetClass, propertyID)));
			}
		}
	}

	/**
	 * Gathers the sets in a fixed order: a single FormPropertiesSet first, then the value array
	 * and then the formPropertiesSets array of a FormPropertiesSets container. It keeps the
	 * FormProperties of each set whose id equals setId, and returns an empty list when none match.
	 */
	private List<FormProperties> getFormPropertiesOfSet(AnnotatedElement element, String setId) {
		List<FormPropertiesSet> sets = new ArrayList<>();
		FormPropertiesSet set = element.getAnnotation(FormPropertiesSet.class);
		if (set != null) {
			sets.add(set);
		}
		FormPropertiesSets multipleSets = element.getAnnotation(FormPropertiesSets.class);
		if (multipleSets != null) {
			Collections.addAll(sets, multipleSets.value());
			Collections.addAll(sets, multipleSets.formPropertiesSets());
		}
		List<FormProperties> result = new ArrayList<>();
		for (FormPropertiesSet formPropertiesSet : sets) {
			if (setId.equals(formPropertiesSet.id())) {
				Collections.addAll(result, formPropertiesSet.formProperties());
			}
		}
		return result;
	}

	/**
	 * The getter's return type wins. Otherwise a declared field of any visibility is searched from
	 * targetClass upward. Only when neither exists does the result fall back to Object.
	 */
	private Class<?> getPropertyType(Class<?> targetClass, String propertyID) {
		for (Method method : targetClass.getMethods()) {
			if (propertyID.equals(getPropertyName(method))) {
				return method.getReturnType();
			}
		}
		for (Class<?> c = targetClass; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equals(propertyID)) {
					return field.getType();
				}
			}
		}
		return Object.class;
	}

	/**
	 * Accepts only no-argument, non-void methods named get... (except getClass) or is.... A bare
	 * "get" or "is" fails the length checks. For example, getLength gives "length" and isActive
	 * gives "active". Introspector.decapitalize leaves names whose first two letters are both
	 * upper case, so getURL gives "URL".
	 */
	static String getPropertyName(Method method) {
		if (method.getParameterCount() != 0 || method.getReturnType() == void.class) {
			return null;
		}
		String name = method.getName();
		String property;
		if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
			property = name.substring(3);
		} else if (name.startsWith("is") && name.length() > 2) {
			property = name.substring(2);
		} else {
			return null;
		}
		return Introspector.decapitalize(property);
	}

	public FormPropertyInfo getFormPropertyInfoByID(String propertyID) {
		// Returns null when the property has no form field in the chosen set.
		return formPropertyInfos.get(propertyID);
	}

	/**
	 * Properties marked to also act as filters, in position order.
	 */
	public List<FormPropertyInfo> getAllFilterFormPropertyInfos() {
		List<FormPropertyInfo> filterInfos = new ArrayList<>();
		for (FormPropertyInfo info : formPropertyInfos.values()) {
			if (info.canAlsoActAsFilter()) {
				filterInfos.add(info);
			}
		}
		// Collections.sort is stable, so infos that compare equal keep the map's insertion order.
		Collections.sort(filterInfos);
		return filterInfos;
	}
}
