/*
 * Supplies a lazily loaded AlarmCheck table with its result count and its result pages, and both
 * queries go through the alarm service with one filter bean. The constructor configures the view
 * straight away: initView with property "sifra", the configured default row count and the
 * "default" property set, then the cell style generator.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AlarmCheckTablePresenter extends LazyPresenter<AlarmCheck> {
	
	private AlarmCheck alarmCheckFilterData;
	
	public AlarmCheckTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AlarmCheckTableView view, AlarmCheck alarmCheckFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, AlarmCheck.class);
		// Only the reference is stored, so each count or page query uses the filter's field values
		// at the moment it runs.
		this.alarmCheckFilterData = alarmCheckFilterData;
		view.initView(AlarmCheck.class, "sifra", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getAlarm().getAlarmCheckFilterResultsCount(getMarinaProxy(), alarmCheckFilterData);
	}
	
	@Override
	public List<AlarmCheck> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getAlarm().getAlarmCheckFilterResultList(getMarinaProxy(), startIndex, count, alarmCheckFilterData, userPropSortStates);
	}
}
