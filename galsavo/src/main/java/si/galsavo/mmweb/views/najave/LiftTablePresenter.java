/*
 * Backs a lazily loaded, paged table of Nndvigal records. The constructor gives the view the
 * entity class, the default sort property "sifra", the configured row count and the property set
 * ID. Afterwards the inherited lazy machinery calls getNumberOfResults and getResultList, and both
 * query the lift service with the same stored filter, so the total matches the pages.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class LiftTablePresenter extends LazyPresenter<Nndvigal> {

	/**
	 * Fixed at construction and never replaced, so every count and every page query uses the same
	 * criteria.
	 */
	private Nndvigal nndvigalFilterData;
	
	public LiftTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			LiftTableView view, Nndvigal nndvigalFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nndvigal.class);
		this.nndvigalFilterData = nndvigalFilterData;
		
		view.initView(Nndvigal.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getLift().getNndvigalFilterResultsCount(getMarinaProxy(), nndvigalFilterData);
	}

	@Override
	public List<Nndvigal> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getLift().getNndvigalFilterResultList(getMarinaProxy(), startIndex, count, nndvigalFilterData, userPropSortStates);
	}
	
}
