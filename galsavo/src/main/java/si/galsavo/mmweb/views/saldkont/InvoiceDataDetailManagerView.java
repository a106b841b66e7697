/*
 * Declares the operations a caller uses to set up and refresh a table of invoice detail rows held
 * as PaymentData: binding named data sources, loading rows, filling footer values, enabling the
 * add button, and captioning or hiding columns by id.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * View for the editable table of invoice data detail rows with per-column footer totals.
 */
public interface InvoiceDataDetailManagerView extends BaseView {

	void init(Map<String, ListDataSource<?>> dataSourceMap);
	void setAddInvoiceDataDetailButtonEnabled(boolean enabled);
	void updateInvoiceDataDetailsTable(List<PaymentData> invoiceDataDetails);
	void setInvoiceDataDetailsTableFooterValues(Map<String, String> footerValues);
	void setColumnCaptionById(String columnId, String caption);
	void setColumnVisibleById(String columnId, boolean visible);
	
}
