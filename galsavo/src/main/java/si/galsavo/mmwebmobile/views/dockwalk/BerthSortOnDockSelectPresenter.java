/*
 * Drives the berth-sort popover. It fills the view's data sources, then turns any later change of
 * the sort field into a refresh. The refresh closes the popover and forwards the refresh event to
 * the global bus.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthSortOnDockSelectPresenter extends BasePresenter{
	
	private BerthSortOnDockSelectView view;
	private boolean viewInitComplete;
	
	public BerthSortOnDockSelectPresenter(EventBus globalEventBus,
			EventBus presenterEventBus, ProxyData proxy, 
			BerthSortOnDockSelectView view, Nnprivez nnprivez) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		this.view = view;
		
		view.setViewCaption(proxy.getTranslation("BERTH_SORT"));
		// The flag stays false while view.init runs, so value-change events fired while fields are
		// built and bound do not trigger a refresh.
		viewInitComplete = false;
		view.init(nnprivez, getDataSourceMap());
		viewInitComplete = true;
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();

		// The key must match the property id "berthOnDockSort" that the view uses to build its
		// selector.
		dataSourceMap.put("berthOnDockSort", new ListDataSource<NameValueData>(
				getProxy().getEjbProxy().getNnprivez()
				.getAvailableBerthOnDockSortNameValueList(getProxy().getMarinaProxy()), NameValueData.class));

		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (viewInitComplete) {
			getPresenterEventBus().post(new ButtonRefreshClickedEvent(null));
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event) {
		// Closes the popover first, then re-posts the same event on the global bus.
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
