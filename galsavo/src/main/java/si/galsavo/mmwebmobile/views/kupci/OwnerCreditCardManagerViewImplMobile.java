/*
 * Extends the mobile credit card search view with three buttons in the inherited buttons layout,
 * each posting its own event to the presenter bus. Other methods pass presenter requests on to the
 * mobile window manager, the view shower, the web utility manager or the current Vaadin Page.
 * Unlike the form view, notifications go through the window manager. The confirm-selection and
 * quick-options methods have empty bodies.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerCreditCardManagerViewImplMobile extends OwnerCreditCardSearchViewImplMobile implements OwnerCreditCardManagerView {

	private InsertButton insertOwnerCreditCardButton;
	private InsertButton insertCreditCardTokenOnWebButton;
	private EditButton editOwnerCreditCardButton;

	public OwnerCreditCardManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showQuestion(String senderId, String question, FileByteData fileByteData) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question, fileByteData);
	}

	/**
	 * The buttons are made here and not in the constructor, so every enable and visibility setter
	 * throws a NullPointerException if it is called before addButtons.
	 */
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		insertOwnerCreditCardButton = new InsertButton(getPresenterEventBus(), "", new OwnerCreditCardEvents.InsertOwnerCreditCardEvent());
		// Two InsertButtons with the same empty caption are told apart only by the event each one
		// posts.
		insertCreditCardTokenOnWebButton = new InsertButton(getPresenterEventBus(), "", new OwnerCreditCardEvents.InsertCreditCardTokenOnWebEvent());
		editOwnerCreditCardButton = new EditButton(getPresenterEventBus(), "", new OwnerCreditCardEvents.EditOwnerCreditCardEvent());

		// Writes into the button layout inherited from the search view.
		getButtonsLayout().addComponents(new Component[]{insertOwnerCreditCardButton, insertCreditCardTokenOnWebButton, editOwnerCreditCardButton});
	}

	@Override
	public void showPageContent(String content) {
		// The web utility manager replaces the current page with the given HTML.
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(content);
	}

	@Override
	public void redirectToUrl(String url) {
		// Sets the browser location of the current page, so the user leaves the application UI for
		// url.
		Page.getCurrent().setLocation(url);
	}

	@Override
	public void showPageInNewTab(String url) {
		// Opening the page is left to the web utility manager's showPage.
		getProxy().getWebUtilityManager().showPage(url);
	}

	/**
	 * This view has no confirm-selection button, so the call does nothing.
	 */
	@Override
	public void setConfirmCreditCardSelectionButtonEnabled(boolean enabled) {}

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


	/**
	 * Does nothing, like the enable setter above.
	 */
	@Override
	public void setConfirmCreditCardSelectionButtonVisible(boolean visible) {}

	/**
	 * The visibility setters cover the two insert buttons; the edit button has only an enable
	 * setter.
	 */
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
		// The form view gets the presenter bus of this view through the view shower.
		getProxy().getViewShowerMobile().showOwnerCreditCardFormView(getPresenterEventBus(), kupciCreditCard);
	}

	/**
	 * Does nothing in this view.
	 */
	@Override
	public void showOwnerCreditCardQuickOptionsView(VKupciCreditCard kupciCreditCard) {}

}
