/*
 * Contract the payment manager presenter drives: messages and a yes/no question keyed by sender
 * id, table refresh, read-only and enabled switches for the editable columns and buttons, the two
 * total labels, and opening the column options, owner, berth, vessel-owner and payment export
 * views.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.VTransactionExport;

public interface InvoicePaymentManagerView extends InvoicePaymentSearchView {

	void initView();
	
	void showWarning(String message);
	
	void showNotification(String message);
	
	void showInfo(String message);

	void showError(String message);
	
	/**
	 * The sender id comes back on the dialog reply so the presenter can tell which question was
	 * answered.
	 */
	void showQuestion(String senderId, String message);
	
	void closeView();
	
	void refreshTable();
	
	void setSelectedFieldsReadOnly(boolean value);

	void setBalanceFieldsReadOnly(boolean value);

	void setSaldkontIdCardsFieldsReadOnly(boolean value);

	void setSavePaymentTypesButtonEnabled(boolean value);

	void setPaymentsExportButtonEnabled(boolean value);

	void setConfirmButtonEnabled(boolean value);

	void setCreditSumLabelValue(String value);

	void setPaidSumLabelValue(String value);
	
	void showTableColumnOptionsView(String propertyId, FieldType fieldType);

	void showVesselOwnerInfoView(Long idPlovila, boolean showOnlyActiveBoats);

	void showOwnerInfoView(Long idOwner);

	void showBerthInfoView(Long idBerth);
	
	void showExportTransactionFormView(VTransactionExport paymentExportSetting);
}
