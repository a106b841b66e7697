/*
 * Defines the UI operations that PaymentTransactionInternalPresenter drives: building the filter
 * form from the filter object and dropdown sources, enabling, clearing and setting fields by id,
 * showing or hiding checkboxes and buttons, and filling the result table and its footer. It also
 * creates the lazy table, which returns its own presenter, and opens the click-options and close
 * dialogs.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentTransactionInternalView extends BaseView{
	
	void init(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * The returned presenter reads the given filter object for every count and page fetch.
	 */
	PaymentTransactionInternalTablePresenter addPaymentTransactionInternalTable(ProxyData proxy,
			VSaldkont saldkontFilterData);
	
	void setSaldkontFilterFormDataSource(VSaldkont saldkontFilterData);
	
	/**
	 * Field ids match the filter object's property names, such as "saldkontSdkRnPl" and "owner".
	 */
	void setFieldEnabledById(String fieldId, boolean enabled);
	
	void setSearchButtonEnabled(boolean enabled);
	
	void setClearButtonEnabled(boolean enabled);
	
	void setShowOpenDocumentsFieldVisible(boolean visible);
	
	void setShowClosedDocumentsFieldVisible(boolean visible);
	
	void setShowAppliedTransactionsFieldVisible(boolean visible);
	
	void setCloseTransactionsButtonVisible(boolean visible);
	
	void clearFieldValueById(String fieldId);
	
	void setSdkRnPlFieldValue(String value);
	
	void setOwnerFieldValue(String value);
	
	void setSaldkontNRacunaFieldValue(String value);
	
	void setSaldkontSklicFieldValue(String value);
	
	void setShowOpenDocumentsFieldValue(Boolean value);
	
	void setShowClosedDocumentsFieldValue(Boolean value);
	
	void setShowAppliedTransactionsFieldValue(Boolean value);
	
	void updateSaldkontTable(List<VSaldkont> saldkontList);
	
	void setSaldkontTableColumnVisible(String columnId, boolean visible);
	
	/**
	 * Keys are column ids, and values are already locale-formatted text.
	 */
	void setSaldkontTableFooterValues(Map<String, String> footerValues);

	void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkont);
	
	/**
	 * payment may be null when no transaction or payment id is known.
	 */
	void showSaldkontCloseView(VSaldkont saldkontFilterData, VSaldkont payment);
}
