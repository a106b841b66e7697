/*
 * Supplies the lazy result table with a row count and pages of VPurchaseOrder rows from the
 * purchase-order service. Both queries pass the filter bean held by reference, so each one uses
 * whatever values the bean holds at that moment. When the user has sorted no column, a default
 * sort on purchaseOrderId is used.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PurchaseOrderTablePresenter extends LazyPresenter<VPurchaseOrder> {

	private VPurchaseOrder purchaseOrderFilterData;
	private PurchaseOrderTableView view;
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public PurchaseOrderTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PurchaseOrderTableView view, VPurchaseOrder purchaseOrderFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPurchaseOrder.class);
		this.view = view;
		this.purchaseOrderFilterData = purchaseOrderFilterData;
		// The table is keyed by purchaseOrderId and starts with the configured default number of
		// rows.
		view.initView(VPurchaseOrder.class, "purchaseOrderId", Config.DEFAULT_NUM_OF_TABLE_ROWS, "default");
		view.addCellStyleGenerator();
		propSortStates = new LinkedHashMap<>();
		// A single default entry, purchaseOrderId mapped to false, used only when the table gives
		// no sort of its own.
		propSortStates.put("purchaseOrderId", false);
		setTableColumnsVisibility();
	}
	
	private void setTableColumnsVisibility() {
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getPurchaseOrder().getPurchaseOrderFilterResultsCount(getMarinaProxy(), purchaseOrderFilterData);
	}

	@Override
	public List<VPurchaseOrder> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Example: with no column sorted, the user map is empty and the query gets
		// {purchaseOrderId=false}; once a column is sorted, only the user's map is sent and the
		// default is dropped.
		return getProxy().getEjbProxy().getPurchaseOrder().getPurchaseOrderFilterResultList(
						getMarinaProxy(), startIndex, count, purchaseOrderFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
}
