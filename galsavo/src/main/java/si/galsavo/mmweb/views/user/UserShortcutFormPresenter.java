/*
 * Edits or creates a user shortcut, which points at a marina view chosen from a selection list.
 * The constructor decides insert or edit from isNewEntry and, when editing, loads the view id from
 * the backend before the form binds. init then builds the form and sets required, enabled and
 * visible states. Confirm saves through the backend and delete removes the shortcut; either
 * success shows a notification, closes the window and posts a result event on the presenter bus. A
 * CheckException on save shows its message and keeps the window open.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.UserShortcutEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class UserShortcutFormPresenter extends BasePresenter {
	
	private UserShortcutFormView view;
	private UserShortcut userShortcut;
	/**
	 * Fixed at construction; it drives the caption, defaults, id reset, parameter creation, viewId
	 * editing and the delete button.
	 */
	private boolean insertOperation;
	
	public UserShortcutFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			UserShortcutFormView view, UserShortcut userShortcut) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insertOperation = userShortcut.isNewEntry();
		this.userShortcut = userShortcut;
		if(!insertOperation) {
			// The view id is loaded before init so the bound viewId field and the selection list
			// include it.
			this.userShortcut.setViewId(getEjbProxy().getUserShortcut().getViewIdParameterForUserShortcut(userShortcut.getIdUserShortcut()));
		}
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init so the form shows them; the later setters need the
		// fields view.init creates.
		setDefaultFieldValues();
		view.init(userShortcut, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// The caption is the shortcut label plus " - " plus either the insert or the edit label.
		String caption = new StringBuilder(getProxy().getTranslation("SHORTCUT_NS")).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private void setDefaultFieldValues() {
		if(!insertOperation) {
			return;
		}
		// Only a new shortcut gets default values; an edited one keeps the values it was loaded
		// with.
		getEjbProxy().getUserShortcut().setDefaultUserShortcutValues(getMarinaProxy(), userShortcut);
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("viewId", new ListDataSource<NameValueData>(getMarinaViewSelections(), NameValueData.class));
		return dataSourceMap;
	}

	/**
	 * Starts from the views available to the session user. When the shortcut already has a view id
	 * missing from that list, an entry for it is added, so the current value still appears. For
	 * example, available values 1 and 2 with viewId 5 give 1, 2 and the entry for 5. Each
	 * selection value is cast to Long for the comparison.
	 */
	private List<NameValueData> getMarinaViewSelections() {
		List<NameValueData> selections = getEjbProxy().getUsers().getAvailableMarinaViewSelectionsForUser(getMarinaProxy(), getProxy().getNuser());
		if(Objects.nonNull(userShortcut.getViewId()) && selections.stream().map(nvd -> (Long) nvd.getValue()).noneMatch(value -> NumberUtils.isEqualTo(value, userShortcut.getViewId()))) {
			MarinaViewType marinaViewType = MarinaViewType.fromCode(userShortcut.getViewId());
			selections.add(new NameValueData(marinaViewType.name(), marinaViewType.getCode()));
		}
		return selections;
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
		view.setViewIdFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The view can be chosen only when inserting; an existing shortcut keeps its view.
		view.setFieldEnabledById("viewId", insertOperation);
	}
	
	private void setFieldsVisibility() {
		view.setSortFieldVisible(true);
		view.setWebAppFieldVisible(true);
		view.setMobileAppFieldVisible(true);
		view.setDeleteUserShortcutButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getUserShortcut().deleteUserShortcutWithParameters(getMarinaProxy(), userShortcut.getIdUserShortcut());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// Posted after the window closes, carrying the deleted shortcut so listeners can update.
		getPresenterEventBus().post(new UserShortcutEvents.UserShortcutEventDeleteFromDBSuccessEvent().setEntity(userShortcut));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToCheckAndInsertOrUpdateUserShortcutWithParameters();
	}
	
	private void tryToCheckAndInsertOrUpdateUserShortcutWithParameters() {
		try {
			checkAndInsertOrUpdateUserShortcutWithParameters();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateUserShortcutWithParameters() throws CheckException {
		// Both preparation steps change the entity only for inserts and must happen before the
		// backend check and save.
		resetIdIfNeeded();
		setUsershortcutParametersIfNeeded();
		getEjbProxy().getUserShortcut().checkAndInsertOrUpdateUserShortcutWithParameters(getMarinaProxy(), userShortcut);
		// Reached only if the backend call did not throw, so a failed check shows no notification,
		// leaves the window open and posts no event.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getPresenterEventBus().post(new UserShortcutEvents.UserShortcutEventWriteToDBSuccessEvent().setEntity(userShortcut));
	}
	
	private void resetIdIfNeeded() {
		if(insertOperation) {
			// For an insert, any id already on the entity is cleared before it is sent to the
			// backend.
			userShortcut.setIdUserShortcut(null);
		}
	}
	
	private void setUsershortcutParametersIfNeeded() {
		// Only a new shortcut with no parameters and a chosen view gets a single VIEW_ID parameter
		// holding that view id; shortcuts that already have parameters keep them.
		if(insertOperation &&
				Utils.isNullOrEmpty(userShortcut.getUserShortcutParameters()) &&
				Objects.nonNull(userShortcut.getViewId())){
			userShortcut.setUserShortcutParameters(new ArrayList<>());
			userShortcut.getUserShortcutParameters().add(new UserShortcutParam(UserShortcutParam.Type.VIEW_ID, null, userShortcut.getViewId()));
		}
	}
}
