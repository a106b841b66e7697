/*
 * Supplies the lazy table with form field property types: it configures the view's key property,
 * row count and property set, and answers count and page requests from the EJB layer using the
 * shared filter bean.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FormFieldPropertyTypeTablePresenter extends LazyPresenter<FormFieldPropertyType> {

	private FormFieldPropertyType formFieldPropertyTypeFilterData;

	public FormFieldPropertyTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FormFieldPropertyTypeTableView view,
			FormFieldPropertyType formFieldPropertyTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, FormFieldPropertyType.class);
		this.formFieldPropertyTypeFilterData = formFieldPropertyTypeFilterData;
		// idFormFieldPropertyType is the bean property the table uses as the row key.
		view.initView(FormFieldPropertyType.class, "idFormFieldPropertyType", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// The count and the page list use the same filter object, so they agree on which rows
		// exist.
		return getEjbProxy().getFormFieldProperty().getFormFieldPropertyTypeFilterResultsCount(getMarinaProxy(), formFieldPropertyTypeFilterData);
	}

	@Override
	public List<FormFieldPropertyType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page, and userPropSortStates holds the sort order per
		// property.
		return getEjbProxy().getFormFieldProperty().getFormFieldPropertyTypeFilterResultList(getMarinaProxy(), startIndex, count,
				formFieldPropertyTypeFilterData, userPropSortStates);
	}

}
