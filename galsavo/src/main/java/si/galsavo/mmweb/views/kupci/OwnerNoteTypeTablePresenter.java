/*
 * Lazy table presenter for note types. Each page load calls the owner-note service with the stored
 * filter bean, one call for the row count and one for the rows.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerNoteTypeTablePresenter extends LazyPresenter<NkupcibelezkeType> {
	
	/**
	 * The filter bean shared with the search form. It is read again on every count and page call.
	 */
	private NkupcibelezkeType plovilabelezkeTypeFilterData;
	
	public OwnerNoteTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerNoteTypeTableView view, NkupcibelezkeType kupcibelezkeTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NkupcibelezkeType.class);
		this.plovilabelezkeTypeFilterData = kupcibelezkeTypeFilterData;
		// The view is initialised right in the constructor with the id property, the default row
		// count and the "default" property set.
		view.initView(NkupcibelezkeType.class, "id", getNumberOrRows(), getTablePropertySetId());
	}

	private String getTablePropertySetId() {
		return "default";
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	@Override
	public Long getNumberOfResults() {
		// Uses the same filter as getResultList, so the count and the rows describe the same
		// result set.
		return getEjbProxy().getOwnerNote().getNkupcibelezkeTypeFilterResultsCount(getMarinaProxy(), plovilabelezkeTypeFilterData);
	}
	
	@Override
	public List<NkupcibelezkeType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
        // startIndex and count select one page. For example, page 3 with 20 rows is start 40,
        // count 20.
        return getEjbProxy().getOwnerNote().getNkupcibelezkeTypeFilterResultList(getMarinaProxy(), startIndex, count, plovilabelezkeTypeFilterData, userPropSortStates);
	}

}
