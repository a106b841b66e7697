/*
 * Extends the column search with insert and edit. It keeps the column picked in the table and
 * opens the form dialog for a new column of the query or for the selected one. After a form posts
 * a write-success event, it reloads the table from the first page. The edit button is enabled only
 * while a selection resolves to an entity.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mm.utils.data.QueryColumnViewData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QueryColumnManagerPresenter extends QueryColumnSearchPresenter {

	private QueryColumnManagerView view;

	private QueryColumn selectedQueryColumn;
	private Long idQuery;

	public QueryColumnManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, QueryColumnManagerView view, Long idQuery, QueryColumn queryColumnFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, idQuery, queryColumnFilterData);
		this.view = view;
		this.idQuery = idQuery;
		// Runs after the search constructor, so the table already exists when initView adds the
		// buttons to it.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertQueryColumnButtonEnabled(true);
		view.setEditQueryColumnButtonEnabled(false);
	}

	@Subscribe
	public void handleEvent(QueryEvents.InsertQueryColumnEvent event) {
		view.showQueryColumnFormView(idQuery);
	}

	@Subscribe
	public void handleEvent(QueryEvents.EditQueryColumnEvent event) {
		view.showQueryColumnFormView(idQuery, selectedQueryColumn.getIdQueryColumn());
	}

	@Subscribe
	public void handleEvent(QueryEvents.QueryColumnWriteToDBSuccessEvent event) {
		getQueryColumnTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only selections of QueryColumnViewData rows count, and the row is re-read as a
		// QueryColumn by its id; anything else clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(QueryColumnViewData.class)) {
			QueryColumnViewData queryColumnViewData = (QueryColumnViewData) event.getSelectedBean();
			selectedQueryColumn = getProxy().getEjbProxy().getEntityManager().find(QueryColumn.class, queryColumnViewData.getIdQueryColumn());
		} else {
			selectedQueryColumn = null;
		}
		view.setEditQueryColumnButtonEnabled(selectedQueryColumn != null);
		// A selection opens the edit form at once, besides enabling the edit button.
		if(selectedQueryColumn != null) {
			view.showQueryColumnFormView(idQuery, selectedQueryColumn.getIdQueryColumn());
		}
	}
}
