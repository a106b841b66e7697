/*
 * Supplies paged data for the device table. The constructor sets up the view with "id" as the id
 * property, the default row count and the "default" property set. The two overrides ask the device
 * service for the count and for one sorted page of Device rows that match deviceFilterData.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Device;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DeviceTablePresenter extends LazyPresenter<Device> {

	/**
	 * Held by reference and read again on every count and page query.
	 */
	private Device deviceFilterData;
	
	public DeviceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DeviceTableView view, Device deviceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Device.class);
		this.deviceFilterData = deviceFilterData;
		view.initView(Device.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getDevice().getDeviceFilterResultsCount(getMarinaProxy(), deviceFilterData);
	}

	@Override
	public List<Device> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getDevice().getDeviceFilterResultList(
				getMarinaProxy(), startIndex, count, deviceFilterData, userPropSortStates);
	}
	
}
