/*
 * Supplies paged MNnkateg results to a lazy table: the base presenter asks for a total count and
 * for slices by start index, size and sort order. Both calls query the kategorije service with the
 * filter object stored at construction, so later edits to it apply to the next search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MnnkategTablePresenter extends LazyPresenter<MNnkateg> {

	private MNnkateg mnnkategFilterData;

	public MnnkategTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MnnkategTableView view, MNnkateg mnnkategFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, MNnkateg.class);
		this.mnnkategFilterData = mnnkategFilterData;
		// Sets up the view with the property name idKat, the default row count from Config and the
		// property set ID default.
		view.initView(MNnkateg.class, "idKat", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getKategorije().getMNnkategFilterResultsCount(getMarinaProxy(), mnnkategFilterData);
	}

	@Override
	public List<MNnkateg> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getKategorije().getMNnkategFilterResultList(getMarinaProxy(), startIndex, count, mnnkategFilterData,
				userPropSortStates);
	}

}
