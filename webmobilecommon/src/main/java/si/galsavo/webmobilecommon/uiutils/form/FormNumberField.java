/*
 * A number field for forms that reports its own value changes, focus and blur as events through
 * the parent's postEvent. Each event is tagged with the field's propertyID. Value-change events
 * also carry the itemID and targetClass given at construction.
 */
package si.galsavo.webmobilecommon.uiutils.form;

import com.google.common.eventbus.EventBus;

import si.galsavo.webcommon.events.base.ComponentBlurEvent;
import si.galsavo.webcommon.events.base.ComponentFocusEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.interfaces.PropertyIDRetrievable;
import si.galsavo.webmobilecommon.uiutils.common.ActiveOnFocusNumberField;

public class FormNumberField extends ActiveOnFocusNumberField implements PropertyIDRetrievable {

	private String propertyID;
	private Object itemID;
	private Class<?> targetClass;
	
	public FormNumberField(EventBus eventBus, String propertyID) {
		// The short constructor leaves itemID and targetClass null, so value-change events from
		// such a field carry null for both.
		this(eventBus, propertyID, null, null);
	}
	
	public FormNumberField(EventBus eventBus, String propertyID,
			Object itemID, Class<?> targetClass) {
		super(eventBus);
		this.propertyID = propertyID;
		this.itemID = itemID;
		this.targetClass = targetClass;
	}

	@Override
	protected void doSomethingOnValueChange() {
		// Only value-change events carry itemID and targetClass; focus and blur events below carry
		// just the propertyID.
		postEvent(new FormFieldValueChangedEvent(propertyID, itemID, targetClass));
	}

	@Override
	protected void doSomethingOnFocus() {
		postEvent(new ComponentFocusEvent(propertyID));
	}

	@Override
	protected void doSomethingOnBlur() {
		postEvent(new ComponentBlurEvent(propertyID));
	}

	public String getPropertyID() {
		return propertyID;
	}

}
