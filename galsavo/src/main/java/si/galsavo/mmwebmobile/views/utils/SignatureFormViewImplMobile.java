/*
 * Shows a mobile signature screen with an instruction label and a white area that expands to fill
 * the space left in the content layout. Below that area is a row with a PNG-only upload control
 * and a confirm button, and cancel and clear buttons sit in the navigation bar. The layout is
 * built in the constructor, so signatureLayout and uploadComponent exist before the presenter
 * calls addSignatureView or the upload setters. The drawing canvas itself arrives later through
 * addSignatureView. Button actions are posted on the presenter event bus rather than handled in
 * this view.
 */
package si.galsavo.mmwebmobile.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.ImageExtension;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.js.signature.SignatureComponentJS;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.utils.SignatureFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class SignatureFormViewImplMobile extends BaseViewNavigationImplMobile implements SignatureFormView {

	private VerticalLayout contentLayout;
	private VerticalLayout signatureLayout;
	private UploadComponent uploadComponent;
	
	public SignatureFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Queues a WindowFocusedEvent for the presenter through sendEventWithDelay, with a delay
		// of 500, instead of posting it at once.
		getProxy().getWebUtilityManager().sendEventWithDelay(presenterEventBus, new WindowFocusedEvent(), 500);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	private void initLayout() {
		contentLayout = createContentLayout();
		getLayout().addComponent(contentLayout);
		
		Label signatureLabel = new Label(getProxy().getTranslation("PLEASE_DRAW_SIGNATURE_IN_THE_BOX_BELOW"));
		StyleGenerator.getInstance().addStyle(signatureLabel, CommonStyleType.FONT_SIZE_LARGE);
		contentLayout.addComponent(signatureLabel);
		
		signatureLayout = new VerticalLayout();
		StyleGenerator.getInstance().addStyle(signatureLayout, CommonStyleType.BACKGROUND_COLOR_WHITE);
		// The explicit 100% width and height that follow setSizeUndefined decide the final size,
		// so the area fills its slot.
		signatureLayout.setSizeUndefined();
		signatureLayout.setWidth(100, Unit.PERCENTAGE);
		signatureLayout.setHeight(100, Unit.PERCENTAGE);
		contentLayout.addComponent(signatureLayout);
		// An expand ratio of 1 gives the signature area the vertical space left after the label
		// and the bottom buttons.
		contentLayout.setExpandRatio(signatureLayout, 1);
		
		addTopButtons();
		addBottomButtons();
	}
	
	private VerticalLayout createContentLayout() {
		VerticalLayout contentLayout = new VerticalLayout();
		contentLayout.setSpacing(true);
		contentLayout.setMargin(true);
		contentLayout.setSizeUndefined();
		contentLayout.setWidth(100, Unit.PERCENTAGE);
		contentLayout.setHeight(100, Unit.PERCENTAGE);
		return contentLayout;
	}
	
	private void addTopButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The cancel and clear buttons go into the navigation bar's right slot, not into
		// contentLayout, and both get an empty caption.
		setRightComponent(buttonsLayout);
		
		CancelButton cancelButton = new CancelButton(getPresenterEventBus(), "");		
		// The clear button is given an EraseSignatureEvent to post on the presenter bus.
		ClearButton clearButton = new ClearButton(getPresenterEventBus(), "", new SignatureEvents.EraseSignatureEvent());
		
		buttonsLayout.addComponents(cancelButton, clearButton);
	}
	
	private void addBottomButtons() {
		VerticalComponentGroup buttonsGroup = new VerticalComponentGroup();
		buttonsGroup.setWidth(100, Unit.PERCENTAGE);
		contentLayout.addComponent(buttonsGroup);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setWidth(100, Unit.PERCENTAGE);
		buttonsLayout.setSpacing(true);
		buttonsGroup.addComponent(buttonsLayout);
		
		uploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL, new IndependentWindowManager(getProxy().getWindowManagerMobile()), "signatureUploadId");
		uploadComponent.setButtonCaption(getProxy().getTranslation("UPLOAD_V"));
		// Only the PNG extension is listed, even though the file type passed to the constructor is
		// ALL.
		uploadComponent.setFileExtensions(new String[] {ImageExtension.PNG.getExt()});
		uploadComponent.setFullWidth();
		buttonsLayout.addComponent(uploadComponent);
		
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), false);
		confirmButton.setWidth(100, Unit.PERCENTAGE);
		buttonsLayout.addComponent(confirmButton);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void addSignatureView(SignatureComponentJS signatureComponentJS) {
		// Wraps the JS component in a CustomLayout built from the canvas template; each call
		// appends another wrapper, because nothing is removed first.
		CustomLayout customLayout = new CustomLayout("canvas");
		customLayout.addComponent(signatureComponentJS);
		signatureLayout.addComponent(customLayout);
		
		// initSignature is called only after the component has been placed in signatureLayout.
		signatureComponentJS.initSignature();
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void setUploadComponentVisible(boolean visible) {
		uploadComponent.setVisible(visible);
	}

	@Override
	public void setUploadedDocumentLabelValue(String docLabel) {
		// Reuses the upload button's caption to show the document label, replacing the UPLOAD_V
		// translation set in addBottomButtons.
		uploadComponent.setButtonCaption(docLabel);
	}
	
}
