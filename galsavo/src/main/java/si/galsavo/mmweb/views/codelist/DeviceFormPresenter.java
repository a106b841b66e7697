/*
 * Drives the device insert/edit window. A Device without an id means insert, one with an id means
 * edit. For an insert it fills in a default status. It then builds the view with no data sources,
 * marks the description required and shows the delete button only when editing. Cancel, delete and
 * confirm clicks arrive through Guava @Subscribe handlers. Delete and a successful save close the
 * window and post a device event on the global bus; a CheckException on save leaves the window
 * open and shows its message as a warning.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Device;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DeviceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class DeviceFormPresenter extends BasePresenter {

	private DeviceFormView view;
	private Device device;
	private boolean insertOperation;

	public DeviceFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DeviceFormView view, Device device) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.device = device;
		// Computed once; changing the id later does not switch the mode.
		this.insertOperation = (device.getId() == null);
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults go in before view.init, so the form is bound to a bean that already holds them.
		setDefaultValues();
		view.init(device, null);
		setRequiredFields();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("DEVICE_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if (device.getStatus() == null) {
			device.setStatus(Device.Status.ACTIVE.getCode());
		}
	}
	
	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
	}

	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getDevice().markDeviceAsDeleted(getMarinaProxy(), device.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// Posted after the window closes; the event carries the device that was just marked
		// deleted.
		getGlobalEventBus().post(new DeviceEvents.DeviceDeleteFromDBSuccessEvent().setEntity(device));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			if (insertOperation) {
				device.setId(null);
			}
			getEjbProxy().getDevice().checkAndInsertOrUpdateDevice(getProxy().getMarinaProxy(), device);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// The insert flag travels with the event, so listeners can tell a new device from an
			// edited one.
			getGlobalEventBus().post(new DeviceEvents.DeviceWriteToDBSuccessEvent().setEntity(device).setInsert(insertOperation));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}
