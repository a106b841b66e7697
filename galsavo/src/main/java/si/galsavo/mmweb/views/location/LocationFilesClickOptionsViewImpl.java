/*
 * Builds the location-files options window with three upload components, for header, footer and
 * signature, each reporting on the presenter bus under an id defined by the presenter. The message
 * methods pass everything to the proxy's window manager; the visibility setters rely on the
 * components the constructor has already created.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.common.enums.FileType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class LocationFilesClickOptionsViewImpl extends BaseViewWindowImpl implements LocationFilesClickOptionsView{

	private UploadComponent uploadHeaderButton;
	private UploadComponent uploadFooterButton;
	private UploadComponent uploadSignatureButton;
	
	public LocationFilesClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Creates the upload components before returning, since the presenter calls the visibility
		// setters from its constructor.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// The id argument is what the presenter's upload handler compares to select the blob type,
		// so it must stay the matching presenter constant; each component gets its own
		// IndependentWindowManager around the shared window manager.
		uploadHeaderButton = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), null, FileType.ALL, 
				new IndependentWindowManager(getProxy().getWindowManager()), LocationFilesClickOptionsPresenter.HEADER_BUTTON_ID, getProxy().getTranslation("UPLOAD_HEADER"));
		uploadHeaderButton.setUploadButtonWidth(200, Sizeable.Unit.POINTS);
		
		uploadFooterButton = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), null, FileType.ALL, 
				new IndependentWindowManager(getProxy().getWindowManager()), LocationFilesClickOptionsPresenter.FOOTER_BUTTON_ID, getProxy().getTranslation("UPLOAD_FOOTER"));
		uploadFooterButton.setUploadButtonWidth(200, Sizeable.Unit.POINTS);
		
		uploadSignatureButton = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), null, FileType.ALL, 
				new IndependentWindowManager(getProxy().getWindowManager()), LocationFilesClickOptionsPresenter.SIGNATURE_BUTTON_ID, getProxy().getTranslation("UPLOAD_SIGNATURE"));
		uploadSignatureButton.setUploadButtonWidth(200, Sizeable.Unit.POINTS);

		// All three are added in header, footer, signature order.
		getLayout().addComponents(uploadHeaderButton, uploadFooterButton, uploadSignatureButton);
	}
	
	@Override
	public void closeWindow() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings, errors and questions are given the presenter bus, while plain notifications
		// are shown without it.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void setUploadHeaderButtonVisible(boolean visible) {
		uploadHeaderButton.setVisible(visible);
	}
	
	@Override
	public void setUploadFooterButtonVisible(boolean visible) {
		uploadFooterButton.setVisible(visible);
	}
	
	@Override
	public void setUploadSignatureButtonVisible(boolean visible) {
		uploadSignatureButton.setVisible(visible);
	}
}
