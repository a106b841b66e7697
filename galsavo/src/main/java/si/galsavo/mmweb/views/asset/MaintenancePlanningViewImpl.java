/*
 * A maximized window hosts the maintenance planning screen. Its vertical layout receives a filter
 * form and a JavaScript timeline from outside callers, and the rest of its methods hand warnings,
 * notifications and requests to open other views to the proxy's window manager and view shower.
 * The constructor builds the layout first, so the add methods can be called right away. Components
 * stack vertically in the order the add methods are called.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class MaintenancePlanningViewImpl extends BaseViewWindowImpl implements MaintenancePlanningView {

	/**
	 * Holds the filter form and timeline in call order; it is null until initView runs, so the add
	 * methods depend on the constructor having finished.
	 */
	private VerticalLayout content;
	
	public MaintenancePlanningViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		addContextClickListener();
		// Runs after addContextClickListener and before any add method, because it creates the
		// content layout those methods append to.
		initView();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initView() {
		setSizeFull();
		setWindowMode(WindowMode.MAXIMIZED);
		// The timeline's stylesheet is registered on the current page, so this needs
		// Page.getCurrent() to be non-null, which holds during a UI request.
		ThemeResource cssResource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		Page.getCurrent().getStyles().add(cssResource);
		
		content = new VerticalLayout();		
		setContent(content);
	}

	@Override
	public MaintenancePlanningFilterFormPresenter addMaintenancePlanningFilterFormView(ProxyData proxyData,
			VMaintenanceTask maintenanceTaskFilterData) {
		// The filter form view gets a fresh bus of its own, kept apart from this window's
		// presenter bus; its presenter receives both, so form-internal events and window-level
		// events travel on separate buses.
		EventBus localEventBus = new EventBus();
		MaintenancePlanningFilterFormViewImpl view = new MaintenancePlanningFilterFormViewImpl(localEventBus, getProxy());
		MaintenancePlanningFilterFormPresenter presenter = new MaintenancePlanningFilterFormPresenter(getPresenterEventBus(), localEventBus,
				proxyData, view, maintenanceTaskFilterData);
		content.addComponent(view);
		return presenter;
	}

	@Override
	public void addTimelineView(TimelineComponentJS timelineComponentJS) {		
		//add html
		CustomLayout timelineLayout = new CustomLayout("timeline_with_time_switch");
		timelineLayout.setHeight(550, Sizeable.Unit.POINTS);
		timelineLayout.addComponent(timelineComponentJS);
		content.addComponent(timelineLayout);
		// The timeline is initialized only after its component has been put into the layout and
		// the layout into this window's content.
		timelineComponentJS.initTimeline();		
	}

	@Override
	public int getViewWidth() {
		// Returns the browser window's width, not this Vaadin window's width, and like the
		// stylesheet step it needs a current page.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public void showWarning(String warning) {
		// Warnings pass the presenter bus to the window manager, while the notification methods
		// below pass only the text.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showInfoNotification(message);
	}

	@Override
	public void showNotificationWithDelay(String message, int delayMsec) {
		// The delay is given in milliseconds and passed through unchanged.
		getProxy().getWindowManager().showInfoNotification(message, delayMsec);
	}

	@Override
	public void showTrayNotification(String message) {
		// Unlike showNotification, this calls the window manager's plain showNotification rather
		// than the info variant.
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showTimelineExportFormView(ExportConfig burnDownExportConfig) {
		getProxy().getViewShower().showTimelineExportFormView(getPresenterEventBus(), burnDownExportConfig);
	}
	
	@Override
	public void showMaintenanceTaskFormView(MaintenanceTask maintenanceTask) {
		getProxy().getViewShower().showMaintenanceTaskFormView(getPresenterEventBus(), maintenanceTask);		
	}

	@Override
	public void showMaintenancePlanningView(VMaintenanceTask maintenanceTaskFilterData,
			VMaintenanceTask planningParamData) {
		getProxy().getViewShower().showMaintenancePlanningView(getPresenterEventBus(), maintenanceTaskFilterData, planningParamData);
	}

	@Override
	public void showMaintenanceTaskManagerView(VMaintenanceTask maintenanceTaskFilterData) {
		getProxy().getViewShower().showMaintenanceTaskManagerView(getPresenterEventBus(), maintenanceTaskFilterData);		
	}
}
