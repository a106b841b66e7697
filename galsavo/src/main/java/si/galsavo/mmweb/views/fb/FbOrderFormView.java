/*
 * Declares the operations the order form presenter uses on its screen. They cover setup from an
 * order, messages and questions, field and button state addressed by field id, field values,
 * refreshing the reservation and detail tables, and opening child dialogs. Methods that open a
 * dialog and return a presenter give the caller a handle on that dialog's presenter; the void ones
 * only open it.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;

public interface FbOrderFormView extends BaseView {
	
	/**
	 * Fills the form from the given order; listDataSources supplies the selectable lists, each
	 * under a String key.
	 */
	void init(FbOrder fbOrder, Map<String, ListDataSource<?>> listDataSources);
	
	void showWarning(final String message);
	
	void showError(final String message);
	
	void showNotification(final String message);
	
	void showQuestion(String senderId, String question);
	
	void closeView();
	
	void addPaymentButton(Nncard nncard);

	/**
	 * The ById methods address a single form field by its String id.
	 */
	void focusFieldById(String fieldId);
	
	void setFieldInputRequiredById(String fieldId);
	
	void setFieldEnabledById(String fieldId, boolean enabled);
	
	void setShowOwnerButtonEnabled(boolean enabled);
	
	void setOwnerSearchButtonEnabled(boolean enabled);
	
	void setDeleteButtonEnabled(boolean enabled);
	
	boolean isFieldVisibleById(String fieldId);
	
	void setFieldVisibleById(String fieldId, boolean visible);
	
	/**
	 * Each of these setters shows or hides one button of the form.
	 */
	void setReservationSearchButtonVisible(boolean visible);
	
	void setShowOwnerButtonVisible(boolean visible);
	
	void setAddProductButtonVisible(boolean visible);
	
	void setCancelButtonVisible(boolean visible);
	
	void setDeleteButtonVisible(boolean visible);
	
	void setShowOrderButtonVisible(boolean visible);
	
	void setSendOrderButtonVisible(boolean visible);
	
	void setInvoiceByPostButtonVisible(boolean visible);
	
	void setPaymentButtonVisible(boolean visible);
	
	void setSplitPaymentButtonVisible(boolean visible);
	
	void setConfirmButtonVisible(boolean visible);
	
	void setTextFieldValueById(String fieldId, String value);
	
	/**
	 * The converted variants take an Object value instead of a String.
	 */
	void setTextFieldConvertedValueById(String fieldId, Object value);
	
	void setDateFieldConvertedValueById(String fieldId, Object value);
	
	/**
	 * Show the given reservations and order details in their tables.
	 */
	void updateFbReservations(List<VFbReservation> fbReservations);
	
	void updateOrderDetailsTable(List<FbOrderDetail> fbOrderDetails);
	
	/**
	 * fieldHeight and fieldWidth are Integer values and are passed to the text form unchanged.
	 */
	void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight, Integer fieldWidth , boolean enabled, boolean inputRequired);
	
	WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli articleFilterData);
	
	void showFbTableSelectionView(VFbTable fbTableFilterData);
	
	void showFbReservationSelectionView(VFbReservation fbReservationFilterData);
	
	void showFbViewGroupQuickSelectionView();
	
	/**
	 * The returned presenter exposes the numpad and product search presenters of the opened
	 * dialog.
	 */
	FbNumpadAndProductSearchPresenter showFbNumpadAndProductSearchView(VFbViewProduct productFilterData);
	
	/**
	 * idKupca identifies the owner whose information is shown.
	 */
	void showOwnerInfoView(Long idKupca);
	
	/**
	 * When closeViewAfterOwnerInsert is true, the owner manager closes after an owner is inserted.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);
	
	InvoiceServicePresenter showInvoiceServiceView(Class<?> creatorClass, PaymentData paymentData);
	
	FbLocationSearchPresenter showFbLocationSearchView(FbLocation fbLocationFilterData);
	
	void showFileShowView(FileByteData fileData);
	
	/**
	 * Opens the options dialog for one order detail line, where a note can be added to its
	 * comment.
	 */
	void showFbOrderDetailClickOptionsView(FbOrderDetail fbOrderDetail);
	
}
