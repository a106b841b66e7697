/*
 * Builds the event-situation search screen and handles its search and clear buttons. The
 * constructor gives the filter bean a default "act" value and passes the bean, with the "event"
 * dropdown data, to the view. It then asks the view for the results table presenter over that same
 * bean and runs a first search. The view's form and the table's count and page queries all use one
 * VEventSituation instance. A search click queries again from page one, and a clear click resets
 * the form.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Ndogodek;
import si.galsavo.mm.entities.VEventSituation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class EventSituationSearchPresenter extends BasePresenter {
	
	private EventSituationSearchView view;
	private EventSituationTablePresenter eventSituationTablePresenter;
	private VEventSituation eventSituationFilterData;
	
	public EventSituationSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, EventSituationSearchView view, VEventSituation eventSituationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.eventSituationFilterData = eventSituationFilterData;
		view.setViewCaption(proxy.getTranslation("EVENT_SITUATIONS"));
		// Runs before view.init, so the form is built from a bean that already holds the default.
		setDefaultFilterValues(eventSituationFilterData);
		view.init(eventSituationFilterData, getDataSourceMap());
		// Must come after view.init: addEventSituationTable appends the table to the layout, so it
		// lands below the filter grid and the search buttons that init added.
		eventSituationTablePresenter = view.addEventSituationTable(getProxy(), eventSituationFilterData);
		eventSituationTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Sets "act" only when it is blank, to the English value of YesNoKey.YES; a value the caller
	 * already set is kept.
	 */
	private void setDefaultFilterValues(VEventSituation eventSituationFilterData) {
		if (StringUtils.isBlank(eventSituationFilterData.getAct())) {
			eventSituationFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * The "event" key matches the property ID the view builds its field for, so that field draws
	 * its choices from this source. All Ndogodek code-list entries are fetched, ordered by "opis",
	 * on each call.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("event", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Ndogodek.class, "opis", true), Ndogodek.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		eventSituationTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public EventSituationTablePresenter getEventSituationTablePresenter() {
		return eventSituationTablePresenter;
	}
	
	public VEventSituation getEventSituationFilterData() {
		return eventSituationFilterData;
	}
	
}
