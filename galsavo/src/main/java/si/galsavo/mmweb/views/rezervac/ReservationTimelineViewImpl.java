/*
 * Maximized Vaadin window for the reservation timeline. The constructor sizes the window, adds a
 * context click listener, loads the timeline theme stylesheet and installs an empty vertical
 * content layout. The presenter later adds the filter form and the timeline component to that
 * layout. The other operations forward to shared services from the proxy: warnings and info
 * notifications go through the window manager, dialogs open through the view shower with this
 * window's presenter event bus, and tray messages use Vaadin's Notification directly.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ContextClickEvent;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class ReservationTimelineViewImpl extends BaseViewWindowImpl implements ReservationTimelineView {

	private VerticalLayout content;

	public ReservationTimelineViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		initView();
	}

	@Override
	public void setViewCaption(String callerViewCaption) {
		setCaption(callerViewCaption);
	}

	/**
	 * Runs from the constructor, so content exists before addReservationFilterFormView or
	 * addTimelineView append to it.
	 */
	private void initView() {
		setSizeFull();
		setWindowMode(WindowMode.MAXIMIZED);
		addContextClickListener();

		// The theme stylesheet is added to the current Page, so it applies to the whole page, not
		// only this window.
		ThemeResource resource = new ThemeResource("timeline/dhtmlxscheduler_terrace.css");
		Page.getCurrent().getStyles().add(resource);

		content = new VerticalLayout();
		setContent(content);
	}

	@Override
	public ReservationFilterFormPresenter addReservationFilterFormView(ProxyData proxyData, VRezervac rezervacFilterData,
			Nnprivez nnprivezFilterData) {
		// The form view gets a fresh EventBus of its own, also passed to its presenter as the view
		// bus, while the presenter additionally receives this window's presenter bus.
		EventBus localEventBus = new EventBus();
		ReservationFilterFormViewImpl reservationFilterFormViewImpl = new ReservationFilterFormViewImpl(localEventBus, getProxy());
		ReservationFilterFormPresenter reservationFilterFormPresenter = new ReservationFilterFormPresenter(getPresenterEventBus(),
				localEventBus, proxyData, reservationFilterFormViewImpl, rezervacFilterData, nnprivezFilterData);

		// A VerticalLayout stacks children in the order added, so the form sits above anything
		// added after it, such as the timeline.
		content.addComponent(reservationFilterFormViewImpl);
		return reservationFilterFormPresenter;
	}

	@Override
	public void addTimelineView(TimelineComponentJS timelineComponentJS) {
		// Vaadin's CustomLayout loads the template named timeline from the theme's layouts folder,
		// and the layout gets a fixed height of 550 points.
		CustomLayout customLayout = new CustomLayout("timeline");
		customLayout.setHeight(550, Sizeable.Unit.POINTS);
		customLayout.addComponent(timelineComponentJS);
		customLayout.addContextClickListener(new ContextClickEvent.ContextClickListener() {
			
			@Override
			public void contextClick(ContextClickEvent event) {
			}
		});
		content.addComponent(customLayout);
		// initTimeline runs only after the component sits in the layout and the layout sits in the
		// content.
		timelineComponentJS.initTimeline();
	}
	
	@Override
	public int getViewWidth() {
		// Returns the browser window width in pixels as the client reports it, not the width of
		// this window.
		return Page.getCurrent().getBrowserWindowWidth();
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showInfoNotification(notification);
	}
	
	@Override
	public void showNotificationWithDelay(String notification, int delay) {
		// Same path as showNotification, with the delay passed on to the window manager unchanged.
		getProxy().getWindowManager().showInfoNotification(notification, delay);
	}
	
	@Override
	public void showTrayNotification(String notification) {
		// Uses Vaadin's tray notification type directly instead of going through the window
		// manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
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
	public void showReservationFilterFormView() {
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// This and the show methods below forward their arguments to the view shower together with
		// this window's presenter event bus.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShower().showReservationFormView(getPresenterEventBus(), rezervac);
	}

	@Override
	public void showReservationFormView(Rezervac currentRezervac, Rezervac nextRezervac) {
		getProxy().getViewShower().showReservationFormView(getPresenterEventBus(), currentRezervac, nextRezervac);
	}
	
	@Override
	public void showReservationsManagementView(Class<?> callerClass, VReservation reservationFilterData,
			boolean onlyForwardReservationSelection) {
		getProxy().getViewShower().showReservationManagementView(getPresenterEventBus(), callerClass, reservationFilterData,
				onlyForwardReservationSelection);
	}

	@Override
	public void showReservationLegendView(ReservationLegendPresenter.ReservationLegendParam reservationLegendParam) {
		getProxy().getViewShower().showReservationLegendView(getPresenterEventBus(), reservationLegendParam);
	}

	@Override
	public void showReservationQuickOptionsView(Long idRezervac, Long idRezervacDetail) {
		getProxy().getViewShower().showReservationQuickOptionsView(getPresenterEventBus(), idRezervac, idRezervacDetail);
	}

	@Override
	public void showTimelineExportFormView(ExportConfig exportConfig) {
		getProxy().getViewShower().showTimelineExportFormView(getPresenterEventBus(), exportConfig);
	}
	
	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerViewClass) {
		// The two trailing false flags are fixed for calls from the timeline; callers cannot set
		// them.
		getProxy().getViewShower().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, callerViewClass, false, false);
	}

	@Override
	public void showBerthInfoView(Long idPrivez) {
		getProxy().getViewShower().showBerthInfoView(getPresenterEventBus(), idPrivez);
	}
}
