/*
 * Shows a window with one date field, bound to a VStoritve bean, and the common buttons row below
 * it. The presenter must call init before anything else. init builds the bean form and the
 * FieldCreator first, because initLayout asks that creator for the "additionalChargeDate"
 * component. Warnings, errors and notifications go through the proxy's window manager. closeView
 * closes the window.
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

public class ServiceAdditionalChargeFormViewImpl extends BaseViewWindowImpl implements ServiceAdditionalChargeFormView {

	/**
	 * Form over the VStoritve passed to init. It stays null until init runs.
	 */
	private BeanFieldGroup<VStoritve> serviceDataForm;
	private FieldCreator<VStoritve> serviceDataFieldCreator;

	public ServiceAdditionalChargeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VStoritve service, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(service, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VStoritve service, Map<String, ListDataSource<?>> dataSourceMap) {
		this.serviceDataForm = getProxy().getWebUtilityManager().createFormForBean(VStoritve.class, service);
		this.serviceDataFieldCreator = new FieldCreator<VStoritve>(VStoritve.class, serviceDataForm, dataSourceMap,
				getPresenterEventBus(), service, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// A one-cell grid: the date field is its only component, at column 0, row 0.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		Component dateField = serviceDataFieldCreator.createComponentByPropertyID("additionalChargeDate");
		int row=0;
		contentGrid.addComponent(dateField, 0, row);
		
		// The buttons row gets the same presenter event bus that warnings and errors use. It is
		// added after the grid, so it shows below the date field.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);		
	}

	@Override
	public void showNotification(String notification) {
		// Unlike showWarning and showError, this passes no event bus to the window manager.
		getProxy().getWindowManager().showNotification(notification);	
	}

	@Override
	public void closeView() {
		close();
	}

}
