/*
 * Adds inserting and editing of user manuals on top of the search screen. The superclass
 * constructor builds the filters and the table and runs the first search; this class then adds
 * insert and edit buttons and reacts to row clicks in the table. The clicked row is kept in
 * selectedUserManual. Users with the USER_MANUAL right get the edit form on a click, while other
 * users get a document file manager for that manual with upload, edit and delete hidden. After a
 * successful write, the table is searched again from page one and the event is forwarded to the
 * global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.UserManualEvents;
import si.galsavo.mmweb.views.file.DocumentFileManagerPresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class UserManualManagerPresenter extends UserManualSearchPresenter {

	private UserManualManagerView view;
	/**
	 * This is read in setFieldsVisibility and in doActionOnUserManualSelection. It is computed
	 * once per presenter.
	 */
	boolean userManualRight;

	private UserManual selectedUserManual;

	public UserManualManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserManualManagerView view,
			UserManual userManualFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, userManualFilterData);
		this.view = view;

		userManualRight = getProxy().doesUserHaveRight(RightsPravica.USER_MANUAL);
		// init runs only after view and userManualRight are set, because setFieldsVisibility reads
		// the right.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertUserManualButtonEnabled(true);
		// Edit is enabled only while a row is selected. At construction selectedUserManual is
		// still null, so edit starts disabled.
		view.setEditUserManualButtonEnabled(Objects.nonNull(selectedUserManual));
	}

	private void setFieldsVisibility() {
		view.setInsertUserManualButtonVisible(userManualRight);
		view.setEditUserManualButtonVisible(userManualRight);
	}

	@Subscribe
	public void handleEvent(UserManualEvents.InsertUserManualEvent event) {
		view.showUserManualFormView(new UserManual());
	}

	@Subscribe
	public void handleEvent(UserManualEvents.EditUserManualEvent event) {
		showUserManualFormViewFromSelectedObject();
	}

	private void showUserManualFormViewFromSelectedObject() {
		// The entity is reloaded by its id instead of using the table's bean. This requires a
		// selection, which the disabled edit button and the null check in
		// doActionOnUserManualSelection keep in place.
		UserManual userManual = getEjbProxy().getUtils().findEntity(UserManual.class, selectedUserManual.getIdUserManual());
		view.showUserManualFormView(userManual);
	}

	@Subscribe
	public void handleEvent(UserManualEvents.UserManualWriteToDBSuccessEvent event) {
		// The results are refreshed from page one first, then the same event is reposted on the
		// global bus for listeners outside this window.
		getUserManualTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// A click with no bean, or on a table whose target class is not UserManual or a supertype
		// of it, clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(UserManual.class)) {
			selectedUserManual = (UserManual) event.getSelectedBean();
		} else {
			selectedUserManual = null;
		}
		doActionOnUserManualSelection();
	}

	private void doActionOnUserManualSelection() {
		setFieldsEnabledOrDisabled();
		// With no selection, only the button states are updated.
		if(Objects.isNull(selectedUserManual)) {
			return;
		}
		if(userManualRight) {
			showUserManualFormViewFromSelectedObject();
		} else {
			showAllFilesForSelectedUserManual();
		}
	}

	private void showAllFilesForSelectedUserManual() {
		DocumentFileManagerPresenter documentFileManager = view.showDocumentFileManagerView(getDocumentFileForSelectedUserManual());
		// Upload, edit and delete are hidden, so users without the right can only view the files.
		documentFileManager.getView().setFileUploadComponentVisible(false);
		documentFileManager.getView().setEditDocumentFileButtonVisible(false);
		documentFileManager.getView().setDeleteDocumentFileButtonVisible(false);
	}

	private DocumentFile getDocumentFileForSelectedUserManual() {
		DocumentFile documentFile = new DocumentFile();
		// The filter picks files by the table name "USER_MANUAL" and by the selected manual's id
		// as master.
		documentFile.setTablename("USER_MANUAL");
		documentFile.setIdMaster(selectedUserManual.getIdUserManual());
		return documentFile;
	}

}
