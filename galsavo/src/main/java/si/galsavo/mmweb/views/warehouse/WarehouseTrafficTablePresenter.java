/*
 * Pages warehouse traffic rows for the results table and sets column headers and visibility by
 * document type. The document is looked up once, in the constructor, from the filter's document
 * id. When it is found and is a receipt, purchase-price headers and the gross total show.
 * Otherwise sales-price headers show, with the net total, stock price and invoice columns.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseTrafficTablePresenter extends LazyPresenter<VSPromet> {
	
	private WarehouseTrafficTableView view;
	private VSPromet prometFilterData;
	/**
	 * Looked up once from the filter and may be null; null is treated as not a receipt.
	 */
	private SDokument sDokument;
	
	public WarehouseTrafficTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseTrafficTableView view, VSPromet prometFilterData, int numRows) {
		super(globalEventBus, presenterEventBus, proxy, view, VSPromet.class);
		this.view = view;
		this.prometFilterData = prometFilterData;
		// Must come before the header and visibility steps, which both read it.
		this.sDokument = getEjbProxy().getUtils().findEntity(SDokument.class, prometFilterData.getIdDokument());
		// Columns exist only after initView, so headers and visibility are set after it.
		view.initView(VSPromet.class, "idPromet", numRows, getTablePropertySetId());
		setColumnsHeaders();
		setColumnsVisibility();
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	private void setColumnsHeaders() {
		// For example, a receipt labels cena, znesek and znesekBruto as purchase prices; a missing
		// or non-receipt document labels znesek as the total including tax.
		if(Objects.nonNull(sDokument) && sDokument.isReceipt()) {
			view.setColumnHeader("cena", getProxy().getTranslation("PURCHASE_PRICE_EXCL_GST"));
			view.setColumnHeader("znesek", getProxy().getTranslation("TOTAL_PURCHASE_PRICE_EXCL_GST"));
			view.setColumnHeader("znesekBruto", getProxy().getTranslation("TOTAL_PURCHASE_PRICE_INCL_GST"));
		} else {
			view.setColumnHeader("cena", getProxy().getTranslation("PRICE_EXCL_GST"));
			view.setColumnHeader("znesekNeto", getProxy().getTranslation("TOTAL_PRICE_EXCL_GST"));
			view.setColumnHeader("znesek", getProxy().getTranslation("TOTAL_PRICE_INCL_GST"));
		}
	}
	
	private void setColumnsVisibility() {
		if(Objects.nonNull(sDokument) && sDokument.isReceipt()) {
			view.setColumnVisible("znesekNeto", false);
			view.setColumnVisible("znesekBruto", true);
			view.setColumnVisible("SArtikliCenaSkl", false);
			view.setColumnVisible("invoice", false);
		} else {
			view.setColumnVisible("znesekNeto", true);
			view.setColumnVisible("znesekBruto", false);
			view.setColumnVisible("SArtikliCenaSkl", true);
			view.setColumnVisible("invoice", true);
		}
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWarehouseTraffic().getSPrometFilterResultsCount(getMarinaProxy(), prometFilterData);
	}
	
	@Override
	public List<VSPromet> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map falls back to the filter's own sort states, so a table the user
		// has not sorted still gets the filter's order.
		return getEjbProxy().getWarehouseTraffic().getSPrometFilterResultList(getMarinaProxy(), startIndex, count, prometFilterData,
				userPropSortStates.isEmpty() ? prometFilterData.getPropSortStates() : userPropSortStates);
	}
	
	public List<VSPromet> getAllResultList() {
		// Passes -1 for both start and count and no sort map, unlike the paged call.
		return getEjbProxy().getWarehouseTraffic().getSPrometFilterResultList(getMarinaProxy(), -1, -1, prometFilterData, null);
	}

}
