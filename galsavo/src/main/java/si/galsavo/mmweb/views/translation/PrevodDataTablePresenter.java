/*
 * Supplies a lazily paged table of VPrevodData with its row count and page contents, both queried
 * through the translation service using the filter bean held here.
 */
package si.galsavo.mmweb.views.translation;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PrevodDataTablePresenter extends LazyPresenter<VPrevodData> {

	/**
	 * Held by reference and read on every query, so changes to this same object show up in the
	 * next count and page fetch.
	 */
	private VPrevodData prevodDataFilterData;

	public PrevodDataTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PrevodDataTableView view, VPrevodData prevodDataFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPrevodData.class);
		this.prevodDataFilterData = prevodDataFilterData;
		view.initView(VPrevodData.class, "idPrevodData", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getTranslation().getPrevodDataFilterResultsCount(getMarinaProxy(), prevodDataFilterData);
	}

	@Override
	public List<VPrevodData> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Fetches count rows from startIndex onward with the given sort; for example, startIndex
		// 40 and count 20 asks for rows 41 to 60.
		return getEjbProxy().getTranslation().getPrevodDataFilterResultList(getMarinaProxy(), startIndex, count, prevodDataFilterData, userPropSortStates);
	}
}
