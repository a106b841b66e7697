/*
 * Vaadin window implementing the service group template form. It binds the entity to a
 * BeanFieldGroup, lays out the fields on a grid, adds the command buttons and, on request, the
 * embedded service template table. Buttons post their events on the presenter event bus, and
 * message and question dialogs receive that bus too. The field setters look fields up by property
 * id in the bound form, so init must run first. The button setters need addButtons or
 * addServiceTemplateTable to have created their buttons.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ServiceGroupTemplateFormViewImpl extends BaseViewWindowImpl implements ServiceGroupTemplateFormView {
	
	/**
	 * Binds the form fields to the edited entity's properties by property id; the field setters
	 * below look fields up here.
	 */
	private BeanFieldGroup<ServiceGroupTemplate> serviceGroupTemplateForm;
	private FieldCreator<ServiceGroupTemplate> serviceGroupTemplateFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	private InsertButton createServiceGroupTemplateButton;
	private DeleteButton deleteServiceGroupTemplateButton;
	
	private InsertButton insertServiceTemplateButton;
	
	private GridLayout mainContentGrid;
	
	/**
	 * Null until addServiceTemplateTable runs, which isServiceTemplateTableVisible relies on.
	 */
	private ServiceTemplateTableViewImpl serviceTemplateTableViewImpl;

	public ServiceGroupTemplateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ServiceGroupTemplate serviceGroupTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(serviceGroupTemplate, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ServiceGroupTemplate serviceGroupTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		serviceGroupTemplateForm = getProxy().getWebUtilityManager().createFormForBean(ServiceGroupTemplate.class, serviceGroupTemplate);
		// The field creator gets the same form, data source map and entity, so each field it makes
		// is bound in this form, and list fields take their options from the matching map keys.
		serviceGroupTemplateFieldCreator = new FieldCreator<>(ServiceGroupTemplate.class, serviceGroupTemplateForm, dataSourceMap, getPresenterEventBus(),
				serviceGroupTemplate, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		getLayout().addComponent(getMainForm());
	}
	
	private GridLayout getMainForm() {
		// Sized 4 by 3 to hold the placements below: three rows over four columns.
		mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 3, getProxy().getStyleGenerator());
		Component nameField = serviceGroupTemplateFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(260.0F, Sizeable.Unit.POINTS);
		Component nnlocationIdField = serviceGroupTemplateFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idTypeField = serviceGroupTemplateFieldCreator.createComponentByPropertyID("idType");
		Component commentField = serviceGroupTemplateFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(530.0F, Sizeable.Unit.POINTS);
		Component templateSelectionField = serviceGroupTemplateFieldCreator.createComponentByPropertyID("templateSelection");
		Component quickServiceGroupField = serviceGroupTemplateFieldCreator.createComponentByPropertyID("quickServiceGroup");
		
		// Row 0 holds name over columns 0-1, location in 2 and type in 3. Row 1 gives comment all
		// four columns. Row 2 holds template selection over 0-1 and quick service group in 2,
		// leaving column 3 empty.
		int row = 0;
		mainContentGrid.addComponent(nameField, 0, row, 1, row);
		mainContentGrid.addComponent(nnlocationIdField, 2, row);
		mainContentGrid.addComponent(idTypeField, 3, row);
		row++;
		mainContentGrid.addComponent(commentField, 0, row, 3, row);
		row++;
		mainContentGrid.addComponent(templateSelectionField, 0, row, 1, row);
		mainContentGrid.addComponent(quickServiceGroupField, 2, row);
		return mainContentGrid;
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
	public void showQuestion(String senderId, String question) {
		// The sender id goes with the question; the form presenter compares it in its
		// DialogButtonClickedEvent handler.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);		
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public ServiceTemplateTablePresenter addServiceTemplateTable(ProxyData proxyData, VServiceTemplate serviceTemplateFilterData, int numRows) {
		// The table view gets its own new bus, while its presenter also receives this form's
		// presenter bus.
		EventBus localEventBus = new EventBus();
		serviceTemplateTableViewImpl = new ServiceTemplateTableViewImpl(localEventBus, getProxy());
		ServiceTemplateTablePresenter serviceTablePresenter = new ServiceTemplateTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				serviceTemplateTableViewImpl, serviceTemplateFilterData, numRows);
		
		HorizontalLayout tableFooterLayout = new HorizontalLayout();
		tableFooterLayout.setSpacing(true);
		// Posts InsertServiceTemplateEvent on the presenter bus; the form presenter handles it by
		// opening a form for a new service template.
		insertServiceTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICE_TEMPLATE"), new ServiceEvents.InsertServiceTemplateEvent());
		tableFooterLayout.addComponents(insertServiceTemplateButton);

		serviceTemplateTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(tableFooterLayout);
		// Inserted by index right after the field grid, so the table sits between the fields and
		// the buttons even when it is added after addButtons.
		getLayout().addComponent(serviceTemplateTableViewImpl.getLazyCustomTable(), (getLayout().getComponentIndex(mainContentGrid) + 1));
		return serviceTablePresenter;
	}

	@Override
	public void addButtons() {
		createServiceGroupTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_V"), new ServiceEvents.CreateServiceGroupTemplateEvent());
		deleteServiceGroupTemplateButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"), new ServiceEvents.DeleteServiceGroupTemplateEvent());
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Create and delete are both placed after the common CANCEL button; their final order is
		// decided by CommonButtonsLayout.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createServiceGroupTemplateButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, deleteServiceGroupTemplateButton);
		getLayout().addComponent(commonButtonsLayout);
	}
	
	@Override
	public void setNameFieldInputRequired() {
		serviceGroupTemplateFieldCreator.setInputRequiredForField(serviceGroupTemplateForm.getField("name"));
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		serviceGroupTemplateForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		serviceGroupTemplateForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setCancelButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setCreateServiceGroupTemplateButtonVisible(boolean visible) {
		createServiceGroupTemplateButton.setVisible(visible);
	}

	@Override
	public void setDeleteServiceGroupTemplateButtonVisible(boolean visible) {
		deleteServiceGroupTemplateButton.setVisible(visible);
	}

	@Override
	public void setInsertServiceTemplateButtonVisible(boolean visible) {
		insertServiceTemplateButton.setVisible(visible);
	}
	
	@Override
	public boolean isServiceTemplateTableVisible() {
		// False before any table is added, and also when the table exists but is hidden.
		if(serviceTemplateTableViewImpl != null && serviceTemplateTableViewImpl.getLazyCustomTable().isVisible()) {
			return true;
		}
		return false;
	}
	
	@Override
	public void showServiceTemplateFormView(ServiceTemplate serviceTemplate) {
		getProxy().getViewShower().showServiceTemplateFormView(getPresenterEventBus(), serviceTemplate);
	}
}
