/*
 * Window that implements the FbTable form. init turns the bean and the data-source map into a
 * BeanFieldGroup and a FieldCreator, then lays out nnlocationId, idFbLocation, description,
 * capacity and active in a two-column grid above a CommonButtonsLayout built on the presenter bus.
 * The field methods look fields up by property id in that group, so they work only after init has
 * run. Messages go through the proxy's window manager.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FbTableFormViewImpl extends BaseViewWindowImpl implements FbTableFormView {

	/**
	 * Null until init runs; every field-access method dereferences it.
	 */
	private BeanFieldGroup<FbTable> fbTableForm;
	/**
	 * Receives the data-source map, whose nnlocationId and idFbLocation entries supply the combo
	 * choices, along with the presenter bus and the bean.
	 */
	private FieldCreator<FbTable> fbTableFieldCreator;
	
	public FbTableFormViewImpl(EventBus presenterEventBus, ProxyViewData proxyData) {
		super(presenterEventBus, proxyData, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
		
	}

	@Override
	public void init(FbTable fbTable, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbTable, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FbTable fbTable, Map<String, ListDataSource<?>> dataSourceMap) {
		fbTableForm = getProxy().getWebUtilityManager().createFormForBean(FbTable.class, fbTable);
		fbTableFieldCreator = new FieldCreator<>(FbTable.class, fbTableForm,
				dataSourceMap, getPresenterEventBus(), fbTable, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The cells used span columns 0 to 1 and rows 0 to 2; the cell to the right of active
		// stays empty.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component nnlocationIdField = fbTableFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idFbLocationField = fbTableFieldCreator.createComponentByPropertyID("idFbLocation");
		Component descriptionField = fbTableFieldCreator.createComponentByPropertyID("description");
		Component capacityField = fbTableFieldCreator.createComponentByPropertyID("capacity");
		Component activeField = fbTableFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		contentGrid.addComponent(idFbLocationField, 1, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(capacityField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		getLayout().addComponents(
				contentGrid,
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String warningMessage) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
	}

	@Override
	public void showError(String errorMessage) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMessage);
	}

	@Override
	public void showNotification(String notificationMessage) {
		getProxy().getWindowManager().showNotification(notificationMessage);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String propertyId) {
		// The property id must name a field bound in the group, because BeanFieldGroup.getField
		// returns null for an unknown id.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fbTableForm.getField(propertyId));
	}

	@Override
	public void setFieldEnabledById(String propertyId, boolean enabled) {
		fbTableForm.getField(propertyId).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String propertyId, boolean visible) {
		fbTableForm.getField(propertyId).setVisible(visible);
	}
	
	@Override
	public void selectComboBoxValueById(String propertyId, Object value) {
		((BasicComboBox) fbTableForm.getField(propertyId)).setValue(value);
	}
	
	@Override
	public void updateFbLocations(List<FbLocation> fbLocations) {
		((BasicComboBox) fbTableForm.getField("idFbLocation")).updateBeanContainer(fbLocations, FbLocation.class, Long.class);
	}
}
