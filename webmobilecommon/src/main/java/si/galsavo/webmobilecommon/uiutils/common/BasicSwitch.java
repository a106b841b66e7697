/*
 * Touchkit Switch fitted to the shared value interface; erasing resets it to valueOnErase, which
 * stays false unless a subclass calls setValueOnErase.
 */
package si.galsavo.webmobilecommon.uiutils.common;

import com.vaadin.addon.touchkit.ui.Switch;

import si.galsavo.webcommon.interfaces.ValueModifiable;

public class BasicSwitch extends Switch implements ValueModifiable {

	private boolean valueOnErase;

	@Override
	public Boolean getComponentValue() {
		return getValue();
	}

	@Override
	public void eraseValue() {
		setValue(isValueOnErase());
	}

	@Override
	public void setComponentValue(Object value) {
		// Null passes through, while a non-Boolean value makes the cast throw ClassCastException.
		setValue(value == null ? null : (Boolean) value);
	}

	protected boolean isValueOnErase() {
		return valueOnErase;
	}

	protected void setValueOnErase(boolean valueOnErase) {
		this.valueOnErase = valueOnErase;
	}
}
