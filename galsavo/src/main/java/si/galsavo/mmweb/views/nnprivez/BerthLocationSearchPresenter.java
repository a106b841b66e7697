/*
 * Drives the berth-location search window. The constructor sets the caption, builds the filter
 * form from nnobjektFilterData and adds the results table. It then runs the first search so the
 * table is filled on open. The same filter bean is handed to the form and to the table presenter,
 * which queries with it. The search button reruns the query from page one, and the clear button
 * empties the filter fields.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class BerthLocationSearchPresenter extends BasePresenter {

	private BerthLocationSearchView view;
	private BerthLocationTablePresenter berthLocationTablePresenter;
	
	public BerthLocationSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, BerthLocationSearchView view, Nnobjekt nnobjektFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("OBJECT_NP"));
		// No data-source map is supplied, so the filter fields are built without any list data
		// sources.
		view.init(nnobjektFilterData, null);
		berthLocationTablePresenter = view.addBerthLocationTable(getProxy(), nnobjektFilterData);
		// The table is added after init because the view appends it below the filter form and
		// search buttons already laid out there.
		berthLocationTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// A new search always restarts at the first page, so a filter change never leaves the
		// table on a page past the end of the new results.
		berthLocationTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public BerthLocationTablePresenter getBerthLocationTablePresenter() {
		return berthLocationTablePresenter;
	}
	
}
