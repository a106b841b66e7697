/*
 * Base presenter for searching payment transactions. The constructor sets the caption, fills
 * default filter values, initialises the view with the filter bean and a status drop-down source,
 * creates the table presenter through the view, and runs the first search. The same filter object
 * goes to both the view and the table presenter. Subclasses reach the table presenter, view and
 * filter through the getters.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class PaymentTransactionSearchPresenter extends BasePresenter {

	private PaymentTransactionSearchView view;
	private PaymentTransactionTablePresenter paymentTablePresenter;
	
	private VPaymentTransaction paymentTransactionFilterData;
	
	public PaymentTransactionSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			PaymentTransactionSearchView view, VPaymentTransaction paymentTransactionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentTransactionFilterData = paymentTransactionFilterData;
		// init runs inside the constructor, before any subclass fields are assigned.
		// getViewCaption can be overridden and is called here, so an override must not depend on
		// subclass fields.
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		// Defaults are applied before the view is initialised, so the view receives them with the
		// filter.
		view.init(paymentTransactionFilterData, getDataSourceMap());
		paymentTablePresenter = view.addPaymentTransactionTable(getProxy(), paymentTransactionFilterData);
		paymentTablePresenter.goToFirstPageAndSearch();
	}
	
	protected String getViewCaption() {
		return getProxy().getTranslation("TRANSACTION_NP");
	}
	
	private void setDefaultFilterValues() {
		// Only null values are replaced; a property set id or status that is already set is kept.
		if(Objects.isNull(paymentTransactionFilterData.getTablePropertySetId())) {
			paymentTransactionFilterData.setTablePropertySetId("PROPERTY_SET_ID_SELECTION");
		}
		if(paymentTransactionFilterData.getStatus() == null) {
			paymentTransactionFilterData.setStatus(PaymentTransaction.Status.OPEN.getCode());
		}
		
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		// Under key "status", the status types are listed in the proxy's locale.
		dataSourceMap.put("status", new ListDataSource<NameValueData>(PaymentTransaction.Status.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Always restarts from the first page, then lets the view show the results.
		paymentTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public PaymentTransactionTablePresenter getPaymentTransactionTablePresenter() {
		return paymentTablePresenter;
	}
	
	public PaymentTransactionSearchView getPaymentTransactionSearchView() {
		return view;
	}
	
	public VPaymentTransaction getPaymentTransactionFilterData() {
		return paymentTransactionFilterData;
	}
}
