/*
 * Reuses the search window's filter form and closure table and adds a context click listener and
 * window opening. Each opening method passes the presenter event bus to the view shower. The
 * notification goes straight to the window manager.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;

public class RegisterClosureManagerViewImpl extends RegisterClosureSearchViewImpl implements RegisterClosureManagerView {

	public RegisterClosureManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Only this manager variant listens for context clicks; the plain search window's
		// constructor does not register the listener.
		addContextClickListener();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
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
	public void showEventQuickOptionsView(Long idDogodka) {
		getProxy().getViewShower().showEventQuickOptionsView(getPresenterEventBus(), idDogodka);
	}

	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		getProxy().getViewShower().showReportSelectionView(getPresenterEventBus(), porocilaFilterData);
	}

}
