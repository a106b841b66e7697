package si.galsavo.webcommon.uiutils.form;

import java.util.Date;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;

import si.galsavo.webcommon.events.base.ComponentBlurEvent;
import si.galsavo.webcommon.events.base.ComponentFocusEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.interfaces.PropertyIDRetrievable;
import si.galsavo.webcommon.uiutils.common.BasicDateField;

/**
 * Form field that posts a FormFieldValueChangedEvent with its property id, item id and bean class
 * whenever the user changes its value, and focus and blur events with its property id.
 */
public class FormDateField extends BasicDateField implements PropertyIDRetrievable {

	private String propertyID;
	private boolean binding;
	/**
	 * True only inside setValue calls with repaintIsNotNeeded set.
	 */
	private boolean userChange;

	public FormDateField(EventBus eventBus, String propertyID) {
		this(eventBus, propertyID, null, null);
	}

	public FormDateField(EventBus eventBus, String propertyID, Object itemID, Class<?> targetClass) {
		this.propertyID = propertyID;
		addValueChangeListener(event -> {
			// Reports only a user change: neither binding nor a setValue from code posts an event.
			if (!binding && userChange) {
				eventBus.post(new FormFieldValueChangedEvent(this.propertyID, itemID, targetClass));
			}
		});
		addFocusListener(event -> eventBus.post(new ComponentFocusEvent(this.propertyID)));
		addBlurListener(event -> eventBus.post(new ComponentBlurEvent(this.propertyID)));
	}

	// the form binding its bean shows the bean's value: no value change to report
	@Override
	public void setPropertyDataSource(Property newDataSource) {
		binding = true;
		try {
			super.setPropertyDataSource(newDataSource);
		} finally {
			binding = false;
		}
	}

	// as FormTextField: only a date the user picked is reported (the client's change comes with repaintIsNotNeeded)
	@Override
	protected void setValue(Date newValue, boolean repaintIsNotNeeded) {
		// Set before super.setValue because the listeners run within it.
		userChange = repaintIsNotNeeded;
		try {
			super.setValue(newValue, repaintIsNotNeeded);
		} finally {
			// Reset even when setting the value throws, so a later change from code is not
			// reported.
			userChange = false;
		}
	}

	@Override
	public String getPropertyID() {
		return propertyID;
	}

	public void setPropertyID(String propertyID) {
		this.propertyID = propertyID;
	}
}
