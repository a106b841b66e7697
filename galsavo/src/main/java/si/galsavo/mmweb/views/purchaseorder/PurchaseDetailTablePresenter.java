/*
 * Feeds a lazily loaded table of VPurchaseDetail rows restricted by a filter bean fixed at
 * construction. The constructor sets up the view, and LazyPresenter then asks for a row count and
 * for pages of rows, both through the purchase order EJB with the same filter. The table sorts by
 * the user's chosen columns, or by purchaseDetailId when the user has chosen none.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPurchaseDetail;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PurchaseDetailTablePresenter extends LazyPresenter<VPurchaseDetail> {

	private VPurchaseDetail detailFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public PurchaseDetailTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PurchaseDetailTableView view, VPurchaseDetail detailFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPurchaseDetail.class);
		this.detailFilterData = detailFilterData;
		// Uses purchaseDetailId as the row id property and Config.DEFAULT_NUM_OF_TABLE_ROWS as the
		// page size.
		view.initView(VPurchaseDetail.class, "purchaseDetailId", Config.DEFAULT_NUM_OF_TABLE_ROWS, "default");
		view.addCellStyleGenerator();
		// The fallback sort: one entry, purchaseDetailId, with the value false.
		propSortStates = new LinkedHashMap<>();
		propSortStates.put("purchaseDetailId", false);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getPurchaseOrder().getPurchaseDetailFilterResultsCount(getMarinaProxy(), detailFilterData);
	}

	@Override
	public List<VPurchaseDetail> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// If userPropSortStates is empty, the default map is sent; otherwise the user's map
		// replaces it entirely rather than being merged with it.
		return getProxy().getEjbProxy().getPurchaseOrder().getPurchaseDetailFilterResultList(getMarinaProxy(), startIndex,
				count, detailFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
}
