/*
 * Supplies a lazy table with paged ScRTPDet rows filtered by one parent resPropId. Both the row
 * count and each page come from the STC resource service. When no order criteria are given, the
 * page query falls back to the name entry in propSortStates.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class RTPDetTablePresenter extends LazyPresenter<ScRTPDet> {
	
	/**
	 * Default order, used only when the table passes an empty criteria map.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	
	/**
	 * Parent filter for both the count and page queries; setResPropId replaces it before a new
	 * search.
	 */
	private Long resPropId;
	
	private RTPDetTableView view;

	public RTPDetTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RTPDetTableView view, Long resPropId) {
		super(globalEventBus, presenterEventBus, proxy, view, ScRTPDet.class);
		propSortStates = new LinkedHashMap<>();
		propSortStates.put("name", true);
		this.resPropId = resPropId;
		this.view = view;
		this.view.initView(ScRTPDet.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCResource().getResPropDetsResultsCount(resPropId);
	}

	@Override
	public List<ScRTPDet> getResultList(int startIndex, int pageSize,
			LinkedHashMap<String, Boolean> orderCriteria) {
		// An empty orderCriteria is replaced by propSortStates, so even an unsorted table asks for
		// ordering by name.
		return getProxy().getEjbProxy().getSTCResource().getResPropDetsResultList(startIndex, pageSize, 
				resPropId, orderCriteria.isEmpty() ? propSortStates : orderCriteria);
	}
	
	public void setResPropId(Long resPropId) {
		this.resPropId = resPropId;
	}

}
