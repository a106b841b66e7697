/*
 * Mobile marina map screen: init embeds an SVG map file, and addMarinaComponentJS adds a
 * client-side component configured from the marina config and the current location data JSON. On
 * each attach the view posts a focus event, and when it becomes visible it initializes the JS
 * component and posts a visibility event; drawLocations later replaces the JSON and redraws.
 * addMarinaComponentJS must run before the view becomes visible or drawLocations is called, since
 * both use the component it creates. Messages go either through Vaadin notifications or through
 * the mobile window manager.
 */
package si.galsavo.mmwebmobile.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.FileResource;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Embedded;
import com.vaadin.ui.Notification;

import java.io.File;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.js.marina.MarinaComponentJS;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.location.LocationStateView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;

public class LocationStateViewImplMobile extends BaseViewNavigationImplMobile implements LocationStateView {

	/**
	 * Created only by addMarinaComponentJS and null until then.
	 */
	private MarinaComponentJS marinaComponentJS;
	private CssLayout content;
	private Embedded currentSvg;

	public LocationStateViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// attachListener is already set here because field initializers run right after the super
		// constructor returns, before the rest of this body.
		addAttachListener(attachListener);
		setSizeFull();
		initLayout();
	}

	private AttachListener attachListener = new AttachListener() {
		@Override
		public void attach(AttachEvent event) {
			// Posted on each attach, not only the first one.
			getPresenterEventBus().post(new LocationEvents.LocationStateViewFocusEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		content = new CssLayout();
		content.setSizeFull();
		setContent(content);
	}

	@Override
	public void init(File marinaLocationsSvgMap) {
		addSvgMap(marinaLocationsSvgMap);
	}

	private void addSvgMap(File marinaSvgMap) {
		currentSvg = getEmbeddedSvg(marinaSvgMap);
		content.addComponent(currentSvg);
	}

	private Embedded getEmbeddedSvg(File marinaSvgMap) {
		Resource res = new FileResource(marinaSvgMap);
		Embedded embeddedSVG = new Embedded(null, res);
		// The MIME type makes the browser treat the file as SVG; the id is fixed, so every map
		// embedded this way gets the same id.
		embeddedSVG.setId("svgelementid");
		embeddedSVG.setMimeType("image/svg+xml");
		embeddedSVG.setSizeFull();
		return embeddedSVG;
	}

	//draw svg n add locations
	@Override
	public void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState) {
		marinaComponentJS = new MarinaComponentJS(getPresenterEventBus());
		// The state is set field by field from the config and the data before the component is
		// attached to the content.
		marinaComponentJS.getState().setCaller(marinaConfig.getCaller());
		marinaComponentJS.getState().setSvgConfig(marinaConfig.getSvgConfig());
		marinaComponentJS.getState().setCommonDrawConfig(marinaConfig.getCommonDrawConfig());
		marinaComponentJS.getState().setMarinaLocationDrawConfig(marinaConfig.getMarinaLocationDrawConfig());
		marinaComponentJS.getState().setMarinaLocationsDataJson(marinaState.getMarinaLocationsDataJson());
		content.addComponent(marinaComponentJS);
	}

	@Override
	protected void onBecomingVisible() {
		// Initializes the JS component before the base handling and the event post; it throws if
		// addMarinaComponentJS has not run.
		marinaComponentJS.initialize();
		super.onBecomingVisible();
		getPresenterEventBus().post(new ViewBecomingVisibleEvent());
	}

	@Override
	public int getViewWidth() {
		// Reports the browser window width, not this view's own size.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public void showMessage(String info) {
		Notification.show(info, Notification.Type.HUMANIZED_MESSAGE);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showYesNoDialog(String message) {
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.WARNING, message);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void drawLocations(String locationsData) {
		// The JSON must be set on the state before drawAllMarinaLocations, so the redraw uses the
		// new data.
		marinaComponentJS.getState().setMarinaLocationsDataJson(locationsData);
		marinaComponentJS.drawAllMarinaLocations();
	}
}
