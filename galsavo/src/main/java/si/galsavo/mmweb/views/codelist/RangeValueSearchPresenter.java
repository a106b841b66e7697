/*
 * Runs the range-value search window. It fills defaults into the filter bean, binds that bean to
 * the filter form, adds a lazy results table and runs the first search, all from the constructor.
 * The same VRangeValue instance goes to the form and to the table presenter, so edits in the form
 * become the criteria of the next search. Search clicks go back to page one, and clear clicks
 * empty the reference filter.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.RangeReference;
import si.galsavo.mm.entities.VRangeValue;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class RangeValueSearchPresenter extends BasePresenter {
	
	private RangeValueSearchView view;
	private RangeValueTablePresenter rangeValueTablePresenter;
	/**
	 * Shared with the filter form and the table presenter. It must not be null, because
	 * setDefaultFilterValues reads it straight away.
	 */
	private VRangeValue rangeValueFilterData;
	
	public RangeValueSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RangeValueSearchView view, VRangeValue rangeValueFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.rangeValueFilterData = rangeValueFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("RANGE_VALUES"));
		// Defaults are set before the view binds the bean, so the form shows them from the start.
		setDefaultFilterValues();
		view.init(rangeValueFilterData, getDataSourceMap());
		addRangeValueTableAndPerformSearch();
	}	
	
	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(rangeValueFilterData.getAct())) {
			// A blank act filter is set to the English value of YesNoKey.YES.
			rangeValueFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		// Keyed by property id. The "reference" entry matches the filter field of that name and
		// lists the RangeReference entries from the code-list service.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("reference", new ListDataSource<RangeReference>(getEjbProxy().getSifranti().getAllEntries(RangeReference.class, true), RangeReference.class));
		return dataSourceMap;
	}
	
	private void addRangeValueTableAndPerformSearch() {
		rangeValueTablePresenter = view.addRangeValueTable(getProxy(), rangeValueFilterData);
		// The first search runs during construction, so a subclass already finds a filled table
		// when its own init runs.
		rangeValueTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		rangeValueTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public RangeValueTablePresenter getRangeValueTablePresenter() {
		return rangeValueTablePresenter;
	}
	
	public VRangeValue getRangeValueFilterData() {
		return rangeValueFilterData;
	}
}
