/*
 * Builds a window where a user draws a signature on a canvas or uploads a PNG image in its place,
 * and exposes setters the presenter uses to fill and adjust it. The constructor lays out a
 * translated prompt, an empty white signature box and a button row. The drawing component arrives
 * later through addSignatureView, which needs that box to exist already. User actions leave the
 * window as events on the presenter event bus: the clear button posts an erase-signature event,
 * and the upload component is given the same bus.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.ImageExtension;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.js.signature.SignatureComponentJS;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class SignatureFormViewImpl extends BaseViewWindowImpl implements SignatureFormView {

	/**
	 * Holds the canvas once addSignatureView runs; it is created in initLayout, so it is null
	 * until the constructor has finished.
	 */
	private VerticalLayout signatureLayout;
	/**
	 * Kept so the presenter can hide or show the whole upload row, both the upload control and its
	 * label, in one call.
	 */
	private HorizontalLayout uploadLayout;
	private Label uploadedDocumentLabel;
	
	public SignatureFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	private void initLayout() {
		Label signatureLabel = new Label(getProxy().getTranslation("PLEASE_DRAW_SIGNATURE_IN_THE_BOX_BELOW"));
		StyleGenerator.getInstance().addStyle(signatureLabel, CommonStyleType.FONT_SIZE_X_LARGE);
		getLayout().addComponent(signatureLabel);
		
		signatureLayout = new VerticalLayout();
		signatureLayout.setMargin(true);
		StyleGenerator.getInstance().addStyle(signatureLayout, CommonStyleType.BACKGROUND_COLOR_WHITE);
		// Size is first made undefined and then given a fixed 700 by 300 point box, so the
		// full-size canvas added later fills exactly that area.
		signatureLayout.setSizeUndefined();
		signatureLayout.setWidth(700, Sizeable.Unit.POINTS);
		signatureLayout.setHeight(300, Sizeable.Unit.POINTS);
		getLayout().addComponent(signatureLayout);
		addButtons();
	}

	private void addButtons() {
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		ClearButton clearButton = new ClearButton(getPresenterEventBus(), getProxy().getLocale(), new SignatureEvents.EraseSignatureEvent());
		commonButtonsLayout.addComponentAfterCommonButton(CommonButtonType.CANCEL, clearButton);
		uploadLayout = createUploadLayout();
		// Index 0 puts the upload row before every component already in the wrapper, ahead of the
		// common buttons.
		commonButtonsLayout.getWrapperLayout().addComponent(uploadLayout, 0);
		getLayout().addComponent(commonButtonsLayout);
	}

	private HorizontalLayout createUploadLayout() {
		HorizontalLayout uploadLayout = new HorizontalLayout();
		uploadLayout.setSpacing(true);
		UploadComponent uploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL, 
				new IndependentWindowManager(getProxy().getWindowManager()), "signatureUploadId");
		uploadComponent.setButtonCaption(getProxy().getTranslation("UPLOAD_V"));
		// Only the PNG extension is allowed even though the component is built with FileType.ALL;
		// the label below tells the user the same extension.
		uploadComponent.setFileExtensions(new String[]{ImageExtension.PNG.getExt()});
		uploadLayout.addComponent(uploadComponent);
		uploadedDocumentLabel = new Label(getProxy().getTranslation("SUPPORTED_FILE_TYPES", ImageExtension.PNG.getExt()));
		uploadLayout.addComponent(uploadedDocumentLabel);
		uploadLayout.setComponentAlignment(uploadedDocumentLabel, Alignment.MIDDLE_LEFT);
		return uploadLayout;
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addSignatureView(SignatureComponentJS signatureComponentJS) {
		CustomLayout customLayout = new CustomLayout("canvas");
		customLayout.setSizeFull();
		signatureLayout.addComponent(customLayout);
		// The component is placed inside the canvas template before initSignature is called, so
		// its drawing setup starts once it sits in the layout.
		customLayout.addComponent(signatureComponentJS);
		signatureComponentJS.initSignature();
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void setUploadComponentVisible(boolean visible) {
		uploadLayout.setVisible(visible);
	}

	@Override
	public void setUploadedDocumentLabelValue(String value) {
		uploadedDocumentLabel.setValue(value);
	}

}
