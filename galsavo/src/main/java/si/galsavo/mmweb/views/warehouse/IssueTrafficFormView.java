/*
 * Operations the presenter uses to drive the material-issue form: binding the entity with combo
 * data sources, addressing fields by property id string for captions, required marks, enabled
 * state and values, showing messages and questions, focusing quantity and opening the article
 * search with a filter.
 */
package si.galsavo.mmweb.views.warehouse;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.views.base.BaseView;

public interface IssueTrafficFormView extends BaseView {

	void init(SPromet entity, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	
	void showError(String message);

	void showNotification(String message);

	/**
	 * The senderId comes back in the dialog's button event, letting the presenter tell which
	 * question was answered.
	 */
	void showQuestion(String senderId, String message);
	
	void closeView();
	
	void setFieldCaptionById(String propertyId, String caption);
	
	void setFieldInputRequiredById(String propertyId);
	
	void setFieldEnabledById(String propertyId, boolean enabled);

	void setInvoiceFieldEnabled(boolean enabled);
	
	void setDeleteButtonVisible(boolean visible);

	void setTextFieldStringValueById(String propertyId, String value);
	
	void setTextFieldBigDecimalValueById(String propertyId, BigDecimal value);
	
	void setComboBoxLongValueById(String propertyId, Long value);
	
	void focusKolicinaField();
	
	void selectAllTextInKolicinaField();
	
	void showWarehouseArticleManagerView(VSArtikli filterData);
}
