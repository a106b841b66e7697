/*
 * Serves sell phase rows to a lazily paged table. The constructor configures the view with the
 * entity class, "sifra", the default row count and the "default" property set id, and installs the
 * active status cell styles. Count and page queries both go to the enquiry service with the same
 * stored filter object.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SellPhaseTablePresenter extends LazyPresenter<NnsellPhase> {
	private NnsellPhase nnsellPhaseFilterData;

	public SellPhaseTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			SellPhaseTableView view, NnsellPhase nnsellPhaseFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NnsellPhase.class);
		this.nnsellPhaseFilterData = nnsellPhaseFilterData;
		// initView runs inside the constructor, so the view is configured once the presenter
		// exists.
		view.initView(NnsellPhase.class, "sifra", getNumberOrRows(), getTablePropertySetId());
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
		// The count must use the same filter as the list query, or paging goes out of step.
		return getEjbProxy().getEnquiry().getNnsellPhaseFilterResultsCount(getMarinaProxy(), nnsellPhaseFilterData);
	}
	
	@Override
	public List<NnsellPhase> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page; the sort map keeps property order as given.
		return getEjbProxy().getEnquiry().getNnsellPhaseFilterResultList(getMarinaProxy(), startIndex, 
				count, nnsellPhaseFilterData, userPropSortStates);
	}

}
