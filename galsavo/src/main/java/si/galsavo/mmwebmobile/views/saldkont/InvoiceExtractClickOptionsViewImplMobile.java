/*
 * Mobile popover offering click options for an invoice extract. At present the only option is one
 * button to show the PDF file. A click posts an event on the presenter bus. The presenter can then
 * enable or disable the button, close the popover, or ask it to open a file view with the loaded
 * bytes.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractClickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.events.base.ButtonFileClickedEvent;
import si.galsavo.webmobilecommon.enums.Const;

public class InvoiceExtractClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements InvoiceExtractClickOptionsView {
	
	/**
	 * Created in initView during construction, so setShowPDFButtonEnabled can be called at any
	 * time after the constructor.
	 */
	private Button showPDFButton;

	public InvoiceExtractClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// Uses the shared popover width and height constants.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH, Const.POPOVER_HEIGHT);
		initView();
	}

	@Override
	public void setViewCaption(String caption) {
		getNavigationView().setCaption(caption);
	}

	private void initView() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		// The caption comes from the proxy's translation for the key SHOW_PDF_FILE.
		showPDFButton = new Button(getProxy().getTranslation("SHOW_PDF_FILE"));
		showPDFButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		showPDFButton.addClickListener(showPDFButtonClickListener);
		contentGroup.addComponent(showPDFButton);
		
		getLayout().addComponent(contentGroup);
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener is set when initView
	 * attaches it.
	 */
	private Button.ClickListener showPDFButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// The event carries null, so no file data goes with the click.
			getPresenterEventBus().post(new ButtonFileClickedEvent(null));
		}
	};

	@Override
	public void closeWindow() {
		close();
	}

	@Override
	public void setShowPDFButtonEnabled(boolean enabled) {
		showPDFButton.setEnabled(enabled);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}	

}
