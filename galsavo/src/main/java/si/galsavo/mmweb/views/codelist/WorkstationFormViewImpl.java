/*
 * Vaadin window implementing the workstation form view. init binds the workstation to a
 * BeanFieldGroup and builds the fields with a FieldCreator. It then fills a two-column grid with
 * the description and workstation id, a full-width comment, the device table and the device
 * buttons, and adds the cancel, delete and confirm row below. Buttons and the table receive the
 * presenter event bus and so signal the presenter through events. The table, device buttons and
 * common buttons stay null until init runs, so every setter and updateDeviceTable must follow it.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Device;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DeviceEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WorkstationFormViewImpl extends BaseViewWindowImpl implements WorkstationFormView {

	private BeanFieldGroup<Workstation> workstationForm;
	private FieldCreator<Workstation> workstationFieldCreator;
	
	private CustomTable<Device> deviceTable;
	private InsertButton insertDeviceButton;
	private EditButton editDeviceButton;
	private CommonButtonsLayout commonButtonsLayout;
	
	public WorkstationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Workstation workstation, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(workstation, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Workstation workstation, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the same Workstation instance the presenter holds and later saves.
		workstationForm = getProxy().getWebUtilityManager().createFormForBean(Workstation.class, workstation);
		workstationFieldCreator = new FieldCreator<>(Workstation.class, workstationForm, dataSourceMap, getPresenterEventBus(),
				workstation, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The rows below use columns 0 to 1 and rows 0 to 3, which matches the 2 by 4 size passed
		// here.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		// The property ids must name Workstation bean properties known to the field group.
		Component descriptionField = workstationFieldCreator.createComponentByPropertyID("description");
		Component workstationIdField = workstationFieldCreator.createComponentByPropertyID("workstationId");
		Component commentField = workstationFieldCreator.createComponentByPropertyID("comment");
		// The comment field gets the full grid width and a fixed 70-point height.
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		commentField.setHeight(70, Sizeable.Unit.POINTS);

		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(workstationIdField, 1, row);
		row++;
		// The span from column 0 to column 1 lets the comment fill both columns.
		contentGrid.addComponent(commentField, 0, row, 1, row);
		row++;
		// The assignment inside the call keeps the table in the field, which updateDeviceTable and
		// setDeviceTableVisible need.
		contentGrid.addComponent(deviceTable = getDeviceTable(), 0, row, 1, row);
		row++;
		contentGrid.addComponent(getDeviceButtonLayout(), 0, row, 1, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is explicitly enabled here; the presenter later controls only whether it is
		// visible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private CustomTable<Device> getDeviceTable() {
		// The table posts its events on the presenter bus, which is where the presenter's
		// TableSelectionChangedEvent handler receives a selected device.
		CustomTable<Device> deviceTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Device.class, "id");
		deviceTable.setCaption(getProxy().getTranslation("DEVICE_NP"));
		// Shows five rows at a time and spans the full width.
		deviceTable.setPageLength(5);
		deviceTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		return deviceTable;
	}
	
	private HorizontalLayout getDeviceButtonLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets the same DeviceEvents type that the presenter subscribes to for insert
		// and edit.
		insertDeviceButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"), new DeviceEvents.InsertDeviceEvent());
		buttonsLayout.addComponent(insertDeviceButton);

		editDeviceButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new DeviceEvents.EditDeviceEvent());
		buttonsLayout.addComponent(editDeviceButton);

		return buttonsLayout;
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are given the presenter bus, but notifications are not.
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
	public void updateDeviceTable(List<Device> devices) {
		deviceTable.getTcHelper().updateData(devices);
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		// Needs workstationForm, so this only works after init has created the field group.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(workstationForm.getField("description"));
	}

	@Override
	public void setEditDeviceButtonEnabled(boolean enabled) {
		editDeviceButton.setEnabled(enabled);
	}

	@Override
	public void setDeviceTableVisible(boolean visible) {
		deviceTable.setVisible(visible);
	}

	@Override
	public void setInsertDeviceButtonVisible(boolean visible) {
		insertDeviceButton.setVisible(visible);
	}

	@Override
	public void setEditDeviceButtonVisible(boolean visible) {
		editDeviceButton.setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void showDeviceFormView(Device device) {
		// Passes this window's presenter bus along with the device to the device form.
		getProxy().getViewShower().showDeviceFormView(getPresenterEventBus(), device);
	}
	
}
