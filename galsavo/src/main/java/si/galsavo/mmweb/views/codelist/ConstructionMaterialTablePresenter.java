/*
 * Feeds a lazy NnkonsMat table. The constructor configures the view with "sifra" as its property,
 * and the count and page queries both go to the construction material service with the same filter
 * object.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ConstructionMaterialTablePresenter extends LazyPresenter<NnkonsMat> {

	private NnkonsMat nnkonsMatFilterData;
	
	public ConstructionMaterialTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, 
			ConstructionMaterialTableView view, NnkonsMat nnkonsMatFilterData) {
		super(globalEventBus, presenterEventBus, proxyData, view, NnkonsMat.class);
		// Stored by reference, so any later change a caller makes to this object affects the next
		// count and page queries.
		this.nnkonsMatFilterData = nnkonsMatFilterData;
		view.initView(NnkonsMat.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getConstructionMaterial().getNnkonsMatFilterResultsCount(getMarinaProxy(), nnkonsMatFilterData);
	}
	
	@Override
	public List<NnkonsMat> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page, and the LinkedHashMap keeps the order in which
		// sort properties were added.
		return getEjbProxy().getConstructionMaterial().getNnkonsMatFilterResultList(getMarinaProxy(), startIndex, count, nnkonsMatFilterData, userPropSortStates);
	}
}
