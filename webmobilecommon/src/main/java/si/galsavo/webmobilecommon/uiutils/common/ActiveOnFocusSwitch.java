/*
 * Switch version of the focus-aware number field: focus, blur and value-change events go to
 * abstract hooks, and postEvent lets the hooks publish to the shared Guava EventBus. No focus
 * state is kept, so every value change reaches doSomethingOnValueChange, including one made by
 * setValue while the switch is unfocused.
 */
package si.galsavo.webmobilecommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;
import com.vaadin.event.FieldEvents;

public abstract class ActiveOnFocusSwitch extends BasicSwitch {

	private EventBus eventBus;
	
	public ActiveOnFocusSwitch(EventBus eventBus) {
		super();
		this.eventBus = eventBus;
		// Immediate mode sends each toggle straight to the server, so the value-change hook runs
		// at once.
		setImmediate(true);
		addFocusListener(focusListener);
		addBlurListener(blurListener);
		addValueChangeListener(valueChangeListener);
	}
	
	FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			doSomethingOnFocus();
		}
	};
	
	FieldEvents.BlurListener blurListener = new FieldEvents.BlurListener() {
		@Override
		public void blur(FieldEvents.BlurEvent event) {
			doSomethingOnBlur();
		}
	};
	
	Property.ValueChangeListener valueChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			doSomethingOnValueChange();		
		}
	};
	
	protected void postEvent(Object event){
		eventBus.post(event);
	}
	
	protected abstract void doSomethingOnFocus();
	protected abstract void doSomethingOnValueChange();
	protected abstract void doSomethingOnBlur();
}
