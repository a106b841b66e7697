package si.galsavo.webcommon.utils.base;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import si.galsavo.common.annotations.TableProperties;

/**
 * Reads the table column annotations on the target class's getters. A column belongs to a property
 * set when its propertySetIds are empty or name that set; a null set id takes every column.
 */
public class TablePropertyHelper {

	private final List<TablePropertyInfo> tablePropertyInfos = new ArrayList<>();

	public TablePropertyHelper(Class<?> targetClass, String propertySetId) {
		for (Method method : targetClass.getMethods()) {
			String propertyName = FormPropertyHelper.getPropertyName(method);
			TableProperties tableProperties = method.getAnnotation(TableProperties.class);
			// A getter without TableProperties gets no column, and neither does a getter that
			// belongs only to other sets.
			if (propertyName != null && tableProperties != null && belongsToSet(tableProperties, propertySetId)) {
				tablePropertyInfos.add(new TablePropertyInfo(tableProperties, propertyName, method.getReturnType()));
			}
		}
		// A stable sort keeps columns of equal position in one order for every call.
		tablePropertyInfos.sort((a, b) -> a.getPropertyName().compareTo(b.getPropertyName()));
		// This must run after the name sort. It reorders only by the infos' own order and leaves
		// ties where the name sort put them.
		Collections.sort(tablePropertyInfos);
	}

	private boolean belongsToSet(TableProperties tableProperties, String propertySetId) {
		// For example, ids {"a","b"} fit sets a and b, empty ids fit every set, and a null set id
		// fits every column.
		return propertySetId == null || tableProperties.propertySetIds().length == 0
				|| Arrays.asList(tableProperties.propertySetIds()).contains(propertySetId);
	}

	public List<TablePropertyInfo> getTablePropertyInfos() {
		// This is a read-only view, while getPropertyNames builds a new array on each call.
		return Collections.unmodifiableList(tablePropertyInfos);
	}

	public TablePropertyInfo getTablePropertyInfoByID(String propertyName) {
		// This is a linear scan, and the first name that matches wins.
		for (TablePropertyInfo info : tablePropertyInfos) {
			if (info.getPropertyName().equals(propertyName)) {
				return info;
			}
		}
		return null;
	}

	public String[] getPropertyNames() {
		String[] names = new String[tablePropertyInfos.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = tablePropertyInfos.get(i).getPropertyName();
		}
		return names;
	}
}
