/*
 * Operations the transaction export presenter performs on its form window: binding the bean with
 * field choice lists, messages, closing, and switching required, enabled and visible state for
 * single fields.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.TransactionExport;
import si.galsavo.mmweb.views.base.BaseView;

public interface TransactionExportFormView extends BaseView {
	
	public void init(TransactionExport transactionExport, Map<String, ListDataSource<?>> dataSourceMap);
	public void showWarning(String message);
	public void showError(String message);
	public void showNotification(String message);
	public void closeView();
	public void setDateFilterFieldInputRequired();
	public void setDescriptionFieldInputRequired();
	public void setTransactionTypeFieldInputRequired();
	public void setExportFormatFieldInputRequired();
	public void setNnlocationIdFieldEnabled(boolean enabled);
	public void setIdCardsFieldEnabled(boolean enabled);
	public void setNnlocationIdFieldVisible(boolean visible);
	public void setIdCardsFieldVisible(boolean visible);
	/**
	 * Selects a card by id in the idCards field; the presenter passes null to clear it.
	 */
	public void setIdCardsFieldValue(String value);

}
