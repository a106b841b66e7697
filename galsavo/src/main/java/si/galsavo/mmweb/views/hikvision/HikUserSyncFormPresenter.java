/*
 * Drives a form that synchronizes a HikUser, fetched or created for the given owner by the
 * HikVision access-control service, with a camera picked from a list. The constructor loads the
 * user, records whether it is new, sets the caption and builds the view. After that, the
 * @Subscribe methods react to events the view publishes on the presenter bus. A cameraId change
 * reloads the user's data from the camera and pushes it into the fields. Confirm calls syncUser,
 * posts a success event on the global bus, then closes or stays open. All handlers share the one
 * hikUser instance bound to the form.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.HikUser;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.HikvisionEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class HikUserSyncFormPresenter extends BasePresenter {

	private HikUserSyncFormView view;
	private HikUser hikUser; 
	private Kupci owner;
	private boolean insertOperation;
	
	public HikUserSyncFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, HikUserSyncFormView view, Kupci owner) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.owner = owner;
		hikUser = getOrCreateUser();
		// insertOperation is fixed here, before any camera or confirm event can touch hikUser, so
		// the caption and the id reset on confirm follow the state the user had when the form
		// opened, until the first successful save.
		insertOperation = hikUser.isNew();
		
		
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private HikUser getOrCreateUser() {
		return getEjbProxy().getHikVisionAccessControl().getOrCreateHikUser(owner, getMarinaProxy());
	}
	
	private String getViewCaption() {
		// Produces e.g. the SYNCHRONIZE translation, then " - ", then INSERT_V for a new user or
		// EDIT_V otherwise.
		String caption = getProxy().getTranslation("SYNCHRONIZE") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		// getDataSourceMap() is evaluated before view.init runs, so the first camera is already
		// set on hikUser when the form is bound to it.
		view.init(hikUser, getDataSourceMap());
		
		view.setFieldEnabledById("name", false);
		
		// employeeNo is marked required yet disabled, so the user sees it as mandatory but cannot
		// edit it here.
		view.setFieldInputRequiredById("employeeNo");
		view.setFieldEnabledById("employeeNo", false);
		
		view.setDeleteButtonVisible(false);
		
		// Focus on the camera field is requested through a DelayedEvent sent after 100 ms and
		// handled below, not directly during init.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}
	
	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusByPropertyId("cameraId");
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		List<NameValueData> cameras = getEjbProxy().getHikVisionAccessControl().getSyncCameraList(getMarinaProxy());
		// With an empty camera list, cameraId keeps whatever value getOrCreateHikUser returned.
		if (cameras.size() > 0) {
			hikUser.setCameraId((Long) cameras.get(0).getId());
		}
		dataSourceMap.put("cameraId", new ListDataSource<NameValueData>(cameras, NameValueData.class));
		dataSourceMap.put("userType", new ListDataSource<NameValueData>(
				getEjbProxy().getHikVisionAccessControl().getUserTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	@Subscribe
	public void handleEvent(HikvisionEvents.DeleteUserEvent event) {
		view.showError("DeleteUser");
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			if (insertOperation) {
				// Only while insertOperation holds is the id cleared before syncing.
				hikUser.setId(null);
			}
			getEjbProxy().getHikVisionAccessControl().syncUser(hikUser, getProxy().getMarinaProxy());
			// Reached only if syncUser threw no IrmException; a failed save keeps the flag, so the
			// next confirm clears the id again.
			insertOperation = false;
			
			getGlobalEventBus().post(
					new HikvisionEvents.UserWriteToDBSuccessEvent().setEntity(hikUser));
			
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			// A null cameraId or one equal to -1 closes the form; any other value, e.g. 3, keeps
			// it open and shows SYNCHRONISATION_COMPLETED.
			if(hikUser.getCameraId() == null || hikUser.getCameraId().compareTo(-1L) == 0){
				view.closeView();
			}else{
				view.showInfo(getMarinaProxy().getTranslation("SYNCHRONISATION_COMPLETED"));
			}
			
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Changes to any other field are ignored here.
		if ("cameraId".equals(event.getPropertyID())) {
			handleCameraChanged();
		}
	}
	
	private void handleCameraChanged() {
		try {
			// The service fills hikUser from the selected camera; each value is then written to
			// its field explicitly. On IrmException the warning is shown and the remaining setters
			// are skipped.
			getEjbProxy().getHikVisionAccessControl().loadUserInfoFromCamera(hikUser, getMarinaProxy());
			
			view.setTimeLimitFieldValue(hikUser.getTimeLimit());
			view.setBeginTimeFieldValue(hikUser.getBeginTime());
			view.setEndTimeFieldValue(hikUser.getEndTime());
			view.setFloorNoFieldValue(hikUser.getFloorNumber());
			view.setRoomNoFieldValue(hikUser.getRoomNumber());
			view.setUserType(hikUser.getUserType());
			view.setBelongGroup(hikUser.getBelongGroup());
			view.setDoorRight(hikUser.getDoorRight());
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
}
