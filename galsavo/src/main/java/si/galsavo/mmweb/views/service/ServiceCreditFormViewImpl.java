/*
 * Window form that shows two properties of a VStoritve record, creditDate and
 * creditFirstServicePart, stacked in a bordered one-column grid above the shared confirm and
 * cancel buttons. init must run before the window is used: it first builds the bean field group
 * and its field creator, then the layout that reads them. The buttons post their clicks on the
 * presenter event bus, where a subscribed presenter can handle confirm and cancel. The show
 * methods pass messages to the window manager, and closeView closes this window.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ServiceCreditFormViewImpl extends BaseViewWindowImpl implements ServiceAdditionalChargeFormView{
	
	private BeanFieldGroup<VStoritve> serviceDataForm;
	private FieldCreator<VStoritve> serviceDataFieldCreator;
	
	public ServiceCreditFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Same base-window arguments as the other form windows in this package.
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String translationKey) {
		// The argument becomes the caption as it is, with no translation lookup, so callers must
		// pass finished text.
		setCaption(translationKey);
	}

	@Override
	public void init(VStoritve service, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		// Order matters: initLayout reads serviceDataFieldCreator, which stays null until
		// initFormsAndFieldCreators has run.
		initFormsAndFieldCreators(service, dataSourceContainersMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VStoritve service, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		serviceDataForm = getProxy().getWebUtilityManager().createFormForBean(VStoritve.class, service);
		// Built on the field group created just above, so the two lines must keep this order.
		serviceDataFieldCreator = new FieldCreator<>(VStoritve.class, serviceDataForm, dataSourceContainersMap, getPresenterEventBus(), service, 
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One column and two rows, one row for each field added below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2, getProxy().getStyleGenerator());
		
		Component creditDateField = serviceDataFieldCreator.createComponentByPropertyID("creditDate");
		Component creditFirstServicePartField = serviceDataFieldCreator.createComponentByPropertyID("creditFirstServicePart");
		
		// row advances between the additions, so the fields land in column 0 at rows 0 and 1,
		// which fills the grid exactly.
		int row = 0;
		contentGrid.addComponent(creditDateField, 0, row);
		row++;
		contentGrid.addComponent(creditFirstServicePartField, 0, row);
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The buttons sit below the grid in the window layout.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String message) {
		// Warnings and errors are given the presenter event bus, while notifications get only the
		// message.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}
}
