/*
 * Supplies the rows for the lazily loaded vessel motor table, filtering every count and page query
 * by the VPlovilaMotor given at construction. The constructor stores that filter and initialises
 * the view with idPlovilaMotor as id property, the configured default row count and the "default"
 * property set. getNumberOfResults and getResultList pass the marina, the filter and, for a page,
 * its start index, size and sort order to the vessel motor service.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselMotorTablePresenter extends LazyPresenter<VPlovilaMotor> {
	
	private VPlovilaMotor plovilaMotorFilterData;
	
	public VesselMotorTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VesselMotorTableView view, Class<?> callerClass, VPlovilaMotor plovilaMotorFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPlovilaMotor.class);
		this.plovilaMotorFilterData = plovilaMotorFilterData;
		view.initView(VPlovilaMotor.class, "idPlovilaMotor", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows(){
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId(){
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getVesselMotor().getPlovilaMotorFilterResultsCount(getMarinaProxy(), plovilaMotorFilterData);
	}

	@Override
	public List<VPlovilaMotor> getResultList(int startIndex, int count, 
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getVesselMotor().getPlovilaMotorFilterResultList(getMarinaProxy(), startIndex, count, plovilaMotorFilterData, userPropSortStates);
	}
}
