/*
 * Window holding the insurance type form. init binds a field group to the given entity and builds
 * the description, access control and active fields through a field creator. It places them in a
 * 2x2 bordered grid above confirm and cancel buttons. Messages go through the proxy's window
 * manager, and closeView closes the window itself. init must run before
 * setDescriptionFieldInputRequired, which looks the field up in the form.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class InsuranceTypeFormViewImpl extends BaseViewWindowImpl implements InsuranceTypeFormView {

	private BeanFieldGroup<InsuranceType> insuranceTypeForm;
	private FieldCreator<InsuranceType> insuranceTypeFieldCreator;
	
	public InsuranceTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(InsuranceType insuranceType, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(insuranceType, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(InsuranceType insuranceType, Map<String, ListDataSource<?>> dataSourceMap) {
		insuranceTypeForm = getProxy().getWebUtilityManager().createFormForBean(InsuranceType.class, insuranceType);
		insuranceTypeFieldCreator = new FieldCreator<>(InsuranceType.class, insuranceTypeForm, dataSourceMap, getPresenterEventBus(), 
				insuranceType, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		
		Component descriptionField = insuranceTypeFieldCreator.createComponentByPropertyID("description");
		// The description field is 300 - 40 = 260 points wide.
		descriptionField.setWidth(300 - 40, Sizeable.Unit.POINTS);
		Component accessControlField = insuranceTypeFieldCreator.createComponentByPropertyID("accessControl");
		Component activeField = insuranceTypeFieldCreator.createComponentByPropertyID("active");
		
		int gridRow = 0;
		// Description spans columns 0 to 1 of row 0; row 1 holds access control in column 0 and
		// active in column 1, which fills the 2x2 grid.
		contentGrid.addComponent(descriptionField, 0, gridRow, 1, gridRow);
		gridRow++;
		contentGrid.addComponent(accessControlField, 0, gridRow);
		contentGrid.addComponent(activeField, 1, gridRow);

		// The buttons are given the presenter event bus that this window's presenter works with.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors are passed the presenter bus, but notifications are not.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		// The field is found by property id in the form created in init, so calling this before
		// init fails on the null form.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(insuranceTypeForm.getField("description"));
	}

}
