package si.galsavo.webcommon.uiutils.common;

import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.Field;

import si.galsavo.webcommon.interfaces.ValueModifiable;

/**
 * Reaches the fields of a bean form by property id; an id without a bound field is ignored.
 */
public class FieldOperationsManager<T> {

	private final BeanFieldGroup<T> form;

	public FieldOperationsManager(BeanFieldGroup<T> form) {
		this.form = form;
	}

	public void setFieldEnabledById(String propertyID, boolean enabled) {
		// Null when no field is bound to that id, and nothing is done.
		Field<?> field = form.getField(propertyID);
		if (field != null) {
			field.setEnabled(enabled);
		}
	}

	/**
	 * Sets the bean-side value; the field's converter makes what it shows.
	 */
	public void setFieldValueById(String propertyID, Object value) {
		Field<?> field = form.getField(propertyID);
		// ValueModifiable fields use their own handling, such as selecting by id. Other
		// AbstractFields take the converted value, and any other Field is left unchanged.
		if (field instanceof ValueModifiable) {
			((ValueModifiable) field).setComponentValue(value);
		} else if (field instanceof AbstractField) {
			((AbstractField<?>) field).setConvertedValue(value);
		}
	}
}
