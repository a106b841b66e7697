/*
 * A switch for forms that posts a value-change event tagged with its propertyID, itemID and
 * targetClass. Its focus and blur hooks are empty, so it posts nothing for them.
 */
package si.galsavo.webmobilecommon.uiutils.form;

import com.google.common.eventbus.EventBus;

import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.interfaces.PropertyIDRetrievable;
import si.galsavo.webmobilecommon.uiutils.common.ActiveOnFocusSwitch;

public class FormSwitch extends ActiveOnFocusSwitch implements PropertyIDRetrievable {

	private String propertyID;
	private Object itemID;
	private Class<?> targetClass;
	
	public FormSwitch(EventBus eventBus, String propertyID) {
		// With this constructor, itemID and targetClass stay null in every value-change event.
		this(eventBus, propertyID, null, null);
	}
	
	public FormSwitch(EventBus eventBus, String propertyID, Object itemID, Class<?> targetClass) {
		super(eventBus);
		this.propertyID = propertyID;
		this.itemID = itemID;
		this.targetClass = targetClass;
	}

	@Override
	protected void doSomethingOnValueChange() {
		postEvent(new FormFieldValueChangedEvent(propertyID, itemID, targetClass));
	}

	@Override
	protected void doSomethingOnFocus() {}

	@Override
	protected void doSomethingOnBlur() {}

	public String getPropertyID() {
		return propertyID;
	}

}
