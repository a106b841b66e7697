/*
 * Builds the contact form window in Vaadin. init binds the given ContractContact to a
 * BeanFieldGroup and creates a FieldCreator over that form. It then lays the fields out in a
 * bordered grid, with the common buttons below it. The remaining methods act on the form or on the
 * window manager and depend on init having run first.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ContractContact;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ContractContactFormViewImpl extends BaseViewWindowImpl implements ContractContactFormView {

	/**
	 * Null until init runs, so setFieldInputRequiredById must not be called before it.
	 */
	private BeanFieldGroup<ContractContact> contractContactForm;
	private FieldCreator<ContractContact> contractContactFieldCreator;
	
	public ContractContactFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ContractContact contractContact, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(contractContact, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ContractContact contractContact, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the presenter's own ContractContact instance. The FieldCreator then
		// builds each component from this form and the data source map, for example the "idType"
		// combo box.
		contractContactForm = getProxy().getWebUtilityManager().createFormForBean(ContractContact.class, contractContact);
		contractContactFieldCreator = new FieldCreator<>(ContractContact.class, contractContactForm, dataSourceMap,
				getPresenterEventBus(), contractContact, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by four rows. The layout below uses rows 0 to 3: type alone, then first and
		// last name, then phone and email, then active alone in column 0.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		// Each property id must name a ContractContact property that the FieldCreator can build.
		// The ids also have to match those the presenter uses for required fields.
		Component idTypeField = contractContactFieldCreator.createComponentByPropertyID("idType");
		Component firstNameField = contractContactFieldCreator.createComponentByPropertyID("firstName");
		Component lastNameField = contractContactFieldCreator.createComponentByPropertyID("lastName");
		Component phoneNumberField = contractContactFieldCreator.createComponentByPropertyID("phoneNumber");
		Component emailField = contractContactFieldCreator.createComponentByPropertyID("email");
		Component activeField = contractContactFieldCreator.createComponentByPropertyID("active");
		int row = 0;
		contentGrid.addComponent(idTypeField, 0, row);
		row++;
		contentGrid.addComponent(firstNameField, 0, row);
		contentGrid.addComponent(lastNameField, 1, row);
		row++;
		contentGrid.addComponent(phoneNumberField, 0, row);
		contentGrid.addComponent(emailField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// The buttons layout gets the presenter event bus, which is the same bus passed to
		// showWarning.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager together with the presenter bus;
		// notifications are shown without it.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String errorMsg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMsg);
	}
	
	@Override
	public void showNotification(String msg) {
		getProxy().getWindowManager().showNotification(msg);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// Looks the field up by property id on the bound form, so the id has to be one the form
		// holds, such as "idType" or "lastName".
		getProxy().getWebUtilityManager().markInputRequiredForComponent(contractContactForm.getField(id));
	}

	

}
