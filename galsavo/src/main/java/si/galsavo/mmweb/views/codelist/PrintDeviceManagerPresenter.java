/*
 * Adds insert, edit and connected-device info actions to the print device search presenter. The
 * superclass constructor builds the filter form and table first, and then init adds the action
 * buttons. Edit is enabled only while a PrintDevice row is selected. Each table selection change
 * updates selectedPrintDevice and opens the form for that row at once, while insert opens the form
 * on a new, empty PrintDevice. A successful write reruns the search from page one and passes the
 * event on to the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.Const;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PrintDeviceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PrintDeviceManagerPresenter extends PrintDeviceSearchPresenter {
	
	private PrintDeviceManagerView view;
	/**
	 * Null whenever no PrintDevice row is selected; this value alone decides whether the edit
	 * button is enabled.
	 */
	private PrintDevice selectedPrintDevice;

	public PrintDeviceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PrintDeviceManagerView view, PrintDevice printDeviceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, printDeviceFilterData);
		this.view = view;
		// Runs after the superclass constructor has created the table, so initView can attach its
		// buttons next to the table's page navigation.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertPrintDeviceButtonEnabled(true);
		view.setEditPrintDeviceButtonEnabled(Objects.nonNull(selectedPrintDevice));
	}
	
	@Subscribe
	public void handleEvent(PrintDeviceEvents.InsertPrintDeviceEvent event) {
		view.showPrintDeviceFormView(new PrintDevice());
	}
	
	@Subscribe
	public void handleEvent(PrintDeviceEvents.EditPrintDeviceEvent event) {
		showPrintDeviceFormViewFromSelectedObject();
	}
	
	private void showPrintDeviceFormViewFromSelectedObject() {
		// Reloads the entity by id instead of handing the table's row bean to the form. It needs
		// selectedPrintDevice to be non-null, which the disabled edit button and the null check on
		// selection ensure.
		PrintDevice printDevice = getEjbProxy().getUtils().findEntity(PrintDevice.class, selectedPrintDevice.getIdPrintDevice());
		view.showPrintDeviceFormView(printDevice);
	}
	
	@Subscribe
	public void handleEvent(PrintDeviceEvents.PrintDeviceWriteToDBSuccessEvent event) {
		getPrintDeviceTablePresenter().goToFirstPageAndSearch();
		// Reposts the same event on the global bus, so listeners outside this window also learn of
		// the saved change.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other bean class, or an empty selection, clears the selection, which in turn
		// disables the edit button.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(PrintDevice.class)) {
			selectedPrintDevice = (PrintDevice) event.getSelectedBean();
		}else {
			selectedPrintDevice = null;
		}
		doActionOnPrintDeviceSelection();
	}
	
	private void doActionOnPrintDeviceSelection() {
		setFieldsEnabledOrDisabled();
		// Selecting a row opens its form straight away; the edit button only reopens it for the
		// row that is still selected.
		if(Objects.nonNull(selectedPrintDevice)) {
			showPrintDeviceFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(PrintDeviceEvents.ShowConnectedPrintDevicesEvent event) {
		// The device details are joined by the line separator and shown read-only (enabled false)
		// in a text field sized 300 by 520.
		String printDevicesInformation = getEjbProxy().getPrintDevice().getInfoAboutAllConnectedPrintDevices(Const.LINE_SEPARATOR);
		view.showSimpleTextFormView("PRINTER_INFO", getProxy().getTranslation("PRINT_DEVICE_NP"), null,
				printDevicesInformation, 300, 520, false);
	}

}
