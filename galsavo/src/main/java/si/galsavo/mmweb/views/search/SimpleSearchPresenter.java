/*
 * Runs a search window over one entity type. The constructor sets up the view's form, builds the
 * lazy table presenter through the view, and runs the first search. A search click restarts
 * paging, and a clear click only empties the form. Closing the window is relayed from the
 * presenter bus to the global bus.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;

import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SearchEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SimpleSearchPresenter<T> extends BasePresenter {

	private SimpleSearchView<T> view;
	private SimpleLazyTablePresenter<T> simpleLazyTablePresenter;

	public SimpleSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SimpleSearchView<T> view,
									Class<T> targetClass, String idFieldName, Class<?> idClass,
									String caption, T filterData, LinkedHashMap<String, Boolean> propertiesSortStates,
									boolean showResultsOnViewOpen) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// The caption is set before init, and init must run before the table is added so the form
		// and buttons come first in the layout.
		this.view.setViewCaption(caption);
		this.view.init(targetClass, filterData);
		this.view.setShowResultsOnViewOpen(showResultsOnViewOpen);
		// Page size comes from Config.DEFAULT_NUM_OF_TABLE_ROWS. The same filter object and
		// default sort go to the table presenter.
		simpleLazyTablePresenter = this.view.addSimpleLazyTable(getProxy(), targetClass, idFieldName, idClass, Config.DEFAULT_NUM_OF_TABLE_ROWS, filterData, propertiesSortStates);
		// The first search runs whether or not showResultsOnViewOpen is set; the flag is only
		// handed to the view.
		simpleLazyTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Starts again at page one, so paging restarts for the current filter.
		simpleLazyTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// No search follows, so the table keeps its old rows until the next search click.
		view.clearAllFormFields();
	}
	
	@Subscribe
	public void handleEvent(SearchEvents.SimpleSearchViewClosedEvent event) {
		// The window's close listener posts this event on the presenter bus; it is passed on
		// unchanged to global subscribers.
		getGlobalEventBus().post(event);
	}
	
	public SimpleSearchView<T> getView() {
		return view;
	}
	
}
