/*
 * Renders the work-order template form as a window: a 4-by-5 grid of bound fields and two table
 * buttons, followed by a row of common buttons with create and delete added next to cancel. Fields
 * come from a FieldCreator over a BeanFieldGroup bound to the presenter's entity, with choice
 * lists taken from the presenter's data-source map. Every button posts its event on the presenter
 * bus, and warnings, errors, questions and infos go through the window manager on that same bus.
 * The setters assume init and addButtons have already built the components they touch.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WorkOrderTemplateFormViewImpl extends BaseViewWindowImpl implements WorkOrderTemplateFormView {

	/**
	 * Binds the template's properties to fields; the presenter's required and visibility setters
	 * look fields up here by property id.
	 */
	private BeanFieldGroup<WorkOrderTemplate> workOrderTemplateForm;
	private FieldCreator<WorkOrderTemplate> workOrderTemplateFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	private InsertButton createWorkOrderTemplateButton;
	private DeleteButton deleteWorkOrderTemplateButton;
	private TableButton issueDocumentTemplatesButton;
	private TableButton workOrderTemplateBoatsButton;
	
	private GridLayout mainContentGrid;
	
	public WorkOrderTemplateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(WorkOrderTemplate workOrderTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(workOrderTemplate, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The field creator receives the form, the choice lists and the presenter bus, so each created
	 * field is bound to the entity and drawn from the matching list.
	 */
	private void initFormsAndFieldCreators(WorkOrderTemplate workOrderTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		workOrderTemplateForm = getProxy().getWebUtilityManager().createFormForBean(WorkOrderTemplate.class, workOrderTemplate);
		workOrderTemplateFieldCreator = new FieldCreator<>(WorkOrderTemplate.class, workOrderTemplateForm, dataSourceMap, getPresenterEventBus(), 
				workOrderTemplate, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		getLayout().addComponent(getMainForm());
	}
	
	/**
	 * Creates every field and both table buttons and places them on the grid;
	 * issueDocumentTemplatesButton exists only after this runs.
	 */
	private GridLayout getMainForm() {
		// Four columns and five rows, matching the layout below: three rows of four cells, one row
		// for the timer field and a last row for the comment.
		mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 5, getProxy().getStyleGenerator());
		
		Component nameField = workOrderTemplateFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100, Unit.PERCENTAGE);
		Component attachmentRequiredField = workOrderTemplateFieldCreator.createComponentByPropertyID("attachmentRequired");
		Component idServiceGroupTemplateField = workOrderTemplateFieldCreator.createComponentByPropertyID("idServiceGroupTemplate");
		Component dateFromField = workOrderTemplateFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = workOrderTemplateFieldCreator.createComponentByPropertyID("dateTo");
		Component materialField = workOrderTemplateFieldCreator.createComponentByPropertyID("material");
		Component nnlocationIdField = workOrderTemplateFieldCreator.createComponentByPropertyID("nnlocationId");
		Component objectField = workOrderTemplateFieldCreator.createComponentByPropertyID("object");
		Component filterField = workOrderTemplateFieldCreator.createComponentByPropertyID("filter");
		Component idTimerDataField = workOrderTemplateFieldCreator.createComponentByPropertyID("idTimerData");
		
		Component commentField = workOrderTemplateFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(100, Unit.PERCENTAGE);
		
		issueDocumentTemplatesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ISSUE_DOCUMENT_TEMPLATES"), 
				new WarehouseEvents.ShowWarehouseDocumentTemplateManagerViewEvent());
		
		workOrderTemplateBoatsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("VESSEL_NP"), 
				new WorkOrderEvents.ShowWorkOrderTemplateBoatsViewEvent());
		workOrderTemplateBoatsButton.setWidth(130, Unit.POINTS);
		
		int row = 0;
		// The name field spans columns 0 to 1 of the first row, leaving columns 2 and 3 for the
		// attachment-required and service group fields.
		mainContentGrid.addComponent(nameField, 0, row, 1, row);
		mainContentGrid.addComponent(attachmentRequiredField, 2, row);
		mainContentGrid.addComponent(idServiceGroupTemplateField, 3, row);
		
		row++;
		mainContentGrid.addComponent(dateFromField, 0, row);
		mainContentGrid.addComponent(dateToField, 1, row);
		mainContentGrid.addComponent(materialField, 2, row);
		mainContentGrid.addComponent(issueDocumentTemplatesButton, 3, row);
		
		row++;
		mainContentGrid.addComponent(nnlocationIdField, 0, row);
		mainContentGrid.addComponent(objectField, 1, row);
		mainContentGrid.addComponent(filterField, 2, row);
		mainContentGrid.addComponent(workOrderTemplateBoatsButton, 3, row);
		
		row++;
		// The timer field sits alone in its row so that hiding it does not shift the other fields.
		mainContentGrid.addComponent(idTimerDataField, 0, row);
		
		row++;
		// The comment spans all four columns, which together with its 100% width lets it use the
		// full form width.
		mainContentGrid.addComponent(commentField, 0, row, 3, row);
		
		// Bottom alignment lines these components up with the neighbouring fields in their rows.
		mainContentGrid.setComponentAlignment(materialField, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(attachmentRequiredField, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(issueDocumentTemplatesButton, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(workOrderTemplateBoatsButton, Alignment.BOTTOM_LEFT);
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
	
	/**
	 * Unlike the other messages this is a tray notification shown by Vaadin directly, with no
	 * dialog and no event sent back.
	 */
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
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
	
	/**
	 * Create and delete post their events on the presenter bus; the buttons layout is added after
	 * the grid, so it appears below the form.
	 */
	@Override
	public void addButtons() {
		createWorkOrderTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_V"), 
				new WorkOrderEvents.CreateWorkOrderTemplateEvent());
		deleteWorkOrderTemplateButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"), 
				new WorkOrderEvents.DeleteWorkOrderTemplateEvent());
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Both buttons are placed after the cancel button; the presenter later decides which of
		// them is visible.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createWorkOrderTemplateButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, deleteWorkOrderTemplateButton);
		getLayout().addComponent(commonButtonsLayout);		
	}	
	
	@Override
	public void setNameFieldInputRequired() {
		workOrderTemplateFieldCreator.setInputRequiredForField(workOrderTemplateForm.getField("name"));		
	}
	
	@Override
	public void setDateFromFieldInputRequired() {
		workOrderTemplateFieldCreator.setInputRequiredForField(workOrderTemplateForm.getField("dateFrom"));
	}

	@Override
	public void setIssueDocumentTemplatesButtonEnabled(boolean enabled) {
		issueDocumentTemplatesButton.setEnabled(enabled);
	}

	/**
	 * The id must be a property bound in the form, such as idTimerData.
	 */
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		workOrderTemplateForm.getField(id).setVisible(visible);
	}

	/**
	 * The cancel and confirm buttons come from the common buttons layout, so addButtons must have
	 * run first.
	 */
	@Override
	public void setCancelButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setCreateWorkOrderTemplateButtonVisible(boolean visible) {
		createWorkOrderTemplateButton.setVisible(visible);
	}

	@Override
	public void setDeleteWorkOrderTemplateButtonVisible(boolean visible) {
		deleteWorkOrderTemplateButton.setVisible(visible);
	}

	@Override
	public void showWarehouseDocumentTemplateManagerView(VIssueDocumentTemplate warehouseDocumentTemplateFilterData) {
		// The filter carries the template id so the manager opens for this template's
		// issue-document templates.
		getProxy().getViewShower().showWarehouseDocumentTemplateManagerView(getPresenterEventBus(), warehouseDocumentTemplateFilterData);
	}

	@Override
	public void showWorkOrderTemplateBoatsView(WorkOrderTemplate workOrderTemplate, List<Plovila> boats) {
		getProxy().getViewShower().showWorkOrderTemplateBoatsView(getPresenterEventBus(), workOrderTemplate, boats);
	}
	
}
