/*
 * Runs a search window for VPattern records, using one VPattern bean as the filter. The bean feeds
 * the filter form and is also handed to the table presenter that runs the queries, so the next
 * search reads whatever the form holds. The constructor seeds defaults, builds the form, adds the
 * results table and runs a first search. A search click reruns the query from page one, and a
 * clear click resets the form.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnpatternType;
import si.galsavo.mm.entities.VPattern;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class PatternSearchPresenter extends BasePresenter {
	
	private PatternSearchView view;
	private PatternTablePresenter patternTablePresenter;
	private VPattern patternFilterData;
	
	public PatternSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			PatternSearchView view, VPattern patternFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.patternFilterData = patternFilterData;
		view.setViewCaption(proxy.getTranslation("DATE_TIME_FORMAT"));
		// Must run before view.init so the form is built over a bean that already has its akt
		// default.
		setDefaultFilterValues(patternFilterData);
		view.init(patternFilterData, getDataSourceMap());
		patternTablePresenter = view.addPatternTable(getProxy(), patternFilterData);
		// The table presenter shares patternFilterData, so this first search already uses the
		// default akt value.
		patternTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Fills akt only when it is blank, so a value already set on the incoming bean is kept.
	 */
	private void setDefaultFilterValues(VPattern patternFilterData) {
		if(StringUtils.isBlank(patternFilterData.getAkt())) {
			patternFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	@SuppressWarnings("rawtypes")
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		// The "type" key matches the property id that PatternSearchViewImpl passes to
		// createComponentByPropertyID for its first filter field. The raw ListDataSource is why
		// rawtypes is suppressed.
		dataSourceMap.put("type", new ListDataSource(getProxy().getEjbProxy().getSifranti()
					.getAllActiveEntriesOrdered(NnpatternType.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), NnpatternType.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		patternTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	};
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// The view resets only the type field, so akt keeps its current value after a clear.
		view.clearAllFormFields();
	}

	public PatternTablePresenter getPatternTablePresenter() {
		return patternTablePresenter;
	}

	public VPattern getPatternFilterData() {
		return patternFilterData;
	}
	
}
