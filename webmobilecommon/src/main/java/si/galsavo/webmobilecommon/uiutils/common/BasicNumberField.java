/*
 * Touchkit NumberField fitted to the shared value interfaces, with values passed as strings.
 */
package si.galsavo.webmobilecommon.uiutils.common;

import com.vaadin.addon.touchkit.ui.NumberField;

import si.galsavo.webcommon.interfaces.ConvertedValueModifiable;
import si.galsavo.webcommon.interfaces.ValueModifiable;

public class BasicNumberField extends NumberField implements
		ValueModifiable, ConvertedValueModifiable {

	@Override
	public String getComponentValue() {
		return getValue();
	}

	@Override
	public void eraseValue() {
		setValue("");
	}

	@Override
	public void setComponentValue(Object value) {
		// Null passes through unchanged; any other value must be a String, or the cast throws
		// ClassCastException.
		setValue(value == null ? null : (String) value);
	}

}
