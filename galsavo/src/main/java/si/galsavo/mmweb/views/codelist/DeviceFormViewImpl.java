/*
 * Device form window. init binds a BeanFieldGroup to the given Device and creates a field creator
 * over it. It then lays out the description, lane id and terminal id fields in a bordered grid,
 * with cancel, delete and confirm buttons below. The buttons get the presenter event bus, the bus
 * DeviceFormPresenter's handlers listen on. setDeleteButtonVisible and
 * setDescriptionFieldInputRequired work on the layout and form that init builds, so they only work
 * after it. Warnings, errors and notifications go through the proxy's window manager.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Device;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DeviceFormViewImpl extends BaseViewWindowImpl implements DeviceFormView {

	private BeanFieldGroup<Device> deviceForm;
	private FieldCreator<Device> deviceFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public DeviceFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Device device, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(device, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Device device, Map<String, ListDataSource<?>> dataSourceMap) {
		deviceForm = getProxy().getWebUtilityManager().createFormForBean(Device.class, device);
		deviceFieldCreator = new FieldCreator<>(Device.class, deviceForm, dataSourceMap, getPresenterEventBus(),
				device, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The 2x2 grid holds three fields: description and lane id on row 0, and terminal id at
		// column 0 of row 1, so one cell stays empty.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2,
				getProxy().getStyleGenerator());
		Component descriptionField = deviceFieldCreator.createComponentByPropertyID("description");
		Component laneIdField = deviceFieldCreator.createComponentByPropertyID("laneId");
		Component terminalIdField = deviceFieldCreator.createComponentByPropertyID("terminalId");
		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(laneIdField, 1, row);
		row++;
		contentGrid.addComponent(terminalIdField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is enabled here; whether it is shown is decided later through
		// setDeleteButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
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
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		// Works on the field the form created for "description", which exists only once init has
		// run.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(deviceForm.getField("description"));
	}
	
}
