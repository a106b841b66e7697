/*
 * Mobile navigation view that shows a vertical stack of photos below a translated no-photos label,
 * and the presenter drives it through the CameraView methods. The layout is built in the
 * constructor, so addPhoto and setNoPhotosLabelVisible work at once. Adding photos never hides the
 * label; only the presenter decides when it shows.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.main.CameraView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.common.ImageContainer;

public class CameraViewImplMobile extends BaseViewNavigationImplMobile implements CameraView {

	private VerticalLayout mainImageContainer;
	private Label noPhotosLabel;
	
	public CameraViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// Starts hidden; only setNoPhotosLabelVisible changes that.
		noPhotosLabel = new Label(getProxy().getTranslation("NO_PHOTOS_FOUND"));
		noPhotosLabel.setVisible(false);
		
		mainImageContainer = new VerticalLayout();
		mainImageContainer.setSpacing(true);
		
		getLayout().addComponents(new Component[]{noPhotosLabel, mainImageContainer});
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public int getViewWidth() {
		// Reports the pixel size of the current browser window, not the size of this component.
		return Page.getCurrent().getBrowserWindowWidth();
	}
	
	@Override
	public int getViewHeight() {
		return Page.getCurrent().getBrowserWindowHeight();
	}
	
	@Override
	public void addPhoto(byte[] photoData) {
		// Each call appends a new image container below the earlier ones; nothing in this view
		// removes them.
		ImageContainer imageContainer = new ImageContainer(-1, -1);
		imageContainer.refreshImage(photoData);
		mainImageContainer.addComponent(imageContainer);
	}
	
	@Override
	public void setNoPhotosLabelVisible(boolean showNoPhotosLabel) {
		noPhotosLabel.setVisible(showNoPhotosLabel);
	}

}
