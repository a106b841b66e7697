package si.galsavo.webcommon.uiutils.common;

import com.vaadin.ui.TextArea;

import si.galsavo.webcommon.interfaces.ValueModifiable;

public class BasicTextArea extends TextArea implements ValueModifiable {

	/**
	 * Views fill read-only areas from code (for example the SQL of a linked query), so the value is set with read-only lifted.
	 */
	@Override
	public void setValue(String newValue) {
		boolean readOnly = super.isReadOnly();
		// Otherwise super.setValue on a read-only area throws a read-only exception.
		super.setReadOnly(false);
		try {
			super.setValue(newValue);
		} finally {
			// Restores the flag even when setting the value throws.
			super.setReadOnly(readOnly);
		}
	}

	@Override
	public void eraseValue() {
		// Goes through the override above, so read-only areas are erased too.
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
