/*
 * Adds insert, edit and selection handling on top of the shortcut search presenter. The table
 * selection is kept in selectedUserShortcut, which enables the edit button and opens the form.
 * After a shortcut is written or deleted, the table goes back to its first page and searches
 * again.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.UserShortcutEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class UserShortcutManagerPresenter extends UserShortcutSearchPresenter {

	private UserShortcutManagerView view;
	/**
	 * Null until a row that holds a UserShortcut is selected; the edit button is enabled only
	 * while it is non-null.
	 */
	private UserShortcut selectedUserShortcut;

	public UserShortcutManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserShortcutManagerView view,
			UserShortcut userShortcutFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, userShortcutFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setEditUserShortcutButtonEnabled(Objects.nonNull(selectedUserShortcut));
	}

	@Subscribe
	public void handleEvent(final UserShortcutEvents.InsertUserShortcutEvent event) {
		// A fresh, empty entity opens the form for a new record.
		view.showUserShortcutFormView(new UserShortcut());
	}

	@Subscribe
	public void handleEvent(final UserShortcutEvents.EditUserShortcutEvent event) {
		showUserShortcutFormViewFromSelectedObject();
	}

	private void showUserShortcutFormViewFromSelectedObject() {
		// Loads the entity again by its id, so the form gets the stored record instead of the
		// table's bean.
		UserShortcut userShortcut = getEjbProxy().getUtils().findEntity(UserShortcut.class, selectedUserShortcut.getIdUserShortcut());
		view.showUserShortcutFormView(userShortcut);
	}

	@Subscribe
	public void handleEvent(final UserShortcutEvents.UserShortcutEventDeleteFromDBSuccessEvent event) {
		getUserShortcutTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(final UserShortcutEvents.UserShortcutEventWriteToDBSuccessEvent event) {
		getUserShortcutTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only if a bean is present and the target class is UserShortcut or a
		// supertype of it; a cleared selection or any other class resets the field to null.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(UserShortcut.class)) {
			selectedUserShortcut = (UserShortcut) event.getSelectedBean();
		} else {
			selectedUserShortcut = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form at once, the same as pressing edit.
		if (Objects.nonNull(selectedUserShortcut)) {
			showUserShortcutFormViewFromSelectedObject();
		}
	}
}
