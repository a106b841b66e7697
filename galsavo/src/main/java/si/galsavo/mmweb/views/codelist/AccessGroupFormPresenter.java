/*
 * Builds the insert-or-edit window for one access group and saves it. The constructor reads
 * whether the entity is new and then runs init, which sets the caption, fills defaults for a new
 * entry, and has the view bind the entity before marking fields required, enabled or visible,
 * because those calls look up fields the binding created. Confirm checks and saves the entity
 * through the access-data service; a CheckException leaves the window open with a warning. A
 * successful save closes the window and posts a write-success event carrying the entity on the
 * global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class AccessGroupFormPresenter extends BasePresenter {
	
	private AccessGroupFormView view;
	private AccessGroup accessGroup;
	/**
	 * Fixed at construction from isNewEntry; it chooses the caption suffix and whether defaults
	 * are applied.
	 */
	private boolean insertOperation;

	public AccessGroupFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AccessGroupFormView view, AccessGroup accessGroup) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.accessGroup = accessGroup;
		this.insertOperation = accessGroup.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// Must run before the three field calls below, since the view finds fields by id only
		// after it has bound the form.
		view.init(accessGroup, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("ACCESS_GROUP_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Editing an existing group keeps its stored values; only a new entry gets defaults.
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getAccessData().setDefaultAccessGroupValues(getMarinaProxy(), accessGroup);
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key must match the entity property id, so the location field lists only the active
		// locations of the current user.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("code");
		view.setFieldInputRequiredById("description");
	}
	
	private void setFieldsEnabledOrDisabled() {		
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateAccessGroup();
		} catch(CheckException e) {
			// The message goes to the user and the window stays open, so the entity can be
			// corrected and confirmed again.
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateAccessGroup() throws CheckException {
		getEjbProxy().getAccessData().checkAndInsertOrUpdateAccessGroup(getMarinaProxy(), accessGroup);
		// Notification, close and event are reached only when the service call returned without a
		// CheckException.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		
		// The saved entity rides on the event so listeners, such as the manager presenter, can
		// refresh their data.
		getGlobalEventBus().post(new AccessDataEvents.AccessGroupWriteToDBSuccessEvent().setEntity(accessGroup));
	}
}
