/*
 * Declares the screen the saldkont manager presenter drives. It provides notifications, warnings,
 * errors and yes/no questions tagged with a sender id. It also has visibility switches for menus,
 * options and buttons, counts of visible menu items, and methods that open dialogs, forms and
 * files. The presenter calls init and then addButtons before any visibility setter.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mm.utils.data.PaymentData;

public interface SaldkontManagerView extends SaldkontSearchView {

	void init();

	void showNotification(String message);
	
	void showWarning(String message);
	
	void showError(String errorMessage);

	/**
	 * The sender id comes back on the DialogButtonClickedEvent raised when the user answers, which
	 * lets the presenter tell its questions apart.
	 */
	void showQuestion(String senderId, String question);

	void addButtons();

	/**
	 * The presenter hides the New menu when this returns zero, so the count must reflect the
	 * option setters already applied.
	 */
	int countVisibleNewMenuItems();

	int countVisibleToolsMenuItems();

	void setMenuBarVisible(boolean visibility);

	void setNewMenuVisible(boolean visibility);

	void setStandalonePaymentOptionVisible(boolean visibility);

	void setAdvancePaymentOptionVisible(boolean visibility);

	void setPreauthorizationOptionVisible(boolean visibility);

	void setRegisterReportsOptionVisible(boolean visibility);

	void setToolsMenuVisible(boolean visibility);

	void setMergeCustomersOptionVisible(boolean visibility);

	void setMinorAdjustmentsOptionVisible(boolean visibility);

	void setNavDataExchangeVisible(boolean visibility);

	void setCheckOnlinePaymentsOptionVisible(boolean visibility);

	void setCloseSaldkontByFifoOptionVisible(boolean visibility);

	void setGenerateXmlsButtonVisible(boolean visibility);

	void setInsertStatementOfAccountsButtonVisible(boolean visibility);

	void setStandalonePaymentButtonVisible(boolean visibility);

	void setAdvancePaymentButtonVisible(boolean visibility);

	void setCloseButtonVisible(boolean visibility);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);

	void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkont);

	void showSaldkontZapClickOptionsView(VSaldkontZap saldkontZap);

	void showFileShowView(FileByteData fileData);

	void showPaymentFormView(PaymentData paymentData);

	/**
	 * The presenter passes null as the source owner and the filter's customer as the target.
	 */
	void showOwnerMergeFormView(Long idOwnerSource, Long idOwnerTarget);

	void showReportSelectionView(Porocila porocilaFilterData);

	void showSaldkontCloseView(VSaldkont saldkontParamData);

	void showFileDownloadView(FileByteData fileData);

	/**
	 * Returns the opened form's presenter so the caller can act on it further, for example by
	 * opening owner selection when no owner is known.
	 */
	TransactionEntryFormPresenter showTransactionEntryFormView(PaymentData paymentData);
}
