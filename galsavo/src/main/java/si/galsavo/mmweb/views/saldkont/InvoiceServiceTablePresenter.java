/*
 * Paged table presenter over an in-memory PaymentData list, showing ten rows per page and keyed by
 * the id property.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class InvoiceServiceTablePresenter extends LazyPresenter<PaymentData> {

	/**
	 * Backing rows for both the result count and the result list.
	 */
	private List<PaymentData> paymentDataList;
	
	public InvoiceServiceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, InvoiceServiceTableView view) {
		super(globalEventBus, presenterEventBus, proxy, view, PaymentData.class, true);
		this.paymentDataList = new ArrayList<>();
		view.initView(PaymentData.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.setPageNavigationVisible(true);
		view.addCellStyleGenerator(getProxy());
	}

	private Integer getNumberOrRows() {
		return 10;
	}

	private String getTablePropertySetId() {
		return "invoiceTablePropertySetId";
	}

	@Override
	public Long getNumberOfResults() {
		// The result count is the list size. The list starts empty in the constructor, so a new
		// table reports 0.
		return new Long(paymentDataList.size());
	}

	@Override
	public List<PaymentData> getResultList(int startIndex, int numberOfResults, LinkedHashMap<String, Boolean> sortPropertyIds) {
		return paymentDataList;
	}
}
