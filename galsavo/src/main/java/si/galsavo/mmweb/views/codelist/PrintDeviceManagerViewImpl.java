/*
 * Adds insert, edit and connected-devices buttons to the print device search window. initView
 * places the three buttons in one horizontal row, which is inserted before the table's page
 * navigation. It therefore needs the table view that addPrintDeviceTable has already created. Each
 * button posts its own PrintDeviceEvents event on the presenter event bus, where the manager
 * presenter handles it. Opening the form and the text window is handed to the proxy's view shower,
 * together with the same bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PrintDeviceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class PrintDeviceManagerViewImpl extends PrintDeviceSearchViewImpl implements PrintDeviceManagerView {
	
	private InsertButton insertPrintDeviceButton;
	private EditButton editPrintDeviceButton;
	private InfoButton showConnectedPrintDevicesButton;

	public PrintDeviceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		insertPrintDeviceButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new PrintDeviceEvents.InsertPrintDeviceEvent());
		editPrintDeviceButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new PrintDeviceEvents.EditPrintDeviceEvent());
		showConnectedPrintDevicesButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CONNECTED_PRINT_DEVICES"),
				new PrintDeviceEvents.ShowConnectedPrintDevicesEvent());

		// This order puts insert, edit and info from left to right.
		buttonsLayout.addComponents(new Component[]{insertPrintDeviceButton, editPrintDeviceButton, showConnectedPrintDevicesButton});

		// Fails if no table has been added yet, because getPrintDeviceTableView is null until
		// addPrintDeviceTable runs.
		getPrintDeviceTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertPrintDeviceButtonEnabled(boolean enabled) {
		// The button fields are set only in initView, so these setters must not be called before
		// it.
		insertPrintDeviceButton.setEnabled(enabled);
	}

	@Override
	public void setEditPrintDeviceButtonEnabled(boolean enabled) {
		editPrintDeviceButton.setEnabled(enabled);
	}

	@Override
	public void showPrintDeviceFormView(PrintDevice printDevice) {
		getProxy().getViewShower().showPrintDeviceFormView(getPresenterEventBus(), printDevice);
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight,
			Integer fieldWidth, boolean enabled) {
		// The caller's size and enabled arguments pass through unchanged, with the presenter event
		// bus added in front.
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text,
				fieldHeight, fieldWidth, enabled, false);
	}

}
