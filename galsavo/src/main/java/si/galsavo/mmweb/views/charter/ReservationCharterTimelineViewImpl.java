/*
 * Builds the charter timeline window as a maximized window holding one vertical layout, in which
 * the filter form and then the timeline are stacked in the order the presenter adds them.
 * Notifications and sub-views are handed to the proxy's window manager and view shower, each given
 * the presenter event bus so that their events reach the timeline presenter.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class ReservationCharterTimelineViewImpl extends BaseViewWindowImpl implements ReservationCharterTimelineView {
	
	private VerticalLayout content;

	public ReservationCharterTimelineViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		// The timeline stylesheet from the theme is registered on the current page while the
		// window is built, before any timeline is added.
		ThemeResource resource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		Page.getCurrent().getStyles().add(resource);
		
		content = new VerticalLayout();
		setContent(content);
	}

	@Override
	public ReservationCharterFilterFormPresenter addReservationCharterFilterFormView(ProxyData proxy) {
		// The filter form gets its own local bus for its view events, and this window's presenter
		// bus is passed in the global-bus position, so the filter presenter shares a bus with the
		// timeline presenter.
		EventBus localEventBus = new EventBus();
		ReservationCharterFilterFormViewImpl reservationFilterFormViewImpl = new ReservationCharterFilterFormViewImpl(localEventBus, getProxy());
		ReservationCharterFilterFormPresenter reservationFilterFormPresenter = new ReservationCharterFilterFormPresenter(getPresenterEventBus(), localEventBus,
				proxy, reservationFilterFormViewImpl);
		
		content.addComponent(reservationFilterFormViewImpl);
		return reservationFilterFormPresenter;
	}

	@Override
	public void addTimelineView(TimelineComponentJS timelineComponentJS) {
		CustomLayout customLayout = new CustomLayout("timeline");
		// The custom layout has a fixed height of 550 points, and the component is placed in it
		// before initTimeline runs.
		customLayout.setHeight(550, Sizeable.Unit.POINTS);
		customLayout.addComponent(timelineComponentJS);
		content.addComponent(customLayout);
		// The timeline is initialised here, so the presenter has to fill the component state with
		// the scheduler config and data before calling this.
		timelineComponentJS.initTimeline();
	}

	@Override
	public int getViewWidth() {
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
	public void showInfoNotificationWithDelay(String message, int delayMsec) {
		getProxy().getWindowManager().showInfoNotification(message, delayMsec);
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
	public void showReservationCharterFilterFormView() {
	}
	
	@Override
	public void showReservationCharterFormView(Rezervacije rezervacije) {
		getProxy().getViewShower().showReservationCharterFormView(getPresenterEventBus(), rezervacije);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
}
