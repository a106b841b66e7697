/*
 * Lists the operations the purchase detail presenter calls on its form. init binds the
 * PurchaseDetail and the combo data sources keyed by property ID. After that, single fields are
 * addressed by the same property ID strings, such as quantity or vatId, for captions, required
 * marks, enabling and values.
 */
package si.galsavo.mmweb.views.purchaseorder;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PurchaseDetail;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.views.base.BaseView;

public interface PurchaseDetailFormView extends BaseView {

	/**
	 * The presenter calls this before any of the ById methods.
	 */
	void init(PurchaseDetail purchaseDetail, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void showQuestion(String senderId, String question);

	void closeView();

	void setFieldCaptionById(String fieldId, String caption);

	void setFieldInputRequiredById(String fieldId);

	void setFieldEnabledById(String fieldId, boolean enabled);

	void setInvoiceFieldEnabled(boolean enabled);

	void setDeleteButtonVisible(boolean visible);

	void setTextFieldStringValueById(String fieldId, String fieldValue);

	void setTextFieldBigDecimalValueById(String fieldId, BigDecimal fieldValue);
	
	/**
	 * Selects the combo entry whose id equals fieldValue, as done for vatId.
	 */
	void setComboBoxLongValueById(String fieldId, Long fieldValue);
	
	void setComboBoxStringValueById(String fieldId, String fieldValue);
	
	void focusQuantityField();
	
	void selectAllTextInQuantityField();

	/**
	 * Opens the article search with the given filter; used when a name lookup finds zero or
	 * several matches.
	 */
	void showWarehouseArticleManagerView(VSArtikli articleFilterData);
	
}
