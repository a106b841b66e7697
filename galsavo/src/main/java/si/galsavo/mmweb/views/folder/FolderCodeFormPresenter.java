/*
 * Drives the dialog for creating or editing one Nmape record. The constructor fixes insert versus
 * edit from the entity's new-entry flag. init then pushes a caption, default values, drop-down
 * sources and field states into the view in a fixed order. Cancel, delete and confirm events from
 * the presenter event bus close the form, ask for a delete confirmation, or validate and save
 * through the folder backend. After a successful save or delete, the form closes and posts a
 * success event carrying the entity on the global event bus.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.Nmaplok;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class FolderCodeFormPresenter extends BasePresenter {

	/**
	 * Tags the delete confirmation dialog so the DialogButtonClickedEvent handler reacts only to
	 * answers to this question and not to other dialogs sharing the bus.
	 */
	private static final String DELETE_FOLDER_CODE_QUESTION_SENDER_ID = "DELETE_FOLDER_CODE_QUESTION_SENDER_ID";
	
	private FolderCodeFormView view;
	private Nmape nmape;
	/**
	 * Captured once in the constructor; the caption, default location, delete button state and id
	 * reset all read this flag rather than asking the entity again.
	 */
	private boolean insertOperation;
	
	public FolderCodeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FolderCodeFormView view, Nmape nmape) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nmape = nmape;
		this.insertOperation = nmape.isNewEntry();
		init();
	}
	
	/**
	 * setDefaultValues must run before view.init so the bound form shows the defaulted location.
	 * The field-state setters must run after view.init because they act on the fields the view
	 * creates there.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(nmape, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("FOLDER_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Edits keep their stored location. On insert, an empty location is set to the user's current
	 * location only when the marina locations module is on.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		if (Objects.isNull(nmape.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			nmape.setNnlocationId(getProxy().getLocationId());
		}
	}
	
	/**
	 * The map keys must match the entity property ids for which the view's field creator builds
	 * selection fields.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("nmaplok", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nmaplok.class, true), Nmaplok.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setNmapeFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		// Delete is allowed only for an existing record that is not assigned to an owner or boat.
		// For example, a new entry or an assigned code gets a disabled button.
		view.setDeleteButtonEnabled(!insertOperation && !nmape.isAssignedToOwnerOrBoat());
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		view.showQuestion(DELETE_FOLDER_CODE_QUESTION_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}
	
	/**
	 * The sender id is compared after trimming. Any answer other than yes, or an answer to another
	 * question, does nothing.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_FOLDER_CODE_QUESTION_SENDER_ID)) {
			if (event.getDialogButtonType().isYes()) {
				deleteFolderCode();
			}
		}
	}
	
	/**
	 * The notification, close and event post run only if deleteNmape returns without throwing.
	 */
	private void deleteFolderCode() {
		getEjbProxy().getFolder().deleteNmape(getMarinaProxy(), nmape.getIdNmape());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		
		view.closeView();
		getGlobalEventBus().post(new FolderEvents.FolderCodeDeleteFromDBSuccessEvent().setEntity(nmape));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A CheckException from validation is shown as a warning and leaves the form open with its
	 * values. Other exceptions are not caught here.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateNmape();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * If the check throws, nothing after it runs: no notification, no close and no success event.
	 */
	private void tryToCheckAndInsertOrUpdateNmape() throws CheckException {
		resetIdIfNeeded();
		getEjbProxy().getFolder().checkAndInsertOrUpdateNmape(getMarinaProxy(), nmape);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		
		view.closeView();
		getGlobalEventBus().post(new FolderEvents.FolderCodeWriteToDBSuccessEvent().setEntity(nmape));
	}
	
	/**
	 * On insert, the id is cleared before every save attempt, so the entity reaches
	 * checkAndInsertOrUpdateNmape without an id.
	 */
	private void resetIdIfNeeded() {
		if (insertOperation) {
			nmape.setIdNmape(null);
		}
	}
	
}
