/*
 * Drives the query search window. It sets a translated caption, defaults the filter to the YES act
 * value, initialises the form without combo data, adds the table and runs the first search. Search
 * clicks rerun the table from its first page, and clear clicks empty the form fields.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class QuerySearchPresenter extends BasePresenter {
	
	private QuerySearchView view;
	
	private QueryTablePresenter queryTablePresenter;
	
	public QuerySearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, QuerySearchView view, QueryDB queryFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("QUERY_NP"));
		setDefaultFilterValues(queryFilterData);
		// The data source map is null because this form is given no option lists, so the view's
		// init must accept null here.
		view.init(queryFilterData, null);
		queryTablePresenter = view.addQueryTable(getProxy(), queryFilterData);
		queryTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(QueryDB queryFilterData) {
		// Only a blank act is set to the YES value, so any value the caller set is kept.
		if(StringUtils.isBlank(queryFilterData.getAct())) {
			queryFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		queryTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public QueryTablePresenter getQueryTablePresenter() {
		return queryTablePresenter;
	}
}
