/*
 * A traffic search window that also places a finish-inventory button in the table's page
 * navigation bar, and the button posts FinishInventoryEvent on the presenter bus. The other
 * methods pass messages, questions and batch printing to the proxy's window manager and view
 * shower, handing over the presenter bus where one is needed.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.uiutils.button.ControlButton;

public class WarehouseInventoryTrafficManagerViewImpl extends WarehouseInventoryTrafficSearchViewImpl implements WarehouseInventoryTrafficManagerView {

	/**
	 * Null until initView runs, so setFinishInventoryButtonVisible must be called after initView.
	 */
	private ControlButton finishInventoryButton;
	
	public WarehouseInventoryTrafficManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		finishInventoryButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("FINISH_INVENTORY"),
				new WarehouseEvents.FinishInventoryEvent());
		buttonsLayout.addComponents(new Component[] { finishInventoryButton });
		// This needs the table view created by addWarehouseInventoryTrafficTable, so initView must
		// run after that call.
		getWarehouseInventoryTrafficTableView()
		.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// The presenter bus is passed along with the sender id, which the presenter checks when
		// the answer arrives.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void setFinishInventoryButtonVisible(boolean visible) {
		finishInventoryButton.setVisible(visible);
	}
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
}
