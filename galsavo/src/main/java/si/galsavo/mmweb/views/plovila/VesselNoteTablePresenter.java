/*
 * Supplies lazily loaded vessel note rows to a paged table. The constructor sets up the view with
 * the filter's row count, the key property and a default sort. The table then asks for the total
 * count and for pages of results, and both queries use the same filter object, which is held for
 * the presenter's whole life.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselNoteTablePresenter extends LazyPresenter<VPlovilabelezke>{

	private VPlovilabelezke plovilabelezkeFilterData;
	private LinkedHashMap<String,Boolean> propSortStates;

	public VesselNoteTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselNoteTableView view, Class<?> callerClass, VPlovilabelezke plovilabelezkeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPlovilabelezke.class);
		this.plovilabelezkeFilterData = plovilabelezkeFilterData;
		// Default sort, used when the user has chosen none. The LinkedHashMap keeps key order and
		// holds only "datumkreiranja" mapped to false.
		this.propSortStates = new LinkedHashMap<>();
		this.propSortStates.put("datumkreiranja", false);
		
		view.initView(VPlovilabelezke.class, "idPlbelezke", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		// Falls back to Config.DEFAULT_NUM_OF_TABLE_ROWS when the filter gives no row count.
		return plovilabelezkeFilterData.getNumberOfRows() != null ? plovilabelezkeFilterData.getNumberOfRows() : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getVesselNote().getPlovilabelezkeFilterResultsCount(getMarinaProxy(), plovilabelezkeFilterData);
	}

	@Override
	public List<VPlovilabelezke> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getVesselNote().getPlovilabelezkeFilterResultList(getMarinaProxy(), 
				startIndex, count, plovilabelezkeFilterData, (userPropSortStates.isEmpty()?propSortStates:userPropSortStates));
	}
	
	public List<VPlovilabelezke> getAllResultList(){
		// Passes -1 for start and count and no sort map, unlike the paged call.
		return getEjbProxy().getVesselNote().getPlovilabelezkeFilterResultList(getMarinaProxy(), -1, -1, plovilabelezkeFilterData, null);
	}
	
}
