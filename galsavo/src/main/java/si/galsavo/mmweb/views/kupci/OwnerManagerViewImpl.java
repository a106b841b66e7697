/*
 * Vaadin window that adds owner-manager actions on top of the owner search view. Each request from
 * the presenter is passed to the proxy's window manager or view shower together with this window's
 * presenter event bus, and closing the window posts a WindowClosedEvent naming
 * OwnerManagerPresenter on that same bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.ui.Window;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerManagerViewImpl extends OwnerSearchViewImpl implements OwnerManagerView {

	public OwnerManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// The closeListener field is already set here, because field initializers run right after
		// super() and before the rest of this constructor body.
		addCloseListener(closeListener);
		addContextClickListener();
	}
	
	/**
	 * Fires on every close of this window, including the one triggered by closeView(), so the
	 * presenter hears about both paths.
	 */
	private Window.CloseListener closeListener = new Window.CloseListener() {
		
		@Override
		public void windowClose(Window.CloseEvent e) {
			getPresenterEventBus().post(new WindowClosedEvent(OwnerManagerPresenter.class));			
		}
	};
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public boolean isViewVisible() {
		return isVisible();
	}

	@Override
	public void addInsertButton() {
		// The button is placed in the lazy table's page navigation bar, ahead of the navigation
		// controls, and its clicks go onto the presenter event bus.
		InsertButton addNewOwnerButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_NEW_OWNER"));
		getOwnerTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addNewOwnerButton);
	}

	@Override
	public void showQuestion(String question, String senderId) {
		// Opens a yes/no/cancel dialog, and the senderId is handed on so the answer can be matched
		// to the question that produced it.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void setUriFragment(String uriFragment) {
		// Page.getCurrent() resolves the page of the UI bound to the current request thread, so
		// this has to run during a request.
		Page.getCurrent().setUriFragment(uriFragment);
	}

	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showOwnerInsertFormView(Kupci kupci) {
		getProxy().getViewShower().showOwnerInsertFormView(getPresenterEventBus(), kupci);
	}

	@Override
	public OwnerFormPresenter showOwnerFormView(Kupci kupci) {
		// Returns the presenter of the opened form so that the caller can keep working with it
		// after the window is shown.
		return getProxy().getViewShower().showOwnerFormView(getPresenterEventBus(), kupci);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}
