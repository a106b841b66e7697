/*
 * Runs the state search window: a filter form bound to one VNnstate and a lazily paged table of
 * matching states. The same filter instance goes to the form and to the table presenter, so each
 * search reads the current filter values from it. The constructor sets the caption, defaults the
 * active filter, builds the form, then adds the table and runs a first search. Search restarts at
 * the first page, and clear empties the country and code filters.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.VNnstate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class StateSearchPresenter extends BasePresenter {
	
	private StateSearchView view;
	
	private VNnstate nnstateFilterData;
	
	private StateTablePresenter stateTablePresenter;

	public StateSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			StateSearchView view, VNnstate nnstateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnstateFilterData = nnstateFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("STATE_NP"));
		setDefaultFilterValues();
		view.init(nnstateFilterData, getDataSourceMap());
		addStateTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only a blank active filter is replaced, so a value supplied by the caller is kept.
		if(StringUtils.isBlank(nnstateFilterData.getActive())) {			
			nnstateFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("countryCode", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, "opis", true), Nndrzave.class));
		return dataSourceMap;
	}
	
	private void addStateTableAndPerformSearch() {
		stateTablePresenter = view.addStateTable(getProxy(), nnstateFilterData);
		stateTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		stateTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// The active filter is left as it is.
		view.clearFieldValueById("countryCode");
		view.clearFieldValueById("code");
	}

	/**
	 * Set during construction; subclasses use it to rerun the search after changes.
	 */
	public StateTablePresenter getStateTablePresenter() {
		return stateTablePresenter;
	}

	public StateSearchView getStateSearchView() {
		return view;
	}

	public VNnstate getNnstateFilterData() {
		return nnstateFilterData;
	}
}
