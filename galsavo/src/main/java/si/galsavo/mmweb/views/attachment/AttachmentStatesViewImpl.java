/*
 * Maximized Vaadin window for the attachment-state map: a light-blue navigation bar holding the
 * filter form, with the embedded SVG and the JS marina component that draws berths below it. Every
 * focus of the window posts an AttachmentsStateViewFocusEvent on the presenter bus, and the
 * presenter answers the first one by calling addMarinaComponentJS. drawBerths and drawBerthInfos
 * update the component's shared state and then call its draw methods, so they need that component
 * to exist. Message methods delegate to the proxy's window manager or to Vaadin Notification.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.server.Sizeable;
import com.vaadin.server.StreamResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Embedded;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.js.marina.MarinaComponentJS;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

public class AttachmentStatesViewImpl extends BaseViewWindowImpl implements AttachmentStatesView {
	
	private VerticalLayout content;
	private HorizontalLayout navigationLayout;
	
	private MarinaComponentJS marinaComponentJS;
	private Embedded currentSvg;
	
	public AttachmentStatesViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setWindowMode(WindowMode.MAXIMIZED);
		// Instance field initializers run before the constructor body, so focusListener is already
		// set here even though it is declared below.
		addFocusListener(focusListener);
		// Creates navigationLayout and content, which addAttachmentStatesFilterFormView and init
		// need. The presenter receives this view only after construction, so this runs first.
		initLayout();
	}
	
	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			// Posted on every focus; AttachmentStatesPresenter ignores all but the first.
			getPresenterEventBus().post(new AttachmentEvents.AttachmentsStateViewFocusEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FileByteData fileByteData) {
		// the presenter passes null when no SVG file is available
		if (fileByteData != null) {
			addSvgMap(fileByteData);
		}
	}
	
	private void initLayout() {
		content = new VerticalLayout();
		content.setSizeFull();
		
		// Added first so the bar stays at the top; the map and JS component are appended below it.
		content.addComponent(createNavigationBar());
		setContent(content);
	}
	
	private VerticalLayout createNavigationBar() {
		VerticalLayout navigationBarOuterLayout = new VerticalLayout();
		navigationBarOuterLayout.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		getProxy().getStyleGenerator().addStyle(navigationBarOuterLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		
		navigationLayout = new HorizontalLayout();
		navigationLayout.setSpacing(true);
		getProxy().getStyleGenerator().addStyle(navigationLayout, CommonStyleType.MARGIN_ALL_SMALL);
		navigationBarOuterLayout.addComponent(navigationLayout);
		
		return navigationBarOuterLayout;
	}

	private void addSvgMap(FileByteData fileByteData) {
		currentSvg = getEmbeddedSvg(fileByteData);
		content.addComponent(currentSvg);
		// The SVG gets ratio 100 and the JS component ratio 1, so spare height splits 100/101 to
		// the map and 1/101 to the component. The navigation bar, with no ratio, keeps its natural
		// height.
		content.setExpandRatio(currentSvg, 100.0F);
	}
	
	private Embedded getEmbeddedSvg(FileByteData fileByteData) {
		Resource res = new StreamResource(new FileByteStreamSource(fileByteData.getFileData()), fileByteData.getFilename());
		Embedded embeddedSVG = new Embedded(null, res);
		embeddedSVG.setId("svgelementid");
		// The explicit MIME type makes the browser treat the stream as SVG, regardless of the file
		// name.
		embeddedSVG.setMimeType("image/svg+xml");
		embeddedSVG.setSizeFull();
		return embeddedSVG;
	}

	@Override
	public void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState) {
		// Meant to run once per window; a second call would add another component and leave only
		// the newest one reachable from drawBerths.
		marinaComponentJS = new MarinaComponentJS(getPresenterEventBus());
		marinaComponentJS.getState().setCaller(marinaConfig.getCaller());
		marinaComponentJS.getState().setSvgConfig(marinaConfig.getSvgConfig());
		marinaComponentJS.getState().setCommonDrawConfig(marinaConfig.getCommonDrawConfig());
		marinaComponentJS.getState().setBerthDrawConfig(marinaConfig.getBerthDrawConfig());
		marinaComponentJS.getState().setBerthInfoDrawConfig(marinaConfig.getBerthInfoDrawConfig());
		marinaComponentJS.getState().setBerthsDataJson(marinaState.getBerthsDataJson());
		marinaComponentJS.getState().setBerthInfoDataJson(marinaState.getBerthInfoDataJson());
		marinaComponentJS.getState().setFindPointDataJson(marinaState.getFindPointDataJson());
		
		// Appended after the SVG, so it sits below the map in the content layout.
		content.addComponent(marinaComponentJS);
		content.setExpandRatio(marinaComponentJS, 1.0f);
	}
	
	@Override
	public AttachmentStatesFilterFormPresenter addAttachmentStatesFilterFormView(ProxyData proxyData) {
		// The filter form gets its own EventBus, separate from this window's presenter bus. The
		// filter presenter receives both.
		EventBus localEventBus = new EventBus();
		AttachmentStatesFilterFormViewImpl viewImpl = new AttachmentStatesFilterFormViewImpl(localEventBus, getProxy());
		AttachmentStatesFilterFormPresenter presenter = new AttachmentStatesFilterFormPresenter(getPresenterEventBus(), localEventBus,
				proxyData, viewImpl);
		// Index 0 places the filter form first in the navigation bar.
		navigationLayout.addComponent(viewImpl, 0);
		return presenter;
	}
	
	@Override
	public int getViewWidth() {
		// Returns the width of the whole browser window in pixels, not the width of this Vaadin
		// window.
		return Page.getCurrent().getBrowserWindowWidth();
	}
	
	@Override
	public void showMessage(String info) {
		Notification.show(info, Notification.Type.HUMANIZED_MESSAGE);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showInfoNotification(String message) {
		getProxy().getWindowManager().showInfoNotification(message);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		super.close();
	}

	@Override
	public void drawBerths(String berthsDataJson) {
		// The state is set before drawing so the client redraws from the new JSON. This throws a
		// NullPointerException if addMarinaComponentJS has not run yet.
		marinaComponentJS.getState().setBerthsDataJson(berthsDataJson);
		marinaComponentJS.drawAllBerths();
	}

	@Override
	public void drawBerthInfos(String berthInfoDataJson) {
		marinaComponentJS.getState().setBerthInfoDataJson(berthInfoDataJson);
		marinaComponentJS.drawAllBerthInfos();
	}

	@Override
	public void showAttachmentManagerView(VNnpriklj nnprikljFilterData) {
		getProxy().getViewShower().showAttachmentManagerView(getPresenterEventBus(), nnprikljFilterData);
	}

}
