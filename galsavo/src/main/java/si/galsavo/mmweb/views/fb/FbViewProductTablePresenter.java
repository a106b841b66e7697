/*
 * Supplies rows of VFbViewProduct to a lazily loaded table. The filter given at construction is
 * used for every query, while the row count and each page come from separate backend calls. The
 * constructor also initialises the view with the row class, id property, row count and property
 * set.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbViewProductTablePresenter extends LazyPresenter<VFbViewProduct> {

	private VFbViewProduct fbViewProductFilterData;
	
	public FbViewProductTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbViewProductTableView view, VFbViewProduct fbViewProductFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VFbViewProduct.class);
		this.fbViewProductFilterData = fbViewProductFilterData;
		// Rows are keyed by idFbViewProduct.
		view.initView(VFbViewProduct.class, "idFbViewProduct", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		// A blank property set id falls back to "default".
		return StringUtils.isNotBlank(fbViewProductFilterData.getTablePropertySetId()) ? fbViewProductFilterData.getTablePropertySetId() : "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getFbViewProduct().getFbViewProductFilterResultsCount(getMarinaProxy(), fbViewProductFilterData);
	}
	
	@Override
	public List<VFbViewProduct> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// A non-null maxNumOfRecords replaces the requested page size: with count 20 and a maximum
		// of 5, five rows are requested from startIndex.
		Integer numOfResults = !Objects.isNull(fbViewProductFilterData.getMaxNumOfRecords()) ? fbViewProductFilterData.getMaxNumOfRecords().intValue() : count;
		return getEjbProxy().getFbViewProduct().getFbViewProductFilterResultList(getMarinaProxy(), startIndex, numOfResults, fbViewProductFilterData, userPropSortStates);
	}

	public List<VFbViewProduct> getAllResultList() {
		// Passes -1 for both the start index and the count, and null for the sort states, instead
		// of a page window.
		return getEjbProxy().getFbViewProduct().getFbViewProductFilterResultList(getMarinaProxy(), -1, -1, fbViewProductFilterData, null);
	}
	
}
