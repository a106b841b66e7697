/*
 * Presents the user manual form for both inserting and editing, chosen by whether the entity is a
 * new entry. It sets the caption, insert-only defaults, required and enabled fields and button
 * visibility. It then saves through the EJB proxy when the create or confirm event arrives, and a
 * successful save is announced on the global bus. Create keeps the window open and switches it to
 * edit mode, while confirm closes it on success. Check failures are shown as warnings.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.UserManualEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class UserManualFormPresenter extends BasePresenter {
	
	private UserManualFormView view;
	private UserManual userManual;
	/**
	 * Starts as isNewEntry and becomes false after a successful create. Caption, defaults, id
	 * reset and button visibility depend on it.
	 */
	private boolean insertOperation;
	
	public UserManualFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserManualFormView view, UserManual userManual) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.userManual = userManual;
		this.insertOperation = userManual.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults must be set before view.init binds the form to the entity.
		setDefaultValues();
		view.init(userManual, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("USER_MANUAL") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Only new entries get defaults, so existing manuals keep their stored location and active
		// flag.
		if(!insertOperation) {
			return;
		}
		if(Objects.isNull(userManual.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			userManual.setNnlocationId(getProxy().getLocationId());
		}
		if(StringUtils.isBlank(userManual.getActive())) {
			userManual.setActive(YesNoKey.YES.engVal());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// In insert mode only the create button shows; after a save the files and confirm buttons
		// appear instead, since attached files need a saved manual.
		view.setUserManualFilesButtonVisible(!insertOperation);
		view.setCreateUserManualButtonVisible(insertOperation);
		view.setConfirmButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.ShowDocumentFileManagerViewEvent event) {
		view.showDocumentFileManagerView(getDocumentFileForUserManual());
	}
	
	/**
	 * Document files are tied to the manual by the USER_MANUAL table name and the manual's id.
	 */
	private DocumentFile getDocumentFileForUserManual() {
		DocumentFile documentFile = new DocumentFile();
		documentFile.setTablename("USER_MANUAL");
		documentFile.setIdMaster(userManual.getIdUserManual());
		return documentFile;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(UserManualEvents.CreateUserManualEvent event) {
		if(tryToCheckAndInsertOrUpdateUserManual(false)) {
			// Switching to edit mode means the next save skips the id reset in resetIdIfNeeded.
			insertOperation = false;
			setFieldsVisibility();
		}
	}
	
	/**
	 * Returns true on success. On a CheckException it shows the message as a warning, returns
	 * false, leaves insert mode unchanged and keeps the view open.
	 */
	private boolean tryToCheckAndInsertOrUpdateUserManual(boolean closeView) {
		try {
			checkAndInsertOrUpdateUserManual(closeView);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
		return true;
	}
	
	private void checkAndInsertOrUpdateUserManual(boolean closeView) throws CheckException {
		// In insert mode the id is cleared before each save attempt, so an insert always goes out
		// without an id.
		resetIdIfNeeded();
		getEjbProxy().getUserManual().checkAndInsertOrUpdateUserManual(getMarinaProxy(), userManual);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		// Posted only after a save without a CheckException, so listeners on the global bus react
		// only to stored changes.
		getGlobalEventBus().post(new UserManualEvents.UserManualWriteToDBSuccessEvent().setEntity(userManual));
		if(closeView) {
			view.closeView();
		}
	}
	
	private void resetIdIfNeeded() {
		if(insertOperation) {
			userManual.setIdUserManual(null);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Confirm is shown only in edit mode, and on success the view is closed.
		tryToCheckAndInsertOrUpdateUserManual(true);
	}

}
