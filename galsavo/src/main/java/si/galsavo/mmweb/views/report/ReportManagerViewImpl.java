/*
 * Puts a single insert button into the inherited report search view, in the report table's page
 * navigation bar ahead of the navigation controls, and passes window-opening requests to the view
 * shower along with the presenter event bus. initView must be called before the two setters, since
 * insertReportButton is null until then.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ReportManagerViewImpl extends ReportSearchViewImpl implements ReportManagerView {
	
	private InsertButton insertReportButton;

	public ReportManagerViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Clicking posts a new InsertReportEvent on the presenter event bus, handled by
		// ReportManagerPresenter.
		insertReportButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new ReportEvents.InsertReportEvent());
		
		buttonsLayout.addComponents(insertReportButton);
		
		// Needs the report table view; ReportManagerPresenter calls initView only after its
		// superclass has called addReportTable.
		getReportTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertReportButtonEnabled(boolean enabled) {
		insertReportButton.setEnabled(enabled);	
	}

	@Override
	public void setInsertReportButtonVisible(boolean visible) {
		insertReportButton.setVisible(visible);
	}

	@Override
	public void showBatchPrintManagerView(VBatchPrint batchPrintFilterData) {
		getProxy().getViewShower().showBatchPrintManagerView(getPresenterEventBus(), batchPrintFilterData);
	}
	
	@Override
	public void showReportFormView(Porocila porocila) {
		getProxy().getViewShower().showReportFormView(getPresenterEventBus(), porocila);
	}
	
	@Override
	public void showReportQuickOptionsView() {
		getProxy().getViewShower().showReportQuickOptionsView(getPresenterEventBus());
	}

}
