/*
 * Lazy table presenter for duplicate check fields. It holds a filter entity and answers
 * LazyPresenter's count and page requests by passing that filter to the duplicate check service.
 * The constructor configures the view with the entity class, the id property, the page size and
 * the property set id. Replacing the filter through the setter does not reload the table; the new
 * filter applies on the next search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DuplicateCheckFieldTablePresenter extends LazyPresenter<DuplicateCheckField> {
	
	private DuplicateCheckField duplicateCheckFieldFilterData;

	public DuplicateCheckFieldTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DuplicateCheckFieldTableView view, DuplicateCheckField duplicateCheckFieldFilterData, Integer numOfRows) { 
		super(globalEventBus, presenterEventBus, proxy, view, DuplicateCheckField.class);
		this.duplicateCheckFieldFilterData = duplicateCheckFieldFilterData;
		// A null numOfRows falls back to Config.DEFAULT_NUM_OF_TABLE_ROWS;
		// DuplicateCheckFormPresenter passes 10.
		view.initView(DuplicateCheckField.class, "idDuplicateCheckField", Objects.nonNull(numOfRows) ? numOfRows : Config.DEFAULT_NUM_OF_TABLE_ROWS, getTablePropertySetId());
	}
	
	private String getTablePropertySetId(){
		return "default";
	}
	
	public DuplicateCheckField getDuplicateCheckFieldFilterData() {
		return duplicateCheckFieldFilterData;
	}

	public void setDuplicateCheckFieldFilterData(DuplicateCheckField duplicateCheckFieldFilterData) {
		this.duplicateCheckFieldFilterData = duplicateCheckFieldFilterData;
	}

	@Override
	public Long getNumberOfResults() {
		// The count uses the same filter as getResultList, so the paging stays consistent with the
		// rows shown.
		return getEjbProxy().getDuplicateCheck().getDuplicateCheckFieldFilterResultsCount(getMarinaProxy(), duplicateCheckFieldFilterData);
	}

	@Override
	public List<DuplicateCheckField> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count come from the lazy paging. userPropSortStates keeps the user's
		// column order and ascending or descending flags, in insertion order.
		return getEjbProxy().getDuplicateCheck().getDuplicateCheckFieldFilterResultList(getMarinaProxy(), startIndex, count, 
				duplicateCheckFieldFilterData, userPropSortStates);
	}

}
