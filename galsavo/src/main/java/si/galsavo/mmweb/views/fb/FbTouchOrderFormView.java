/*
 * The calls a presenter makes on the touch order form. They show warnings, errors, notifications
 * and questions, and tune the layout through expand ratios, column counts and CSS. They set button
 * captions and enabled states, and fill the group, product and payment button areas. They also
 * refresh the order-detail table and the amount labels, and open the sub-dialogs used for entering
 * text and choosing tables, owners, reservations, notes, vouchers and articles.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;

import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;

public interface FbTouchOrderFormView extends BaseView {

	public void init();

	public void showWarning(String text);
	
	public void showError(String text);
	
	public void showNotification(String text);

	public void showQuestion(String senderId, String text);

	public void closeView();
	
	/**
	 * Expand ratio of the group button area within the form's layout; the product area has its own
	 * setter below.
	 */
	public void setGroupSelectionLayoutExpandRatio(float expandRatio);
	
	public void setProductSelectionLayoutExpandRatio(float expandRatio);

	public void setGroupSelectionLayoutColumns(int columns);
	
	public void setProductSelectionLayoutColumns(int columns);

	public void setMiddleFooterButtonsLayoutColumns(int columns);

	public void addCssStyles(String listStyle);

	public void setSwitchUserButtonCaption(String text);

	public void setSelectTableButtonCaption(String text);

	public void setSelectOwnerButtonCaption(String text);

	public void setSelectReservationButtonCaption(String text);
	
	/**
	 * Returns the numpad presenter so the caller can read getNumber and call clearNumber on the
	 * embedded keypad.
	 */
	public FbTouchNumpadPresenter addFbTouchNumpadView(ProxyData proxy);
	
	public void setProductQuantityButtonEnabled(boolean enabled);
	
	public void setProductPriceButtonEnabled(boolean enabled);

	public void setProductDiscountButtonEnabled(boolean enabled);

	public void setCashReturnButtonEnabled(boolean enabled);
	
	public void setProductWasteButtonEnabled(boolean enabled);

	public void setProductNoteButtonEnabled(boolean enabled);

	public void setProductDeleteButtonEnabled(boolean enabled);

	public void setSelectTableButtonEnabled(boolean enabled);

	public void setSelectOwnerButtonEnabled(boolean enabled);

	public void setSelectReservationButtonEnabled(boolean enabled);

	public void setInvoiceByPostButtonEnabled(boolean enabled);

	public void setPaymentButtonEnabled(boolean enabled);
	
	public void setSplitPaymentButtonEnabled(boolean enabled);

	public void setSendOrderButtonEnabled(boolean enabled);

	public void setConfirmButtonEnabled(boolean enabled);

	/**
	 * Removes every group button; addGroupSelectionButton then appends one button per call.
	 */
	public void deleteAllGroupSelectionButtons();
	
	public void addGroupSelectionButton(FbViewGroup fbViewGroup);
	
	public void addProductSearchButton();
	
	/**
	 * Removes every product button; addProductSelectionButton appends them again one at a time.
	 */
	public void deleteAllProductSelectionButtons();
	
	public void addProductSelectionButton(VFbViewProduct vFbViewProduct);
	
	public void addInvoiceByPostButton();
	
	public void addMainPaymentButton();

	public void addSplitPaymentButton();
	
	public void addReversalButton();

	/**
	 * One payment button per Nncard; the flag sets whether the button is enabled.
	 */
	public void addPaymentButton(Nncard nncard, boolean enabled);

	public void addRegisterCloseButton();

	/**
	 * Paired with removeCurrentStyleNameFromProductDiscountButton, which takes off the style that
	 * was last added.
	 */
	public void addStyleNameToProductDiscountButton(String discountStyle);

	public void removeCurrentStyleNameFromProductDiscountButton();

	/**
	 * Receives the full list of order details to show in the table.
	 */
	public void updateOrderDetailTable(List<FbOrderDetail> fbOrderDetailsList);

	/**
	 * Selects the table row whose order detail has this id.
	 */
	public void selectOrderDetail(Long idFbOrderDetail);

	/**
	 * Takes an already formatted string; the caller does the number formatting.
	 */
	public void updateReturnAmountLabel(String value);
	
	public void updateTotalPriceLabel(String value);

	/**
	 * Opens a text entry dialog with an optional field size; enabled lets the text be edited and
	 * inputRequired makes an entry mandatory.
	 */
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight, Integer fieldWidth, boolean enabled, boolean inputRequired);

	public void showVoucherQuickSearchView(String id, VVoucher vVoucher);

	public void showTableSelectionView(VFbTable vFbTable);

	public void showWarehouseArticleQuickSearchView(VSArtikli artikel);

	public void showOwnerQuickSearchView(VKupci vKupci);

	public void showFbReservationSelectionView(VFbReservation vFbReservation);

	public void showFbNoteSelectionView(FbNote fbNote);

	/**
	 * Returns the presenter of the opened invoice dialog so the caller can work with it after it
	 * is shown.
	 */
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> clazz, PaymentData paymentData);

	public void showFbViewGroupFormView(FbViewGroup fbViewGroup);

	public void showFbViewProductFormView(FbViewProduct fbViewProduct);

	/**
	 * Opens the register closure form for the given Exchange.
	 */
	public void showRegisterClosureFormView(Exchange exchange);
	
}
