/*
 * Vaadin window for crane planning that opens maximized and stacks the components the presenter
 * adds, such as the filter form and the timeline, in its vertical content in the order they are
 * added. The constructor registers the context-click listener and builds that content layout, so
 * the add methods can append to it. The remaining methods delegate to the window manager, web
 * utility manager or view shower reached through the proxy. Each call that needs a bus passes the
 * presenter event bus, so dialogs and delayed events opened from here report back to the same
 * presenter.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class CranePlanningViewImpl extends BaseViewWindowImpl implements CranePlanningView {

	/**
	 * Root layout created in initView and the parent of every component added by
	 * addCraneFilterFormView and addTimelineView.
	 */
	private VerticalLayout content;

	public CranePlanningViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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

		// Adds the scheduler terrace stylesheet from the theme to the current page so the timeline
		// is styled; Page.getCurrent() needs an active UI request.
		ThemeResource resource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		Page.Styles styles = Page.getCurrent().getStyles();
		styles.add(resource);

		content = new VerticalLayout();
		setContent(content);
	}

	@Override
	public CraneFilterFormPresenter addCraneFilterFormView(ProxyData proxy, VNajave najaveFilterData) {
		// The form gets its own event bus, so its field events reach only its presenter; that
		// presenter is also given this window's presenter bus, which links it to the planning
		// presenter.
		EventBus localEventBus = new EventBus();
		CraneFilterFormViewImpl viewImpl = new CraneFilterFormViewImpl(localEventBus, getProxy());
		CraneFilterFormPresenter presenter = new CraneFilterFormPresenter(getPresenterEventBus(), localEventBus, proxy,
				viewImpl, najaveFilterData);
		content.addComponent(viewImpl);
		return presenter;
	}

	@Override
	public void addTimelineView(TimelineComponentJS timelineComponentJS) {
		// Wraps the timeline in the timeline_with_time_switch custom layout template, fixed at 550
		// points high.
		CustomLayout layout = new CustomLayout("timeline_with_time_switch");
		layout.setHeight(550F, Sizeable.Unit.POINTS);
		layout.addComponent(timelineComponentJS);
		content.addComponent(layout);
		// Initialized only after the timeline sits in the layout and the layout in the window
		// content, so it is already in the component tree when initTimeline runs.
		timelineComponentJS.initTimeline();
	}

	@Override
	public int getViewWidth() {
		// Width in pixels of the whole browser window of the current page, not of this window.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public boolean isViewAttached() {
		return isAttached();
	}

	@Override
	public void showWarning(String warning) {
		// Unlike the notifications below, the warning is tied to the presenter event bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showInfoNotification(message);
	}

	@Override
	public void showNotificationWithDelay(String message, int delayMsec) {
		// Same info notification as above, but with the given delay in milliseconds handed to the
		// window manager.
		getProxy().getWindowManager().showInfoNotification(message, delayMsec);
	}

	@Override
	public void showTrayNotification(String message) {
		// Uses the window manager's plain notification rather than the info notification used by
		// showNotification.
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void sendEventWithDelay(Object event, int millis) {
		// The event is delivered on the presenter bus after the given milliseconds, so the
		// presenter handles it like an event fired by the view.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

	@Override
	public void showContextClickOptionsView() {
		// This and every show method below open their dialog through the view shower and hand over
		// the presenter event bus, so events raised in those dialogs arrive at this window's
		// presenter.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showCraneFormView(Najave najave, boolean freeTimeCalculationAllowed, boolean secondPairOperationProcedureShown) {
		getProxy().getViewShower().showCraneFormView(getPresenterEventBus(), najave, freeTimeCalculationAllowed, secondPairOperationProcedureShown);
	}

	@Override
	public void showCranePlanningLegendView(VNajave najaveFilterData) {
		getProxy().getViewShower().showCranePlanningLegendView(getPresenterEventBus(), najaveFilterData);
	}

	@Override
	public void showTimelineExportFormView(ExportConfig exportConfig) {
		getProxy().getViewShower().showTimelineExportFormView(getPresenterEventBus(), exportConfig);
	}

	@Override
	public void showCranePlanningView(VNajave najaveLiftFilterData, VNajave najaveLiftParamData) {
		getProxy().getViewShower().showCranePlanningView(getPresenterEventBus(), najaveLiftFilterData, najaveLiftParamData);
	}

	@Override
	public void showCraneManagerView(VNajave najaveFilterData) {
		getProxy().getViewShower().showCraneManagerView(getPresenterEventBus(), najaveFilterData);
	}

	@Override
	public void showCranePlanningCreateOptionsView() {
		getProxy().getViewShower().showCranePlanningCreateOptionsView(getPresenterEventBus());
	}

	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShower().showReservationFormView(getPresenterEventBus(), rezervac);
	}

}
