/*
 * Window that gives a clicked invoice extract a single action button and lets its presenter set
 * the caption, enable or disable the button, open a file viewer for given bytes, and close the
 * window. The button is built on the presenter event bus, so clicks go to whatever presenter
 * listens there.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.FileButton;

public class InvoiceExtractClickOptionsViewImpl extends BaseViewWindowImpl implements InvoiceExtractClickOptionsView {

	private FileButton showPDFButton;
	
	public InvoiceExtractClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Runs after the base constructor so that the proxy, event bus and layout it uses already
		// exist.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		showPDFButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_PDF_FILE"));
		showPDFButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showPDFButton, getProxy().getStyleGenerator());
		
		// The button is the only component this class adds to the base window layout.
		getLayout().addComponents(new Component[]{showPDFButton});
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void closeWindow() {
		close();
		
	}

	@Override
	public void setShowPDFButtonEnabled(boolean enabled) {
		showPDFButton.setEnabled(enabled);
	}
}
