/*
 * Shows the columns of one query with a filter form and a paged table. The constructor titles the
 * view with the query name, defaults the filter to active columns, builds the form with type
 * lookups, attaches a table presenter and runs the first search. The table presenter is handed the
 * same filter object the form was built with. Search reloads from the first page, while clear only
 * empties the form fields.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nndatatype;
import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class QueryColumnSearchPresenter extends BasePresenter {

	private QueryColumnSearchView view;
	private QueryColumnTablePresenter queryColumnTablePresenter;

	public QueryColumnSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, QueryColumnSearchView view, Long idQuery, QueryColumn queryColumnFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		QueryDB query = getProxy().getEjbProxy().getEntityManager().find(QueryDB.class, idQuery);
		// A missing query or a null name leaves the title as just the column caption and the dash.
		String viewCaption = proxy.getTranslation("COLUMN_NP") + " - " + (query != null ? StringUtils.emptyIfNull(query.getName()) : "");
		view.setViewCaption(viewCaption);

		setDefaultFilterValues(queryColumnFilterData);
		// Defaults go in first so the form shows the active filter and the first search applies
		// it.
		view.init(queryColumnFilterData, getDataSourceMap());
		queryColumnTablePresenter = view.addQueryColumnTable(getProxy(), queryColumnFilterData);
		queryColumnTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues(QueryColumn queryColumnFilterData) {
		if(StringUtils.isBlank(queryColumnFilterData.getAct())) {
			queryColumnFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("type", new ListDataSource<>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntries(Nndatatype.class,
						"akt", YesNoKey.YES.engVal(), false), Nndatatype.class));
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		queryColumnTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	/**
	 * Exposed so subclasses can trigger a reload, as the manager does after a save.
	 */
	public QueryColumnTablePresenter getQueryColumnTablePresenter() {
		return queryColumnTablePresenter;
	}

}
