/*
 * Puts insert and edit buttons into the search window, inside the table's page navigation bar and
 * before the navigation controls. initView needs the table view that addInvoiceScriptTable stored
 * earlier. The two setters need initView to have run, because both buttons are null before it.
 * Opening the form is handed to the view shower together with this window's presenter bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.RacunSkripte;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class InvoiceScriptManagerViewImpl extends InvoiceScriptSearchViewImpl implements InvoiceScriptManagerView{

	private InsertButton insertInvoiceScriptButton;
	private EditButton editInvoiceScriptButton;
	
	public InvoiceScriptManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button receives the presenter bus and the event object that the manager presenter
		// subscribes to.
		insertInvoiceScriptButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new InvoiceEvents.InsertInvoiceScriptEvent());
		editInvoiceScriptButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new InvoiceEvents.EditInvoiceScriptEvent());
		buttonsLayout.addComponents(insertInvoiceScriptButton, editInvoiceScriptButton);
		// The buttons go into the table's own navigation bar, not into the window layout.
		getInvoiceScriptTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setInsertInvoiceScriptButtonEnabled(boolean enabled) {
		insertInvoiceScriptButton.setEnabled(enabled);		
	}
	
	@Override
	public void setEditInvoiceScriptButtonEnabled(boolean enabled) {
		editInvoiceScriptButton.setEnabled(enabled);		
	}
	
	@Override
	public void showInvoiceScriptFormView(RacunSkripte racunSkripte) {
		getProxy().getViewShower().showInvoiceScriptFormView(getPresenterEventBus(), racunSkripte);
	}
	
}
