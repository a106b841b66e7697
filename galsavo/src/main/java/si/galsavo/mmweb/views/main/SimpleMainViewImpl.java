/*
 * A Vaadin layout for the simple main screen that holds only a logout button aligned bottom-right.
 * Clicking the button posts a LogoutEvent to the presenter event bus, and the presenter then calls
 * back to close the session, redirect or open windows. Window-opening calls run inside UI.access,
 * so they hold the session lock and can come from any thread.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.UI;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.Logger;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.events.login.LogoutEvent;

public class SimpleMainViewImpl extends BaseViewVerticalLayoutImpl implements SimpleMainView {

	private Button logoutButton;
	private UI ui;
	
	public SimpleMainViewImpl(EventBus presenterEventBus, ProxyViewData proxy, UI ui) {
		super(presenterEventBus, proxy, true, false, false);
		this.ui = ui;
		initLayout();
	}

	private void initLayout() {
		setHeight("100%");
		logoutButton = new Button(getProxy().getTranslation("LOGOUT_NS"), logoutClickListener);
		addComponent(logoutButton);
		setComponentAlignment(logoutButton, Alignment.BOTTOM_RIGHT);
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener is already set when
	 * initLayout passes it to the button.
	 */
	private Button.ClickListener logoutClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new LogoutEvent(null));
		}
	};

	@Override
	public void setUser(String user) {
		// Replaces the caption set in initLayout by appending the user name to the same translated
		// label.
		logoutButton.setCaption(getProxy().getTranslation("LOGOUT_NS") + " " + user);
	}

	@Override
	public void closeSession() {
		getSession().close();
		// Any failure while invalidating the underlying HTTP session is only logged, so the method
		// still returns and the presenter can redirect.
		try {
			getSession().getSession().invalidate();
		} catch (Exception ex) {
			Logger.log(ex);
		}
	}

	@Override
	public void redirectToBaseURL() {
		getProxy().getWebUtilityManager().redirectToBaseURL();
	}	
	
	@Override
	public void showError(final String message) {
		ui.access(new Runnable() {
			@Override
			public void run() {
				getProxy().getWindowManager().showError(getPresenterEventBus(), message);
			}});
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		ui.access(new Runnable() {
			@Override
			public void run() {
				getProxy().getViewShower().showSignatureFormView(getPresenterEventBus(), commonParam);
			}});
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		ui.access(new Runnable() {
			@Override
			public void run() {
				getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
			}});
	}
}
