/*
 * Implements the quick options window with three fixed-width buttons. Each button is given the
 * presenter event bus and an instance of the event type the presenter subscribes to. Every show
 * method forwards to the shared view shower with that same bus, the bus on which the presenter
 * listens for results such as an invoice selection. Button visibility is left to the presenter,
 * which sets it after construction.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.PrintButton;

public class FbOrderQuickOptionsViewImpl extends BaseViewWindowImpl implements FbOrderQuickOptionsView {	
	
	/**
	 * Created in initLayout during construction, so they exist before the presenter sets their
	 * visibility.
	 */
	private FileButton showInvoicePDFButton;
	private PrintButton createInvoiceReportButton;
	private InfoButton showOwnerInfoButton;
	
	public FbOrderQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// initLayout must run here: the presenter receives this view already built and calls the
		// visibility setters on these buttons in its own constructor.
		super(presenterEventBus, proxy, true, (int) SIZE_UNDEFINED);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// Each button gets its own event instance; this one carries ShowPrintedDocumentEvent,
		// which the presenter's PDF handler subscribes to.
		showInvoicePDFButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_PDF_FILE"),
				new InvoiceEvents.ShowPrintedDocumentEvent());
		// All three buttons share the 200-point width and left-aligned icon and caption.
		showInvoicePDFButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showInvoicePDFButton, getProxy().getStyleGenerator());
		createInvoiceReportButton = new PrintButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_INVOICE_REPORT"),
				new InvoiceEvents.CreateInvoiceDocumentsEvent());
		createInvoiceReportButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createInvoiceReportButton, getProxy().getStyleGenerator());
		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"),
				new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerInfoButton, getProxy().getStyleGenerator());

		// The order of addition sets the on-screen order: PDF, report, owner info.
		getLayout().addComponents(showInvoicePDFButton, createInvoiceReportButton, showOwnerInfoButton);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showWarninig(String warning) {
		// Routed through the window manager together with the presenter bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void setShowInvoicePDFButtonVisible(boolean visible) {
		showInvoicePDFButton.setVisible(visible);
	}

	@Override
	public void setCreateInvoiceReportButtonVisible(boolean visible) {
		createInvoiceReportButton.setVisible(visible);		
	}

	@Override
	public void setShowOwnerInfoButtonVisible(boolean visible) {
		showOwnerInfoButton.setVisible(visible);		
	}
	
	@Override
	public void showSaldkontSelectionView(VSaldkont saldkontFilterData) {
		// The presenter bus is passed on; it is the bus on which the presenter handles
		// SaldkontSelectionSuccessEvent.
		getProxy().getViewShower().showSaldkontSelectionView(getPresenterEventBus(), saldkontFilterData);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
    	getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
    }
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}
