/*
 * Contract that a presenter uses to drive the receipt traffic form. It mirrors the issue form's
 * operations and adds control over field visibility, over a work-order search button, and over
 * opening a work-order search whose presenter is handed back to the caller.
 */
package si.galsavo.mmweb.views.warehouse;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;

public interface ReceiptTrafficFormView extends BaseView {

	void init(SPromet sPromet, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void showQuestion(String senderId, String question);
	void closeView();
	
	void setFieldCaptionById(String id, String caption);
	void setFieldInputRequiredById(String id);
	void setFieldEnabledById(String id, boolean enabled);
	/**
	 * Complements setFieldEnabledById, so that fields on this form can also be hidden entirely.
	 */
	void setFieldVisibleById(String id, boolean visible);
	void setSearchWorkOrderButtonVisible(boolean visible);
	void setDeleteButtonVisible(boolean visible);
	
	void setTextFieldStringValueById(String id, String value);
	void setTextFieldBigDecimalValueById(String id, BigDecimal value);
	void setComboBoxLongValueById(String id, Long value);
	
	void focusKolicinaField();
	void selectAllTextInKolicinaField();
	
	void showWarehouseArticleManagerView(VSArtikli artikliFilterData);
	/**
	 * Opens the work-order search with the given VMDeNa data and returns its presenter to the
	 * caller.
	 */
	WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsPresenter(VMDeNa vmDeNa);
}
