package si.galsavo.webcommon.uiutils.form;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;

import si.galsavo.webcommon.events.base.ComponentBlurEvent;
import si.galsavo.webcommon.events.base.ComponentFocusEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.interfaces.PropertyIDRetrievable;
import si.galsavo.webcommon.uiutils.common.BasicTextField;

/**
 * Form field that posts a FormFieldValueChangedEvent with its property id, item id and bean class
 * whenever the user changes its value, and focus and blur events with its property id.
 */
public class FormTextField<T> extends BasicTextField<T> implements PropertyIDRetrievable {

	private String propertyID;
	private boolean binding;
	private boolean userChange;

	public FormTextField(EventBus eventBus, String propertyID, Object itemID, Class<?> targetClass) {
		this.propertyID = propertyID;
		addValueChangeListener(event -> {
			// Both flags are needed. binding drops the value shown on bind, and userChange drops
			// every value set from the server side, so only the client's own edit gets through.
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

	// only a value the user typed is reported (the client's change comes with repaintIsNotNeeded); the presenters set values
	// themselves and call their own follow-up where they want one
	@Override
	protected void setValue(String newFieldValue, boolean repaintIsNotNeeded) {
		// Reset in the finally, so userChange is true only during this call. A change fired any
		// other way is never taken for the user's.
		userChange = repaintIsNotNeeded;
		try {
			super.setValue(newFieldValue, repaintIsNotNeeded);
		} finally {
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
