/*
 * Shows images in a full-size window, stacking one ImageContainer per image in a vertical layout.
 * While the window is open, it forwards browser resize events as BrowserWindowResizedEvent on the
 * presenter bus. It reports the browser window's own size as the view size, so the presenter can
 * scale images to fit.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.BrowserWindowResizedEvent;
import si.galsavo.webcommon.uiutils.common.ImageContainer;

@SuppressWarnings("serial")
public class ImagePreviewViewImpl extends BaseViewWindowImpl implements ImagePreviewView {

	private VerticalLayout mainImageContainer;

	public ImagePreviewViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true, -1);
		setSizeFull();
		getLayout().removeStyleName(CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE.getStyleName());
		initLayout();
		initBrowserWindowResizeListener();
		// The listener field has to be built by initBrowserWindowResizeListener before this line,
		// otherwise a null listener would be registered.
		Page.getCurrent().addBrowserWindowResizeListener(browserWindowResizeListener);
		// Closing the window unregisters the resize listener, so a closed preview stops posting
		// resize events to its presenter.
		addCloseListener(closeListener);
	}

	private Page.BrowserWindowResizeListener browserWindowResizeListener;

	private void initBrowserWindowResizeListener() {
		browserWindowResizeListener = new Page.BrowserWindowResizeListener() {

			@Override
			public void browserWindowResized(Page.BrowserWindowResizeEvent event) {
				getPresenterEventBus().post(new BrowserWindowResizedEvent(event.getWidth(), event.getHeight()));
			}
		};
	}

	/**
	 * This field initializer runs before the constructor body, so closeListener already exists
	 * when the constructor calls addCloseListener.
	 */
	private Window.CloseListener closeListener = new Window.CloseListener() {

		@Override
		public void windowClose(Window.CloseEvent e) {
			Page.getCurrent().removeBrowserWindowResizeListener(browserWindowResizeListener);
		}
	};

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
		// Width and height are taken from the whole browser window rather than from this window,
		// which the constructor made full-size.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public int getViewHeight() {
		return Page.getCurrent().getBrowserWindowHeight();
	}

	@Override
	public void removeAllImages() {
		mainImageContainer.removeAllComponents();
	}

	@Override
	public void addImage(byte[] fileData) {
		// Each call appends a new container, and the -1 sizes are passed on to ImageContainer.
		// removeAllImages is the only way to clear what was added.
		ImageContainer imageContainer = new ImageContainer(getPresenterEventBus(), -1, -1);
		mainImageContainer.addComponent(imageContainer);
		imageContainer.refreshImage(fileData);
	}

}
