/*
 * Adds insert and edit buttons to the search window's table navigation bar and opens follow-up
 * windows through the view shower. Each button posts its event on the presenter event bus, where
 * UserManualManagerPresenter handles it. initView depends on the table built by
 * addUserManualTable, which the search presenter's constructor calls before the manager presenter
 * calls initView.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.UserManualEvents;
import si.galsavo.mmweb.views.file.DocumentFileManagerPresenter;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class UserManualManagerViewImpl extends UserManualSearchViewImpl implements UserManualManagerView {

	private InsertButton insertUserManualButton;
	private EditButton editUserManualButton;

	public UserManualManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		insertUserManualButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new UserManualEvents.InsertUserManualEvent());
		editUserManualButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new UserManualEvents.EditUserManualEvent());

		buttonsLayout.addComponents(new Component[] { insertUserManualButton, editUserManualButton });

		// The buttons sit before the page navigation of the table created in addUserManualTable.
		// Without that table, getUserManualTableView returns null here.
		getUserManualTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertUserManualButtonEnabled(boolean enabled) {
		// This and the other button setters need initView to have created the buttons first.
		insertUserManualButton.setEnabled(enabled);
	}

	@Override
	public void setEditUserManualButtonEnabled(boolean enabled) {
		editUserManualButton.setEnabled(enabled);
	}

	@Override
	public void setInsertUserManualButtonVisible(boolean visible) {
		insertUserManualButton.setVisible(visible);
	}

	@Override
	public void setEditUserManualButtonVisible(boolean visible) {
		editUserManualButton.setVisible(visible);
	}

	@Override
	public void showUserManualFormView(UserManual userManual) {
		// The form window shares this window's presenter event bus.
		getProxy().getViewShower().showUserManualFormView(getPresenterEventBus(), userManual);
	}

	@Override
	public DocumentFileManagerPresenter showDocumentFileManagerView(DocumentFile documentFileFilterData) {
		// The presenter is returned so the caller can hide upload, edit and delete controls on the
		// opened view.
		return getProxy().getViewShower().showDocumentFileManagerView(getPresenterEventBus(), documentFileFilterData);
	}

}
