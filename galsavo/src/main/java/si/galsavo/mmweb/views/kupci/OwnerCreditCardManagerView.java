/*
 * Lists what OwnerCreditCardManagerPresenter asks of its window, in addition to the search view it
 * extends: showing messages and questions, showing HTML or a URL, setting button state, and
 * opening the card form and quick-options views.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.VKupciCreditCard;

public interface OwnerCreditCardManagerView extends OwnerCreditCardSearchView {

	void showNotification(String notification);

	void showWarning(String warning);

	void showError(String error);

	/**
	 * The presenter passes a null senderId and the filled HTML form as fileData.
	 */
	void showQuestion(String senderId, String question, FileByteData fileData);

	/**
	 * Called once, from the presenter's init, before any button setter is called.
	 */
	void addButtons();

	void showPageContent(String pageContent);

	void redirectToUrl(String url);

	void showPageInNewTab(String url);

	void setConfirmCreditCardSelectionButtonEnabled(boolean enabled);

	void setInsertOwnerCreditCardButtonEnabled(boolean enabled);

	void setInsertCreditCardTokenOnWebButtonEnabled(boolean enabled);

	void setEditOwnerCreditCardButtonEnabled(boolean enabled);

	void setConfirmCreditCardSelectionButtonVisible(boolean visible);

	void setInsertOwnerCreditCardButtonVisible(boolean visible);

	void setInsertCreditCardTokenOnWebButtonVisible(boolean visible);

	void showOwnerCreditCardFormView(KupciCreditCard kupciCreditCard);

	void showOwnerCreditCardQuickOptionsView(VKupciCreditCard vKupciCreditCard);

}
