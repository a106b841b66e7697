/*
 * Table presenter for special-pricing results. It sets up the table with idFbPriceListSpecial as
 * the row id, the configured default row count and the default property set, then answers
 * LazyPresenter's count and page queries from the fb price list backend. Both queries read the
 * filter bean it was given at call time, so changes made to that bean apply on the next query.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbPriceListSpecialTablePresenter extends LazyPresenter<VFbPriceListSpecial> {

	private FbPriceListSpecialTableView view;
	
	private VFbPriceListSpecial fbPriceListSpecialFilterData;
	
	public FbPriceListSpecialTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbPriceListSpecialTableView view, VFbPriceListSpecial fbPriceListSpecialFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VFbPriceListSpecial.class);
		this.view = view;
		this.fbPriceListSpecialFilterData = fbPriceListSpecialFilterData;
		init();
	}

	private void init() {
		view.initView(VFbPriceListSpecial.class, "idFbPriceListSpecial", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator(getProxy());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getFbPriceList().getFbPriceListSpecialFilterResultsCount(getMarinaProxy(), fbPriceListSpecialFilterData);
	}
	
	@Override
	public List<VFbPriceListSpecial> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getFbPriceList().getFbPriceListSpecialFilterResultList(getMarinaProxy(), startIndex, count, fbPriceListSpecialFilterData, userPropSortStates);
	}
	
}
