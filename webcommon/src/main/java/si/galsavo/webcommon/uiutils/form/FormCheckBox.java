package si.galsavo.webcommon.uiutils.form;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;

import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.interfaces.PropertyIDRetrievable;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;

/**
 * Form field that posts a FormFieldValueChangedEvent with its property id, item id and bean class
 * whenever its value changes.
 */
public class FormCheckBox extends BasicCheckBox implements PropertyIDRetrievable {

	private String propertyID;
	/**
	 * True only while setPropertyDataSource runs.
	 */
	private boolean binding;

	public FormCheckBox(EventBus eventBus, String propertyID) {
		// Events from this field carry a null item id and a null class.
		this(eventBus, propertyID, null, null);
	}

	public FormCheckBox(EventBus eventBus, String propertyID, Object itemID, Class<?> targetClass) {
		this.propertyID = propertyID;
		addValueChangeListener(event -> {
			if (!binding) {
				// Reads the field, so setPropertyID changes later events. The item id and class
				// stay as given to the constructor.
				eventBus.post(new FormFieldValueChangedEvent(this.propertyID, itemID, targetClass));
			}
		});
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

	@Override
	public String getPropertyID() {
		return propertyID;
	}

	public void setPropertyID(String propertyID) {
		this.propertyID = propertyID;
	}
}
