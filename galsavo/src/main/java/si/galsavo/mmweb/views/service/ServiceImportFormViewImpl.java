/*
 * Builds the service import window. A bordered two-row grid holds the import type and TWeb
 * sub-type fields, with confirm and cancel buttons below. The form is bound to the presenter's
 * ServiceImportData, so field values are read from that object. Messages go through the window
 * manager.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.ServiceImportData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ServiceImportFormViewImpl extends BaseViewWindowImpl implements ServiceImportFormView {
	
	private BeanFieldGroup<ServiceImportData> serviceImportDataForm;
	private FieldCreator<ServiceImportData> serviceImportDataFieldCreator;
	
	public ServiceImportFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(ServiceImportData serviceImportData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(serviceImportData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ServiceImportData serviceImportData, 
			Map<String, ListDataSource<?>> dataSourceMap) {
		
		// Binds the form to the same ServiceImportData object the presenter passes to the import.
		serviceImportDataForm = getProxy().getWebUtilityManager().createFormForBean(
				ServiceImportData.class, serviceImportData);
		serviceImportDataFieldCreator = new FieldCreator<>(ServiceImportData.class, serviceImportDataForm,
				dataSourceMap, getPresenterEventBus(), serviceImportData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		getLayout().addComponent(getMainForm());
		getLayout().addComponents(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private GridLayout getMainForm() {
		// Two columns by two rows, one row per field.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2,
				getProxy().getStyleGenerator());
		
		Component importTypeCodeField = serviceImportDataFieldCreator.createComponentByPropertyID("importTypeCode");
		Component twebImportTypeField = serviceImportDataFieldCreator.createComponentByPropertyID("twebImportType");
		// With its caption removed, the sub-type field sits directly under the import type field.
		twebImportTypeField.setCaption(null);
		
		int row = 0;
		// Spans columns 0 to 1 of row 0, so the field takes the full grid width; the next field
		// does the same on row 1.
		mainContentGrid.addComponent(importTypeCodeField, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(twebImportTypeField, 0, row, 1, row);
		
		return mainContentGrid;
	}
	
	@Override
	public void showWarning(String warning) {
		// The presenter bus is passed to the warning window as well.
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
	public void setFieldVisibleById(String id, boolean visible) {
		// id must name a property bound in this form; the presenter only passes "twebImportType".
		serviceImportDataForm.getField(id).setVisible(visible);
	}
	
}
