/*
 * Handles the form window for inserting or editing one PrintDevice. Whether it is an insert is
 * fixed in the constructor from isNewEntry. That choice sets the caption and whether defaults
 * apply. Confirm sends the bean to the print device service. Success shows a notification, closes
 * the window and posts a write event on the global bus. A CheckException only shows a warning and
 * leaves the window open. Cancel just closes the window.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PrintDeviceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class PrintDeviceFormPresenter extends BasePresenter {
	
	private PrintDeviceFormView view;
	private PrintDevice printDevice;
	private boolean insertOperation;

	public PrintDeviceFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PrintDeviceFormView view, PrintDevice printDevice) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.printDevice = printDevice;
		// Read once here; later changes to printDevice do not switch the mode.
		this.insertOperation = printDevice.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are set before view.init so the form shows them.
		setDefaultValues();
		view.init(printDevice, null);
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// The result is the translated "PRINT_DEVICE_NS", then " - ", then the translated
		// "INSERT_V" or "EDIT_V".
		String caption = getProxy().getTranslation("PRINT_DEVICE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Defaults apply only to inserts, so editing keeps the stored active value even when it is
		// blank.
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(printDevice.getActive())) {
			printDevice.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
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
			tryToCheckAndInsertOrUpdatePrintDevice();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdatePrintDevice() throws CheckException {
		if(insertOperation) {
			// An insert goes to the service without an id.
			printDevice.setIdPrintDevice(null);
		}
		// If this throws CheckException, the notification, the close and the event post below are
		// all skipped.
		getEjbProxy().getPrintDevice().checkAndInsertOrUpdatePrintDevice(getMarinaProxy(), printDevice);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted on the global bus, not the presenter bus, so listeners outside this window get
		// the saved entity.
		getGlobalEventBus().post(new PrintDeviceEvents.PrintDeviceWriteToDBSuccessEvent().setEntity(printDevice));
	}
}
