/*
 * Supplies the lazy result table with a total count and pages of form field properties, both
 * queried with the same shared filter object so the count and the rows describe the same results.
 * When the user has chosen no sort, a fixed default order is used instead.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FormFieldPropertyTablePresenter extends LazyPresenter<VFormFieldProperty> {
	
	private VFormFieldProperty formFieldPropertyFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	private FormFieldPropertyTableView view;
	
	public FormFieldPropertyTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FormFieldPropertyTableView view, VFormFieldProperty formFieldPropertyFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VFormFieldProperty.class);
		this.formFieldPropertyFilterData = formFieldPropertyFilterData;
		propSortStates = new LinkedHashMap<>();
		this.view = view;
		
		// LinkedHashMap keeps insertion order, so the default sort always passes applicationId,
		// then viewId, then position.
		propSortStates.put("applicationId", true);
		propSortStates.put("viewId", true);
		propSortStates.put("position", true);
		this.view.initView(VFormFieldProperty.class, "idFormFieldProperty", numOfRecordToShow);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getFormFieldProperty().getFormFieldPropertyFilterResultsCount(getMarinaProxy(), formFieldPropertyFilterData);
	}

	@Override
	public List<VFormFieldProperty> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map falls back to the defaults; for example, a first load with no
		// user sort orders rows by the three default properties.
		return getProxy().getEjbProxy().getFormFieldProperty().getFormFieldPropertyFilterResultList(getMarinaProxy(), startIndex, 
				count, formFieldPropertyFilterData, !userPropSortStates.isEmpty() ? userPropSortStates : propSortStates);
	}
}
