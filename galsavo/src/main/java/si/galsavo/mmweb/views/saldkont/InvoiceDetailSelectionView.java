/*
 * Lists the operations the selection presenter calls to build the dialog, which cover layout by
 * touch mode, filling the row table, the total label and the number entry form for splitting by
 * covers.
 */
package si.galsavo.mmweb.views.saldkont;

import java.math.BigDecimal;
import java.util.List;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoiceDetailSelectionView extends BaseView {

	void init(PaymentData invoicePaymentData);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setTableColumnWidth(String propertyId, int width);

	void increaseTableFontSize();

	void setTablePageLength(int length);

	void addTouchDeviceButtons();

	void addNormalButtons();

	void setSplitByCoversButtonVisible(boolean visible);

	void updateInvoiceDetails(List<PaymentData> invoiceDetails);

	void setTotalLabelValue(String value);

	/**
	 * The number form reports the value the user enters back through the event bus, tagged with
	 * the given id.
	 */
	void showSimpleNumberFormView(String id, String viewCaption, String inputCaption, BigDecimal number, boolean touchMode);
}
