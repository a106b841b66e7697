/*
 * Contract for the search view. init receives the filter bean and a map from field name to
 * drop-down data source, and addPaymentTransactionTable builds the table and returns its
 * presenter.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentTransactionSearchView extends BaseView {

	void init(VPaymentTransaction paymentTransactionFilterData, Map<String,ListDataSource<?>> dataSourceMap);
	
	/**
	 * The returned presenter is kept by the search presenter and used for every later search.
	 */
	PaymentTransactionTablePresenter addPaymentTransactionTable(ProxyData proxy, VPaymentTransaction paymentTransactionFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
}
