/*
 * Window that edits one Prijave through a bean-bound form laid out in a bordered two-column grid,
 * with common buttons below the grid. init binds the form to the registration and the list
 * sources, then builds the components from the field creator. After that, the presenter reaches
 * fields only by property id through regForm. The setters for enabled and required state each map
 * one property id onto the generic helpers at the bottom.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Prijave;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class RegistrationFormViewImpl extends BaseViewWindowImpl implements RegistrationFormView {

	private BeanFieldGroup<Prijave> regForm;
	private FieldCreator<Prijave> regFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public RegistrationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Prijave registration, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(registration, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Prijave registration, Map<String, ListDataSource<?>> dataSourceMap) {
		regForm = getProxy().getWebUtilityManager().createFormForBean(Prijave.class, registration);
		regFieldCreator = new FieldCreator<Prijave>(Prijave.class, regForm, dataSourceMap, getPresenterEventBus(), registration,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by six rows; the six rows below fill rows 0 to 5.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		
		Component surnameField = regFieldCreator.createComponentByPropertyID("priimek");
		Component nameField = regFieldCreator.createComponentByPropertyID("ime");
		Component dateOfBirthField = regFieldCreator.createComponentByPropertyID("datumRojstva");
		Component cityOfBirthField = regFieldCreator.createComponentByPropertyID("mestoRojstva");
		Component citizenshipField = regFieldCreator.createComponentByPropertyID("drzava");
		// Set to full width because this field spans both columns of its row.
		citizenshipField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component vhsLicenseField = regFieldCreator.createComponentByPropertyID("licencaVhs");
		Component skipperLicenseField = regFieldCreator.createComponentByPropertyID("licencaSkiper");
		Component guestStateField = regFieldCreator.createComponentByPropertyID("statusGosta");
		guestStateField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component dateFromField = regFieldCreator.createComponentByPropertyID("od");
		Component dateToField = regFieldCreator.createComponentByPropertyID("doo");
		
		int row = 0;
		contentGrid.addComponent(surnameField, 0, row);
		contentGrid.addComponent(nameField, 1, row);
		row++;
		contentGrid.addComponent(dateOfBirthField, 0, row);
		contentGrid.addComponent(cityOfBirthField, 1, row);
		row++;
		// The four-argument form spans columns 0 to 1 in a single row, so citizenship takes the
		// whole row; "statusGosta" does the same two rows below.
		contentGrid.addComponent(citizenshipField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(vhsLicenseField, 0, row);
		contentGrid.addComponent(skipperLicenseField, 1, row);
		row++;
		contentGrid.addComponent(guestStateField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);
		
		// The buttons are given the presenter bus and locale, and sit under the grid in the window
		// layout.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showError(String message) {
		// Errors and warnings go through the window manager with the presenter bus, while
		// showNotification uses Vaadin's tray notification directly.
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setSurnameFieldInputEnabled(boolean b) {
		setFieldEnabledById("priimek", b);
	}

	@Override
	public void setNameFieldInputEnabled(boolean b) {
		setFieldEnabledById("ime", b);
	}

	@Override
	public void setDateOfBirthFieldInputEnabled(boolean b) {
		setFieldEnabledById("datumRojstva", b);
	}

	@Override
	public void setCityOfBirthFieldInputEnabled(boolean b) {
		setFieldEnabledById("mestoRojstva", b);
	}

	@Override
	public void setCitizenshipFieldInputEnabled(boolean b) {
		setFieldEnabledById("drzava", b);
	}

	@Override
	public void setVhsLicenseFieldInputEnabled(boolean b) {
		setFieldEnabledById("licencaVhs", b);
	}

	@Override
	public void setSkipperLicenseFieldInputEnabled(boolean b) {
		setFieldEnabledById("licencaSkiper", b);
	}

	@Override
	public void setGuestStatusFieldInputEnabled(boolean b) {
		setFieldEnabledById("statusGosta", b);
	}

	@Override
	public void setDateFromFieldInputEnabled(boolean b) {
		setFieldEnabledById("od", b);
	}

	@Override
	public void setGuestStatusFieldInputRequired() {
		setFieldInputRequired("statusGosta");
	}

	@Override
	public void setDateFromFieldInputRequired() {
		setFieldInputRequired("od");
	}

	@Override
	public void setDateToFieldInputRequired() {
		setFieldInputRequired("doo");
	}
	
	private void setFieldInputRequired(String propertyId) {
		// The property must be bound in regForm, because the result of getField is passed on
		// without a check.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(regForm.getField(propertyId));
	}
	
	public void setFieldEnabledById(String propertyId, boolean b) {
		// Unlike setFieldInputRequired and focusByPropertyId, this skips a property with no bound
		// field instead of calling on it.
		Field<?> field = regForm.getField(propertyId);
		if(Objects.nonNull(field)) {
			field.setEnabled(b);
		}
	}
	
	@Override
	public void focusByPropertyId(String propertyId) {
		// The property must be bound in regForm; the presenter passes "od" or "doo".
		regForm.getField(propertyId).focus();
	}
	
	@Override
	public void sendEventWithDelay(Object eventObj, int time) {
		// Delivers eventObj on the presenter bus after the given time, which is how the
		// presenter's delayed focus is triggered.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), eventObj, time);
	}
}
