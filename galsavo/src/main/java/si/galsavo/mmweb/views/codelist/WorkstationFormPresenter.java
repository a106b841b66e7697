/*
 * Drives a window for creating or editing one workstation and listing its devices. The constructor
 * fixes insert or edit mode from whether the entity has an id, and init then pushes the caption,
 * default values, bound fields, required marks and button states to the view. Cancel, delete and
 * confirm events from the view close the window, mark the record deleted, or check and save it.
 * Each success is posted on the global event bus with the entity. Device selections and device
 * events open device forms and reload the device list, and selectedDevice decides whether device
 * editing is enabled.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.mm.entities.Device;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DeviceEvents;
import si.galsavo.mmweb.events.main.WorkstationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkstationFormPresenter extends BasePresenter {
	
	private WorkstationFormView view;
	private Workstation workstation;
	/**
	 * Set once in the constructor and never changed, so the window stays in one mode for its whole
	 * life.
	 */
	private boolean insertOperation;

	/**
	 * Null whenever no device row is selected; this is what keeps the edit-device button disabled.
	 */
	private Device selectedDevice;
	
	public WorkstationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkstationFormView view, Workstation workstation) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workstation = workstation;
		this.insertOperation = workstation.getId() == null;
		init();
	}
	
	/**
	 * For example, a new record gives the WORKSTATION_NS translation, then " - ", then the
	 * INSERT_V translation.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("WORKSTATION_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Order matters: defaults are set before view.init so the bound form shows them. The required
	 * mark and button states come after it, because the view creates its form, table and buttons
	 * only inside init.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(workstation, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		refreshDeviceTable();
	}
	
	/**
	 * In edit mode the stored status is left untouched; in insert mode only a null status becomes
	 * the ACTIVE code.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(workstation.getStatus() == null) {
			workstation.setStatus(Workstation.Status.ACTIVE.getCode());
		}
	}
	
	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setEditDeviceButtonEnabled(selectedDevice != null);
	}
	
	/**
	 * A new workstation has no id to attach devices to or to delete, so the device table, device
	 * buttons and delete button show only in edit mode.
	 */
	private void setFieldsVisibility() {
		view.setDeviceTableVisible(!insertOperation);
		view.setInsertDeviceButtonVisible(!insertOperation);
		view.setEditDeviceButtonVisible(!insertOperation);
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	/**
	 * Skipped in insert mode because there is no id to query devices by.
	 */
	private void refreshDeviceTable() {
		if(insertOperation) {
			return;
		}
		List<Device> devices = getEjbProxy().getDevice().getAllDevicesForWorkstation(workstation.getId());
		view.updateDeviceTable(devices);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	/**
	 * Marks the record deleted instead of removing it, then closes the window and announces the
	 * entity on the global bus.
	 */
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getWorkstation().markWorkstationAsDeleted(getMarinaProxy(), workstation.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new WorkstationEvents.WorkstationDeleteFromDBSuccessEvent().setEntity(workstation));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A CheckException shows its message as a warning and leaves the window open, with no success
	 * event posted.
	 */
	private void doActionOnButtonConfirmClick() {
		try {		
			if(insertOperation) {
				// Forces the id back to null before each save in insert mode, so a confirm
				// repeated after a warning still passes an entity without an id.
				workstation.setId(null);
			}
			getEjbProxy().getWorkstation().checkAndInsertOrUpdateWorkstation(getProxy().getMarinaProxy(), workstation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// The insert flag tells listeners whether the record was created or updated.
			getGlobalEventBus().post(new WorkstationEvents.WorkstationWriteToDBSuccessEvent().setEntity(workstation).setInsert(insertOperation));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * A selection counts only when its target class is Device or a supertype of it; anything else
	 * clears the selection. Choosing a device opens its form at once.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Device.class)) {
			selectedDevice = (Device) event.getSelectedBean();
		} else {
			selectedDevice = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedDevice != null) {
			showDeviceFormViewFromSelectedObject();
		}
	}
	
	/**
	 * Loads the device again by id through the utils proxy instead of handing the table's bean to
	 * the form.
	 */
	private void showDeviceFormViewFromSelectedObject() {
		Device device = getEjbProxy().getUtils().findEntity(Device.class, selectedDevice.getId());
		view.showDeviceFormView(device);
	}
	
	/**
	 * The new device is linked to this workstation's id. The insert button is hidden in insert
	 * mode, so the id is set here.
	 */
	@Subscribe
	public void handleEvent(DeviceEvents.InsertDeviceEvent event) {
		Device device = new Device();
		device.setIdWorkstation(workstation.getId());
		view.showDeviceFormView(device);
	}
	
	/**
	 * Depends on selectedDevice being non-null, which the enabled state of the edit button guards.
	 */
	@Subscribe
	public void handleEvent(DeviceEvents.EditDeviceEvent event) {
		showDeviceFormViewFromSelectedObject();
	}
	
	/**
	 * The deleted device may have been the selected one, so the selection is cleared before the
	 * list is reloaded.
	 */
	@Subscribe
	public void handleEvent(DeviceEvents.DeviceDeleteFromDBSuccessEvent event) {
		selectedDevice = null;
		setFieldsEnabledOrDisabled();
		refreshDeviceTable();
	}
	
	@Subscribe
	public void handleEvent(DeviceEvents.DeviceWriteToDBSuccessEvent event) {
		refreshDeviceTable();
	}
	
}
