/*
 * Supplies paged VNmape rows to a lazy table. The row count and each page come from the backend
 * folder service, both filtered by the same bean captured at construction. The bean is held by
 * reference, so whatever its fields hold at the moment of a count or fetch decides the result.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNmape;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FolderCodeTablePresenter extends LazyPresenter<VNmape> {
	
	private VNmape nmapeFilterData;
	
	public FolderCodeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FolderCodeTableView view, VNmape nmapeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNmape.class);
		this.nmapeFilterData = nmapeFilterData;
		// Configures the view as soon as the presenter exists, with idNmape as the row identifier,
		// the default row count and the property set named default.
		view.initView(VNmape.class, "idNmape", getNumberOrRows(), getTablePropertySetId());		
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// Gives the total used for paging; it uses the same filter bean as getResultList so that
		// the count and the pages agree.
		return getEjbProxy().getFolder().getNmapeFilterResultsCount(getMarinaProxy(), nmapeFilterData);
	}

	@Override
	public List<VNmape> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Returns count rows starting at startIndex, for example rows 20 to 39 for startIndex 20
		// and count 20; the ordered sort map is passed to the backend unchanged.
		return getEjbProxy().getFolder().getNmapeResultList(getMarinaProxy(), startIndex, 
				count, nmapeFilterData, userPropSortStates);
	}
}
