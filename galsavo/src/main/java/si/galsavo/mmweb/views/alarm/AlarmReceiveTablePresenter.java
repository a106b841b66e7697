/*
 * Supplies the paged, sortable rows of the alarm-receive table by passing the filter bean to the
 * alarm back-end service for a count and for pages. The constructor sets up the view straight
 * away: row count and property-set id come from the filter bean with fallbacks, a cell style
 * generator is installed, and two columns are switched by the filter's created/received type. When
 * the user picks no sort, a default on datumZapadlost is used.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AlarmReceiveTablePresenter extends LazyPresenter<VAlarmReceive> {

	private AlarmReceiveTableView view;
	private VAlarmReceive alarmReceiveFilterData;
	/**
	 * Default sort, mapping property name to a flag; LinkedHashMap keeps the keys in insertion
	 * order when passed to the service.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;

	public AlarmReceiveTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AlarmReceiveTableView view, VAlarmReceive alarmReceiveFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VAlarmReceive.class);
		this.view = view;
		this.alarmReceiveFilterData = alarmReceiveFilterData;
		this.propSortStates = new LinkedHashMap<>();
		this.propSortStates.put("datumZapadlost", false);
		// Runs last because it reads the view and filter fields assigned above.
		init();
	}

	private void init() {
		view.initView(VAlarmReceive.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
		setColumnsVisibility();
	}

	private Integer getNumberOrRows() {
		// A null row count falls back to the config default; for example, 25 stays 25.
		return alarmReceiveFilterData.getNumberOfRows() == null ? Config.DEFAULT_NUM_OF_TABLE_ROWS : alarmReceiveFilterData.getNumberOfRows();
	}

	private String getTablePropertySetId() {
		// A null id falls back to "default".
		return alarmReceiveFilterData.getTablePropertySetId() == null ? "default" : alarmReceiveFilterData.getTablePropertySetId();
	}
	
	
	
	public void setColumnsVisibility() {
		// Exactly one of the two columns is shown: created hides recieveDataBeautified and shows
		// userRecieve, and received does the reverse. A null type throws NullPointerException.
		boolean created = alarmReceiveFilterData.getAlarmCreatedReceivedType().isCreated();
		boolean received = !created; 
		
		view.setColumnVisible("recieveDataBeautified", received);
		view.setColumnVisible("userRecieve", created);
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getAlarm().getAlarmReceiveFilterResultsCount(getMarinaProxy(), alarmReceiveFilterData);
	}

	@Override
	public List<VAlarmReceive> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map makes the default propSortStates apply.
		return getEjbProxy().getAlarm().getAlarmReceiveFilterResultList(getMarinaProxy(), startIndex, count,
				alarmReceiveFilterData, (userPropSortStates.isEmpty() ? propSortStates : userPropSortStates));
	}

	public List<VAlarmReceive> getAllResultList() {
		// Passes -1 for both start index and count to the service, with the default sort.
		return getResultList(-1, -1, propSortStates);
	}
}
