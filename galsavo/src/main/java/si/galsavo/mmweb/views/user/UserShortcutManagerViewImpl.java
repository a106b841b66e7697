/*
 * Extends the shortcut search view with insert and edit buttons placed in the table's page
 * navigation bar. Each button is built with its event and the presenter event bus. The form is
 * opened through the proxy's view shower.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.UserShortcutEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class UserShortcutManagerViewImpl extends UserShortcutSearchViewImpl implements UserShortcutManagerView {

	private InsertButton insertUserShortcutButton;
	private EditButton editUserShortcutButton;

	public UserShortcutManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// The edit button is created here, so initView must come before
		// setEditUserShortcutButtonEnabled; the manager presenter's init calls them in that order.
		insertUserShortcutButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new UserShortcutEvents.InsertUserShortcutEvent());
		editUserShortcutButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new UserShortcutEvents.EditUserShortcutEvent());

		buttonsLayout.addComponents(new Component[] { insertUserShortcutButton, editUserShortcutButton });
		// The buttons go before the page navigation controls of the search view's lazy table.
		getUserShortcutTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setEditUserShortcutButtonEnabled(boolean enabled) {
		editUserShortcutButton.setEnabled(enabled);
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
}
