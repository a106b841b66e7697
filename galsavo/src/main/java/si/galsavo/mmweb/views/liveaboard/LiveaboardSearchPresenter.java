/*
 * Drives the liveaboard search window: on construction it sets the caption, defaults the filter to
 * active status, lets the view build its table presenter around the same filter object and runs
 * the first search. Later search clicks rerun the query from the first page, and clear clicks are
 * handed to the view.
 */
package si.galsavo.mmweb.views.liveaboard;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class LiveaboardSearchPresenter extends BasePresenter {

	private LiveaboardSearchView view;
	private LiveaboardTablePresenter liveaboardTablePresenter;
	private Liveaboard liveaboardFilterData;

	public LiveaboardSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			LiveaboardSearchView view, Liveaboard liveaboardFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.liveaboardFilterData = liveaboardFilterData;
		view.setViewCaption(proxy.getTranslation("LIVEABOARD_NS"));
		// Must run before the table is created and searched, so the first query already filters on
		// the active status; a status the caller set beforehand is kept.
		setDefaultFilterValues();
		view.init(liveaboardFilterData, null);
		this.liveaboardTablePresenter = view.addLiveaboardTable(getProxy(), liveaboardFilterData);
		this.liveaboardTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues() {
		if (liveaboardFilterData.getStatus() == null) {
			liveaboardFilterData.setStatus(Liveaboard.Status.ACTIVE.getCode());
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		liveaboardTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public LiveaboardTablePresenter getLiveaboardTablePresenter() {
		return liveaboardTablePresenter;
	}

	public Liveaboard getLiveaboardFilterData() {
		return liveaboardFilterData;
	}

}
