package si.galsavo.webcommon.uiutils.form;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;

import java.util.List;
import java.util.Locale;

import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.interfaces.PropertyIDRetrievable;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.utils.converter.SetToListConverter;

/**
 * Form field that posts a FormFieldValueChangedEvent with its property id, item id and bean class
 * whenever its value changes.
 */
public class FormOptionGroup<T> extends BasicOptionGroup<T> implements PropertyIDRetrievable {

	private String propertyID;
	private boolean binding;

	/**
	 * Without an item id or bean class, every event this field posts carries null for both.
	 */
	public FormOptionGroup(EventBus eventBus, Locale locale, String propertyID) {
		this(eventBus, locale, propertyID, null, null);
	}

	public FormOptionGroup(EventBus eventBus, Locale locale, String propertyID, Object itemID, Class<?> targetClass) {
		super(locale);
		this.propertyID = propertyID;
		// The listener reads this.propertyID when it fires, so a rename through setPropertyID
		// shows in later events.
		addValueChangeListener(event -> {
			if (!binding) {
				eventBus.post(new FormFieldValueChangedEvent(this.propertyID, itemID, targetClass));
			}
		});
	}

	// the form binding its bean shows the bean's value: no value change to report
	@Override
	public void setPropertyDataSource(Property newDataSource) {
		binding = true;
		try {
			// The converter goes on before super binds, so the first value read from a List
			// property already comes in as a set. Only a multi-select bound to a List property
			// gets it; a null source skips the check.
			if (isMultiSelect() && newDataSource != null && List.class.isAssignableFrom(newDataSource.getType())) {
				setConverter(new SetToListConverter());
			}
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
