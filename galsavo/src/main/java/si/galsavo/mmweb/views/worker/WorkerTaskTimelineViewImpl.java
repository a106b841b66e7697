/*
 * Maximised window that hosts the worker-task timeline: a filter form above a custom layout
 * holding the timeline component, stacked in one vertical layout. The constructor registers a
 * context-click listener and builds the empty content, and the presenter then fills it through the
 * add methods. The remaining methods forward warnings, notifications and form openings to the
 * proxy's window manager and view shower, passing along this window's presenter bus.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ContextClickEvent;
import com.vaadin.server.Page;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class WorkerTaskTimelineViewImpl extends BaseViewWindowImpl implements WorkerTaskTimelineView {
	
	/**
	 * Vertical stack set as the window content in initView. The add methods append to it in call
	 * order, so the filter form appears above the timeline when it is added first.
	 */
	private VerticalLayout content;

	public WorkerTaskTimelineViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		addContextClickListener();
		initView();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initView() {
		setSizeFull();
		setWindowMode(WindowMode.MAXIMIZED);
		// Adds the scheduler stylesheet from the theme to the current page's styles each time this
		// window is built.
		ThemeResource resource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		Page.getCurrent().getStyles().add(resource);
		
		content = new VerticalLayout();
		setContent(content);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public WorkerTaskTimelineFilterFormPresenter addWorkerTaskTimelineFilterFormView(ProxyData proxyData, VDelavci workerTaskFilterData) {
		// The new bus is shared only by the filter view and its presenter. The timeline's own
		// presenter bus goes in as the first bus argument, the same outer-bus slot used by the
		// presenters here.
		EventBus localEventBus = new EventBus();
		WorkerTaskTimelineFilterFormViewImpl viewImpl = new WorkerTaskTimelineFilterFormViewImpl(localEventBus, getProxy());
		WorkerTaskTimelineFilterFormPresenter presenter = new WorkerTaskTimelineFilterFormPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, workerTaskFilterData);
		content.addComponent(viewImpl);
		return presenter;
	}
	
	@Override
	public void addTimelineView(TimelineComponentJS timelineComponent, String html) {
		CustomLayout customLayout = new CustomLayout(html);
		customLayout.setHeight(550, Unit.POINTS);
		// Vaadin's addComponent without a location name puts the timeline in the layout's default
		// slot.
		customLayout.addComponent(timelineComponent);
		customLayout.addContextClickListener(new ContextClickEvent.ContextClickListener() {
			
			@Override
			public void contextClick(ContextClickEvent event) {
				// Intentionally empty; having a listener keeps the browser's own context menu away
			}
		});
		
		content.addComponent(customLayout);
		// Called last, once the component sits in the layout and the layout sits in the window
		// content.
		timelineComponent.initTimeline();
	}

	@Override
	public int getViewWidth() {
		// Returns the browser window width, not this window's own width; the window is maximised
		// in initView, so it fills that width.
		return Page.getCurrent().getBrowserWindowWidth();
	}
	
	@Override
	public void showWarning(String warningMessage) {
		// Warnings go through the window manager together with the presenter bus, unlike the plain
		// notifications below, which get no bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void showInfoNotificationWithDelay(String infoNotification, int delayMsec) {
		getProxy().getWindowManager().showInfoNotification(infoNotification, delayMsec);
	}

	@Override
	public void showInfoNotification(String infoNotification) {
		getProxy().getWindowManager().showInfoNotification(infoNotification);
	}

	@Override
	public void showContextClickOptionsView() {
		// Each show method from here on opens its form through the view shower and hands it this
		// window's presenter bus.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
	@Override
	public void showWorkerFormView(Nndelavc worker) {
		getProxy().getViewShower().showWorkerFormView(getPresenterEventBus(), worker);
	}

	@Override
	public void showWorkerTaskFormView(Delavci workerTask) {
		getProxy().getViewShower().showWorkerTaskFormView(getPresenterEventBus(), workerTask);
	}
	
	@Override
	public void showWorkOrderFormView(MDeNa workOrder) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), workOrder);
	}

	@Override
	public void showMaintenanceTaskFormView(MaintenanceTask maintenanceTask) {
		getProxy().getViewShower().showMaintenanceTaskFormView(getPresenterEventBus(), maintenanceTask);
	}

	@Override
	public void showWorkerTaskTimelineView(VDelavci workerTaskFilterData) {
		getProxy().getViewShower().showWorkerTaskTimelineView(getPresenterEventBus(), workerTaskFilterData);
	}

	@Override
	public void showServiceFormView(MStoritve service) {
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), service);
	}
	
}
