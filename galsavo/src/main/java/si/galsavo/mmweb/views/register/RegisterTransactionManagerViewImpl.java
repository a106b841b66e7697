/*
 * Vaadin window that extends the filter window with inflow and outflow buttons. Every show request
 * is forwarded to the proxy's view shower together with the presenter bus. The buttons post their
 * events on that bus, where the manager presenter handles them.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class RegisterTransactionManagerViewImpl extends RegisterTransactionSearchViewImpl implements RegisterTransactionManagerView {
	
	/**
	 * Both buttons stay null until initView runs.
	 */
	private InsertButton insertInflowButton;
	private InsertButton insertOutflowButton;
	
	public RegisterTransactionManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Done in the constructor; initView later binds F5 to the inflow button.
		removeF5ShortcutListener();
		addContextClickListener();
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// A click posts a new InsertInflowEvent on the presenter bus, and F5 triggers the same
		// click; the outflow button below does the same with F6.
		insertInflowButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_INFLOW"), new RegisterEvents.InsertInflowEvent());
		insertInflowButton.setClickShortcut(KeyCode.F5);
		
		insertOutflowButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_OUTFLOW"), new RegisterEvents.InsertOutflowEvent());
		insertOutflowButton.setClickShortcut(KeyCode.F6);
		
		buttonsLayout.addComponents(insertInflowButton, insertOutflowButton);
		
		// Relies on addRegisterTransactionTable having already run during the search presenter's
		// init; before that the table view is null.
		getRegisterTransactionTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);		
	}
	
	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setInsertInflowButtonVisible(boolean visible) {
		insertInflowButton.setVisible(visible);
	}

	@Override
	public void setInsertOutflowButtonVisible(boolean visible) {
		insertOutflowButton.setVisible(visible);
	}
	
	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());		
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);		
	}
	
	@Override
	public void showRegisterTransactionClickOptionsView(VMoney selectedMoney) {
		getProxy().getViewShower().showRegisterTransactionClickOptionsView(getPresenterEventBus(), selectedMoney);
	}
	
	@Override
	public void showRegisterFlowFormView(PaymentData paymentData) {
		getProxy().getViewShower().showRegisterFlowFormView(getPresenterEventBus(), paymentData);
	}
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrintData) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrintData);	
	}
}
