package si.galsavo.webcommon.uiutils.form;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;

import java.util.Locale;

import si.galsavo.webcommon.events.base.ComponentBlurEvent;
import si.galsavo.webcommon.events.base.ComponentFocusEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.interfaces.PropertyIDRetrievable;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;

/**
 * Form field that posts a FormFieldValueChangedEvent with its property id, item id and bean class
 * whenever its value changes, and focus and blur events with its property id.
 */
public class FormComboBox<T> extends BasicComboBox<T> implements PropertyIDRetrievable {

	private String propertyID;
	/**
	 * True only while setPropertyDataSource runs.
	 */
	private boolean binding;

	public FormComboBox(EventBus eventBus, Locale locale, String propertyID, Object itemID, Class<?> targetClass) {
		super(locale);
		this.propertyID = propertyID;
		addValueChangeListener(event -> {
			if (!binding) {
				// Reads the field, so setPropertyID changes later events. The item id and class
				// stay as given to the constructor.
				eventBus.post(new FormFieldValueChangedEvent(this.propertyID, itemID, targetClass));
			}
		});
		// Focus and blur events also carry the property id current when they fire.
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

	@Override
	public String getPropertyID() {
		return propertyID;
	}

	public void setPropertyID(String propertyID) {
		this.propertyID = propertyID;
	}
}
