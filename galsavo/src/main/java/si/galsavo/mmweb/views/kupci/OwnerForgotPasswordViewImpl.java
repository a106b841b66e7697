/*
 * Vaadin window holding one username text field above the shared confirm and cancel buttons, which
 * post their click events on the presenter bus. Warnings and errors go through the proxy's window
 * manager, while notices use a Vaadin tray notification.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;

public class OwnerForgotPasswordViewImpl extends BaseViewWindowImpl implements OwnerForgotPasswordView {

	private TextField usernameTextField;
	
	public OwnerForgotPasswordViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	private void initLayout() {
		usernameTextField = new TextField(getProxy().getTranslation("USERNAME_NS"));
		// Focus is requested so typing can start at once.
		usernameTextField.focus();
		// A null value is shown as empty text, so a null username from the presenter leaves the
		// field blank.
		usernameTextField.setNullRepresentation("");
		usernameTextField.setWidth(200, Sizeable.Unit.POINTS);
		
		getLayout().addComponents(usernameTextField, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public void showNotification(String notification) {
		// A tray notification does not block the UI, so it stays visible after the presenter
		// closes this window.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeWindow() {
		this.close();
	}

	@Override
	public String getUsernameFieldValue() {
		return usernameTextField.getValue();
	}

	@Override
	public void setUsernameFieldValue(String username) {
		usernameTextField.setValue(username);
	}

	@Override
	public void setUsernameFieldCaption(String caption) {
		usernameTextField.setCaption(caption);
	}
}
