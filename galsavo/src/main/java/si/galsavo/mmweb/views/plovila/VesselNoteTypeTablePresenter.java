/*
 * Supplies the lazy result table with note types that match the filter object. The constructor
 * configures the view with the id key, the default row count and the "default" property set. The
 * two overrides return the total count and one page of rows, and both read the same filter object,
 * so the count and the page stay consistent.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselNoteTypeTablePresenter extends LazyPresenter<NplovilabelezkeType> {

	private NplovilabelezkeType plovilabelezkeTypeFilterData;
	
	public VesselNoteTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VesselNoteTypeTableView view, NplovilabelezkeType plovilabelezkeTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NplovilabelezkeType.class);
		this.plovilabelezkeTypeFilterData = plovilabelezkeTypeFilterData;
		view.initView(NplovilabelezkeType.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getVesselNote().getNplovilabelezkeTypeFilterResultsCount(getMarinaProxy(), plovilabelezkeTypeFilterData);
	}

	@Override
	public List<NplovilabelezkeType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getVesselNote().getNplovilabelezkeTypeFilterResultList(getMarinaProxy(), startIndex, count, plovilabelezkeTypeFilterData, userPropSortStates);
	}

}
