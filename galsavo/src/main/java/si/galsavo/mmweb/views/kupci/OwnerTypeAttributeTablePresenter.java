/*
 * Feeds a lazily paged table of VNnvrskupAtributi rows from the owner-type service, with each
 * count and page query narrowed by the filter object passed in at construction. The constructor
 * first hands the view and entity class to LazyPresenter, then initialises the view with "id" as
 * the key property, the configured default row count and the "default" property set, and finally
 * attaches the cell style generator. The two overrides supply the total count and each page of
 * rows.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerTypeAttributeTablePresenter extends LazyPresenter<VNnvrskupAtributi> {

	/**
	 * The field holds the caller's own object, so later changes the caller makes to it reach the
	 * next count and page query.
	 */
	private VNnvrskupAtributi nnvrskupAtributiFilterData;

	public OwnerTypeAttributeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerTypeAttributeTableView view,
			VNnvrskupAtributi nnvrskupAtributiFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNnvrskupAtributi.class);
		this.nnvrskupAtributiFilterData = nnvrskupAtributiFilterData;
		view.initView(VNnvrskupAtributi.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId(){
		return "default";
	}	

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getOwnerType().getNnvrskupAtributiFilterResultsCount(getMarinaProxy(), nnvrskupAtributiFilterData);
	}

	@Override
	public List<VNnvrskupAtributi> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Sorting comes from userPropSortStates, passed through unchanged; startIndex and count
		// select the page.
		return getEjbProxy().getOwnerType().getNnvrskupAtributiFilterResultList(getMarinaProxy(), startIndex, count, nnvrskupAtributiFilterData,
				userPropSortStates);
	}

}
