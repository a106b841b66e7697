/*
 * Number field that keeps track of whether it has focus and passes focus, blur and value-change
 * notifications to abstract hooks in subclasses, which can publish to the shared Guava EventBus
 * through postEvent. The focus and blur listeners set hasFocus, and the value-change listener
 * reads it, so the value-change hook is skipped once blur has cleared the flag.
 */
package si.galsavo.webmobilecommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;
import com.vaadin.event.FieldEvents;

public abstract class ActiveOnFocusNumberField extends BasicNumberField {

	private EventBus eventBus;
	private boolean hasFocus; 
	
	/**
	 * The listener fields are instance initializers, so they are already assigned when the
	 * constructor body registers them after super().
	 */
	public ActiveOnFocusNumberField(EventBus eventBus) {
		super();
		this.eventBus = eventBus;
		hasFocus = false;
		// Immediate mode sends each edit to the server at once, so the hooks run without waiting
		// for another request.
		setImmediate(true);
		addFocusListener(focusListener);
		addBlurListener(blurListener);
		addValueChangeListener(valueChangeListener);
	}
	
	FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			hasFocus = true;
			doSomethingOnFocus();
		}
	};
	
	FieldEvents.BlurListener blurListener = new FieldEvents.BlurListener() {
		@Override
		public void blur(FieldEvents.BlurEvent event) {
			hasFocus = false;
			doSomethingOnBlur();
		}
	};
	
	// Value changes are only reported while the field has focus
	Property.ValueChangeListener valueChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			if(hasFocus){
				doSomethingOnValueChange();
			}			
		}
	};
	
	protected void postEvent(Object event){
		eventBus.post(event);
	}
	
	protected abstract void doSomethingOnFocus();
	protected abstract void doSomethingOnValueChange();
	protected abstract void doSomethingOnBlur();
}
