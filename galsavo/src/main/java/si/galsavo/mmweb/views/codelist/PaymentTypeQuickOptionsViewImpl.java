/*
 * Window view with quick actions for one payment type. At present it shows a single 200-point
 * account button, built with the presenter bus and a ShowPaymentTypeAccountFormViewEvent. The
 * presenter drives the rest: it can hide that button, open the account form, close the window, or
 * show messages. Warnings and errors go through the proxy's window manager.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;

public class PaymentTypeQuickOptionsViewImpl extends BaseViewWindowImpl implements PaymentTypeQuickOptionsView {

	private ControlButton accountButton;

	public PaymentTypeQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The button is created in the constructor, so setAccountButtonVisible can be called as
		// soon as the view exists.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		accountButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("ACCOUNT_NP"), new PaymentTypeEvents.ShowPaymentTypeAccountFormViewEvent());
		accountButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(accountButton, getProxy().getStyleGenerator());
		getLayout().addComponents(accountButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		// This view shows a Vaadin tray notification directly instead of going through the window
		// manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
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
	public void setAccountButtonVisible(boolean visible) {
		// Needs initLayout to have run, which the constructor guarantees; otherwise accountButton
		// would be null.
		accountButton.setVisible(visible);
	}
	
	@Override
	public void showAccountFormView(PravilaKnjizenja pravilaKnjizenja) {
		// The form is opened with this window's presenter bus and the given PravilaKnjizenja
		// entity, so any events the form posts on that bus reach this presenter.
		getProxy().getViewShower().showPaymentTypeAccountFormView(getPresenterEventBus(), pravilaKnjizenja);
	}
}
