package si.galsavo.webcommon.uiutils.common;

import com.vaadin.ui.CheckBox;

import si.galsavo.webcommon.interfaces.ValueModifiable;

public class BasicCheckBox extends CheckBox implements ValueModifiable {

	/**
	 * State that eraseValue restores. It is false unless setValueOnErase changes it, so an erased
	 * form can show the box checked.
	 */
	private boolean valueOnErase = false;

	public void setValueOnErase(boolean valueOnErase) {
		this.valueOnErase = valueOnErase;
	}

	@Override
	public void eraseValue() {
		setValue(valueOnErase);
	}

	/**
	 * A Boolean is the shown state; any other value is the bean's value, which the converter
	 * turns into the state.
	 */
	@Override
	public void setComponentValue(Object value) {
		if (value instanceof Boolean) {
			setValue((Boolean) value);
		} else {
			setConvertedValue(value);
		}
	}

	@Override
	public Object getComponentValue() {
		// Returns the shown Boolean, not a converted bean value, unlike the other Basic fields.
		return getValue();
	}
}
