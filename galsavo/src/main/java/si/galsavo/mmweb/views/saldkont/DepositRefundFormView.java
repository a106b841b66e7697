/*
 * Operations the deposit refund presenter calls: init with the credit note bean, showing messages,
 * closing, and marking the date, amount and comment fields as required.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DepositRefundFormView extends BaseView {

	void init(PaymentData creditNoteData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setCreditNoteDateFieldInputRequired();

	void setCreditNoteAmountFieldInputRequired();

	void setCreditNoteCommentFieldInputRequired();

}
