/*
 * Supplies lazily loaded payment transaction rows to a table view. The constructor configures the
 * view from the filter bean. getNumberOfResults and getResultList then pass the same filter bean,
 * a row window and the sort states to the payment transaction service.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PaymentTransactionTablePresenter extends LazyPresenter<VPaymentTransaction> {

	private VPaymentTransaction paymentTransactionFilterData;

	public PaymentTransactionTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PaymentTransactionTableView view, VPaymentTransaction paymentTransactionFilterData,
			boolean showAllResults) {
		super(globalEventBus, presenterEventBus, proxy, view, VPaymentTransaction.class, showAllResults);
		// Must be assigned before the view calls below, since the row count and property-set ID
		// are read from it.
		this.paymentTransactionFilterData = paymentTransactionFilterData;
		view.initView(VPaymentTransaction.class, "id", getNumberOrRows(), getTablePropertySetId());
		// When showAllResults is true, page navigation is hidden.
		view.setPageNavigationVisible(!showAllResults);
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		// A null value falls back to Config.DEFAULT_NUM_OF_TABLE_ROWS; a filter holding 25 yields
		// 25.
		return paymentTransactionFilterData.getNumberOfRows() == null ? Config.DEFAULT_NUM_OF_TABLE_ROWS :
				paymentTransactionFilterData.getNumberOfRows();
	}

	private String getTablePropertySetId() {
		// A null ID falls back to the set named "default".
		return paymentTransactionFilterData.getTablePropertySetId() == null ? "default" :
				paymentTransactionFilterData.getTablePropertySetId();
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getPaymentTransaction().getPaymentTransactionFilterResultsCount(getMarinaProxy(), paymentTransactionFilterData);
	}

	@Override
	public List<VPaymentTransaction> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the window, for example 0 and 50 for the first fifty rows;
		// the LinkedHashMap keeps sort states in insertion order.
		return getEjbProxy().getPaymentTransaction().getPaymentTransactionFilterResultList(getMarinaProxy(),
				startIndex, count, paymentTransactionFilterData, userPropSortStates);
	}

}
