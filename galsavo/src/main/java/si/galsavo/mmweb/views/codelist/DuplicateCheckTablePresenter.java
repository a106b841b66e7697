/*
 * Lazy paged table of duplicate checks filtered by the shared filter bean. The base presenter asks
 * for a total count, then for pages by start index and size. Both calls go to the duplicate check
 * service, which reads the filter at call time and does not keep a copy.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DuplicateCheckTablePresenter extends LazyPresenter<DuplicateCheck> {

	private DuplicateCheck duplicateCheckFilterData;
	
	public DuplicateCheckTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DuplicateCheckTableView view, DuplicateCheck duplicateCheckFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, DuplicateCheck.class);
		
		this.duplicateCheckFilterData = duplicateCheckFilterData;
		// Rows are keyed by the idDuplicateCheck property, with the default row count and the
		// "default" property set.
		view.initView(DuplicateCheck.class, "idDuplicateCheck", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getDuplicateCheck().getDuplicateCheckFilterResultsCount(getMarinaProxy(), duplicateCheckFilterData);
	}

	@Override
	public List<DuplicateCheck> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getDuplicateCheck().getDuplicateCheckFilterResultList(getMarinaProxy(), startIndex, count,
				duplicateCheckFilterData, userPropSortStates);
	}

	
}
