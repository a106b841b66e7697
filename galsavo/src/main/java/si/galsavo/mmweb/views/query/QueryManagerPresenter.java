/*
 * Manages the query list on top of QuerySearchPresenter and tracks two selections. selectedQuery
 * is the single row chosen in the table; it enables editing, columns, parameters, testing and
 * confirming, each of which reads its id. selectedQueries is the checkbox selection, filled row by
 * row or all at once by a header click; it enables export. Export turns the selected ids into
 * bytes offered as a file. An uploaded file is written back to the database and the table returns
 * to page one. Saves reported on the global bus re-run the search.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QueryManagerPresenter extends QuerySearchPresenter {

	/**
	 * Property id of the added checkbox column; header clicks are matched against it after
	 * trimming.
	 */
	private static final String QUERY_COLUMN_ID = "queryColumnId";
	
	private QueryManagerView view;
	
	/**
	 * Null when no QueryDB row is selected; the buttons that read its id are disabled while it is
	 * null.
	 */
	private QueryDB selectedQuery;
	/**
	 * The same list instance is passed to the view's checkbox column. The presenter only clears,
	 * adds to or removes from it in place and never replaces it.
	 */
	private List<QueryDB> selectedQueries;
	private boolean showConfirmSelectionOption = false;
	/**
	 * Starts false, so the first pass in init clears the selection and shows the unchecked header
	 * caption.
	 */
	private boolean selectAll;

	public QueryManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QueryManagerView view, boolean showConfirmSelectionOption, QueryDB queryFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, queryFilterData);
		this.view = view;
		this.showConfirmSelectionOption = showConfirmSelectionOption;
		this.selectedQueries = new ArrayList<>();
		init();
	}
	
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(QUERY_COLUMN_ID, selectedQueries);
		selectOrDeselectAllQueries();
	}
	
	private void selectOrDeselectAllQueries() {
		// One caption is shown when selectAll is true and another when it is false.
		view.setTableHeaderCaption(QUERY_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllQueries();
		} else {
			selectedQueries.clear();
		}
	}
	
	private void selectAllQueries() {
		// Adds every row from the full result list whose id is not already selected, so toggling
		// on twice never duplicates entries.
		for (QueryDB query : getQueryTablePresenter().getAllResultList()) {
			if(getQueryFromSelectedListById(query.getIdQuery()) == null) {
				selectedQueries.add(query);
			}
		}
	}
 	
	/**
	 * Linear scan comparing ids with NumberUtils.isEqualTo; it returns the first match or null.
	 */
	private QueryDB getQueryFromSelectedListById(Long idQuery) {
		for (QueryDB selectedQuery : selectedQueries) {
			if(NumberUtils.isEqualTo(selectedQuery.getIdQuery(), idQuery)) {
				return selectedQuery;
			}
		}
		return null;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Every action on a single query needs selectedQuery; insert needs nothing; export needs
		// at least one checked row.
		view.setConfirmSelectionButtonEnabled(selectedQuery != null);
		view.setInsertQueryButtonEnabled(true);
		view.setEditQueryButtonEnabled(selectedQuery != null);
		view.setEditQueryColumnsButtonEnabled(selectedQuery != null);
		view.setEditQueryParametersButtonEnabled(selectedQuery != null);
		view.setTestQueryButtonEnabled(selectedQuery != null);
		view.setExportQueriesButtonEnabled(!Utils.isNullOrEmpty(selectedQueries));
	}
	
	private void setFieldsVisibility() {
		view.setConfirmSelectionButtonVisible(showConfirmSelectionOption);
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.ConfirmQuerySelectionEvent event) {
		// The selected query, which may be null, is posted on the global bus before the window
		// closes.
		getGlobalEventBus().post(new QueryEvents.QuerySelectionSuccessEvent().setEntity(selectedQuery));
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.InsertQueryEvent event) {
		view.showQueryFormView(new QueryDB());
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.EditQueryEvent event) {
		// The entity is looked up again by the row's id rather than passing the table's row bean
		// to the form.
		QueryDB query = getEjbProxy().getUtils().findEntity(QueryDB.class, selectedQuery.getIdQuery());
		view.showQueryFormView(query);
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.ShowQueryColumnManagerViewEvent event) {
		QueryColumn queryColumnFilterData = new QueryColumn();
		queryColumnFilterData.setIdQuery(selectedQuery.getIdQuery());
		// The filter bean carries the selected query's id, and the id is also passed to the
		// manager view separately.
		view.showQueryColumnMananagerView(selectedQuery.getIdQuery(), queryColumnFilterData);
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.ShowQueryParameterManagerViewEvent event) {
		QueryParameter queryParameterFilterData = new QueryParameter();
		queryParameterFilterData.setIdQuery(selectedQuery.getIdQuery());
		view.showQueryParameterMananagerView(selectedQuery.getIdQuery(), queryParameterFilterData);
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.ShowQueryTesterViewEvent event) {
		// The sql is read from the entity found by id, not from the row bean.
		QueryDB query = getProxy().getEjbProxy().getEntityManager().find(QueryDB.class, selectedQuery.getIdQuery());
		view.showQueryTesterView(query.getSql());
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.QueryWriteToDBSuccessEvent event) {
		getQueryTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a target class that is not QueryDB or a supertype of it, clears the
		// selection and disables the single-query buttons.
		if(event.getSelectedBean() == null || !event.getTargetClass().isAssignableFrom(QueryDB.class)) {
			selectedQuery = null;
		} else {
			selectedQuery = (QueryDB) event.getSelectedBean();
		}
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only clicks on the checkbox column's header toggle select-all; other headers are ignored
		// here.
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), QUERY_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		// Example: the flag goes from false to true, the header caption flips and every unchecked
		// result is added, so export becomes enabled. A second click sets it false, clears the
		// list and disables export.
		selectAll = !selectAll;
		selectOrDeselectAllQueriesAndRefresh();
	}
	
	private void selectOrDeselectAllQueriesAndRefresh() {
		selectOrDeselectAllQueries();
		// The search runs after the list has changed, so the reloaded rows are drawn against the
		// new selection.
		getQueryTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// The check passes when the bean's class is QueryDB or a supertype of it; any other bean
		// is ignored.
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(QueryDB.class)) {
			QueryDB query = (QueryDB)event.getBean();
			if(event.isChecked()) {
				if(getQueryFromSelectedListById(query.getIdQuery()) == null) {
					selectedQueries.add(query);
				}
			} else {
				QueryDB queryToRemove = getQueryFromSelectedListById(query.getIdQuery());
				// Removes the entry found by id, not the event's bean, because the list may hold a
				// different instance with the same id.
				selectedQueries.remove(queryToRemove);
			}
			setFieldsEnabledOrDisabled();
		}
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.ExportQueriesEvent event) {
		try {
			byte[] byteExportData = getEjbProxy().getQueryDB().getQueryTransferByteDataFromIdQueryList(getMarinaProxy(),
					getIdQueryListFromSelectedQueries());
			// The export bytes are built first and then offered with a confirmation question under
			// the file name QUERY_EXPORT.ser. A CheckException is shown as a warning and an
			// IrmException as an error.
			view.showQuestion(null, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"), new FileByteData("QUERY_EXPORT.ser", byteExportData));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Ids come out in the order the queries were selected.
	 */
	private List<Long> getIdQueryListFromSelectedQueries() {
		List<Long> idQueryList = new ArrayList<>();
		for (QueryDB selectedQuery : selectedQueries) {
			idQueryList.add(selectedQuery.getIdQuery());
		}
		return idQueryList;
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		try {
			getEjbProxy().getQueryDB().writeQueryTransferDataInFileToDatabase(getMarinaProxy(), event.getFile());
			// After a successful import the table goes back to page one and searches again, before
			// the success notification.
			getQueryTablePresenter().goToFirstPageAndSearch();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

}
