/*
 * Editor for the bookkeeping detail rows held in a PaymentData. Rows are added and removed in
 * place in paymentData's list, and the table is redrawn from that list after each change. The view
 * first receives lookup data sources for the account and profit center columns, then the initial
 * rows.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;

public class TransactionBookkeepingDetailManagerPresenter extends BasePresenter {
	
	private TransactionBookkeepingDetailManagerView view;
	private PaymentData paymentData;

	public TransactionBookkeepingDetailManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, TransactionBookkeepingDetailManagerView view, PaymentData paymentData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentData = paymentData;
		init();
	}

	private void init() {
		// The data sources must reach the view before the first table update, because the rows'
		// account and profit center columns draw their choices from them.
		view.init(getDataSourceMap());
		updateBookkeepingDetailsTable();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Accounts are limited to active Sifkont entries, where aktiven equals YES.sloVal(),
		// ordered by "oznaka". Profit centers include all Nnpc entries.
		dataSourceMap.put("accountId", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Sifkont.class, "aktiven", YesNoKey.YES.sloVal(), "oznaka"), Sifkont.class));
		dataSourceMap.put("profitCenterCode", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnpc.class, "opis"), Nnpc.class));
		return dataSourceMap;
	}

	public void updateBookkeepingDetailsTable() {
		view.updateBookkeepingDetailsTable(paymentData.getBookkeepingDetails());
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.AddTransactionBookkeepingDetailEvent event) {
		PaymentData bookkeepingDetail = createBookkeepingDetail();
		// The list is mutated in place, so the PaymentData passed to the constructor holds the new
		// row for whoever owns it.
		paymentData.getBookkeepingDetails().add(bookkeepingDetail);
		updateBookkeepingDetailsTable();
	}

	private PaymentData createBookkeepingDetail() {
		PaymentData bookkeepingDetail = new PaymentData();
		// The new id is the last row's id plus one, not the largest id. For example, ids 1, 2, 5
		// give 6, and an empty or null list gives 1.
		bookkeepingDetail.setId(getLastIdFromBookkeepingDetails()+1L);
		bookkeepingDetail.setCanBeDeleted(true);
		bookkeepingDetail.setCanBeEdited(true);
		bookkeepingDetail.setNetAmount(getNetAmountForNewBookkeepingDetail());
		return bookkeepingDetail;
	}

	private Long getLastIdFromBookkeepingDetails() {
		if(Utils.isNullOrEmpty(paymentData.getBookkeepingDetails())) {
			return 0L;
		}
		return paymentData.getBookkeepingDetails().get(paymentData.getBookkeepingDetails().size()-1).getId();
	}

	private BigDecimal getNetAmountForNewBookkeepingDetail() {
		BigDecimal netAmount = NumberUtils.subtract(
				paymentData.getNetAmountSumForInvoiceDataDetails(),
				paymentData.getNetAmountSumForBookkeepingDetails());
		
		// The new row's net amount is invoice detail net minus existing bookkeeping net. For
		// example, 100 − 60 = 40. When 100 − 120 = −20, or the difference is zero, the result is
		// zero.
		return NumberUtils.isPositive(netAmount) ? netAmount : BigDecimal.ZERO;
	}

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Delete clicks with no bean, or with a bean from another table type, are ignored.
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(PaymentData.class)) {
			removeBookkeepingDetail((PaymentData) event.getBean());
		}
	}

	private void removeBookkeepingDetail(PaymentData bookkeepingDetail) {
		// Removes the first row equal to the bean. The table is redrawn even if no row matched.
		paymentData.getBookkeepingDetails().remove(bookkeepingDetail);
		updateBookkeepingDetailsTable();
	}

}
