/*
 * Extends the owner credit-card search screen with four action buttons and the window and page
 * actions its presenter asks for. Each button is built with the presenter event bus and an event
 * object from OwnerCreditCardEvents, so a click reaches the presenter as that event instead of
 * being handled here. Messages, questions and the form and quick-option windows go to the window
 * manager and view shower reached through the proxy, each time with the same presenter event bus.
 * The button fields are filled only by addButtons, which must run before any enable or visible
 * setter.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.ui.Component;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerCreditCardManagerViewImpl extends OwnerCreditCardSearchViewImpl implements OwnerCreditCardManagerView {

	/**
	 * Null until addButtons runs, like the three button fields below; calling a setter earlier
	 * throws NullPointerException.
	 */
	private ConfirmButton confirmCreditCardSelectionButton;
	private InsertButton insertOwnerCreditCardButton;
	private InsertButton insertCreditCardTokenOnWebButton;
	private EditButton editOwnerCreditCardButton;

	public OwnerCreditCardManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showQuestion(String senderId, String question, FileByteData fileByteData) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question, fileByteData);
	}

	@Override
	public void addButtons() {
		confirmCreditCardSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(),
				new OwnerCreditCardEvents.OwnerCreditCardSelectEvent());
		insertOwnerCreditCardButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new OwnerCreditCardEvents.InsertOwnerCreditCardEvent());
		// The other three buttons get the proxy locale, while this one gets the translated
		// INSERT_TOKEN_ON_WEB text as its caption.
		insertCreditCardTokenOnWebButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_TOKEN_ON_WEB"), 
				new OwnerCreditCardEvents.InsertCreditCardTokenOnWebEvent());
		editOwnerCreditCardButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new OwnerCreditCardEvents.EditOwnerCreditCardEvent());
		// Components are added in array order: confirm, insert, insert token on web, edit.
		getButtonsLayout().addComponents(new Component[] { confirmCreditCardSelectionButton, insertOwnerCreditCardButton, 
				insertCreditCardTokenOnWebButton, editOwnerCreditCardButton });
	}

	@Override
	public void showPageContent(String content) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(content);
	}

	@Override
	public void redirectToUrl(String url) {
		// Page.getCurrent() is only set while Vaadin is handling a request for this UI, so this
		// must run on such a thread; the browser then leaves the current page for the URL.
		Page.getCurrent().setLocation(url);
	}

	@Override
	public void showPageInNewTab(String url) {
		getProxy().getWebUtilityManager().showPage(url);
	}

	@Override
	public void setConfirmCreditCardSelectionButtonEnabled(boolean enabled) {
		confirmCreditCardSelectionButton.setEnabled(enabled);
	}

	@Override
	public void setInsertOwnerCreditCardButtonEnabled(boolean enabled) {
		insertOwnerCreditCardButton.setEnabled(enabled);
	}

	@Override
	public void setInsertCreditCardTokenOnWebButtonEnabled(boolean enabled) {
		insertCreditCardTokenOnWebButton.setEnabled(enabled);
	}

	@Override
	public void setEditOwnerCreditCardButtonEnabled(boolean enabled) {
		editOwnerCreditCardButton.setEnabled(enabled);
	}

	@Override
	public void setConfirmCreditCardSelectionButtonVisible(boolean visible) {
		confirmCreditCardSelectionButton.setVisible(visible);
	}

	@Override
	public void setInsertOwnerCreditCardButtonVisible(boolean visible) {
		insertOwnerCreditCardButton.setVisible(visible);
	}

	@Override
	public void setInsertCreditCardTokenOnWebButtonVisible(boolean visible) {
		insertCreditCardTokenOnWebButton.setVisible(visible);
	}

	@Override
	public void showOwnerCreditCardFormView(KupciCreditCard kupciCreditCard) {
		// The form view is given the presenter event bus shared by this screen's buttons.
		getProxy().getViewShower().showOwnerCreditCardFormView(getPresenterEventBus(), kupciCreditCard);
	}

	@Override
	public void showOwnerCreditCardQuickOptionsView(VKupciCreditCard kupciCreditCard) {
		getProxy().getViewShower().showOwnerCreditCardQuickOptionsView(getPresenterEventBus(), kupciCreditCard);
	}
}
