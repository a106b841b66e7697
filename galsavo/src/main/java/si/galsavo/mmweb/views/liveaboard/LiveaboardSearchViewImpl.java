/*
 * Window implementation of the liveaboard search view; its main work is building the results table
 * and wiring it to a new table presenter that shares the caller's filter object.
 */
package si.galsavo.mmweb.views.liveaboard;

import com.google.common.eventbus.EventBus;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class LiveaboardSearchViewImpl extends BaseViewWindowImpl implements LiveaboardSearchView {

	private LiveaboardTableViewImpl liveaboardTableViewImpl;

	public LiveaboardSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Liveaboard liveaboardFilterData, Map<String, ListDataSource<?>> dataSourceMap) {}

	@Override
	public LiveaboardTablePresenter addLiveaboardTable(ProxyData proxyData, Liveaboard liveaboardFilterData) {
		// A new bus per table carries events between this table view and its presenter, while the
		// window's presenter bus is handed to the table presenter as its global bus.
		EventBus localEventBus = new EventBus();
		liveaboardTableViewImpl = new LiveaboardTableViewImpl(localEventBus, getProxy());
		LiveaboardTablePresenter tablePresenter = new LiveaboardTablePresenter(this.getPresenterEventBus(), localEventBus,
				proxyData, liveaboardTableViewImpl, liveaboardFilterData);
		// Adds the table's component to this window's layout; the field keeps the table view
		// reachable through the getter.
		getLayout().addComponent(liveaboardTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {}

	@Override
	public void showResultsOnSearch() {}

	public LiveaboardTableViewImpl getLiveaboardTableView() {
		return liveaboardTableViewImpl;
	}

}
