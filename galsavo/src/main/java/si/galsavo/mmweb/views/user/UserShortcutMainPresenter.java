/*
 * Lists the current user's OPEN_VIEW shortcuts. On construction it initialises the view and adds
 * one entry per shortcut fetched for the user and marina proxy. On a click event it asks the view
 * to open the clicked shortcut and passes along the class given at construction.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.UserShortcutEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class UserShortcutMainPresenter extends BasePresenter {

	private UserShortcutMainView view;
	private Class<?> callerClass;

	public UserShortcutMainPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserShortcutMainView view, Class<?> callerClass) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.callerClass = callerClass;
		// Runs inside the constructor, so view and callerClass must already be assigned.
		init();
	}

	private void init() {
		view.init();
		addOrReplaceComponents();
	}

	private void addOrReplaceComponents() {
		List<UserShortcut> userShortcuts = getEjbProxy().getUserShortcut().getUserShortcutsWithParametersByType(getMarinaProxy(), getProxy().getUser(),
				UserShortcut.Type.OPEN_VIEW);
		for (UserShortcut userShortcut : userShortcuts) {
			view.addUserShortcut(userShortcut);
		}
	}

	@Subscribe
	public void handleEvent(final UserShortcutEvents.UserShortcutClickEvent event) {
		view.showUserShortcutProxyView(callerClass, event.getUserShortcut());
	}
}
