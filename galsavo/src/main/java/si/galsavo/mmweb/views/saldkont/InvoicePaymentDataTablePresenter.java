/*
 * Feeds a lazily paged table of exchange rows. Counts and pages come from the invoice data
 * service, using the filter captured at construction, and the table view is set up with idMoney as
 * the row key.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.VExchange;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class InvoicePaymentDataTablePresenter extends LazyPresenter<VExchange> {

	private VExchange exchangeFilterData;

	public InvoicePaymentDataTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			InvoicePaymentDataTableView tableView, VExchange exchangeFilterData) {
		super(eventBus, viewEventBus, proxy, tableView, VExchange.class);
		this.exchangeFilterData = exchangeFilterData;
		tableView.initView(VExchange.class, "idMoney", getNumberOrRows(), getTablePropertySetId());
	}

	/**
	 * Uses the filter's own row count when it is set; a null count falls back to the configured
	 * default page size.
	 */
	private Integer getNumberOrRows() {
		return Objects.nonNull(exchangeFilterData.getNumberOfRows()) ? exchangeFilterData.getNumberOfRows() : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default"; 
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getInvoiceData().getExchangeResultsCount(getMarinaProxy(), exchangeFilterData);
	}

	@Override
	public List<VExchange> getResultList(int startOfData, int numberOfRows,
			LinkedHashMap<String, Boolean> orderColumnsPropertyIdsWithValueIsAscending) {
		return getEjbProxy().getInvoiceData().getExchangeFilterResultList(getMarinaProxy(), startOfData, numberOfRows, exchangeFilterData, orderColumnsPropertyIdsWithValueIsAscending);
	}
}
