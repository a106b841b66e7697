/*
 * Lazy table presenter for service fees. The constructor configures the view with idServiceFee as
 * the id property, the default row count and the "default" property set. The two overrides fetch a
 * total count and one page of rows from the service fee backend. Both are filtered by the shared
 * filter bean, so the count and the pages describe the same result set.
 */
package si.galsavo.mmweb.views.service.fee;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VServiceFee;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ServiceFeeTablePresenter extends LazyPresenter<VServiceFee> {

	private VServiceFee serviceFeeFilterData;
	
	public ServiceFeeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ServiceFeeTableView view, VServiceFee serviceFeeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VServiceFee.class);
		this.serviceFeeFilterData = serviceFeeFilterData;
		view.initView(VServiceFee.class, "idServiceFee", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getServiceFee().getServiceFeeFilterResultsCount(getMarinaProxy(), serviceFeeFilterData);
	}

	@Override
	public List<VServiceFee> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getServiceFee().getServiceFeeFilterResultList(getMarinaProxy(), startIndex, count, serviceFeeFilterData, userPropSortStates);
	}

	

}
