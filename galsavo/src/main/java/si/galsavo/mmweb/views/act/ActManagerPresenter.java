/*
 * Action-record search presenter that also reruns the count check and search, which may ask before
 * loading a large result, whenever a successful data send event arrives.
 */
package si.galsavo.mmweb.views.act;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DataImportEvents;

public class ActManagerPresenter extends ActSearchPresenter {

	public ActManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ActManagerView view, VAct actFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, actFilterData);
	}

	@Subscribe
	public void handleEvent(DataImportEvents.SuccesDataSendEvent event) {
		checkNumberOfEntriesAndPerformSearch();
	}
}
