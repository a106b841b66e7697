/*
 * A mobile screen for requesting a forgotten password. It shows one username field and a shared
 * button bar, and the presenter on the event bus reads and writes that field through the view
 * interface. The layout is built in the constructor, so the field exists before any presenter
 * call. Warnings and errors go through the mobile window manager, plain notices appear as tray
 * notifications, and closing the view pops it off the navigation stack.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerForgotPasswordView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;

public class OwnerForgotPasswordViewImplMobile extends BaseViewNavigationImplMobile implements OwnerForgotPasswordView {

	private TextField usernameTextField;

	public OwnerForgotPasswordViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The layout is built here rather than lazily, so getUsernameFieldValue and the two
		// setters never meet a null field.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		usernameTextField = new TextField(getProxy().getTranslation("USERNAME_NS"));
		usernameTextField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Without this, a null username would show as the text "null", which is Vaadin's default
		// null representation.
		usernameTextField.setNullRepresentation("");
		contentGroup.addComponent(usernameTextField);
		getLayout().addComponent(contentGroup);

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
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeWindow() {
		getProxy().getNavigationViewManager().navigateBack();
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
