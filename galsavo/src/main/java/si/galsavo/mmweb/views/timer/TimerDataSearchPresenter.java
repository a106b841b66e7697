/*
 * Sets up the timer search screen. It fills in default filter values, initialises the view with
 * the filter object and the dropdown data, then asks the view to add a lazy result table and runs
 * the first search through that table's presenter. The same filter object is passed to view.init
 * and to the table presenter, so searches run against that one instance. The search button reruns
 * the search from the first page, and the clear button resets the form fields.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class TimerDataSearchPresenter extends BasePresenter {

	private TimerDataSearchView view;
	private TimerData timerDataFilterData;
	private TimerDataTablePresenter timerDataTablePresenter;
	
	public TimerDataSearchPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, TimerDataSearchView view, TimerData timerDataFilterData) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.timerDataFilterData = timerDataFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("TIMER_NP"));
		// Defaults are applied before view.init, so the filter already holds them when it is
		// handed to the view.
		setDefaultFilterValues(timerDataFilterData);
		view.init(timerDataFilterData, getDataSourceMap());
		addTimerDataTableAndPerformSearch();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The "idType" entry offers the timer id types available for the current locale as
		// NameValueData items.
		dataSourceMap.put("idType", new ListDataSource<>(TimerData.TimerIdType.getAvailableTypes(getMarinaProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setDefaultFilterValues(TimerData timerDataFilterData) {
		// A blank createdByUser or act value is set to the English value of YES. Values that are
		// already present are kept.
		if(StringUtils.isBlank(timerDataFilterData.getCreatedByUser())) {
			timerDataFilterData.setCreatedByUser(YesNoKey.YES.engVal());
		}
		if(StringUtils.isBlank(timerDataFilterData.getAct())) {
			timerDataFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private void addTimerDataTableAndPerformSearch() {
		// timerDataTablePresenter stays null until this call, and the search handler and getter
		// depend on it being set.
		timerDataTablePresenter = view.addTimerDataTable(getProxy(), timerDataFilterData);
		timerDataTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Searching always restarts from the first page, so an earlier page position does not
		// carry over to a new filter.
		timerDataTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public TimerDataTablePresenter getTimerDataTablePresenter() {
		return timerDataTablePresenter;
	}
	
	public TimerData getTimerDataFilterData() {
		return timerDataFilterData;
	}
}
