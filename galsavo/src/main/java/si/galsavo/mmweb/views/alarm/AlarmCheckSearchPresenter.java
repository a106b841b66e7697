/*
 * Drives a filtered, paged list of alarm checks. One filter entity is bound to the search form and
 * also handed to the table presenter, so each search sees the current filter values. The search
 * button reloads from the first page, and clear empties the form. Subclasses reach the table
 * through its getter.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class AlarmCheckSearchPresenter extends BasePresenter {
	
	private AlarmCheckSearchView view;
	private AlarmCheckTablePresenter alarmCheckTablePresenter;
	private AlarmCheck alarmCheckFilterData;
	
	public AlarmCheckSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			AlarmCheckSearchView view, AlarmCheck alarmCheckFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.alarmCheckFilterData = alarmCheckFilterData;
		// The constructor does the whole setup, including the first search, before any subclass
		// constructor body runs.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ALARM_NP"));
		
		// Defaults are applied before view.init so the form shows them.
		setDefaultFilterValues();
		view.init(alarmCheckFilterData, getDataSourceMap());
		// The view creates the table presenter around the shared filter entity, and the first page
		// is loaded immediately.
		alarmCheckTablePresenter = view.addAlarmCheckTable(getProxy(), alarmCheckFilterData);
		alarmCheckTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * A blank active filter becomes YES's English value, so the form opens with active set to yes.
	 */
	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(alarmCheckFilterData.getActive())) {
			alarmCheckFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Only the timer choice list is needed for the search form.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idTimerData", new ListDataSource<>(getProxy().getEjbProxy().getTimerData()
				.getActiveUserCreatedTimerDataByIdType(TimerData.TimerIdType.ALARM_CHECK), TimerData.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		alarmCheckTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public AlarmCheckTablePresenter getAlarmCheckTablePresenter() {
		return alarmCheckTablePresenter;
	}
	
	public AlarmCheck getAlarmCheckFilterData() {
		return alarmCheckFilterData;
	}

}
