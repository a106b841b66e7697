/*
 * Vaadin user search view extended with insert, edit and confirm-selection buttons, an optional
 * checkbox column and dialog openers. initView places the buttons before the page navigation of
 * the lazy user table. The button setters act on those buttons, so initView must run before them.
 * Every show method forwards to the view shower together with the presenter bus.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class UserManagerViewImpl extends UserSearchViewImpl implements UserManagerView {
	
	private ConfirmButton confirmSelectionButton;
	private InsertButton insertUserButton;
	private EditButton editUserButton;

	public UserManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button is built with the presenter bus and an event that UserManagerPresenter
		// subscribes to: ConfirmUserSelectionEvent, InsertUserEvent and EditUserEvent.
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), 
				getProxy().getTranslation("CONFIRM_SELECTION"), new UserEvents.ConfirmUserSelectionEvent());
		insertUserButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new UserEvents.InsertUserEvent());
		editUserButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new UserEvents.EditUserEvent());

		buttonsLayout.addComponents(confirmSelectionButton, insertUserButton, editUserButton);
		// The button row goes into the table's page navigation component, ahead of its navigation
		// controls, not into the window layout.
		getUserTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warningCaption) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningCaption);
	}
	
	@Override
	public void showNotification(String notificationCaption) {
		getProxy().getWindowManager().showNotification(notificationCaption);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String columnId, List<VNuser> selectedUsers) {
		// The generator gets the presenter's selectedUsers list itself; no copy is made here.
		CheckBoxColumnGenerator<VNuser> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), 
				selectedUsers);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(columnId, checkBoxColumnGenerator);
		// The column is added to the inner CustomTable under columnId, the same id the presenter
		// uses for the header caption and header clicks.
		getUserTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String columnId, String captionText) {
		getUserTableView().getLazyCustomTable().getCustomTable().setColumnHeader(columnId, captionText);
	}

	@Override
	public void setInsertUserButtonEnabled(boolean enabled) {
		insertUserButton.setEnabled(enabled);
	}

	@Override
	public void setEditUserButtonEnabled(boolean enabled) {
		editUserButton.setEnabled(enabled);
	}

	@Override
	public void setConfirmUserSelectionButtonVisible(boolean visible) {
		// Hidden outside selection mode by the presenter's setFieldsVisibility.
		confirmSelectionButton.setVisible(visible);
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
	public void showUserFormView(Nuser nuser) {
		// Shows the form for the given entity; the presenter passes a new Nuser for inserts and a
		// loaded one for edits.
		getProxy().getViewShower().showUserFormView(getPresenterEventBus(), nuser);
	}

	@Override
	public void showUserQuickOptionsView(VNuser user) {
		getProxy().getViewShower().showUserQuickOptionsView(getPresenterEventBus(), user);
	}
}
