/*
 * Navigation view that shows a vertical, spaced stack of images supplied by its presenter. The
 * container is added in the constructor. The presenter can replace the whole set at any time with
 * removeAllImages and then addImage calls, and each addImage appends below the previous image.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.main.ImagePreviewView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.common.ImageContainer;

public class ImagePreviewViewImplMobile extends BaseViewNavigationImplMobile implements ImagePreviewView {

	private VerticalLayout mainImageContainer;
	
	public ImagePreviewViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		mainImageContainer = new VerticalLayout();
		mainImageContainer.setSpacing(true);
		
		getLayout().addComponent(mainImageContainer);
	}

	@Override
	public int getViewWidth() {
		return Page.getCurrent().getBrowserWindowWidth();
	}
	
	@Override
	public int getViewHeight() {
		return Page.getCurrent().getBrowserWindowHeight();
	}
	
	@Override
	public void removeAllImages() {
		// Clears every image, so the addImage calls that follow start from an empty stack.
		mainImageContainer.removeAllComponents();
	}
	
	@Override
	public void addImage(byte[] imageData) {
		ImageContainer imageContainer = new ImageContainer(-1, -1);
		imageContainer.refreshImage(imageData);
		mainImageContainer.addComponent(imageContainer);
	}

}
