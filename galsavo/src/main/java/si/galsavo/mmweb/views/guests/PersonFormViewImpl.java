/*
 * Implements the person form as a window. init binds the given Osebe into a BeanFieldGroup, has a
 * FieldCreator build one component per property, and lays them out in a two-column grid above a
 * button bar. The later calls (required markers, focus, citizenship selection) look fields up by
 * property id in that same field group, so init must have run first. Errors and warnings go
 * through the proxy's window manager, notifications go to a Vaadin tray notification, and delayed
 * events go out with the presenter event bus.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Osebe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PersonFormViewImpl extends BaseViewWindowImpl implements PersonFormView {

	/**
	 * Field group holding the bound Osebe. It stays null until init, and every property-id method
	 * below looks its field up here.
	 */
	private BeanFieldGroup<Osebe> personForm;
	/**
	 * Builds components for Osebe properties from the form, the data sources map and the presenter
	 * bus it was given.
	 */
	private FieldCreator<Osebe> personFieldCreator;
	/**
	 * Button bar built in initLayout with the presenter bus and the proxy's locale.
	 */
	private CommonButtonsLayout commonButtonsLayout;

	public PersonFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Osebe osebe, Map<String, ListDataSource<?>> dataSourcesMap) {
		initFormsAndFieldCreators(osebe, dataSourcesMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Osebe osebe, Map<String, ListDataSource<?>> dataSourcesMap) {
		personForm = getProxy().getWebUtilityManager().createFormForBean(Osebe.class, osebe);
		personFieldCreator = new FieldCreator<>(Osebe.class, personForm, dataSourcesMap, getPresenterEventBus(),
				osebe, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by nine rows, matching rows 0 to 8 filled below; the last row holds the
		// gender field alone.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 9, getProxy().getStyleGenerator());
		
		Component surnameField = personFieldCreator.createComponentByPropertyID("priimek");
		Component nameField = personFieldCreator.createComponentByPropertyID("ime");
		Component docTypeField = personFieldCreator.createComponentByPropertyID("vrstaDokumenta");
		Component docNumField = personFieldCreator.createComponentByPropertyID("ndokumenta");
		Component dateOfBirthField = personFieldCreator.createComponentByPropertyID("datumRojstva");
		Component cityOfBirthField = personFieldCreator.createComponentByPropertyID("mestoRojstva");
		Component addressField = personFieldCreator.createComponentByPropertyID("naslov");
		Component cityField = personFieldCreator.createComponentByPropertyID("mesto");
		Component postField = personFieldCreator.createComponentByPropertyID("posta");
		Component telephoneField = personFieldCreator.createComponentByPropertyID("telefon");
		Component emailField = personFieldCreator.createComponentByPropertyID("email");
		Component guestTypeField = personFieldCreator.createComponentByPropertyID("vrstaOsebe");
		Component guestStatusField = personFieldCreator.createComponentByPropertyID("statusOsebe");
		Component countryOfBirthField = personFieldCreator.createComponentByPropertyID("drzavaRojstva");
		Component citizenshipField = personFieldCreator.createComponentByPropertyID("ndrzava");
		Component genderField = personFieldCreator.createComponentByPropertyID("spol");
		
		int row = 0;
		contentGrid.addComponent(surnameField, 0, row);
		contentGrid.addComponent(nameField, 1, row);
		row++;
		contentGrid.addComponent(docTypeField, 0, row);
		contentGrid.addComponent(docNumField, 1, row);
		row++;
		contentGrid.addComponent(dateOfBirthField, 0, row);
		contentGrid.addComponent(cityOfBirthField, 1, row);
		row++;
		// Address spans columns 0 to 1 of its row and is stretched to full width so it fills that
		// span.
		contentGrid.addComponent(addressField, 0, row, 1, row);
		addressField.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		row++;
		contentGrid.addComponent(cityField, 0, row);
		contentGrid.addComponent(postField, 1, row);
		row++;
		contentGrid.addComponent(telephoneField, 0, row);
		contentGrid.addComponent(emailField, 1, row);
		row++;
		contentGrid.addComponent(guestTypeField, 0, row);
		contentGrid.addComponent(guestStatusField, 1, row);
		row++;
		contentGrid.addComponent(countryOfBirthField, 0, row);
		contentGrid.addComponent(citizenshipField, 1, row);
		row++;
		// Gender sits in column 0 of row 8; column 1 of that row stays empty.
		contentGrid.addComponent(genderField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The grid is added above the buttons in the window layout.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showError(String msg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), msg);
	}
	
	@Override
	public void showWarning(String msg) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), msg);
	}
	
	@Override
	public void showNotification(String msg) {
		// Unlike errors and warnings, a plain notification skips the window manager and shows as a
		// Vaadin tray notification.
		Notification.show(msg, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * Uses personForm, the same field group handed to the FieldCreator, so it needs init to have
	 * run; the id must name a field bound there.
	 */
	private void setFieldInputRequired(String propertyId) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(personForm.getField(propertyId));
	}

	/**
	 * Each setter below only supplies its property id; for example, the gender setter marks
	 * "spol".
	 */
	@Override
	public void setSurnameFieldInputRequired() {
		setFieldInputRequired("priimek");
	}

	@Override
	public void setDocumentTypeFieldInputRequired() {
		setFieldInputRequired("vrstaDokumenta");
	}

	@Override
	public void setNameFieldInputRequired() {
		setFieldInputRequired("ime");
	}

	@Override
	public void setDocumentNumberFieldInputRequired() {
		setFieldInputRequired("ndokumenta");
	}

	@Override
	public void setDateOfBirthFieldInputRequired() {
		setFieldInputRequired("datumRojstva");
	}

	@Override
	public void setCountryOfBirthFieldInputRequired() {
		setFieldInputRequired("drzavaRojstva");
	}

	@Override
	public void setCitizenshipFieldInputRequired() {
		setFieldInputRequired("ndrzava");
	}

	@Override
	public void setGenderFieldInputRequired() {
		setFieldInputRequired("spol");
	}

	@Override
	public void focusByPropertyId(String propId) {
		// The result of getField is used directly, so propId must name a bound field or this
		// throws.
		personForm.getField(propId).focus();
	}

	@Override
	public void sendEventWithDelay(Object event, int millis) {
		// Hands the event, the delay and the presenter bus to the web utility manager.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

	/**
	 * The cast requires the "ndrzava" field to be a BasicComboBox; any other field type throws
	 * ClassCastException.
	 */
	@Override
	public void setCitizenshipFieldValue(String drzava) {
		((BasicComboBox) personForm.getField("ndrzava")).selectValueById(drzava);
	}
	
}
