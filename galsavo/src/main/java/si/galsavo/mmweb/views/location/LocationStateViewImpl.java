/*
 * Shows the marina locations map as a maximized window. Its vertical layout holds an embedded SVG
 * file and, once added, the JavaScript marina component. Focusing the window posts a focus event
 * on the presenter event bus, which lets the presenter add the component. The component's state is
 * copied from the config and state objects passed in. Warnings, notifications and dialogs go
 * through the window manager, while plain messages use a Vaadin notification.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.FileResource;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.Embedded;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.io.File;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.js.marina.MarinaComponentJS;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public class LocationStateViewImpl extends BaseViewWindowImpl implements LocationStateView {
	
	/**
	 * Null until addMarinaComponentJS runs, and drawLocations needs it to be set.
	 */
	private MarinaComponentJS marinaComponentJS;
	private VerticalLayout content;
	private Embedded currentSvg;
	
	public LocationStateViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setWindowMode(WindowMode.MAXIMIZED);
		setImmediate(true);
		// The listener field is initialized before this constructor body runs, so a non-null
		// listener is registered.
		addFocusListener(focusListener);
		initLayout();
	}
	
	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			// Posted on every focus, and the presenter decides whether to act on it.
			getPresenterEventBus().post(new LocationEvents.LocationStateViewFocusEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(File marinaLocationsSvgMap) {
		addSvgMap(marinaLocationsSvgMap);
	}
	
	private void initLayout() {
		content = new VerticalLayout();
		content.setSizeFull();
		setContent(content);
	}
	
	private void addSvgMap(File svgMap) {
		currentSvg = getEmbeddedSvg(svgMap);
		content.addComponent(currentSvg);
		// Once the component is added with ratio 1, the SVG's ratio of 100 gives it 100 of every
		// 101 parts of the spare height.
		content.setExpandRatio(currentSvg, 100.0f);
	}

	private Embedded getEmbeddedSvg(File marinaSvgMap) {
		Resource res = new FileResource(marinaSvgMap);
		Embedded embeddedSVG = new Embedded(null, res);
		embeddedSVG.setId("svgelementid");
		embeddedSVG.setMimeType("image/svg+xml");
		embeddedSVG.setSizeFull();
		return embeddedSVG;
	}

	@Override
	public void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState) {
		// Each call creates a new component on the same bus and appends it to the layout. The
		// presenter shown here calls this only once per view.
		marinaComponentJS = new MarinaComponentJS(getPresenterEventBus());
		marinaComponentJS.getState().setCaller(marinaConfig.getCaller());
		marinaComponentJS.getState().setSvgConfig(marinaConfig.getSvgConfig());
		marinaComponentJS.getState().setCommonDrawConfig(marinaConfig.getCommonDrawConfig());
		marinaComponentJS.getState().setMarinaLocationDrawConfig(marinaConfig.getMarinaLocationDrawConfig());
		marinaComponentJS.getState().setMarinaLocationsDataJson(marinaState.getMarinaLocationsDataJson());
		content.addComponent(marinaComponentJS);
		content.setExpandRatio(marinaComponentJS, 1.0f);
	}
	
	@Override
	public int getViewWidth() {
		// Uses the page of the current request, so it must be called while a Vaadin request is
		// being handled.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showMessage(String message) {
		// Unlike the other message methods, this shows a Vaadin humanized notification directly
		// instead of going through the window manager.
		Notification.show(message, Notification.Type.HUMANIZED_MESSAGE);		
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showYesNoDialog(String message) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.WARNING, message);
	}

	@Override
	public void closeView() {
		this.close();
	}	

	@Override
	public void drawLocations(String locationsData) {
		// Replaces the location JSON in the component state, then asks the component to draw all
		// locations again.
		marinaComponentJS.getState().setMarinaLocationsDataJson(locationsData);
		marinaComponentJS.drawAllMarinaLocations();
	}
	
}
