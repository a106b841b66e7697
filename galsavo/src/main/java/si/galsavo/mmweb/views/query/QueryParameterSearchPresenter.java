/*
 * Drives the search window for the parameters of one query. The constructor loads the query to
 * build the caption, fills default filter values, initialises the form with its combo data,
 * creates the table presenter and runs the first search. The same filter bean goes to both the
 * form and the table presenter, so a search click only reruns the table query against that object.
 * The order matters: the view must be initialised before the table is added, and the table must
 * exist before the first search.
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
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class QueryParameterSearchPresenter extends BasePresenter {
	
	private QueryParameterSearchView view;
	
	private QueryParameterTablePresenter queryParameterTablePresenter;
	
	public QueryParameterSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, QueryParameterSearchView view, Long idQuery, QueryParameter queryParameterFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// A missing query gives null, and the caption then ends in " - " with nothing after it. A
		// null name becomes empty through emptyIfNull. For example, the translation "Parameters"
		// and the name "Sales" give "Parameters - Sales".
		QueryDB query = getProxy().getEjbProxy().getEntityManager().find(QueryDB.class, idQuery);
		String viewCaption = new StringBuilder(String.valueOf(proxy.getTranslation("PARAMETER_NP"))).append(" - ").append(query != null ? StringUtils.emptyIfNull(query.getName()) : "").toString();
		view.setViewCaption(viewCaption);
		setDefaultFilterValues(queryParameterFilterData);
		view.init(queryParameterFilterData, getDataSourceMap());
		queryParameterTablePresenter = view.addQueryParameterTable(getProxy(), queryParameterFilterData);
		queryParameterTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(QueryParameter queryParameterFilterData) {
		// Only a blank act value is replaced, so an explicit value from the caller is kept. The
		// default is the YES value.
		if(StringUtils.isBlank(queryParameterFilterData.getAct())) {
			queryParameterFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key "type" matches the property id of the type field the view builds. Its entries
		// are the Nndatatype rows whose akt equals the YES value.
		dataSourceMap.put("type", new ListDataSource<Nndatatype>(getProxy().getEjbProxy().
				getSifranti().getAllActiveEntries(Nndatatype.class, "akt", YesNoKey.YES.engVal(), false), Nndatatype.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		queryParameterTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public QueryParameterTablePresenter getQueryParameterTablePresenter() {
		return queryParameterTablePresenter;
	}
}
