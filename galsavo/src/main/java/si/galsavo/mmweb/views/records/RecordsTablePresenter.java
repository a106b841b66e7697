/*
 * Supplies a lazily paged table with VKnjizbe rows matching one filter object. The count and page
 * queries go to the backend with that filter and the user's sort states. getAllResultList returns
 * the whole unsorted result, which the manager presenter totals. The constructor initialises the
 * view immediately, so it is ready before any search.
 */
package si.galsavo.mmweb.views.records;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.VKnjizbe;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class RecordsTablePresenter extends LazyPresenter<VKnjizbe> {
		
	private VKnjizbe knjizbeFilterData;
	
	public RecordsTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, RecordsTableView view,
			VKnjizbe knjizbeFilterData) {
		super(eventBus, viewEventBus, proxy, view, VKnjizbe.class);
		this.knjizbeFilterData = knjizbeFilterData;
		view.initView(VKnjizbe.class, "ctrl", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		// The filter's own row count wins; if it is null, the configured default is used.
		return Objects.nonNull(knjizbeFilterData.getNumberOfRows()) ? knjizbeFilterData.getNumberOfRows() : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		/*
		 * Možnost shranjevanja različnih nastavitev tabele.
		 */
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getKnjizba().getKnjizbeFilterResultsCount(getMarinaProxy(), knjizbeFilterData);
	}
	
	@Override
	public List<VKnjizbe> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getKnjizba().getKnjizbeFilterResultList(getMarinaProxy(), startIndex, count, knjizbeFilterData, userPropSortStates);
	}
	
	public List<VKnjizbe> getAllResultList() {
		// Unlike getResultList, this passes -1 for both start and count and no sort states.
		return getProxy().getEjbProxy().getKnjizba().getKnjizbeFilterResultList(getMarinaProxy(), -1, -1, knjizbeFilterData, null);
	}
}
