package si.galsavo.webcommon.uiutils.common;

import com.vaadin.ui.PasswordField;

import si.galsavo.webcommon.interfaces.ValueModifiable;

public class BasicPasswordField extends PasswordField implements ValueModifiable {

	@Override
	public void eraseValue() {
		// Null clears the shown value directly, without going through the converter.
		setValue(null);
	}

	/**
	 * Takes the bean's value, which the field's converter turns into what it shows.
	 */
	@Override
	public void setComponentValue(Object value) {
		setConvertedValue(value);
	}

	@Override
	public Object getComponentValue() {
		return getConvertedValue();
	}
}
