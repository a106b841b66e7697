/*
 * Builds the maintenance type dialog window. init first creates a bean field group bound to the
 * given entity and a field creator that works with it and the supplied choice lists. It then lays
 * the fields out in a bordered two-column grid, followed by the common buttons. Warnings and
 * errors go through the window manager with the presenter bus; notifications go without it. The
 * required-field markers look fields up in the field group, so they need init to have run first.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MaintenanceTypeFormViewImpl extends BaseViewWindowImpl implements MaintenanceTypeFormView {

	/**
	 * Bound to the edited entity; created in init and later read by the three required-field
	 * markers.
	 */
	private BeanFieldGroup<MaintenanceType> maintenanceTypeForm;
	private FieldCreator<MaintenanceType> maintenanceTypeFieldCreator;
	
	public MaintenanceTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MaintenanceType maintenanceType, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(maintenanceType, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MaintenanceType maintenanceType, Map<String, ListDataSource<?>> dataSourceMap) {
		maintenanceTypeForm = getProxy().getWebUtilityManager().createFormForBean(MaintenanceType.class, maintenanceType);
		// Receives the field group, the presenter's choice lists, the presenter bus and the entity
		// itself.
		maintenanceTypeFieldCreator = new FieldCreator<>(MaintenanceType.class, maintenanceTypeForm, dataSourceMap,
				getPresenterEventBus(), maintenanceType, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid fills two columns and four rows: type and time unit, then description across
		// both columns, then work time from and to, then active alone.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		Component typeField = maintenanceTypeFieldCreator.createComponentByPropertyID("type");
		Component timeUnitField = maintenanceTypeFieldCreator.createComponentByPropertyID("timeUnit");
		Component descriptionField = maintenanceTypeFieldCreator.createComponentByPropertyID("description");
		// Full width, so the description stretches across the two merged columns.
		descriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component workTimeFromField = maintenanceTypeFieldCreator.createComponentByPropertyID("workTimeFrom");
		Component workTimeToField = maintenanceTypeFieldCreator.createComponentByPropertyID("workTimeTo");
		Component activeField = maintenanceTypeFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(typeField, 0, row);
		contentGrid.addComponent(timeUnitField, 1, row);
		row++;
		// The four-argument form spans column 0 to column 1 within the same row.
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(workTimeFromField, 0, row);
		contentGrid.addComponent(workTimeToField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// The button layout is given the presenter bus, which is where the presenter listens for
		// cancel and confirm events.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public void setTypeFieldInputRequired() {
		// Looks the field up by property id in the field group created in init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(maintenanceTypeForm.getField("type"));
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(maintenanceTypeForm.getField("description"));
	}
	
	@Override
	public void setTimeUnitFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(maintenanceTypeForm.getField("timeUnit"));
	}
}
