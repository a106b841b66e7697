/*
 * Shows one check box for each day of the week, Monday to Sunday, in a single row, each bound to a
 * property of the given DaysInWeekBooleanData bean. The constructor first builds a bean form and a
 * FieldCreator over that bean, then asks the creator for the seven day components, so the boxes
 * read and write the bean through the form.
 */
package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.common.data.DaysInWeekBooleanData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DaysInWeekSelectComponent extends HorizontalLayout {

	private ProxyViewData proxy;
	private EventBus eventBus;
	private BeanFieldGroup<DaysInWeekBooleanData> daysInWeekForm;
	private FieldCreator<DaysInWeekBooleanData> daysInWeekFieldCreator;

	public DaysInWeekSelectComponent(ProxyViewData proxy, EventBus eventBus,
			DaysInWeekBooleanData daysInWeekBooleanData) {
		// proxy and eventBus must be stored first, because initFormsAndFieldCreators reads both
		// from the fields.
		this.proxy = proxy;
		this.eventBus = eventBus;
		initFormsAndFieldCreators(daysInWeekBooleanData);
		initLayout();
	}

	private void initFormsAndFieldCreators(DaysInWeekBooleanData daysInWeekBooleanData) {
		daysInWeekForm = proxy.getWebUtilityManager().createFormForBean(DaysInWeekBooleanData.class,
				daysInWeekBooleanData);
		// The creator gets the form just built, so the form must exist before the creator; null is
		// passed as its third argument.
		daysInWeekFieldCreator = new FieldCreator<>(DaysInWeekBooleanData.class, daysInWeekForm, null, eventBus,
				daysInWeekBooleanData, proxy.getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The property IDs must match the bean's property names, and the cast throws
		// ClassCastException if the creator returns a different component type.
		CustomCheckBox mondayField = (CustomCheckBox) daysInWeekFieldCreator.createComponentByPropertyID("monday");
		mondayField.setWidth(60);
		CustomCheckBox tuesdayField = (CustomCheckBox) daysInWeekFieldCreator.createComponentByPropertyID("tuesday");
		tuesdayField.setWidth(60);
		CustomCheckBox wednesdayField = (CustomCheckBox) daysInWeekFieldCreator.createComponentByPropertyID("wednesday");
		wednesdayField.setWidth(60);
		CustomCheckBox thursdayField = (CustomCheckBox) daysInWeekFieldCreator.createComponentByPropertyID("thursday");
		thursdayField.setWidth(60);
		CustomCheckBox fridayField = (CustomCheckBox) daysInWeekFieldCreator.createComponentByPropertyID("friday");
		fridayField.setWidth(60);
		CustomCheckBox saturdayField = (CustomCheckBox) daysInWeekFieldCreator.createComponentByPropertyID("saturday");
		saturdayField.setWidth(60);
		CustomCheckBox sundayField = (CustomCheckBox) daysInWeekFieldCreator.createComponentByPropertyID("sunday");
		sundayField.setWidth(60);

		// The array order sets the left-to-right order of the boxes, Monday first.
		addComponents(new Component[] { mondayField, tuesdayField, wednesdayField, thursdayField, fridayField,
				saturdayField, sundayField });
	}

}
