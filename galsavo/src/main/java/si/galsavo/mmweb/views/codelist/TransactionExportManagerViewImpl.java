/*
 * Manager variant of the transaction export search window: it reuses the inherited filter form and
 * lazy table and adds insert and edit buttons in front of the table's page navigation. Each button
 * posts its own TransactionExportEvents event on the presenter event bus when clicked. The enable
 * and visibility setters let a presenter control the buttons, and showTransactionExportFormView
 * opens the edit form through the proxy's view shower on the same bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.TransactionExport;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.TransactionExportEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class TransactionExportManagerViewImpl extends TransactionExportSearchViewImpl implements TransactionExportManagerView {

	/**
	 * Both buttons are created in initView, so they are null until it has run, and every setter
	 * below relies on that order.
	 */
	private InsertButton insertTransactionExportButton;
	private EditButton editTransactionExportButton;
	
	public TransactionExportManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
 		insertTransactionExportButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
 				new TransactionExportEvents.InsertTransactionExportEvent());
 		editTransactionExportButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
 				new TransactionExportEvents.EditTransactionExportEvent());
 		buttonsLayout.addComponents(new Component[]{insertTransactionExportButton, editTransactionExportButton});
 		// Places the buttons in the table's navigation bar, before the paging controls, rather
 		// than in the window layout.
 		getTransactionExportTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertTransactionExportButtonEnabled(boolean enabled) {
		insertTransactionExportButton.setEnabled(enabled);
	}

	@Override
	public void setEditTransactionExportButtonEnabled(boolean enabled) {
		editTransactionExportButton.setEnabled(enabled);
	}

	@Override
	public void setInsertTransactionExportButtonVisible(boolean visible) {
		insertTransactionExportButton.setVisible(visible);
	}
	
	@Override
	public void setEditTransactionExportButtonVisible(boolean visible) {
		editTransactionExportButton.setVisible(visible);
	}

	@Override
	public void showTransactionExportFormView(TransactionExport transactionExport) {
		// The form view shares this window's presenter bus, so the form's events reach the
		// presenter listening here.
		getProxy().getViewShower().showTransactionExportFormView(getPresenterEventBus(), transactionExport);
	}	

}
