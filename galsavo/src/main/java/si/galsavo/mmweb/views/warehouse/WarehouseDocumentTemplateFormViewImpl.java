/*
 * Builds and drives the window form for editing one IssueDocumentTemplate, with an optional table
 * of traffic templates below it. init must run first: it creates the bean form and field creator
 * and lays out the grid, and the required-field setters and setRecipientFieldValue look fields up
 * in that form. addWarehouseDocumentTrafficTable inserts the table under the grid. addButtons
 * appends the button row. The visibility setters for those buttons only work after the call that
 * creates them. All buttons post their events on the presenter event bus, and the window manager
 * or view shower opens the messages and child views.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.IssueDocTrafficTemplate;
import si.galsavo.mm.entities.IssueDocumentTemplate;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.VIssueDocTrafficTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WarehouseDocumentTemplateFormViewImpl extends BaseViewWindowImpl implements WarehouseDocumentTemplateFormView {

	/**
	 * Holds the edited IssueDocumentTemplate. Fields are looked up in it by property id ("name",
	 * "date", "recipient"), so it must exist before any setter that reads a field.
	 */
	private BeanFieldGroup<IssueDocumentTemplate> warehouseDocumentTemplateForm;
	
	/**
	 * Creates the components for the form's properties and marks fields required. It is built in
	 * init from the same template instance as the form.
	 */
	private FieldCreator<IssueDocumentTemplate> warehouseDocumentTemplateFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	private InsertButton createWarehouseDocumentTemplateButton;
	private DeleteButton deleteWarehouseDocumentTemplateButton;
	/**
	 * Set only inside addWarehouseDocumentTrafficTable, so its visibility setter depends on that
	 * call having run.
	 */
	private InsertButton insertWarehouseDocumentTrafficTemplateButton;
	
	/**
	 * Kept as a field so the traffic table can be inserted at the index right after it.
	 */
	private GridLayout mainContentGrid;
	
	/**
	 * Stays null until addWarehouseDocumentTrafficTable runs, which is the case
	 * isWarehouseDocumentTrafficTableVisible checks for.
	 */
	private WarehouseDocumentTrafficTemplateTableViewImpl warehouseDocumentTrafficTemplateTableViewImpl;
	
	public WarehouseDocumentTemplateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(IssueDocumentTemplate warehouseDocumentTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before the layout, because getMainForm asks the
		// field creator for every component it places.
		initFormsAndFieldCreators(warehouseDocumentTemplate, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(IssueDocumentTemplate warehouseDocumentTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		warehouseDocumentTemplateForm = getProxy().getWebUtilityManager().createFormForBean(IssueDocumentTemplate.class, warehouseDocumentTemplate);
		warehouseDocumentTemplateFieldCreator = new FieldCreator<>(IssueDocumentTemplate.class, warehouseDocumentTemplateForm, dataSourceMap,
				getPresenterEventBus(), warehouseDocumentTemplate, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		getLayout().addComponent(getMainForm());
	}
	
	private GridLayout getMainForm() {
		// Three columns by two rows: row 0 holds the name, and row 1 holds date, recipient and
		// group.
		mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 2, getProxy().getStyleGenerator());
		
		Component nameField = warehouseDocumentTemplateFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component dateField = warehouseDocumentTemplateFieldCreator.createComponentByPropertyID("date");
		Component recipientField = warehouseDocumentTemplateFieldCreator.createComponentByPropertyID("recipient");
		Component groupField = warehouseDocumentTemplateFieldCreator.createComponentByPropertyID("group");
		
		int row = 0;
		// The name spans columns 0 to 1 of row 0 at full width across them, leaving column 2 of
		// that row empty.
		mainContentGrid.addComponent(nameField, 0, row, 1, row);
		
		row++;
		mainContentGrid.addComponent(dateField, 0, row);
		mainContentGrid.addComponent(getRecipientLayout(recipientField), 1, row);
		mainContentGrid.addComponent(groupField, 2, row);
		
		return mainContentGrid;
	}

	private HorizontalLayout getRecipientLayout(Component recipientField) {
		// The button has no caption and only posts ShowWorkerSearchViewEvent on the presenter
		// event bus.
		SearchButton searchRecipientButton = new SearchButton(getPresenterEventBus(), (String) null, new WorkerEvents.ShowWorkerSearchViewEvent(), false);
		searchRecipientButton.addStyleName("link");
		searchRecipientButton.setHeight(16, Sizeable.Unit.POINTS);
		searchRecipientButton.setWidth(19, Sizeable.Unit.POINTS);
		
		HorizontalLayout recipientLayout = new HorizontalLayout();
		// The 130 points hold the 106-point field and the 19-point button, 125 points together,
		// leaving 5 points for the spacing between them.
		recipientLayout.setWidth(130, Sizeable.Unit.POINTS);
		recipientLayout.setSpacing(true);
		recipientField.setWidth(106, Sizeable.Unit.POINTS);
		recipientLayout.addComponents(recipientField, searchRecipientButton);
		// Bottom alignment keeps the small button level with the lower edge of the taller field.
		recipientLayout.setComponentAlignment(searchRecipientButton, Alignment.BOTTOM_RIGHT);
		return recipientLayout;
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
		// Unlike the other message methods, this shows a tray notification directly and does not
		// go through the window manager or the event bus.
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

	@Override
	public WarehouseDocumentTrafficTemplateTablePresenter addWarehouseDocumentTrafficTable(ProxyData proxyData,
			VIssueDocTrafficTemplate warehouseDocTrafficTemplateFilterData, int numRows) {
		// A separate bus carries the table's own events so they stay off the form's presenter bus.
		// The table presenter receives both buses.
		EventBus localEventBus = new EventBus();
		warehouseDocumentTrafficTemplateTableViewImpl = new WarehouseDocumentTrafficTemplateTableViewImpl(localEventBus, getProxy());
		WarehouseDocumentTrafficTemplateTablePresenter warehouseDocTrafTempTabPresenter = new WarehouseDocumentTrafficTemplateTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, warehouseDocumentTrafficTemplateTableViewImpl, warehouseDocTrafficTemplateFilterData, numRows);
		
		HorizontalLayout tableFooterLayout = new HorizontalLayout();
		tableFooterLayout.setSpacing(true);
		
		// The insert button posts on the form's presenter bus, not the local one, so subscribers
		// of that bus receive InsertWarehouseDocumentTrafficTemplateEvent.
		insertWarehouseDocumentTrafficTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_MATERIAL_TEMPLATE"), 
				new WarehouseEvents.InsertWarehouseDocumentTrafficTemplateEvent());
		tableFooterLayout.addComponents(insertWarehouseDocumentTrafficTemplateButton);
		
		// The footer with the insert button sits before the table's page navigation controls.
		warehouseDocumentTrafficTemplateTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(tableFooterLayout);
		
		// The table is inserted at the grid's index plus one rather than appended. This keeps it
		// directly under the form even if addButtons has already added the button row.
		getLayout().addComponent(warehouseDocumentTrafficTemplateTableViewImpl.getLazyCustomTable(), getLayout().getComponentIndex(mainContentGrid) + 1);
		return warehouseDocTrafTempTabPresenter;
	}

	@Override
	public void addButtons() {
		// Both buttons post their events on the presenter bus and are placed after the common
		// CANCEL button. The whole row is appended at the end of the window, and the cancel,
		// confirm, create and delete visibility setters need this call first.
		createWarehouseDocumentTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_V"), new WarehouseEvents.CreateWarehouseDocumentTemplateEvent());
		deleteWarehouseDocumentTemplateButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"), new WarehouseEvents.DeleteWarehouseDocumentTemplateEvent());
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createWarehouseDocumentTemplateButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, deleteWarehouseDocumentTemplateButton);
		getLayout().addComponent(commonButtonsLayout);
	}

	@Override
	public void setNameFieldInputRequired() {
		// Finds the field by property id, so init must have run. The date and recipient setters
		// below have the same precondition.
		warehouseDocumentTemplateFieldCreator.setInputRequiredForField(warehouseDocumentTemplateForm.getField("name"));
	}
	
	@Override
	public void setDateFieldInputRequired() {
		warehouseDocumentTemplateFieldCreator.setInputRequiredForField(warehouseDocumentTemplateForm.getField("date"));
	}
	
	@Override
	public void setRecipientFieldInputRequired() {
		warehouseDocumentTemplateFieldCreator.setInputRequiredForField(warehouseDocumentTemplateForm.getField("recipient"));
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
	public void setCreateWarehouseDocumentTemplateButtonVisible(boolean visible) {
		createWarehouseDocumentTemplateButton.setVisible(visible);
	}

	@Override
	public void setDeleteWarehouseDocumentTemplateButtonVisible(boolean visible) {
		deleteWarehouseDocumentTemplateButton.setVisible(visible);
	}

	@Override
	public void setInsertWarehouseDocumentTrafficTemplateButtonVisible(boolean visible) {
		insertWarehouseDocumentTrafficTemplateButton.setVisible(visible);
	}

	@Override
	public boolean isWarehouseDocumentTrafficTableVisible() {
		// Returns false when no table was ever added, so it is safe to call before
		// addWarehouseDocumentTrafficTable.
		if(warehouseDocumentTrafficTemplateTableViewImpl != null && warehouseDocumentTrafficTemplateTableViewImpl.getLazyCustomTable().isVisible()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The cast assumes the field creator built a TextField for "recipient"; any other field type
	 * throws ClassCastException.
	 */
	@Override
	public void setRecipientFieldValue(String value) {
		((TextField)warehouseDocumentTemplateForm.getField("recipient")).setValue(value);
	}

	@Override
	public WorkerSearchPresenter showWorkerSearchView(Nndelavc nndelavcFilterData) {
		// Returns the search presenter the view shower creates with this window's presenter bus
		// and the given filter data.
		return getProxy().getViewShower().showWorkerSearchView(getPresenterEventBus(), nndelavcFilterData);
	}

	@Override
	public void showWarehouseDocumentTrafficTemplateFormView(IssueDocTrafficTemplate warehouseDocumentTrafficTemplate) {
		getProxy().getViewShower().showWarehouseDocumentTrafficTemplateFormView(getPresenterEventBus(), warehouseDocumentTrafficTemplate);
	}
}
