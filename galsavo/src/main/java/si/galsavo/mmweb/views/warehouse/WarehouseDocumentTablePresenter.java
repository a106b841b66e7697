/*
 * Feeds a lazily paged table of VSDokument rows from the warehouse document service, filtered by
 * the shared filter bean. The count and each page are fetched separately with the same filter
 * instance, so both reflect the bean's values at query time.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseDocumentTablePresenter extends LazyPresenter<VSDokument> {

	private WarehouseDocumentTableView view;
	private VSDokument dokumentFilterData;

	public WarehouseDocumentTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseDocumentTableView view, VSDokument dokumentFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VSDokument.class);
		this.view = view;
		this.dokumentFilterData = dokumentFilterData;

		// Rows are keyed by idDokument, and the page size comes from
		// Config.DEFAULT_NUM_OF_TABLE_ROWS.
		view.initView(VSDokument.class, "idDokument", getNumberOrRows(), getTablePropertySetId());
		view.addTableCellStyleGenerator();
		setColumnHeaders();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	private void setColumnHeaders() {
		// The owner column reads as customer for issue documents and as supplier for receipts.
		if(dokumentFilterData.isIssue()) {
			view.setColumnHeader("owner", getProxy().getTranslation("CUSTOMER_NS"));
		} else {
			view.setColumnHeader("owner", getProxy().getTranslation("SUPPLIER_NS"));
		}
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWarehouseDocument().getSDokumentFilterResultsCount(getMarinaProxy(), dokumentFilterData);
	}

	@Override
	public List<VSDokument> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page window, and userPropSortStates carries the column
		// sort order.
		return getEjbProxy().getWarehouseDocument().getSDokumentFilterResultList(getMarinaProxy(), startIndex, count, dokumentFilterData, userPropSortStates);
	}

}
