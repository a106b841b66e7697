/*
 * Contract between a presenter and the warehouse article form window. The presenter calls init
 * with the article and a map of named list data sources. It then drives the form through warnings,
 * errors, notifications and questions, per-field required, enabled and visible flags addressed by
 * string id, and value setters. Further methods open related child views: owner, recipe, item
 * translation, note, tax-rate and purchase-order screens.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mm.utils.data.ItemTranslationData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface WarehouseArticleFormView extends BaseView{
	
	void init(SArtikli sArtikli, Map<String, ListDataSource<?>> dataSources);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void showQuestion(String senderId, String question);

	void closeView();

	void setPurchaseOrderButtonHint(String hint);

	void setNazivFieldInputRequired();
	
	void setNaziv1FieldInputRequired();
	
	void setIdEnotaFieldInputRequired();
	
	void setIdDavekFieldInputRequired();
	
	/**
	 * Field ids are plain strings, so a wrong id is not caught at compile time.
	 */
	void setFieldEnabledById(String fieldId, boolean enabled);
	
	void setSupplierSearchButtonEnabled(boolean enabled);
	
	void setPurchaseOrderButtonEnabled(boolean enabled);
	
	void setRecipeButtonEnabled(boolean enabled);
	
	void setFbNotesButtonEnabled(boolean enabled);
	
	void setFieldVisibleById(String fieldId, boolean visible);
	
	void setSupplierSearchButtonVisible(boolean visible);
	
	void setPurchaseOrderButtonVisible(boolean visible);
	
	void setRecipeButtonVisible(boolean visible);
	
	void setFbNotesButtonVisible(boolean visible);
	
	void setComplexTaxButtonVisible(boolean visible);

	/**
	 * Unlike setTextFieldValueById, this takes any Object rather than a String.
	 */
	void setTextFieldConvertedValueById(String fieldId, Object value);
	
	void setTextFieldValueById(String fieldId, String value);
	
	/**
	 * The parameter is a boxed Boolean, so callers are able to pass null.
	 */
	void setRecipeFieldValue(Boolean value);
	
	void setStocksFieldValue(Boolean value);

	/**
	 * Unlike the other show methods, this returns the opened owner manager's presenter, so the
	 * caller keeps a handle on it. It takes separate Kupci values for the filter and for the form.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);

	void showWarehouseArticleRecipeManagerView(VSArtikliWarehouse vsArtikliWarehouse);

	void showItemTranslationFormView(ItemTranslationData resultData);

	void showFbNoteManagerView(FbNote fbNote);

	void showTaxRateMaterialManagerView(SArtikliDavek taxRateMaterial);
	
	void showPurchaseOrderFormView(PurchaseOrder purchOrder);
	
}
