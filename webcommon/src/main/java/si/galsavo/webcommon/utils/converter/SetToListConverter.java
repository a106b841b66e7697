/*
 * Copies a multi-select value between the Set the field shows and the List the bean keeps, and
 * never returns null in either direction.
 */
package si.galsavo.webcommon.utils.converter;

import com.vaadin.data.util.converter.Converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

// a multi-select field holds a set of ids; a bean property may keep them as a list
@SuppressWarnings("rawtypes")
public class SetToListConverter implements Converter<Object, List> {

	@Override
	public List convertToModel(Object value, Class<? extends List> targetType, Locale locale) {
		// Null becomes an empty list. Any other value must be a Collection, or the cast throws
		// ClassCastException.
		return value == null ? new ArrayList<>() : new ArrayList<>((Collection<?>) value);
	}

	@Override
	public Object convertToPresentation(List value, Class<? extends Object> targetType, Locale locale) {
		// LinkedHashSet keeps the list's order and drops duplicates; for example, [2, 1, 2] shows
		// as {2, 1}.
		return value == null ? new LinkedHashSet<>() : new LinkedHashSet<>(value);
	}

	@Override
	public Class<List> getModelType() {
		return List.class;
	}

	@Override
	public Class<Object> getPresentationType() {
		return Object.class;
	}
}
