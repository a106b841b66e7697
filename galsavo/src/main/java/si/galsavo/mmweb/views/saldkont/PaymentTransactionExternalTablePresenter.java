/*
 * A lazy table presenter for payment transactions. Its count and page queries both go to the
 * payment transaction service with the same filter object. That object is the one given to the
 * constructor and is read again on every call, so changes to it affect the next query. The
 * constructor also initialises the view's columns and row count and installs the cell style
 * generator.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PaymentTransactionExternalTablePresenter extends LazyPresenter<VPaymentTransaction> {
	
	private VPaymentTransaction paymentTransactionFilterData;

	public PaymentTransactionExternalTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PaymentTransactionExternalTableView view,
			VPaymentTransaction paymentTransactionFilterData, boolean showAllResults) {
		super(globalEventBus, presenterEventBus, proxy, view, VPaymentTransaction.class, showAllResults);
		this.paymentTransactionFilterData = paymentTransactionFilterData;
		view.initView(VPaymentTransaction.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	/**
	 * Falls back to Config.DEFAULT_NUM_OF_TABLE_ROWS when the filter has no row count.
	 */
	private Integer getNumberOrRows() {
		return paymentTransactionFilterData.getNumberOfRows() == null ? Config.DEFAULT_NUM_OF_TABLE_ROWS :
			paymentTransactionFilterData.getNumberOfRows();
	}
	
	private String getTablePropertySetId() {
		return paymentTransactionFilterData.getTablePropertySetId() == null ? "default" : paymentTransactionFilterData.getTablePropertySetId();
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getPaymentTransaction().getPaymentTransactionFilterResultsCount(getMarinaProxy(), paymentTransactionFilterData);
	}

	@Override
	public List<VPaymentTransaction> getResultList(int startIndex, int maxResults, LinkedHashMap<String, Boolean> orderByValues) {
		return getEjbProxy().getPaymentTransaction().getPaymentTransactionFilterResultList(getMarinaProxy(), startIndex, maxResults, paymentTransactionFilterData, orderByValues);
	}
	
}
