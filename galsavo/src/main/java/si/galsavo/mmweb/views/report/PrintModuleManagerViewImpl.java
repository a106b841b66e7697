/*
 * Turns the search window into a manager by placing insert and edit buttons in front of the result
 * table's page navigation. Each button posts its report event on the presenter bus, where
 * PrintModuleManagerPresenter handles it. Opening the edit form is handed to the proxy's view
 * shower together with that same bus.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class PrintModuleManagerViewImpl extends PrintModuleSearchViewImpl implements PrintModuleManagerView {

	private InsertButton insertPrintModuleButton;
	private EditButton editPrintModuleButton;
	
	public PrintModuleManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertPrintModuleButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ReportEvents.InsertPrintModuleEvent());
		editPrintModuleButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ReportEvents.EditPrintModuleEvent());
		buttonsLayout.addComponents(new Component[]{insertPrintModuleButton, editPrintModuleButton});
		
		// This needs the table view to exist already; the search presenter adds the table in its
		// constructor before the manager presenter calls initView.
		getPrintModuleTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertPrintModuleButtonEnabled(boolean enabled) {
		insertPrintModuleButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditPrintModuleButtonEnabled(boolean enabled) {
		editPrintModuleButton.setEnabled(enabled);
	}

	@Override
	public void showPrintModuleFormView(PrintModuli printModuli) {
		getProxy().getViewShower().showPrintModuleFormView(getPresenterEventBus(), printModuli);
	}
}
