/*
 * Builds the query manager screen on the inherited search view and forwards the presenter's
 * commands to Vaadin components and shared window and view helpers. initView creates the import
 * upload, the export download and six action buttons, each wired to the presenter event bus with
 * its own QueryEvents instance. Clicks therefore reach the presenter as events rather than through
 * listeners here. The other methods toggle those buttons or change the query table. They also hand
 * dialogs and child views to the proxy's window manager and view shower, passing the presenter bus
 * along except for plain notifications.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class QueryManagerViewImpl extends QuerySearchViewImpl implements QueryManagerView {

	/**
	 * The button fields stay null until initView runs, so the setters below must only be called
	 * after it.
	 */
	private ConfirmButton confirmSelectionButton;
	private InsertButton insertQueryButton;
	private EditButton editQueryButton;
	private TableButton editQueryColumnsButton;
	private TableButton editQueryParametersButton;
	private ControlButton testQueryButton;
	private UploadComponent importQueriesUploadComponent;
	private FileDownloadButton exportQueriesButton;
	
	public QueryManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		// The upload accepts FileType.SER files and gets its own IndependentWindowManager wrapped
		// around the shared window manager.
		importQueriesUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.SER, 
				new IndependentWindowManager(getProxy().getWindowManager()));
		importQueriesUploadComponent.setButtonCaption(getProxy().getTranslation("IMPORT_V"));
		exportQueriesButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_V"), 
				new QueryEvents.ExportQueriesEvent());
		
		// Import and export go into the right side of the search buttons bar, apart from the
		// per-row action buttons.
		getSearchButtonsLayout().getRightLayout().addComponents(new Component[]{importQueriesUploadComponent, exportQueriesButton});
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), 
				new QueryEvents.ConfirmQuerySelectionEvent());
		insertQueryButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new QueryEvents.InsertQueryEvent());
		editQueryButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new QueryEvents.EditQueryEvent());
		editQueryColumnsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("COLUMN_NP"), 
				new QueryEvents.ShowQueryColumnManagerViewEvent());
		editQueryParametersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("PARAMETER_NP"), 
				new QueryEvents.ShowQueryParameterManagerViewEvent());
		testQueryButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("TEST_NS"),
				new QueryEvents.ShowQueryTesterViewEvent());

		buttonsLayout.addComponents(new Component[]{confirmSelectionButton, insertQueryButton, editQueryButton, editQueryColumnsButton,
				editQueryParametersButton, testQueryButton});
		// The action buttons are placed in the table's page navigation bar, ahead of the
		// navigation controls.
		getQueryTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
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
		// Unlike warnings and errors, notifications are passed to the window manager without the
		// presenter bus.
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question, FileByteData wrapperData) {
		// Forwards the sender id and file data unchanged, with a fixed true flag, to the window
		// manager's question dialog.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question, wrapperData, true);
	}
	
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<QueryDB> objectList) {
		// Each call adds one more extra column. The generator gets the presenter bus and the list
		// of queries, and the column is keyed by propertyId so setTableHeaderCaption can later
		// title it with the same id.
		CheckBoxColumnGenerator<QueryDB> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), objectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getQueryTableView().getLazyCustomTable().getCustomTable().addExtraColumns(new TableExtraColumn[]{selectedExtraColumn});
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getQueryTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		// Visibility and enabled state are separate: a hidden confirm button can still be enabled,
		// and the presenter sets each one on its own.
		confirmSelectionButton.setVisible(visible);
	}

	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}

	@Override
	public void setInsertQueryButtonEnabled(boolean enabled) {
		insertQueryButton.setEnabled(enabled);
	}

	@Override
	public void setEditQueryButtonEnabled(boolean enabled) {
		editQueryButton.setEnabled(enabled);
	}

	@Override
	public void setEditQueryColumnsButtonEnabled(boolean enabled) {
		editQueryColumnsButton.setEnabled(enabled);
	}

	@Override
	public void setEditQueryParametersButtonEnabled(boolean enabled) {
		editQueryParametersButton.setEnabled(enabled);
	}

	@Override
	public void setTestQueryButtonEnabled(boolean enabled) {
		testQueryButton.setEnabled(enabled);
	}

	@Override
	public void setExportQueriesButtonEnabled(boolean enabled) {
		exportQueriesButton.setEnabled(enabled);
	}

	@Override
	public void showQueryFormView(QueryDB query) {
		// Child views open through the proxy's view shower with this presenter's bus; the column
		// and parameter views get the query id plus the given filter data.
		getProxy().getViewShower().showQueryFormView(getPresenterEventBus(), query);
	}

	@Override
	public void showQueryColumnMananagerView(Long idQuery, QueryColumn queryColumnFilterData) {
		getProxy().getViewShower().showQueryColumnManagerView(getPresenterEventBus(), idQuery, queryColumnFilterData);
	}

	@Override
	public void showQueryParameterMananagerView(Long idQuery, QueryParameter queryParameterFilterData) {
		getProxy().getViewShower().showQueryParameterMananagerView(getPresenterEventBus(), idQuery, queryParameterFilterData);
	}

	@Override
	public void showQueryTesterView(String sql) {
		// The tester receives only the SQL text, not the query entity.
		getProxy().getViewShower().showQueryTesterView(getPresenterEventBus(), sql);
	}
	
}
