/*
 * Builds the maximized window that hosts the reservation timeline, stacking a filter form and a
 * timeline component vertically in the order the presenter adds them. The constructor registers
 * the context-click listener, sizes the window and loads the scheduler stylesheet into the current
 * page. It then creates the content layout that later add calls append to. Every other method
 * forwards to the proxy's window manager or view shower and passes this window's presenter event
 * bus along.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class FbReservationTimelineViewImpl extends BaseViewWindowImpl implements FbReservationTimelineView {

	/**
	 * Vertical stack that receives the filter form and the timeline; components appear in the
	 * order the add methods are called.
	 */
	private VerticalLayout content;

	public FbReservationTimelineViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		addContextClickListener();
		initView();
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);

	}

	private void initView() {
		setSizeFull();
		setWindowMode(WindowMode.MAXIMIZED);
		ThemeResource resource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		// Page.getCurrent() is only set while a UI request is being handled, so the window must be
		// built on such a thread; the stylesheet is registered with the page, not with this
		// window.
		Page.getCurrent().getStyles().add(resource);
		content = new VerticalLayout();
		this.setContent(content);
	}

	@Override
	public FbReservationTimelineFilterFormPresenter addFbReservationTimelineFilterFormView(ProxyData proxyData, VFbReservation fbReservationFilterData) {
		// The form view gets its own fresh bus, while this window's presenter bus is passed in the
		// position the other presenters use for the global bus.
		EventBus localEventBus = new EventBus();
		FbReservationTimelineFilterFormViewImpl formView = new FbReservationTimelineFilterFormViewImpl(localEventBus, getProxy());
		FbReservationTimelineFilterFormPresenter filterFormPresenter = 
				new FbReservationTimelineFilterFormPresenter(getPresenterEventBus(), localEventBus, proxyData, formView, fbReservationFilterData);
		content.addComponent(formView);
		return filterFormPresenter;
	}

	@Override
	public void addTimelineView(TimelineComponentJS timelineComponentJS) {
		CustomLayout customLayout = new CustomLayout("timeline");
		// The height is fixed at 550 points; the width is left to the layout.
		customLayout.setHeight(550, Sizeable.Unit.POINTS);
		customLayout.addComponent(timelineComponentJS);
		content.addComponent(customLayout);
		// initTimeline runs only after the component sits in the custom layout and that layout is
		// in the content, so the timeline is initialised once it is part of the window.
		timelineComponentJS.initTimeline();
	}

	@Override
	public int getViewWidth() {
		// Reports the width of the browser window from the current Page, not the width of this
		// window.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void showInfoNotificationWithDelay(String message, int delay) {
		getProxy().getWindowManager().showInfoNotification(message, delay);
	}

	@Override
	public void showInfoNotification(String message) {
		getProxy().getWindowManager().showInfoNotification(message);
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
	public void showTimelineExportFormView(ExportConfig exportConfig) {
		getProxy().getViewShower().showTimelineExportFormView(getPresenterEventBus(), exportConfig);
	}

	@Override
	public void showFbTableFormView(FbTable fbTable) {
		getProxy().getViewShower().showFbTableFormView(getPresenterEventBus(), fbTable);
	}

	@Override
	public void showFbReservationFormView(FbReservation fbReservation) {
		getProxy().getViewShower().showFbReservationFormView(getPresenterEventBus(), fbReservation);
	}

}
