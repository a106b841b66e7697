/*
 * Operations the invoice form presenter calls on its window: binding the entity together with its
 * list sources, showing messages, closing, and overwriting the service amount field.
 */
package si.galsavo.mmweb.views.service;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MVzorciInvoice;
import si.galsavo.mmweb.views.base.BaseView;

public interface MVzorciInvoiceFormView extends BaseView {

	void init(MVzorciInvoice mVzorciInvoice, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setServiceAmountFieldValue(BigDecimal amount);

}
