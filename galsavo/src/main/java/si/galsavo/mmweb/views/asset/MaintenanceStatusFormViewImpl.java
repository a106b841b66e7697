/*
 * A Vaadin window implements the maintenance status dialog. init binds a bean field group to the
 * entity and wraps it in a FieldCreator that builds fields by property id. It then lays these out
 * in a bordered grid: description spans the first row, color and text color share the second, and
 * active sits alone on the third. The common button bar follows the grid. Because the form is
 * created in init, setDescriptionFieldInputRequired must only be called after init, which is the
 * order the presenter uses.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MaintenanceStatusFormViewImpl extends BaseViewWindowImpl implements MaintenanceStatusFormView{
	
	/**
	 * Null until init runs, and bound to the entity instance the presenter passed in.
	 */
	private BeanFieldGroup<MaintenanceStatus> maintenanceStatusForm;
	private FieldCreator<MaintenanceStatus> maintenanceStatusFieldCreator;
	
	public MaintenanceStatusFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(MaintenanceStatus maintenanceStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(maintenanceStatus, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MaintenanceStatus maintenanceStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		maintenanceStatusForm = getProxy().getWebUtilityManager().createFormForBean(MaintenanceStatus.class, maintenanceStatus);
		// The field creator builds components from the same form group, so edits in those fields
		// write into the bound entity.
		maintenanceStatusFieldCreator = new FieldCreator<>(MaintenanceStatus.class, maintenanceStatusForm, dataSourceMap, getPresenterEventBus(), maintenanceStatus, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The placements below use columns 0 to 1 and rows 0 to 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component descriptionField = maintenanceStatusFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component colorField = maintenanceStatusFieldCreator.createComponentByPropertyID("color");
		Component textColorField = maintenanceStatusFieldCreator.createComponentByPropertyID("textColor");
		Component activeField = maintenanceStatusFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		// Description is placed across both columns of row 0, and its width is set to 100 percent
		// above, so it fills the span.
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(colorField, 0, row);
		contentGrid.addComponent(textColorField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// The button bar gets the presenter bus, so its confirm and cancel events reach the
		// presenter's handlers.
		getLayout().addComponents(contentGrid,
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		// This uses the window manager's plain showNotification, which is the one the presenter
		// calls after a successful save.
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		// Looks the description field up in the bound form, which is only set after init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(maintenanceStatusForm.getField("description"));
	}
		
}
